/*
 * Reads three string extras once in initViews, fills the name, number and duration views, and
 * wires two buttons; nothing is kept beyond the views.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.galrinor.mobilenumberlocator.R;

import unnamed.BaseActivity;

/**
 * After-call summary opened by the call screen when the last call ends: caller name, number and
 * call duration (extras UName, UPhone, duration). Call back or close.
 */
public class trueCallerScreen extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.true_caller_screen_four;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        String name = getIntent().getStringExtra("UName");
        String phone = getIntent().getStringExtra("UPhone");
        // Any extra may be absent and read as null. A null or empty name shows Unknown, a null or
        // empty duration shows Not connected, and a duration extra of 01:23 shows Duration 01:23.
        String duration = getIntent().getStringExtra("duration");
        ((TextView) findViewById(R.id.txtName)).setText(name == null || name.isEmpty() ? "Unknown" : name);
        ((TextView) findViewById(R.id.txtNumber)).setText(phone);
        ((TextView) findViewById(R.id.txtDuration)).setText(duration == null || duration.isEmpty() ? "Not connected" : "Duration " + duration);
        // ACTION_CALL places the call at once instead of opening the dialer, so it needs the
        // CALL_PHONE permission granted at run time.
        findViewById(R.id.callBack).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone))));
        findViewById(R.id.close).setOnClickListener(v -> finish());
    }
}
