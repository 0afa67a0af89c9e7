/*
 * Converts a cooking amount given as text between two cooking measures and returns it formatted.
 * The source amount is turned into millilitres or grams. Only when source and destination differ
 * in type is it moved to the other base through a per-ingredient density. It is then divided into
 * the destination unit. Densities are grams per millilitre, keyed by subcategory code, and unknown
 * or null codes use ONE.
 */
package com.ba.universalconverter.converters.cooking;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.ApplicationException;
import com.ba.universalconverter.i18n.MsgConsts;
import com.ba.universalconverter.support.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Converts units based on complex rules.
 */
public class CookingUtils {

    /**
     * Grams per millilitre for each ingredient: milliliterToGram multiplies by these and
     * gramToMilliliter divides by them.
     */
    private static final BigDecimal WATER_DENCITY = new BigDecimal("0.9977");
    private static final BigDecimal BUTTER_DENCITY = new BigDecimal("0.911");
    private static final BigDecimal FLOUR_DENCITY = new BigDecimal("0.550");
    private static final BigDecimal HONEY_DENCITY = new BigDecimal("1.36");
    private static final BigDecimal OLIVEOIL_DENCITY = new BigDecimal("0.918");
    private static final BigDecimal SALT_DENCITY = new BigDecimal("2.16");
    private static final BigDecimal SUGAR_DENCITY = new BigDecimal("0.95");
    private static final BigDecimal COFFEE_INSTANT_DENCITY = new BigDecimal("0.23");
    private static final BigDecimal COFFEE_GROUND_DENCITY = new BigDecimal("0.38");


    /**
     * Matches exact, case-sensitive codes. Any other code, including null, yields ONE, so the
     * crossing leaves the number unchanged.
     */
    private static BigDecimal getDensity(String subCategoryCode) {
        if ("water".equals(subCategoryCode)) return WATER_DENCITY;
        else if ("flour".equals(subCategoryCode)) return FLOUR_DENCITY;
        else if ("butter".equals(subCategoryCode)) return BUTTER_DENCITY;
        else if ("honey".equals(subCategoryCode)) return HONEY_DENCITY;
        else if ("oliveOil".equals(subCategoryCode)) return OLIVEOIL_DENCITY;
        else if ("salt".equals(subCategoryCode)) return SALT_DENCITY;
        else if ("sugar".equals(subCategoryCode)) return SUGAR_DENCITY;
        else if ("coffeeInstant".equals(subCategoryCode)) return COFFEE_INSTANT_DENCITY;
        else if ("coffeeGround".equals(subCategoryCode)) return COFFEE_GROUND_DENCITY;
        else return BigDecimal.ONE;
    }

    /**
     * Convert source value from source unit of measure to destination unit of measure.
     *
     * @param context               Android context
     * @param sourceValue           non-negative value represented as String.
     * @param srcCookingUnit        Unit of measure for source value.
     * @param dstUnitCooking        Unit of measure for destination value.
     * @param subCategoryCode subcategory code is taken into account to correct calculate value
     * @return formatted converted value represented as String.
     */
    public static String convert(Context context, String sourceValue, CookingUnitOfMeasure srcCookingUnit, CookingUnitOfMeasure dstUnitCooking, String subCategoryCode) throws ApplicationException {
        // Blank input gives an empty result instead of an error, so an empty field shows nothing.
        if (StringUtils.isBlank(sourceValue)) {
            return "";
        }

        // Checked before parsing, so bad text surfaces as an ApplicationException carrying
        // COM_NON_NUMBER_VALUE.
        if (!ResultFormatter.isNumber(sourceValue)) {
            throw new ApplicationException(MsgConsts.COM_NON_NUMBER_VALUE);
        }

        BigDecimal sourceValueNumber = new BigDecimal(sourceValue);

        // Reference comparison: only the very same instance skips the math and returns the parsed
        // input. Two different instances of one class are still converted.
        if (srcCookingUnit != dstUnitCooking) {
            BigDecimal ret = null;
            if (srcCookingUnit.isVolumeBased()) {
                ret = srcCookingUnit.toMilliliter(sourceValueNumber);
            } else {
                ret = srcCookingUnit.toGram(sourceValueNumber);
            }
            // Example, 2 metric teaspoons to grams of water: toMilliliter gives 10,
            // milliliterToGram gives 10 × 0.9977 = 9.9770, and GramUnitOfMeasure.fromGram divides
            // by ONE at the destination's precision.
            if (!isSameType(srcCookingUnit, dstUnitCooking)) {
                if (srcCookingUnit.isVolumeBased()) {
                    ret = milliliterToGram(ret, subCategoryCode);
                } else {
                    // This division uses the source unit's precision. For example, 110 g of flour
                    // gives 110 / 0.550 = 200 mL, which a 250 mL cup then turns into 0.8.
                    ret = gramToMilliliter(ret, subCategoryCode, srcCookingUnit.getDecimalPrecision());
                }
            }
            if (dstUnitCooking.isVolumeBased()) {
                sourceValueNumber = dstUnitCooking.fromMilliliter(ret);
            } else {
                sourceValueNumber = dstUnitCooking.fromGram(ret);
            }

        }

        // Swaps any zero with a scale, such as 0.0000 from a scaled division, for plain ZERO, so
        // the formatter gets one form of zero.
        if (BigDecimal.ZERO.compareTo(sourceValueNumber) == 0) {
            sourceValueNumber = BigDecimal.ZERO;
        }

        return ResultFormatter.getConvertedValueAsString(context, sourceValueNumber);

    }

    private static BigDecimal milliliterToGram(BigDecimal src, String subCategoryCode) {
        return src.multiply(getDensity(subCategoryCode));
    }

    private static BigDecimal gramToMilliliter(BigDecimal src, String subCategoryCode, int decimalPrecision) {
        // Rounds HALF_UP at the given scale. Every density returned by getDensity is non-zero, so
        // this division cannot divide by zero.
        return src.divide(getDensity(subCategoryCode), decimalPrecision, RoundingMode.HALF_UP);
    }

    /**
     * True when both units share a base. Since no unit shown overrides isWeightBased, this amounts
     * to both isVolumeBased results being equal.
     */
    private static boolean isSameType(CookingUnitOfMeasure srcCookingUnit, CookingUnitOfMeasure dstUnitCooking) {
        return (srcCookingUnit.isVolumeBased() && dstUnitCooking.isVolumeBased()) ||
                (srcCookingUnit.isWeightBased() && dstUnitCooking.isWeightBased());
    }
}
