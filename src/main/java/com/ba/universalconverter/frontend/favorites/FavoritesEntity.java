/*
 * Holds one saved favorite conversion as four codes (category, sub-category, source unit, target
 * unit) plus three spare string fields. equals and hashCode use only the four codes, so two
 * entries that differ only in the spare fields count as the same favorite. FavoritesListAdapter
 * relies on this identity when it keys its id map by entity.
 */
package com.ba.universalconverter.frontend.favorites;

/**
 * FavoritesEntity is the item inside the ListView on Favorites screen
 */
public class FavoritesEntity {

    private String categoryCode;
    private String sourceUnitCode;

    private String targetUnitCode;
    /**
     * May be null or empty when no sub-category applies; equals treats two nulls as equal, and
     * hashCode counts null as 0.
     */
    private String subCategoryCode;

    /**
     * Carried only through getters and setters and left out of equals and hashCode.
     */
    private String future1;
    private String future2;
    private String future3;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires an exact class match, so a subclass instance is never equal to a plain
        // FavoritesEntity.
        if (getClass() != obj.getClass())
            return false;
        FavoritesEntity other = (FavoritesEntity) obj;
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

    public String getFuture1() {
        return future1;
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

    public String getSubCategoryCode() {
        return subCategoryCode;
    }

    public String getTargetUnitCode() {
        return targetUnitCode;
    }

    @Override
    public int hashCode() {
        // Mixes the same four fields as equals, so equal entities always produce the same hash;
        // with all four null the result is 1 → 31 → 961 → 29791 → 923521.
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

    public void setFuture1(String future1) {
        this.future1 = future1;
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

    public void setSubCategoryCode(String subCategoryCode) {
        this.subCategoryCode = subCategoryCode;
    }

    public void setTargetUnitCode(String targetUnitCode) {
        this.targetUnitCode = targetUnitCode;
    }

}
