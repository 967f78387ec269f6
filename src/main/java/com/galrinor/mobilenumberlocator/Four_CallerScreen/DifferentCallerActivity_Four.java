/*
 * Shows a two-tab screen, Online then Offline, whose pages are fragments supplied by
 * ThemePagerAdapter, plus a switch that turns random themes on or off. onCreate builds and styles
 * the tabs, shows an interstitial ad and, once it closes, calls checkPermission on API 23 and
 * above. The adapter, the page listener and the tab listener that keeps the hand-made tab styling
 * in step are attached only when all ten permissions are granted, either already in
 * checkPermission or after the user answers in onRequestPermissionsResult. The random switch saves
 * through AppSettings2 and refuses to turn on with fewer than three downloaded entries.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.sdk.ads.ads.onInterCloseCallBack;
import com.galrinor.mobilenumberlocator.R;

import java.io.File;

import unnamed.AppSettings2;
import unnamed.BaseActivity;
import unnamed.OfflineCallerFragment;
import unnamed.OnlineCallerFragment;
import unnamed.PageTransformer;
import unnamed.RemoteConfig;

public class DifferentCallerActivity_Four extends BaseActivity {
    /**
     * Both tabs are added before the pager gets its adapter; their count becomes the adapter's
     * page count.
     */
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public RelativeLayout randomLayout;
    /**
     * activity and context both refer to this screen; checkPermission uses activity for the
     * checks, the requests and the dialog.
     */
    public Activity activity;
    public Context context;
    public SwitchCompat randomSwitch;
    /**
     * Holds the saved random-theme flag that the switch reads and writes.
     */
    public AppSettings2 settings;
    public RemoteConfig sessionHelper;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.different_caller_four);
        tabLayout = (TabLayout) this.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        activity = this;
        context = this;
        // Each tab gets its own inflated copy of custom_tab_four, with a tabTxt label and a
        // tabMain background that this class styles by hand rather than through the TabLayout's
        // own selection state.
        View tabOne = LayoutInflater.from(this).inflate(R.layout.custom_tab_four, null);
        View tabTwo = LayoutInflater.from(this).inflate(R.layout.custom_tab_four, null);

         // Two tabs are added first, so getTabAt(0) and getTabAt(1) below return tabs.
         tabLayout.addTab(tabLayout.newTab());
         tabLayout.addTab(tabLayout.newTab());

        // After this, tab 0 is given the selected look, a textblue label and cmn_bg tint, and tab
        // 1 the unselected look, a gray label and transparent tint; onTabSelected reapplies the
        // same pair on every selection.
        tabLayout.getTabAt(0).setCustomView(tabOne);
        tabLayout.getTabAt(1).setCustomView(tabTwo);
        randomLayout = (RelativeLayout) this.findViewById(R.id.random);

        ((TextView)tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setText("Offline");
        ((TextView)tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setText("Online");

        ((TextView)tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.textblue));
        ((TextView)tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.gray));

        ((RelativeLayout)tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackground(getResources().getDrawable(R.drawable.normal_tab));
        ((RelativeLayout)tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));

        ((RelativeLayout)tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackground(getResources().getDrawable(R.drawable.normal_tab));
        ((RelativeLayout)tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cmn_bg)));
        // checkPermission, and with it the pager setup, runs from this close callback.
        IntertitialAdsEvent.ShowInterstitialAdsOnListener(this, new onInterCloseCallBack() {
            @Override
            public void onAdsClose() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // runtime permissions only exist from Marshmallow on
                    checkPermission();
                }

            }
        });

        sessionHelper = new RemoteConfig(this);
             settings = new AppSettings2(this);
        randomSwitch = (SwitchCompat) findViewById(R.id.randomSwitch);
        // The switch is set from the saved flag before the listener is attached, so this first
        // setChecked saves nothing.
        randomSwitch.setChecked(settings.isRandomEnabled());
        randomSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // random themes need at least three downloaded videos
                String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video";
                // The folder is Downloads/My_Video on public storage; listFiles counts every
                // entry, subfolders included.
                File videoDir = new File(destPath);
                File[] videoFiles = videoDir.listFiles();
                // listFiles returns null when the folder is missing or unreadable, which counts as
                // too few files. Turning the switch off needs no files. Both branches set the
                // switch from the stored setting, so it shows on only if the setting was saved.
                if (!isChecked || (videoFiles != null && videoFiles.length >= 3)) {
                    settings.setRandomEnabled(isChecked);
                    randomSwitch.setChecked(settings.isRandomEnabled());
                }else {
                    // Example: with two files, turning the switch on sets it back to the saved
                    // false; that change fires this listener again with isChecked false, which
                    // saves false and leaves the switch off.
                    randomSwitch.setChecked(settings.isRandomEnabled());
                    Toast.makeText(DifferentCallerActivity_Four.this,"Please Download More Theme!!", Toast.LENGTH_LONG).show();
                }


            }
        });



    }


    /**
     * The ten states are added together: each is PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1),
     * so the sum is 0 only when all are granted, while two denials give -2. Any denial leads to a
     * request for all ten; none leads straight to the pager setup.
     */
    public void checkPermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CONTACTS)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                + ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // shouldShowRequestPermissionRationale is true for a permission the user denied before
            // without blocking further prompts; if any of the ten qualifies, a dialog explains
            // before asking.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_CONTACTS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_CONTACTS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CALL_PHONE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_PHONE_STATE)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.MODIFY_AUDIO_SETTINGS)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                    || ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_COARSE_LOCATION))
            {
                // OK requests all ten permissions; Cancel only closes the dialog, leaving the
                // pager without an adapter.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
                alertBuilder.setMessage("Camera, Read Contacts and Write External Storage permissions are required to do the task.");
                alertBuilder.setTitle("Please grant those permissions");
                alertBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Request code 123 is the one onRequestPermissionsResult handles.
                                ActivityCompat.requestPermissions(activity, new String[]{
                                                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                                                Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                                                Manifest.permission.MODIFY_AUDIO_SETTINGS,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION
                                                },
                                        123);
                            }
                        });
                alertBuilder.setNeutralButton("Cancel", null);
                AlertDialog alert = alertBuilder.create();
                alert.show();
            } else {
                // Used on a first request and when no rationale is due; if the user chose not to
                // be asked again, the system may return denials without showing a prompt.
                ActivityCompat.requestPermissions(activity, new String[]{
                                Manifest.permission.CAMERA, Manifest.permission.READ_CONTACTS,
                                Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.MODIFY_AUDIO_SETTINGS,Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION},
                        123);
            }
        } else {

            // Two tabs give two pages; the activity's fragment manager hosts them.
            ThemePagerAdapter adapter = new ThemePagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
            viewPager.setAdapter(adapter);
            // true draws pages in reverse order while PageTransformer is applied on scroll.
            viewPager.setPageTransformer(true, new PageTransformer());
            // Swiping selects the matching tab, which fires onTabSelected below, and tapping a tab
            // moves the pager there, so tab and page stay in step.
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // The selected tab gets the textblue label and cmn_bg tint and the other a
                    // gray label and transparent tint, the same look onCreate gives tab 0 at the
                    // start.
                    viewPager.setCurrentItem(tab.getPosition());
                    if (tab.getPosition() == 0) {
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.textblue));
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.gray));

                        ((RelativeLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackground(getResources().getDrawable(R.drawable.normal_tab));
                        ((RelativeLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));

                        ((RelativeLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackground(getResources().getDrawable(R.drawable.normal_tab));
                        ((RelativeLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cmn_bg)));


                    } else {
                        ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.textblue));
                        ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.gray));

                        ((RelativeLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackground(getResources().getDrawable(R.drawable.normal_tab));
                        ((RelativeLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackground(getResources().getDrawable(R.drawable.normal_tab));

                        ((RelativeLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cmn_bg)));
                        ((RelativeLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                    }

                }
            });

        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            // Only code 123 is handled; other codes fall out of the switch unchanged.
            case 123: {
                // Same sum test as checkPermission over the ten results, in the order requested.
                // An empty array, returned when the request is interrupted, fails the length
                // check, and any denial makes the sum negative; either way the pager gets no
                // adapter.
                if (grantResults.length > 0 && grantResults[0]
                        + grantResults[1] + grantResults[2] + grantResults[3] + grantResults[4] + grantResults[5] + grantResults[6] + grantResults[7] + grantResults[8] + grantResults[9]
                        == PackageManager.PERMISSION_GRANTED) {

                    // Same setup as the granted branch of checkPermission.
                    ThemePagerAdapter adapter = new ThemePagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
                    viewPager.setAdapter(adapter);
                    viewPager.setPageTransformer(true, new PageTransformer());
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabUnselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabReselected(TabLayout.Tab tab) {

                        }

                        @Override
                        public void onTabSelected(TabLayout.Tab tab) {

                            viewPager.setCurrentItem(tab.getPosition());
                            if (tab.getPosition() == 0) {
                                ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.textblue));
                                ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.gray));

                                ((RelativeLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackground(getResources().getDrawable(R.drawable.normal_tab));
                                ((RelativeLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));

                                ((RelativeLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackground(getResources().getDrawable(R.drawable.normal_tab));
                                ((RelativeLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cmn_bg)));


                            } else {
                                ((TextView) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.textblue));
                                ((TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabTxt)).setTextColor(getResources().getColor(R.color.gray));

                                ((RelativeLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackground(getResources().getDrawable(R.drawable.normal_tab));
                                ((RelativeLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackground(getResources().getDrawable(R.drawable.normal_tab));

                                ((RelativeLayout) tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabMain)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cmn_bg)));
                                ((RelativeLayout) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabMain)).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
                            }

                        }
                    });

                }
                return;
            }
        }
    }


    /**
     * Supplies the pages by position; as an inner class it holds a reference to the activity.
     * FragmentPagerAdapter keeps created fragments in the manager and calls getItem only for a
     * position it has not created yet.
     */
    public class ThemePagerAdapter extends FragmentPagerAdapter {
        public Context context;
        /**
         * Passed in from the tab layout, 2 here, and returned as the page count.
         */
        public int tabCount;

        public ThemePagerAdapter(Context context, FragmentManager fm, int tabCount) {
            super(fm);
            this.context = context;
            this.tabCount = tabCount;
        }

        @Override
        public int getCount() {
            return tabCount;
        }

        @Override
        public Fragment getItem(int position) {

            // Positions follow the tab order, 0 Online and 1 Offline; with getCount at 2 no other
            // position is asked for.
            switch (position) {

                case 0:
                    OnlineCallerFragment onlineFragment = new OnlineCallerFragment();
                    return onlineFragment;

                case 1:
                    OfflineCallerFragment offlineFragment = new OfflineCallerFragment();
                    return offlineFragment;



                default:
                    return null;

            }
        }


    }
}
