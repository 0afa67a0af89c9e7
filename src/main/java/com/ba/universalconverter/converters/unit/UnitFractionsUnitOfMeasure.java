/*
 * Models counting units, such as groups of items or fractions of one item, relative to a single
 * item. UnitFractionsUtils applies four numbers: the source's multiplierOnSource and
 * dividerOnSource, and the target's multiplierOnTarget and dividerOnTarget. Group units set
 * multiplierOnSource and dividerOnTarget to their size, so as a source they multiply into items
 * and as a target they divide items back. Fraction units set dividerOnSource and
 * multiplierOnTarget to their denominator, which is the reverse. Every field starts at one, so an
 * unset side leaves the value unchanged.
 */
package com.ba.universalconverter.converters.unit;

import android.content.Context;

import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.converters.UnitOfMeasure;
import com.ba.universalconverter.exception.ApplicationException;

import java.math.BigDecimal;

public abstract class UnitFractionsUnitOfMeasure extends UnitOfMeasure {
    /**
     * UnitFractionsUtils reads this pair when this unit is the source, and reads the OnTarget pair
     * when it is the target.
     */
    private BigDecimal multiplierOnSource = BigDecimal.ONE;
    private BigDecimal dividerOnSource = BigDecimal.ONE;
    private BigDecimal multiplierOnTarget = BigDecimal.ONE;
    private BigDecimal dividerOnTarget = BigDecimal.ONE;

    @Override
    public String convert(Context context, String value, UnitOfMeasure targetUOM)
            throws ApplicationException {
        // The target is cast to UnitFractionsUnitOfMeasure, so any other kind of unit fails with
        // ClassCastException.
        return UnitFractionsUtils.convert(context,
                value,
                this,
                (UnitFractionsUnitOfMeasure) targetUOM);
    }

    public static BigDecimal getMinimumAllowed() {
        return BigDecimal.ZERO;
    }

    public BigDecimal getDividerOnSource() {
        return dividerOnSource;
    }

    public BigDecimal getDividerOnTarget() {
        return dividerOnTarget;
    }

    public BigDecimal getMultiplierOnSource() {
        return multiplierOnSource;
    }

    public BigDecimal getMultiplierOnTarget() {
        return multiplierOnTarget;
    }

    @Override
    public boolean isValueValid(String strValue) {
        return ResultFormatter.isNumber(strValue);
    }

    /**
     * The setters are public, so a caller can change a unit's numbers after construction; each
     * nested constructor calls two of them once.
     */
    public void setDividerOnSource(BigDecimal dividerOnSource) {
        this.dividerOnSource = dividerOnSource;
    }

    public void setDividerOnTarget(BigDecimal dividerOnTarget) {
        this.dividerOnTarget = dividerOnTarget;
    }

    public void setMultiplierOnSource(BigDecimal multiplierOnSource) {
        this.multiplierOnSource = multiplierOnSource;
    }

    public void setMultiplierOnTarget(BigDecimal multiplierOnTarget) {
        this.multiplierOnTarget = multiplierOnTarget;
    }

    /**
     * Group units such as this one multiply by their size as a source and divide by it as a
     * target; e.g. 2 of these as a source become 2 × 13 = 26 items.
     */
    public static class BakersDozenUOM extends UnitFractionsUnitOfMeasure {
        public BakersDozenUOM() {
            super();
            setDividerOnTarget(new BigDecimal("13"));
            setMultiplierOnSource(new BigDecimal("13"));
        }
    }

    public static class DozenUOM extends UnitFractionsUnitOfMeasure {
        public DozenUOM() {
            super();
            setDividerOnTarget(new BigDecimal("12"));
            setMultiplierOnSource(new BigDecimal("12"));
        }
    }

    public static class GrossUOM extends UnitFractionsUnitOfMeasure {
        public GrossUOM() {
            super();
            setDividerOnTarget(new BigDecimal("144"));
            setMultiplierOnSource(new BigDecimal("144"));
        }
    }

    public static class HalfDozenUOM extends UnitFractionsUnitOfMeasure {
        public HalfDozenUOM() {
            super();
            setDividerOnTarget(new BigDecimal("6"));
            setMultiplierOnSource(new BigDecimal("6"));
        }
    }

    public static class PairUOM extends UnitFractionsUnitOfMeasure {
        public PairUOM() {
            super();
            setDividerOnTarget(new BigDecimal("2"));
            setMultiplierOnSource(new BigDecimal("2"));
        }
    }

    /**
     * Represents a single item and keeps all four numbers at one, so it is the neutral side of a
     * conversion; e.g. 3 units to dozens give 3 / 12 = 0.25.
     */
    public static class UnitUOM extends UnitFractionsUnitOfMeasure {}

    /**
     * Fraction units divide by their denominator as a source and multiply by it as a target; e.g.
     * 3 halves become 3 / 2 = 1.5 items, and 1.5 items become 1.5 × 2 = 3 halves.
     */
    public static class HalfUOM extends UnitFractionsUnitOfMeasure {
        public HalfUOM() {
            super();
            setDividerOnSource(new BigDecimal("2"));
            setMultiplierOnTarget(new BigDecimal("2"));
        }
    }

    public static class OneThirdUOM extends UnitFractionsUnitOfMeasure {
        public OneThirdUOM() {
            super();
            setDividerOnSource(new BigDecimal("3"));
            setMultiplierOnTarget(new BigDecimal("3"));
        }
    }

    public static class OneForthUOM extends UnitFractionsUnitOfMeasure {
        public OneForthUOM() {
            super();
            setDividerOnSource(new BigDecimal("4"));
            setMultiplierOnTarget(new BigDecimal("4"));
        }
    }

    public static class OneFifthUOM extends UnitFractionsUnitOfMeasure {
        public OneFifthUOM() {
            super();
            setDividerOnSource(new BigDecimal("5"));
            setMultiplierOnTarget(new BigDecimal("5"));
        }
    }

    public static class OneSixthUOM extends UnitFractionsUnitOfMeasure {
        public OneSixthUOM() {
            super();
            setDividerOnSource(new BigDecimal("6"));
            setMultiplierOnTarget(new BigDecimal("6"));
        }
    }

    public static class OneSeventhUOM extends UnitFractionsUnitOfMeasure {
        public OneSeventhUOM() {
            super();
            setDividerOnSource(new BigDecimal("7"));
            setMultiplierOnTarget(new BigDecimal("7"));
        }
    }

    public static class OneEighthUOM extends UnitFractionsUnitOfMeasure {
        public OneEighthUOM() {
            super();
            setDividerOnSource(new BigDecimal("8"));
            setMultiplierOnTarget(new BigDecimal("8"));
        }
    }

    public static class OneNinethUOM extends UnitFractionsUnitOfMeasure {
        public OneNinethUOM() {
            super();
            setDividerOnSource(new BigDecimal("9"));
            setMultiplierOnTarget(new BigDecimal("9"));
        }
    }

    /**
     * Has the largest denominator here, ten; e.g. 0.5 items converted to this unit give 0.5 × 10 =
     * 5.
     */
    public static class OneTenthUOM extends UnitFractionsUnitOfMeasure {
        public OneTenthUOM() {
            super();
            setDividerOnSource(new BigDecimal("10"));
            setMultiplierOnTarget(new BigDecimal("10"));
        }
    }
}
