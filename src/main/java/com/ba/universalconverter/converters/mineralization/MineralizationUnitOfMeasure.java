/*
 * Units of dissolved-mineral concentration, each reduced to parts per million through one factor
 * per instance. toPpm multiplies by that factor and fromPpm divides by it, so every conversion
 * passes through ppm. convert hands both units to MineralizationUtils, which calls toPpm on the
 * source and then fromPpm on the target. Each nested subclass only sets its factor in its
 * constructor.
 */
package com.ba.universalconverter.converters.mineralization;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class MineralizationUnitOfMeasure
extends UnitOfMeasure
{

    public static class PpmUOM
    extends MineralizationUnitOfMeasure
    {
        public PpmUOM()
        {
            setFactor(BigDecimal.ONE);
        }
    }

    public static class PptUOM
    extends MineralizationUnitOfMeasure
    {
        public PptUOM()
        {
            setFactor(UnitConsts.KILO);
        }
    }

    public static class MgPerLiterUOM
    extends MineralizationUnitOfMeasure
    {
        public MgPerLiterUOM()
        {
            setFactor(BigDecimal.ONE);
        }
    }

    public static class DegreeHardnessUOM
    extends MineralizationUnitOfMeasure
    {
        public DegreeHardnessUOM()
        {
            // Per toPpm, 2 of this unit is 2 × 17.85 = 35.70 ppm.
            setFactor(new BigDecimal("17.85"));
        }
    }

    public static class FrenchDegreeUOM
    extends MineralizationUnitOfMeasure
    {
        public FrenchDegreeUOM()
        {
            setFactor(new BigDecimal("10"));
        }
    }

    /**
     * Stays ONE when a subclass never calls setFactor, which makes that unit equal to ppm.
     */
    private BigDecimal factor = BigDecimal.ONE;

    public static BigDecimal getMinimumAllowed()
    {
        return BigDecimal.ZERO;
    }

    @Override
    public String convert(final Context context, final String sourceValue, final UnitOfMeasure targetUOM)
    throws ApplicationException
    {
        // The cast throws ClassCastException when the target belongs to another unit family.
        return MineralizationUtils.convert(
                context,
                sourceValue,
                this,
                (MineralizationUnitOfMeasure)targetUOM);
    }

    /**
     * Converts from PPM to this unit of measure.
     *
     * @param ppm are parts per million
     *
     * @return the value converted to this unit of measure based on its factor
     */
    public BigDecimal fromPpm(final BigDecimal ppm)
    {
        // The explicit scale and HALF_UP rounding stop a non-terminating quotient such as 1/3 from
        // throwing ArithmeticException, though a zero factor still throws. Example: 35.70 ppm into
        // FrenchDegreeUOM gives 35.70 / 10 = 3.57, rounded at the scale that getDecimalPrecision
        // returns.
        return ppm.divide(
                this.factor,
                getDecimalPrecision(),
                RoundingMode.HALF_UP);
    }

    @Override
    public boolean isValueValid(String value)
    {
        if (ResultFormatter.isNumber(value))
        {
            BigDecimal ppmValue = this.toPpm(new BigDecimal(value));
            // The limit applies to the ppm equivalent, so it differs per unit: 100000 French
            // degrees is exactly 1,000,000 ppm and passes, while 100001 does not.
            return ppmValue.compareTo(BigDecimal.valueOf(1000000)) <= 0;
        }

        return false;
    }

    @Override
    public void setFactor(final BigDecimal factor)
    {
        this.factor = factor;
    }

    /**
     * Converts from this unit of measure to PPM.
     *
     * @param measuredValue is the value to convert to PPM
     *
     * @return the value converted to PPM
     */
    public BigDecimal toPpm(final BigDecimal measuredValue)
    {
        return measuredValue.multiply(this.factor);
    }
}
