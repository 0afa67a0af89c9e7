/*
 * Converts lengths between units by going through meters: each nested unit's constructor stores
 * how many meters one unit is, toMeter multiplies by that factor and fromMeter divides by the
 * target's. convert casts the target and calls LengthUtils.convert, which returns "" for blank
 * input, raises ApplicationException for non-numbers, runs both steps even when the units match,
 * and replaces any zero result with BigDecimal.ZERO before formatting.
 */
package com.ba.universalconverter.converters.length;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Abstract class of Length units of measure.
 *
 */
public abstract class LengthUOM extends UnitOfMeasure {

    /**
     * Meters per one unit; stays ONE until a constructor or setFactor changes it, so an unset unit
     * behaves as a meter.
     */
    private BigDecimal factor = BigDecimal.ONE;

    @Override
    public String convert(final Context context, final String value, final UnitOfMeasure targetUom)
            throws ApplicationException {
        // Throws ClassCastException if the target is not a LengthUOM.
        return LengthUtils.convert(context, value, this, (LengthUOM) targetUom);
    }

    /**
     * Divides HALF_UP to getDecimalPrecision() decimal places, so a very small result can round to
     * zero; e.g. 3 miles is 3 × 1609.344 = 4828.032 m, and 4828.032 / 4828.032 gives 1 league.
     */
    public BigDecimal fromMeter(final BigDecimal value) {
        // L(met) => L(uom)
        return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    @Override
    public boolean isValueValid(final String value) {
        return ResultFormatter.isNumber(value);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        // Called by each nested constructor; a zero factor would make the division in fromMeter
        // throw ArithmeticException.
        this.factor = factor;
    }

    /**
     * Exact multiplication, so only fromMeter rounds.
     */
    public BigDecimal toMeter(final BigDecimal value) {
        // L(uom) => L(met)
        return value.multiply(factor);
    }

    // ******** //
    // Inner classes for implementation of all Length units of measure:
    // ******** //

    public static class PicometerUOM extends LengthUOM {
        public PicometerUOM() {
            setFactor(UnitConsts.PICO);
        }
    }

    public static class AngstromUOM extends LengthUOM {
        public AngstromUOM() {
            // One angstrom is 10^-10 m, given as a literal rather than a UnitConsts prefix.
            setFactor(new BigDecimal("0.0000000001"));
        }
    }

    public static class NanometerUOM extends LengthUOM {
        public NanometerUOM() {
            setFactor(UnitConsts.NANO);
        }
    }

    public static class MicrometerUOM extends LengthUOM {
        public MicrometerUOM() {
            setFactor(UnitConsts.MICRO);
        }
    }

    public static class MillimeterUOM extends LengthUOM {
        public MillimeterUOM() {
            setFactor(UnitConsts.MILLI);
        }
    }

    public static class CentimeterUOM extends LengthUOM {
        public CentimeterUOM() {
            setFactor(UnitConsts.CENTI);
        }
    }

    public static class DecimeterUOM extends LengthUOM {
        public DecimeterUOM() {
            setFactor(UnitConsts.DECI);
        }
    }

    public static class MeterUOM extends LengthUOM {
        public MeterUOM() {
            setFactor(BigDecimal.ONE);
        }
    }

    public static class DecameterUOM extends LengthUOM {
        public DecameterUOM() {
            setFactor(UnitConsts.DEKA);
        }
    }

    public static class HectometerUOM extends LengthUOM {
        public HectometerUOM() {
            setFactor(UnitConsts.HECTO);
        }
    }

    public static class KilometerUOM extends LengthUOM {
        public KilometerUOM() {
            setFactor(UnitConsts.KILO);
        }
    }

    public static class MileUOM extends LengthUOM {
        public MileUOM() {
            // LeagueUOM's factor is exactly three of these (3 × 1609.344 = 4828.032).
            setFactor(new BigDecimal("1609.344"));
        }
    }

    public static class FurlongUOM extends LengthUOM {
        public FurlongUOM() {
            // Ten chains (10 × 20.1168); ChainUOM is in turn 100 links of 0.201168 m and four rods
            // of 5.0292 m.
            setFactor(new BigDecimal("201.168"));
        }
    }

    public static class ChainUOM extends LengthUOM {
        public ChainUOM() {
            setFactor(new BigDecimal("20.1168"));
        }
    }

    public static class RodUOM extends LengthUOM {
        public RodUOM() {
            setFactor(new BigDecimal("5.0292"));
        }
    }

    public static class YardUOM extends LengthUOM {
        public YardUOM() {
            setFactor(new BigDecimal("0.9144"));
        }
    }

    public static class FootUOM extends LengthUOM {
        public FootUOM() {
            // Twelve inches of 0.0254 m; a hand is four inches (0.1016) and a fathom six feet
            // (1.8288).
            setFactor(new BigDecimal("0.3048"));
        }
    }

    public static class LinkUOM extends LengthUOM {
        public LinkUOM() {
            setFactor(new BigDecimal("0.201168"));
        }
    }

    public static class HandUOM extends LengthUOM {
        public HandUOM() {
            setFactor(new BigDecimal("0.1016"));
        }
    }

    public static class InchUOM extends LengthUOM {
        public InchUOM() {
            setFactor(new BigDecimal("0.0254"));
        }
    }

    public static class ThouUOM extends LengthUOM {
        public ThouUOM() {
            // One thousandth of InchUOM's 0.0254 m.
            setFactor(new BigDecimal("0.0000254"));
        }
    }

    public static class NauticalMileUOM extends LengthUOM {
        public NauticalMileUOM() {
            setFactor(new BigDecimal("1852"));
        }
    }

    public static class CableUOM extends LengthUOM {
        public CableUOM() {
            // A tenth of NauticalMileUOM's 1852 m; NauticalLeagueUOM is three nautical miles
            // (5556).
            setFactor(new BigDecimal("185.2"));
        }
    }

    public static class FathomUOM extends LengthUOM {
        public FathomUOM() {
            setFactor(new BigDecimal("1.8288"));
        }
    }

    public static class LeagueUOM extends LengthUOM {
        public LeagueUOM() {
            setFactor(new BigDecimal("4828.032"));
        }
    }

    public static class NauticalLeagueUOM extends LengthUOM {
        public NauticalLeagueUOM() {
            setFactor(new BigDecimal("5556"));
        }
    }

    public static class HRusVerstUOM extends LengthUOM {
        public HRusVerstUOM() {
            // 500 of HRusSazhenUOM's 2.1336 m; HRusMezhevaiaVerstUOM is twice this.
            setFactor(new BigDecimal("1066.8"));
        }
    }

    public static class HRusMezhevaiaVerstUOM extends LengthUOM {
        public HRusMezhevaiaVerstUOM() {
            setFactor(new BigDecimal("2133.6"));
        }
    }

    public static class HRusKosayaSazhenUOM extends LengthUOM {
        public HRusKosayaSazhenUOM() {
            setFactor(new BigDecimal("2.48"));
        }
    }

    public static class HRusMakhovayaSazhenUOM extends LengthUOM {
        public HRusMakhovayaSazhenUOM() {
            // Ten times HRusSpanUOM's 0.1778 m.
            setFactor(new BigDecimal("1.778"));
        }
    }

    public static class HRusSazhenUOM extends LengthUOM {
        public HRusSazhenUOM() {
            setFactor(new BigDecimal("2.1336"));
        }
    }

    public static class HRusArshinUOM extends LengthUOM {
        public HRusArshinUOM() {
            // One third of HRusSazhenUOM; HRusSpanUOM is a quarter of this and HRusVershokUOM a
            // sixteenth (0.7112 / 16 = 0.04445).
            setFactor(new BigDecimal("0.7112"));
        }
    }

    public static class HRusSpanUOM extends LengthUOM {
        public HRusSpanUOM() {
            setFactor(new BigDecimal("0.1778"));
        }
    }

    public static class HRusVershokUOM extends LengthUOM {
        public HRusVershokUOM() {
            setFactor(new BigDecimal("0.04445"));
        }
    }

    public static class HRusLineUOM extends LengthUOM {
        public HRusLineUOM() {
            // A tenth of InchUOM's 0.0254 m; HRusDotUOM is a tenth of this.
            setFactor(new BigDecimal("0.00254"));
        }
    }

    public static class HRusDotUOM extends LengthUOM {
        public HRusDotUOM() {
            setFactor(new BigDecimal("0.000254"));
        }
    }
}
