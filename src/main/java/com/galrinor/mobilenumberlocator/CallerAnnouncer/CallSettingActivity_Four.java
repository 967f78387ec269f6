/*
 * Lets the user view and change the caller announcer's settings, all kept through
 * MySharedPrefrence. initViews starts the ads and the back arrow, then setupViews reads five flags
 * into fields, paints each toggle image to match, and attaches listeners that flip a field, swap
 * its image and write it back under the same key. Four more values (text spoken before and after
 * the caller name, the initial delay and the repeat count) are edited in full-screen dialogs. Each
 * dialog writes its key and then refreshLabels rereads all four keys into the label views, so the
 * labels always come from storage, not from the dialog.
 */
package com.galrinor.mobilenumberlocator.CallerAnnouncer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.ImageFactory;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;

import unnamed.BaseActivity;

/**
 * Settings screen for the caller announcer. Five on/off toggles are written to MySharedPrefrence on
 * each tap. Four text and number values are picked in dialogs and shown as labels.
 */
public class CallSettingActivity_Four extends BaseActivity {
    /**
     * These fields hold the last value read from or written to MySharedPrefrence, and each toggle
     * tap flips from them. They must be loaded in setupViews before any listener can fire.
     */
    public boolean flashlight;
    public boolean lowerRingtoneVolume;
    public boolean speakCallerName;
    /**
     * Declared as Boolean, while the three flags above are boolean; the cast in setupViews yields
     * a Boolean either way, and each if test unboxes it.
     */
    public Boolean speakInSilentMode;
    public Boolean speakWhileCallWaiting;
    /**
     * Kept as fields, not locals, because refreshLabels writes to them from setupViews and from
     * each dialog; they stay null until setupViews assigns them.
     */
    public TextView afterCallerNameText;
    public TextView beforeCallerNameText;
    public TextView initialTimeText;
    public TextView repeatCallerNameText;

    /**
     * Returns this screen's layout; every view id that setupViews looks up must exist in it, or
     * findViewById returns null and the cast or the listener call that follows fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.act_callsetting_four;
    }

    /**
     * Back goes to the ad helper instead of calling super.onBackPressed, so whether and when the
     * screen closes depends on ShowInterstitialAdsOnBack.
     */
    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }

    /**
     * Starts the ads, sends the on-screen back arrow down the same path as the system back key,
     * then builds the settings UI.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        // The native banner is placed into the adsContainer view of this layout.
        AllNativeAds.NativeBanner(this,(ViewGroup)findViewById(R.id.adsContainer));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        setupViews();
    }
    /**
     * Looks up every row, label and toggle image, loads the five flags, shows their current state,
     * and attaches one click listener per row. The toggle images are final locals so that the
     * anonymous listeners can capture them.
     */
    public final void setupViews() {
        LinearLayout speakCallerNameLayout = (LinearLayout) findViewById(R.id.callSettingSpeakCallerNameLayout);
        LinearLayout flashLightLayout = (LinearLayout) findViewById(R.id.callSettingflashlight);
        LinearLayout beforeCallerNameLayout = (LinearLayout) findViewById(R.id.callSettingBeforeCallerNameLayout);
        LinearLayout afterCallerNameLayout = (LinearLayout) findViewById(R.id.callSettingAfterCallerNameLayout);
        LinearLayout initialTimeLayout = (LinearLayout) findViewById(R.id.callSettingInitialTimeLayout);
        LinearLayout repeatCallerNameLayout = (LinearLayout) findViewById(R.id.callSettingRepeatCallerNameLayout);
        LinearLayout lowerRingtoneVolumeLayout = (LinearLayout) findViewById(R.id.callSettingLowerRingtoneVolumeLayout);
        LinearLayout speakWhileCallWaitingLayout = (LinearLayout) findViewById(R.id.callSettingSpeakWhileCallWaitingLayout);
        LinearLayout speakInSlientModeLayout = (LinearLayout) findViewById(R.id.callSettingSpeakInSlientModeLayout);
        final ImageView speakCallerNameImage = (ImageView) findViewById(R.id.callSettingSpeakCallerNameButtonImageView);
        final ImageView flashlightImage = (ImageView) findViewById(R.id.callSettingFlashLightImageView);
        // The four labels go into fields because refreshLabels and the dialog callbacks reach them
        // later, after this method has returned.
        this.beforeCallerNameText = (TextView) findViewById(R.id.callSettingBeforeCallerNameText);
        this.afterCallerNameText = (TextView) findViewById(R.id.callSettingAfterCallerNameText);
        this.initialTimeText = (TextView) findViewById(R.id.callSettingInitialTiemText);
        this.repeatCallerNameText = (TextView) findViewById(R.id.callSettingRepeatCallerNameTextView);
        final ImageView lowerRingtoneVolumeImage = (ImageView) findViewById(R.id.callSettingLowerRingtoneVolumeImageView);
        final ImageView speakWhileCallWaitingImage = (ImageView) findViewById(R.id.callSettingSpeakWhileCallWaitingImageView);
        final ImageView speakInSlientModeImage = (ImageView) findViewById(R.id.callSettingSpeakInSlientModeImageView);

        // getValue returns an Object, so each flag is cast to Boolean and, for the boolean fields,
        // unboxed on assignment. For example, a stored true under speak_caller_name leaves
        // speakCallerName true and the toggle_on image is shown below.
        this.speakCallerName = (Boolean) MySharedPrefrence.getValue(getApplicationContext(), "speak_caller_name");
        this.flashlight = (Boolean) MySharedPrefrence.getValue(getApplicationContext(), "flashlight_key");
        this.lowerRingtoneVolume = (Boolean) MySharedPrefrence.getValue(getApplicationContext(),"lower_ringtone_volume");
        this.speakWhileCallWaiting = (Boolean) MySharedPrefrence.getValue(getApplicationContext(),"speak_caller_name_while_waiting");
        this.speakInSilentMode = (Boolean) MySharedPrefrence.getValue(getApplicationContext(),"speak_caller_namein_slient_key");
        // Runs before any listener is attached, so the four label rows show the stored values as
        // soon as the screen opens.
        refreshLabels();

        // Each image mirrors its flag: true shows toggle_on and false shows toggle_off. The
        // listeners below keep this pairing after every tap.
        if (this.speakCallerName) {
            speakCallerNameImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.toggle_on));
        } else {
            speakCallerNameImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.toggle_off));
        }
        if (this.flashlight) {
            flashlightImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.toggle_on));
        } else {
            flashlightImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.toggle_off));
        }

        if (this.lowerRingtoneVolume) {
            lowerRingtoneVolumeImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.toggle_on));
        } else {
            lowerRingtoneVolumeImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.toggle_off));
        }

        if (this.speakWhileCallWaiting) {
            speakWhileCallWaitingImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.toggle_on));
        } else {
            speakWhileCallWaitingImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.toggle_off));
        }
        if (this.speakInSilentMode) {
            speakInSlientModeImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.toggle_on));
        } else {
            speakInSlientModeImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.toggle_off));
        }





        // Pattern shared by all five switch rows: flip the field, swap the image, then write the
        // new value under the key that setupViews read. If the key written here differs from the
        // key read above, the next visit shows the old value.
        speakCallerNameLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CallSettingActivity_Four.this.speakCallerName) {
                    CallSettingActivity_Four.this.speakCallerName = false;
                    speakCallerNameImage.setImageBitmap(ImageFactory.getBitmap(CallSettingActivity_Four.this.getApplicationContext(), R.drawable.toggle_off));
                } else {
                    CallSettingActivity_Four.this.speakCallerName = true;
                    speakCallerNameImage.setImageBitmap(ImageFactory.getBitmap(CallSettingActivity_Four.this.getApplicationContext(), R.drawable.toggle_on));
                }
                // Saved on every tap with no confirm step, so leaving the screen needs no separate
                // save.
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "speak_caller_name", CallSettingActivity_Four.this.speakCallerName);
            }
        });

        // Same flip, image and save steps for the flashlight flag, stored under flashlight_key.
        flashLightLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CallSettingActivity_Four.this.flashlight) {
                    CallSettingActivity_Four.this.flashlight = false;
                    flashlightImage.setImageBitmap(ImageFactory.getBitmap(CallSettingActivity_Four.this.getApplicationContext(), R.drawable.toggle_off));
                } else {
                    CallSettingActivity_Four.this.flashlight = true;
                    flashlightImage.setImageBitmap(ImageFactory.getBitmap(CallSettingActivity_Four.this.getApplicationContext(), R.drawable.toggle_on));
                }
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "flashlight_key", CallSettingActivity_Four.this.flashlight);
            }
        });

        // Both caller-name rows open one shared dialog; false edits the text spoken before the
        // name and true edits the text spoken after it.
        beforeCallerNameLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CallSettingActivity_Four.this.showCallerNameDialog(false);
            }
        });

        afterCallerNameLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CallSettingActivity_Four.this.showCallerNameDialog(true);
            }
        });

        // The delay and repeat rows open picker dialogs whose dismiss listeners refresh the labels
        // once a value is chosen.
        initialTimeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CallSettingActivity_Four.this.showTimeDelayDialog();
            }
        });
        repeatCallerNameLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CallSettingActivity_Four.this.showRepeatCountDialog();
            }
        });


        // Same toggle pattern for lowering the ringtone volume, stored under
        // lower_ringtone_volume.
        lowerRingtoneVolumeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CallSettingActivity_Four.this.lowerRingtoneVolume) {
                    CallSettingActivity_Four.this.lowerRingtoneVolume = false;
                    lowerRingtoneVolumeImage.setImageBitmap(ImageFactory.getBitmap(CallSettingActivity_Four.this.getApplicationContext(), R.drawable.toggle_off));
                } else {
                    CallSettingActivity_Four.this.lowerRingtoneVolume = true;
                    lowerRingtoneVolumeImage.setImageBitmap(ImageFactory.getBitmap(CallSettingActivity_Four.this.getApplicationContext(), R.drawable.toggle_on));
                }
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "lower_ringtone_volume", CallSettingActivity_Four.this.lowerRingtoneVolume);

            }
        });
        // Same toggle pattern for the call-waiting flag, stored under
        // speak_caller_name_while_waiting.
        speakWhileCallWaitingLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CallSettingActivity_Four.this.speakWhileCallWaiting) {
                    // The field stays boxed, and the next tap unboxes it again in
                    // the "if" above.
                    CallSettingActivity_Four.this.speakWhileCallWaiting = false;
                    speakWhileCallWaitingImage.setImageBitmap(ImageFactory.getBitmap(CallSettingActivity_Four.this.getApplicationContext(), R.drawable.toggle_off));
                } else {
                    CallSettingActivity_Four.this.speakWhileCallWaiting = true;
                    speakWhileCallWaitingImage.setImageBitmap(ImageFactory.getBitmap(CallSettingActivity_Four.this.getApplicationContext(), R.drawable.toggle_on));
                }
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "speak_caller_name_while_waiting", CallSettingActivity_Four.this.speakWhileCallWaiting);
            }
        });


        // Same toggle pattern for the silent-mode flag; the key written here must be spelled
        // exactly as the key read in setupViews.
        speakInSlientModeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CallSettingActivity_Four.this.speakInSilentMode) {
                    CallSettingActivity_Four.this.speakInSilentMode = false;
                    speakInSlientModeImage.setImageBitmap(ImageFactory.getBitmap(CallSettingActivity_Four.this.getApplicationContext(), R.drawable.toggle_off));
                } else {
                    CallSettingActivity_Four.this.speakInSilentMode = true;
                    speakInSlientModeImage.setImageBitmap(ImageFactory.getBitmap(CallSettingActivity_Four.this.getApplicationContext(), R.drawable.toggle_on));
                }
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "speak_caller_namein_slient_key", CallSettingActivity_Four.this.speakInSilentMode);
            }
        });
    }

    /**
     * Rereads all four label keys on each call, so it shows whatever was last written. The two
     * text keys are cast to CharSequence; the two number keys are joined to a unit by string
     * concatenation. For example, a stored 5 under call_initial_time_delay shows as "5 Seconds",
     * and a stored 3 under repeat_Caller_name shows as "3 Times".
     */
    public void refreshLabels() {
        this.beforeCallerNameText.setText((CharSequence) MySharedPrefrence.getValue(getApplicationContext(), "before_Caller_name"));
        this.afterCallerNameText.setText((CharSequence) MySharedPrefrence.getValue(getApplicationContext(), "after_Caller_name"));
        this.initialTimeText.setText(MySharedPrefrence.getValue(getApplicationContext(), "call_initial_time_delay") + " Seconds");
        this.repeatCallerNameText.setText(MySharedPrefrence.getValue(getApplicationContext(), "repeat_Caller_name") + " Times");
    }

    /**
     * Shows a full-screen picker whose five rows map to repeat counts 1 to 5. Each row saves its
     * count under repeat_Caller_name and dismisses; the dismiss listener then refreshes the
     * labels.
     */
    public void showRepeatCountDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        // Inflated with no parent view; the dialog takes the view as its content on the next line.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.repeat_count_picker_dialog, null);
        dialog.setContentView(view);
        ((LinearLayout) view.findViewById(R.id.oneTimeLayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Stored as a plain int; refreshLabels adds " Times" to whatever getValue returns
                // for this key.
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "repeat_Caller_name", 1);
                dialog.dismiss();
            }
        });
        ((LinearLayout) view.findViewById(R.id.twoTimesLayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "repeat_Caller_name", 2);
                dialog.dismiss();
            }
        });
        ((LinearLayout) view.findViewById(R.id.threeTimesLayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "repeat_Caller_name", 3);
                dialog.dismiss();
            }
        });
        ((LinearLayout) view.findViewById(R.id.fourTimesLayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "repeat_Caller_name", 4);
                dialog.dismiss();
            }
        });
        ((LinearLayout) view.findViewById(R.id.fiveTimesLayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "repeat_Caller_name", 5);
                dialog.dismiss();
            }
        });
        // Set before show, so every way the dialog closes, a row tap or the back key, ends in a
        // label refresh. When no row was picked, the refresh simply shows the unchanged stored
        // count.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                CallSettingActivity_Four.this.refreshLabels();
            }
        });
        dialog.show();
    }

    /**
     * Edits one of two text keys in a shared dialog. isAfterCallerName picks the key for both the
     * prefill and the save, and for the after case it replaces the heading texts; the before case
     * keeps the layout's own headings.
     */
    public void showCallerNameDialog(final boolean isAfterCallerName) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.string_picker_dialog, null);
        dialog.setContentView(view);

        final EditText input = (EditText) view.findViewById(R.id.stringPickerEditText1);
        TextView cancel = (TextView) view.findViewById(R.id.stringPickerCancelTextView1);
        TextView ok = (TextView) view.findViewById(R.id.stringPickerOkTextView1);
        // Prefilled with the stored text, so tapping OK without an edit writes the same value
        // back.
        input.setText((String) MySharedPrefrence.getValue(getApplicationContext(), isAfterCallerName ? "after_Caller_name" : "before_Caller_name"));
        if (isAfterCallerName) {
            ((TextView) view.findViewById(R.id.stringPickerHeadingTextView05)).setText("Message After Caller Name");
            ((TextView) view.findViewById(R.id.stringPickerSubHeadingTextView09)).setText("Message to be played after caller name");
        }
        // Cancel dismisses without writing. No dismiss listener is set, so the labels stay as they
        // were, which still matches the unchanged stored values.
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // OK saves the field's text as typed, including an empty string, then refreshes the labels
        // itself before dismissing, because this dialog has no dismiss listener to do it.
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (isAfterCallerName) {
                    MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "after_Caller_name", input.getText().toString());
                } else {
                    MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "before_Caller_name", input.getText().toString());
                }
                CallSettingActivity_Four.this.refreshLabels();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same pattern as showRepeatCountDialog, with six rows mapping to 1, 2, 5, 10, 20 and 30
     * seconds under call_initial_time_delay. For example, tapping the ten-seconds row stores 10
     * and dismisses, and the dismiss listener makes the label read "10 Seconds".
     */
    public void showTimeDelayDialog() {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.time_picker_dialog, null);
        dialog.setContentView(view);
        ((LinearLayout) view.findViewById(R.id.oneSecondsLayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "call_initial_time_delay", 1);
                dialog.dismiss();
            }
        });
        ((LinearLayout) view.findViewById(R.id.twoSecondsLayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "call_initial_time_delay", 2);
                dialog.dismiss();
            }
        });
        ((LinearLayout) view.findViewById(R.id.fiveSecondsLayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "call_initial_time_delay", 5);
                dialog.dismiss();
            }
        });
        ((LinearLayout) view.findViewById(R.id.tenSecondsLayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "call_initial_time_delay", 10);
                dialog.dismiss();
            }
        });
        ((LinearLayout) view.findViewById(R.id.twentySecondsLayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "call_initial_time_delay", 20);
                dialog.dismiss();
            }
        });
        ((LinearLayout) view.findViewById(R.id.thirtySecondsLayout)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MySharedPrefrence.setValue(CallSettingActivity_Four.this.getApplicationContext(), "call_initial_time_delay", 30);
                dialog.dismiss();
            }
        });
        // Refreshes the delay label after any close, whether or not a row was picked.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                CallSettingActivity_Four.this.refreshLabels();
            }
        });
        dialog.show();
    }
}
