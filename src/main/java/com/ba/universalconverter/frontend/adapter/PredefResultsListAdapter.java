/*
 * Shows precomputed conversion pairs as striped two-column rows. Each PredefinedResultInfo
 * supplies a source value and a target value, which are set as text without further formatting. A
 * new row is inflated on every call, and convertView is not used.
 */
package com.ba.universalconverter.frontend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ba.universalconverter.R;
import com.ba.universalconverter.converters.PredefinedResultInfo;
import com.ba.universalconverter.support.ThemeResourceUtils;

import java.util.List;

public class PredefResultsListAdapter extends ArrayAdapter<PredefinedResultInfo> {

    private final Context context;
    private final List<PredefinedResultInfo> results;

    public PredefResultsListAdapter(
            Context context, int textViewResourceId, List<PredefinedResultInfo> results) {
        super(context, textViewResourceId, results);
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        return results.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.all_results_single_line_on_main_page, parent, false);

        View backgroundLayoutView;
        int backgroundColor;

        // Even rows use the list background and odd rows the alternate color. The container is
        // found by the all_units_single_line id inside this results layout.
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

        TextView sourceValueView = (TextView) rowView.findViewById(R.id.all_results_single_source_value);
        TextView targetValueView = (TextView) rowView.findViewById(R.id.all_results_single_target_value);

        // Both values are shown exactly as stored in the result object.
        sourceValueView.setText(results.get(position).getSourceValue());
        targetValueView.setText(results.get(position).getTargetValue());
        return rowView;
    }
}
