/*
 * Builds the rows of the drawer's category list, one CategoryVO per row. getView reuses a recycled
 * row when it gets one and finds the row's child views through the ViewHolder stored as its tag.
 * It then restyles every part of the row, so nothing carries over from the category the row showed
 * before. The row whose code matches the category selected in the FragmentManager gets the
 * selected background. Each icon is a group-colored oval under the category icon, and the group
 * header and hint line appear only when the category supplies them.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ba.universalconverter.R;
import com.ba.universalconverter.frontend.FragmentManager;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.support.ThemeResourceUtils;

import java.util.List;

public class CategoriesInMenuAdapter extends ArrayAdapter<CategoryVO> {

    private final Context context;
    private final List<CategoryVO> categories;
    /**
     * On every getView call this is asked which category the current fragment shows, to decide the
     * highlight.
     */
    private final FragmentManager fragmentManager;

    public CategoriesInMenuAdapter(Context context, int textViewResourceId,
                                    List<CategoryVO> categories, FragmentManager fragmentManager) {
        super(context, textViewResourceId, categories);
        this.context = context;
        this.categories = categories;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = convertView;
        ViewHolder holder;

        // A row is inflated only when none can be recycled. The holder is attached as the tag, so
        // a later call that recycles this view reads it back through getTag instead of searching
        // the layout again.
        if (view == null) {
            view = inflater.inflate(R.layout.drawer_item, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // This list is the same one passed to the ArrayAdapter superclass, so positions line up
        // with the adapter's count.
        CategoryVO currentCategory = categories.get(position);


        // highlight the selected category
        boolean isSelectedCategory = StringUtils.isNotEmpty(currentCategory.getCode())
                && currentCategory.getCode().equals(
                fragmentManager.getSelectedCategoryCodeOfCurrentFragment());

        // Every row takes the drawer's name color; only the background tells the selected one.
        holder.name.setTextColor(ThemeResourceUtils.getThemeColor(context, R.attr.drawerNameTextColor));
        // Both branches set a background because a recycled row may still carry the highlight from
        // its previous category.
        if(isSelectedCategory) {
            holder.itemLayout.setBackgroundColor(ThemeResourceUtils.getListSelectedBackgroundColor(context));
        } else {
            holder.itemLayout.setBackgroundColor(ThemeResourceUtils.getDrawerBackgroundColor(context));
        }
        // The oval is made once per holder and recolored here on each bind. Layer 0 is the colored
        // oval and layer 1 is the category icon drawn over it.
        int iconGroupColor = ThemeResourceUtils.getIconGroupColor(context,
                currentCategory.getGroup());
        holder.shape.setColor(iconGroupColor);
        Drawable[] layers = new Drawable[2];
        layers[0] = holder.shape;
        layers[1] = ThemeResourceUtils.getCategoryIconDrawable(context, currentCategory);
        LayerDrawable layer = new LayerDrawable(layers);
        holder.icon.setImageDrawable(layer);

        //if category begins new group of units, display header
        if(currentCategory.isDisplayGroupHeader()) {
            holder.headerTextView.setText(context.getResources().getString(currentCategory.getGroupId()));
            holder.headerTextView.setTextColor(
                    ThemeResourceUtils.getIconGroupColor(context, currentCategory.getGroup()));
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.headerLayout.setBackgroundColor(
                    ThemeResourceUtils.getDefaultBackgroundColor(context));
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }

        // getNameId returns a string resource id, which is resolved through the context's
        // resources.
        holder.name.setText(context.getResources().getString(currentCategory.getNameId()));

        // A hint id of 0 means the category has no hint resource, so the hint view is hidden and
        // takes no space.
        if(currentCategory.getHintId() !=0){
            holder.hint.setText(currentCategory.getHintId());
            holder.hint.setTextColor(ThemeResourceUtils.getThemeColor(context, R.attr.drawerHintTextColor));
            holder.hint.setVisibility(View.VISIBLE);
        } else {
            holder.hint.setVisibility(View.GONE);
        }

        return view;
    }


    // OPTIMIZATION: decrease number of queries to findViewById()
    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView hint;
        TextView headerTextView;
        RelativeLayout headerLayout;
        RelativeLayout itemLayout;
        /**
         * This shape is built in code rather than found in the layout, giving each row view its
         * own oval for getView to recolor.
         */
        GradientDrawable shape;

        /**
         * Runs once per inflated drawer_item row; every lookup expects that layout to contain the
         * matching id.
         */
        public ViewHolder(View v) {
            shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            icon = (ImageView) v.findViewById(R.id.imageIcon);
            name = (TextView) v.findViewById(R.id.drawerCategoryName);
            hint = (TextView) v.findViewById(R.id.drawerCategoryUnits);
            headerTextView = (TextView) v.findViewById(R.id.drawerGroupHeader);
            itemLayout = (RelativeLayout) v.findViewById(R.id.drawerItem);
            headerLayout = (RelativeLayout) v.findViewById(R.id.drawerItemHeader);
        }
    }
}
