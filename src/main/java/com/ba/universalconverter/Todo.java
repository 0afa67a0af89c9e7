/*
 * Declares an empty public class with no fields or methods.
 */
package com.ba.universalconverter;

public class Todo {
    
}
