/*
 * Cooking measures convert by way of a base amount: volume units in millilitres and weight units
 * in grams. Each instance holds a factor giving how many base units one of its units is.
 * CookingUtils drives a conversion: it calls toMilliliter or toGram on the source, crosses between
 * volume and weight through a density when needed, then calls fromMilliliter or fromGram on the
 * destination. The nested classes only fix the factor in their constructor and report whether they
 * are volume-based, and isWeightBased is the opposite of that answer. Both convert overrides hand
 * the work to CookingUtils and expect a cooking destination.
 */
package com.ba.universalconverter.converters.cooking;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.converters.UnitOfMeasureWithSubCategory;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Specifies cooking-based measures with a source value and related conversion value to very primary
 * measure (mL or g) and then to destination measure.
 */
public abstract class CookingUnitOfMeasure extends UnitOfMeasureWithSubCategory {

    /**
     * Decides which base the factor is in: true means millilitres, false means grams. CookingUtils
     * picks toMilliliter/fromMilliliter or toGram/fromGram from this answer.
     */
    public abstract boolean isVolumeBased();

    public boolean isWeightBased() {
        return !isVolumeBased();
    }

    /**
     * Base units per one of this unit. It starts at ONE and each nested class replaces it in its
     * constructor, e.g. 15 for a metric tablespoon.
     */
    private BigDecimal factor = BigDecimal.ONE;

    /**
     * Conversion factor for the specific cooking-based measure
     *
     * @param factor Factor to be set to the specific cooking-based measure
     */
    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    /**
     * Multiplies by the factor, e.g. 3 metric teaspoons give 3 × 5 = 15 mL. It does not check
     * isVolumeBased; toGram computes the same product, and the caller chooses between them by unit
     * type.
     */
    public BigDecimal toMilliliter(BigDecimal sourceValue) {
        return sourceValue.multiply(factor);
    }

    public BigDecimal toGram(BigDecimal sourceValue) {
        return sourceValue.multiply(factor);
    }


    public BigDecimal fromMilliliter(BigDecimal sourceValue) {
        // Divides by the factor at getDecimalPrecision() decimal places, rounding HALF_UP, e.g.
        // 200 mL into a 250 mL cup gives 0.8 at that scale. A zero factor would make this division
        // throw ArithmeticException.
        return sourceValue.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    public BigDecimal fromGram(BigDecimal sourceValue) {
        // Same scaled HALF_UP division as fromMilliliter, e.g. 1000 g into pounds is 1000 /
        // 453.59237 rounded to getDecimalPrecision() places.
        return sourceValue.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    /**
     * Returns minimum allowed value for cooking-based measures
     *
     * @return minimum allowed value
     */
    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    /**
     * Accepts only strings that ResultFormatter treats as numbers and whose value is at least
     * getMinimumAllowed(), so "0" passes and "-1" fails. The isNumber check runs first, so new
     * BigDecimal only sees numeric text.
     */
    @Override
    public boolean isValueValid(String value) {
        // do not accept negative number
        if (!ResultFormatter.isNumber(value)) {
            return false;
        }

        return new BigDecimal(value).compareTo(getMinimumAllowed()) >= 0;
    }

    /**
     * Metric teaspoon: 5 mL per unit.
     */
    public static class TeaspoonMetrUnitOfMeasure extends CookingUnitOfMeasure {
        public TeaspoonMetrUnitOfMeasure() {
            this.setFactor(new BigDecimal("5"));
        }

        @Override
        public boolean isVolumeBased() {
            return true;
        }
    }

    public static class TeaspoonImpUnitOfMeasure extends CookingUnitOfMeasure {
        public TeaspoonImpUnitOfMeasure() {
            // 1 Teaspoon = 5.9193880208 Millilitre
            this.setFactor(new BigDecimal("5.9193880208"));
        }

        @Override
        public boolean isVolumeBased() {
            return true;
        }
    }

    public static class TablespoonMetrUnitOfMeasure extends CookingUnitOfMeasure {
        public TablespoonMetrUnitOfMeasure() {
            this.setFactor(new BigDecimal("15"));
        }

        @Override
        public boolean isVolumeBased() {
            return true;
        }
    }

    public static class TablespoonImpUnitOfMeasure extends CookingUnitOfMeasure {
        public TablespoonImpUnitOfMeasure() {
            // 1 Tablespoon = 17.7581640625 Millilitre
            this.setFactor(new BigDecimal("17.7581640625"));
        }

        @Override
        public boolean isVolumeBased() {
            return true;
        }
    }

    public static class FluidOunceUnitOfMeasure extends CookingUnitOfMeasure {
        public FluidOunceUnitOfMeasure() {
            // 1 Fluid Ounce = 28.4130625 Millilitre
            this.setFactor(new BigDecimal("28.4130625"));
        }

        @Override
        public boolean isVolumeBased() {
            return true;
        }
    }

    /**
     * One cup here is 250 mL.
     */
    public static class Cup250MlOfMeasure extends CookingUnitOfMeasure {

        public Cup250MlOfMeasure() {
            this.setFactor(new BigDecimal(250));
        }

        @Override
        public boolean isVolumeBased() {
            return true;
        }
    }

    /**
     * Millilitre is the volume base itself, so its factor is ONE and the amount is unchanged apart
     * from rounding in fromMilliliter.
     */
    public static class MilliliterOfMeasure extends CookingUnitOfMeasure {

        public MilliliterOfMeasure() {
            this.setFactor(BigDecimal.ONE);
        }

        @Override
        public boolean isVolumeBased() {
            return true;
        }
    }

    /**
     * Litre uses the shared KILO constant as its millilitre factor.
     */
    public static class LiterOfMeasure extends CookingUnitOfMeasure {

        public LiterOfMeasure() {
            this.setFactor(UnitConsts.KILO);
        }

        @Override
        public boolean isVolumeBased() {
            return true;
        }
    }

    /**
     * Weight-based, with the factor in grams per troy ounce.
     */
    public static class OunceTroyOfMeasure extends CookingUnitOfMeasure {

        public OunceTroyOfMeasure() {
            this.setFactor(new BigDecimal("31.1034768"));
        }

        @Override
        public boolean isVolumeBased() {
            return false;
        }
    }

    public static class OunceOfMeasure extends CookingUnitOfMeasure {

        public OunceOfMeasure() {
            this.setFactor(new BigDecimal("28.349523125"));
        }

        @Override
        public boolean isVolumeBased() {
            return false;
        }
    }

    public static class PoundOfMeasure extends CookingUnitOfMeasure {

        public PoundOfMeasure() {
            this.setFactor(new BigDecimal("453.59237"));
        }

        @Override
        public boolean isVolumeBased() {
            return false;
        }
    }

    /**
     * Milligram uses the shared MILLI constant as its gram factor.
     */
    public static class MilligramUnitOfMeasure extends CookingUnitOfMeasure {

        public MilligramUnitOfMeasure() {
            this.setFactor(UnitConsts.MILLI);
        }

        @Override
        public boolean isVolumeBased() {
            return false;
        }
    }

    public static class KilogramUnitOfMeasure extends CookingUnitOfMeasure {

        public KilogramUnitOfMeasure() {
            this.setFactor(UnitConsts.KILO);
        }

        @Override
        public boolean isVolumeBased() {
            return false;
        }
    }

    /**
     * Gram is the weight base itself, so its factor is ONE.
     */
    public static class GramUnitOfMeasure extends CookingUnitOfMeasure {

        public GramUnitOfMeasure() {
            this.setFactor(BigDecimal.ONE);
        }

        @Override
        public boolean isVolumeBased() {
            return false;
        }
    }

    /**
     * Passes a null subcategory, so a volume/weight crossing uses density ONE and treats 1 mL as 1
     * g. The cast throws ClassCastException if the destination is not a cooking measure.
     */
    @Override
    public String convert(Context context, String sourceValue, UnitOfMeasure destinationUnitOfMeasure) throws ApplicationException {
        return CookingUtils.convert(context, sourceValue, this, (CookingUnitOfMeasure) destinationUnitOfMeasure, null);
    }

    /**
     * The subcategory selects the density that CookingUtils applies when source and destination
     * differ in type.
     */
    @Override
    public String convert(Context context, String sourceValue, UnitOfMeasure destinationUnitOfMeasure, String subCategory) throws ApplicationException {
        return CookingUtils.convert(context, sourceValue, this, (CookingUnitOfMeasure) destinationUnitOfMeasure, subCategory);
    }

}
