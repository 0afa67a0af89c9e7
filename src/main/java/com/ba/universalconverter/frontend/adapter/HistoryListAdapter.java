/*
 * Shows saved conversions as list rows. Each getView inflates a new row and looks up the entry's
 * category in ConversionConfig. If the category is found, the row shows the source and target unit
 * names joined by the localized "to" text, the category title with an optional subcategory name,
 * and a group-colored icon. The entry's raw codes and source value are also written into text
 * views of the row. If the category code is unknown, the row comes back with only its background
 * set.
 */
package com.ba.universalconverter.frontend.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ba.universalconverter.R;
import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.history.HistoryEntity;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.support.ThemeResourceUtils;

import java.util.List;

public class HistoryListAdapter extends ArrayAdapter<HistoryEntity> {
    /**
     * Separator placed between the category title and the subcategory name, giving text like
     * "Title / Subcategory".
     */
    private static final String CATEGORY_DELIMETER = " / ";

    private final Context context;
    private final List<HistoryEntity> history;

    public HistoryListAdapter(Context context, int textViewResourceId,
                              List<HistoryEntity> history) {
        super(context, textViewResourceId, history);
        this.context = context;
        this.history = history;
    }

    @Override
    public int getCount() {
        // The count is read from the held list on every call, so it follows changes made to that
        // list.
        return this.history.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is not used; a new row is inflated on every call.
        View historyLineView = inflater.inflate(R.layout.history_item, parent, false);
            historyLineView.findViewById(R.id.history_single_line).setBackground(ThemeResourceUtils.getListBackgroundDrawable(context));

        TextView name = (TextView) historyLineView.findViewById(R.id.history_item_name);
        TextView hint = (TextView) historyLineView.findViewById(R.id.history_item_hint);
        TextView sourceUnitCode = (TextView) historyLineView.findViewById(R.id.history_source_unit_code);
        TextView targetUnitCode = (TextView) historyLineView.findViewById(R.id.history_target_unit_code);
        TextView categoryCode = (TextView) historyLineView.findViewById(R.id.history_category_code);
        TextView subCategoryCode = (TextView) historyLineView.findViewById(R.id.history_sub_category_code);
        TextView sourceValue = (TextView) historyLineView.findViewById(R.id.history_source_value);

        HistoryEntity current = history.get(position);

        CategoryVO categoryFromAllCategories = ConversionConfig.getInstance(context).getCategoryFromAllCategories(
                current.getCategoryCode());

        // For an unknown category, all text and icon setup is skipped.
        if(categoryFromAllCategories != null) {
            UnitVO sourceUnitFromCategory =
                    categoryFromAllCategories.getUnit(current.getSourceUnitCode(), current.getSubCategoryCode());

            UnitVO targetUnitFromCategory =
                    categoryFromAllCategories.getUnit(current.getTargetUnitCode(), current.getSubCategoryCode());

            // A unit code that the category no longer resolves gives an empty name instead of a
            // failure. For example, a missing source unit leaves the line starting with two spaces
            // before the "to" text.
            String sourceUnitValue = sourceUnitFromCategory != null ? sourceUnitFromCategory.getName(context) : "";
            String targetUnitValue = targetUnitFromCategory != null ? targetUnitFromCategory.getName(context) : "";

            name.setText(sourceUnitValue + "  " + context.getResources().getString(R.string.history_to) + "  " +
                    targetUnitValue);
            StringBuilder sb = new StringBuilder(categoryFromAllCategories.getTitle());
            // The subcategory part is added only for a non-empty subcategory code; otherwise the
            // hint is the category title alone.
            if(StringUtils.isNotEmpty(current.getSubCategoryCode())) {
                sb.append(CATEGORY_DELIMETER);
                sb.append(context.getResources().getString(categoryFromAllCategories.getSubCategory(current.getSubCategoryCode()).getNameId()));
            }
            hint.setText(sb.toString());

            // These views get the entry's raw codes and value as stored, not display names.
            sourceUnitCode.setText(current.getSourceUnitCode());
            targetUnitCode.setText(current.getTargetUnitCode());
            categoryCode.setText(current.getCategoryCode());
            subCategoryCode.setText(current.getSubCategoryCode());
            sourceValue.setText(current.getSourceValue());

            // A new oval is made for each row, colored by the category's group, with the category
            // icon layered on top.
            GradientDrawable colorShape = new GradientDrawable();
            colorShape.setShape(GradientDrawable.OVAL);
            ImageView icon = (ImageView) historyLineView.findViewById(R.id.imageHistoryCategoryIcon);
            int iconGroupColor = ThemeResourceUtils.getIconGroupColor(context, categoryFromAllCategories.getGroup());
            colorShape.setColor(iconGroupColor);
            Drawable[] layers = new Drawable[2];
            layers[0] = colorShape;
            Drawable currentCategoryDrawable = ThemeResourceUtils.getCategoryIconDrawable(context, categoryFromAllCategories);
            layers[1] = currentCategoryDrawable;
            LayerDrawable layer = new LayerDrawable(layers);
            icon.setImageDrawable(layer);
        }
        return historyLineView;
    }
}
