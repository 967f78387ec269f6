/*
 * Serves as the menu of the caller-screen section. Five pressable controls open the dialpad
 * preview, the default-background grid or the button-style grid, pick a gallery image, or pin a
 * home-screen shortcut. A picked image is kept only if its file is under 10000 KB, and its path
 * and the type "gallery" are then written to the "sharedPrefs" store. Whether a shortcut was
 * requested is kept in AppSettings2 and shown by the toggle icon.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.sdk.ads.ads.AllNativeAds;
import com.thekhaeng.pushdownanim.PushDownAnim;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.io.File;

import unnamed.AppSettings2;
import unnamed.BaseActivity;

public class PhotoPhoneDialer_HomeActivity_Four extends BaseActivity {

    /**
     * Remembers whether a shortcut was requested, both for the toggle icon and to block a second
     * request.
     */
    public AppSettings2 shortcutStore;
    public RelativeLayout dialpadButton;
    public RelativeLayout defaultBgButton;
    public RelativeLayout chooseBgButton;
    public RelativeLayout chooseBtnButton;
    public ImageView shortcutButton;
    /**
     * The last picked path that passed the size check; it is static, so it is shared by every
     * instance of this screen.
     */
    public static String selectedImagePath;

    @Override
    public void initViews(Bundle savedInstanceState) {
        shortcutStore = new AppSettings2(this);

        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(PhotoPhoneDialer_HomeActivity_Four.this);

        ViewGroup viewgroup = findViewById(R.id.adsContainer);
        AllNativeAds.NativeAds(this, viewgroup);

        dialpadButton = findViewById(R.id.dialpad);
        defaultBgButton = findViewById(R.id.defaultBG);
        chooseBtnButton = findViewById(R.id.chooseBtn);
        chooseBgButton = findViewById(R.id.chooseBG);
        shortcutButton = findViewById(R.id.CreateShortCut);

        // The icon reflects the stored flag, not whether the launcher actually holds the shortcut.
        if (shortcutStore.isShortcutAdded()) {
            shortcutButton.setImageResource(R.drawable.toggle_on);
        } else {
            shortcutButton.setImageResource(R.drawable.toggle_off);
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // Each control shrinks by 8 dp over 50 ms when pressed and springs back over 125 ms; one
        // listener serves all five.
        PushDownAnim.setPushDownAnimTo(dialpadButton, defaultBgButton, chooseBtnButton, chooseBgButton, shortcutButton)
                .setScale(PushDownAnim.MODE_STATIC_DP, 8.0f)
                .setDurationPush(50)
                .setDurationRelease(125)
                .setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR)
                .setOnClickListener(getClickListener());
    }

    /**
     * Dispatches on the clicked view's id; any id not listed here does nothing.
     */
    public final View.OnClickListener getClickListener() {
        return view -> {
            switch (view.getId()) {
                case R.id.dialpad:
                    openDialpadScreen();
                    break;
                case R.id.defaultBG:
                    openDefaultBgScreen();
                    break;
                case R.id.chooseBtn:
                    openButtonScreen();
                    break;
                case R.id.chooseBG:
                    pickImage();
                    break;
                case R.id.CreateShortCut:
                    createShortcut();
                    break;
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches pickImage(); cancelled picks and other request codes are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            String[] filePaths = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(data.getData(),
                    filePaths, null, null, null);
            // The DATA column gives the picked image's file-system path. A provider may return no
            // cursor, no row or no path; then nothing is selected.
            String picturePath = null;
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        picturePath = cursor.getString(cursor.getColumnIndex(filePaths[0]));
                    }
                } finally {
                    cursor.close();
                }
            }
            if (picturePath == null) {
                Toast.makeText(PhotoPhoneDialer_HomeActivity_Four.this, "Could not read the selected image", Toast.LENGTH_SHORT).show();
                return;
            }

            File imageFile = new File(picturePath);
            // Integer division truncates to whole KB. For example, 10,239,999 bytes gives 9999 KB
            // and is accepted, while 10,240,000 gives 10000 and is rejected. A missing file has
            // length 0, so it passes.
            long fileSizeInKB = imageFile.length() / 1024;

            String message;
            if (fileSizeInKB < 10000) {
                selectedImagePath = picturePath;
                SharedPreferences.Editor editor = getSharedPreferences("sharedPrefs", MODE_PRIVATE).edit();
                editor.putString("path", selectedImagePath);
                editor.putString("type", "gallery");
                // apply() writes in the background, so the values may reach storage after the
                // toast is shown.
                editor.apply();
                message = "Background Selected";
            } else {
                message = "Select Images size maximum 10 MB";
            }

            Toast.makeText(PhotoPhoneDialer_HomeActivity_Four.this, message, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(PhotoPhoneDialer_HomeActivity_Four.this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.actstartone_four;
    }

    /**
     * Shown only when the launcher supports pinned shortcuts. The dialog is full width and
     * anchored to the bottom. The add button sets the stored flag right after making the request,
     * without waiting for the user to confirm the pin. The toggle turns on whether the shortcut is
     * new or was already added.
     */
    public void createShortcut() {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(getApplicationContext())) {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.customalershortcut_four);
            dialog.setCancelable(true);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            TextView addShortcutButton = dialog.findViewById(R.id.addshortcut);
            TextView cancelButton = dialog.findViewById(R.id.cancle);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            addShortcutButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    if (shortcutStore.isShortcutAdded()) {
                        Toast.makeText(PhotoPhoneDialer_HomeActivity_Four.this, "Already Added Shortcut!!", Toast.LENGTH_LONG).show();
                    } else {
                        // The fixed id "#1" and the "sort" extra set this entry apart from
                        // openDialpadScreen(), which passes "direct".
                        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(getApplicationContext(), "#1")
                                .setIntent(new Intent(getApplicationContext(), NewPhotoPhoneDilerActivity_Four.class)
                                        .putExtra("type", "sort")
                                        .setAction(Intent.ACTION_MAIN)
                                        .putExtra("duplicate", false))
                                .setShortLabel("DialPad")
                                .setIcon(IconCompat.createWithResource(getApplicationContext(), R.drawable.logo))
                                .build();
                        ShortcutManagerCompat.requestPinShortcut(getApplicationContext(), shortcut, null);
                        Toast.makeText(PhotoPhoneDialer_HomeActivity_Four.this, "Shortcut Added", Toast.LENGTH_LONG).show();

                        shortcutStore.setShortcutAdded(true);
                    }
                    dialog.dismiss();
                    shortcutButton.setImageResource(R.drawable.toggle_on);
                }
            });
            dialog.show();
        } else {
            Toast.makeText(PhotoPhoneDialer_HomeActivity_Four.this, "launcher does not support short cut icon", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Request code 1 is the one onActivityResult() checks for.
     */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    /**
     * With CLEAR_TOP, an instance already in the task is brought forward and the activities above
     * it are closed.
     */
    public void openButtonScreen() {
        Intent intent = new Intent(this, PhotoPhoneDialer_ButtonActivity_Four.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    public void openDefaultBgScreen() {
        Intent intent = new Intent(this, PhotoPhoneDialer_DefaultBGActivity_Four.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * type "direct" marks entry from this menu, unlike the shortcut's "sort".
     */
    public void openDialpadScreen() {
        Intent intent = new Intent(this, NewPhotoPhoneDilerActivity_Four.class)
                .putExtra("type", "direct")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
