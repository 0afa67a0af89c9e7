package com.ba.universalconverter.converters;

/**
 * One row of a predefined table (e.g. a clothing size): the value in the source unit and the
 * matching value in the target unit.
 */
public class PredefinedResultInfo {

    private final String sourceValue;
    private final String targetValue;

    public PredefinedResultInfo(String sourceValue, String targetValue) {
        this.sourceValue = sourceValue;
        this.targetValue = targetValue;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public String getTargetValue() {
        return targetValue;
    }
}
