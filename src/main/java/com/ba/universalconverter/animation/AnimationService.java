/*
 * Writes the given text into a TextView immediately, with no animation.
 */
package com.ba.universalconverter.animation;

import android.widget.TextView;

@SuppressWarnings("javadoc")
public class AnimationService {

    public AnimationService() {}

    public static void changeText(TextView textTextView, String text, boolean isErrorResult) {
        textTextView.setText(text);
    }

}
