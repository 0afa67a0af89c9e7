/*
 * Represents one term of a calculator expression: the typed digit text, a flag for a leading minus
 * sign, a percent flag and the operator that follows the term. It also holds a BigDecimal temp
 * value and an integer calculation order, which this class only stores. appendMainSymbol builds
 * the digit text one key press at a time and normalises leading zeros and decimal points as it
 * goes. ExpressionVO keeps a list of these units, and clone gives it independent copies.
 */
package com.ba.universalconverter.services.calculator.vo;

import com.ba.universalconverter.support.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class ExpressionUnitVO implements Cloneable, Serializable {

    private String           number           = "";
    private Operation        operation        = Operation.NONE;
    private BigDecimal       tempValue;
    private boolean          isPercentage     = false;
    private boolean          isNegative       = false;
    /**
     * Starts at 0, and resetCalculationOrder puts it back to 0.
     */
    private int              calculationOrder = 0;


    /**
     * Null, empty or whitespace-only input gives "". Anything else loses its final character, so
     * "12." becomes "12".
     */
    private String deleteLastCharacter(final String str) {
        if (str == null || "".equals(str.trim())) {
            return "";
        }
        return str.substring(0, str.length() - 1);
    }

    /**
     * An empty digit string counts as zero here instead of being passed to the BigDecimal parser,
     * which would reject it.
     */
    private BigDecimal getNumberAsBigDecimal() {
        if (StringUtils.isEmpty(this.number)) {
            return BigDecimal.ZERO;
        } else {
            return new BigDecimal(this.number);
        }
    }

    /**
     * Traced cases: "0" then "5" gives "5", because the lone zero is replaced; "0" then "." gives
     * "0."; "" then "." gives "0."; "1.5" then "." is ignored; "12" then "3" gives "123".
     */
    public void appendMainSymbol(String str) {
        String newNumberStr;
        if ("0".equals(this.number)) {
            if (".".equals(str)) {
                // handle the special case 0.xxxx
                newNumberStr = "0" + str;
            } else {
                newNumberStr = str;
            }
        } else if ("".equals(this.number) && ".".equals(str)) {
            newNumberStr = "0" + str;
        } else if ( // if multiple decimal separators, discard the new one
                ".".equals(str) && this.number.contains(".")) {
            return;
        } else { // append the text to the current
            newNumberStr = this.number + str;
        }
        this.number = newNumberStr;
    }

    @Override
    public ExpressionUnitVO clone() {
        // This is a shallow field copy. The String, enum and BigDecimal values it shares are
        // immutable types, so changing the copy's setters leaves the original alone.
        try {
            return (ExpressionUnitVO) super.clone();
        } catch (CloneNotSupportedException e) {
            return new ExpressionUnitVO();
        }
    }

    public void deleteNumberLastCharacter() {
        this.number = deleteLastCharacter(number);
    }

    public int getCalculationOrder() {
        return calculationOrder;
    }

    public String getNumber() {
        return number;
    }

    public Operation getOperation() {
        return operation;
    }

    public BigDecimal getTempValue() {
        return tempValue;
    }

    public boolean hasOperation() {
        return Operation.NONE != this.operation;
    }

    /**
     * A unit with only a minus sign and no digits is not empty, and the percent flag is not
     * checked.
     */
    public boolean isEmpty() {
        return Operation.NONE == this.operation &&
                StringUtils.isEmpty(number) && !isNegative;
    }

    public boolean isNegative() {
        return isNegative;
    }

    public boolean isPercentage() {
        return isPercentage;
    }

    public void resetCalculationOrder() {
        this.calculationOrder = 0;
    }

    public void setCalculationOrder(int calculationOrder) {
        this.calculationOrder = calculationOrder;
    }

    public void setIsNegative(boolean isNegative) {
        this.isNegative = isNegative;
    }

    public void setIsPercentage(boolean isPercentage) {
        this.isPercentage = isPercentage;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    public void setTempValue(BigDecimal tempValue) {
        this.tempValue = tempValue;
    }
}
