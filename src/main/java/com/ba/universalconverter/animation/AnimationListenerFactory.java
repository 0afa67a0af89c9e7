/*
 * Declares a public class with no fields or methods.
 */
package com.ba.universalconverter.animation;

public class AnimationListenerFactory {
}
