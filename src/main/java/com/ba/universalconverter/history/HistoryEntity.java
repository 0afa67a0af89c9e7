/*
 * A mutable record of one conversion history row: category, optional subcategory, source and
 * target units, the entered value, and two spare text slots. equals and hashCode use only
 * category, subcategory and the two unit codes. Rows for the same conversion with different values
 * therefore compare equal, which lets HistoryUtils move an existing conversion to the top instead
 * of storing it twice.
 */
package com.ba.universalconverter.history;

public class HistoryEntity {

    private String categoryCode;
    /**
     * The two spare slots are only carried through save and load. They come back as null when
     * stored blank or as the text null.
     */
    private String future2;
    private String future3;
    private String sourceUnitCode;
    /**
     * Left out of equals and hashCode, so changing the value does not change the row's identity.
     */
    private String sourceValue;
    private String subCategoryCode;
    private String targetUnitCode;

    /**
     * Compares the four identity fields null-safely: two nulls match, and a null never matches a
     * non-null. The getClass test makes a subclass instance unequal even when its fields match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;

        HistoryEntity other = (HistoryEntity) obj;
        if (categoryCode == null) {
            if (other.categoryCode != null)
                return false;
        } else if (!categoryCode.equals(other.categoryCode))
            return false;
        if (subCategoryCode == null) {
            if (other.subCategoryCode != null)
                return false;
        } else if (!subCategoryCode.equals(other.subCategoryCode))
            return false;
        if (sourceUnitCode == null) {
            if (other.sourceUnitCode != null)
                return false;
        } else if (!sourceUnitCode.equals(other.sourceUnitCode))
            return false;
        if (targetUnitCode == null) {
            if (other.targetUnitCode != null)
                return false;
        } else if (!targetUnitCode.equals(other.targetUnitCode))
            return false;

        return true;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getFuture2() {
        return future2;
    }

    public String getFuture3() {
        return future3;
    }

    public String getSourceUnitCode() {
        return sourceUnitCode;
    }

    public String getSourceValue() {
        return sourceValue;
    }

    public String getSubCategoryCode() {
        return subCategoryCode;
    }

    public String getTargetUnitCode() {
        return targetUnitCode;
    }

    /**
     * Hashes the same four fields as equals, so equal rows always hash alike. The field order
     * differs from equals, which does not matter. With all four fields null the result is 31^4 =
     * 923521.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((categoryCode == null) ? 0 : categoryCode.hashCode());
        result = prime * result + ((sourceUnitCode == null) ? 0 : sourceUnitCode.hashCode());
        result = prime * result + ((targetUnitCode == null) ? 0 : targetUnitCode.hashCode());
        result = prime * result + ((subCategoryCode == null) ? 0 : subCategoryCode.hashCode());
        return result;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public void setFuture2(String future2) {
        this.future2 = future2;
    }

    public void setFuture3(String future3) {
        this.future3 = future3;
    }

    public void setSourceUnitCode(String sourceUnitCode) {
        this.sourceUnitCode = sourceUnitCode;
    }

    public void setSourceValue(String sourceValue) {
        this.sourceValue = sourceValue;
    }

    public void setSubCategoryCode(String subCategoryCode) {
        this.subCategoryCode = subCategoryCode;
    }

    public void setTargetUnitCode(String targetUnitCode) {
        this.targetUnitCode = targetUnitCode;
    }

}
