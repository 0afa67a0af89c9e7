/*
 * Holds two shared duration constants for hiding and showing text.
 */
package com.ba.universalconverter.animation;

public class AnimationConsts {

    public static final int HIDE_TEXT_DURATION = 400;
    public static final int SHOW_TEXT_DURATION = 400;

}
