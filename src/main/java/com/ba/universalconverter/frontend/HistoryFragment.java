package com.ba.universalconverter.frontend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ba.universalconverter.MainConverterActivity;
import com.ba.universalconverter.R;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.ThemeResourceUtils;
import com.ba.universalconverter.frontend.adapter.HistoryListAdapter;
import com.ba.universalconverter.frontend.listener.HistoryOnItemClickListener;
import com.ba.universalconverter.history.HistoryUtils;
import com.ba.universalconverter.services.ads.AdsManager;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

/**
 * Shows the conversion history
 *
 */
public class HistoryFragment extends Fragment {

    /**
     * Default constructor
     */
    public HistoryFragment() {
        // Empty constructor required for fragment subclasses
    }

    /**
     * Set in onCreateView, so deleting or clearing before the view exists would hit null.
     */
    HistoryListAdapter historyListAdapter;
    /**
     * Used by updateUiComponents; it must be inflated before that method runs.
     */
    View rootView;

    /**
     * Builds the dialog that asks for confirmation when deleting the history.
     */
    private void buildConfirmationDialog() {

        // 1. Builds an AlertDialog.
        AlertDialog.Builder buider = new AlertDialog.Builder(getActivity());

        // 2. Adds the message and title.
        buider.setMessage(R.string.history_confirm_clear_message).setTitle(R.string.history_confirm_clear_title).setIcon(ThemeResourceUtils
                .getThemeResourceId(getActivity().getApplicationContext(), R.attr.alertWarningImage));
        // 3. Adds the negative button.
        buider.setNegativeButton(R.string.history_confirm_clear_cancel, new DialogInterface.OnClickListener() {

            // Cancel does nothing; the dialog dismisses itself.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // 4. Adds the positive button.
        buider.setPositiveButton(R.string.history_confirm_clear_ok, new DialogInterface.OnClickListener() {

            // The list is refreshed after clearing, then the button and empty-state message are
            // updated to match.
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears the history.
                HistoryUtils.clearHistory(getActivity());

                // Refresh the list adapter
                historyListAdapter.notifyDataSetChanged();

                updateUiComponents();
            }
        });
        // 5. The dialog is showed on screen.
        buider.create().show();
    }

    /**
     * Banner ads are loaded only in the free version.
     */
    private void loadAds(Context context, View rootView) {
        // Adds only if is the free version
        if (PreferenceUtils.isFreeVersion()) {
            AdsManager.loadBannerAds(context, rootView.findViewById(R.id.historyContainerAdView), rootView.findViewById(R.id.historyAdView));
        }
    }

    private void populateHistory(ListView listView) {
        // The adapter is given the list returned by HistoryUtils at this moment; later changes
        // show only if they reach that same list.
        historyListAdapter = new HistoryListAdapter(getActivity(), android.R.layout.simple_list_item_1, HistoryUtils.getHistory(getActivity()));
        listView.setAdapter(historyListAdapter);
    }

    /**
     * Clears the history
     */
    public void clearHistory() {

        // An empty history shows no dialog, so there is nothing to confirm.
        if (!HistoryUtils.getHistory(getActivity()).isEmpty()) {
            buildConfirmationDialog();
        }
    }

    /**
     * Deletes an element from the history and refresh the history list view
     *
     * @param imageView The view that was clicked to remove from history
     */
    public void deleteHistory(View imageView) {

        // Expects the clicked view's direct parent to be the row RelativeLayout holding the hidden
        // code TextViews.
        RelativeLayout row = (RelativeLayout) imageView.getParent();
        // Gets the elements to identify the history that will be removed
        String sourceUnitCode = ((TextView) row.findViewById(R.id.history_source_unit_code)).getText().toString();
        String targetUnitCode = ((TextView) row.findViewById(R.id.history_target_unit_code)).getText().toString();
        String categoryCode = ((TextView) row.findViewById(R.id.history_category_code)).getText().toString();
        String subCategoryCode = ((TextView) row.findViewById(R.id.history_sub_category_code)).getText().toString();
        // The entry is matched by category, source and target unit, and subcategory codes read
        // from the row.
        HistoryUtils.removeFromHistory(getActivity(), categoryCode, sourceUnitCode, targetUnitCode, subCategoryCode);

        historyListAdapter.notifyDataSetChanged();
        PreferenceUtils.showToastById(getActivity(), R.string.msg_removed_from_history);

        updateUiComponents();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsManager.registerScreen(getActivity(), "HistoryFragment");

        // Inflated before populateHistory and updateUiComponents, which both use rootView.
        rootView = inflater.inflate(R.layout.history, container, false);

        ListView listView = (ListView) rootView.findViewById(R.id.history_conversion_list);

        populateHistory(listView);

        listView.setOnItemClickListener(new HistoryOnItemClickListener((MainConverterActivity) getActivity()));

        // If don't have any history shows the info message
        updateUiComponents();

        // Load ads
        loadAds(getActivity().getApplicationContext(), rootView);

        return rootView;
    }

    /**
     * Update the UI components, enabling, disabling or changing visibilities
     */
    void updateUiComponents() {

        // Empty history hides the clear button and shows the info layout; INVISIBLE keeps the
        // button's space in the layout.
        if(HistoryUtils.getHistory(getActivity()).size() == 0){
            rootView.findViewById(R.id.btn_clear_history).setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.layout_info_history).setVisibility(View.VISIBLE);
        }else{
            rootView.findViewById(R.id.btn_clear_history).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_info_history).setVisibility(View.GONE);
        }
    }
}
