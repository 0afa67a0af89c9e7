/*
 * Lists every unit of a category with the current source value converted into that unit. Each
 * getView inflates a new row, stripes it by position and shows the unit name followed by its
 * bracketed symbol. When the fragment holds a non-empty source value, the value is converted from
 * the fragment's source unit into the row's unit, and its digits are grouped for display.
 * Fragments with subcategories convert through UnitOfMeasureWithSubCategory and pass the selected
 * subcategory code. A conversion failure puts a message in the value cell instead of propagating.
 */
package com.ba.universalconverter.frontend.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ba.universalconverter.R;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasureWithSubCategory;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.frontend.ConverterDetailsBasicWithSubCategoryFragment;
import com.ba.universalconverter.frontend.ConverterDetailsFragment;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.support.ThemeResourceUtils;

import java.util.List;

public class MainPageResultsListAdapter extends ArrayAdapter<UnitVO> {

    private final Context context;
    private final List<UnitVO> units;
    private final CategoryVO category;
    private final ConverterDetailsFragment converterFragment;

    public MainPageResultsListAdapter(Context context, int textViewResourceId, CategoryVO category,
                                      ConverterDetailsFragment converterFragment) {
        // The superclass and the units field both take the list returned by category.getUnits().
        super(context, textViewResourceId, category.getUnits());
        this.context = context;
        this.units = category.getUnits();
        this.category = category;
        this.converterFragment = converterFragment;
    }

    @Override
    public int getCount() {
        return units.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.all_units_single_line_on_main_page, parent, false);

        View backgroundLayoutView;
        int backgroundColor;

        // Even positions use the list background and odd positions the alternate color, so rows 0,
        // 2, 4 match and rows 1, 3, 5 match. Both branches find the same view; only the color
        // differs.
        if(position % 2 == 0) {
            backgroundLayoutView = rowView
                    .findViewById(R.id.all_units_single_line);
            backgroundColor = ThemeResourceUtils
                    .getListBackgroundColor(context);
        } else {
            backgroundLayoutView = rowView
                .findViewById(R.id.all_units_single_line);
            backgroundColor = ThemeResourceUtils
                    .getListBindBackgroundColor(context);

        }
        backgroundLayoutView.setBackgroundColor(backgroundColor);

        TextView nameView = (TextView) rowView.findViewById(R.id.all_units_single_unit_name);
        TextView valueView = (TextView) rowView.findViewById(R.id.all_units_single_unit_value);

        UnitVO currentUnit = units.get(position);

        nameView.setText(currentUnit.getName(context) + " " + PreferenceUtils.getBracketedSymbol(
                category, currentUnit.getDisplayedSymbol(context)));

        try {
            // With an empty source value, the value view is left with the layout's own text and no
            // conversion runs.
            if(StringUtils.isNotEmpty(converterFragment.getSourceValue())) {
                String value;

                // Subcategory-aware fragments need the selected subcategory code as an extra
                // argument. On this path the source unit's measure is cast to
                // UnitOfMeasureWithSubCategory.
                if(converterFragment instanceof ConverterDetailsBasicWithSubCategoryFragment) {
                    value = ResultFormatter.groupDigits(context, ((UnitOfMeasureWithSubCategory) converterFragment
                            .getSourceUnitInfo().getUnitOfMeasure()).convert(context, converterFragment.getSourceValue(),
                            currentUnit.getUnitOfMeasure(), ((ConverterDetailsBasicWithSubCategoryFragment)converterFragment)
                            .getSubCategoryInfo().getCode()), currentUnit);
                } else {
                    // On the plain path the source unit converts straight into this row's unit,
                    // and groupDigits formats the result for currentUnit.
                    value = ResultFormatter.groupDigits(context,
                            converterFragment.getSourceUnitInfo()
                                    .getUnitOfMeasure().convert(context,
                                    converterFragment.getSourceValue(),
                                    currentUnit.getUnitOfMeasure()), currentUnit);
                }

                valueView.setText(value);
            }
        } catch (ApplicationException e) {
            String info;
            // Only the missing-rate error code gets its own message; every other
            // ApplicationException shows the general cannot-convert text.
            if(MsgConsts.CUR_NO_RATE_FOR_CURRENCY == e.getErrorCode()) {
                info = context.getResources().getString(R.string.msg_no_rate_for_currency);
            } else {
                info = context.getResources().getString(R.string.msg_cannot_convert);
            }

            valueView.setText(info);
        }

        return rowView;
    }
}
