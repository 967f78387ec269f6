/*
 * Dialer screen with two tabs, Contacts and Keypad, shown in a ViewPager. initViews builds both
 * custom tab views and styles tab 0 as selected. It then reads a number from a VIEW, DIAL or
 * contact-action intent into the static phoneNumber, picks initialTab and calls checkPermission.
 * checkPermission either asks for ten runtime permissions under request code 123 or, when all are
 * held, attaches the PagerAdapter, links pager and tabs both ways and jumps to initialTab.
 * onRequestPermissionsResult repeats that setup once all ten come back granted; until one of those
 * paths runs, the pager has no adapter and shows no page.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;

import unnamed.BaseActivity;
import unnamed.ContactsFragment;
import unnamed.KeypadFragment;
import unnamed.PageTransformer;

public class NewPhotoPhoneDilerActivity_Four extends BaseActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * context and activity both point at this activity and are set at the start of initViews;
     * checkPermission reads activity, so it must not run before initViews.
     */
    public Context context;
    public Activity activity;
    /**
     * Page to show once the adapter is attached: 1 (Keypad) when opened with a number, otherwise 0
     * (Contacts).
     */
    public int initialTab;


    /**
     * Static, so it outlives this activity and can be read without an instance. It is written only
     * on the number-opening path, so opening the screen plainly leaves any earlier value in place.
     */
    public static String phoneNumber;

    @Override
    public int getLayoutId() {
        return R.layout.act_newphonediler_four;
    }

    /**
     * Shows the pager straight away when all ten permissions are held. Otherwise it asks for them,
     * first through an explanation dialog when Android says a rationale should be shown for any
     * one of them; the answers arrive in onRequestPermissionsResult under code 123.
     */
    public void checkPermission() {
        // Each check returns 0 when granted, so a non-zero sum means something is missing
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                +ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Reached when the sum is non-zero: a denied check is -1, so for example CAMERA and
            // CALL_PHONE both denied give -2. The rationale flag is true for a permission the user
            // turned down before without choosing not to be asked again, and one such permission
            // is enough to show the dialog first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_CONTACTS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                    ||ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("Camera, Read Contacts and Write External Storage permissions are required to do the task.");
                builder.setTitle("Please grant those permissions");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // OK asks for all ten again with code 123; the order of this array fixes
                        // the grantResults indices that onRequestPermissionsResult adds up.
                        ActivityCompat.requestPermissions(
                                activity,
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_CONTACTS,
                                        Manifest.permission.WRITE_CONTACTS,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CALL_PHONE,
                                        Manifest.permission.READ_PHONE_STATE,
                                        Manifest.permission.MODIFY_AUDIO_SETTINGS,
                                        Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION
                                }, 123);

                    }
                });

                // Cancel has no listener, so the dialog just closes, no request is made and the
                // pager stays without an adapter; nothing here retries.
                builder.setNeutralButton("Cancel", null);
                AlertDialog dialog = builder.create();
                dialog.show();

            } else {
                // No rationale is due (a first request, or one the user asked never to see again),
                // so the request goes out directly; in the second case the system can return
                // denials at once without a prompt.
                ActivityCompat.requestPermissions(
                        activity,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.WRITE_CONTACTS,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                                Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION
                        }, 123);
            }
        } else {
            // pageCount comes from the tab count, which initViews leaves at 2, so getItem is only
            // asked for positions 0 and 1.
            PagerAdapter pagerAdapter = new PagerAdapter(NewPhotoPhoneDilerActivity_Four.this, getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(pagerAdapter);
            // true reverses the drawing order of the pages while PageTransformer animates them.
            viewPager.setPageTransformer(true, new PageTransformer());
            // Swiping moves the tab selection, and the tab listener below moves the pager, so the
            // two stay in step both ways.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                // Each selection restyles both tabs. The chosen one gets textblue text, its blue
                // icon and the selectedtab background; the other gets gray text, the plain icon
                // and un_selectedtab. getCustomView is non-null because initViews set a custom
                // view on both tabs.
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tab.getPosition() == 0) {
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.textblue));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.gray));
                        ((ImageView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.imgTabicon)).setImageResource(R.drawable.ic_contacts_blue);
                        ((ImageView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.imgTabicon)).setImageResource(R.drawable.ic_dial);
                        ((LinearLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackgroundResource(R.drawable.un_selectedtab);
                        ((LinearLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackgroundResource(R.drawable.selectedtab);
                    } else {
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.gray));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.textblue));
                        ((ImageView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.imgTabicon)).setImageResource(R.drawable.ic_contacts);
                        ((ImageView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.imgTabicon)).setImageResource(R.drawable.ic_dial_blue);
                        ((LinearLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackgroundResource(R.drawable.selectedtab);
                        ((LinearLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackgroundResource(R.drawable.un_selectedtab);
                    }
                }
            });
            // initViews sets initialTab on every path before calling checkPermission. Set after
            // the listeners, so the tab for that page is selected and styled too.
            viewPager.setCurrentItem(this.initialTab);
            return;
        }
    }

    /**
     * Runs in a fixed order: interstitial, view lookups, tab setup, intent parsing, then
     * checkPermission, which needs activity, tabLayout and viewPager already assigned.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        this.activity = this;
        this.context = this;
        this.tabLayout = findViewById(R.id.tabLayout);
        this.viewPager = findViewById(R.id.viewPager);
        // Both tabs inflate the same layout, so each gets its own tabTxt, imgTabicon and tabMain
        // views; the null parent leaves them unattached until setCustomView.
        View view1 = LayoutInflater.from(this).inflate(R.layout.custom_dial_tab_four, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.custom_dial_tab_four, null);
        // Both addTab calls must come before getTabAt(0) and getTabAt(1), which would return null
        // on an empty TabLayout.
        this.tabLayout.addTab(this.tabLayout.newTab());
        this.tabLayout.addTab(this.tabLayout.newTab());
        this.tabLayout.getTabAt(0).setCustomView(view1);
        this.tabLayout.getTabAt(1).setCustomView(view2);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setText("Contacts");
        ((TextView) this.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setText("Keypad");
        ((TextView) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.textblue));
        ((TextView) this.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.gray));
        ((ImageView) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.imgTabicon)).setImageResource(R.drawable.ic_contacts_blue);
        ((ImageView) this.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.imgTabicon)).setImageResource(R.drawable.ic_dial);
        ((LinearLayout) this.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackgroundResource(R.drawable.un_selectedtab);
        ((LinearLayout) this.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackgroundResource(R.drawable.selectedtab);
        // If the intent has no action, or has a matching action but no data, the
        // NullPointerException lands in the catch below, which opens the Contacts tab just as the
        // plain path does.
        try {
            if (getIntent().getAction().equals(Intent.ACTION_VIEW)
                    || getIntent().getAction().equals("com.android.phone.action.CONTACT")
                    || getIntent().getAction().equals(Intent.ACTION_DIAL)) {
                // Opened with a number: strip the "tel:" scheme and the +91 country code, then show the keypad
                String data = getIntent().getData().toString();
                // Example: data "tel:+911234567890" loses "tel:" to give "+911234567890", then
                // loses "+91" to give "1234567890". replace removes every occurrence, not only a
                // leading one.
                if (data.contains("tel:")) {
                    phoneNumber = data.replace("tel:", "");
                    if (data.contains("+91")) {
                        phoneNumber = phoneNumber.replace("+91", "");
                    }
                } else {
                    // Data without the tel scheme is taken whole, with the same +91 removal.
                    phoneNumber = data;
                    if (data.contains("+91")) {
                        phoneNumber = phoneNumber.replace("+91", "");
                    }
                }
                // 1 selects the Keypad page once the adapter is attached.
                this.initialTab = 1;
                // Below M every permission is granted at install, so checkPermission attaches the
                // pager adapter at once there.
                checkPermission();
                return;
            }
            // Any other action opens the Contacts tab.
            this.initialTab = 0;
            checkPermission();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            this.initialTab = 0;
            checkPermission();
        }
    }

    /**
     * Handles the answer to the code-123 request and ignores other codes. A denied result is -1
     * and a granted one is 0, so the sum of the ten entries is 0 only when all are granted; one
     * denial makes it -1 and the pager stays empty. Indices follow the order of the requested
     * array.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                if (grantResults.length > 0 && (grantResults[0] + grantResults[1] + grantResults[2] + grantResults[3] + grantResults[4] + grantResults[5] + grantResults[6] + grantResults[7] + grantResults[8] + grantResults[9]) == PackageManager.PERMISSION_GRANTED) {
                    // Same adapter, transformer and two-way tab link as the granted branch of
                    // checkPermission; a change to one must be made to the other.
                    PagerAdapter pagerAdapter = new PagerAdapter(NewPhotoPhoneDilerActivity_Four.this, getSupportFragmentManager(), tabLayout.getTabCount());
                    viewPager.setAdapter(pagerAdapter);
                    viewPager.setPageTransformer(true, new PageTransformer());
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    // Restyles both tabs as the listener in checkPermission does.
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {
                        }

                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {
                            viewPager.setCurrentItem(tab.getPosition());
                            if (tab.getPosition() == 0) {
                                ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.textblue));
                                ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.gray));
                                ((ImageView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.imgTabicon)).setImageResource(R.drawable.ic_contacts_blue);
                                ((ImageView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.imgTabicon)).setImageResource(R.drawable.ic_dial);
                                ((LinearLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackgroundResource(R.drawable.un_selectedtab);
                                ((LinearLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackgroundResource(R.drawable.selectedtab);
                                return;
                            }
                            ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.gray));
                            ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.textblue));
                            ((ImageView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.imgTabicon)).setImageResource(R.drawable.ic_contacts);
                            ((ImageView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.imgTabicon)).setImageResource(R.drawable.ic_dial_blue);
                            ((LinearLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackgroundResource(R.drawable.selectedtab);
                            ((LinearLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackgroundResource(R.drawable.un_selectedtab);
                            return;
                        }
                    });
                    // initialTab was fixed in initViews before the request, so the page chosen
                    // from the intent still opens after the grant.
                    viewPager.setCurrentItem(this.initialTab);
                    return;
                }
                // Not all granted: nothing is attached and no further request is made.
                return;
            default:
                return;
        }
    }


    /**
     * super.onBackPressed is not called, so the toolbar back view and the back key both reach only
     * ShowInterstitialAdsOnBack.
     */
    public void onBackPressed() {
  IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);

    }

    /**
     * Makes a new ContactsFragment for page 0 and a new KeypadFragment for page 1 whenever
     * FragmentPagerAdapter asks; any other position gives null.
     */
    public class PagerAdapter extends FragmentPagerAdapter {
        public Context context;
        public int pageCount;

        public int getCount() {
            return this.pageCount;
        }

        public PagerAdapter(Context context, FragmentManager fm, int pageCount) {
            super(fm);
            this.context = context;
            this.pageCount = pageCount;
        }

        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ContactsFragment();
                case 1:
                    return new KeypadFragment();
                default:
                    return null;
            }
        }
    }
}
