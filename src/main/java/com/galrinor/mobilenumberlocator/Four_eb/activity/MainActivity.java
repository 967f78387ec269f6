/*
 * Main blacklist screen. It lists blocked numbers from CallLogDatabase and lets the user add more
 * or unblock them. A rotating floating button expands a menu of three entries, which open the call
 * log screen, the manual add screen or the contact picker; menuExpanded records whether the menu
 * is open and decides what the main button and back do. Child screens are started for result, and
 * onActivityResult reloads the list on success, first inserting the picked contact's number when
 * the result comes from the picker. Long-pressing rows starts a multi-select action mode; its
 * positions collect in selectedPositions and are removed through the cursor that loadBlacklist
 * last loaded.
 */
package com.galrinor.mobilenumberlocator.Four_eb.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseActivity;
import unnamed.BlacklistAdapter;
import unnamed.CallLogDatabase;

public class MainActivity extends BaseActivity {
    private static final int SHOW_CALLS_REQUEST = 1;
    private static final int SHOW_ADD_REQUEST = 2;
    /**
     * Also reused as the permission request code in requestContactsAndPick.
     */
    private static final int CONTACTS_REQUEST = 3;
    /**
     * Set in initViews to the application context, not the activity.
     */
    public static Context appContext;
    /**
     * Static scroll state. saveScrollPosition writes it before an unblock, restoreScrollPosition
     * reads it when the action mode ends, and initViews resets both to 0.
     */
    public static int savedScrollPosition = 0, savedScrollOffset = 0;
    /**
     * Checked row positions, stored as strings. onItemCheckedStateChanged toggles them, and
     * onDestroyActionMode clears them.
     */
    public static List<String> selectedPositions = new ArrayList<>();
    public Context context;
    public ListView blacklistListView;
    public CallLogDatabase database;
    public BlacklistAdapter adapter;
    public TextView emptyText;
    public FloatingActionButton mainFab, fab1, fab2, fab3, fab4;
    public LinearLayout fabLayout1, fabLayout2, fabLayout3, fabLayout4;
    public View backgroundLayout;
    public RelativeLayout toolbarLayout;
    public ImageView backButton;
    /**
     * True while the floating menu is open. Only showFabMenu and hideFabMenu write it.
     */
    public boolean menuExpanded = false;
    /**
     * The cursor that loadBlacklist last loaded. Action-mode positions are resolved against it, so
     * it has to be the cursor the list is showing.
     */
    public Cursor cursor;

    /**
     * Fades the main button from invisible to opaque over 500 ms after a 500 ms delay.
     * setFillAfter keeps it opaque once the animation ends.
     */
    public static Animation createFadeInAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(500);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    public static void reloadBlacklist(MainActivity mainActivity) {
        mainActivity.loadBlacklist();
    }

    public void restoreScrollPosition() {
        // setSelectionFromTop puts the saved row back at the same pixel offset, so the list does
        // not jump to the top after it is reloaded.
        blacklistListView.setSelectionFromTop(savedScrollPosition, savedScrollOffset);
    }

    /**
     * Saves the first visible position and that row's offset below the list's top padding. For
     * example, a child top of 40 with padding 16 gives an offset of 24. With no children the
     * offset is 0.
     */
    public void saveScrollPosition() {
        savedScrollPosition = this.blacklistListView.getFirstVisiblePosition();
        View childAt = this.blacklistListView.getChildAt(0);
        savedScrollOffset = childAt != null ? childAt.getTop() - this.blacklistListView.getPaddingTop() : 0;
    }

    public static void expandMenuFor(MainActivity mainActivity) {
        mainActivity.showFabMenu();
    }

    public static void collapseMenuFor(MainActivity mainActivity) {
        mainActivity.hideFabMenu();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));

        this.context = this;
        appContext = getApplicationContext();


        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        this.fabLayout1 = findViewById(R.id.fabLayout1);
        this.fabLayout2 = findViewById(R.id.fabLayout2);
        this.fabLayout3 = findViewById(R.id.fabLayout3);
        this.fabLayout4 = findViewById(R.id.fabLayout4);
        this.mainFab = findViewById(R.id.fab);
        this.fab1 = findViewById(R.id.fab1);
        this.fab2 = findViewById(R.id.fab2);
        this.fab3 = findViewById(R.id.fab3);
        this.fab4 = findViewById(R.id.fab4);
        this.backgroundLayout = findViewById(R.id.fabBGLayout);
        this.toolbarLayout = findViewById(R.id.rlTool);
        this.mainFab.startAnimation(createFadeInAnimation());
        this.mainFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One button both opens and closes the menu, depending on menuExpanded.
                if (!menuExpanded) {
                    expandMenuFor(MainActivity.this);
                } else {
                    collapseMenuFor(MainActivity.this);
                }
            }
        });
        // Tapping the dimmed backdrop closes the menu. Each entry's label layout and its button
        // lead to the same action.
        this.backgroundLayout.setOnClickListener(view -> onBackgroundClick(view));
        this.fabLayout1.setOnClickListener(view -> onFabLayout1Click(view));
        this.fab1.setOnClickListener(view -> onFab1Click(view));
        this.fabLayout2.setOnClickListener(view -> onFabLayout2Click(view));
        this.fab2.setOnClickListener(view -> onFab2Click(view));
        this.fabLayout3.setOnClickListener(view -> onFabLayout3Click(view));
        this.fab3.setOnClickListener(view -> onFab3Click(view));

        this.database = new CallLogDatabase(this);
        // Opened here and closed in onDestroy, so it stays open for the whole life of the
        // activity.
        this.database.open();
        this.blacklistListView = findViewById(R.id.blacklistListView);
        this.emptyText = findViewById(R.id.blacklistEmptyText);
        // Multiple modal choice: long press starts the unblock action mode
        this.blacklistListView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        this.blacklistListView.setMultiChoiceModeListener(this.multiChoiceListener);
        // A short tap only shows a hint to long-press; rows are unblocked only through the action
        // mode.
        this.blacklistListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Toast.makeText(MainActivity.this.context, R.string.to_unblock_press_long, Toast.LENGTH_LONG).show();
            }
        });
        // Reset here because these fields are static and may still hold an earlier instance's
        // values.
        savedScrollPosition = 0;
        savedScrollOffset = 0;
        loadBlacklist();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Cursor phoneCursor;
        String contactId;
        String phoneNumber;
        String displayName;
        // Only the contact picker's request code with RESULT_OK is read as a contact pick. Other
        // codes with RESULT_OK just reload the list, and any other result does nothing.
        if (requestCode != CONTACTS_REQUEST) {
            if (resultCode != RESULT_OK) {
                return;
            }
        } else if (resultCode != RESULT_OK) {
            return;
        } else {
            // A picked contact: block its first phone number
            Cursor cursor = this.managedQuery(data.getData(), null, null, null, null);
            if (cursor.moveToFirst()) {
                contactId = cursor.getString(cursor.getColumnIndexOrThrow("_id"));
                // has_phone_number is "1" when the contact has at least one number. Otherwise
                // nothing is inserted and the list is not reloaded.
                if (cursor.getString(cursor.getColumnIndex("has_phone_number")).equalsIgnoreCase("1")) {
                    // Selects the phone rows belonging to this contact. Only the first row is
                    // read.
                    phoneCursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id = ?", new String[]{contactId}, null);
                    phoneCursor.moveToFirst();
                    // data1 holds the number on phone rows. It is stripped the same way as in
                    // BlacklistAdd, so numbers added by either path are stored in the same form.
                    phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1")).replace("+91", "").replace(" ", "").trim();
                    displayName = phoneCursor.getString(phoneCursor.getColumnIndex("display_name"));
                    long result = this.database.insertBlacklist(phoneNumber.trim(), displayName.trim());
                    // A non-positive result is reported as already blocked, and the method returns
                    // without reloading.
                    if (result > 0) {
                        Toast.makeText(this, displayName.trim() +
                                " " + getString(R.string.blocked), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, displayName.trim() +
                                " " + getString(R.string.is_already_blocked), Toast.LENGTH_LONG).show();
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }
        // Reached after a successful pick, or on RESULT_OK from either child screen, for example
        // BlacklistAdd after a new insert.
        loadBlacklist();
    }

    private void onBackgroundClick(View view) {
        hideFabMenu();
    }

    private void onFabLayout1Click(View view) {
        openCallsLogAndCollapse();
    }

    private void onFab1Click(View view) {
        openCallsLogAndCollapse();
    }

    @Override
    public void onBackPressed() {
        // When the menu is open, the first back press only closes it. A back press with the menu
        // closed goes to the ad helper.
        if (menuExpanded) {
            hideFabMenu();
        } else {
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    private void onFabLayout2Click(View view) {
        openAddBlacklist();
    }

    private void onFab2Click(View view) {
        openAddBlacklist();
    }

    private void onFabLayout3Click(View view) {
        requestContactsAndPick();
    }

    private void onFab3Click(View view) {
        requestContactsAndPick();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_sec, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.database.close();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_main_four;
    }

    public final void openCallsLog() {
        startActivityForResult(new Intent(this, BlacklistCallsLog.class), SHOW_CALLS_REQUEST);
    }

    public final void pickContact() {
        Intent pickContactIntent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(pickContactIntent, CONTACTS_REQUEST);
    }

    /**
     * On API 23 and later, asks for READ_CONTACTS when it is not granted and
     * opens the picker otherwise. The menu is collapsed in every case.
     */
    public final void requestContactsAndPick() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.checkSelfPermission("android.permission.READ_CONTACTS") != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, CONTACTS_REQUEST);
            } else {
                pickContact();
            }
        }
        // Runs whichever branch was taken, so the menu also closes while the permission dialog is
        // shown.
        this.hideFabMenu();
    }

    public final void openCallsLogAndCollapse() {
        openCallsLog();
        hideFabMenu();
    }

    public final void openAddBlacklist() {
        Intent intent = new Intent(this, BlacklistAdd.class);
        startActivityForResult(intent, SHOW_ADD_REQUEST);
        hideFabMenu();
    }

    public final void hideFabMenu() {
        this.menuExpanded = false;
        this.backgroundLayout.setVisibility(View.GONE);
        // Rotates the main button by -45 degrees, undoing the +45 from showFabMenu. The three
        // entries slide back to a translation of 0.
        this.mainFab.animate().rotationBy(-45.0f);
        this.fabLayout2.animate().translationY(0.0f);
        this.fabLayout1.animate().translationY(0.0f);
        // One listener on fabLayout3 hides all three entries. Each uses the default duration, so
        // they finish together.
        this.fabLayout3.animate().translationY(0.0f).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The listener stays attached to fabLayout3's animator, so it also fires when
                // showFabMenu's slide ends. This check keeps the entries visible in that case, and
                // also when the menu was reopened before the collapse finished.
                if (!MainActivity.this.menuExpanded) {
                    MainActivity.this.fabLayout2.setVisibility(View.GONE);
                    MainActivity.this.fabLayout3.setVisibility(View.GONE);
                    MainActivity.this.fabLayout1.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void showFabMenu() {
        this.menuExpanded = true;
        this.backgroundLayout.setVisibility(View.VISIBLE);
        this.mainFab.animate().rotationBy(45.0f);
        // Each entry slides up by a larger distance (standard_75, standard_150, then
        // standard_225), which stacks them above the main button. Visibility is set at once so the
        // entries are seen moving.
        this.fabLayout1.animate().translationY(-this.getResources().getDimension(R.dimen.standard_75));
        this.fabLayout1.setVisibility(View.VISIBLE);
        this.fabLayout2.animate().translationY(-this.getResources().getDimension(R.dimen.standard_150));
        this.fabLayout2.setVisibility(View.VISIBLE);
        this.fabLayout3.animate().translationY(-this.getResources().getDimension(R.dimen.standard_225));
        this.fabLayout3.setVisibility(View.VISIBLE);
    }

    public final void loadBlacklist() {
        // Called at start-up, after child results and after unblocking. Each call builds a new
        // adapter on a new cursor.
        this.cursor = this.database.getBlacklistCursor();
        if (this.cursor.getCount() > 0) {
            this.blacklistListView.setVisibility(View.VISIBLE);
            this.emptyText.setVisibility(View.GONE);
            this.adapter = new BlacklistAdapter(this.context, this.cursor);
            this.blacklistListView.setAdapter(this.adapter);
            return;
        }
        this.blacklistListView.setVisibility(View.GONE);
        this.emptyText.setVisibility(View.VISIBLE);
    }

    public AbsListView.MultiChoiceModeListener multiChoiceListener = new AbsListView.MultiChoiceModeListener() {
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            // Entering the mode hides the main button and the toolbar, so the action mode bar
            // takes their place.
            actionMode.getMenuInflater().inflate(R.menu.action_mode_blacklist, menu);
            MainActivity.this.getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this.context, R.color.colorPrimaryDark));
            MainActivity.this.mainFab.hide();
            MainActivity.this.toolbarLayout.setVisibility(View.GONE);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            // Only the delete item is handled; returning false for anything else leaves it
            // unhandled.
            if (menuItem.getItemId() != R.id.action_mode_delete) {
                return false;
            }
            // The scroll position is saved before the list is reloaded, so onDestroyActionMode can
            // restore it.
            MainActivity.this.saveScrollPosition();
            boolean unblockResult = false;
            for (String selectedPosition : selectedPositions) {
                // Positions map straight onto cursor rows, because the adapter is built on this
                // cursor. Each row supplies the _id and PhoneNumber that removeBlacklist needs.
                MainActivity.this.cursor.moveToPosition(Integer.parseInt(selectedPosition));
                unblockResult = MainActivity.this.database.removeBlacklist(MainActivity.this.cursor.getInt(MainActivity.this.cursor.getColumnIndexOrThrow("_id")),
                        MainActivity.this.cursor.getString(MainActivity.this.cursor.getColumnIndexOrThrow("PhoneNumber")));
            }
            // Closed here because reloadBlacklist below replaces it with a new cursor.
            MainActivity.this.cursor.close();
            Context toastContext;
            int messageId;
            if (unblockResult) {
                toastContext = MainActivity.this.context;
                messageId = R.string.unblocked;
            } else {
                toastContext = MainActivity.this.context;
                messageId = R.string.something_went_wrong;
            }
            Toast.makeText(toastContext, MainActivity.this.getString(messageId), Toast.LENGTH_LONG).show();
            // The list is reloaded before finish. Finishing runs onDestroyActionMode, which then
            // restores the scroll position against the new list and clears the selection.
            MainActivity.reloadBlacklist(MainActivity.this);
            actionMode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            // Clearing here also covers a cancelled mode, so the next action mode starts with no
            // old positions.
            MainActivity.selectedPositions.clear();
            MainActivity.this.restoreScrollPosition();
            MainActivity.this.getWindow().setStatusBarColor(ContextCompat.getColor(MainActivity.this.context, R.color.colorPrimaryDark));
            MainActivity.this.mainFab.show();
            MainActivity.this.toolbarLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void onItemCheckedStateChanged(ActionMode actionMode, int position, long id, boolean checked) {
            // Toggles on membership rather than on the checked flag. Checking rows 2 then 5 gives
            // ["2","5"]; unchecking 2 leaves ["5"] and a title of "1" followed by the selected
            // text.
            if (MainActivity.selectedPositions.contains(String.valueOf(position))) {
                MainActivity.selectedPositions.remove(String.valueOf(position));
            } else {
                MainActivity.selectedPositions.add(String.valueOf(position));
            }
            // Rebinds the rows after every change in the selection.
            MainActivity.this.adapter.notifyDataSetChanged();
            actionMode.setTitle(MainActivity.selectedPositions.size() + " " + MainActivity.this.getString(R.string.selected));
        }
    };
}
