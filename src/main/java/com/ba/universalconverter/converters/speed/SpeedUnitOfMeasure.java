/*
 * Describes speed units by one factor relative to meters per hour, and marks pace units, which
 * give time per distance, with timePerDistance. Speed units multiply by the factor to reach meters
 * per hour and divide by it to leave. Pace units work the other way against hours per meter: they
 * divide to reach that base and multiply to leave it. SpeedUtils.convert picks the direction from
 * the flag and inverts the value when source and target kinds differ. Each pace unit copies the
 * factor of its matching speed unit by building that unit in its constructor.
 */
package com.ba.universalconverter.converters.speed;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class SpeedUnitOfMeasure extends UnitOfMeasure {

  public static class CentimeterPerHourUOM extends SpeedUnitOfMeasure {

    public CentimeterPerHourUOM() {
      // Per-hour units take the length constant alone as the factor, because the base already
      // counts per hour.
      setFactor(UnitConsts.METER_IN_CM);
    }
  }

  public static class CentimeterPerMinUOM extends SpeedUnitOfMeasure {

    public CentimeterPerMinUOM() {
      // The per-minute variant multiplies the length constant by MIN_IN_HOUR, because a distance
      // covered each minute is covered that many times in an hour; per-second variants use
      // SEC_IN_HOUR the same way.
      setFactor(UnitConsts.METER_IN_CM.multiply(UnitConsts.MIN_IN_HOUR));
    }
  }

  public static class CentimeterPerSecUOM extends SpeedUnitOfMeasure {

    public CentimeterPerSecUOM() {
      setFactor(UnitConsts.METER_IN_CM.multiply(UnitConsts.SEC_IN_HOUR));
    }
  }

  public static class FootPerHourUOM extends SpeedUnitOfMeasure {

    public FootPerHourUOM() {
      setFactor(UnitConsts.METER_IN_FOOT);
    }
  }

  public static class FootPerMinUOM extends SpeedUnitOfMeasure {

    public FootPerMinUOM() {
      setFactor(UnitConsts.METER_IN_FOOT.multiply(UnitConsts.MIN_IN_HOUR));
    }
  }

  public static class FootPerSecUOM extends SpeedUnitOfMeasure {

    public FootPerSecUOM() {
      setFactor(UnitConsts.METER_IN_FOOT.multiply(UnitConsts.SEC_IN_HOUR));
    }
  }

  public static class HourPerFootUOM extends SpeedUnitOfMeasure {

    public HourPerFootUOM() {
      // Builds a FootPerHourUOM only to read its factor, so both units share one constant; the
      // flag makes toHourPerMeter divide by it instead of multiplying.
      setFactor(new SpeedUnitOfMeasure.FootPerHourUOM().getFactor());
      setTimePerDistance(true);
    }
  }

  public static class HourPerKilometerUOM extends SpeedUnitOfMeasure {

    public HourPerKilometerUOM() {
      setFactor(new SpeedUnitOfMeasure.KilometerPerHourUOM().getFactor());
      setTimePerDistance(true);
    }
  }

  public static class HourPerMeterUOM extends SpeedUnitOfMeasure {

    public HourPerMeterUOM() {
      // The pace base: a factor of ONE leaves hours per meter unchanged in both directions.
      setFactor(BigDecimal.ONE);
      setTimePerDistance(true);
    }
  }

  public static class HourPerMileUOM extends SpeedUnitOfMeasure {

    public HourPerMileUOM() {
      setFactor(new SpeedUnitOfMeasure.MilePerHourUOM().getFactor());
      setTimePerDistance(true);
    }
  }

  public static class InchPerHourUOM extends SpeedUnitOfMeasure {

    public InchPerHourUOM() {
      setFactor(UnitConsts.METER_IN_INCH);
    }
  }

  public static class InchPerMinUOM extends SpeedUnitOfMeasure {

    public InchPerMinUOM() {
      setFactor(UnitConsts.METER_IN_INCH.multiply(UnitConsts.MIN_IN_HOUR));
    }
  }

  public static class InchPerSecUOM extends SpeedUnitOfMeasure {

    public InchPerSecUOM() {
      setFactor(UnitConsts.METER_IN_INCH.multiply(UnitConsts.SEC_IN_HOUR));
    }
  }

  public static class KilometerPerHourUOM extends SpeedUnitOfMeasure {

    public KilometerPerHourUOM() {
      setFactor(UnitConsts.METER_IN_KM);
    }
  }

  public static class KilometerPerMinUOM extends SpeedUnitOfMeasure {

    public KilometerPerMinUOM() {
      setFactor(UnitConsts.METER_IN_KM.multiply(UnitConsts.MIN_IN_HOUR));
    }
  }

  public static class KilometerPerSecUOM extends SpeedUnitOfMeasure {

    public KilometerPerSecUOM() {
      setFactor(UnitConsts.METER_IN_KM.multiply(UnitConsts.SEC_IN_HOUR));
    }
  }

  public static class KnotUOM extends SpeedUnitOfMeasure {

    public KnotUOM() {
      // Example: 10 knots × 1852 = 18520 meters per hour, and fromMeterPerHour turns 18520 back
      // into 10.
      setFactor(new BigDecimal("1852"));
    }
  }

  public static class LightSpeedUOM extends SpeedUnitOfMeasure {

    public LightSpeedUOM() {
      // Example: 0.5 of this unit × 1079252848800 = 539626424400 meters per hour.
      setFactor(new BigDecimal("1079252848800"));
    }
  }

  /**
   * Has no constructor and keeps the default factor ONE, which makes it the speed base.
   */
  public static class MeterPerHourUOM extends SpeedUnitOfMeasure {
  }

  public static class MeterPerMinUOM extends SpeedUnitOfMeasure {

    public MeterPerMinUOM() {
      // The meter is the base length, so the factor is just the number of minutes per hour.
      setFactor(UnitConsts.MIN_IN_HOUR);
    }
  }

  public static class MeterPerSecUOM extends SpeedUnitOfMeasure {

    public MeterPerSecUOM() {
      setFactor(UnitConsts.SEC_IN_HOUR);
    }
  }

  public static class MilePerHourUOM extends SpeedUnitOfMeasure {

    public MilePerHourUOM() {
      setFactor(UnitConsts.METER_IN_MILE);
    }
  }

  public static class MilePerMinUOM extends SpeedUnitOfMeasure {

    public MilePerMinUOM() {
      setFactor(UnitConsts.METER_IN_MILE.multiply(UnitConsts.MIN_IN_HOUR));
    }
  }

  public static class MilePerSecUOM extends SpeedUnitOfMeasure {

    public MilePerSecUOM() {
      setFactor(UnitConsts.METER_IN_MILE.multiply(UnitConsts.SEC_IN_HOUR));
    }
  }

  public static class MillimeterPerHourUOM extends SpeedUnitOfMeasure {

    public MillimeterPerHourUOM() {
      setFactor(UnitConsts.METER_IN_MM);
    }
  }

  public static class MillimeterPerMinUOM extends SpeedUnitOfMeasure {

    public MillimeterPerMinUOM() {
      setFactor(UnitConsts.METER_IN_MM.multiply(UnitConsts.MIN_IN_HOUR));
    }
  }

  public static class MillimeterPerSecUOM extends SpeedUnitOfMeasure {

    public MillimeterPerSecUOM() {
      setFactor(UnitConsts.METER_IN_MM.multiply(UnitConsts.SEC_IN_HOUR));
    }
  }

  public static class MinPerFootUOM extends SpeedUnitOfMeasure {

    public MinPerFootUOM() {
      setFactor(new SpeedUnitOfMeasure.FootPerMinUOM().getFactor());
      setTimePerDistance(true);
    }
  }

  public static class MinPerKilometerUOM extends SpeedUnitOfMeasure {

    public MinPerKilometerUOM() {
      setFactor(new SpeedUnitOfMeasure.KilometerPerMinUOM().getFactor());
      setTimePerDistance(true);
    }
  }

  public static class MinPerMeterUOM extends SpeedUnitOfMeasure {

    public MinPerMeterUOM() {
      setFactor(new SpeedUnitOfMeasure.MeterPerMinUOM().getFactor());
      setTimePerDistance(true);
    }
  }

  public static class MinPerMileUOM extends SpeedUnitOfMeasure {

    public MinPerMileUOM() {
      setFactor(new SpeedUnitOfMeasure.MilePerMinUOM().getFactor());
      setTimePerDistance(true);
    }
  }

  public static class SecondPerFootUOM extends SpeedUnitOfMeasure {

    public SecondPerFootUOM() {
      setFactor(new SpeedUnitOfMeasure.FootPerSecUOM().getFactor());
      setTimePerDistance(true);
    }
  }

  public static class SecondPerKilometerUOM extends SpeedUnitOfMeasure {

    public SecondPerKilometerUOM() {
      setFactor(new SpeedUnitOfMeasure.KilometerPerSecUOM().getFactor());
      setTimePerDistance(true);
    }
  }

  public static class SecondPerMeterUOM extends SpeedUnitOfMeasure {

    public SecondPerMeterUOM() {
      setFactor(new SpeedUnitOfMeasure.MeterPerSecUOM().getFactor());
      setTimePerDistance(true);
    }
  }

  public static class SecondPerMileUOM extends SpeedUnitOfMeasure {

    public SecondPerMileUOM() {
      setFactor(new SpeedUnitOfMeasure.MilePerSecUOM().getFactor());
      setTimePerDistance(true);
    }
  }

  public static class SoundSpeedInAirUOM extends SpeedUnitOfMeasure {

    public SoundSpeedInAirUOM() {
      // Multiplies a speed in meters per second by SEC_IN_HOUR to express it per hour; the steel
      // and water units below follow the same form.
      setFactor(UnitConsts.SEC_IN_HOUR.multiply(new BigDecimal("340.29")));
    }
  }

  public static class SoundSpeedInSteelUOM extends SpeedUnitOfMeasure {

    public SoundSpeedInSteelUOM() {
      setFactor(UnitConsts.SEC_IN_HOUR.multiply(new BigDecimal("5960")));
    }
  }

  public static class SoundSpeedInWaterUOM extends SpeedUnitOfMeasure {

    public SoundSpeedInWaterUOM() {
      setFactor(UnitConsts.SEC_IN_HOUR.multiply(new BigDecimal("1482")));
    }
  }

  /**
   * Zero is the smallest value allowed for any speed unit.
   */
  public static BigDecimal getMinimumAllowed() {
    return BigDecimal.ZERO;
  }

  /**
   * False for distance-per-time units; only pace constructors set it, and SpeedUtils reads it to
   * choose the base and the inversion.
   */
  private boolean timePerDistance = false;

  /**
   * Meters per hour in one speed unit; a pace unit holds its matching speed unit's factor and uses
   * it in reverse.
   */
  private BigDecimal factor = BigDecimal.ONE;

  @Override
  public String convert(Context ctx, String value, UnitOfMeasure destUom)
      throws ApplicationException {
    return SpeedUtils.convert(ctx, value, this, (SpeedUnitOfMeasure)destUom);
  }

  /**
   * Pace units leave the hours-per-meter base by multiplying, because more meters per unit means
   * more hours per unit; for HourPerMeterUOM, 0.5 stays 0.5.
   */
  public BigDecimal fromHourPerMeter(BigDecimal value) {
    return value.multiply(factor);
  }

  public BigDecimal fromMeterPerHour(BigDecimal value) {
    // Divides with half-up rounding; for the knot, 18520 m/h / 1852 = 10.
    return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
  }

  /**
   * Exposed so pace constructors can copy the factor of their speed counterpart.
   */
  public BigDecimal getFactor() {
    return factor;
  }

  public boolean isTimePerDistance() {
    return timePerDistance;
  }

  @Override
  public boolean isValueValid(String str) {
    return ResultFormatter.isNumber(str);
  }

  @Override
  public final void setFactor(BigDecimal value) {
    factor = value;
  }

  public void setTimePerDistance(boolean timePerDistance) {
    this.timePerDistance = timePerDistance;
  }

  public BigDecimal toHourPerMeter(BigDecimal value) {
    // Divides with half-up rounding to getDecimalPrecision() digits; a zero factor would throw
    // ArithmeticException.
    return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
  }

  public BigDecimal toMeterPerHour(BigDecimal value) {
    // No rounding is needed here: 10 knots × 1852 gives exactly 18520.
    return value.multiply(factor);
  }
}
