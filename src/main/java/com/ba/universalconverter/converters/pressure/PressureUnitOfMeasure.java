/*
 * Converts pressure values between units, using the pascal as the common base. Each nested
 * subclass only sets a factor (pascals per one of its units), and the shared toPascal and
 * fromPascal multiply or divide by it. convert on a source unit passes the text, itself and the
 * target to PressureUtils.convert. That method parses the text, calls toPascal on the source and
 * fromPascal on the target, then formats the result. Several subclasses share a factor, so they
 * convert to identical numbers.
 */
package com.ba.universalconverter.converters.pressure;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Base class for all pressure converters.
 */
public abstract class PressureUnitOfMeasure extends UnitOfMeasure {

    /**
     * Pascals per one unit. It defaults to one, so a subclass that never calls setFactor behaves
     * like pascals. It must be non-null and nonzero because fromPascal divides by it.
     */
    private BigDecimal factor = BigDecimal.ONE;

    /**
     * Exact product with no rounding; e.g. 3 of BarUOM gives 3 × 100000 = 300000 pascals.
     */
    public BigDecimal toPascal(BigDecimal value) {
        return value.multiply(factor);
    }

/**
 * The only rounding step: the quotient keeps getDecimalPrecision() fractional digits, rounded
 * HALF_UP. A zero factor makes divide throw ArithmeticException.
 */
public BigDecimal fromPascal(BigDecimal value) {
        return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    /**
     * Static and shared by every pressure unit, so no subclass can give itself another lower
     * bound.
     */
    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    @Override
	public boolean isValueValid(String value) {
        // Only checks that the text is a number as ResultFormatter.isNumber defines it; no range
        // check.
        return ResultFormatter.isNumber(value);
    }

	@Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

	@Override
    public String convert(Context context, String value, UnitOfMeasure target) throws ApplicationException {
        // The target must be a PressureUnitOfMeasure, or the cast throws ClassCastException before
        // parsing.
        return PressureUtils.convert(context, value, this, (PressureUnitOfMeasure) target);
    }

	/**
	 * Factor one makes this the base; NewtonPerSquareMeterUOM uses the same factor, so the two
	 * give equal numbers.
	 */
	public static class PascalUOM extends PressureUnitOfMeasure {
        public PascalUOM() {
            setFactor(BigDecimal.ONE);
        }
    }

    public static class HectopascalUOM extends PressureUnitOfMeasure {
        public HectopascalUOM() {
            setFactor(UnitConsts.HECTO);
        }
    }

    public static class KilopascalUOM extends PressureUnitOfMeasure {
        public KilopascalUOM() {
            setFactor(UnitConsts.KILO);
        }
    }

    public static class MegapascalUOM extends PressureUnitOfMeasure {
        public MegapascalUOM() {
            setFactor(UnitConsts.MEGA);
        }
    }

    public static class BaryeUOM extends PressureUnitOfMeasure {
        public BaryeUOM() {
            // A factor below one makes values grow when converted into this unit: 1 pascal becomes
            // 1 / 0.1 = 10 here.
            setFactor(new BigDecimal("0.1"));
        }
    }

	public static class MillibarUOM extends PressureUnitOfMeasure {
        public MillibarUOM() {
			setFactor(new BigDecimal("100"));
        }
    }

	public static class BarUOM extends PressureUnitOfMeasure {
        public BarUOM() {
			setFactor(new BigDecimal("100000"));
        }
    }

    public static class AtmosphereTechnicalUOM extends PressureUnitOfMeasure {
        public AtmosphereTechnicalUOM() {
            // Same factor as KgPerSquareCentimeterUOM, so converting between these two returns the
            // input value, apart from the rounding in fromPascal.
            setFactor(new BigDecimal("98066.5"));
        }
    }

    public static class AtmosphereUOM extends PressureUnitOfMeasure {
        public AtmosphereUOM() {
            setFactor(new BigDecimal("101325"));
        }
    }

    public static class KgPerSquareMeterUOM extends PressureUnitOfMeasure {
        public KgPerSquareMeterUOM() {
			// Same factor as MillimeterOfWaterUOM below; both give identical results.
			setFactor(new BigDecimal("9.80665"));
        }
    }

    public static class KgPerSquareCentimeterUOM extends PressureUnitOfMeasure {
        public KgPerSquareCentimeterUOM() {
			setFactor(new BigDecimal("98066.5"));
        }
    }

    public static class KgPerSquareMillimeterUOM extends PressureUnitOfMeasure {
        public KgPerSquareMillimeterUOM() {
			setFactor(new BigDecimal("9806650"));
        }
    }

    public static class MeganewtonPerSquareMeterUOM extends PressureUnitOfMeasure {
        public MeganewtonPerSquareMeterUOM() {
            // Equal to NewtonPerSquareMillimeterUOM's factor, so these two convert one-to-one.
            setFactor(new BigDecimal("1000000"));
        }
    }

    public static class KilonewtonPerSquareMeterUOM extends PressureUnitOfMeasure {
        public KilonewtonPerSquareMeterUOM() {
            setFactor(new BigDecimal("1000"));
        }
    }

    public static class NewtonPerSquareMeterUOM extends PressureUnitOfMeasure {
        public NewtonPerSquareMeterUOM() {
            setFactor(BigDecimal.ONE);
        }
    }

    public static class NewtonPerSquareCentimeterUOM extends PressureUnitOfMeasure {
        public NewtonPerSquareCentimeterUOM() {
            setFactor(new BigDecimal("10000"));
        }
    }

    public static class NewtonPerSquareMillimeterUOM extends PressureUnitOfMeasure {
        public NewtonPerSquareMillimeterUOM() {
            setFactor(new BigDecimal("1000000"));
        }
    }

	public static class ThousandPoundsPerSquareInchUOM extends PressureUnitOfMeasure {
        public ThousandPoundsPerSquareInchUOM() {
            // Exactly 1000 times the PoundsPerSquareInchUOM factor, so 1 of this unit converts to
            // 1000 of that one.
            setFactor(new BigDecimal("6894757.296"));
        }
    }

    public static class PoundsPerSquareInchUOM extends PressureUnitOfMeasure {
        public PoundsPerSquareInchUOM() {
            setFactor(new BigDecimal("6894.757296"));
        }
    }

    public static class PoundsPerSquareFootUOM extends PressureUnitOfMeasure {
        public PoundsPerSquareFootUOM() {
            setFactor(new BigDecimal("47.880259"));
        }
    }

    public static class CentimeterOfMercuryUOM extends PressureUnitOfMeasure {
        public CentimeterOfMercuryUOM() {
			// Ten times the MillimeterOfMercuryUOM factor, so 1 of this unit converts to 10 of
			// that one.
			setFactor(new BigDecimal("1333.224"));
        }
    }

    public static class MillimeterOfMercuryUOM extends PressureUnitOfMeasure {
        public MillimeterOfMercuryUOM() {
			setFactor(new BigDecimal("133.3224"));
        }
    }

    public static class MicrometrOfMercuryUOM extends PressureUnitOfMeasure {
        public MicrometrOfMercuryUOM() {
            // Example: 1000 pascals into this unit gives 1000 / 0.1333224 ≈ 7500.6, rounded to
            // getDecimalPrecision() places.
            setFactor(new BigDecimal("0.1333224"));
        }
    }

    public static class FootOfMercuryUOM extends PressureUnitOfMeasure {
        public FootOfMercuryUOM() {
            setFactor(new BigDecimal("40636.66752"));
        }
    }

    public static class InchOfMercuryUOM extends PressureUnitOfMeasure {
        public InchOfMercuryUOM() {
            setFactor(new BigDecimal("3386.38896"));
        }
    }

    public static class MetrOfWaterUOM extends PressureUnitOfMeasure {
        public MetrOfWaterUOM() {
            // The centimeter and millimeter water factors below are this one divided by 100 and
            // 1000.
            setFactor(new BigDecimal("9806.65"));
        }
    }

    public static class CentimeterOfWaterUOM extends PressureUnitOfMeasure {
        public CentimeterOfWaterUOM() {
            setFactor(new BigDecimal("98.0665"));
        }
    }

	public static class MillimeterOfWaterUOM extends PressureUnitOfMeasure {
        public MillimeterOfWaterUOM() {
			setFactor(new BigDecimal("9.80665"));
        }
    }

    public static class FootOfWaterUOM extends PressureUnitOfMeasure {
        public FootOfWaterUOM() {
            setFactor(new BigDecimal("2989.06692"));
        }
    }

    public static class InchOfWaterUOM extends PressureUnitOfMeasure {
        public InchOfWaterUOM() {
            setFactor(new BigDecimal("249.08891"));
        }
    }

	public static class TorrUOM extends PressureUnitOfMeasure {
        public TorrUOM() {
			// Derived rather than written out: 101325 / 760 kept to 20 decimals with HALF_UP gives
			// 133.32236842105263157895. A scale of 20 keeps the multiply in toPascal precise
			// before fromPascal rounds.
			setFactor(new BigDecimal("101325").divide(new BigDecimal("760"), 20, RoundingMode.HALF_UP));
        }
    }
}
