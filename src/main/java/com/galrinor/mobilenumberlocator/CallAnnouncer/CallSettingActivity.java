/*
 * Settings screen for the call announcer. It loads five on/off flags and four text values (the
 * messages before and after the caller name, the initial delay and the repeat count) through
 * MySharedPrefrence, shows them, and writes every change back as soon as it is made. Each checkbox
 * row flips an in-memory field, swaps the checked or unchecked bitmap and stores the new value
 * under the same key it was read from. The text values are edited in full-screen dialogs, and
 * after each write setText re-reads all four values so the labels match what is stored.
 */
package com.galrinor.mobilenumberlocator.CallAnnouncer;

import android.app.Activity;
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

import com.sdk.ads.adsCode.AllAdsKeyPlace;
import com.sdk.ads.adsCode.AllCommonAds;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.ImageFactory;
import com.galrinor.mobilenumberlocator.CallAnnouncer.utils.MySharedPrefrence;
import com.galrinor.mobilenumberlocator.R;

/**
 * Plain Activity, so there is no appcompat theme or toolbar. The only controls at the top of the
 * screen are the ad containers and the back icon.
 */
public class CallSettingActivity extends Activity {

	/**
	 * Assigned in initilizeXmlViewAndSetListners and then read by setText. They must be set before
	 * setText runs, or setText dereferences null.
	 */
	private TextView beforeCallerNameText, afterCallerNameText, initialDelayText, repeatCallerNameTextView;
	private boolean isRepeatCallerNameClicked;
	/**
	 * In-memory copies of the stored flags. The click handlers branch on these fields, not on a
	 * fresh read, so each field must stay in step with its preference key.
	 */
	public boolean isFlashLightClicked;
	public boolean isSpeakCallerNameClicked;
	protected boolean isLowerRingtoneVolumeClicked;
	/**
	 * Boxed Boolean, unlike the flags above, so every if on these fields auto-unboxes the value.
	 */
	public Boolean isSpeakWhileWaitingClicked;
	public Boolean isSpeakInSlientClicked;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_setting);
		// The interstitial is requested before the show call made at creation time.
		AllAdsKeyPlace.LoadInterstitialAds(this);
		AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

		// Hands the native-banner helper both the ad container and the banner layout from this
		// screen's content view.
		AllCommonAds.NativeBanner(this,
				(ViewGroup) findViewById(R.id.adsContainer),
				(ViewGroup) findViewById(R.id.bannerLayout));

		// The back icon goes through onBackPressed, so the icon and the system back key both leave
		// through the same ad helper.
		findViewById(R.id.back_press_ic).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		initilizeXmlViewAndSetListners();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so whether and when the activity closes is left
		// entirely to CloseActivityWithAds.
		AllAdsKeyPlace.CloseActivityWithAds(this,"True");
	}

	/**
	 * Looks up every row, label and checkbox image, loads the stored flags, paints the checkboxes
	 * and attaches one click listener per row. The label fields are assigned before setText is
	 * called because setText writes to them.
	 */
	private void initilizeXmlViewAndSetListners() {

		LinearLayout speakCallerNameLayout = (LinearLayout) findViewById(R.id.callSettingSpeakCallerNameLayout);
		LinearLayout flashlightLayout = (LinearLayout) findViewById(R.id.callSettingflashlight);
		LinearLayout beforeCallerNameLayout = (LinearLayout) findViewById(R.id.callSettingBeforeCallerNameLayout);
		LinearLayout afterCallerNameLayout = (LinearLayout) findViewById(R.id.callSettingAfterCallerNameLayout);
		LinearLayout initialTimeLayout = (LinearLayout) findViewById(R.id.callSettingInitialTimeLayout);
		LinearLayout repeatCallerNameLayout = (LinearLayout) findViewById(R.id.callSettingRepeatCallerNameLayout);
		LinearLayout lowerRingtoneVolumeLayout = (LinearLayout) findViewById(R.id.callSettingLowerRingtoneVolumeLayout);
		LinearLayout speakWhileCallWaitingLayout = (LinearLayout) findViewById(R.id.callSettingSpeakWhileCallWaitingLayout);
		LinearLayout speakInSilentModeLayout = (LinearLayout) findViewById(R.id.callSettingSpeakInSlientModeLayout);

		// The checkbox image views are final locals because the anonymous listeners below capture
		// them.
		final ImageView speakCallerNameImageView = (ImageView) findViewById(R.id.callSettingSpeakCallerNameButtonImageView);
		final ImageView flashlightImageView = (ImageView) findViewById(R.id.callSettingFlashLightImageView);
		beforeCallerNameText = (TextView) findViewById(R.id.callSettingBeforeCallerNameText);
		afterCallerNameText = (TextView) findViewById(R.id.callSettingAfterCallerNameText);
		initialDelayText = (TextView) findViewById(R.id.callSettingInitialTiemText);
		repeatCallerNameTextView = (TextView) findViewById(R.id.callSettingRepeatCallerNameTextView);
		final ImageView lowerRingtoneVolumeImageView = (ImageView) findViewById(R.id.callSettingLowerRingtoneVolumeImageView);
		final ImageView speakWhileCallWaitingImageView = (ImageView) findViewById(R.id.callSettingSpeakWhileCallWaitingImageView);
		final ImageView speakInSilentModeImageView = (ImageView) findViewById(R.id.callSettingSpeakInSlientModeImageView);

		// getValue returns Object, which is cast to the flag type here. Each key must match the
		// key its click handler writes, or the toggle and the stored value would drift apart.
		isSpeakCallerNameClicked = (Boolean) MySharedPrefrence.getValue(getApplicationContext(), "speak_caller_name");
		isFlashLightClicked = (Boolean) MySharedPrefrence.getValue(getApplicationContext(), "flashlight_key");
		isLowerRingtoneVolumeClicked = (Boolean) MySharedPrefrence.getValue(getApplicationContext(), "lower_ringtone_volume");
		isSpeakWhileWaitingClicked = (Boolean) MySharedPrefrence.getValue(getApplicationContext(), "speak_caller_name_while_waiting");
		isSpeakInSlientClicked = (Boolean) MySharedPrefrence.getValue(getApplicationContext(), "speak_caller_namein_slient_key");

		// Called only after the four TextView fields above have been assigned.
		setText();

		// Sets each checkbox's starting image from its stored flag: checked for true, unchecked
		// for false. The five blocks that follow repeat this pattern.
		if (isSpeakCallerNameClicked) {
			speakCallerNameImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_checked));
		} else {
			speakCallerNameImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
		}

		if (isFlashLightClicked) {
			flashlightImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_checked));
		} else {
			flashlightImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
		}

		if (isLowerRingtoneVolumeClicked) {
			lowerRingtoneVolumeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_checked));
		} else {
			lowerRingtoneVolumeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
		}

		if (isSpeakWhileWaitingClicked) {
			speakWhileCallWaitingImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_checked));
		} else {
			speakWhileCallWaitingImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
		}

		if (isSpeakInSlientClicked) {
			speakInSilentModeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_checked));
		} else {
			speakInSilentModeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
		}
		// Toggle pattern used by all five checkbox rows. For example, if the stored value is
		// false, one tap sets the field to true, shows checkbox_checked and stores true. A second
		// tap reverses all three steps.
		speakCallerNameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isSpeakCallerNameClicked) {
					isSpeakCallerNameClicked = false;
					speakCallerNameImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_name", isSpeakCallerNameClicked);
				} else {
					isSpeakCallerNameClicked = true;
					speakCallerNameImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_checked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_name", isSpeakCallerNameClicked);
				}
			}
		});
		flashlightLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFlashLightClicked) {
					isFlashLightClicked = false;
					flashlightImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
					MySharedPrefrence.setValue(getApplicationContext(), "flashlight_key", isFlashLightClicked);
				} else {
					isFlashLightClicked = true;
					flashlightImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_checked));
					MySharedPrefrence.setValue(getApplicationContext(), "flashlight_key", isFlashLightClicked);
				}
			}
		});

		// false selects the "before caller name" message. The same dialog handles both messages.
		beforeCallerNameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showStringPickerDialog(false);
			}
		});

		// true selects the "after caller name" message. The dialog then swaps its headings and
		// uses the after_Caller_name key.
		afterCallerNameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showStringPickerDialog(true);
			}
		});
		// Opens the delay chooser. The label is refreshed when that dialog is dismissed, not here.
		initialTimeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimePickerDialog();
			}
		});
		// Opens the repeat-count chooser, which refreshes its label the same way the delay chooser
		// does.
		repeatCallerNameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRepeatCountPickerDialog();
			}
		});
		// Same toggle pattern as above, using the lower_ringtone_volume key.
		lowerRingtoneVolumeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isLowerRingtoneVolumeClicked) {
					isLowerRingtoneVolumeClicked = false;
					lowerRingtoneVolumeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
					MySharedPrefrence.setValue(getApplicationContext(), "lower_ringtone_volume", isLowerRingtoneVolumeClicked);
				} else {
					isLowerRingtoneVolumeClicked = true;
					lowerRingtoneVolumeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_checked));
					MySharedPrefrence.setValue(getApplicationContext(), "lower_ringtone_volume", isLowerRingtoneVolumeClicked);
				}
			}
		});

		// Same toggle pattern. The field is a boxed Boolean, and assigning false or true autoboxes
		// it.
		speakWhileCallWaitingLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isSpeakWhileWaitingClicked) {
					isSpeakWhileWaitingClicked = false;
					speakWhileCallWaitingImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_name_while_waiting", isSpeakWhileWaitingClicked);
				} else {
					isSpeakWhileWaitingClicked = true;
					speakWhileCallWaitingImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_checked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_name_while_waiting", isSpeakWhileWaitingClicked);
				}
			}
		});

		// The key is used exactly as spelled here. It must stay identical to the key read during
		// setup.
		speakInSilentModeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isSpeakInSlientClicked) {
					isSpeakInSlientClicked = false;
					speakInSilentModeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_unchecked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_namein_slient_key", isSpeakInSlientClicked);
				} else {
					isSpeakInSlientClicked = true;
					speakInSilentModeImageView.setImageBitmap(ImageFactory.getBitmap(getApplicationContext(), R.drawable.checkbox_checked));
					MySharedPrefrence.setValue(getApplicationContext(), "speak_caller_namein_slient_key", isSpeakInSlientClicked);
				}
			}
		});
	}

	/**
	 * Re-reads all four text values from preferences instead of caching them. Any dialog that
	 * writes a value calls this method afterwards to update the labels.
	 */
	public void setText() {
		// The two message keys are cast to CharSequence, so they must hold strings.
		beforeCallerNameText.setText((CharSequence) MySharedPrefrence.getValue(getApplicationContext(), "before_Caller_name"));
		afterCallerNameText.setText((CharSequence) MySharedPrefrence.getValue(getApplicationContext(), "after_Caller_name"));
		// String concatenation calls String.valueOf on the stored object, so a stored Integer 5
		// becomes "5 Seconds".
		initialDelayText.setText(MySharedPrefrence.getValue(getApplicationContext(), "call_initial_time_delay") + " Seconds");
		// The repeat count is shown the same way: a stored 3 becomes "3 Times".
		repeatCallerNameTextView.setText(MySharedPrefrence.getValue(getApplicationContext(), "repeat_Caller_name") + " Times");
	}

	/**
	 * Builds a full-screen translucent dialog with a text field filled in with the current stored
	 * message. OK stores the edited text and Cancel only closes the dialog.
	 */
	public void showStringPickerDialog(final boolean isAfter) {
		final Dialog dialog = new Dialog(CallSettingActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		// Inflated with a null parent and then set as the dialog's content, so the dialog's window
		// holds the view.
		final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.string_picker_dialog, null);
		dialog.setContentView(view);

		final EditText editText = (EditText) view.findViewById(R.id.stringPickerEditText1);
		TextView cancel = (TextView) view.findViewById(R.id.stringPickerCancelTextView1);
		TextView ok = (TextView) view.findViewById(R.id.stringPickerOkTextView1);
		// The text field starts with the value already stored for the chosen message, so saving
		// without editing keeps it unchanged.
		if (isAfter) {
			editText.setText((String) MySharedPrefrence.getValue(getApplicationContext(), "after_Caller_name"));
		} else {
			editText.setText((String) MySharedPrefrence.getValue(getApplicationContext(), "before_Caller_name"));
		}

		// Only the "after" case overrides the headings. The "before" case keeps whatever text the
		// layout defines.
		if (isAfter) {
			((TextView) view.findViewById(R.id.stringPickerHeadingTextView05)).setText("Message After Caller Name");
			((TextView) view.findViewById(R.id.stringPickerSubHeadingTextView09)).setText("Message to be played after caller name");
		}
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Stores the raw EditText contents as they are, so an empty field stores an empty message.
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isAfter) {
					MySharedPrefrence.setValue(getApplicationContext(), "after_Caller_name", editText.getText().toString());
				} else {
					MySharedPrefrence.setValue(getApplicationContext(), "before_Caller_name", editText.getText().toString());
				}
				// This dialog has no dismiss listener, so the labels are refreshed here, before
				// dismissing.
				setText();
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Delay chooser with six fixed options: 1, 2, 5, 10, 20 and 30 seconds. Each option stores its
	 * number as an int and dismisses the dialog, and the dismiss listener refreshes the label.
	 */
	public void showTimePickerDialog() {
		final Dialog dialog = new Dialog(CallSettingActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.time_picker_dialog, null);
		dialog.setContentView(view);

		((LinearLayout) view.findViewById(R.id.oneSecondsLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored value is a plain int. setText appends " Seconds" when it displays it.
				MySharedPrefrence.setValue(getApplicationContext(), "call_initial_time_delay", 1);
				dialog.dismiss();
			}
		});

		((LinearLayout) view.findViewById(R.id.twoSecondsLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(), "call_initial_time_delay", 2);
				dialog.dismiss();
			}
		});
		((LinearLayout) view.findViewById(R.id.fiveSecondsLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(), "call_initial_time_delay", 5);
				dialog.dismiss();
			}
		});

		((LinearLayout) view.findViewById(R.id.tenSecondsLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(), "call_initial_time_delay", 10);
				dialog.dismiss();
			}
		});
		((LinearLayout) view.findViewById(R.id.twentySecondsLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(), "call_initial_time_delay", 20);
				dialog.dismiss();
			}
		});

		((LinearLayout) view.findViewById(R.id.thirtySecondsLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(), "call_initial_time_delay", 30);
				dialog.dismiss();
			}
		});
		// setText runs on every dismissal, including back or an outside tap that stores nothing.
		// In that case it simply redraws the old value. Tapping the 10 option, for example, stores
		// 10, dismisses the dialog and then shows "10 Seconds".
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				setText();
			}
		});
		dialog.show();
	}

	/**
	 * Repeat-count chooser with options 1 to 5. It uses the same store, dismiss and refresh
	 * sequence as the delay chooser.
	 */
	public void showRepeatCountPickerDialog() {
		final Dialog dialog = new Dialog(CallSettingActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		final View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.repeat_count_picker_dialog, null);
		dialog.setContentView(view);

		((LinearLayout) view.findViewById(R.id.oneTimeLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored as an int and shown by setText with " Times" appended.
				MySharedPrefrence.setValue(getApplicationContext(), "repeat_Caller_name", 1);
				dialog.dismiss();
			}
		});

		((LinearLayout) view.findViewById(R.id.twoTimesLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(), "repeat_Caller_name", 2);
				dialog.dismiss();
			}
		});
		((LinearLayout) view.findViewById(R.id.threeTimesLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(), "repeat_Caller_name", 3);
				dialog.dismiss();
			}
		});

		((LinearLayout) view.findViewById(R.id.fourTimesLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(), "repeat_Caller_name", 4);
				dialog.dismiss();
			}
		});
		((LinearLayout) view.findViewById(R.id.fiveTimesLayout)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MySharedPrefrence.setValue(getApplicationContext(), "repeat_Caller_name", 5);
				dialog.dismiss();
			}
		});

		// A single dismiss listener refreshes the label, so each option handler only has to store
		// its value and dismiss.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				setText();
			}
		});
		dialog.show();
	}
}
