/*
 * Switch preference whose three constructors pass their arguments unchanged to SwitchPreference;
 * it adds no behaviour or state of its own.
 */
package com.ba.universalconverter.components;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

public class StableSwitchPreference  extends SwitchPreference {

	public StableSwitchPreference(Context context) {
		super(context);
	}

	public StableSwitchPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public StableSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
