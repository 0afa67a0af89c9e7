package com.ba.universalconverter;

/**
 * unit type
 */
public enum UnitType {

    /**
     * Marks the unit being converted from.
     */
    SOURCE,
    /**
     * Marks the unit being converted to.
     */
    TARGET
}
