/*
 * Renders each favorite as a row with a "source to target" title, a category and optional
 * sub-category hint, and a category icon on a group-coloured circle. Units and categories are
 * looked up by code through ConversionConfig. The raw codes are also written into the row's code
 * text views, where FavoritesFragment.deleteFavorite reads them back. Item ids come from mIdMap,
 * which maps each entity to its list index and is built in the constructor.
 */
package com.ba.universalconverter.frontend.favorites;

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
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.support.ThemeResourceUtils;
import com.ba.universalconverter.config.ConversionConfig;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FavoritesListAdapter to display list of favorites
 *
 */
public class FavoritesListAdapter extends ArrayAdapter<FavoritesEntity> {

    private static final String CATEGORY_DELIMETER = " / ";

    /**
     * Returned by getItemId for positions outside the id map.
     */
    private static final int INVALID_ID = -1;

    private final Context context;
    private final List<FavoritesEntity> favorites;
    /**
     * Keyed by entity equality, which covers only the four codes, so equal entries share one key.
     */
    private Map<FavoritesEntity, Integer> mIdMap = new HashMap<FavoritesEntity, Integer>();

    public FavoritesListAdapter(Context context, int textViewResourceId, List<FavoritesEntity> favorites) {
        super(context, textViewResourceId, favorites);
        this.context = context;
        this.favorites = favorites;

        refreshIdMap(favorites);
    }

    @Override
    public int getCount() {
        // Counts the list passed to the constructor, so changes to that list show up on the next
        // redraw.
        return this.favorites.size();
    }

    @Override
    public long getItemId(int position) {
        // Bounds are checked against the map size, which is smaller than the list when some
        // entries are equal.
        if (position < 0 || position >= mIdMap.size()) {
            return INVALID_ID;
        }
        FavoritesEntity item = getItem(position);
        // For equal entries this returns the index of the last one stored by refreshIdMap.
        return mIdMap.get(item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call rather than reusing convertView.
        View rowView = inflater.inflate(R.layout.favorites_item, parent, false);

        // make list item active on press
        rowView.findViewById(R.id.favorites_single_line).setBackground(ThemeResourceUtils.getListBackgroundDrawable(context));

        TextView txtTitle = rowView.findViewById(R.id.favorites_item_name);
        TextView txtHint = rowView.findViewById(R.id.favorites_item_hint);

        TextView txtSourceUnitCode = rowView.findViewById(R.id.favorites_source_unit_code);
        TextView txtTargetUnitCode = rowView.findViewById(R.id.favorites_target_unit_code);
        TextView txtCategCode = rowView.findViewById(R.id.favorites_category_code);
        TextView txtSubCategoryCode = rowView.findViewById(R.id.favorites_sub_category_code);

        // this is the objects in the ListView
        FavoritesEntity entry = this.favorites.get(position);

        // Get conversion category from allCategories array
        CategoryVO cat = ConversionConfig.getInstance(context).getCategoryFromAllCategories(entry.getCategoryCode());
        // If the category code is not found, the row keeps its inflated defaults and no codes are
        // written into it.
        if (cat != null) {
            // Title: Source Unit To Target Unit
            UnitVO sourceUnit = cat.getUnit(entry.getSourceUnitCode(), entry.getSubCategoryCode());
            UnitVO targetUnit = cat.getUnit(entry.getTargetUnitCode(), entry.getSubCategoryCode());

            // A missing unit leaves its side of the title empty while the separator text stays.
            StringBuilder title = new StringBuilder(sourceUnit != null ? sourceUnit.getName(context) : "");
            title.append("  ").append(context.getResources().getString(R.string.favorites_to)).append("  ");
            title.append(targetUnit != null ? targetUnit.getName(context) : "");

            txtTitle.setText(title);

            // Hint: Category Name / Sub Category name
            StringBuilder hint = new StringBuilder(cat.getTitle());
            // The sub-category title is appended only when a sub-category code is present, giving
            // for example "Category / Sub".
            if (StringUtils.isNotEmpty(entry.getSubCategoryCode())) {
                hint.append(CATEGORY_DELIMETER);
                hint.append(cat.getSubCategory(entry.getSubCategoryCode()).getTitle());
            }
            txtHint.setText(hint.toString());

            txtSourceUnitCode.setText(entry.getSourceUnitCode());
            txtTargetUnitCode.setText(entry.getTargetUnitCode());
            txtCategCode.setText(entry.getCategoryCode());
            txtSubCategoryCode.setText(entry.getSubCategoryCode());

            GradientDrawable shapeDrawable = new GradientDrawable();
            shapeDrawable.setShape(GradientDrawable.OVAL);
            shapeDrawable.setColor(ThemeResourceUtils.getIconGroupColor(context, cat.getGroup()));

            Drawable catImage = ThemeResourceUtils.getCategoryIconDrawable(context, cat);

            // Index 0 is drawn first, so the category image sits on top of the coloured oval.
            Drawable layeredDrawable[] = new Drawable[2];
            layeredDrawable[0] = shapeDrawable;
            layeredDrawable[1] = catImage;

            LayerDrawable layer = new LayerDrawable(layeredDrawable);

            ImageView icon = rowView.findViewById(R.id.imageFavoritesCategoryIcon);
            icon.setImageDrawable(layer);
        }

        return rowView;
    }

    public void refreshIdMap(List<FavoritesEntity> favorites) {
        mIdMap.clear();
        // Gives each entity its list position; a later equal entity overwrites an earlier one, so
        // equal entries at 0 and 2 both map to 2.
        for (int i = 0; i < favorites.size(); ++i) {
            mIdMap.put(favorites.get(i), i);
        }
    }
}
