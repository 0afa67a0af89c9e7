/*
 * Shared BigDecimal conversion factors: time ratios, SI prefix multipliers from 10^24 down to
 * 10^-24, and meters per length unit. Each is built from a decimal string, so the value is exact
 * rather than a binary approximation.
 */
package com.ba.universalconverter.converters;

import java.math.BigDecimal;

public class UnitConsts {
    /**
     * Time ratios: seconds and minutes per hour, and days per week.
     */
    public static final BigDecimal SEC_IN_HOUR       = new BigDecimal("3600");
    public static final BigDecimal MIN_IN_HOUR       = new BigDecimal("60");
    public static final BigDecimal DAY_IN_WEEK       = new BigDecimal("7");
    
    /**
     * The prefixes step by 10^3, except from hecto to centi, where each step is 10.
     */
    public static final BigDecimal YOTTA  = new BigDecimal("1000000000000000000000000");
    public static final BigDecimal ZETTA  = new BigDecimal("1000000000000000000000");
    public static final BigDecimal EXA    = new BigDecimal("1000000000000000000");
    public static final BigDecimal PETA   = new BigDecimal("1000000000000000");
    public static final BigDecimal TERA   = new BigDecimal("1000000000000");
    public static final BigDecimal GIGA   = new BigDecimal("1000000000");
    public static final BigDecimal MEGA   = new BigDecimal("1000000");
    public static final BigDecimal KILO   = new BigDecimal("1000");
    public static final BigDecimal HECTO  = new BigDecimal("100");
    public static final BigDecimal DEKA   = new BigDecimal("10");
    public static final BigDecimal DECI   = new BigDecimal("0.1");
    public static final BigDecimal CENTI  = new BigDecimal("0.01");
    public static final BigDecimal MILLI  = new BigDecimal("0.001");
    public static final BigDecimal MICRO  = new BigDecimal("0.000001");
    public static final BigDecimal NANO   = new BigDecimal("0.000000001");
    public static final BigDecimal PICO   = new BigDecimal("0.000000000001");
    public static final BigDecimal FEMTO  = new BigDecimal("0.000000000000001");
    public static final BigDecimal ATTO   = new BigDecimal("0.000000000000000001");
    public static final BigDecimal ZEPTO  = new BigDecimal("0.000000000000000000001");
    public static final BigDecimal YOCTO  = new BigDecimal("0.000000000000000000000001");
    
    /**
     * Each METER_IN_ constant is the number of meters in one unit, so kilometer, centimeter and
     * millimeter reuse the KILO, CENTI and MILLI prefixes.
     */
    public static final BigDecimal METER_IN_KM   = KILO;
    public static final BigDecimal METER_IN_CM   = CENTI;
    public static final BigDecimal METER_IN_MM   = MILLI;
    /**
     * These are the exact international definitions: 1609.344 m per mile, 0.3048 m per foot and
     * 0.0254 m per inch.
     */
    public static final BigDecimal METER_IN_MILE = new BigDecimal("1609.344");
    public static final BigDecimal METER_IN_FOOT = new BigDecimal("0.3048");
    public static final BigDecimal METER_IN_INCH = new BigDecimal("0.0254");

    /**
     * POWER_INV_4 is 10^-4, and POWER_INV_9 has the same value as NANO.
     */
    public static final BigDecimal POWER_INV_4 = new BigDecimal("0.0001");
    public static final BigDecimal POWER_INV_9 = new BigDecimal("0.000000001");
}
