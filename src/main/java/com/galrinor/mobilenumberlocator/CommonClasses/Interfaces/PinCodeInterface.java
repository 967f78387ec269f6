/*
 * Single callback handing over a number for the implementer to act on.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Interfaces;

public interface PinCodeInterface {
    public void makeCall(String number);
}
