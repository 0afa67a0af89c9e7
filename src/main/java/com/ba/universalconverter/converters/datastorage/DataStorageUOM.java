/*
 * Models data storage units as a single bits-per-unit factor, so any pair converts linearly
 * through bits. Each nested subclass fixes its factor in its constructor. convert hands off to
 * DataStorageUtils, which calls toBit on the source and fromBit on the target. The set mixes
 * decimal multiples scaled by UnitConsts prefixes with binary powers of 1024, plus nibble,
 * character, word and block.
 */
package com.ba.universalconverter.converters.datastorage;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitConsts;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Data Storage Unit
 * 
 */
public abstract class DataStorageUOM extends UnitOfMeasure {

  /**
   * Bits per one of this unit. It stays 1 for a subclass that never calls setFactor, which then
   * behaves like the bit unit. It must be non-zero, since fromBit divides by it.
   */
  private BigDecimal factor = BigDecimal.ONE;

  /**
   * Returns minimum allowed value for unit range
   * 
   * @return {@linkplain BigDecimal} - minimum allowed value
   */
  public static BigDecimal getMinimumAllowed() {
    // Static, so it is the same for every subclass and callable without an instance.
    return BigDecimal.ZERO;
  }

  @Override
  public String convert(Context cntx, String value, UnitOfMeasure to) throws ApplicationException {
    // The cast throws ClassCastException if the target belongs to another unit family, so both
    // sides must be DataStorageUOM.
    return DataStorageUtils.convert(cntx, value, this, (DataStorageUOM) to);
  }

  /**
   * Conversion from bit
   * 
   * @param v
   * @return BigDecimal
   */
  public BigDecimal fromBit(BigDecimal v) {
    // The result is rounded half-up to getDecimalPrecision() places; for example, 1 bit to ByteUOM
    // is 1 / 8 = 0.125 before rounding.
    return v.divide(factor, getDecimalPrecision(), RoundingMode.HALF_UP);
  }

  @Override
  public boolean isValueValid(String value) {
    return ResultFormatter.isNumber(value);
  }

  /**
   * Sets conversion factor for conversion from BIT
   * 
   * @param factor - {@linkplain BigDecimal}
   */
  @Override
  public void setFactor(BigDecimal factor) {
    this.factor = factor;
  }

  /**
   * Conversion to bits
   * 
   * @param v
   * @return BigDecimal
   */
  public BigDecimal toBit(BigDecimal v) {
    // Multiplication is exact and unrounded, so all rounding happens once, in the target's
    // fromBit.
    return v.multiply(factor);
  }

  public static class BitUOM extends DataStorageUOM {
    public BitUOM() {
      // Factor 1 makes toBit and fromBit return the value itself, up to the rounding scale.
      setFactor(BigDecimal.ONE);
    }
  }

  public static class KilobitUOM extends DataStorageUOM {
    public KilobitUOM() {
      setFactor(UnitConsts.KILO);
    }
  }

  public static class MegabitUOM extends DataStorageUOM {
    public MegabitUOM() {
      setFactor(UnitConsts.MEGA);
    }
  }

  public static class GigabitUOM extends DataStorageUOM {
    public GigabitUOM() {
      setFactor(UnitConsts.GIGA);
    }
  }

  public static class TerabitUOM extends DataStorageUOM {
    public TerabitUOM() {
      setFactor(UnitConsts.TERA);
    }
  }

  public static class PetabitUOM extends DataStorageUOM {
    public PetabitUOM() {
      setFactor(UnitConsts.PETA);
    }
  }

  public static class ExabitUOM extends DataStorageUOM {
    public ExabitUOM() {
      setFactor(UnitConsts.EXA);
    }
  }

  public static class KibibitUOM extends DataStorageUOM {
    public KibibitUOM() {
      // Binary units use exact powers of two written as strings; there are 1024 bits per kibibit.
      setFactor(new BigDecimal("1024"));
    }
  }

  public static class MebibitUOM extends DataStorageUOM {
    public MebibitUOM() {
      setFactor(new BigDecimal("1048576"));
    }
  }

  public static class GibibitUOM extends DataStorageUOM {
    public GibibitUOM() {
      setFactor(new BigDecimal("1073741824"));
    }
  }

  public static class TebibitUOM extends DataStorageUOM {
    public TebibitUOM() {
      setFactor(new BigDecimal("1099511627776"));
    }
  }

  public static class PebibitUOM extends DataStorageUOM {
    public PebibitUOM() {
      setFactor(new BigDecimal("1125899906842624"));
    }
  }

  public static class ExbibitUOM extends DataStorageUOM {
    public ExbibitUOM() {
      setFactor(new BigDecimal("1152921504606846976"));
    }
  }

  public static class NibbleUOM extends DataStorageUOM {
    public NibbleUOM() {
      // Nibble, character, word and block are fixed bit counts of 4, 8, 16 and 4096.
      setFactor(new BigDecimal("4"));
    }
  }

  public static class CharacterUOM extends DataStorageUOM {
    public CharacterUOM() {
      setFactor(new BigDecimal("8"));
    }
  }

  public static class WordUOM extends DataStorageUOM {
    public WordUOM() {
      setFactor(new BigDecimal("16"));
    }
  }

  public static class BlockUOM extends DataStorageUOM {
    public BlockUOM() {
      setFactor(new BigDecimal("4096"));
    }
  }

  public static class ByteUOM extends DataStorageUOM {
    public ByteUOM() {
      // ByteUOM and CharacterUOM share factor 8, so converting between them returns the value
      // unchanged apart from scale.
      setFactor(new BigDecimal("8"));
    }
  }

  public static class KilobyteUOM extends DataStorageUOM {
    public KilobyteUOM() {
      // Decimal byte units are 8 times the matching bit prefix from UnitConsts.
      setFactor(new BigDecimal("8").multiply(UnitConsts.KILO));
    }
  }

  public static class MegabyteUOM extends DataStorageUOM {
    public MegabyteUOM() {
      setFactor(new BigDecimal("8").multiply(UnitConsts.MEGA));
    }
  }

  public static class GigabyteUOM extends DataStorageUOM {
    public GigabyteUOM() {
      setFactor(new BigDecimal("8").multiply(UnitConsts.GIGA));
    }
  }

  public static class TerabyteUOM extends DataStorageUOM {
    public TerabyteUOM() {
      setFactor(new BigDecimal("8").multiply(UnitConsts.TERA));
    }
  }

  public static class PetabyteUOM extends DataStorageUOM {
    public PetabyteUOM() {
      setFactor(new BigDecimal("8").multiply(UnitConsts.PETA));
    }
  }

  public static class ExabyteUOM extends DataStorageUOM {
    public ExabyteUOM() {
      setFactor(new BigDecimal("8").multiply(UnitConsts.EXA));
    }
  }

  public static class KibibyteUOM extends DataStorageUOM {
    public KibibyteUOM() {
      // 8192 = 8 × 1024 bits; each following binary byte unit is 1024 times the one before.
      setFactor(new BigDecimal("8192"));
    }
  }

  public static class MebibyteUOM extends DataStorageUOM {
    public MebibyteUOM() {
      setFactor(new BigDecimal("8388608"));
    }
  }

  public static class GibibyteUOM extends DataStorageUOM {
    public GibibyteUOM() {
      setFactor(new BigDecimal("8589934592"));
    }
  }

  public static class TebibyteUOM extends DataStorageUOM {
    public TebibyteUOM() {
      setFactor(new BigDecimal("8796093022208"));
    }
  }

  public static class PebibyteUOM extends DataStorageUOM {
    public PebibyteUOM() {
      setFactor(new BigDecimal("9007199254740992"));
    }
  }

  public static class ExbibyteUOM extends DataStorageUOM {
    public ExbibyteUOM() {
      // 2^63 is one past Long.MAX_VALUE, so this factor could not be written as a long literal;
      // the string keeps it exact.
      setFactor(new BigDecimal("9223372036854775808"));
    }
  }

}
