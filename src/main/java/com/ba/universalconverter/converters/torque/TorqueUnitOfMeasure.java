/*
 * Models torque units as a factor giving newton-meters per one unit, with newton-meter as the
 * pivot. toNewtonMeter multiplies by the factor and fromNewtonMeter divides by it, and
 * TorqueUtils.convert chains the source's toNewtonMeter with the target's fromNewtonMeter. Each
 * nested class fixes its factor once in its constructor through setFactor, and the factor stays at
 * one unless it is changed.
 */
package com.ba.universalconverter.converters.torque;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class TorqueUnitOfMeasure extends UnitOfMeasure {
    private BigDecimal factor = BigDecimal.ONE; // -- newton-meter

    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    public TorqueUnitOfMeasure() {
    }

    @Override
    public String convert(Context context, String value, UnitOfMeasure targetUOM)
            throws ApplicationException {
        // The target is cast to TorqueUnitOfMeasure, so passing any other kind of unit fails with
        // ClassCastException before any conversion starts.
        return TorqueUtils.convert(context,
                value,
                this,
                (TorqueUnitOfMeasure) targetUOM);
    }

    /**
     * Rounds half-up to the scale from getDecimalPrecision; e.g. 9.80665 N·m on MeterKgForceUOM
     * gives 9.80665 / 9.80665 = 1 at that scale. A zero factor would make divide throw
     * ArithmeticException.
     */
    public BigDecimal fromNewtonMeter(BigDecimal source) {
        return source.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    @Override
    public boolean isValueValid(String strValue) {
        return ResultFormatter.isNumber(strValue);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    /**
     * An exact multiply with no rounding, so precision is only lost in fromNewtonMeter; e.g. 2 on
     * FootPoundForceUOM gives 2 × 1.3558179483314004 = 2.7116358966628008.
     */
    public BigDecimal toNewtonMeter(BigDecimal source) {
        return source.multiply(factor);
    }

    /**
     * Each nested unit's factor is how many newton-meters one of that unit equals; the prefixed
     * newton units below take theirs from UnitConsts.
     */
    public static class InchPoundForceUOM extends TorqueUnitOfMeasure {
        public InchPoundForceUOM() {
            setFactor(new BigDecimal("0.1129848290276167"));
        }
    }

    public static class FootPoundalUOM extends TorqueUnitOfMeasure {
        public FootPoundalUOM() {
            setFactor(new BigDecimal("0.0421401100938048"));
        }
    }

    public static class FootPoundForceUOM extends TorqueUnitOfMeasure {
        public FootPoundForceUOM() {
            setFactor(new BigDecimal("1.3558179483314004"));
        }
    }

    public static class CentimeterGramForceUOM extends TorqueUnitOfMeasure {
        public CentimeterGramForceUOM() {
            setFactor(new BigDecimal("0.0000980665"));
        }
    }

    public static class CentimeterKgForceUOM extends TorqueUnitOfMeasure {
        public CentimeterKgForceUOM() {
            setFactor(new BigDecimal("0.0980665"));
        }
    }

    public static class MeterGramForceUOM extends TorqueUnitOfMeasure {
        public MeterGramForceUOM() {
            setFactor(new BigDecimal("0.00980665"));
        }
    }

    public static class MeterKgForceUOM extends TorqueUnitOfMeasure {
        public MeterKgForceUOM() {
            setFactor(new BigDecimal("9.80665"));
        }
    }

    public static class NewtonCentimeterUOM extends TorqueUnitOfMeasure {
        public NewtonCentimeterUOM() {
            setFactor(UnitConsts.CENTI);
        }
    }

    public static class KiloNewtonMeterUOM extends TorqueUnitOfMeasure {
        public KiloNewtonMeterUOM() {
            setFactor(UnitConsts.KILO);
        }
    }

    public static class DecaNewtonMeterUOM extends TorqueUnitOfMeasure {
        public DecaNewtonMeterUOM() {
            setFactor(UnitConsts.DEKA);
        }
    }

    public static class NewtonMeterUOM extends TorqueUnitOfMeasure {
        public NewtonMeterUOM() {
            setFactor(BigDecimal.ONE);
        }
    }
}
