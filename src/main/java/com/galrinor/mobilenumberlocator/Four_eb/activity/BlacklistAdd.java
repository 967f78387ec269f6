/*
 * Lets the user type a phone number and a name and stores them in the blacklist table of
 * CallLogDatabase. The database object is built in initViews, and its connection follows the
 * activity lifecycle: it is opened in onResume and closed in onPause. A positive insert result
 * counts as success and sets RESULT_OK for the caller. Any other result is reported as already
 * blocked. Both outcomes close the screen, while an empty number keeps it open.
 */
package com.galrinor.mobilenumberlocator.Four_eb.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import unnamed.BaseActivity;
import unnamed.CallLogDatabase;

public class BlacklistAdd extends BaseActivity {
    public CallLogDatabase blacklistDatabase;

    /**
     * Static accessor that the insert click handler uses to reach the database field.
     */
    public static CallLogDatabase databaseOf(BlacklistAdd add) {
        return add.blacklistDatabase;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));

        // Only constructed here; opening is left to onResume.
        blacklistDatabase = new CallLogDatabase(BlacklistAdd.this);

        findViewById(R.id.btnBlacklistInputCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        findViewById(R.id.btnBlacklistInputInsert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both inputs are looked up on every click rather than cached in fields.
                final AppCompatEditText blocklistNumber = findViewById(R.id.blacklistInputNumber);
                final AppCompatEditText blocklistNumbername = findViewById(R.id.blacklistInputNumberName);
                // Numbers are stored without the country prefix and spaces
                String blockedNumber = blocklistNumber.getText().toString().replace("+91", "").replace(" ", "").trim();
                // An empty number (nothing left after the prefix and spaces) shakes and keeps the
                // screen open; nothing is inserted.
                if (blockedNumber.length() < 1) {
                    blocklistNumber.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake));
                } else {
                    // The stripped form is what gets stored, so "+91 12345 67890" becomes
                    // "1234567890", while the toasts below show the raw text as typed. The name is
                    // stored as entered and may be empty.
                    long result = databaseOf(BlacklistAdd.this).insertBlacklist(blockedNumber, String.valueOf(blocklistNumbername.getText()));
                    // The return value is treated as a row id. Anything not positive is taken to
                    // mean the number is already in the table.
                    if (result > 0) {
                        Toast.makeText(BlacklistAdd.this,
                                blocklistNumber.getText() + " " + getString(R.string.blocked), Toast.LENGTH_LONG)
                                .show();
                        // Only success sets RESULT_OK, and that is what makes MainActivity's
                        // onActivityResult reload its list when this screen closes.
                        setResult(RESULT_OK);
                    } else {
                        Toast.makeText(BlacklistAdd.this,
                                blocklistNumber.getText() + " " + getString(R.string.is_already_blocked), Toast.LENGTH_LONG)
                                .show();
                    }
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with open in onResume, so each pause closes the connection and each resume
        // reopens it.
        blacklistDatabase.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        blacklistDatabase.open();
    }

    @Override
    public int getLayoutId() {
        return R.layout.blacklistadd_four;
    }
}
