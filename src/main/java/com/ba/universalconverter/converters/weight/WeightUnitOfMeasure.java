/*
 * Models weight units as a common base with one subclass per unit, each fixed by a factor giving
 * how many grams one of that unit weighs. Conversion goes through grams: convert hands both units
 * to WeightUtils.convert, which calls toGram on the source unit and then fromGram on the target.
 * Only the trip out of grams rounds, so each conversion takes one rounding step. Each subclass
 * sets its factor once in its constructor, except GramUOM, which overrides both directions to pass
 * values straight through.
 */
package com.ba.universalconverter.converters.weight;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class WeightUnitOfMeasure extends UnitOfMeasure {

    /**
     * Grams per one unit of this type; it starts at one until a subclass constructor replaces it.
     */
    private BigDecimal factor;

    public WeightUnitOfMeasure() {
        this.factor = BigDecimal.ONE;
    }

    /**
     * The target must be a WeightUnitOfMeasure or the cast throws ClassCastException; blank and
     * non-numeric input are handled inside WeightUtils.convert.
     */
    @Override
    public String convert(Context context, String value, UnitOfMeasure convertTo) throws ApplicationException {
        return WeightUtils.convert(context, value, this, (WeightUnitOfMeasure) convertTo);
    }

    /**
     * Divides grams by the factor, rounding half up to getDecimalPrecision() decimal places, so
     * the result always carries that scale. Example: PoundUOM given 907.18474 grams gives
     * 907.18474 / 453.59237 = 2, padded with zeros to the precision scale.
     */
    public BigDecimal fromGram(BigDecimal val) {
        return val.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
    }

    @Override
    public boolean isValueValid(String value) {
        return ResultFormatter.isNumber(value);
    }

    /**
     * Overrides the base class setter; subclasses call it from their constructors, and a later
     * call replaces the factor.
     */
    @Override
    public void setFactor(BigDecimal factor) {
        this.factor = factor;
    }

    /**
     * Multiplies exactly with no rounding, so 2 in PoundUOM becomes 907.18474 grams.
     */
    public BigDecimal toGram(BigDecimal val) {
        return val.multiply(factor);
    }

    public static class CaratMetrUOM extends WeightUnitOfMeasure {

        public CaratMetrUOM() {
            setFactor(new BigDecimal("0.2"));
        }

    }

    public static class CaratUOM extends WeightUnitOfMeasure {

        public CaratUOM() {
            setFactor(new BigDecimal("0.20519654833333333333"));
        }

    }

    public static class CentalUOM extends WeightUnitOfMeasure {

        public CentalUOM() {
            setFactor(new BigDecimal("45359.237"));
        }

    }

    public static class CentnerUOM extends WeightUnitOfMeasure {

        public CentnerUOM() {
            setFactor(new BigDecimal("100000"));
        }

    }

    public static class DramUOM extends WeightUnitOfMeasure {

        public DramUOM() {
            setFactor(new BigDecimal("1.771845195"));
        }

    }

    public static class DramTroyUOM extends WeightUnitOfMeasure {

        public DramTroyUOM() {
            setFactor(new BigDecimal("3.8879346"));
        }

    }

    /**
     * Keeps the default factor of one but skips the arithmetic both ways, so fromGram returns its
     * input unrounded instead of forcing it to the precision scale.
     */
    public static class GramUOM extends WeightUnitOfMeasure {

        @Override
        public BigDecimal fromGram(BigDecimal val) {
            return val;
        }

        @Override
        public BigDecimal toGram(BigDecimal val) {
            return val;
        }

    }

    public static class GrainUOM extends WeightUnitOfMeasure {

        public GrainUOM() {
            setFactor(new BigDecimal("0.06479891"));
        }

    }

    public static class HundredweightLongUOM extends WeightUnitOfMeasure {

        public HundredweightLongUOM() {
            setFactor(new BigDecimal("50802.34544"));
        }

    }

    /**
     * Takes its factor from the shared UnitConsts prefixes instead of a literal, as do the micro,
     * milli, nano and tonne units below.
     */
    public static class KilogramUOM extends WeightUnitOfMeasure {

        public KilogramUOM() {
            setFactor(UnitConsts.KILO);
        }

    }

    public static class MicrogramUOM extends WeightUnitOfMeasure {

        public MicrogramUOM() {
            setFactor(UnitConsts.MICRO);
        }

    }

    public static class MilligramUOM extends WeightUnitOfMeasure {

        public MilligramUOM() {
            setFactor(UnitConsts.MILLI);
        }

    }

    public static class NanogramUOM extends WeightUnitOfMeasure {

        public NanogramUOM() {
            setFactor(UnitConsts.NANO);
        }

    }

    public static class OunceUOM extends WeightUnitOfMeasure {

        public OunceUOM() {
            setFactor(new BigDecimal("28.349523125"));
        }

    }

    public static class OunceTroyUOM extends WeightUnitOfMeasure {

        public OunceTroyUOM() {
            setFactor(new BigDecimal("31.1034768"));
        }

    }

    public static class PennyweightUOM extends WeightUnitOfMeasure {

        public PennyweightUOM() {
            setFactor(new BigDecimal("1.55517384"));
        }

    }

    public static class PoodUOM extends WeightUnitOfMeasure {

        public PoodUOM() {
            setFactor(new BigDecimal("16380.4964"));
        }

    }

    public static class PoundUOM extends WeightUnitOfMeasure {

        public PoundUOM() {
            setFactor(new BigDecimal("453.59237"));
        }

    }

    public static class PoundTroyUOM extends WeightUnitOfMeasure {

        public PoundTroyUOM() {
            setFactor(new BigDecimal("373.2417216"));
        }

    }

    public static class QuarterUOM extends WeightUnitOfMeasure {

        public QuarterUOM() {
            setFactor(new BigDecimal("12700.58636"));
        }

    }

    public static class StoneUOM extends WeightUnitOfMeasure {

        public StoneUOM() {
            setFactor(new BigDecimal("6350.29318"));
        }

    }

    public static class TonLongUOM extends WeightUnitOfMeasure {

        public TonLongUOM() {
            setFactor(new BigDecimal("1016046.9088"));
        }

    }

    public static class TonneUOM extends WeightUnitOfMeasure {

        public TonneUOM() {
            setFactor(UnitConsts.MEGA);
        }

    }

    public static class TonShortUOM extends WeightUnitOfMeasure {

        public TonShortUOM() {
            setFactor(new BigDecimal("907184.74"));
        }

    }
}
