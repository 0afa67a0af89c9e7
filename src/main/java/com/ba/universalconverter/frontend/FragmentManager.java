/*
 * Tracks which screen fragment the main activity shows: a basic, sub-category or predefined
 * converter, favorites, history or custom conversions. Each setter first calls clearAllFragments,
 * then fills one field (two for cooking), then writes the resulting code to the SessionUtils
 * singleton. The is-, get- and code lookups test the fields for null in a fixed order, so
 * whichever field is set decides the answer. The selected code can be stored in preferences under
 * a fixed key.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ba.universalconverter.SessionUtils;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.frontend.custom.CustomConversionsFragment;
import com.ba.universalconverter.frontend.favorites.FavoritesFragment;

/**
 * Class responsable to manage the UI fragments
 *
 */
public class FragmentManager {

    /**
     * Used to build fragments through ConverterFragmentFactory and to write preferences.
     */
    private Context context;
    /**
     * Also holds the cooking fragment, which is stored here as well as in the sub-category field,
     * so checks that test this field first match it.
     */
    private ConverterDetailsBasicFragment categoryBasicFragment;
    private ConverterDetailsBasicWithSubCategoryFragment categoryBasicWithSubCategoryFragment;
    private ConverterDetailsPredefWithSubCategoryFragment categoryPredefinedFragment;
    private HistoryFragment historyFragment;
    private FavoritesFragment favoritesFragment;
    private CustomConversionsFragment customConversionsFragment;

    /**
     * Default constructor
     */
    public FragmentManager(Context context) {
        this.context = context;
    }

    /**
     * Every setter calls this first, so no field from the previous screen survives, and the
     * session category stays null until the setter writes the new one.
     */
    private void clearAllFragments() {

        categoryBasicFragment = null;
        categoryBasicWithSubCategoryFragment = null;
        categoryPredefinedFragment = null;
        historyFragment = null;
        favoritesFragment = null;
        customConversionsFragment = null;

        SessionUtils.getInstance().setCurrentCategoryCode(null);
    }

    /**
     * Gets the code of the current selected category
     *
     * @return the code of the current selected category, null if no category is selected
     */
    private String getCurrentSelectedCategory() {

        // Order matters: for cooking both the basic and the sub-category fields are set, and the
        // basic branch answers first. The three literal codes below match the static
        // isXFragmentForCode helpers.
        if (isCategoryBasicFragment()) {
            return categoryBasicFragment.getConverterCategory().getCode();
        } else if (isCategoryPredefinedFragment()) {
            return categoryPredefinedFragment.getConverterCategory().getCode();
        } else if (isCategoryBasicWithSubCategoryFragment()) {
            return categoryBasicWithSubCategoryFragment.getConverterCategory().getCode();
        } else if (isFavoritesFragment()) {
            return "favorites";
        } else if (isHistoryFragment()) {
            return "history";
        } else if (isCustomConversionsFragment()) {
            return "custom";
        }
        return null;
    }

    /**
     * The literal is compared first, so a null code gives false instead of throwing.
     */
    public static boolean isCustomConversionsFragmentForCode(String categoryCode){
        return "custom".equals(categoryCode);
    }

    public static boolean isFavoritesFragmentForCode(String categoryCode){
        return "favorites".equals(categoryCode);
    }

    public static boolean isHistoryFragmentForCode(String categoryCode){
        return "history".equals(categoryCode);

    }

    public ConverterDetailsBasicFragment getConverterDetailsBasicFragment(){
        return this.categoryBasicFragment;
    }

    public ConverterDetailsBasicWithSubCategoryFragment getConverterDetailsBasicWithSubCategoryFragment(){
        return this.categoryBasicWithSubCategoryFragment;
    }

    public ConverterDetailsFragment getConverterDetailsFragment() {

        if (isCategoryBasicFragment()) {
            return this.categoryBasicFragment;
        } else if (isCategoryPredefinedFragment()) {
            return this.categoryPredefinedFragment;
        } else if (isCategoryBasicWithSubCategoryFragment()) {
            return this.categoryBasicWithSubCategoryFragment;
        }
        return null;
    }

    public ConverterDetailsPredefWithSubCategoryFragment getConverterDetailsPredefWithSubCategoryFragment(){
        return this.categoryPredefinedFragment;
    }

    public CustomConversionsFragment getCustomConversionsFragment() {
        return this.customConversionsFragment;
    }

    public FavoritesFragment getFavoritesFragment() {
        return this.favoritesFragment;
    }

    /**
     * When neither field is set, the else branch returns the null sub-category field.
     */
    public ConverterDetailsFragment getFavoritesSupportedFragment() {

        if (isCategoryBasicFragment()) {
            return this.categoryBasicFragment;
        } else {
            return this.categoryBasicWithSubCategoryFragment;
        }
    }

    public Fragment getFragment() {

        if (isCategoryBasicFragment()) {
           return this.categoryBasicFragment;
        } else if (isCategoryBasicWithSubCategoryFragment()) {
            return this.categoryBasicWithSubCategoryFragment;
        } else if (isCategoryPredefinedFragment()) {
            return this.categoryPredefinedFragment;
        } else if (isFavoritesFragment()) {
            return this.favoritesFragment;
        } else if (isHistoryFragment()) {
            return this.historyFragment;
        } else if (isCustomConversionsFragment()) {
            return this.customConversionsFragment;
        }
        return null;
    }

    public HistoryFragment getHistoryFragment() {
        return this.historyFragment;
    }

    /**
     * Unlike getCurrentSelectedCategory, this asks the fragment's own getCategoryCode, and it
     * gives null for favorites, history and custom screens.
     */
    public String getSelectedCategoryCodeOfCurrentFragment() {

        if (this.getConverterDetailsFragment() != null) {
            return this.getConverterDetailsFragment().getCategoryCode();
        }
        return null;
    }

    public boolean isAnyCategoryFragment() {
        return isCategoryBasicFragment() || isCategoryBasicWithSubCategoryFragment() || isCategoryPredefinedFragment();
    }

    public boolean isCategoryBasicFragment() {
        return this.categoryBasicFragment != null;
    }

    public boolean isCategoryBasicWithSubCategoryFragment() {
        return this.categoryBasicWithSubCategoryFragment != null;
    }

    public boolean isCategoryPredefinedFragment() {
        return this.categoryPredefinedFragment != null;
    }

    public boolean isCustomConversionsFragment() {
        return this.customConversionsFragment != null;
    }

    public boolean isFavoritesFragment() {
        return this.favoritesFragment != null;
    }

    public boolean isFavoritesSupportedFragment() {
        return isCategoryBasicFragment() || isCategoryBasicWithSubCategoryFragment();
    }

    public boolean isHistoryFragment() {
        return this.historyFragment != null;
    }

    /**
     * Saves the current selected category in the preferences
     */
    public void saveCurrentSelectedCategory() {

        // With nothing selected, the value already stored under this key is left unchanged.
        String currentSelectedCategory = getCurrentSelectedCategory();
        if (currentSelectedCategory != null) {
            // Save the category
            PreferenceUtils.putString(context, "uc.lastSelectedCategory", currentSelectedCategory);
        }
    }

    /**
     * Only basic and sub-category fragments are kept; any other ConverterDetailsFragment leaves
     * every field null after the clear. The session code stays null, because this method does not
     * write it back.
     */
    public void setConverterDetailsFragment(ConverterDetailsFragment fragment){

        clearAllFragments();

        if(fragment instanceof  ConverterDetailsBasicFragment){
            categoryBasicFragment = (ConverterDetailsBasicFragment)fragment;
        }else if(fragment instanceof  ConverterDetailsBasicWithSubCategoryFragment){
            categoryBasicWithSubCategoryFragment = (ConverterDetailsBasicWithSubCategoryFragment)fragment;
        }
    }

    /**
     * Replaces the current fragment, sets the new one
     *
     * @param categoryCode  the category code to obtain the correct fragment
     * @param subCategoryCode   the subCategory to select
     * @param sourceUnitCode    the source unit to select
     * @param targetUnitCode    the target unit to select
     * @param sourceValue    the source value to be placed
     */
    public void setConverterDetailsFragment(String categoryCode, String subCategoryCode, String sourceUnitCode, String targetUnitCode, String sourceValue) {

        clearAllFragments();

        // Switching on a null categoryCode throws NullPointerException, and by then the fields
        // have already been cleared.
        switch (categoryCode) {
            case "cooking":
                // The cast throws ClassCastException if the factory returns another fragment type
                // for this code; a null result passes the cast and is handled by the check below.
                categoryBasicWithSubCategoryFragment = (ConverterDetailsBasicWithSubCategoryFragment) ConverterFragmentFactory.getConverterDetailsFragment
                        (context, categoryCode);
                if (categoryBasicWithSubCategoryFragment != null) {
                    categoryBasicWithSubCategoryFragment.setInitialSourceUnitCode(sourceUnitCode);
                    categoryBasicWithSubCategoryFragment.setInitialTargetUnitCode(targetUnitCode);
                    categoryBasicWithSubCategoryFragment.setInitialSubCategoryCode(subCategoryCode);
                    // Putting the same object into categoryBasicFragment makes
                    // isCategoryBasicFragment and isFavoritesSupportedFragment true for cooking,
                    // and the source value is set through this field.
                    categoryBasicFragment = categoryBasicWithSubCategoryFragment;
                    categoryBasicFragment.setInitialSourceValue(sourceValue);
                }
                break;
            case "clothing":
                // Clothing ignores the sub-category, unit and value arguments.
                categoryPredefinedFragment = (ConverterDetailsPredefWithSubCategoryFragment) ConverterFragmentFactory
                        .getConverterDetailsFragment(context, categoryCode);
                break;

            default:
                categoryBasicFragment = (ConverterDetailsBasicFragment) ConverterFragmentFactory.getConverterDetailsFragment(context, categoryCode);
                if (categoryBasicFragment != null) {
                    categoryBasicFragment.setInitialSourceUnitCode(sourceUnitCode);
                    categoryBasicFragment.setInitialTargetUnitCode(targetUnitCode);
                    categoryBasicFragment.setInitialSourceValue(sourceValue);
                }
                break;
        }
        // Runs after the switch so the session gets the new fragment's code; if the factory
        // returned null, every field is null and this writes null.
        SessionUtils.getInstance().setCurrentCategoryCode(this.getCurrentSelectedCategory());
    }

    /**
     * Creates a new custom conversions fragment
     */
    public void setNewCustomConversionsFragment() {

        clearAllFragments();
        customConversionsFragment = new CustomConversionsFragment();
        // Written after the assignment, so the session code becomes "custom".
        SessionUtils.getInstance().setCurrentCategoryCode(this.getCurrentSelectedCategory());
    }

    /**
     * Creates a new favorites fragment
     */
    public void setNewFavoritesFragment() {

        clearAllFragments();
        favoritesFragment = new FavoritesFragment();
        // Written after the assignment, so the session code becomes "favorites".
        SessionUtils.getInstance().setCurrentCategoryCode(this.getCurrentSelectedCategory());
    }

    /**
     * Creates a new history fragment
     */
    public void setNewHistoryFragment() {

        clearAllFragments();
        historyFragment = new HistoryFragment();
        // Written after the assignment, so the session code becomes "history".
        SessionUtils.getInstance().setCurrentCategoryCode(this.getCurrentSelectedCategory());
    }
}
