/*
 * Lists the user's non-empty custom conversion categories and opens a chosen one through a click
 * listener bound to the main activity. onCreateView inflates the layout, keeps it in rootView,
 * wires the list, then loads the categories, toggles between the list and an info panel, attaches
 * the adapter and loads banner ads in the free version. The helpers all read rootView and
 * customCategories, so they depend on that order.
 */
package com.ba.universalconverter.frontend.custom;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ba.universalconverter.MainConverterActivity;
import com.ba.universalconverter.R;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.ThemeResourceUtils;
import com.ba.universalconverter.customconversion.CustomConversionService;
import com.ba.universalconverter.customconversion.vo.CustomConversionCategoryVO;
import com.ba.universalconverter.services.ads.AdsManager;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

import java.util.List;

public class CustomConversionsFragment extends Fragment {
    /**
     * Filled by loadData and null until then.
     */
    private List<CustomConversionCategoryVO> customCategories;
    private CategoryAdapter categoryAdapter;

    /**
     * Set in onCreateView and read by every helper below.
     */
    View rootView;

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        AnalyticsManager.registerScreen(getActivity(), "CustomConversionsFragment");
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.custom_conversions, container, false);
        ListView customCategoriesList = ((ListView)rootView.findViewById(R.id.custom_conversions_list));
        customCategoriesList.
                setOnItemClickListener(new CustomConversionsOnItemClickListener((MainConverterActivity)this.getActivity()));
        customCategoriesList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);

        // Order matters: the data must be loaded before the visibility toggle and the adapter read
        // it.
        loadData();
        updateUiComponents();
        setCategoriesListView();
        loadAds(getActivity().getApplicationContext(), rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Adds nothing beyond the base class behaviour.
        super.onActivityCreated(savedInstanceState);

    }

    /**
     * Only categories the service reports as non-empty are listed; the application context is used
     * for the service lookup.
     */
    private void loadData() {
        customCategories = CustomConversionService
                .getInstance(getActivity().getApplicationContext())
                .getCustomConversions()
                .getNotEmptyCategories();
    }

    private void setCategoriesListView() {
        ListView categoryListView = ((ListView)rootView.findViewById(R.id.custom_conversions_list));
        categoryAdapter = new CategoryAdapter(getActivity(), android.R.layout.simple_list_item_1, customCategories);
        categoryListView.setAdapter(categoryAdapter);
    }

    private void updateUiComponents() {
        // With no categories the info panel replaces the list; otherwise the list is shown and the
        // info panel hidden.
        if (customCategories.isEmpty()) {
            rootView.findViewById(R.id.layout_info_custom).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.custom_conversions_list).setVisibility(View.GONE);
        }
        else {
            rootView.findViewById(R.id.layout_info_custom).setVisibility(View.GONE);
            rootView.findViewById(R.id.custom_conversions_list).setVisibility(View.VISIBLE);
        }
    }

    private void loadAds(Context context, View rootView) {
        // Banner ads load only in the free version; otherwise the ad views are left untouched.
        if (PreferenceUtils.isFreeVersion()) {
            AdsManager.loadBannerAds(
                    context,
                    rootView.findViewById(R.id.customContainerAdView),
                    rootView.findViewById(R.id.customAdView)
            );
        }
    }

    /**
     * Draws each category as a row with its name and code, striping rows with alternating
     * background colours.
     */
    private class CategoryAdapter extends ArrayAdapter<CustomConversionCategoryVO> {
        private final Context context;
        private final List<CustomConversionCategoryVO> categoryVOs;

        public CategoryAdapter(Context context, int textViewResourceId, List<CustomConversionCategoryVO> objects) {
            super(context, textViewResourceId, objects);
            this.context = context;
            this.categoryVOs = objects;
        }

        @Override
        public int getCount() {
            // Count comes from the same list that was handed to the superclass constructor.
            return categoryVOs.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call; convertView is ignored, so no row is reused.
            View rowView = inflater.inflate(R.layout.custom_item, parent, false);
            // Even positions get the list background and odd ones the alternate colour, e.g.
            // position 0 uses getListBackgroundColor and position 3 getListBindBackgroundColor.
            if ((position % 2) == 0) {
                rowView.findViewById(R.id.custom_single_line).setBackgroundColor(
                        ThemeResourceUtils.getListBackgroundColor(context)
                );
            }
            else {
                rowView.findViewById(R.id.custom_single_line).setBackgroundColor(
                        ThemeResourceUtils.getListBindBackgroundColor(context)
                );
            }

            TextView categoryName = ((TextView)rowView.findViewById(R.id.custom_category_item_name));
            TextView categoryCode = ((TextView)rowView.findViewById(R.id.custom_category_item_code));
            categoryName.setText(categoryVOs.get(position).getName());
            categoryCode.setText(categoryVOs.get(position).getCode());

            return rowView;
        }
    }
}
