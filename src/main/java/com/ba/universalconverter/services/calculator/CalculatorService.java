/*
 * Evaluates a calculator expression built up key by key, with standard operator precedence and
 * percentages, using BigDecimal arithmetic. Each input method edits the held ExpressionVO and
 * marks the cached intermediate result as stale. The string calculate method clones the expression
 * and ranks its operations, multiply and divide first and then add and minus, each in
 * left-to-right order. It then merges neighbouring units pairwise through the unit-level calculate
 * until a single unit holds the value. The equals path then replaces the expression with the
 * formatted result, while the intermediate path leaves the expression alone.
 */
package com.ba.universalconverter.services.calculator;

import android.content.Context;

import com.ba.universalconverter.support.StringUtils;
import com.ba.universalconverter.converters.ResultFormatter;
import com.ba.universalconverter.exception.DivisionByZeroException;
import com.ba.universalconverter.services.calculator.vo.ExpressionUnitVO;
import com.ba.universalconverter.services.calculator.vo.ExpressionVO;
import com.ba.universalconverter.services.calculator.vo.Operation;

import java.math.BigDecimal;

public class CalculatorService {
    private BigDecimal ONE_HUNDRED = new BigDecimal("100");
    /**
     * Cached result of the last intermediate calculation, returned again until an edit sets
     * calculationRequired.
     */
    private String intermediateValue;
    private ExpressionVO expression;
    private boolean calculationRequired = true;

    public CalculatorService() {
        expression = new ExpressionVO();
    }

    /**
     * Combines one unit with the unit to its right using the left unit's operation. Each side uses
     * its temp value from an earlier merge, or else parses its typed number.
     */
    private ExpressionUnitVO calculate(ExpressionUnitVO expressionVO, ExpressionUnitVO nextExpressionVO) throws DivisionByZeroException {

        ExpressionUnitVO result = new ExpressionUnitVO();

        BigDecimal leftSide = (expressionVO.getTempValue() == null) ? new BigDecimal(expressionVO.getNumber()) : expressionVO.getTempValue();

        BigDecimal rightSide = (nextExpressionVO.getTempValue() == null) ? new BigDecimal(nextExpressionVO.getNumber()) : nextExpressionVO.getTempValue();

        // A percentage on the right is scaled to a value before the operator is applied. For add
        // or minus it is a share of the left side: 200 + 10% makes the right side 10*200/100 = 20,
        // giving 220. For multiply or divide it is a plain fraction: 200 * 10% makes it 0.1,
        // giving 20.
        if (nextExpressionVO.isPercentage()) {
            BigDecimal percToMultiply = null;


            if (Operation.MULTIPLY == expressionVO.getOperation() || Operation.DIVIDE == expressionVO.getOperation()) {
                percToMultiply = rightSide;
            } else {
                percToMultiply = rightSide.multiply(leftSide);
            }


            rightSide = percToMultiply.divide(ONE_HUNDRED, 20, BigDecimal.ROUND_HALF_UP);
        }


        // Signs are applied after the percentage step, so the percentage is taken from the
        // unsigned left value.
        if (expressionVO.isNegative()) {
            leftSide = leftSide.negate();
        }

        if (nextExpressionVO.isNegative()) {
            rightSide = rightSide.negate();
        }

        switch (expressionVO.getOperation()) {
            case ADD:
                BigDecimal addResult = leftSide.add(rightSide);
                result.setTempValue(addResult);
                break;

            case DIVIDE:
                BigDecimal divideResult = null;
                try {
                    // Division keeps 20 decimal places rounded half up; a zero divisor raises
                    // ArithmeticException, which is rethrown as DivisionByZeroException.
                    divideResult = leftSide.divide(rightSide, 20, BigDecimal.ROUND_HALF_UP);

                } catch (ArithmeticException ex) {
                    throw new DivisionByZeroException();
                }

                result.setTempValue(divideResult);
                break;

            case MINUS:
                BigDecimal substractResult = leftSide.subtract(rightSide);
                result.setTempValue(substractResult);
                break;

            case MULTIPLY:
                BigDecimal multiplyResult = leftSide.multiply(rightSide);
                result.setTempValue(multiplyResult);
                break;

            default:
                break;
        }

        // The merged unit takes over the right unit's operation and order, so it can be merged
        // again with the unit after it.
        result.setOperation(nextExpressionVO.getOperation());
        result.setCalculationOrder(nextExpressionVO.getCalculationOrder());

        return result;
    }

    /**
     * With updateExpression true the held expression is replaced by the result. With false only
     * the formatted text is returned.
     */
    private String calculate(Context context, boolean updateExpression) throws DivisionByZeroException {

        if (expression == null) {
            return "";
        }

        expression.checkAndRemoveLastEmptyUnit();

        if (expression.getUnits().isEmpty()) {
            return "";
        }

        // A single unit is returned as typed, with a leading minus if negative, without going
        // through the formatter.
        if (expression.getUnits().size() == 1) {
            String negative = "";
            if (expression.getUnits().get(0).isNegative()) {
                negative = "-";
            }

            return "" + negative + expression.getUnits().get(0).getNumber();
        }

        // Work is done on a clone so that ranking and merging never change the expression the user
        // is still editing.
        ExpressionVO tempExpr = expression.clone();

        clearLastUnitOperation(tempExpr);

        // maxOrder is the number of ranked operations, one per loop pass below.
        int maxOrder = setCalculationOrder(tempExpr);

        // Reduce the expression one operation at a time, following the computed order
        for (int i = 1; maxOrder >= i; i++) {

            // Example 2 + 3 * 4: units are [2 ADD, 3 MULTIPLY, 4]. The multiply gets order 1 and
            // the add gets order 2. Pass 1 merges at j=1 into [2 ADD, 12], and pass 2 merges at
            // j=0 into [14].
            for (int j = 0; j < tempExpr.getUnits().size(); j++) {

                if (i == tempExpr.getUnits().get(j).getCalculationOrder()) {

                    ExpressionUnitVO calculated = calculate(tempExpr.getUnits().get(j), tempExpr.getUnits().get(j + 1));

                    // The merged unit is inserted at j, which shifts the two source units to j+1
                    // and j+2; both are removed from j+1.
                    tempExpr.getUnits().add(j, calculated);

                    tempExpr.getUnits().remove(j + 1);
                    tempExpr.getUnits().remove(j + 1);

                    // Order numbers are unique, so only one merge happens per pass.
                    break;
                }
            }

        }

        String returnValue = "";

        if (updateExpression) {
            expression.clear();
            expression.setNumber(ResultFormatter.getConvertedValueAsString(context, tempExpr.getFirstUnit().getTempValue(), 10));
            expression.setJustCalcualted(true);

            return expression.getFirstUnit().getNumber();

        } else {
            // BigDecimal.equals also compares scale, so only a zero with the same scale as
            // BigDecimal.ZERO is shown as "0". A zero such as a 20-place division result goes to
            // the formatter.
            returnValue = (BigDecimal.ZERO.equals(tempExpr.getFirstUnit().getTempValue())) ? "0" : ResultFormatter.getConvertedValueAsString(context, tempExpr.getFirstUnit().getTempValue(), 10);
        }

        return returnValue;
    }

    private String calculateIntermediaryValue(Context context) throws DivisionByZeroException {
        return calculate(context, false);
    }

    private void clearLastUnitOperation(ExpressionVO expression) {
        expression.setOperation(Operation.NONE);
        expression.checkAndRemoveLastEmptyUnit();
        expression.setOperation(Operation.NONE);
    }

    private ExpressionVO getExpression() {
        return expression;
    }

    // Multiplications and divisions are ordered before additions and subtractions
    private int setCalculationOrder(ExpressionVO tempExpr) {

        // Resetting every order to 0 keeps units with no operation, and stale orders from an
        // earlier run, out of the merge loop.
        for (ExpressionUnitVO unit : tempExpr.getUnits()) {

            unit.setCalculationOrder(0);
        }

        int calcOrder = 0;

        for (ExpressionUnitVO unit : tempExpr.getUnits()) {

            if (Operation.MULTIPLY == unit.getOperation() || Operation.DIVIDE == unit.getOperation()) {
                calcOrder++;
                unit.setCalculationOrder(calcOrder);
            }
        }

        for (ExpressionUnitVO unit : tempExpr.getUnits()) {

            if (Operation.ADD == unit.getOperation() || Operation.MINUS == unit.getOperation()) {
                calcOrder++;
                unit.setCalculationOrder(calcOrder);
            }
        }

        return calcOrder;
    }

    public void appendDecimalSeparator() {
        calculationRequired = true;
        getExpression().appendDecimalSeparator();
    }

    public void appendDigit(String digit) {
        calculationRequired = true;
        getExpression().appendDigit(digit);
    }

    public String calculateFromEquals(Context context) throws DivisionByZeroException {
        return calculate(context, true);
    }

    public void changeSign() {
        calculationRequired = true;
        getExpression().changeSign();
    }

    public void clear() {
        calculationRequired = true;
        getExpression().clear();
    }

    public void deleteLastCharacter() {
        calculationRequired = true;

        getExpression().deleteLastCharacter();
    }

    public String getExpressionAsString() {
        return getExpression().toString();
    }

    /**
     * The value is recalculated only when an edit happened since the last call or the cached text
     * is blank; otherwise the cached string is returned.
     */
    public String getIntermediateValue(Context context) throws DivisionByZeroException {

        if (calculationRequired || StringUtils.isBlank(intermediateValue)) {
            intermediateValue = calculateIntermediaryValue(context);
            calculationRequired = false;
        }

        return intermediateValue;
    }

    public void setNumber(String number) {
        calculationRequired = true;
        // Blank input, including null, is stored as an empty number.
        if (StringUtils.isBlank(number)) {
            getExpression().setNumber("");
        } else {
            getExpression().setNumber(number);
        }
    }

    public void setOperation(Operation operation) {
        calculationRequired = true;
        getExpression().setOperation(operation);
    }

    public void setPercentage() {
        calculationRequired = true;
        getExpression().setPercentage();
    }

}
