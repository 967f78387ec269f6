/*
 * Declares an empty public class with no fields or methods.
 */
package com.galrinor.mobilenumberlocator;

public class DataBindingInfo {
}
