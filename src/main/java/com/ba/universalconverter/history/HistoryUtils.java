/*
 * Keeps the conversion history as a lazily created singleton list. The list is loaded from one
 * colon-delimited preference string and written back only by the save paths. addToHistory skips
 * blank values, missing or identical units and disabled history, then puts the conversion at the
 * front, capped at 100 rows. Loading drops rows whose category ConversionConfig cannot find.
 * clearHistory and removeFromHistory save at once, while addToHistory changes only memory until
 * saveHistory(Context) runs.
 */
package com.ba.universalconverter.history;

import android.content.Context;

import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.services.analytics.AnalyticsManager;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.support.ThemeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class HistoryUtils {

    /**
     * Separates both fields and records. readHistory splits on it with no escaping, so stored
     * fields must not contain it.
     */
    private static final String DELIMITER = ":";
    private static HistoryUtils INSTANCE = null;
    /**
     * Maximum number of rows. After an add takes the size to 101, the row at index 100, the
     * oldest, is dropped.
     */
    private static final int LIMIT = 100;
    /**
     * StringBuilder.append writes a null String as this text, so readHistory turns it back into
     * null.
     */
    private static final String NULL_STRING = "null";
    private List<HistoryEntity> historyEntities;
    private boolean historyEnabled = false;

    /**
     * The order matters: the list must be loaded before rows with unknown categories can be
     * pruned.
     */
    private HistoryUtils(Context context) {
        String history = PreferenceUtils.getString(context, "uc.history");
        readHistory(history);
        readHistoryEnabled(context);
        removeFromHistoryEntitiesMissingCategories(context);
    }

    public static void addToHistory(Context context, CategoryVO category,
                                    String subcategory, String from, String to, String value,
                                    boolean countConversion) {

        // Analytics are counted before any filter, so conversions that are never stored are still
        // counted. Custom categories are reported by title, the others by code.
        if (countConversion) {
            AnalyticsManager
                    .registerConversion(category.isCustom() ?
                                    category.getTitle() :
                                    category.getCode(),
                            from, to);
        }

        if (StringUtils.isBlank(value)) {
            return;
        }

        if (StringUtils.isEmpty(from) || StringUtils.isEmpty(to) ||
                from.equals(to)) {
            return;
        }

        if (!getInstance(context).isHistoryEnabled()) {
            return;
        }

        // A blank subcategory becomes null to match rows loaded from storage, whose blank
        // subcategories also become null, so equals finds them.
        subcategory = StringUtils.isBlank(subcategory) ? null : subcategory;

        HistoryEntity newHistoryEntity = new HistoryEntity();
        newHistoryEntity.setCategoryCode(category.getCode());
        newHistoryEntity.setSubCategoryCode(subcategory);
        newHistoryEntity.setSourceUnitCode(from);
        newHistoryEntity.setTargetUnitCode(to);
        newHistoryEntity.setSourceValue(value);

        // add on top or move on top if it is not on the top
        getInstance(context).getHistoryEntities().remove(newHistoryEntity);
        getInstance(context).getHistoryEntities().add(0, newHistoryEntity);

        // Each call adds one row, so the list is at most one over the limit and one removal is
        // enough.
        if (getInstance(context).getHistoryEntities().size() > LIMIT) {
            getInstance(context).getHistoryEntities().remove(LIMIT);
        }
    }

    public static void clearHistory(Context context) {
        getInstance(context).getHistoryEntities().clear();
        saveHistory(context, getInstance(context).getHistoryEntities());
    }

    /**
     * Builds a pseudo-category with code history and resolves its title and icon through
     * ThemeUtils prefixed resource names.
     */
    public static CategoryVO createHistoryCategory(Context context) {
        CategoryVO historyCategoryVO = new CategoryVO();
        historyCategoryVO.setCode("history");
        historyCategoryVO
                .setNameId(ThemeUtils.getPrefixedStringId(
                        historyCategoryVO.getCode(), ThemeUtils.ResourcePrefix.CATEGORY,
                        ThemeUtils.ResourceSuffix.TITLE));
        historyCategoryVO.setTitle(context.getResources().getString(historyCategoryVO.getNameId()));
        historyCategoryVO.setDefaultIconAttrId(ThemeUtils
                .getPrefixedAttrId(historyCategoryVO.getCode(), ThemeUtils.ResourcePrefix.ICON_ATTR,
                        ThemeUtils.ResourceSuffix.NONE));
        return historyCategoryVO;
    }

    /**
     * Returns the live internal list, so changes made by the caller alter the shared state and are
     * stored by the next save.
     */
    public static List<HistoryEntity> getHistory(Context context) {
        return getInstance(context).getHistoryEntities();
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances. The context is used
     * only on the first call.
     */
    private static synchronized HistoryUtils getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new HistoryUtils(context);
        }
        return INSTANCE;
    }

    /**
     * Each record is 7 fields: category, source, target, value, subcategory, spare2, spare3. An
     * incomplete trailing record is skipped. With 10 fields, indexes 0 to 6 form one record, then
     * i = 7 stops because 7 + 6 = 13 >= 10. String.split drops trailing empty strings, which is
     * why blanks are saved as a space.
     */
    private void readHistory(String savedHistory) {
        historyEntities = new ArrayList<>();
        if (StringUtils.isNotEmpty(savedHistory)) {
            String[] fields = savedHistory.split(DELIMITER);
            int COLUMNS = 7;
            for (int i = 0; i < fields.length; i = i + COLUMNS) {
                if (i + (COLUMNS - 1) >= fields.length) {
                    break;
                }
                HistoryEntity newHistoryEntity = new HistoryEntity();
                newHistoryEntity.setCategoryCode(fields[i]);
                newHistoryEntity.setSourceUnitCode(fields[i + 1]);
                newHistoryEntity.setTargetUnitCode(fields[i + 2]);
                newHistoryEntity.setSourceValue(fields[i + 3]);
                newHistoryEntity.setSubCategoryCode(fields[i + 4]);
                newHistoryEntity.setFuture2(fields[i + 5]);
                newHistoryEntity.setFuture3(fields[i + 6]);

                // Both the saved single space and the literal null come back as a real null.
                if (StringUtils.isBlank(newHistoryEntity.getSubCategoryCode()) ||
                        NULL_STRING.equals(newHistoryEntity.getSubCategoryCode())) {
                    newHistoryEntity.setSubCategoryCode(null);
                }
                if (StringUtils.isBlank(newHistoryEntity.getFuture2()) ||
                        NULL_STRING.equals(newHistoryEntity.getFuture2())) {
                    newHistoryEntity.setFuture2(null);
                }
                if (StringUtils.isBlank(newHistoryEntity.getFuture3()) ||
                        NULL_STRING.equals(newHistoryEntity.getFuture3())) {
                    newHistoryEntity.setFuture3(null);
                }

                historyEntities.add(newHistoryEntity);
            }
        }
    }

    /**
     * Call this after the preference changes, because the flag is otherwise read only when the
     * singleton is created.
     */
    public static void refreshHistoryEnabled(Context context) {
        getInstance(context).readHistoryEnabled(context);
    }

    /**
     * The value is not needed because equality ignores it. The list is saved right after the
     * removal.
     */
    public static void removeFromHistory(Context context, String category, String from, String to,
                                         String subCategory) {
        subCategory = StringUtils.isBlank(subCategory) ? null : subCategory;

        HistoryEntity historyEntityToRemove = new HistoryEntity();
        historyEntityToRemove.setCategoryCode(category);
        historyEntityToRemove.setSubCategoryCode(subCategory);
        historyEntityToRemove.setSourceUnitCode(from);
        historyEntityToRemove.setTargetUnitCode(to);

        getInstance(context).getHistoryEntities().remove(historyEntityToRemove);

        saveHistory(context, getInstance(context).getHistoryEntities());
    }

    /**
     * Prunes only in memory. A saveHistory call is needed to drop the rows from storage.
     */
    public static void removeFromHistoryMissingCategories(Context context) {
        getInstance(context).removeFromHistoryEntitiesMissingCategories(context);
    }

    public static void saveHistory(Context context) {
        saveHistory(context, getInstance(context).getHistoryEntities());
    }

    /**
     * Records are joined with the same delimiter and no record marker, so only their position in
     * multiples of 7 separates them. Example: length, m, km, 5 with no subcategory becomes
     * length:m:km:5: : : .
     */
    private static void saveHistory(Context context, List<HistoryEntity> history) {
        StringBuilder savableHistory = new StringBuilder();
        boolean isFirst = true;
        for (HistoryEntity historyEntity : history) {
            if (!isFirst) {
                savableHistory.append(DELIMITER);
            } else {
                isFirst = false;
            }
            savableHistory.append(historyEntity.getCategoryCode());
            savableHistory.append(DELIMITER);
            savableHistory.append(historyEntity.getSourceUnitCode());
            savableHistory.append(DELIMITER);
            savableHistory.append(historyEntity.getTargetUnitCode());
            savableHistory.append(DELIMITER);
            savableHistory.append(historyEntity.getSourceValue());
            savableHistory.append(DELIMITER);
            savableHistory
                    .append(StringUtils.isBlank(historyEntity.getSubCategoryCode()) ?
                            " " : // 1 space instead of null because of parsing
                            historyEntity.getSubCategoryCode());
            savableHistory.append(DELIMITER);
            savableHistory.append(StringUtils.isBlank(historyEntity.getFuture2()) ?
                    " " :
                    historyEntity.getFuture2());
            savableHistory.append(DELIMITER);
            savableHistory.append(StringUtils.isBlank(historyEntity.getFuture3()) ?
                    " " :
                    historyEntity.getFuture3());
        }

        // save history
        PreferenceUtils.putString(context, "uc.history", savableHistory.toString());
    }

    public List<HistoryEntity> getHistoryEntities() {
        return historyEntities;
    }

    public boolean isHistoryEnabled() {
        return historyEnabled;
    }

    /**
     * Defaults to enabled when the preference has never been set.
     */
    void readHistoryEnabled(Context context) {
        historyEnabled = PreferenceUtils
                .getDefaultBoolean(context, "pref_useHistory", true);
    }

    /**
     * Removes through the ListIterator so rows can be deleted during iteration without a
     * ConcurrentModificationException. It does not save.
     */
    void removeFromHistoryEntitiesMissingCategories(Context context) {
        ListIterator<HistoryEntity> iterator = getHistoryEntities().listIterator();
        while (iterator.hasNext()) {
            HistoryEntity historyEntity = iterator.next();

            CategoryVO categoryVO = ConversionConfig.getInstance(context)
                    .getCategoryFromAllCategories(historyEntity.getCategoryCode());

            if (categoryVO == null) {
                iterator.remove();
            }
        }
    }

}
