/*
 * Opens a favorite in the main converter when its row is tapped, but only if neither its source
 * nor its target unit is hidden according to SettingsUtils.checkUnitNotHiddenWithMessage. That
 * check is called with the activity for each unit.
 */
package com.ba.universalconverter.frontend.favorites;

import android.view.View;
import android.widget.AdapterView;

import com.ba.universalconverter.MainConverterActivity;
import com.ba.universalconverter.settings.SettingsUtils;

/**
 * OnItemClickListener
 *
 */
public class FavoritesOnItemClickListener implements AdapterView.OnItemClickListener {

    MainConverterActivity mainActivity;

    public FavoritesOnItemClickListener(MainConverterActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Check if any hidden items occured Throw Message to UI on need
     *
     * @param favoritesEntity
     *            FavoritesEntity
     */
    private boolean isConversionAvailable(FavoritesEntity favoritesEntity) {
        boolean isVisible = SettingsUtils.checkUnitNotHiddenWithMessage(this.mainActivity, favoritesEntity.getCategoryCode(), favoritesEntity.getSourceUnitCode());

        // The target unit is checked only when the source unit passed, so a tap stops at the first
        // hidden unit.
        if (isVisible) {
            isVisible = SettingsUtils.checkUnitNotHiddenWithMessage(this.mainActivity, favoritesEntity.getCategoryCode(), favoritesEntity.getTargetUnitCode());
        }

        return isVisible;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // fetch item from the adapter
        FavoritesEntity item = (FavoritesEntity) parent.getItemAtPosition(position);

        // When both units pass, the main activity switches to the favorite's category,
        // sub-category and units, with MainConverterActivity.getInitialValue as the starting
        // value.
        if (isConversionAvailable(item)) {
            // Load Favorite Conversion On Selection
            this.mainActivity.selectConversionCategoryFragment(
                    item.getCategoryCode(),
                    item.getSubCategoryCode(),
                    0,
                    item.getSourceUnitCode(),
                    item.getTargetUnitCode(),
                    MainConverterActivity.getInitialValue(),
                    false);
        }
    }

}
