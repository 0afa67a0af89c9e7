/*
 * Models SI prefixes as multipliers of a bare base unit and converts a number from one prefix to
 * another through that base. Each nested subclass sets its factor once in its constructor: from
 * UnitConsts for every prefix, and ONE for UnitUOM. convert hands the pair to MetricsUtils, which
 * calls toUnit on the source and fromUnit on the target. Multiplication keeps full precision,
 * while the division in fromUnit rounds half-up to getDecimalPrecision places.
 */
package com.ba.universalconverter.converters.metrics;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class MetricsUOM extends UnitOfMeasure {

    /**
     * How many base units one of this prefix stands for; fromUnit divides by it, so a zero or null
     * factor would make conversions into this unit throw.
     */
    private BigDecimal factor = BigDecimal.ONE;

    @Override
    public boolean isValueValid(String value) {
        return ResultFormatter.isNumber(value);
    }

    @Override
    public String convert(Context context, String value, UnitOfMeasure to) throws ApplicationException {
        // The target must be a MetricsUOM; any other UnitOfMeasure fails the cast with
        // ClassCastException.
        return MetricsUtils.convert(context, value, this, (MetricsUOM) to);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    public BigDecimal toUnit(BigDecimal value) {
        // Exact: BigDecimal multiplication keeps every digit, however large or small the factor.
        return value.multiply(factor);
    }

    public BigDecimal fromUnit(BigDecimal value) {
        // Rounding happens only here, to the target's scale. Example with UnitUOM as both source
        // and target: 7 × 1 = 7, then 7 ÷ 1 = 7 with getDecimalPrecision decimal places. Dividing
        // a small value by a very large factor can round to zero, which MetricsUtils then prints
        // as plain ZERO.
        return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    /**
     * Base of the scale: its factor of one makes toUnit and fromUnit leave the value unchanged
     * apart from rounding.
     */
    public static class UnitUOM extends MetricsUOM {
        public UnitUOM() {
            super();
            setFactor(BigDecimal.ONE);
        }
    }

    public static class YottaUOM extends MetricsUOM {
        public YottaUOM() {
            super();
            setFactor(UnitConsts.YOTTA);
        }
    }

    public static class ZettaUOM extends MetricsUOM {
        public ZettaUOM() {
            super();
            setFactor(UnitConsts.ZETTA);
        }
    }

    public static class ExaUOM extends MetricsUOM {
        public ExaUOM() {
            super();
            setFactor(UnitConsts.EXA);
        }
    }

    public static class PetaUOM extends MetricsUOM {
        public PetaUOM() {
            super();
            setFactor(UnitConsts.PETA);
        }
    }

    public static class TeraUOM extends MetricsUOM {
        public TeraUOM() {
            super();
            setFactor(UnitConsts.TERA);
        }
    }

    public static class GigaUOM extends MetricsUOM {
        public GigaUOM() {
            super();
            setFactor(UnitConsts.GIGA);
        }
    }

    public static class MegaUOM extends MetricsUOM {
        public MegaUOM() {
            super();
            setFactor(UnitConsts.MEGA);
        }
    }

    public static class KiloUOM extends MetricsUOM {
        public KiloUOM() {
            super();
            setFactor(UnitConsts.KILO);
        }
    }

    public static class HectoUOM extends MetricsUOM {
        public HectoUOM() {
            super();
            setFactor(UnitConsts.HECTO);
        }
    }

    public static class DekaUOM extends MetricsUOM {
        public DekaUOM() {
            super();
            setFactor(UnitConsts.DEKA);
        }
    }

    public static class DeciUOM extends MetricsUOM {
        public DeciUOM() {
            super();
            setFactor(UnitConsts.DECI);
        }
    }

    public static class CentiUOM extends MetricsUOM {
        public CentiUOM() {
            super();
            setFactor(UnitConsts.CENTI);
        }
    }

    public static class MilliUOM extends MetricsUOM {
        public MilliUOM() {
            super();
            setFactor(UnitConsts.MILLI);
        }
    }

    public static class MicroUOM extends MetricsUOM {
        public MicroUOM() {
            super();
            setFactor(UnitConsts.MICRO);
        }
    }

    public static class NanoUOM extends MetricsUOM {
        public NanoUOM() {
            super();
            setFactor(UnitConsts.NANO);
        }
    }

    public static class PicoUOM extends MetricsUOM {
        public PicoUOM() {
            super();
            setFactor(UnitConsts.PICO);
        }
    }

    public static class FemtoUOM extends MetricsUOM {
        public FemtoUOM() {
            super();
            setFactor(UnitConsts.FEMTO);
        }
    }

    public static class AttoUOM extends MetricsUOM {
        public AttoUOM() {
            super();
            setFactor(UnitConsts.ATTO);
        }
    }

    public static class ZeptoUOM extends MetricsUOM {
        public ZeptoUOM() {
            super();
            setFactor(UnitConsts.ZEPTO);
        }
    }

    public static class YoctoUOM extends MetricsUOM {
        public YoctoUOM() {
            super();
            setFactor(UnitConsts.YOCTO);
        }
    }
}
