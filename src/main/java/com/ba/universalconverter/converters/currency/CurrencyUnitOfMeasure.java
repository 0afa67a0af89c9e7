/*
 * A currency unit whose conversions are delegated to CurrencyService. toRefRate and fromRefRate
 * move an amount into and out of a common reference currency, dividing or multiplying by this
 * unit's rate.
 */
package com.ba.universalconverter.converters.currency;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CurrencyUnitOfMeasure extends UnitOfMeasure {

    private String currencyId;

    @Override
    public String convert(Context context, String value, UnitOfMeasure convertTo) throws ApplicationException {
        // The cast requires the target unit to be a CurrencyUnitOfMeasure as well; any other
        // UnitOfMeasure raises ClassCastException.
        return CurrencyService.getInstance().convert(context, value, this, (CurrencyUnitOfMeasure) convertTo);
    }

    public BigDecimal fromRefRate(BigDecimal valueToConvert, BigDecimal rate) {
        return valueToConvert.multiply(rate);
    }

    public String getCurrencyId() {
        return currencyId;
    }

    @Override
    public boolean isValueValid(String value) {
        return ResultFormatter.isNumber(value);
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }

    public BigDecimal toRefRate(BigDecimal valueToConvert, BigDecimal rate) {
        // Division rounds half-up to this unit's decimal precision, while the multiplication in
        // fromRefRate is exact. Example with precision 2: 100 at rate 1.25 gives 80.00.
        return valueToConvert.divide(rate, getDecimalPrecision(), RoundingMode.HALF_UP);
    }
}
