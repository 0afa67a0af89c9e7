/*
 * Converts amounts between two currencies for the shared converter-details screen, handing each
 * conversion to the CurrencyService singleton. Both directions first check that the source and
 * target units are currency units and reset them otherwise, and the legend builder reuses those
 * two methods with an input of 1. Opening the screen asks the service to refresh rates if needed
 * and, once the view exists, warns by toast when no currencies are available.
 */
package com.ba.universalconverter.frontend.currency;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ba.universalconverter.R;
import com.ba.universalconverter.support.PreferenceUtils;
import com.ba.universalconverter.converters.currency.CurrencyService;
import com.ba.universalconverter.converters.currency.CurrencyUnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.frontend.ConverterDetailsBasicFragment;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class CurrencyDetailsFragment extends ConverterDetailsBasicFragment {

    private static final String DEFAULT_VALUE_FOR_LEGEND = "1";

    /**
     * Static, so every instance of this fragment shares one code and the last setCategoryCode call
     * wins.
     */
    private static String CODE;

    @Override
    protected String calculate(Context context, String inputValue) throws ApplicationException {

        // A unit left from another category, or null (instanceof is false for null), is replaced
        // by the category's initial unit and nothing is converted this call; if the source fails,
        // the target is only checked on the next call.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof CurrencyUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof CurrencyUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Both casts hold after the checks above; converts source to target.
        return CurrencyService.getInstance().convert(
                context,
                inputValue,
                (CurrencyUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (CurrencyUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure());
    }

    @Override
    protected String calculateOpposite(Context context, String inputValue) throws ApplicationException {
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof CurrencyUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof CurrencyUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Same guards as calculate, but the units are swapped so this converts target back to
        // source.
        return CurrencyService.getInstance().convert(
                context,
                inputValue,
                (CurrencyUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (CurrencyUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure());
    }

    @Override
    public String getCategoryCode() {
        return CODE;
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {
        AnalyticsManager.registerScreen(getActivity(), "CurrencyDetails");
        CurrencyService.getInstance().refreshCurrenciesIfRequired(
                getActivity().getApplicationContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!CurrencyService.isCurrenciesAvailable(getActivity().getApplicationContext())) {
            // show toast that currencies are not available
            PreferenceUtils.showToastById(getActivity().getApplicationContext(),
                    R.string.msg_currencies_not_available);
        }
    }

    @Override
    protected void setCategoryCode(String code) {
        CODE = code;
    }

    @Override
    public void setDefaultConversionLegend() {
        // Looked up on the host activity, not on this fragment's view, so a layout without these
        // ids gives null here.
        TextView legendLine1 = (TextView) getActivity().findViewById(R.id.legend_line1);
        TextView legendLine2 = (TextView) getActivity().findViewById(R.id.legend_line2);

        if (isSourceAndTargetUnitsSame()) {
            legendLine1.setText("");
            legendLine2.setText("");
            return;
        }

        String calculatedValue;
        // On an error the method returns before touching either line, so the old legend stays.
        try {
            calculatedValue = calculate(getActivity().getApplicationContext(),
                    DEFAULT_VALUE_FOR_LEGEND);
        }
        catch (ApplicationException ae) {
            // do not update legend if error occurs
            return;
        }

        // For example, source symbol A, target B and result 0.92 give 1 A = 0.92 B; an empty
        // result from the unit-reset guards is shown as is.
        legendLine1.setText(DEFAULT_VALUE_FOR_LEGEND + " "
                        + getSourceUnitInfo().getDisplayedSymbol(getActivity().getApplicationContext())
                        + " = " + calculatedValue + " "
                        + getTargetUnitInfo().getDisplayedSymbol(getActivity().getApplicationContext())
        );

        // Plain string comparison: only an exact result of 1 hides the reverse line, so 1.00 would
        // still show it.
        if (!DEFAULT_VALUE_FOR_LEGEND.equals(calculatedValue)) {

            String calculatedValueOpposite;
            try {
                calculatedValueOpposite = calculateOpposite(getActivity().getApplicationContext(),
                        DEFAULT_VALUE_FOR_LEGEND);
            }
            catch (ApplicationException ae) {
                // do not update legend if error occurs
                return;
            }

            legendLine2.setText(DEFAULT_VALUE_FOR_LEGEND + " "
                            + getTargetUnitInfo().getDisplayedSymbol(getActivity().getApplicationContext())
                            + " = " + calculatedValueOpposite + " "
                            + getSourceUnitInfo().getDisplayedSymbol(getActivity().getApplicationContext())
            );
        }
        else {
            legendLine2.setText("");
        }
    }
}
