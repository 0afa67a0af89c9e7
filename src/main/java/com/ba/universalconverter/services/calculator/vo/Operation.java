/*
 * Lists the calculator operators, each holding the symbol ExpressionVO.toString shows after a
 * unit. NONE's empty symbol adds nothing, and MULTIPLY and DIVIDE use the multiplication and
 * division signs.
 */
package com.ba.universalconverter.services.calculator.vo;

public enum Operation {
    NONE(""),
    ADD("+"),
    MINUS("-"),
    MULTIPLY("\u00D7"),
    DIVIDE("\u00F7");

    private String displayedSymbol;

    Operation(String displayedSymbol) {
        this.displayedSymbol = displayedSymbol;
    }

    public String getDisplayedSymbol() {
        return displayedSymbol;
    }

}
