/*
 * Holds the data-binding identifier constant, with _all set to zero.
 */
package com.galrinor.mobilenumberlocator;

public class BR {
  public static final int _all = 0;
}
