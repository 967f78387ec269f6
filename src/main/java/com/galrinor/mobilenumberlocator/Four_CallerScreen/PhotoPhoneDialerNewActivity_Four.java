/*
 * Runs a dialer screen that switches between a contact list, an on-screen dial pad and a hand-off
 * to another installed app, by toggling three panels and recoloring the tab icons and labels.
 * initViews builds everything in one pass. It reads the launching intent to pick the opening panel
 * and prefill a number, starts the contact load behind a READ_CONTACTS check, and reads saved
 * preferences for the key style and background before applying them. Contacts flow from the
 * contacts provider through ContactLoadTask into the contacts list the adapter was built on, and
 * the search box filters through that adapter. Key presses append characters to numberInput, and
 * the call button turns that text into a tel: URI, which startCall either dials directly or hands
 * to SimChooseActivity depending on how many call accounts getCallAccounts reports.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppSettings2;
import unnamed.BaseActivity;
import unnamed.ContactItem;
import unnamed.ContactAdapter;

/**
 * Dialer screen with three tabs: a searchable contact list, an on-screen dial pad, and an in-app
 * tab that hands over to another installed app. Views are wired in initViews, and the layout comes
 * from getLayoutId.
 */
public class PhotoPhoneDialerNewActivity_Four extends BaseActivity {

    /**
     * Sixteen intent-extra key names, held in this fixed order as a public constant array.
     */
    public static final String[] SIM_SLOT_KEYS = {
            "extra_asus_dial_use_dualsim",
            "com.android.phone.extra.slot",
            "slot",
            "simslot",
            "sim_slot",
            "subscription",
            "Subscription",
            "phone",
            "com.android.phone.DialingMode",
            "simSlot",
            "slot_id",
            "simId",
            "simnum",
            "phone_type",
            "slotId",
            "slotIdx"
    };


    /**
     * Queried on every key press through isKeySoundEnabled and isVibrationEnabled, so each press
     * uses the values the object reports at that moment.
     */
    public AppSettings2 settings;
    /**
     * Shown while contacts are loading: ContactLoadTask turns it on and off, and the contacts tab
     * shows it whenever the contacts list is still empty.
     */
    public LottieAnimationView loadingAnimation;
    /**
     * Filled in initViews only when READ_PHONE_STATE is granted and the device runs Marshmallow or
     * newer, otherwise it stays null; startCall asks getCallAccounts for a fresh list rather than
     * reading this field.
     */
    public List<PhoneAccountHandle> phoneAccts;
    /**
     * Set in initViews only on Lollipop or newer and only when READ_PHONE_STATE is granted;
     * otherwise it stays null.
     */
    public TelecomManager manager;
    /**
     * Holds the search box and contact list; it is shown for the contacts tab and hidden for the
     * dial pad and in-app tabs.
     */
    public LinearLayout contactsPanel;
    public LinearLayout contactTab;
    public LinearLayout dialpadTab;
    public LinearLayout inAppTab;
    public LinearLayout keyboardLayout;
    /**
     * Holds the number being composed; initViews sets TYPE_NULL on it, so text arrives from the
     * on-screen keys, deleteLastDigit, or a number taken from the launching intent.
     */
    public EditText numberInput;
    public ImageView contactIcon;
    public TextView contactLabel;
    public ImageView dialpadIcon;
    public TextView dialpadLabel;
    public ImageView inAppIcon;
    public TextView inAppLabel;
    public ImageView key0Button;
    public ImageView key1Button;
    public ImageView key2Button;
    public ImageView key3Button;
    public ImageView key4Button;
    public ImageView key5Button;
    public ImageView key6Button;
    public ImageView key7Button;
    public ImageView key8Button;
    public ImageView key9Button;
    public ImageView callButton;
    /**
     * Tracks whether there is something to delete: each key press shows it, and deleteLastDigit
     * hides it once the last character is removed.
     */
    public ImageView clearButton;
    public ImageView hashButton;
    public ImageView starButton;
    public ImageView frameImage;
    public ImageView backgroundImage;
    /**
     * Saved key style from preference value_btn, 0 by default; values 0 to 9 pick key_1_selector
     * to key_10_selector, and any other value leaves the layout's own key images.
     */
    public int buttonStyle;
    /**
     * Index into PhotoPhoneDialer_DefaultBGActivity_Four.photoIds, read from value_bg; it must lie
     * within that array's bounds.
     */
    public int backgroundIndex;
    /**
     * Created once in initViews and started on each key press while key sound is enabled.
     */
    public MediaPlayer clickSound;
    /**
     * File path of the gallery background, read from preference "path" by applyGalleryBackground.
     */
    public String imagePath;
    public Vibrator vibrator;
    public SearchView searchView;
    public RecyclerView recyclerView;
    /**
     * Built on the contacts list itself, so entries added to that list appear after
     * notifyDataSetChanged; its Filter also serves the search box.
     */
    public ContactAdapter adapter;

    /**
     * Shared with the adapter: ContactLoadTask clears it before a load and adds the loaded rows
     * afterwards, and the contacts tab treats an empty list as still loading.
     */
    public ArrayList<ContactItem> contacts = new ArrayList<>();
    public ArrayList<ContactItem> filteredContacts = new ArrayList<>();

    public TextView emptyView,noTextView;


    /**
     * Builds a tel: URI from the trimmed input, so "  555 " becomes tel:555; an empty field gives
     * just "tel:", which is still passed on to startCall.
     */
    private void callTypedNumber(View view) {

        startCall(Uri.parse("tel:" + numberInput.getText().toString().trim()));
    }
    /**
     * Dials the URI once CALL_PHONE is held, choosing between a direct call and the SIM chooser by
     * the number of call accounts.
     */
    public final void startCall(Uri uri) {
        Intent dialIntent;

        // Calling needs CALL_PHONE: ask for it first; the user presses call again once granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 2; returning right after the request means nothing is dialed on this
            // press, whatever the user answers.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
            return;
        }

        // Trace: two SIMs give a list of size 2 and open SimChooseActivity, and an empty list also
        // goes there because 0 is not 1. Exactly one account, or null (before Marshmallow or
        // without READ_PHONE_STATE), dials directly. The list is fetched twice here, once for the
        // null check and once for its size.
        if (getCallAccounts() != null && getCallAccounts().size() != 1) {
            //Unless exactly one call account is available, ask the user which SIM card to use
            dialIntent = new Intent(PhotoPhoneDialerNewActivity_Four.this, SimChooseActivity.class);
            // The URI travels as a string under the extra "uri" for SimChooseActivity to read.
            dialIntent.putExtra("uri", uri.toString());
        } else {
            //Otherwise make the call directly
            dialIntent = new Intent(android.content.Intent.ACTION_CALL);
            // ACTION_CALL places the call without a confirmation step, which is why CALL_PHONE is
            // checked above before either intent is built.
            dialIntent.setData(uri);
        }

        startActivity(dialIntent);
    }

    /**
     * Removes one trailing character, so "123" becomes "12"; on an empty field nothing happens.
     */
    private void deleteLastDigit(View view) {
        int textLength = numberInput.getText().length();
        if (textLength > 0) {
            // Deleting from the Editable changes the text in place instead of replacing it, so the
            // field keeps its attached TextWatcher and current content object.
            numberInput.getText().delete(textLength - 1, textLength);
            // Hiding the clear button once the field is empty keeps it in step with the key
            // handlers, which show it again on the next press.
            if (numberInput.getText().length() <= 0) {
                clearButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks the background source from preference "type": "background" uses a built-in image by
     * saved index, "gallery" decodes a saved file path, and any other value, including a missing
     * key, shows the first built-in image.
     */
    public final void loadBackground() {
        // This same "sharedPrefs" file is also read by applyDefaultBackground,
        // applyGalleryBackground and loadButtonStyle.
        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Activity.MODE_PRIVATE);
        String type = sharedPreferences.getString("type", "");
        if (type.equals("background")) {
            applyDefaultBackground();
        } else if (type.equals("gallery")) {
            applyGalleryBackground();
        } else {
            backgroundImage.setImageResource(PhotoPhoneDialer_DefaultBGActivity_Four.photoIds[0]);
        }

    }

    /**
     * Wires every view and listener in one pass. The order matters: loadButtonStyle runs before
     * the key-style chain at the end that reads buttonStyle, and the adapter is attached before
     * any contact load can finish and notify it.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

        settings = new AppSettings2(this);

        loadingAnimation = findViewById(R.id.lottieview);

        contactsPanel = findViewById(R.id.ll_ctc);
        contactTab = findViewById(R.id.ll_contact);
        contactIcon = findViewById(R.id.iv_contact);
        contactLabel = findViewById(R.id.tv_contact);
        dialpadTab = findViewById(R.id.ll_dialpad);
        dialpadIcon = findViewById(R.id.iv_dialpad);
        dialpadLabel = findViewById(R.id.tv_dialpad);
        inAppTab = findViewById(R.id.ll_inapp);
        inAppIcon = findViewById(R.id.iv_inapp);
        inAppLabel = findViewById(R.id.tv_inapp);

        // When the "type" extra is absent, getStringExtra returns null, the comparison throws, and
        // the catch leaves the in-app tab as the layout declares it.
        try {

            // Only "sort", in any letter case, reveals the in-app tab here; the dial intents
            // handled further down also make it visible.
            if (getIntent().getStringExtra("type").equalsIgnoreCase("sort")) {
                inAppTab.setVisibility(View.VISIBLE);
            } else {
                inAppTab.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //----------------------------Contact List----------------

        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.tvempty);
        noTextView = findViewById(R.id.no_txt);
        searchView = findViewById(R.id.searchView);
        searchView.setQueryHint(getResources().getString(R.string.search_hint));
        // Both callbacks hand the text to the adapter's Filter, so results update on each
        // keystroke and again on submit; returning false leaves SearchView's own submit handling
        // in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                adapter.getFilter().filter(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                adapter.getFilter().filter(newText);
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps the list passed here, which starts empty and is filled later by
        // ContactLoadTask.
        adapter = new ContactAdapter(PhotoPhoneDialerNewActivity_Four.this, contacts);
        recyclerView.setAdapter(adapter);
        // From Marshmallow on, READ_CONTACTS is granted at run time, so the load waits for
        // Dexter's result. Older devices grant it at install, so the task starts at once. The "1"
        // flag is what makes checkContactsPermission start the load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkContactsPermission("1");
        } else {
            // code for lollipop and pre-lollipop devices
            new ContactLoadTask().execute();
        }
        keyboardLayout = findViewById(R.id.KeyboardLayout);
        numberInput = findViewById(R.id.textDigit);
        // TYPE_NULL keeps the soft keyboard from opening when the field is touched, so digits come
        // from the on-screen keys.
        numberInput.setInputType(InputType.TYPE_NULL);
        // All three callbacks are empty, so text changes trigger nothing here; the clear button is
        // shown or hidden by the key handlers and deleteLastDigit.
        numberInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }

        });

        // A null action or null intent data throws inside this block. Any exception here ends in
        // the catch, which applies the same contacts layout and ad as the else branch.
        try {
            // These three actions open the dial pad with the number from the intent data
            // prefilled; any other action opens the contacts panel and shows an interstitial ad.
            if (getIntent().getAction().equals(Intent.ACTION_VIEW) || getIntent().getAction().equals("com.android.phone.action.CONTACT") || getIntent().getAction().equals(Intent.ACTION_DIAL)) {
                loadingAnimation.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.VISIBLE);
                inAppTab.setVisibility(View.VISIBLE);
                contactsPanel.setVisibility(View.GONE);
                dialpadIcon.setImageResource(R.drawable.ic_dial_blue);
                contactIcon.setImageResource(R.drawable.ic_contacts);
                inAppIcon.setImageResource(R.drawable.ic_inapp);
                dialpadLabel.setTextColor(getResources().getColor(R.color.main_color));
                contactLabel.setTextColor(getResources().getColor(R.color.temp_color));
                inAppLabel.setTextColor(getResources().getColor(R.color.temp_color));
                // For a "tel:" URI the scheme and every "+91" are removed, so "tel:+919876543210"
                // becomes "9876543210". Other data strings only lose "+91" and are otherwise set
                // as they are.
                String data = getIntent().getData().toString();
                if (data.contains("tel:")) {
                    data = data.replace("tel:", "");
                    if (data.contains("+91")) {
                        data = data.replace("+91", "");
                    }
                    numberInput.setText(data);
                } else {
                    if (data.contains("+91")) {
                        numberInput.setText(data.replace("+91", ""));
                    } else {
                        numberInput.setText(data);
                    }
                }
            } else {
                contactsPanel.setVisibility(View.VISIBLE);
                keyboardLayout.setVisibility(View.GONE);
                contactIcon.setImageResource(R.drawable.ic_contacts_blue);
                dialpadIcon.setImageResource(R.drawable.ic_dial);
                inAppIcon.setImageResource(R.drawable.ic_inapp);
                contactLabel.setTextColor(getResources().getColor(R.color.main_color));
                dialpadLabel.setTextColor(getResources().getColor(R.color.temp_color));
                inAppLabel.setTextColor(getResources().getColor(R.color.temp_color));
                // The interstitial is shown only on paths that open the contacts panel, including
                // the catch below.
                IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            contactsPanel.setVisibility(View.VISIBLE);
            keyboardLayout.setVisibility(View.GONE);
            contactIcon.setImageResource(R.drawable.ic_contacts_blue);
            dialpadIcon.setImageResource(R.drawable.ic_dial);
            inAppIcon.setImageResource(R.drawable.ic_inapp);
            contactLabel.setTextColor(getResources().getColor(R.color.main_color));
            dialpadLabel.setTextColor(getResources().getColor(R.color.temp_color));
            inAppLabel.setTextColor(getResources().getColor(R.color.temp_color));
            IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        }

        //***************Tabs Listner******************
        contactTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View view) {



                // The animation follows the list, not the task: it shows whenever the list is
                // empty at the moment the tab is pressed, whether a load is pending or returned no
                // rows.
                if (contacts.size() == 0) {
                    loadingAnimation.setVisibility(View.VISIBLE);
                } else {
                    loadingAnimation.setVisibility(View.GONE);
                }
                contactsPanel.setVisibility(View.VISIBLE);
                keyboardLayout.setVisibility(View.GONE);
                contactIcon.setImageResource(R.drawable.ic_contacts_blue);
                dialpadIcon.setImageResource(R.drawable.ic_dial);
                inAppIcon.setImageResource(R.drawable.ic_inapp);
                // Tab clicks color the selected label textblue, while the initial layout chosen
                // above uses main_color.
                contactLabel.setTextColor(getResources().getColor(R.color.textblue));
                dialpadLabel.setTextColor(getResources().getColor(R.color.temp_color));
                inAppLabel.setTextColor(getResources().getColor(R.color.temp_color));
            }
        });

        dialpadTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {

                // Shows the pad and hides the contacts panel and loading animation; numberInput
                // keeps its text across tab switches.
                loadingAnimation.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.VISIBLE);
                contactsPanel.setVisibility(View.GONE);
                dialpadIcon.setImageResource(R.drawable.ic_dial_blue);
                contactIcon.setImageResource(R.drawable.ic_contacts);
                inAppIcon.setImageResource(R.drawable.ic_inapp);
                dialpadLabel.setTextColor(getResources().getColor(R.color.textblue));
                contactLabel.setTextColor(getResources().getColor(R.color.temp_color));
                inAppLabel.setTextColor(getResources().getColor(R.color.temp_color));

            }
        });

        inAppTab.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(View v) {
                // Both panels are hidden before the launch attempt, so when the other app is
                // absent the screen stays on this tab with no panel, showing only the toast.
                loadingAnimation.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.GONE);
                contactsPanel.setVisibility(View.GONE);
                inAppIcon.setImageResource(R.drawable.ic_inapp_blue);
                dialpadIcon.setImageResource(R.drawable.ic_dial);
                contactIcon.setImageResource(R.drawable.ic_contacts);
                inAppLabel.setTextColor(getResources().getColor(R.color.textblue));
                dialpadLabel.setTextColor(getResources().getColor(R.color.temp_color));
                contactLabel.setTextColor(getResources().getColor(R.color.temp_color));
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry.
                Intent launchIntent = getPackageManager().getLaunchIntentForPackage("com.galrinor.callername");
                // No launch intent when that app is not installed.
                if (launchIntent == null) {
                    Toast.makeText(PhotoPhoneDialerNewActivity_Four.this, "Caller Name app is not installed", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(launchIntent);
                // Finishing removes this screen once the other app has started, so this dialer is
                // not left in the back stack under it.
                finish();
            }
        });


        key0Button = findViewById(R.id.btn0);
        key1Button = findViewById(R.id.btn1);
        key2Button = findViewById(R.id.btn2);
        key3Button = findViewById(R.id.btn3);
        key4Button = findViewById(R.id.btn4);
        key5Button = findViewById(R.id.btn5);
        key6Button = findViewById(R.id.btn6);
        key7Button = findViewById(R.id.btn7);
        key8Button = findViewById(R.id.btn8);
        key9Button = findViewById(R.id.btn9);
        starButton = findViewById(R.id.btnStar);
        hashButton = findViewById(R.id.btnHash);
        clearButton = findViewById(R.id.btnClear);
        callButton = findViewById(R.id.btnCall);
        frameImage = findViewById(R.id.lin2);
        backgroundImage = findViewById(R.id.imgBg);

        // MediaPlayer.create returns an already prepared player, so the key handlers can call
        // start() directly without a prepare step.
        clickSound = MediaPlayer.create(this, R.raw.buttonclick);


        // buttonStyle must be loaded here, before the style chain at the end of this method reads
        // it.
        loadButtonStyle();
        loadBackground();
        // Starts hidden; the first key press makes it visible.
        clearButton.setVisibility(View.GONE);
        // Used by vibrate() on each key press while vibration is enabled.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);


        clearButton.setOnClickListener(view -> deleteLastDigit(view));
//**** KEYS****
        key0Button.setOnClickListener(new View.OnClickListener() {

            // Each key follows the same steps: show the clear button, append its character, then
            // play the click sound and vibrate according to the current settings.
            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("0");
                if (settings.isKeySoundEnabled()) {
                    clickSound.start();


                }
                if (settings.isVibrationEnabled()) {
                    vibrate();
                }

            }
        });

        key1Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("1");
                if (settings.isKeySoundEnabled()) {
                    clickSound.start();

                }
                if (settings.isVibrationEnabled()) {
                    vibrate();
                }
            }
        });

        key2Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("2");
                if (settings.isKeySoundEnabled()) {
                    clickSound.start();

                }
                if (settings.isVibrationEnabled()) {
                    vibrate();
                }
            }
        });

        key3Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("3");
                if (settings.isKeySoundEnabled()) {
                    clickSound.start();

                }
                if (settings.isVibrationEnabled()) {
                    vibrate();
                }
            }
        });

        key4Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("4");
                if (settings.isKeySoundEnabled()) {
                    clickSound.start();

                }
                if (settings.isVibrationEnabled()) {
                    vibrate();
                }
            }
        });

        key5Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("5");
                if (settings.isKeySoundEnabled()) {
                    clickSound.start();

                }
                if (settings.isVibrationEnabled()) {
                    vibrate();
                }
            }
        });

        key6Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("6");
                if (settings.isKeySoundEnabled()) {
                    clickSound.start();

                }
                if (settings.isVibrationEnabled()) {
                    vibrate();
                }
            }
        });

        key7Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("7");
                if (settings.isKeySoundEnabled()) {
                    clickSound.start();

                }
                if (settings.isVibrationEnabled()) {
                    vibrate();
                }
            }
        });

        key8Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("8");
                if (settings.isKeySoundEnabled()) {
                    clickSound.start();

                }
                if (settings.isVibrationEnabled()) {
                    vibrate();
                }
            }
        });

        key9Button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("9");
                if (settings.isKeySoundEnabled()) {
                    clickSound.start();

                }
                if (settings.isVibrationEnabled()) {
                    vibrate();
                }
            }
        });

        // Works like the digit keys but appends '#', which becomes part of the text that
        // callTypedNumber turns into a URI.
        hashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("#");

                if (settings.isKeySoundEnabled()) {
                    clickSound.start();


                }
                if (settings.isVibrationEnabled()) {
                    vibrate();

                }
            }
        });

        // Works like the digit keys but appends '*'.
        starButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearButton.setVisibility(View.VISIBLE);
                numberInput.append("*");
                if (settings.isKeySoundEnabled()) {
                    clickSound.start();

                }
                if (settings.isVibrationEnabled()) {
                    vibrate();
                }
            }
        });


        // Cache the call-capable accounts when the phone state may be read
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            // TelecomManager exists from Lollipop, and call-capable accounts can be listed from
            // Marshmallow; since Marshmallow is newer than Lollipop, manager is already set when
            // the inner call runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                manager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);

            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                phoneAccts = manager.getCallCapablePhoneAccounts();
            }
        }


        // Pressing call reads the field at that moment, so text from a dial intent and from key
        // presses is dialed the same way.
        callButton.setOnClickListener(view -> callTypedNumber(view));

        // Apply the saved key style to the dial pad
        if (buttonStyle == 0) {
            // Example: value_btn 3 selects key_4_selector, so each style's drawable is numbered
            // one above the style value; the clear and call buttons keep their layout images in
            // every style.
            key1Button.setImageResource(R.drawable.key_1_selector);
            key2Button.setImageResource(R.drawable.key_1_selector);
            key3Button.setImageResource(R.drawable.key_1_selector);
            key4Button.setImageResource(R.drawable.key_1_selector);
            key5Button.setImageResource(R.drawable.key_1_selector);
            key6Button.setImageResource(R.drawable.key_1_selector);
            key7Button.setImageResource(R.drawable.key_1_selector);
            key8Button.setImageResource(R.drawable.key_1_selector);
            key9Button.setImageResource(R.drawable.key_1_selector);
            key0Button.setImageResource(R.drawable.key_1_selector);
            hashButton.setImageResource(R.drawable.key_1_selector);
            starButton.setImageResource(R.drawable.key_1_selector);

        } else if (buttonStyle == 1) {
            key1Button.setImageResource(R.drawable.key_2_selector);
            key2Button.setImageResource(R.drawable.key_2_selector);
            key3Button.setImageResource(R.drawable.key_2_selector);
            key4Button.setImageResource(R.drawable.key_2_selector);
            key5Button.setImageResource(R.drawable.key_2_selector);
            key6Button.setImageResource(R.drawable.key_2_selector);
            key7Button.setImageResource(R.drawable.key_2_selector);
            key8Button.setImageResource(R.drawable.key_2_selector);
            key9Button.setImageResource(R.drawable.key_2_selector);
            key0Button.setImageResource(R.drawable.key_2_selector);
            hashButton.setImageResource(R.drawable.key_2_selector);
            starButton.setImageResource(R.drawable.key_2_selector);
        } else if (buttonStyle == 2) {
            key1Button.setImageResource(R.drawable.key_3_selector);
            key2Button.setImageResource(R.drawable.key_3_selector);
            key3Button.setImageResource(R.drawable.key_3_selector);
            key4Button.setImageResource(R.drawable.key_3_selector);
            key5Button.setImageResource(R.drawable.key_3_selector);
            key6Button.setImageResource(R.drawable.key_3_selector);
            key7Button.setImageResource(R.drawable.key_3_selector);
            key8Button.setImageResource(R.drawable.key_3_selector);
            key9Button.setImageResource(R.drawable.key_3_selector);
            key0Button.setImageResource(R.drawable.key_3_selector);
            hashButton.setImageResource(R.drawable.key_3_selector);
            starButton.setImageResource(R.drawable.key_3_selector);
        } else if (buttonStyle == 3) {
            key1Button.setImageResource(R.drawable.key_4_selector);
            key2Button.setImageResource(R.drawable.key_4_selector);
            key3Button.setImageResource(R.drawable.key_4_selector);
            key4Button.setImageResource(R.drawable.key_4_selector);
            key5Button.setImageResource(R.drawable.key_4_selector);
            key6Button.setImageResource(R.drawable.key_4_selector);
            key7Button.setImageResource(R.drawable.key_4_selector);
            key8Button.setImageResource(R.drawable.key_4_selector);
            key9Button.setImageResource(R.drawable.key_4_selector);
            key0Button.setImageResource(R.drawable.key_4_selector);
            hashButton.setImageResource(R.drawable.key_4_selector);
            starButton.setImageResource(R.drawable.key_4_selector);
        } else if (buttonStyle == 4) {
            key1Button.setImageResource(R.drawable.key_5_selector);
            key2Button.setImageResource(R.drawable.key_5_selector);
            key3Button.setImageResource(R.drawable.key_5_selector);
            key4Button.setImageResource(R.drawable.key_5_selector);
            key5Button.setImageResource(R.drawable.key_5_selector);
            key6Button.setImageResource(R.drawable.key_5_selector);
            key7Button.setImageResource(R.drawable.key_5_selector);
            key8Button.setImageResource(R.drawable.key_5_selector);
            key9Button.setImageResource(R.drawable.key_5_selector);
            key0Button.setImageResource(R.drawable.key_5_selector);
            hashButton.setImageResource(R.drawable.key_5_selector);
            starButton.setImageResource(R.drawable.key_5_selector);
        } else if (buttonStyle == 5) {
            key1Button.setImageResource(R.drawable.key_6_selector);
            key2Button.setImageResource(R.drawable.key_6_selector);
            key3Button.setImageResource(R.drawable.key_6_selector);
            key4Button.setImageResource(R.drawable.key_6_selector);
            key5Button.setImageResource(R.drawable.key_6_selector);
            key6Button.setImageResource(R.drawable.key_6_selector);
            key7Button.setImageResource(R.drawable.key_6_selector);
            key8Button.setImageResource(R.drawable.key_6_selector);
            key9Button.setImageResource(R.drawable.key_6_selector);
            key0Button.setImageResource(R.drawable.key_6_selector);
            hashButton.setImageResource(R.drawable.key_6_selector);
            starButton.setImageResource(R.drawable.key_6_selector);
        } else if (buttonStyle == 6) {
            key1Button.setImageResource(R.drawable.key_7_selector);
            key2Button.setImageResource(R.drawable.key_7_selector);
            key3Button.setImageResource(R.drawable.key_7_selector);
            key4Button.setImageResource(R.drawable.key_7_selector);
            key5Button.setImageResource(R.drawable.key_7_selector);
            key6Button.setImageResource(R.drawable.key_7_selector);
            key7Button.setImageResource(R.drawable.key_7_selector);
            key8Button.setImageResource(R.drawable.key_7_selector);
            key9Button.setImageResource(R.drawable.key_7_selector);
            key0Button.setImageResource(R.drawable.key_7_selector);
            hashButton.setImageResource(R.drawable.key_7_selector);
            starButton.setImageResource(R.drawable.key_7_selector);
        } else if (buttonStyle == 7) {
            key1Button.setImageResource(R.drawable.key_8_selector);
            key2Button.setImageResource(R.drawable.key_8_selector);
            key3Button.setImageResource(R.drawable.key_8_selector);
            key4Button.setImageResource(R.drawable.key_8_selector);
            key5Button.setImageResource(R.drawable.key_8_selector);
            key6Button.setImageResource(R.drawable.key_8_selector);
            key7Button.setImageResource(R.drawable.key_8_selector);
            key8Button.setImageResource(R.drawable.key_8_selector);
            key9Button.setImageResource(R.drawable.key_8_selector);
            key0Button.setImageResource(R.drawable.key_8_selector);
            hashButton.setImageResource(R.drawable.key_8_selector);
            starButton.setImageResource(R.drawable.key_8_selector);
        } else if (buttonStyle == 8) {
            key1Button.setImageResource(R.drawable.key_9_selector);
            key2Button.setImageResource(R.drawable.key_9_selector);
            key3Button.setImageResource(R.drawable.key_9_selector);
            key4Button.setImageResource(R.drawable.key_9_selector);
            key5Button.setImageResource(R.drawable.key_9_selector);
            key6Button.setImageResource(R.drawable.key_9_selector);
            key7Button.setImageResource(R.drawable.key_9_selector);
            key8Button.setImageResource(R.drawable.key_9_selector);
            key9Button.setImageResource(R.drawable.key_9_selector);
            key0Button.setImageResource(R.drawable.key_9_selector);
            hashButton.setImageResource(R.drawable.key_9_selector);
            starButton.setImageResource(R.drawable.key_9_selector);
        } else if (buttonStyle == 9) {
            key1Button.setImageResource(R.drawable.key_10_selector);
            key2Button.setImageResource(R.drawable.key_10_selector);
            key3Button.setImageResource(R.drawable.key_10_selector);
            key4Button.setImageResource(R.drawable.key_10_selector);
            key5Button.setImageResource(R.drawable.key_10_selector);
            key6Button.setImageResource(R.drawable.key_10_selector);
            key7Button.setImageResource(R.drawable.key_10_selector);
            key8Button.setImageResource(R.drawable.key_10_selector);
            key9Button.setImageResource(R.drawable.key_10_selector);
            key0Button.setImageResource(R.drawable.key_10_selector);
            hashButton.setImageResource(R.drawable.key_10_selector);
            starButton.setImageResource(R.drawable.key_10_selector);
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so whether back closes this screen depends on what
        // ShowInterstitialAdsOnBack does.
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }

    @Override
    public int getLayoutId() {
        // Layout whose view ids every findViewById in initViews expects.
        return R.layout.act_dialer_new;
    }


    /**
     * Reads every phone row from the contacts provider into its own list in the background, then
     * moves them into the shared contacts list and refreshes the adapter on the UI thread.
     */
    public class ContactLoadTask extends AsyncTask<Void, Void, Void> {
        // Filled off the UI thread; the adapter's list changes only in onPostExecute.
        private final ArrayList<ContactItem> loaded = new ArrayList<>();

        /**
         * Runs on the UI thread before the query. The shared list is emptied first so that a
         * second run does not duplicate entries, and the animation is shown.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            contacts.clear();
            loadingAnimation.setVisibility(View.VISIBLE);

        }

        @Override
        public Void doInBackground(Void... voids) {
            // This URI gives one row per phone number, not per contact, so a person with two
            // numbers yields two items with the same name and photo.
            Uri allContactsUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            // The projection order fixes the indices read below: 0 name, 1 photo URI, 2 number, 3
            // photo id; rows come back ordered by the provider's primary sort key.
            Cursor contactsCursor = getContentResolver().query(allContactsUri, new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_URI,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_ID
            }, null, null, ContactsContract.Contacts.SORT_KEY_PRIMARY);


            // moveToFirst returns false on an empty result, so the loop is skipped and
            // onPostExecute receives an empty list.
            if (contactsCursor.moveToFirst()) {

                do {
                    // get the contact's information
                    String name = contactsCursor.getString(0);
                    String mobileNumber = contactsCursor.getString(2);
                    String photoUri = contactsCursor.getString(1);
                    long photoId = contactsCursor.getLong(3);
                    ContactItem item = new ContactItem();

                    item.setName(name);
                    item.setNumber(mobileNumber);
                    item.setPhotoUri(photoUri);
                    item.setPhotoId(photoId);

                    // Rows go into the task's own list; the shared contacts list is not touched
                    // off the UI thread.
                    loaded.add(item);

                } while (contactsCursor.moveToNext());

            }
            // Closed on the worker thread once every row has been copied, before the task returns.
            contactsCursor.close();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Back on the UI thread: the animation is hidden before the result is checked, whether
            // or not any rows arrived.
            loadingAnimation.setVisibility(View.GONE);
            // The shared contacts list gains entries only at this point; the adapter sees them
            // after the notify below.
            contacts.addAll(loaded);

            // With no rows the empty view is shown and the adapter is not notified; with rows the
            // empty view is hidden and the list is redrawn.
            if (contacts.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);

                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Requests READ_CONTACTS through Dexter and, once it is granted and flag equals "1", starts
     * ContactLoadTask; any other flag, or a refusal, leads to no further action here.
     */
    public void checkContactsPermission(String flag) {

        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_CONTACTS)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {

                            if (flag.equals("1")) {
                                new ContactLoadTask().execute();
                            }

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions,
                                                                   PermissionToken token) {
                        // Continuing lets the system permission dialog appear again without an
                        // explanation being shown first.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    /**
     * Shows the built-in background at saved index value_bg, which is 0 when unset; the saved
     * value must be a valid index into photoIds.
     */
    public final void applyDefaultBackground() {
       SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Activity.MODE_PRIVATE);


        backgroundIndex = sharedPreferences.getInt("value_bg", 0);
        backgroundImage.setImageResource(PhotoPhoneDialer_DefaultBGActivity_Four.photoIds[backgroundIndex]);
    }

    /**
     * Decodes the saved file at full size; BitmapFactory.decodeFile returns null when the path
     * cannot be decoded, and setting a null bitmap leaves the view without an image.
     */
    public final void applyGalleryBackground() {

         SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Activity.MODE_PRIVATE);


        imagePath = sharedPreferences.getString("path", "");
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        backgroundImage.setImageBitmap(bitmap);
    }

    /**
     * Only stores the saved value; the key images change when initViews reads buttonStyle
     * afterwards.
     */
    public final void loadButtonStyle() {

        SharedPreferences sharedPreferences = getSharedPreferences("sharedPrefs", Activity.MODE_PRIVATE);
        buttonStyle = sharedPreferences.getInt("value_btn", 0);
    }

    /**
     * Buzzes for 400 ms: Oreo and newer use a one-shot VibrationEffect at default amplitude, and
     * older versions use the millisecond overload.
     */
    public final void vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(400);
        }
    }


    /**
     * Returns null before Marshmallow or without READ_PHONE_STATE, and otherwise a fresh list from
     * TelecomManager on each call; startCall treats null like a single account and dials directly.
     */
    public List<PhoneAccountHandle> getCallAccounts() {

        // Call accounts are only queried on Marshmallow and newer
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return null;
        }

        // Class used to interact with call control of this device
        final TelecomManager tm = (TelecomManager)getSystemService(Context.TELECOM_SERVICE);

        // Check need permission
        int permissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        // Without READ_PHONE_STATE the list is not requested at all, so the caller falls back to a
        // direct call.
        if (permissionState != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        // Get call account handles
        return tm.getCallCapablePhoneAccounts();
    }
}
