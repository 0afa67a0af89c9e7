/*
 * Converts a typed speed or pace between two SpeedUnitOfMeasure units. The value is parsed and
 * moved to the source kind's base, meters per hour or hours per meter. When the source and
 * destination kinds differ, it is inverted as 1/x. It is then taken out of the destination's base
 * and formatted by ResultFormatter. A blank input yields an empty string, and a non-numeric one
 * throws ApplicationException.
 */
package com.ba.universalconverter.converters.speed;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SpeedUtils {

    public static String convert(Context ctx, String val, SpeedUnitOfMeasure srcUom, SpeedUnitOfMeasure destUom) throws ApplicationException {
        BigDecimal resultVal, value;
        if (StringUtils.isBlank(val)) {
            return "";
        }
        if (!ResultFormatter.isNumber(val)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }
        value = new BigDecimal(val);

        // convert to hour/meter or meter/hour, inverting when source and target kinds differ
        resultVal = value;
        // Compares references, so the same unit instance skips the conversion and only formats the
        // parsed value.
        if (srcUom != destUom) {
            if (srcUom.isTimePerDistance()) {
                resultVal = srcUom.toHourPerMeter(resultVal);
            } else {
                resultVal = srcUom.toMeterPerHour(resultVal);
            }

            // An early exit on zero keeps the inversion below from dividing by zero; for example,
            // 0 km/h to minutes per kilometre prints zero.
            if (BigDecimal.ZERO.compareTo(resultVal) == 0) {
                return ResultFormatter.getConvertedValueAsString(ctx, BigDecimal.ZERO);
            }

            if (srcUom.isTimePerDistance() != destUom.isTimePerDistance()) {
                if (BigDecimal.ZERO.compareTo(resultVal) == 0) {
                    return ResultFormatter.getConvertedValueAsString(ctx, BigDecimal.ZERO);
                }
                // Inverts between the two bases at 30 digits, half-up: 10 knots becomes 18520 m/h,
                // then 1/18520 ≈ 0.000053996 hours per meter, which fromHourPerMeter then scales
                // for the target.
                resultVal = BigDecimal.ONE.divide(resultVal, 30, RoundingMode.HALF_UP);
            }

            if (destUom.isTimePerDistance()) {
                resultVal = destUom.fromHourPerMeter(resultVal);
            } else {
                resultVal = destUom.fromMeterPerHour(resultVal);
            }
        }

        // compareTo ignores scale, so a result such as 0.000 is normalised to plain ZERO before
        // formatting.
        if (BigDecimal.ZERO.compareTo(resultVal) == 0) {
            resultVal = BigDecimal.ZERO;
        }
        return ResultFormatter.getConvertedValueAsString(ctx, resultVal);
    }

}
