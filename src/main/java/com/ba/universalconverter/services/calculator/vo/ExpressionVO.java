/*
 * Builds calculator input as an ordered list of units, each ending in an optional operator, and
 * renders it as display text. Each key press goes to the last unit, and a new unit starts once the
 * last one has an operator. The justCalcualted flag marks that a result is being shown. The next
 * digit or decimal separator then clears the whole expression, while an operator or a delete only
 * clears the flag, so the result can be extended.
 */
package com.ba.universalconverter.services.calculator.vo;

import com.ba.universalconverter.support.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExpressionVO implements Cloneable, Serializable {

    /**
     * Package-private and replaceable through setUnits. It is created lazily by resetExpression or
     * addUnit.
     */
    List<ExpressionUnitVO> expression;

    private boolean        justCalcualted = false;

    public ExpressionVO() {
        resetExpression();
    }


    /**
     * After "12+", the unit holding "12" carries ADD, so typing "3" starts a second unit instead
     * of giving "123".
     */
    private void checkAndAddNewUnit() {
        if (getCurrentUnit().getOperation() != Operation.NONE) {
            addUnit();
        }
    }

    private void checkAndEraseCurrentExpression() {
        if (justCalcualted) {
            justCalcualted = false;
            resetExpression();
        }
    }

    /**
     * Reading the current unit adds an empty unit when the list is empty, so callers always get a
     * unit, but the list can grow as a side effect.
     */
    private ExpressionUnitVO getCurrentUnit() {
        if (expression.isEmpty()) {
            addUnit();
        }
        return expression.get(expression.size() - 1);
    }

    private void resetExpression() {
        if (expression == null) {
            expression = new ArrayList<ExpressionUnitVO>();
        } else {
            expression.clear();
        }
    }

    public void addUnit() {
        if (expression == null) {
            expression = new ArrayList<ExpressionUnitVO>();
        }
        expression.add(new ExpressionUnitVO());
    }

    public void appendDecimalSeparator() {
        checkAndEraseCurrentExpression();
        checkAndAddNewUnit();
        getCurrentUnit().appendMainSymbol(".");
    }

    public void appendDigit(String str) {
        checkAndEraseCurrentExpression();
        checkAndAddNewUnit();
        getCurrentUnit().appendMainSymbol(str);
    }

    /**
     * On "5+", checkAndAddNewUnit appends an empty unit and the method returns because it has no
     * digits. That unit stays in place until deleteLastCharacter removes it.
     */
    public void changeSign() {
        if (getUnits().size() == 0) {
            return;
        }
        checkAndAddNewUnit();
        if (getCurrentUnit().getNumber().isEmpty()) {
            return;
        }
        getCurrentUnit().setIsNegative(!getCurrentUnit().isNegative());
    }

    /**
     * Drops a trailing unit with no digits, sign or operator, but always keeps at least one unit.
     */
    public void checkAndRemoveLastEmptyUnit() {
        if (getCurrentUnit().isEmpty() && getUnits().size() > 1) {
            getUnits().remove(getUnits().size() - 1);
        }
    }

    public void clear() {
        resetExpression();
    }

    /**
     * Replaces the shared list with a new list of cloned units, so editing the copy never changes
     * this expression.
     */
    @Override
    public ExpressionVO clone() {
        ExpressionVO result;
        try {
            result = (ExpressionVO) super.clone();
        } catch (CloneNotSupportedException e) {
            result = new ExpressionVO();
        }
        result.setUnits(new ArrayList<ExpressionUnitVO>());
        for (ExpressionUnitVO unit : expression) {
            result.getUnits().add(unit.clone());
        }
        return result;
    }

    /**
     * Undoes input in the reverse of toString's order: operator, then percent, then digits, then
     * sign. For "-5%+", successive calls give "-5%", then "-5", then "". Removing the last digit
     * also clears its sign.
     */
    public void deleteLastCharacter() {
        justCalcualted = false;
        checkAndRemoveLastEmptyUnit();
        if (getCurrentUnit().hasOperation()) {
            getCurrentUnit().setOperation(Operation.NONE);
        } else if (getCurrentUnit().isPercentage()) {
            getCurrentUnit().setIsPercentage(false);
        } else if (getCurrentUnit().getNumber().length() > 0) {
            getCurrentUnit().deleteNumberLastCharacter();
            if (getCurrentUnit().getNumber().isEmpty() && getCurrentUnit().isNegative()) {
                getCurrentUnit().setIsNegative(false);
            }
        } else if (getCurrentUnit().isNegative()) {
            getCurrentUnit().setIsNegative(false);
        }
    }

    /**
     * When the last unit already has an operator, this appends a new empty unit before returning
     * the first one.
     */
    public ExpressionUnitVO getFirstUnit() {
        checkAndAddNewUnit();
        return getUnits().get(0);
    }

    public List<ExpressionUnitVO> getUnits() {
        return expression;
    }

    public boolean isJustCalcualted() {
        return justCalcualted;
    }

    public void setJustCalcualted(boolean justCalculated) {
        this.justCalcualted = justCalculated;
    }

    /**
     * A leading "-" is stored as the sign flag, so "-3.2" becomes the number "3.2" with isNegative
     * set.
     */
    public void setNumber(String str) {
        checkAndAddNewUnit();
        if (str.startsWith("-")) {
            getCurrentUnit().setNumber(str.substring(1));
            getCurrentUnit().setIsNegative(true);
        } else {
            getCurrentUnit().setNumber(str);
        }
    }

    /**
     * An empty unit cannot take an operator, and false is returned. A unit that already has one
     * gets it replaced, so "5+" followed by MULTIPLY reads "5×".
     */
    public boolean setOperation(Operation operation) {
        if (getCurrentUnit().isEmpty()) {
            return false;
        }
        justCalcualted = false;
        getCurrentUnit().setOperation(operation);
        return true;
    }

    /**
     * A percentage needs at least two units. On "5+3" the second unit is marked as "3%", while on
     * "5+" a new empty unit is added and nothing is marked.
     */
    public void setPercentage() {
        if (getUnits().size() <= 1) {
            return;
        }
        checkAndAddNewUnit();
        if (getCurrentUnit().getNumber().isEmpty()) {
            return;
        }
        getCurrentUnit().setIsPercentage(true);
    }

    public void setUnits(List<ExpressionUnitVO> expression) {
        this.expression = expression;
    }

    /**
     * Each unit contributes its sign, digits, "%" and then the operator symbol. For example, -5
     * with ADD followed by 3 as a percentage renders as "-5+3%".
     */
    @Override
    public String toString() {
        String currentExpression = "";
        for (ExpressionUnitVO unit : getUnits()) {
            if (unit.isNegative()) {
                currentExpression += "-";
            }
            if (StringUtils.isNotEmpty(unit.getNumber())) {
                currentExpression += unit.getNumber();
            }
            if (unit.isPercentage()) {
                currentExpression += "%";
            }

            currentExpression += unit.getOperation().getDisplayedSymbol();
        }
        return currentExpression;
    }
}
