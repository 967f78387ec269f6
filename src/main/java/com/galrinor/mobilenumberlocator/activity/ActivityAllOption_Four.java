/*
 * Home screen that routes to feature screens from five tappable cards and a seven-entry navigation
 * drawer, plays a rotating set of three preview videos taken from a remote JSON feed, and drives
 * the default-dialer request and a batch runtime-permission request. initViews wires the views,
 * starts DailyService and asks for the dialer role. The result of that request comes back through
 * onActivityResult, which calls checkPermission. When all ten permissions are granted,
 * onRequestPermissionsResult may start one file download and then send the user to overlay
 * settings. onResume either fetches the feed or reshuffles the cached items and restarts the video
 * rotation.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.AppPreference;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.HomeBannerActivity_Four;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.NewDiffernetCallerActivity_Four;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.PreviewActivityNew_Four;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.Service.DailyService;
import com.galrinor.mobilenumberlocator.Four_Livelocation.DashboardActivity_Four;
import com.galrinor.mobilenumberlocator.DashBoardActivity;
import com.galrinor.mobilenumberlocator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.downloader.OnStartOrResumeListener;
import com.thekhaeng.pushdownanim.PushDownAnim;
import com.downloader.PRDownloader;
import unnamed.RemoteConfig;
import com.downloader.Progress;
import androidx.core.app.ActivityCompat;
import unnamed.DrawerItem;
import unnamed.AppSettings2;
import unnamed.CallerItem;
import unnamed.PreferenceStore2;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.app.NotificationManagerCompat;
import unnamed.BaseActivity;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import unnamed.DrawerAdapter;
import androidx.core.content.ContextCompat;
import com.downloader.Error;
import com.android.volley.toolbox.Volley;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;

/**
 * The getLayoutId and initViews overrides are this screen's setup hooks. All other state is held
 * in the public and private fields below and shared between the lifecycle callbacks and the
 * listeners.
 */
public class ActivityAllOption_Four extends BaseActivity {
    /**
     * Starting slot for the video rotation. onResume resets it to 1 before each call to setVideos,
     * which passes it to setVideoData so playback begins in the first VideoView.
     */
    public static int videoSlot = 1;
    /**
     * Feed items in shuffled display order. If it is empty when onResume runs, a fetch starts;
     * otherwise it is only reshuffled.
     */
    public ArrayList<CallerItem> themeArrayList=new ArrayList<CallerItem>();
    /**
     * Feed items in the order the server sent them, copied before themeArrayList is shuffled.
     * Downloads read from this list, and its size gates them.
     */
    public ArrayList<CallerItem> basicArrayList=new ArrayList<CallerItem>();
    /**
     * Index in basicArrayList of the item whose download setDownloadVideos last started.
     */
    public int position;
    /**
     * Supplies the feed URL that loadVideoFromServer posts to.
     */
    public RemoteConfig appPrefs;
    public String ad_no;
    public RelativeLayout more;
    public LinearLayout imgMore;
    public RelativeLayout numberlocator;
    public RelativeLayout mobiletools;
    public RelativeLayout rl_family;
    public RelativeLayout rl_locationinfo;
    public RelativeLayout rl_personalized;
    public ImageView tick2;
    public ImageView tick1;
    public RelativeLayout i1_more_them;
    public VideoView video,video1,video2;
    public ProgressBar progressBar,progress,progress1,progress2;
    public ImageView video_themeimg,video1_themeimg,video2_themeimg;
    public RecyclerView videoRL;
    public CardView mainCard,mainCard1,mainCard2,mainCardone,mainCard3,mainCard4;
    public LinearLayout llVideo;

    /**
     * Request code for the dialer-role intent on Q and later; onActivityResult matches on it.
     */
    public static final int DEFAULT_APP_REQ = 320;
    /**
     * Request code for the ACTION_CHANGE_DEFAULT_DIALER intent used below Q.
     */
    private static final int SETAS_DEFAULT_DIALER = 197;
    public String PACKAGE_NAME;
    public String PACKAGE_ACITIVITY;

    public WebView webview;
    public Toolbar toolbar;
    private String[] mNavigationDrawerItemTitles;
    public ImageView imgDrawer;
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    public ActionBarDrawerToggle mDrawerToggle;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private Context mContext;
    private Activity mActivity;
    public AppSettings2 sharedPref;

    public PreferenceStore2 mPreference;
    /**
     * Request code shared by checkPermission's requestPermissions calls and the matching case in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 123;
    /**
     * Set by setDownloadVideos to a My_Video folder under the public Downloads directory.
     */
    public String rootDir;
    public TextView allow;


    @Override
    public int getLayoutId() {
        // Layout inflated for this screen; it must hold every view id looked up in initViews and
        // setDrawer.
        return R.layout.act_alloption_four;
    }
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Built before anything else because loadVideoFromServer, which onResume can call, reads
        // the feed URL from it.
        appPrefs = new RemoteConfig(this);
        // The interstitial is shown only when the first-time flag reads true. The flag is set to
        // true right after the check, so the setting made here only affects later starts of this
        // screen.
        if (new AppPreference(this).getFirstTime())
        {
            Log.e("@@TAG", "StartActivity: Load Inter");
            IntertitialAdsEvent.CallInterstitial(this);
        }
        new AppPreference(this).setFirstTime(true);
        // Arms the daily dialer reminder (DailyService starts AlarmReceiver's chain).
        startService(new Intent(this, DailyService.class));
        // Loads a native banner and fills adsContainer with a native ad.
        AllNativeAds.NativeBannerAdLoad(this);
        AllNativeAds.NativeAds(this, findViewById(R.id.adsContainer));
        // Asks for the default-dialer role right away. It takes this activity as its context, so
        // it does not depend on mContext or mActivity, which are assigned just after.
        openDefaultAppDialog(this);
        mContext = this;
        // onResume needs mActivity for its permission checks, so it must be assigned here, during
        // setup.
        mActivity = this;
        sharedPref = new AppSettings2(this);


        llVideo = findViewById(R.id.llVideo);
        imgDrawer = findViewById(R.id.imgDrawer);
        // imgDrawer must already be found, because setDrawer attaches the open/close listener to
        // it.
        setDrawer();

        numberlocator = findViewById(R.id.numberlocator);
        mobiletools = findViewById(R.id.mobiletools);
        rl_family = findViewById(R.id.rl_family);
        rl_personalized = findViewById(R.id.rl_personalized);
        rl_locationinfo = findViewById(R.id.rl_locationinfo);
        mainCard=findViewById(R.id.mainCard);
        mainCard1=findViewById(R.id.mainCard1);
        mainCard2=findViewById(R.id.mainCard2);
        mainCardone=findViewById(R.id.mainCardone);
        i1_more_them=findViewById(R.id.i1_more_them);
        video=findViewById(R.id.video);
        video1=findViewById(R.id.video1);
        video2=findViewById(R.id.video2);
        video_themeimg=findViewById(R.id.video_themeimg);
        video1_themeimg=findViewById(R.id.video1_themeimg);
        video2_themeimg=findViewById(R.id.video2_themeimg);
        progress=findViewById(R.id.progress);
        progress1=findViewById(R.id.progress1);
        progress2=findViewById(R.id.progress2);
        // Gives the five feature cards a press animation (8 dp static scale, 50 ms press, 125 ms
        // release) and one shared click listener that dispatches on view id.
        PushDownAnim.setPushDownAnimTo(numberlocator,mobiletools,rl_family,rl_personalized,rl_locationinfo).setScale(PushDownAnim.MODE_STATIC_DP, 8f).
                setDurationPush(50L).
                setDurationRelease(125L).setInterpolatorPush(PushDownAnim.DEFAULT_INTERPOLATOR).setInterpolatorRelease(PushDownAnim.DEFAULT_INTERPOLATOR).setOnClickListener(getClickListener());

    }

    /**
     * Maps a card id to its screen. A tap on rl_family matches a branch that does nothing, and ids
     * not listed are ignored.
     */
    private View.OnClickListener getClickListener() {
        return view -> {
            if (view.getId() == R.id.numberlocator) {
                NumberLocatorMain();
            } else if (view.getId() == R.id.mobiletools) {
                MobileTools();
            } else if (view.getId() == R.id.rl_family) {

            } else if (view.getId() == R.id.rl_personalized) {
                Personalized();
            } else if (view.getId() == R.id.rl_locationinfo) {
                LocationInfo();
            }
        };
    }

    /**
     * NEW_TASK together with CLEAR_TOP: if the target activity is already in the task, the
     * activities above it are cleared instead of a copy being stacked.
     */
    public void MobileTools() {
        startActivity(new Intent(this, Activity_InsideMobileTools_Four.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private void Personalized() {
        startActivity(new Intent(this, HomeBannerActivity_Four.class));
    }

    private void LocationInfo() {
        startActivity(new Intent(this, DashboardActivity_Four.class));
    }

    public void NumberLocatorMain() {
        startActivity(new Intent(this, DashBoardActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /*Drawer Function Start*/
    private void setDrawer() {
        // Both titles start as the activity title; setTitle later replaces mTitle.
        mDrawerTitle = mTitle = getTitle();
        mNavigationDrawerItemTitles = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        mDrawerList = findViewById(R.id.left_drawer);
        setupToolbar();
        // Builds seven entries. Entry 0 has icon 0 and acts as a header; selectItem has no case
        // for position 0, so tapping it falls to default and returns with the drawer still open.
        DrawerItem[] drawerItem = new DrawerItem[7];
        drawerItem[0] = new DrawerItem(0, "Caller Info");
        drawerItem[1] = new DrawerItem(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DrawerItem(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DrawerItem(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DrawerItem(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DrawerItem(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DrawerItem(R.drawable.ic_privacy_policy, "Privacy Policy");
        DrawerAdapter adapter = new DrawerAdapter(this, R.layout.list_view_item_row_four, drawerItem);
        mDrawerList.setAdapter(adapter);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        // The custom menu image toggles the start-edge drawer: it closes the drawer if it is open
        // and opens it otherwise.
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        // Creates mDrawerToggle, which onPostCreate and onOptionsItemSelected both dereference, so
        // setDrawer must run during initViews.
        setupDrawerToggle();
    }
    /**
     * Forwards the tapped row position to selectItem unchanged.
     */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        private DrawerItemClickListener() {}

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }
    /**
     * Positions 1 to 6 map to drawer actions in entry order. Any other position returns early,
     * skipping the closeDrawer call below.
     */
    private void selectItem(int position) {
        switch (position) {
            case 1:
                Personalized();
                break;
            case 2:
                LocationInfo();
                break;
            case 3:
                // The drawer's Number Locator opens NewNumLocator_Activity_Four, while the main
                // card opens DashBoardActivity.
                startActivity(new Intent(this, NewNumLocator_Activity_Four.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case 4:
                ShareApp();
                break;
            case 5:
                RateApp();
                break;
            case 6:
                showPrivacy();
                break;
            default:
                return;
        }
        // Closes with animation after any handled entry, so the drawer is already hidden when the
        // user comes back to this screen.
        mDrawerLayout.closeDrawer(Gravity.START, true);
    }

    /*Drawer Function Completed*/

    /*Start Privacy Policy*/
    public void showPrivacy(){
        // Shows the privacy page in a WebView inside a dialog. The webview and progressBar fields
        // are overwritten on each call, so the inner WebViewClient always hides the bar of the
        // most recently opened dialog.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.act_privacy_four);
        dialog.findViewById(R.id.txtClose).setOnClickListener(view -> dialog.dismiss());
        webview=dialog.findViewById(R.id.webView);
        progressBar=dialog.findViewById(R.id.progressBar);
        // WebViewClient here resolves to the inner class below, not android.webkit.WebViewClient,
        // because the inner class shadows the simple name.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl("http://policy.example/privacypolicy.html");
        DisplayMetrics dm = getDeviceMetrics(this);
        // Sizes the window to 80% of the screen height and 90% of its width before show(). For a
        // 1080×2000 px display: 2000 × 0.8 = 1600 px high and 1080 × 0.9 = 972 px wide, with casts
        // truncating any fraction.
        dialog.getWindow().getAttributes().height = (int) (dm.heightPixels * 0.8);
        dialog.getWindow().getAttributes().width = (int) (dm.widthPixels * 0.9);

        dialog.show();
    }
    /**
     * Fills a DisplayMetrics from the default display of the window service; showPrivacy uses its
     * pixel sizes.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }
    public class WebViewClient extends android.webkit.WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the spinner once the page has finished loading.
            progressBar.setVisibility(View.GONE);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every followed link in the same WebView and returns true to mark the
            // navigation as handled, so no external browser is opened.
            view.loadUrl(url);
            return true;
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
    /*End Privacy Policy*/


    /*Start GetData From Server */
    private void loadVideoFromServer() {
        // Posts to the feed URL and builds one CallerItem per entry of the Live_Wallpaper array.
        // Each URL is video_baseurl + folder_name + subpath: base "B/", folder "f" and thumbnail
        // "t.jpg" give "B/f/thumbnail/t.jpg", and the theme image uses "/themeImage/".
        StringRequest postRequest = new StringRequest(Request.Method.POST, appPrefs.getLiveWallpaperUrl(),
                response -> {
                    try {
                        JSONObject mainJson = new JSONObject(response);
                        JSONArray resp_array = mainJson.getJSONArray("Live_Wallpaper");
                        for (int i = 0; i < resp_array.length(); i++) {
                            CallerItem callerItem = new CallerItem();
                            JSONObject jsonObject = resp_array.getJSONObject(i);
                            callerItem.setThumbnail(mainJson.getString("video_baseurl")+jsonObject.getString("folder_name")+"/thumbnail/"+jsonObject.getString("thumbnail"));
                            callerItem.setThemeImage(mainJson.getString("video_baseurl")+jsonObject.getString("folder_name")+"/themeImage/"+jsonObject.getString("themeImage"));
                            callerItem.setName(jsonObject.getString("name"));
                            callerItem.setContentType(jsonObject.getString("contentType"));
                            callerItem.setVideoUrl(mainJson.getString("video_baseurl")+jsonObject.getString("folder_name")+"/"+jsonObject.getString("video_url"));
                            themeArrayList.add(callerItem);
                        }
                        // The copy is taken before the shuffle, so basicArrayList keeps the server
                        // order and only themeArrayList is randomized.
                        basicArrayList.addAll(themeArrayList);
                        Collections.shuffle(themeArrayList);
                        // Restarts the rotation with the loaded items, replacing the listeners
                        // that the empty-list pass in onResume set up.
                        setVideos(themeArrayList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    // Failures are only logged. If nothing was added to themeArrayList, the next
                    // onResume sees it empty and fetches again.
                    Log.e("errorrrrrrr", "loadVideoFromServer: "+error.getMessage() );
                }
        );
        // A new request queue is created for each fetch.
        Volley.newRequestQueue(this).add(postRequest);
    }
    /*END GetData From Server */

    public void onRefresh() {
        // Runs only if the app is an enabled notification listener or may draw overlays. On Q and
        // later it re-requests the dialer role when the role is not held. On M through P it opens
        // the change-default-dialer screen when another package is the default.
        if (NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains("com.galrinor.mobilenumberlocator")|| Settings.canDrawOverlays(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);
                if (roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                    Log.e("@@F", "AAIVO");
                } else {
                    Log.e("@@T", "AAIVO");
                    openDefaultAppDialog(ActivityAllOption_Four.this);
                }
            } else {
                // systemService stays null below Lollipop. It is only dereferenced inside the M
                // and later branch, where it has always been assigned.
                TelecomManager systemService = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    systemService = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!getPackageName().equals(systemService.getDefaultDialerPackage())) {
                        Log.e("@@JT", "AAIVO");
                        Intent change = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                        startActivityForResult(change, SETAS_DEFAULT_DIALER);
                    } else {
                        Log.e("@@JF", "AAIVO");
                    }
                }
            }
        }
    }
    /*Check version Condition*/

    public void openDefaultAppDialog (Context context) {
        // On Q and later the role-request intent is always launched, even when the role is already
        // held; the outcome arrives in onActivityResult under DEFAULT_APP_REQ. On M through P the
        // change-dialer screen opens only if this package is not the default; otherwise
        // permissions are checked at once.
        try {
            TelecomManager systemService = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                systemService = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (!getPackageName().equals(systemService.getDefaultDialerPackage())) {
                    Intent change = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(
                            TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(change, SETAS_DEFAULT_DIALER);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermission();
                    }
                }
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // context is cast to Activity to start the request, so callers must pass an
                // Activity; any exception, including a failed cast, is caught and logged below.
                RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
                Intent roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                ((Activity) context).startActivityForResult(roleRequestIntent, DEFAULT_APP_REQ);
            } else {
                systemService = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (!getPackageName().equals(systemService.getDefaultDialerPackage())) {
                    Intent change = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(change, SETAS_DEFAULT_DIALER);
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermission();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is handled only if the app is an enabled notification listener. It marks the
        // first tick, and the allow button is enabled only once overlay permission is also
        // granted.
        if (requestCode == 1000 && NotificationManagerCompat.getEnabledListenerPackages(getApplicationContext()).contains("com.galrinor.mobilenumberlocator") ) {
            Log.e("true", "Yes");
            tick1.setImageResource(R.drawable.permission_accept);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    allow.setEnabled(true);
                    allow.setBackgroundResource(R.drawable.blackbutton);
                }
            }
        }
        // Both branches call checkPermission, so the permission batch is requested whether the
        // user accepted the dialer role or not.
        if (requestCode == DEFAULT_APP_REQ && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) getSystemService(Context.ROLE_SERVICE);
            if (roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPermission();
                }
            }
        }
        // The same follow-up for the pre-Q change-dialer screen: permissions are requested
        // whatever the user chose.
        if (requestCode == SETAS_DEFAULT_DIALER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPermission();
        }
    }
    /**
     * Requests ten runtime permissions in one batch. The array order matters, because
     * onRequestPermissionsResult reads grantResults by index 0 to 9.
     */
    public void checkPermission() {
        // Array to store the requeted permission
        String[] permission = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        int cameraPermission= ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA);
        int readContactsPermission= ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS);
        int writeContactsPermission= ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_CONTACTS);
        int writeExternalStoragePermission= ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readExternalStoragePermission= ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        int callPhonePermission= ContextCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE);
        int readphonestatePermission= ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_PHONE_STATE);
        int modifyaudiosettingPermission= ContextCompat.checkSelfPermission(this, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        int accesfinelocationPermission= ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int accescoarselocationPermission= ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when all ten
        // are granted. Two denials, for example, give -2.
        int result=
                cameraPermission+readContactsPermission+writeContactsPermission+writeExternalStoragePermission+
                        readExternalStoragePermission+callPhonePermission+readphonestatePermission+modifyaudiosettingPermission
                        +accesfinelocationPermission+accescoarselocationPermission;

        if (result==PackageManager.PERMISSION_GRANTED)
        {

        }else
        {
            // The explanation dialog appears if any single permission qualifies for a rationale.
            // Its OK button then requests all ten again, and Cancel does nothing.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_CONTACTS)||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_CONTACTS)||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CALL_PHONE)||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_PHONE_STATE)||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.MODIFY_AUDIO_SETTINGS)||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION))
            {
                //If the user has denied the permission previously your code will come to this block
                AlertDialog.Builder alert=new AlertDialog.Builder(this);
                alert.setMessage("Camera, Read Contacts and Write External Storage permissions are required to do the task.");
                alert.setTitle("Please grant those permissions");
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(ActivityAllOption_Four.this,permission, MY_PERMISSIONS_REQUEST_CODE);
                    }
                });
                alert.setNeutralButton("Cancel",null);
                AlertDialog dialog=alert.create();
                dialog.show();
            }else
            {
                // No rationale applies, which happens on a first request or after a permanent
                // denial, so the system prompt is requested directly.
                ActivityCompat.requestPermissions(this, permission, MY_PERMISSIONS_REQUEST_CODE);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CODE: {

                // Uses the same sum test as checkPermission, so a single denial gives a negative
                // total. The length check only rules out an empty result, as when the request is
                // interrupted; indexes 0 to 9 assume the ten-entry array.
                if (grantResults.length > 0
                        && (grantResults[0]+ grantResults[1]+ grantResults[2]+ grantResults[3]+ grantResults[4]+ grantResults[5]+ grantResults[6]+grantResults[7]+ grantResults[8]+ grantResults[9])
                        == PackageManager.PERMISSION_GRANTED) {

                    // The list is still empty if the feed has not arrived yet; in that case
                    // onResume retries the download on a later resume.
                    if(basicArrayList.size()!=0) {
                        Log.e("Download", "Yes");
                        setDownloadVideos(basicArrayList);
                    }

                    /*ALL PERMISSION GRANTED*/

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData( Uri.fromParts("package", "com.galrinor.mobilenumberlocator", null));
                        startActivityForResult(intent, 2000);
                    }

                }
            }
        }
    }

    /**
     * Looks for the feed item named "Falling Stars" (compared case-insensitively after adding
     * ".mp4") and downloads it into rootDir if no such file exists. With items ["Rain", "Falling
     * Stars"] and no file, i = 1 matches, position becomes 1, and the loop stops after that one
     * start.
     */
    public void setDownloadVideos(ArrayList<CallerItem> list) {
        rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video";

        File root = new File(rootDir);

        // mkdir creates only the last path segment, so the public Downloads directory must already
        // exist.
        if (!root.exists())
            root.mkdir();

        // The loop is bounded by the basicArrayList field while names are read from list, so list
        // must be at least as long. Both callers pass basicArrayList itself.
        for (int i = 0; i < basicArrayList.size(); i++) {
            String fileName = list.get(i).getName();
            fileName = fileName + ".mp4";
            if(fileName.equalsIgnoreCase("Falling Stars.mp4"))
            {
                File file = new File(root, fileName);
                if (!file.exists()) {
                    position = i;
                    // videoDownload starts the download and returns its id, which is then passed
                    // to PRDownloader.resume.
                    PRDownloader.resume(videoDownload(basicArrayList.get(i).getVideoUrl(), rootDir, fileName));
                    break;
                }
            }
        }
    }

    /**
     * The parameter shadows the basicArrayList field; callers pass themeArrayList. On an empty
     * list, get(0) throws, the catch shows all three spinners, and the click listeners are still
     * installed.
     */
    private void setVideos(ArrayList<CallerItem> basicArrayList)
    {
        try {
            setVideoData(video,progress,basicArrayList.get(0).getThumbnail(),video_themeimg,basicArrayList.get(0).getVideoUrl(),basicArrayList,videoSlot);
            progress1.setVisibility(View.VISIBLE);
            progress2.setVisibility(View.VISIBLE);
        }catch (Exception e)
        {
            Log.e("sdfsfsdfsf", "-==-==-==-===-=" );
            progress.setVisibility(View.VISIBLE);
            progress1.setVisibility(View.VISIBLE);
            progress2.setVisibility(View.VISIBLE);
            e.printStackTrace();
        }

        // The listeners read the list object passed in. Because onResume passes the same object
        // that loadVideoFromServer later fills, taps made after the feed arrives see its items.
        mainCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A size of 0 means nothing has loaded, so a connection hint is shown instead of
                // opening the preview.
                if(basicArrayList.size()!=0) {
                    Intent intent = new Intent(ActivityAllOption_Four.this, PreviewActivityNew_Four.class);
                    intent.putExtra("VideoUrl", basicArrayList.get(0).getVideoUrl());
                    intent.putExtra("name", basicArrayList.get(0).getName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    Toast.makeText(ActivityAllOption_Four.this, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mainCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(basicArrayList.size()!=0) {
                    Intent intent = new Intent(ActivityAllOption_Four.this, PreviewActivityNew_Four.class);
                    intent.putExtra("VideoUrl", basicArrayList.get(1).getVideoUrl());
                    intent.putExtra("name", basicArrayList.get(1).getName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    Toast.makeText(ActivityAllOption_Four.this, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        mainCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(basicArrayList.size()!=0) {
                    Intent intent = new Intent(ActivityAllOption_Four.this, PreviewActivityNew_Four.class);
                    intent.putExtra("VideoUrl", basicArrayList.get(2).getVideoUrl());
                    intent.putExtra("name", basicArrayList.get(2).getName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    Toast.makeText(ActivityAllOption_Four.this, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens the full theme list regardless of load state.
        i1_more_them.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityAllOption_Four.this,NewDiffernetCallerActivity_Four.class));
            }
        });
    }

    /**
     * The videoSlot parameter hides the static field of the same name. Only the value passed here
     * picks the next view in the rotation.
     */
    public void setVideoData(VideoView video,ProgressBar progressView,String videoPath,ImageView themeImage,String imageUri,ArrayList<CallerItem> basicArrayList,int videoSlot)
    {
        // If setting the path throws, the theme image is loaded from imageUri as a fallback and
        // playback is still attempted.
        try
        {
            video.setVideoPath(videoPath);
        }catch (Exception e)
        {
            Log.e("sdfsfsdfsf","1---1");
            themeImage.setImageURI(Uri.parse(imageUri));
        }
        video.start();
        // Playback really begins once the player is prepared. The info listener waits for the
        // first rendered frame before hiding this slot's spinner.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            ActivityAllOption_Four.this.video.setVisibility(View.VISIBLE);
                            progressView.setVisibility(View.GONE);
                            return true;
                        }
                        return false;
                    }
                });

                mp.start();
            }
        });
        // Returning true marks the error as handled, so the VideoView shows no error dialog and
        // does not call its completion listener; a failing clip does not advance the rotation.
        video.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.d("video", "setOnErrorListener ");
                return true;
            }
        });
        // Each slot chains to the next when its clip ends: slot 1 plays item 1 in video1 as slot
        // 2, slot 2 plays item 2 in video2 as slot 3, and slot 3 returns to item 0 in the first
        // view as slot 1. The list therefore needs at least three items.
        if(videoSlot==1) {
            ActivityAllOption_Four.this.video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("sdfsfsdfsf","10001");
                    setVideoData(video1, progress1, basicArrayList.get(1).getThumbnail(), video1_themeimg, basicArrayList.get(1).getVideoUrl(), basicArrayList, 2);
                }
            });
        }
        if(videoSlot==2) {
            video1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("sdfsfsdfsf","10001");
                    setVideoData(video2, progress2, basicArrayList.get(2).getThumbnail(), video2_themeimg, basicArrayList.get(2).getVideoUrl(), basicArrayList, 3);
                }
            });
        }
        if(videoSlot==3) {
            video2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    Log.e("sdfsfsdfsf","10001");
                    setVideoData(ActivityAllOption_Four.this.video, progressView, basicArrayList.get(0).getThumbnail(), video_themeimg, basicArrayList.get(0).getVideoUrl(), basicArrayList, 1);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty list means nothing has loaded yet, so the spinners are shown and a fetch
        // starts. Otherwise the cached items are reshuffled and the rotation restarts from the
        // first view with videoSlot reset to 1.
        if(themeArrayList.size()==0) {
            themeArrayList=new ArrayList<CallerItem>();
            videoSlot = 1;
            setVideos(themeArrayList);
            loadVideoFromServer();
        }
        else {
            Collections.shuffle(themeArrayList);
            videoSlot = 1;
            setVideos(themeArrayList);
        }

        // The same zero-sum test as checkPermission. The sum is 0 only if all ten permissions are
        // granted, and only then is the download attempted on resume.
        if((ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.CAMERA)+
                ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.READ_CONTACTS)+
                ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.WRITE_CONTACTS)+
                ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)+
                ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.READ_EXTERNAL_STORAGE)+
                ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.CALL_PHONE)+
                ContextCompat.checkSelfPermission(mActivity, android.Manifest.permission.READ_PHONE_STATE)+
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.MODIFY_AUDIO_SETTINGS)+
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION)+
                ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION))==0){
            if(basicArrayList.size()!=0) {
                Log.e("Download", "Yes");
                setDownloadVideos(basicArrayList);
            }
        }
    }

    // Rate and share App
    private void RateApp() {
        // Opens the store listing through a market URI. If no app can handle that scheme,
        // ActivityNotFoundException is caught and a toast is shown.
        Uri uri = Uri.parse("market://details?id=com.galrinor.mobilenumberlocator");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    private void ShareApp() {
        // Plain-text share whose subject is the app name and whose body is the web store link,
        // offered through a chooser so the user picks the target app.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.galrinor.mobilenumberlocator");
        startActivity(Intent.createChooser(sharingIntent, "choose one"));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Needs mDrawerToggle, which setupDrawerToggle creates during initViews.
        mDrawerToggle.syncState();
    }

    @Override
    public void setTitle(CharSequence title) {
        // Stores the title and shows it in the support action bar, which must exist when this is
        // called.
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Otherwise it shows the exit dialog instead of leaving
        // the screen directly.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            showDialog();
        }
    }

    /**
     * Exit confirmation shown as a full-width sheet at the bottom with a transparent background
     * and a native banner. "No" only dismisses it; "Yes" dismisses it and opens the thanks screen
     * without finishing this activity here.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.exit_dialog1);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        AllNativeAds.NativeBanner(this, dialog.findViewById(R.id.adsContainer));
        TextView yes = dialog.findViewById(R.id.yes);
        TextView no = dialog.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(ActivityAllOption_Four.this, Act_ThanksActi_Four.class));
            }
        });
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle gets first chance at menu items; anything it does not consume goes to the
        // default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setupDrawerToggle() {

        // With the toolbar indicator disabled, the drawer opens from imgDrawer's listener or from
        // an edge swipe.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.app_name1, R.string.app_name1);
        mDrawerToggle.setDrawerIndicatorEnabled(false);
    }

    public void setupToolbar() {
    }


    //Video download

    public int videoDownload(String url, String directory, String filename) {
        // Builds and starts a download of url into directory/filename. The start, pause, cancel,
        // progress, completion and error listeners are all empty, so nothing is reported back.
        // start returns the download id, which is the method's result.
        return PRDownloader.download(url, directory, filename).build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
            @Override
            public void onStartOrResume() {

            }
        }).setOnPauseListener(new OnPauseListener() {
            @Override
            public void onPause() {

            }
        }).setOnCancelListener(new OnCancelListener() {
            public void onCancel() {

            }
        }).setOnProgressListener(new OnProgressListener() {
            @Override
            public void onProgress(Progress downloadProgress) {

            }
        }).start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {

            }

            @Override
            public void onError(Error downloadError) {

            }
        });
    }


}
