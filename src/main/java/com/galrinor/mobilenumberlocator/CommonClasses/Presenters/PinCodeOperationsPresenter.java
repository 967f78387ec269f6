/*
 * Opens the phone's dialer with a number filled in, using the Context given at construction;
 * ACTION_DIAL needs no call permission.
 */
package com.galrinor.mobilenumberlocator.CommonClasses.Presenters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galrinor.mobilenumberlocator.CommonClasses.Interfaces.PinCodeInterface;

/**
 * Dials a code or emergency number: ACTION_DIAL fills in the dialer, the user places the call.
 */
public class PinCodeOperationsPresenter implements PinCodeInterface {
    Context context;

    public PinCodeOperationsPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void makeCall(String number) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + number.trim()));
        context.startActivity(callIntent);
    }
}
