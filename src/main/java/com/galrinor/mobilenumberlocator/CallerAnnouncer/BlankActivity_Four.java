/*
 * Stops TextToSpeechServices and closes itself at once without showing any layout, so launching it
 * simply halts that service.
 */
package com.galrinor.mobilenumberlocator.CallerAnnouncer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galrinor.mobilenumberlocator.CallerAnnouncer.recivers.TextToSpeechServices;

public class BlankActivity_Four extends Activity {

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
      stopService(new Intent(getApplicationContext(), TextToSpeechServices.class));
      finish();
  }
}
