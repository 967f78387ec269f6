/*
 * Exit screen that lists the promoted apps from AppController in a three-column grid and turns the
 * back key into a confirm dialog. When the shared list is null or empty, the grid gets no adapter
 * and the no-internet text is shown instead. The dialog holds a native ad and three choices. Yes
 * opens Thankyou, home reopens the start screen with the flag set to true, and no only closes the
 * dialog. The on-screen home button does the same as the dialog's home choice.
 */
package com.galrinor.mobilenumberlocator.sdkad;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.activity.Act_StartAct_Four;
import com.galrinor.mobilenumberlocator.sdkData.AppController;

public class ExitActivity extends AppCompatActivity {
    public RecyclerView recycler_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        // Only loads an interstitial. Nothing in this class calls a show method.
        AllAdsKeyPlace.LoadInterstitialAds(ExitActivity.this);

        recycler_view = findViewById(R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(ExitActivity.this, 3));

        // With a null or empty list the grid never gets an adapter, so it stays blank behind the
        // message.
        if (AppController.getInstance().skip_exitsdkdatashowing != null && !AppController.getInstance().skip_exitsdkdatashowing.isEmpty()) {
            AppDataAdapter adapter = new AppDataAdapter(ExitActivity.this, AppController.getInstance().skip_exitsdkdatashowing);
            recycler_view.setAdapter(adapter);
            findViewById(R.id.txt_no_internet).setVisibility(View.GONE);
        } else {
            findViewById(R.id.txt_no_internet).setVisibility(View.VISIBLE);
        }

        findViewById(R.id.home_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home passes true for "my_boolean_key", while SkipActivity's back passes false,
                // so the start screen receives which route was taken.
                startActivity(new Intent(getApplicationContext(), Act_StartAct_Four.class).putExtra("my_boolean_key", true));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity. It only opens the confirm dialog below.
        showDialog();
    }

    public void showDialog() {

        // A new dialog is built on each back press, and NativeAd is called again for its container
        // each time.
        Dialog dialog = new Dialog(ExitActivity.this);
        dialog.setContentView(R.layout.exit_dialog);
        dialog.setCancelable(true);
        // A transparent window background means only the exit_dialog layout's own background is
        // drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        AllCommonAds.NativeAd(ExitActivity.this, dialog.findViewById(R.id.adsContainer));
        dialog.findViewById(R.id.dlg_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
                // ExitActivity is not finished, so it stays in the back stack beneath Thankyou.
                startActivity(new Intent(ExitActivity.this, Thankyou.class));
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.dlg_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike yes, this leaves the dialog open on ExitActivity.
                startActivity(new Intent(getApplicationContext(), Act_StartAct_Four.class).putExtra("my_boolean_key", true));
            }
        });

        dialog.findViewById(R.id.dlg_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
