/*
 * Supplies a category's units to either the source or the target unit spinner, chosen by the
 * UnitType given at construction. The closed spinner shows only the unit name. The drop-down shows
 * the name and the bracketed symbol, and it colors the entry that matches the fragment's currently
 * chosen unit for this adapter's side. Rows are inflated anew on every call.
 */
package com.ba.universalconverter.frontend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ba.universalconverter.R;
import com.ba.universalconverter.UnitType;
import com.ba.universalconverter.frontend.ConverterDetailsFragment;
import com.ba.universalconverter.model.CategoryVO;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.support.PreferenceUtils;

public class SpinnerUnitAdapter extends ArrayAdapter<UnitVO> {

    private final Context context;
    private final CategoryVO category;
    private final ConverterDetailsFragment fragment;
    /**
     * Decides which of the fragment's two selected units counts as the current choice when the
     * drop-down is colored.
     */
    private final UnitType unitType;

    public SpinnerUnitAdapter(Context context, int textViewResourceId,
                            CategoryVO category, ConverterDetailsFragment fragment, UnitType type) {
        super(context, textViewResourceId, category.getUnits());
        this.context = context;
        this.category = category;
        this.fragment = fragment;
        this.unitType = type;
    }

    private boolean isSourceUnitAdapter() {
        return UnitType.SOURCE == unitType;
    }
    private boolean isTargetUnitAdapter() {
        return UnitType.TARGET == unitType;
    }

    @Override
    public int getCount() {
        return category.getUnits().size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.converter_unit_in_spinner_menu, parent, false);

        TextView name = (TextView) rowView.findViewById(R.id.select_unit_spinner_menu_name);
        TextView symbol = (TextView) rowView.findViewById(R.id.select_unit_spinner_menu_symbol);

        name.setText(category.getUnits().get(position).getName(context));
        // The bracketed symbol format comes from PreferenceUtils for this category.
        symbol.setText(PreferenceUtils.getBracketedSymbol(category, category.getUnits().get(position).getDisplayedSymbol(context)));

        // apply color to already selected item
        if(isSourceUnitAdapter() &&
                category.getUnits().get(position).getCode().equals(fragment.getSourceUnitInfo().getCode())
            || isTargetUnitAdapter() &&
                category.getUnits().get(position).getCode().equals(fragment.getTargetUnitInfo().getCode())){
            // Because && binds before ||, this runs when this is the source adapter and the unit
            // matches the source code, or the target adapter and the unit matches the target code.
            // Every other entry keeps the layout's default color.
            name.setTextColor(context.getResources().getColor(R.color.spinnerSelectedTextColor));
            symbol.setTextColor(context.getResources().getColor(R.color.spinnerSelectedTextColor));
        }

        return rowView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.converter_unit_in_spinner, parent, false);

        TextView name = (TextView) rowView.findViewById(R.id.select_unit_spinner);

        // The closed spinner shows the unit name only, without the symbol.
        name.setText(category.getUnits().get(position).getName(context));
        return rowView;
    }
}
