/*
 * Supplies a category's subcategories to a spinner and shows each one's localized name. The closed
 * spinner and its drop-down use different layouts, each inflated anew on every call. Both read the
 * names from the category when the call is made.
 */
package com.ba.universalconverter.frontend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ba.universalconverter.R;
import com.ba.universalconverter.model.CategoryVO;

public class SpinnerSubCategoryAdapter extends ArrayAdapter<CategoryVO> {

    private final Context context;
    private final CategoryVO category;

    public SpinnerSubCategoryAdapter(Context context, int textViewResourceId,
                            CategoryVO category) {
        // The count is taken from category.getSubCategories() on each call, not from the list
        // given to the superclass here.
        super(context, textViewResourceId, category.getSubCategories());
        this.context = context;
        this.category = category;
    }

    @Override
    public int getCount() {
        return category.getSubCategories().size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.converter_unit_in_spinner_menu, parent, false);

        TextView name = (TextView) rowView.findViewById(R.id.select_unit_spinner_menu_name);

        // getNameId returns a string resource id, which is resolved through the context.
        name.setText(context.getResources().getString(category.getSubCategories().get(position).getNameId()));
        return rowView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.converter_unit_in_spinner, parent, false);

        TextView name = (TextView) rowView.findViewById(R.id.select_unit_spinner);

        name.setText(context.getResources().getString(category.getSubCategories().get(position).getNameId()));
        return rowView;
    }

}
