/*
 * Lets the user choose text-to-speech speed and pitch from five fixed levels (0.5, 0.7, 1.0, 1.5,
 * 2.0), stores them in the "audio_speed" and "audio_pitch" preferences, and speaks a typed sample.
 * The speech engine is created in initilizeXmlViewAndSetListner and released in onDestroy. A tap
 * on the speed or pitch row opens a full-screen dialog, and picking a level saves it. Closing the
 * dialog runs setText, which refreshes both labels and then, through audioSettings, pushes the
 * stored values into the engine. The welcome message, the test button and the settings calls all
 * share one engine.
 */
package com.galrinor.mobilenumberlocator.CallAnnouncer;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.ImageFactory;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;
import com.galrinor.mobilenumberlocator.R;

import java.util.Locale;

public class AudioSettingActivity extends Activity {

    /**
     * Holds the pitch and speed level names; both are looked up before setText first writes to
     * them.
     */
    private TextView audioPitchText;
    private TextView audioSpeedText;
    /**
     * Stays null until initilizeXmlViewAndSetListner creates it; onDestroy calls shutdown on it.
     */
    public TextToSpeech speech = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_setting);

        AllAdsKeyPlace.LoadInterstitialAds(AudioSettingActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(AudioSettingActivity.this);
        AllCommonAds.NativeBanner(AudioSettingActivity.this, (ViewGroup) findViewById(R.id.adsContainer), (ViewGroup) findViewById(R.id.bannerLayout));

        findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must follow setContentView, because it looks up views and creates the speech engine.
        initilizeXmlViewAndSetListner();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so closing the screen is left to CloseActivityWithAds.
        AllAdsKeyPlace.CloseActivityWithAds(AudioSettingActivity.this, "True");
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine before the activity is destroyed.
        speech.shutdown();
        super.onDestroy();
    }

    private void initilizeXmlViewAndSetListner() {
        final EditText editText = (EditText) findViewById(R.id
                .audioSettingEditText1);
        audioPitchText = (TextView) findViewById(R.id.voicePitchText);
        audioSpeedText = (TextView) findViewById(R.id.voiceSpeedTextView03);
        // Engine start-up is asynchronous. onInit ignores its status and speaks the welcome at
        // pitch and rate 1.0, then applies the stored values again.
        speech = new TextToSpeech(getApplicationContext(),
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        speech.setPitch(1.0f);
                        speech.setSpeechRate(1.0f);
                        speech.speak("welcome to the audio settings", TextToSpeech
                                .QUEUE_FLUSH, null);
                        audioSettings();
                    }
                });

        LinearLayout voiceSpeedLayout = (LinearLayout) findViewById(R.id.voiceSpeedLayout01);
        voiceSpeedLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // true makes the dialog read and write the speed preference; false makes it use
                // pitch.
                selectingAndSettingFrequency(true);
            }
        });

        LinearLayout voicePitchLayout = (LinearLayout) findViewById(R.id.voicePitchLayout);
        voicePitchLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectingAndSettingFrequency(false);
            }
        });

        TextView voiceTestButton1TextView = (TextView) findViewById(R
                .id.audioSettingVoiceTestButtonTextView1);
        voiceTestButton1TextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // QUEUE_FLUSH drops anything still queued, such as the welcome, and speaks the
                // typed text with the current pitch and rate.
                speech.speak(editText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
            }
        });
        // Both calls run right after the engine constructor returns, before onInit has fired.
        // setText already ends with audioSettings, so the next line repeats it.
        setText();
        audioSettings();
    }

    private void audioSettings() {
        // Language is fixed to English. Pitch and rate come straight from the stored floats, so a
        // stored audio_speed of 1.5 sets the rate to 1.5.
        speech.setLanguage(Locale.ENGLISH);
        speech.setPitch((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch"));
        speech.setSpeechRate((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed"));
    }

    public void setText() {
        // Matches the exact float literals that the dialog writes, so a stored value outside the
        // five leaves the label unchanged. Example: audio_speed 0.7 shows "Slow".
        if ((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed") == 0.5f) {
            audioSpeedText.setText("Very Slow");
        } else if ((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed") == 0.7f) {
            audioSpeedText.setText("Slow");
        } else if ((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed") == 1.0f) {
            audioSpeedText.setText("Normal");
        } else if ((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed") == 1.5f) {
            audioSpeedText.setText("Fast");
        } else if ((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed") == 2.0f) {
            audioSpeedText.setText("Very Fast");
        }
        // Pitch reuses the speed words, so a stored pitch of 2.0 reads "Very Fast".
        if ((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch") == 0.5f) {
            audioPitchText.setText("Very Slow");
        } else if ((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch") == 0.7f) {
            audioPitchText.setText("Slow");
        } else if ((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch") == 1.0f) {
            audioPitchText.setText("Normal");
        } else if ((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch") == 1.5f) {
            audioPitchText.setText("Fast");
        } else if ((Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch") == 2.0f) {
            audioPitchText.setText("Very Fast");
        }
        // Applies the values just displayed to the engine, so a new choice from the dialog takes
        // effect on the next speak.
        audioSettings();
    }

    /**
     * Builds a new dialog on each call, so only the stored level's option starts highlighted.
     * isSpeed picks which preference is read and written.
     */
    public void selectingAndSettingFrequency(final boolean isSpeed) {

        // A full-screen translucent theme with no title bar, so the inflated layout covers the
        // whole screen.
        final Dialog dialog = new Dialog(this, android.R.style
                .Theme_Translucent_NoTitleBar_Fullscreen);

        LayoutInflater inflater = LayoutInflater.from(this);

        View view = inflater.inflate(R.layout.volume_speed_dialod, null);

        dialog.setContentView(view);
        LinearLayout verySlowLayout = (LinearLayout) view.findViewById(R
                .id.verySlowLayout);
        LinearLayout slowLayout = (LinearLayout) view.findViewById(R.id
                .slowLayout);
        LinearLayout normalLayout = (LinearLayout) view.findViewById(R
                .id.normalLayout);
        LinearLayout fastLayout = (LinearLayout) view.findViewById(R.id
                .fastLayout);
        final ImageView verySlow = (ImageView) view.findViewById(R.id
                .verySlowImageView04);
        final ImageView slow = (ImageView) view.findViewById(R.id
                .slowImageView03);
        final ImageView normal = (ImageView) view.findViewById(R.id
                .normalImageView02);
        final ImageView fast = (ImageView) view.findViewById(R.id
                .fastImageView01);
        final ImageView veryFast = (ImageView) view.findViewById(R.id
                .veryFastImageView1);

        final TextView verySlowtextView = (TextView) view.findViewById
                (R.id.verySlowTextView04);
        final TextView slowtextView = (TextView) view.findViewById(R
                .id.slowTextView03);
        final TextView normaltextView = (TextView) view.findViewById(R
                .id.normalTextView02);
        final TextView fasttextView = (TextView) view.findViewById(R.id
                .fastTextView01);
        LinearLayout vFastLayout = (LinearLayout) view.findViewById(R.id
                .veryFastLayout);
        final TextView vFastTextView = (TextView) view.findViewById(R.id
                .veryFastTextView1);

        // Reads the current level of the chosen setting so its option can be highlighted.
        float value = 0;

        if (isSpeed)
            value = (Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_speed");
        else
            value = (Float) MySharedPrefrence.getValue(getApplicationContext(), "audio_pitch");

        // Marks the matching option with black text and the selected bitmap; for example, a stored
        // 1.0 marks Normal. If the value matches none of the five, no option is marked.
        if (value == 0.5f) {
            verySlowtextView.setTextColor(Color.rgb(0, 0, 0));
            verySlow.setImageBitmap(ImageFactory.getBitmap
                    (getApplicationContext(),
                            R.drawable.speed_selected_button));
        } else if (value == 0.7f) {
            slowtextView.setTextColor(Color.rgb(0, 0, 0));
            slow.setImageBitmap(ImageFactory.getBitmap
                    (getApplicationContext(),
                            R.drawable.speed_selected_button));
        } else if (value == 1f) {
            normaltextView.setTextColor(Color.rgb(0, 0, 0));
            normal.setImageBitmap(ImageFactory.getBitmap
                    (getApplicationContext(),
                            R.drawable.speed_selected_button));
        } else if (value == 1.5f) {
            fasttextView.setTextColor(Color.rgb(0, 0, 0));
            fast.setImageBitmap(ImageFactory.getBitmap
                    (getApplicationContext(),
                            R.drawable.speed_selected_button));
        } else if (value == 2.0f) {
            vFastTextView.setTextColor(Color.rgb(0, 0, 0));
            veryFast.setImageBitmap(ImageFactory.getBitmap
                    (getApplicationContext(),
                            R.drawable.speed_selected_button));
        }

        verySlowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // dismiss comes first, but the dismiss listener is delivered through the main
                // thread's message queue. So setText runs after this handler has stored the new
                // value.
                dialog.dismiss();
                // This highlight goes onto the closing dialog's view; the next dialog works it out
                // again from the stored value.
                verySlowtextView.setTextColor(Color.rgb(0, 0, 0));
                verySlow.setImageBitmap(ImageFactory.getBitmap
                        (getApplicationContext(),
                                R.drawable.speed_selected_button));
                if (isSpeed)
                    MySharedPrefrence.setValue(getApplicationContext(),
                            "audio_speed", 0.5f);
                else
                    MySharedPrefrence.setValue(getApplicationContext(),
                            "audio_pitch", 0.5f);
            }
        });
        // Same steps as the option above, storing 0.7.
        slowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                slowtextView.setTextColor(Color.rgb(0, 0, 0));
                slow.setImageBitmap(ImageFactory.getBitmap
                        (getApplicationContext(),
                                R.drawable.speed_selected_button));
                if (isSpeed)
                    MySharedPrefrence.setValue(getApplicationContext(),
                            "audio_speed", 0.7f);
                else
                    MySharedPrefrence.setValue(getApplicationContext(),
                            "audio_pitch", 0.7f);
            }
        });
        // Same steps, storing 1.0.
        normalLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                normaltextView.setTextColor(Color.rgb(0, 0, 0));
                normal.setImageBitmap(ImageFactory.getBitmap
                        (getApplicationContext(),
                                R.drawable.speed_selected_button));
                if (isSpeed)
                    MySharedPrefrence.setValue(getApplicationContext(),
                            "audio_speed", 1.0f);
                else
                    MySharedPrefrence.setValue(getApplicationContext(),
                            "audio_pitch", 1.0f);

            }
        });
        // Same steps, storing 1.5.
        fastLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                fasttextView.setTextColor(Color.rgb(0, 0, 0));
                fast.setImageBitmap(ImageFactory.getBitmap
                        (getApplicationContext(),
                                R.drawable.speed_selected_button));
                if (isSpeed)
                    MySharedPrefrence.setValue(getApplicationContext(),
                            "audio_speed", 1.5f);
                else
                    MySharedPrefrence.setValue(getApplicationContext(),
                            "audio_pitch", 1.5f);

            }
        });
        // Same steps, storing 2.0, the highest level.
        vFastLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                vFastTextView.setTextColor(Color.rgb(0, 0, 0));
                veryFast.setImageBitmap(ImageFactory.getBitmap
                        (getApplicationContext(),
                                R.drawable.speed_selected_button));
                if (isSpeed)
                    MySharedPrefrence.setValue(getApplicationContext(),
                            "audio_speed", 2.0f);
                else
                    MySharedPrefrence.setValue(getApplicationContext(),
                            "audio_pitch", 2.0f);
            }
        });
        // Runs on every dismissal, whether after a choice or after back, so the labels and engine
        // always match what is stored.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setText();

            }
        });

        dialog.show();
    }
}
