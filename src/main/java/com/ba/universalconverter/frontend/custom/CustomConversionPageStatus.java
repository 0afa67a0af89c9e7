/*
 * Tells whether the custom-conversion page is creating a new entry or editing one.
 */
package com.ba.universalconverter.frontend.custom;

public enum CustomConversionPageStatus {
   CREATE, EDIT;

   public boolean isCreate(){
      return this.equals(CREATE);
   }

   public boolean isEdit(){
      return this.equals(EDIT);
   }
}
