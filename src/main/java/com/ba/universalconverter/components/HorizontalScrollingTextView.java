/*
 * Makes the text view scroll sideways on a single line rather than wrapping: every constructor
 * calls initialise, which turns on horizontal scrolling and attaches the shared scrolling movement
 * method so touch drags move the text.
 */
package com.ba.universalconverter.components;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class HorizontalScrollingTextView extends AppCompatTextView {

	public HorizontalScrollingTextView(Context context) {
		super(context);
		initialise();
	}

	public HorizontalScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialise();
	}

	public HorizontalScrollingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialise();
	}

	private void initialise() {
		setHorizontallyScrolling(true);
		setMovementMethod(ScrollingMovementMethod.getInstance());
	}

}
