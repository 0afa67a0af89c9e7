/*
 * Uses the same bits-per-unit model as the decimal storage family, but limited to binary prefixes
 * and the small fixed units, so every factor is a power of two. convert delegates to
 * DataStorage1024Utils, which multiplies by the source factor through toBit and divides by the
 * target factor through fromBit.
 */
package com.ba.universalconverter.converters.datastorage1024;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class DataStorage1024UOM extends UnitOfMeasure {

  /**
   * Bits per unit, set by each subclass constructor. It defaults to 1 and must not be zero,
   * because fromBit divides by it.
   */
  private BigDecimal factor = BigDecimal.ONE;

  /**
   * Returns minimum allowed value for unit range
   * 
   * @return {@linkplain BigDecimal} - minimum allowed value
   */
  public static BigDecimal getMinimumAllowed() {
    return BigDecimal.ZERO;
  }

  @Override
  public String convert(Context cntx, String value, UnitOfMeasure to) throws ApplicationException {
    // The cast requires the target to be a DataStorage1024UOM; a unit from another family throws
    // ClassCastException.
    return DataStorage1024Utils.convert(cntx, value, this, (DataStorage1024UOM) to);
  }

  /**
   * Conversion from bit
   * 
   * @param v
   * @return BigDecimal
   */
  public BigDecimal fromBit(BigDecimal v) {
    // Rounds half-up to getDecimalPrecision() places; 1 kibibit to MebibitUOM is 1024 / 1048576 =
    // 0.0009765625, which a smaller precision will round.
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
    // The product is exact, with no rounding; for example, 3 kibibytes is 3 × 8192 = 24576 bits.
    return v.multiply(factor);
  }

  public static class BitUOM extends DataStorage1024UOM {
    public BitUOM() {
      setFactor(BigDecimal.ONE);
    }
  }

  public static class KibibitUOM extends DataStorage1024UOM {
    public KibibitUOM() {
      // Each binary bit unit is 1024 times the previous one: 1024, then 1048576 (1024²), and so on
      // up to 2^60 for exbibit.
      setFactor(new BigDecimal("1024"));
    }
  }

  public static class MebibitUOM extends DataStorage1024UOM {
    public MebibitUOM() {
      setFactor(new BigDecimal("1048576"));
    }
  }

  public static class GibibitUOM extends DataStorage1024UOM {
    public GibibitUOM() {
      setFactor(new BigDecimal("1073741824"));
    }
  }

  public static class TebibitUOM extends DataStorage1024UOM {
    public TebibitUOM() {
      setFactor(new BigDecimal("1099511627776"));
    }
  }

  public static class PebibitUOM extends DataStorage1024UOM {
    public PebibitUOM() {
      setFactor(new BigDecimal("1125899906842624"));
    }
  }

  public static class ExbibitUOM extends DataStorage1024UOM {
    public ExbibitUOM() {
      setFactor(new BigDecimal("1152921504606846976"));
    }
  }

  public static class NibbleUOM extends DataStorage1024UOM {
    public NibbleUOM() {
      // Nibble (4), word (16) and block (4096) are fixed bit counts, not prefix multiples.
      setFactor(new BigDecimal("4"));
    }
  }

  public static class CharacterUOM extends DataStorage1024UOM {
    public CharacterUOM() {
      setFactor(new BigDecimal("8"));
    }
  }

  public static class WordUOM extends DataStorage1024UOM {
    public WordUOM() {
      setFactor(new BigDecimal("16"));
    }
  }

  public static class BlockUOM extends DataStorage1024UOM {
    public BlockUOM() {
      setFactor(new BigDecimal("4096"));
    }
  }

  public static class ByteUOM extends DataStorage1024UOM {
    public ByteUOM() {
      // Byte and character both use 8, so each binary byte unit is 8 times its bit counterpart,
      // for example 8192 for kibibyte.
      setFactor(new BigDecimal("8"));
    }
  }

  public static class KibibyteUOM extends DataStorage1024UOM {
    public KibibyteUOM() {
      setFactor(new BigDecimal("8192"));
    }
  }

  public static class MebibyteUOM extends DataStorage1024UOM {
    public MebibyteUOM() {
      setFactor(new BigDecimal("8388608"));
    }
  }

  public static class GibibyteUOM extends DataStorage1024UOM {
    public GibibyteUOM() {
      setFactor(new BigDecimal("8589934592"));
    }
  }

  public static class TebibyteUOM extends DataStorage1024UOM {
    public TebibyteUOM() {
      setFactor(new BigDecimal("8796093022208"));
    }
  }

  public static class PebibyteUOM extends DataStorage1024UOM {
    public PebibyteUOM() {
      setFactor(new BigDecimal("9007199254740992"));
    }
  }

  public static class ExbibyteUOM extends DataStorage1024UOM {
    public ExbibyteUOM() {
      // 2^63 exceeds Long.MAX_VALUE by one, so the string form is required for an exact value.
      setFactor(new BigDecimal("9223372036854775808"));
    }
  }
}
