/*
 * Converts power values between units, using watts as the common base. Each nested subclass only
 * sets a factor (watts per one of its units), and the shared toWatt and fromWatt scale by that
 * factor. convert on a source unit passes the text, itself and the target to PowerUtils.convert.
 * That method parses the text, calls toWatt on the source and fromWatt on the target, then formats
 * the result. Adding a unit means adding a subclass whose constructor calls setFactor.
 */
package com.ba.universalconverter.converters.power;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Base class for all power converters.
 */
public abstract class PowerUnitOfMeasure extends UnitOfMeasure {

    /**
     * Watts per one unit. It defaults to one, so a subclass that never calls setFactor behaves
     * like watts. It must be non-null and nonzero because fromWatt divides by it.
     */
    private BigDecimal factor = BigDecimal.ONE;

    /**
     * Exact multiplication with no rounding, so the result's scale is the sum of both scales; e.g.
     * 2 with factor 746 gives 1492 watts.
     */
    public BigDecimal toWatt(BigDecimal value) {
        return value.multiply(factor);
    }

    /**
     * Only this direction rounds: the quotient is cut to getDecimalPrecision() fractional digits
     * with HALF_UP. A zero factor makes divide throw ArithmeticException.
     */
    public BigDecimal fromWatt(BigDecimal value) {
        return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    /**
     * Static, so it is not chosen per unit; every power unit gets the same lower bound of zero.
     */
    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

/**
 * Accepts whatever ResultFormatter.isNumber accepts; no range is checked here.
 */
@Override
    public boolean isValueValid(String value) {
        return ResultFormatter.isNumber(value);
    }

    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    /**
     * The target must be a PowerUnitOfMeasure, or the cast throws ClassCastException before any
     * conversion starts.
     */
    @Override
	public String convert(Context context, String value, UnitOfMeasure target) throws ApplicationException {
        return PowerUtils.convert(context, value, this, (PowerUnitOfMeasure) target);
    }

    /**
     * Factor one makes this the base unit, so toWatt leaves the digits unchanged and fromWatt only
     * rounds.
     */
    public static class WattUOM extends PowerUnitOfMeasure {
        public WattUOM() {
            setFactor(BigDecimal.ONE);
        }
    }

    public static class KilowattUOM extends PowerUnitOfMeasure {
        public KilowattUOM() {
            setFactor(UnitConsts.KILO);
        }
    }

    public static class MegawattUOM extends PowerUnitOfMeasure {
        public MegawattUOM() {
            setFactor(UnitConsts.MEGA);
        }
    }

    /**
     * Same factor as WattUOM, so converting between the two yields the input value. PowerUtils
     * still runs the multiply and the rounded divide, because the instances differ.
     */
    public static class JoulePerSecondUOM extends PowerUnitOfMeasure {
        public JoulePerSecondUOM() {
            setFactor(BigDecimal.ONE);
        }
    }

    public static class ErgPerSecondUOM extends PowerUnitOfMeasure {
        public ErgPerSecondUOM() {
            // A factor below one makes values grow when converted into this unit: 1 watt becomes 1
            // / 0.0000001 = 10000000 here.
            setFactor(new BigDecimal("0.0000001"));
        }
    }

    public static class BtuPerSecondUOM extends PowerUnitOfMeasure {
        public BtuPerSecondUOM() {
            setFactor(new BigDecimal("1055.055852619992"));
        }
    }

    public static class BtuPerMinuteUOM extends PowerUnitOfMeasure {
        public BtuPerMinuteUOM() {
            setFactor(new BigDecimal("17.5842642103332"));
        }
    }
  
    public static class BtuPerHourUOM extends PowerUnitOfMeasure {
        public BtuPerHourUOM() {
            setFactor(new BigDecimal("0.29307107017222"));
        }
    }

    public static class HorsepowerElectricalUOM extends PowerUnitOfMeasure {
        public HorsepowerElectricalUOM() {
            // Example: 2 of this unit to KilocaloriesPerHourUOM gives 2 × 746 = 1492 watts, then
            // 1492 / 1.163 ≈ 1282.889, rounded to getDecimalPrecision() places.
            setFactor(new BigDecimal("746"));
        }
    }

    public static class HorsepowerMechanicalUOM extends PowerUnitOfMeasure {
        public HorsepowerMechanicalUOM() {
            setFactor(new BigDecimal("745.69987158227022"));
        }
    }

    public static class HorsepowerMetricUOM extends PowerUnitOfMeasure {
        public HorsepowerMetricUOM() {
            setFactor(new BigDecimal("735.49875"));
        }
    }

    public static class HorsepowerBoilerUOM extends PowerUnitOfMeasure {
        public HorsepowerBoilerUOM() {
            setFactor(new BigDecimal("9810.657"));
        }
    }

    public static class CaloriesPerHourUOM extends PowerUnitOfMeasure {
        public CaloriesPerHourUOM() {
            setFactor(new BigDecimal("0.001163"));
        }
    }

    public static class KilocaloriesPerHourUOM extends PowerUnitOfMeasure {
        public KilocaloriesPerHourUOM() {
            setFactor(new BigDecimal("1.163"));
        }
    }

    public static class MegacaloriesPerHourUOM extends PowerUnitOfMeasure {
        public MegacaloriesPerHourUOM() {
            setFactor(new BigDecimal("1163"));
        }
    }

    public static class CaloriesPerSecondUOM extends PowerUnitOfMeasure {
        public CaloriesPerSecondUOM() {
            setFactor(new BigDecimal("4.1868"));
        }
    }

    public static class KilocaloriesPerSecondUOM extends PowerUnitOfMeasure {
        public KilocaloriesPerSecondUOM() {
            setFactor(new BigDecimal("4186.8"));
        }
    }

    public static class MegacaloriesPerSecondUOM extends PowerUnitOfMeasure {
        public MegacaloriesPerSecondUOM() {
            setFactor(new BigDecimal("4186800"));
        }
    }
}
