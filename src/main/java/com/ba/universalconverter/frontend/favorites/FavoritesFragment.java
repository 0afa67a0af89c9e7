/*
 * Shows the saved favorite conversions in a list, with a clear-all action behind a confirmation
 * dialog, per-row deletion, and a banner ad in the free version. onCreateView inflates the layout,
 * fills the list from FavoritesUtils, wires taps to FavoritesOnItemClickListener and sets button
 * and hint visibility. Every change to the favorites goes through FavoritesUtils. After a change
 * the adapter is told to redraw, and updateUiComponents re-reads the count. Favorites are written
 * back through FavoritesUtils.saveFavorites each time the fragment stops.
 */
package com.ba.universalconverter.frontend.favorites;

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
import com.ba.universalconverter.components.DynamicListView;
import com.ba.universalconverter.services.ads.AdsManager;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

import java.util.List;

public class FavoritesFragment extends Fragment {

    /**
     * Inflated layout root; updateUiComponents looks up its views here, so this must be assigned
     * before that method runs.
     */
    View rootView;

    /**
     * Created in populateFavorites and told to redraw after each clear or removal.
     */
    FavoritesListAdapter favoritesListAdapter;

    /**
     * Builds an AlertDialog that asks user 'Are you Sure'
     */
    private void buildConfirmationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.favorites_confirm_clear_message)
            .setTitle(R.string.favorites_confirm_clear_title)
            .setIcon(ThemeResourceUtils.getThemeResourceId(getActivity().getApplicationContext(), R.attr.alertWarningImage));

        // Add the buttons
        builder.setNegativeButton(R.string.favorites_confirm_clear_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // User cancelled the dialog
            }
        });
        // Only the positive button changes data: it empties the favorites, redraws the list, then
        // re-evaluates button and hint visibility.
        builder.setPositiveButton(R.string.favorites_confirm_clear_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FavoritesUtils.clearFavorites(getActivity());
                favoritesListAdapter.notifyDataSetChanged(); // Trigger UI refresh
                updateUiComponents();
            }
        });

        // Create the AlertDialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Loads AD item
     *
     * @param ctx
     *            Context
     * @param widget
     *            View widget
     */
    private void loadAds(Context ctx, View widget) {
        // Ads are loaded only in the free version; otherwise the ad views are left untouched.
        if (PreferenceUtils.isFreeVersion()) {

            AdsManager.loadBannerAds(
                    ctx,
                    widget.findViewById(R.id.favoritesContainerAdView),
                    widget.findViewById(R.id.favoritesAdView));
        }
    }

    /**
     * Fills up the view with favorites items
     *
     * @param listView
     *            ListView
     */
    private void populateFavorites(ListView listView) {
        // The adapter is built over the list FavoritesUtils.getFavorites returns at this moment.
        favoritesListAdapter = new FavoritesListAdapter(getActivity(), android.R.layout.simple_list_item_1, FavoritesUtils.getFavorites(getActivity()));
        listView.setAdapter(favoritesListAdapter);
    }

    public void clearFavorites() {
        List<FavoritesEntity> favorites = FavoritesUtils.getFavorites(getActivity());

        // With no favorites there is nothing to clear, so no dialog is shown.
        if (!favorites.isEmpty()) {
            buildConfirmationDialog();
        }
    }

    /**
     * Delete favorite
     *
     * @param view
     *            favorite to delete
     */
    public void deleteFavorite(View view) {
        // The tapped view's direct parent must be the row's RelativeLayout, or this cast fails.
        RelativeLayout vwParentRow = (RelativeLayout) view.getParent();

        // FavoritesListAdapter.getView fills these code text views from the row's entity, so the
        // four values identify the favorite to remove.
        String sourceCode = ((TextView) vwParentRow.findViewById(R.id.favorites_source_unit_code)).getText().toString();
        String targetCode = ((TextView) vwParentRow.findViewById(R.id.favorites_target_unit_code)).getText().toString();
        String categCode = ((TextView) vwParentRow.findViewById(R.id.favorites_category_code)).getText().toString();
        String subCategCode = ((TextView) vwParentRow.findViewById(R.id.favorites_sub_category_code)).getText().toString();

        FavoritesUtils.removeFromFavorites(getActivity(), categCode, subCategCode, sourceCode, targetCode);

        favoritesListAdapter.notifyDataSetChanged(); // Trigger UI refresh

        PreferenceUtils.showToastById(this.getActivity(), R.string.msg_removed_from_favorites);

        updateUiComponents();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AnalyticsManager.registerScreen(this.getActivity(), FavoritesFragment.class.getSimpleName());

        rootView = inflater.inflate(R.layout.favorites, container, false);

        DynamicListView listView = rootView.findViewById(R.id.favorite_conversion_list);
        // The favorites go to the list view itself as well as to the adapter attached in
        // populateFavorites.
        listView.setListOfElements(FavoritesUtils.getFavorites(getActivity()));

        populateFavorites(listView);

        // The hosting activity must be a MainConverterActivity, or this cast fails.
        listView.setOnItemClickListener(new FavoritesOnItemClickListener((MainConverterActivity) getActivity()));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Runs only after rootView is assigned, since it reads views from it.
        updateUiComponents();
        loadAds(getActivity().getApplicationContext(), rootView);

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stores favorites through FavoritesUtils each time the fragment stops, which covers
        // clears and deletions made on this screen.
        FavoritesUtils.saveFavorites(getActivity());
    }

    /**
     * Refresh global UI components for Favorites page
     */
    void updateUiComponents() {
        // controls button visibility
        final int favoritesCount = FavoritesUtils.getFavorites(getActivity()).size();

        View btn = rootView.findViewById(R.id.btn_clear_favorites);
        // With zero favorites the clear button becomes INVISIBLE, keeping its space in the layout,
        // and the info panel is shown; otherwise the panel is removed with GONE.
        if (favoritesCount == 0) {
            btn.setVisibility(View.INVISIBLE);
            rootView.findViewById(R.id.layout_info_favorites).setVisibility(View.VISIBLE);
        } else {
            btn.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.layout_info_favorites).setVisibility(View.GONE);
        }

        // The hint appears only from two favorites up: a count of 2 shows it, while 1 or 0 hides
        // it.
        if (favoritesCount > 1) {
            rootView.findViewById(R.id.text_hint_favorites).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.text_hint_favorites).setVisibility(View.INVISIBLE);
        }
    }
}
