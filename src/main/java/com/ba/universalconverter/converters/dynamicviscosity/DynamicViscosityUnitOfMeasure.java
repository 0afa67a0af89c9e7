/*
 * Models dynamic viscosity units as objects that each hold one factor linking the unit to
 * pascal-seconds. A conversion goes through DynamicViscosityUtils, which multiplies by the source
 * unit's factor in toPascalSecond and then divides by the target unit's factor in
 * fromPascalSecond. Only that division rounds, HALF_UP to getDecimalPrecision() places. Each
 * nested subclass sets its factor in its constructor, after the base constructor has set it to
 * ONE.
 */
package com.ba.universalconverter.converters.dynamicviscosity;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Dynamic viscosity unit of measure
 * <p/>
 * General formula for conversion:      result = (value * from_factor) / to_factor
 * <p/>
 */
public abstract class DynamicViscosityUnitOfMeasure extends UnitOfMeasure {
    /**
     * Pascal-seconds per one of this unit; fromPascalSecond divides by it, and BigDecimal.divide
     * throws ArithmeticException on a zero divisor.
     */
    private BigDecimal factor;
    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }
    public DynamicViscosityUnitOfMeasure() {
        super();
        factor = BigDecimal.ONE;
    }
    @Override
    public String convert(Context context, String val, UnitOfMeasure targetUom) throws ApplicationException {
        // The target must be another dynamic viscosity unit; any other UnitOfMeasure subclass
        // makes this cast throw ClassCastException before conversion starts.
        return DynamicViscosityUtils.convert(context, val, this, (DynamicViscosityUnitOfMeasure) targetUom);
    }
    public BigDecimal fromPascalSecond(BigDecimal val) {
        // The explicit scale and rounding mode stop non-terminating quotients from throwing; e.g.
        // 1 Pa·s to poise gives 1 / 0.1 = 10 at getDecimalPrecision() places.
        return val.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }
    @Override
    public boolean isValueValid(String val) {
        return ResultFormatter.isNumber(val);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }
    public BigDecimal toPascalSecond(BigDecimal val) {
        // Exact multiply with no rounding, so precision is lost only in fromPascalSecond.
        return val.multiply(factor);
    }

    public static class PascalSecondUOM extends DynamicViscosityUnitOfMeasure {
        public PascalSecondUOM() {
            super();
            //Pa * s = N * s / m^2. Basic SI measurement
            setFactor(BigDecimal.ONE);
        }
    }
    public static class PoiseUOM extends DynamicViscosityUnitOfMeasure {
        public PoiseUOM() {
            super();
            // For example, 15 P times 0.1 gives 1.5 Pa·s.
            setFactor(new BigDecimal("0.1"));
        }
    }
    public static class PoundPerFootHourUOM extends DynamicViscosityUnitOfMeasure {
        public PoundPerFootHourUOM() {
            super();
            setFactor(new BigDecimal("0.0004133789"));
        }
    }
    public static class PoundPerFootSecondUOM extends DynamicViscosityUnitOfMeasure {
        public PoundPerFootSecondUOM() {
            super();
            // Example: 2 lb/(ft·s) becomes 2 × 1.48816394 = 2.97632788 Pa·s.
            setFactor(new BigDecimal("1.48816394"));
        }
    }
    public static class PoundForceSecondPerSqFootUOM extends DynamicViscosityUnitOfMeasure {
        public PoundForceSecondPerSqFootUOM() {
            super();
            // For example, 2 lbf·s/ft² times 47.880259 gives 95.760518 Pa·s.
            setFactor(new BigDecimal("47.880259"));
        }
    }
    public static class PoundForceSecondPerSqInchUOM extends DynamicViscosityUnitOfMeasure {
        public PoundForceSecondPerSqInchUOM() {
            super();
            setFactor(new BigDecimal("6894.757296"));
        }
    }
}
