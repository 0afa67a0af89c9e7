/*
 * Defines radioactivity units, each nested subclass fixing its scale in its constructor. factor
 * relates the unit to becquerels. Curie-family units also set curieFactor, relative to curies, and
 * raise the isCurieUnit flag. RadioactivityUtils.convert reads that flag: when both units are
 * curie units it goes through curies with toCurie/fromCurie, otherwise through becquerels with
 * toBecquerel/fromBecquerel. Divisions round half-up to getDecimalPrecision() digits.
 */
package com.ba.universalconverter.converters.radioactivity;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class RadioactivityUnitOfMeasure extends UnitOfMeasure {

  public static class BecquerelUOM extends RadioactivityUnitOfMeasure {

    public BecquerelUOM() {
      setFactor(BigDecimal.ONE);
    }
  }

  public static class CurieUOM extends RadioactivityUnitOfMeasure {

    public CurieUOM() {
      // Becquerels per curie, so toBecquerel turns 2 Ci into 2 × 37000000000 = 74000000000 Bq.
      setFactor(new BigDecimal("37000000000"));
      setCurieFactor(BigDecimal.ONE);
      setCurieUnit(true);
    }
  }

  public static class DisintegrationPerSecondUOM extends RadioactivityUnitOfMeasure {

    public DisintegrationPerSecondUOM() {
      setFactor(BigDecimal.ONE);
    }
  }

  public static class GigaBecquerelUOM extends RadioactivityUnitOfMeasure {

    public GigaBecquerelUOM() {
      setFactor(UnitConsts.GIGA);
    }
  }

  public static class KiloBecquerelUOM extends RadioactivityUnitOfMeasure {

    public KiloBecquerelUOM() {
      setFactor(UnitConsts.KILO);
    }
  }

  public static class MegaBecquerelUOM extends RadioactivityUnitOfMeasure {

    public MegaBecquerelUOM() {
      setFactor(UnitConsts.MEGA);
    }
  }

  public static class MicroCurieUOM extends RadioactivityUnitOfMeasure {

    public MicroCurieUOM() {
      // The becquerel factor is the curie's 37000000000 divided by a million, while the curie
      // factor comes from UnitConsts.MICRO; the two must describe the same unit, or the curie and
      // becquerel paths give different answers.
      setFactor(new BigDecimal("37000"));
      setCurieFactor(UnitConsts.MICRO);
      setCurieUnit(true);
    }
  }

  public static class MilliCurieUOM extends RadioactivityUnitOfMeasure {

    public MilliCurieUOM() {
      setFactor(new BigDecimal("37000000"));
      setCurieFactor(UnitConsts.MILLI);
      setCurieUnit(true);
    }
  }

  public static class RutherfordUOM extends RadioactivityUnitOfMeasure {

    public RutherfordUOM() {
      // Not flagged as a curie unit, so conversions from or to it always pass through becquerels.
      setFactor(new BigDecimal("1000000"));
    }
  }

  public static BigDecimal getMinimumAllowed() {
    return BigDecimal.ZERO;
  }

  private boolean isCurieUnit = false;

  private BigDecimal factor = BigDecimal.ONE;

  /**
   * Starts at factor's initial value ONE; only the curie-to-curie path reads it, so units without
   * the flag can leave it there.
   */
  private BigDecimal curieFactor = factor;

  @Override
  public String convert(Context ctx, String value, UnitOfMeasure destUom)
      throws ApplicationException {
    // The cast requires destUom to be a RadioactivityUnitOfMeasure; any other unit type throws
    // ClassCastException here.
    return RadioactivityUtils.convert(ctx, value, this, (RadioactivityUnitOfMeasure)destUom);
  }

  public BigDecimal fromBecquerel(BigDecimal value) {
    // Example: 74000000000 Bq divided by the curie factor 37000000000 gives 2, with the scale set
    // by getDecimalPrecision().
    return value.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
  }

  public BigDecimal fromCurie(BigDecimal value) {
    return value.divide(curieFactor, getDecimalPrecision(), RoundingMode.HALF_UP);
  }

  boolean isCurieUnit() {
    return isCurieUnit;
  }

  @Override
  public boolean isValueValid(String str) {
    return ResultFormatter.isNumber(str);
  }

  public void setCurieFactor(BigDecimal curFactor) {
    this.curieFactor = curFactor;
  }

  public void setCurieUnit(boolean isCurieUnit) {
    this.isCurieUnit = isCurieUnit;
  }

  @Override
  public void setFactor(BigDecimal factor) {
    this.factor = factor;
  }

  public BigDecimal toBecquerel(BigDecimal value) {
    return value.multiply(factor);
  }

  public BigDecimal toCurie(BigDecimal value) {
    return value.multiply(curieFactor);
  }
}
