/*
 * Converts numbers between numeral units, including a Roman numeral unit. For the Roman unit it
 * keeps a placeholder and a numeral keyboard in line with the current input. Conversion works as
 * in the other detail fragments, through NumbersUtils.convert, but without a context argument.
 * Unit changes clear the input and reset the placeholder to "I" or "1". After a swap,
 * resetKeyboard re-enables every Roman key. updateKeyboard enables a Roman key only when appending
 * that numeral would still give a valid value.
 */
package com.ba.universalconverter.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ba.universalconverter.R;
import com.ba.universalconverter.converters.numbers.NumbersUnitOfMeasure;
import com.ba.universalconverter.converters.numbers.NumbersUtils;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.model.UnitVO;
import com.ba.universalconverter.services.analytics.AnalyticsManager;

public class NumbersDetailsFragment extends ConverterDetailsBasicFragment {

    @Override
    protected String calculate(Context context, String srcValue) throws ApplicationException {

        // A non-numeral source unit would break the cast below, so it is re-prepared for the
        // category and the result is an empty string.
        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof NumbersUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof NumbersUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        return NumbersUtils.convert(
                srcValue,
                (NumbersUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure(),
                (NumbersUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure()
        );
    }

    @Override
    protected String calculateOpposite(Context context, String srcValue)
            throws ApplicationException {

        if (!(getSourceUnitInfo().getUnitOfMeasure() instanceof NumbersUnitOfMeasure)) {
            prepareInitialSourceUnit(getConverterCategory());
            return "";
        }

        if (!(getTargetUnitInfo().getUnitOfMeasure() instanceof NumbersUnitOfMeasure)) {
            prepareInitialTargetUnit(getConverterCategory());
            return "";
        }

        // Reversed units: the input is read in the target unit and converted into the source unit.
        return NumbersUtils.convert(
                srcValue,
                (NumbersUnitOfMeasure) getTargetUnitInfo().getUnitOfMeasure(),
                (NumbersUnitOfMeasure) getSourceUnitInfo().getUnitOfMeasure()
        );
    }

    @Override
    protected void setCategoryCode(String categoryCode) {
        // Unlike the other detail fragments, the code is written into ConverterDetailsFragment's
        // static CODE field, and this class does not override getCategoryCode.
        ConverterDetailsFragment.CODE = categoryCode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        AnalyticsManager.registerScreen(getActivity(), "NumbersDetails");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the base setup, so a Roman source unit that is already selected gets "I" as
        // its placeholder.
        if (getSourceUnitInfo().getUnitOfMeasure() instanceof NumbersUnitOfMeasure.RomanNumeralUOM) {
            setPlaceholderValue("I");
        }
    }

    @Override
    protected void beforeChangeSourceUnit(UnitVO unitInfo) {
        // Clears the typed value before the unit changes, so input such as "12" is not carried
        // into Roman entry. The placeholder then follows the incoming unit: "I" for Roman, "1" for
        // anything else.
        super.clearSourceValue();
        setPlaceholderValue(
                unitInfo.getUnitOfMeasure() instanceof NumbersUnitOfMeasure.RomanNumeralUOM ? "I" : "1");
    }

    /**
     * Re-enables all seven Roman keys. Only btn_roman_I is null-checked, so the code assumes the
     * other six exist whenever that one does.
     */
    private void resetKeyboard() {

        if (getSourceUnitInfo().getUnitOfMeasure() instanceof NumbersUnitOfMeasure.RomanNumeralUOM
                && getActivity().findViewById(R.id.btn_roman_I) != null) {

            getActivity().findViewById(R.id.btn_roman_I).setEnabled(true);
            getActivity().findViewById(R.id.btn_roman_V).setEnabled(true);
            getActivity().findViewById(R.id.btn_roman_X).setEnabled(true);
            getActivity().findViewById(R.id.btn_roman_L).setEnabled(true);
            getActivity().findViewById(R.id.btn_roman_C).setEnabled(true);
            getActivity().findViewById(R.id.btn_roman_D).setEnabled(true);
            getActivity().findViewById(R.id.btn_roman_M).setEnabled(true);
        }
    }

    @Override
    public void deleteLastCharacter() {
        super.deleteLastCharacter();
    }

    @Override
    public void swapUnits() {
        // The source value is cleared before the swap and the keys are re-enabled after it.
        // Without this, keys disabled for the old value would stay disabled for an empty input.
        super.clearSourceValue(false);
        super.swapUnits();
        resetKeyboard();
    }

    @Override
    public void appendSymbol(String symbol) {
        super.appendSymbol(symbol);
    }

    @Override
    public void updateKeyboard() {

        // Acts only for a Roman source unit whose keyboard is on screen. Each key's enabled state
        // comes from isValueValid applied to the current value plus that numeral. For example,
        // with "IX" typed, the V key is enabled only if isValueValid("IXV") is true.
        if (getSourceUnitInfo().getUnitOfMeasure() instanceof NumbersUnitOfMeasure.RomanNumeralUOM
                && getActivity().findViewById(R.id.btn_roman_I) != null) {

            getActivity().findViewById(R.id.btn_roman_I).setEnabled(
                    getSourceUnitInfo().getUnitOfMeasure().isValueValid(
                            getSourceValue() + "I"
                    )
            );

            getActivity().findViewById(R.id.btn_roman_V).setEnabled(
                    getSourceUnitInfo().getUnitOfMeasure().isValueValid(
                            getSourceValue() + "V"
                    )
            );

            getActivity().findViewById(R.id.btn_roman_X).setEnabled(
                    getSourceUnitInfo().getUnitOfMeasure().isValueValid(
                            getSourceValue() + "X"
                    )
            );

            getActivity().findViewById(R.id.btn_roman_L).setEnabled(
                    getSourceUnitInfo().getUnitOfMeasure().isValueValid(
                            getSourceValue() + "L"
                    )
            );

            getActivity().findViewById(R.id.btn_roman_C).setEnabled(
                    getSourceUnitInfo().getUnitOfMeasure().isValueValid(
                            getSourceValue() + "C"
                    )
            );

            getActivity().findViewById(R.id.btn_roman_D).setEnabled(
                    getSourceUnitInfo().getUnitOfMeasure().isValueValid(
                            getSourceValue() + "D"
                    )
            );

            getActivity().findViewById(R.id.btn_roman_M).setEnabled(
                    getSourceUnitInfo().getUnitOfMeasure().isValueValid(
                            getSourceValue() + "M"
                    )
            );
        }
    }
}
