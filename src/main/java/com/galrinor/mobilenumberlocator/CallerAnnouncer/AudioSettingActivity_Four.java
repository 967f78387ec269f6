/*
 * Lets the user pick a text-to-speech speed and pitch from five fixed steps (0.5, 0.7, 1.0, 1.5,
 * 2.0), stores the choice under the "audio_speed" or "audio_pitch" preference key, and plays typed
 * text to test it. initViews shows ads, wires the back arrow and calls setupViews, which creates
 * the speech engine and hooks the two setting rows to showVoiceOptionsDialog. Picking a step
 * writes the preference and dismisses the dialog. Its dismiss listener then calls refreshLabels,
 * which relabels both rows from storage and, through applyVoiceSettings, pushes the values into
 * the engine that lives from setupViews until onDestroy.
 */
package com.galrinor.mobilenumberlocator.CallerAnnouncer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.ImageFactory;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;

import java.util.Locale;

import unnamed.BaseActivity;

public class AudioSettingActivity_Four extends BaseActivity {

    /**
     * Labels of the pitch and speed rows; refreshLabels rewrites them from the stored preferences,
     * and they stay null until setupViews looks them up.
     */
    public TextView pitchText;
    public TextView speedText;
    /**
     * Engine created in setupViews and shut down in onDestroy; every utterance and every setting
     * change on this screen goes through it.
     */
    public TextToSpeech textToSpeech;

    @Override
    public int getLayoutId() {
        return R.layout.act_audiosetting_four;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(AudioSettingActivity_Four.this);
        AllNativeAds.NativeAds(AudioSettingActivity_Four.this,(ViewGroup) findViewById(R.id.adsContainer));
        // The back arrow routes through onBackPressed so it gets the same interstitial handling as
        // the system back key.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setupViews();
    }
    @Override
    public void onBackPressed() {
        // Back handling is handed entirely to the interstitial helper; super.onBackPressed is not
        // called here.
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(AudioSettingActivity_Four.this);
    }

    @Override
    protected void onDestroy() {
        // Releases the engine created in setupViews before the activity goes away.
        textToSpeech.shutdown();
        super.onDestroy();
    }

    /**
     * Reads both stored values on every call, so whatever the dialog last wrote is what the next
     * utterance uses; for example a stored speed of 1.5 makes speech one and a half times the
     * engine's normal rate of 1.0.
     */
    public final void applyVoiceSettings() {
        textToSpeech.setLanguage(Locale.ENGLISH);
        textToSpeech.setPitch((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch"));
        textToSpeech.setSpeechRate((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed"));
    }

    public final void setupViews() {

        // The test phrase is read from this field each time the test button is pressed, not
        // captured here.
        final EditText editText = (EditText) findViewById(R.id.audioSettingEditText1);
        pitchText = (TextView) findViewById(R.id.voicePitchText);
        speedText = (TextView) findViewById(R.id.voiceSpeedTextView03);
        // onInit arrives asynchronously. Its pitch and rate of 1 apply to the welcome phrase only;
        // the stored values are applied again right after it is queued.
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (textToSpeech != null) {
                    textToSpeech.setPitch(1);
                    textToSpeech.setSpeechRate(1);
                    textToSpeech.speak("welcome to the audio settings", TextToSpeech.QUEUE_FLUSH, null);
                    applyVoiceSettings();
                } else
                    Toast.makeText(AudioSettingActivity_Four.this, "Sorry,Audio is not recognized!!", Toast.LENGTH_SHORT).show();

            }
        });
        // The speed row opens the dialog with isSpeed true and the pitch row with false; the
        // dialog uses that flag to pick which preference key it reads and writes.
        LinearLayout voiceSpeedLayout01 = (LinearLayout) findViewById(R.id.voiceSpeedLayout01);
        voiceSpeedLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVoiceOptionsDialog(true);
            }
        });
        LinearLayout voicePitchLayout = (LinearLayout) findViewById(R.id.voicePitchLayout);
        voicePitchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVoiceOptionsDialog(false);
            }
        });
        TextView voiceTestButton = (TextView) findViewById(R.id.audioSettingVoiceTestButtonTextView1);
        voiceTestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QUEUE_FLUSH drops any speech still queued, such as the welcome phrase, so the
                // typed text plays at once.
                textToSpeech.speak(editText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        // Sets both labels from the stored values before any dialog is opened; if a stored value
        // is none of the five steps the label keeps its layout text.
        refreshLabels();
        applyVoiceSettings();

    }

    /**
     * Builds a fresh full-screen dialog on each call with one row per step; isSpeed chooses
     * whether the rows read and write "audio_speed" or "audio_pitch".
     */
    public void showVoiceOptionsDialog(final boolean isSpeed) {
        final Dialog dialog = new Dialog(AudioSettingActivity_Four.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View view = LayoutInflater.from(AudioSettingActivity_Four.this).inflate(R.layout.volume_speed_dialod, null);
        dialog.setContentView(view);

        final LinearLayout verySlowLayout = (LinearLayout) view.findViewById(R.id.verySlowLayout);
        final LinearLayout slowLayout = (LinearLayout) view.findViewById(R.id.slowLayout);
        final LinearLayout normalLayout = (LinearLayout) view.findViewById(R.id.normalLayout);
        final LinearLayout fastLayout = (LinearLayout) view.findViewById(R.id.fastLayout);
        final ImageView verySlowImage = (ImageView) view.findViewById(R.id.verySlowImageView04);
        final ImageView slowImage = (ImageView) view.findViewById(R.id.slowImageView03);
        final ImageView normalImage = (ImageView) view.findViewById(R.id.normalImageView02);
        final ImageView fastImage = (ImageView) view.findViewById(R.id.fastImageView01);
        final ImageView veryFastImage = (ImageView) view.findViewById(R.id.veryFastImageView1);
        final TextView verySlowText = (TextView) view.findViewById(R.id.verySlowTextView04);
        final TextView slowText = (TextView) view.findViewById(R.id.slowTextView03);
        final TextView normalText = (TextView) view.findViewById(R.id.normalTextView02);
        final TextView fastText = (TextView) view.findViewById(R.id.fastTextView01);
        final LinearLayout veryFastLayout = (LinearLayout) view.findViewById(R.id.veryFastLayout);
        final TextView veryFastText = (TextView) view.findViewById(R.id.veryFastTextView1);

        // Highlights the row whose step equals the stored value. Comparisons are exact, which
        // matches because the click handlers store the very same float literals; for example a
        // stored 0.7f highlights the Slow row, while any other value highlights none.
        float floatValue = (float) MySharedPrefrence.getValue(getApplicationContext(), isSpeed ? "audio_speed" : "audio_pitch");
        Log.e("value", floatValue + "");

        if (floatValue == 0.5f) {
            verySlowText.setTextColor(getResources().getColor(R.color.select_text));
            verySlowImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.speed_selected_button));
        } else if (floatValue == 0.7f) {
            slowText.setTextColor(getResources().getColor(R.color.select_text));
            slowImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.speed_selected_button));
        } else if (floatValue == 1.0f) {
            normalText.setTextColor(getResources().getColor(R.color.select_text));
            normalImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.speed_selected_button));
        } else if (floatValue == 1.5f) {
            fastText.setTextColor(getResources().getColor(R.color.select_text));
            fastImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.speed_selected_button));
        } else if (floatValue == 2.0f) {
            veryFastText.setTextColor(getResources().getColor(R.color.select_text));
            veryFastImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.speed_selected_button));
        }

        verySlowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each row handler highlights its row and writes its step under the chosen key;
                // for example, tapping this row in the pitch dialog stores 0.5f as "audio_pitch".
                dialog.dismiss();
                verySlowText.setTextColor(getResources().getColor(R.color.select_text));
                verySlowImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.speed_selected_button));
                MySharedPrefrence.setValue(getApplicationContext(), isSpeed ? "audio_speed" : "audio_pitch", 0.5f);

            }
        });

        slowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                slowText.setTextColor(getResources().getColor(R.color.select_text));
                slowImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.speed_selected_button));
                MySharedPrefrence.setValue(getApplicationContext(), isSpeed ? "audio_speed" : "audio_pitch", 0.7f);
            }
        });

        normalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                normalText.setTextColor(getResources().getColor(R.color.select_text));
                normalImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.speed_selected_button));
                MySharedPrefrence.setValue(getApplicationContext(), isSpeed ? "audio_speed" : "audio_pitch", 1f);

            }
        });

        fastLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                fastText.setTextColor(getResources().getColor(R.color.select_text));
                fastImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.speed_selected_button));
                MySharedPrefrence.setValue(getApplicationContext(), isSpeed ? "audio_speed" : "audio_pitch", 1.5f);
            }
        });

        veryFastLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                veryFastText.setTextColor(getResources().getColor(R.color.select_text));
                veryFastImage.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.speed_selected_button));
                MySharedPrefrence.setValue(getApplicationContext(), isSpeed ? "audio_speed" : "audio_pitch", 2f);
            }
        });
        // Every dismissal, whether by a row click or otherwise, refreshes the labels and the
        // engine from storage, so the rows show whatever value is stored at that point.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                refreshLabels();
            }
        });

        dialog.show();
    }

    /**
     * Maps each stored value back to a word: 0.5 Very Slow, 0.7 Slow, 1 Normal, 1.5 Fast, 2 Very
     * Fast. The pitch row reuses the speed words. The preferences are read again for every
     * comparison, and a value outside the five steps leaves that label as it was.
     */
    public void refreshLabels() {

        if ((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed") == 0.5f) {

            speedText.setText("Very Slow");

        } else if ((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed") == 0.7f) {

            speedText.setText("Slow");
        } else if ((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed") == 1f) {
            speedText.setText("Normal");
        } else if ((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed") == 1.5f) {
            speedText.setText("Fast");
        } else if ((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed") == 2f) {
            speedText.setText("Very Fast");
        }

        if ((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch") == 0.5f) {

            pitchText.setText("Very Slow");

        } else if ((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch") == 0.7f) {

            pitchText.setText("Slow");
        } else if ((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch") == 1f) {
            pitchText.setText("Normal");
        } else if ((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch") == 1.5f) {
            pitchText.setText("Fast");
        } else if ((float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch") == 2f) {
            pitchText.setText("Very Fast");
        }


        // Pushes the same stored values into the engine so the next test phrase matches the labels
        // just shown.
        applyVoiceSettings();
    }
}
