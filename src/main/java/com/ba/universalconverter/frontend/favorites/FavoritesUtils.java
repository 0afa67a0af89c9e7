/*
 * Keeps the user's favourite conversions as one shared in-memory list, loaded once from the
 * "uc.favorites" preference and written back whole after each change. The first call to any static
 * method builds the single instance: the constructor parses the stored colon-separated string and
 * then drops entries whose category no longer exists in ConversionConfig. Add, remove and clear
 * change that list and save it right away, and each save also records the marker that tells later
 * reads to parse seven-field records instead of the three-field layout.
 */
package com.ba.universalconverter.frontend.favorites;

import android.content.Context;

import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.support.ThemeUtils;
import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.model.CategoryVO;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class FavoritesUtils {

    /**
     * Literal text that some stored fields hold, treated like a blank field when read back.
     */
    private static final String NULL_STRING = "null";
    private static final String DELIMITER = ":";
    private static final String NEW_FAVORITES_STRUCT_IND = "NewFav";
    private static final String SHARED_PREFERENCE_NEW_FAVORITES_STRUC = "uc.new_favorites_struct";

    /**
     * Created lazily by getInstance and kept for the life of the process, so every caller shares
     * one favoriteEntities list.
     */
    private static FavoritesUtils INSTANCE;
    private List<FavoritesEntity> favoriteEntities;

    private FavoritesUtils(Context context) {
        String favorites = PreferenceUtils.getString(context, "uc.favorites");
        readFavorites(context, favorites);
        removeFromFavoritesEntitiesMissingCategories(context);
    }

    public static boolean addToFavorites(Context context, String categoryCode,
                                         String subCategoryCode, String sourceUnitCode, String targetUnitCode) {

        // A blank subcategory becomes null so the probe matches entries read from storage, where
        // blank and "null" subcategories are also turned into null; the match relies on
        // FavoritesEntity equality through List.contains.
        subCategoryCode = StringUtils.isBlank(subCategoryCode) ? null : subCategoryCode;
        FavoritesEntity favorite = new FavoritesEntity();
        favorite.setCategoryCode(categoryCode);
        favorite.setSubCategoryCode(subCategoryCode);
        favorite.setSourceUnitCode(sourceUnitCode);
        favorite.setTargetUnitCode(targetUnitCode);

        // Duplicates are refused: nothing is saved and the method returns false when an equal
        // entry is already present.
        if (! getInstance(context).getFavoriteEntities().contains(favorite)) {
            getInstance(context).getFavoriteEntities().add(favorite);
            FavoritesUtils.saveFavorites(context, getInstance(context).getFavoriteEntities());
            return true;
        }

        return false;
    }

    public static void clearFavorites(Context context) {
        getInstance(context).getFavoriteEntities().clear();
        // Saving the empty list writes an empty string, which readFavorites later turns back into
        // an empty list.
        FavoritesUtils.saveFavorites(context, getInstance(context).getFavoriteEntities());
    }

    /**
     * Builds a pseudo-category with code "favorites" for display only; its title and icon come
     * from resources named after that code, and it is not added to the stored list.
     */
    public static CategoryVO createFavoritesCategory(Context context) {

        CategoryVO favoritesCategory = new CategoryVO();
        favoritesCategory.setCode("favorites");
        favoritesCategory.setNameId(ThemeUtils.getPrefixedStringId(
                favoritesCategory.getCode(), ThemeUtils.ResourcePrefix.CATEGORY, ThemeUtils.ResourceSuffix.TITLE));
        favoritesCategory.setTitle(context.getResources().getString(favoritesCategory.getNameId()));
        favoritesCategory.setDefaultIconAttrId(ThemeUtils.getPrefixedAttrId(
                favoritesCategory.getCode(), ThemeUtils.ResourcePrefix.ICON_ATTR, ThemeUtils.ResourceSuffix.NONE));

        return favoritesCategory;
    }

    /**
     * Returns the live shared list, so changes made by the caller are kept only in memory until
     * saveFavorites(context) runs.
     */
    public static List<FavoritesEntity> getFavorites(Context context) {
        return getInstance(context).getFavoriteEntities();
    }

    /**
     * Synchronized so that two threads reaching this first cannot each build an instance and load
     * the preferences twice.
     */
    private static synchronized FavoritesUtils getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new FavoritesUtils(context);
        }
        return INSTANCE;
    }

    public static boolean isFavoriteConversion(Context context, String categoryCode,
                                               String subCategoryCode, String sourceUnitCode, String targetUnitCode) {

        subCategoryCode = StringUtils.isBlank(subCategoryCode) ? null : subCategoryCode;
        FavoritesEntity favorite = new FavoritesEntity();
        favorite.setCategoryCode(categoryCode);
        favorite.setSubCategoryCode(subCategoryCode);
        favorite.setSourceUnitCode(sourceUnitCode);
        favorite.setTargetUnitCode(targetUnitCode);

        return getInstance(context).getFavoriteEntities().contains(favorite);
    }

    /**
     * The seven-field layout applies either in the pro build or once the marker preference has
     * been written by a save.
     */
    private static boolean isNewFavoritesStructure(Context context) {
        return PreferenceUtils.isProVersion() ||
                NEW_FAVORITES_STRUCT_IND.equals(PreferenceUtils.getString(context, SHARED_PREFERENCE_NEW_FAVORITES_STRUC));
    }

    private void readFavorites(Context context, String favorites) {
        // Always starts from a fresh list, so an empty or missing preference string yields no
        // favourites.
        favoriteEntities = new ArrayList<>();
        if (StringUtils.isNotEmpty(favorites)) {

            final String[] tokens = favorites.split(DELIMITER);

            if (isNewFavoritesStructure(context)) {

                int i = 0;
                while (i < tokens.length) {

                    // A record needs seven tokens, i through i+6; for example, with 10 tokens the
                    // first record uses 0 to 6, and at i = 7 the check 13 >= 10 stops the loop
                    // before the three leftover tokens.
                    if (i + 6 >= tokens.length) {
                        // Incomplete trailing record
                        break;
                    }

                    FavoritesEntity favorite = new FavoritesEntity();

                    favorite.setCategoryCode(tokens[i++]);
                    favorite.setSourceUnitCode(tokens[i++]);
                    favorite.setTargetUnitCode(tokens[i++]);
                    favorite.setSubCategoryCode(tokens[i++]);
                    favorite.setFuture1(tokens[i++]);
                    favorite.setFuture2(tokens[i++]);
                    favorite.setFuture3(tokens[i++]);

                    favoriteEntities.add(favorite);

                    // Blank fields come back as the single space written by saveFavorites, and
                    // some hold the text "null"; both are turned into a real null.
                    if (StringUtils.isBlank(favorite.getSubCategoryCode()) || NULL_STRING.equals(favorite.getSubCategoryCode())) {
                        favorite.setSubCategoryCode(null);
                    }
                    if (StringUtils.isBlank(favorite.getFuture1()) || NULL_STRING.equals(favorite.getFuture1())) {
                        favorite.setFuture1(null);
                    }
                    if (StringUtils.isBlank(favorite.getFuture2()) || NULL_STRING.equals(favorite.getFuture2())) {
                        favorite.setFuture2(null);
                    }
                    if (StringUtils.isBlank(favorite.getFuture3()) || NULL_STRING.equals(favorite.getFuture3())) {
                        favorite.setFuture3(null);
                    }
                }

            } else { // OLD structure

                int i = 0;
                while (i < tokens.length) {

                    // The three-field layout holds only category, source unit and target unit; any
                    // trailing one or two tokens are ignored.
                    if (i + 2 >= tokens.length) {
                        // Incomplete trailing record
                        return;
                    }

                    FavoritesEntity favorite = new FavoritesEntity();

                    favorite.setCategoryCode(tokens[i++]);
                    favorite.setSourceUnitCode(tokens[i++]);
                    favorite.setTargetUnitCode(tokens[i++]);

                    favoriteEntities.add(favorite);
                }
            }
        }
    }

    /**
     * Writes the marker only when it is missing, so once a save has happened every later read uses
     * the seven-field layout.
     */
    private static void registerNewFavortiesStructure(Context context) {
        if (! isNewFavoritesStructure(context)) {
            PreferenceUtils.putString(context, SHARED_PREFERENCE_NEW_FAVORITES_STRUC, NEW_FAVORITES_STRUCT_IND);
        }
    }

    public static void removeFromFavorites(Context context, String categoryCode,
                                           String subCategoryCode, String sourceUnitCode, String targetUnitCode) {

        subCategoryCode = StringUtils.isBlank(subCategoryCode) ? null : subCategoryCode;
        FavoritesEntity favorite = new FavoritesEntity();
        favorite.setCategoryCode(categoryCode);
        favorite.setSubCategoryCode(subCategoryCode);
        favorite.setSourceUnitCode(sourceUnitCode);
        favorite.setTargetUnitCode(targetUnitCode);

        // Removes at most the first equal entry and saves even when nothing matched.
        getInstance(context).getFavoriteEntities().remove(favorite);
        FavoritesUtils.saveFavorites(context, getInstance(context).getFavoriteEntities());
    }

    /**
     * Only filters the in-memory list; the stored string keeps the removed entries until a save
     * runs.
     */
    public static void removeFromFavoritesMissingCategories(Context context) {
        getInstance(context).removeFromFavoritesEntitiesMissingCategories(context);
    }

    public static void saveFavorites(Context context) {
        FavoritesUtils.saveFavorites(context, getInstance(context).getFavoriteEntities());
    }

    /**
     * Each favourite is written as seven fields in the order category, source, target, subcategory
     * and the three future fields, with records and fields all joined by the same colon.
     */
    private static void saveFavorites(Context context, List<FavoritesEntity> favoriteEntities) {

        StringBuilder sb = new StringBuilder();

        boolean isFirst = true;
        for (FavoritesEntity favorite : favoriteEntities) {

            if (! isFirst) {
                sb.append(DELIMITER);
            } else {
                isFirst = false;
            }

            sb.append(favorite.getCategoryCode());
            sb.append(DELIMITER);
            sb.append(favorite.getSourceUnitCode());
            sb.append(DELIMITER);
            sb.append(favorite.getTargetUnitCode());
            sb.append(DELIMITER);
            // A blank field is written as a single space rather than as nothing, because
            // String.split drops trailing empty tokens; "cat:src:tgt: : : : " still splits into
            // seven tokens, while "cat:src:tgt::::" would give only three.
            sb.append(StringUtils.isBlank(favorite.getSubCategoryCode()) ? " " : favorite.getSubCategoryCode());
            sb.append(DELIMITER);
            sb.append(StringUtils.isBlank(favorite.getFuture1()) ? " " : favorite.getFuture1());
            sb.append(DELIMITER);
            sb.append(StringUtils.isBlank(favorite.getFuture2()) ? " " : favorite.getFuture2());
            sb.append(DELIMITER);
            sb.append(StringUtils.isBlank(favorite.getFuture3()) ? " " : favorite.getFuture3());
        }

        PreferenceUtils.putString(context, "uc.favorites", sb.toString());
        // The data is written before the marker, so the next load reads this string with the
        // seven-field parser.
        registerNewFavortiesStructure(context);
    }

    public List<FavoritesEntity> getFavoriteEntities() {
        return favoriteEntities;
    }

    void removeFromFavoritesEntitiesMissingCategories(final Context context) {

        // Removing through the iterator keeps the loop valid while entries are deleted from the
        // list it walks.
        ListIterator<FavoritesEntity> iter = getFavoriteEntities().listIterator();
        while (iter.hasNext()) {

            FavoritesEntity favoriteEntity = iter.next();

            if (ConversionConfig.getInstance(context).getCategoryFromAllCategories(favoriteEntity.getCategoryCode()) == null) {
                iter.remove();
            }
        }
    }
}
