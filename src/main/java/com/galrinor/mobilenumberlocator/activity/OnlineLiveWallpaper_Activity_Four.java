/*
 * Fetches a JSON catalogue of caller-screen videos, shows them in a two-column grid, and lets the
 * user download one and set it as the caller video. Each row's button either starts a reward-ad
 * flow or, once the .mp4 exists in Download/My_Video, asks for the default dialer role and stores
 * the file path in AppSettings2. A download runs through a chain of Handler posts
 * (DownloadStartRunnable, AnimateThenDelayRunnable, StartDownloadRunnable) that shows a
 * downloading label, plays the row animation and finally calls startDownload. The fields
 * selectedFilePath, selectedHolder and animatedLayout carry state between a click, the dialer
 * result in onActivityResult and later rebinds. A navigation drawer and a privacy-policy dialog
 * complete the screen.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telecom.TelecomManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.sdk.ads.ads.AllRewardAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.sdk.ads.ads.onRewardAdsLoadListner;
import com.sdk.ads.ads.onRewardAllListener;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.DownloadedCallerActivity_Four;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.HomeBannerActivity_Four;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.NewImageShowActivity_Four;
import com.galrinor.mobilenumberlocator.Four_Livelocation.DashboardActivity_Four;
import com.galrinor.mobilenumberlocator.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import su.levenetc.android.textsurface.utils.AnimatorEndListener;

import unnamed.AppSettings2;
import unnamed.BaseActivity;
import unnamed.CallerItem;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.Error;
import com.downloader.OnPauseListener;
import com.downloader.Progress;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import unnamed.DrawerAdapter;
import unnamed.DrawerItem;
import androidx.appcompat.app.ActionBarDrawerToggle;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import unnamed.RemoteConfig;
import com.android.volley.toolbox.Volley;
import unnamed.SelectedImages;
import com.android.volley.toolbox.StringRequest;

public class OnlineLiveWallpaper_Activity_Four extends BaseActivity {
    /**
     * Static, so the latest scale animator started by any instance of this screen stays here until
     * the next animateSelectedItem call replaces it.
     */
    public static ValueAnimator va;
    public AppSettings2 callerManager;
    public RecyclerView liveWallpaperList;
    public ImageView downloadButton;
    public TextView emptyText;
    public VideoAdapter adapter;
    public ProgressBar loadingBar;
    public int adState = 0;

    public RemoteConfig apiConfig;
    /**
     * Absolute path of the downloaded video chosen by a row's watch click; it is read when the
     * dialer role is confirmed, either at once or later in onActivityResult.
     */
    public String selectedFilePath;
    /**
     * Every onBindViewHolder call overwrites this, so it refers to the row bound last; after a
     * path is stored, notifyDataSetChanged rebinds all rows and recomputes each done badge from
     * AppSettings2.
     */
    public VideoAdapter.VideoViewHolder selectedHolder;
    /**
     * VideoAdapter holds this same list instance, so rows appended by loadVideosFromJson appear
     * after notifyDataSetChanged without giving the adapter a new list.
     */
    public ArrayList<CallerItem> videos = new ArrayList<>();

    public Toolbar toolbar;
    public String[] drawerItems;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public CharSequence title;
    public CharSequence drawerTitle;
    public ImageView drawerButton;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * The watch button layout that animateSelectedItem slid right; the next bind of a row whose
     * file exists slides it back and clears the field.
     */
    public LinearLayout animatedLayout;
    public WebView wv;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_online_live_wallpaper_four);
        // Begins loading a reward ad as the screen opens, before any row is tapped;
        // showRewardAdThenDownload later checks through the same call whether an ad is ready.
        AllRewardAds.LoadRewardAds(OnlineLiveWallpaper_Activity_Four.this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(OnlineLiveWallpaper_Activity_Four.this);
        // init must run after setContentView because it looks up views, and before setDrawer
        // because setDrawer attaches a listener to drawerButton, which init finds.
        init();
        setDrawer();
    }

    public final void init() {

        drawerButton = findViewById(R.id.imgDrawer);
        downloadButton = findViewById(R.id.imggDownload);
        liveWallpaperList = findViewById(R.id.differentCallerRecyclerview);
        loadingBar = findViewById(R.id.progressBar);
        emptyText = findViewById(R.id.txtNodta);
        apiConfig = new RemoteConfig(this);
        callerManager = new AppSettings2(this);
        // Two-column grid whose rows come from videos, which stays empty until the server response
        // is parsed.
        liveWallpaperList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new VideoAdapter(this, videos);
        liveWallpaperList.setAdapter(adapter);
        // The request is only queued here; its result arrives later through Volley's callbacks on
        // the main thread.
        loadVideoFromServer();
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(OnlineLiveWallpaper_Activity_Four.this, DownloadedCallerActivity_Four.class));
            }
        });

    }

    /**
     * Shows the spinner and POSTs to the configured API URL with no form parameters; success
     * parses the body and any error switches to the empty state.
     */
    public final void loadVideoFromServer() {
        loadingBar.setVisibility(View.VISIBLE);
        StringRequest request = new StringRequest(Request.Method.POST, apiConfig.getApiUrl(),
                response -> loadVideosFromJson(response),
                error -> onVideoLoadError(error));
        // Each call creates a new request queue; this method runs once, from init.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Builds one CallerItem per entry of the Live_Wallpaper array and appends it to videos, which
     * is not cleared first.
     */
    private void loadVideosFromJson(String jsonString) {
        // The spinner is hidden before parsing, so a malformed body leaves an empty grid without
        // the no-data text.
        loadingBar.setVisibility(View.GONE);
        ArrayList<String> liveWallpaperImages = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(jsonString);
            JSONArray videosArray = json.getJSONArray("Live_Wallpaper");
            for (int i = 0; videosArray.length() > i; i++) {
                CallerItem video = new CallerItem();
                JSONObject videoObject = videosArray.getJSONObject(i);
                // URLs are plain concatenation with no separator between video_baseurl and
                // folder_name: base "B/", folder "f" and thumbnail "t.jpg" give
                // "B/f/thumbnail/t.jpg", so the base is expected to carry its own trailing slash.
                video.setThumbnailUrl(json.getString("video_baseurl") + videoObject.getString("folder_name") + "/" + "thumbnail" + "/" + videoObject.getString("thumbnail"));
                video.setThemeImageUrl(json.getString("video_baseurl") + videoObject.getString("folder_name") + "/" + "themeImage" + "/" + videoObject.getString("themeImage"));
                // The video file sits directly in the item folder, not in a subfolder like
                // thumbnail or themeImage.
                video.setVideoUrl(json.getString("video_baseurl") + videoObject.getString("folder_name") + "/" + videoObject.getString("video_url"));
                video.setName(videoObject.getString("name"));
                video.setContentType(videoObject.getString("contentType"));
                // Same string as the theme image URL set above, collected for the whole list.
                liveWallpaperImages.add(json.getString("video_baseurl") + videoObject.getString("folder_name") + "/" + "themeImage" + "/" + videoObject.getString("themeImage"));
                videos.add(video);
            }
            // Gson writes the list as a JSON array of strings, such as ["u1","u2"], and that text
            // is what AppSettings2 stores.
            String liveWallpaperImagesStringWithDelimiter = new Gson().toJson(new ArrayList<>(liveWallpaperImages));
            callerManager.setImageUrls(liveWallpaperImagesStringWithDelimiter);
            // Reached only after the whole array parses; a JSONException midway keeps the items
            // already appended to videos but skips saving the URLs and this refresh.
            adapter.notifyDataSetChanged();

        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

    private void onVideoLoadError(final VolleyError error) {
        try {
            // Any network or server error replaces the grid with the no-data text; no retry is
            // made.
            emptyText.setVisibility(View.VISIBLE);
            loadingBar.setVisibility(View.GONE);
            liveWallpaperList.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // There is nothing to redraw before the first response; otherwise all rows rebind, so each
        // row's file existence and the stored caller path are read again.
        if (videos == null || videos.size() == 0 || adapter == null) {
            return;
        }

        adapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 320 is the role request made by openDefaultAppDialog on API 29+. The result code is
        // ignored and the held role is checked directly, so a refusal changes nothing.
        if (requestCode == 320 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            RoleManager roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
            if (roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                // The flag in AppSettings2 is cleared before the new path is stored.
                if (callerManager.isFlagSet()) {
                    callerManager.setFlag(false);
                }
                // Storing the path is what marks the video as the caller; onBindViewHolder
                // compares each row's file against it.
                callerManager.setCallerVideoPath(selectedFilePath);
                selectedHolder.doneLayout.setVisibility(View.VISIBLE);
                selectedHolder.watchButtonLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
            }
        }
        // 197 is the request code of the change-dialer intent. The video is applied only if it
        // returns RESULT_OK.
        if (requestCode == 197 && resultCode == RESULT_OK) {
            if (callerManager.isFlagSet()) {
                callerManager.setFlag(false);
            }
            if (callerManager.isFlagSet()) {
                callerManager.setFlag(false);
            }
            callerManager.setCallerVideoPath(selectedFilePath);
            selectedHolder.doneLayout.setVisibility(View.VISIBLE);
            selectedHolder.watchButtonLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
        }
    }

    /* Asks to become the default dialer; if already granted, the selected video is applied at once. */
    public void openDefaultAppDialog(final Context context) {
        // Any exception in this method, or the missing getDefaultDialerPackage below M, is
        // swallowed and nothing is shown to the user.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TelecomManager systemManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                // The app counts as the default dialer only when the returned package name equals
                // its own.
                boolean isAlreadyDefaultDialer = getPackageName().equals(systemManager.getDefaultDialerPackage());
                if (!isAlreadyDefaultDialer) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(intent, 197);
                } else {
                    // Already the default dialer, so the video is applied at once with the same
                    // steps as a successful dialer result.
                    if (callerManager.isFlagSet()) {
                        callerManager.setFlag(false);
                    }
                    callerManager.setCallerVideoPath(selectedFilePath);
                    selectedHolder.doneLayout.setVisibility(View.VISIBLE);
                    selectedHolder.watchButtonLayout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            } else {
                // API 29+ always asks through RoleManager, even when the role is already held; the
                // outcome is handled under request code 320 in onActivityResult.
                if (Build.VERSION.SDK_INT >= 29) {
                    RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
                    Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                    ((Activity) context).startActivityForResult(intent, 320);

                } else {
                    // API 23 to 28 use the TelecomManager check and the change-dialer intent with
                    // request code 197.
                    TelecomManager systemManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                    boolean isAlreadyDefaultDialer = getPackageName().equals(systemManager.getDefaultDialerPackage());
                    if (!isAlreadyDefaultDialer) {
                        Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                        startActivityForResult(intent, 197);
                    } else {
                        if (callerManager.isFlagSet()) {
                            callerManager.setFlag(false);
                        }
                        callerManager.setCallerVideoPath(selectedFilePath);
                        selectedHolder.doneLayout.setVisibility(View.VISIBLE);
                        selectedHolder.watchButtonLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } catch (Exception | NoSuchMethodError error) {
        }
    }

    /**
     * Runs from a row's watch click when the file is missing. If LoadRewardAds reports an ad
     * ready, the download starts once the ad is dismissed with a reward or fails to show;
     * otherwise loadRewardAdThenDownload loads one first.
     */
    public void showRewardAdThenDownload(final String rawVideoUrl, final String folderPath, final String fileName, final VideoAdapter.VideoViewHolder holder) {
        try {
            if (AllRewardAds.LoadRewardAds(OnlineLiveWallpaper_Activity_Four.this)) {
                AllRewardAds.ShowRewardAdsWithListner(OnlineLiveWallpaper_Activity_Four.this, new onRewardAllListener() {
                    @Override
                    public void onAdDismissedFullScreenContents(boolean rewarded) {
                        Log.i("RewardedInter", "onAdDismissedFullScreenContent");
                        // Dismissing without a reward leaves the row at "Loading Ads..." and
                        // starts nothing.
                        if (rewarded) {
                            startDownloadAfterDelay(rawVideoUrl, folderPath, fileName, holder);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContents() {
                        Log.i("RewardedInter", "onAdFailedToShowFullScreenContent");
                        // Failing to show the ad still leads to the download, so ad errors do not
                        // block the user.
                        startDownloadAfterDelay(rawVideoUrl, folderPath, fileName, holder);
                    }

                    @Override
                    public void onAdShowedFullScreenContents() {
                        Log.i("RewardedInter", "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onUserEarnedRewards(boolean earned) {
                    }
                });
            } else {
                loadRewardAdThenDownload(rawVideoUrl, folderPath, fileName, holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts the timed chain. After 1000 ms DownloadStartRunnable sets "Downloading."; 1000 ms
     * later AnimateThenDelayRunnable animates the row; 2000 ms after that StartDownloadRunnable
     * calls startDownload, about 4000 ms in all.
     */
    public void startDownloadAfterDelay(final String rawVideoUrl, final String folderPath, final String fileName, VideoAdapter.VideoViewHolder holder) {
        adState = 0;
        // new Handler() with no arguments uses the current thread's Looper, so this has to be
        // called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new DownloadStartRunnable(this, holder, rawVideoUrl, folderPath, fileName), 1000);
    }

    public void startDownload(String rawVideoUrl, String folderPath, String fileName, VideoAdapter.VideoViewHolder holder) {
        // Initialised again on each download, with the database enabled so PRDownloader can keep
        // state for resuming.
        PRDownloader.initialize(this, PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build());
        // enqueueDownload builds and starts the request and returns its id; resume is then called
        // with that id.
        int id = enqueueDownload(rawVideoUrl, folderPath, fileName, holder);
        PRDownloader.resume(id);
        adState = 0;
    }

    /**
     * Scales imageDown to 1.5x and back (200 ms each way, one reversed repeat, 400 ms in all),
     * then hides it and slides viewToSlide to 6% of the screen width over 500 ms; on a 1080 px
     * wide screen the target X is 64.8 px.
     */
    public void animateSelectedItem(final View imageDown, final LinearLayout viewToSlide, final ConstraintLayout rlThemeMain) {
        va = ObjectAnimator.ofPropertyValuesHolder(
                imageDown,
                PropertyValuesHolder.ofFloat("scaleX", 1.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1.5f));
        va.setDuration(200);
        va.setRepeatCount(1);
        va.setRepeatMode(ValueAnimator.REVERSE);
        va.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The icon stays invisible here; only a later bind with the file present sets it
                // to GONE.
                imageDown.setVisibility(View.INVISIBLE);
                // Remembered so onBindViewHolder can slide it back once the file exists.
                animatedLayout = viewToSlide;
                int width = getWindowManager().getDefaultDisplay().getWidth();
                ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(viewToSlide, View.X, (float) (width * 0.06));
                slideAnimator.setDuration(500);
                slideAnimator.start();
                slideAnimator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            }
        });
        va.start();
    }

    /**
     * Builds a PRDownloader request that saves the URL to folderPath/fileName, ties the row's
     * views to its callbacks and returns the id that start gives back.
     */
    public int enqueueDownload(final String rawVideoUrl, final String folderPath, final String fileName, final VideoAdapter.VideoViewHolder holder) {
        return PRDownloader.download(rawVideoUrl, folderPath, fileName).build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {

                    @Override
                    public void onStartOrResume() {
                        // The circular indicator appears only when the download actually starts or
                        // resumes.
                        holder.progressIndicator.setVisibility(View.VISIBLE);
                    }
                })
                .setOnPauseListener(new OnPauseListener() {

                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {

                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {

                    @Override
                    public void onProgress(Progress progress) {
                        // Percentage in long arithmetic: 512 of 2048 bytes gives 51200 / 2048 =
                        // 25. The multiply comes first so integer division does not truncate to 0.
                        holder.progressIndicator.setCurrentProgress((progress.currentBytes * 100) / progress.totalBytes);
                    }
                })
                .start(new OnDownloadListener() {

                    @Override
                    public void onDownloadComplete() {
                        Toast.makeText(OnlineLiveWallpaper_Activity_Four.this, "Download Successful", Toast.LENGTH_SHORT).show();
                        holder.progressIndicator.setVisibility(View.GONE);
                        holder.watchText.setText("Set As Caller");
                        holder.watchLayout.setBackground(getResources().getDrawable(R.drawable.moretheme));
                        holder.watchText.setTextColor(getResources().getColor(R.color.white));
                    }

                    @Override
                    public void onError(Error error) {
                        // The row offers the download again.
                        Toast.makeText(OnlineLiveWallpaper_Activity_Four.this, "Download Failed", Toast.LENGTH_SHORT).show();
                        holder.progressIndicator.setVisibility(View.GONE);
                        holder.watchText.setText("Watch AD");
                    }
                });
    }


    /**
     * Reads the default display's metrics through WindowManager; showPrivacy uses them to size its
     * dialog.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }


    /**
     * Builds the seven-entry drawer; list position i maps to case i in selectItem.
     */
    public final void setDrawer() {
        // Both titles start as the activity title.
        title = drawerTitle = getTitle();
        drawerItems = getResources().getStringArray(R.array.navigation_drawer_items_array);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);
        setupToolbar();
        DrawerItem[] drawerItem = new DrawerItem[7];

        // Entry 0 has icon id 0 and no case in selectItem, so tapping it does nothing and the
        // drawer stays open.
        drawerItem[0] = new DrawerItem(0, "Caller Info");
        drawerItem[1] = new DrawerItem(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DrawerItem(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DrawerItem(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DrawerItem(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DrawerItem(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DrawerItem(R.drawable.ic_privacy_policy, "Privacy Policy");

        DrawerAdapter adapter = new DrawerAdapter(this, R.layout.list_view_item_row_four, drawerItem);

        drawerList.setAdapter(adapter);
        drawerList
                .setOnItemClickListener(new DrawerItemClickListener());

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the drawer on the start edge, the same edge onBackPressed checks.
                if (getDrawerLayout(OnlineLiveWallpaper_Activity_Four.this).isDrawerOpen(Gravity.START)) {
                    getDrawerLayout(OnlineLiveWallpaper_Activity_Four.this).closeDrawer(Gravity.START);
                } else {
                    getDrawerLayout(OnlineLiveWallpaper_Activity_Four.this).openDrawer(Gravity.START);
                }
            }
        });

        setupDrawerToggle();
    }

    /**
     * Returns the field as it is, which is null before setDrawer has run.
     */
    public static DrawerLayout getDrawerLayout(OnlineLiveWallpaper_Activity_Four activity) {
        return activity.drawerLayout;
    }

    /**
     * Passes list clicks to selectItem with the tapped position.
     */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectDrawerItem(OnlineLiveWallpaper_Activity_Four.this, position);
        }

    }

    public static void selectDrawerItem(OnlineLiveWallpaper_Activity_Four activity, int position) {
        activity.selectItem(position);
    }

    public void setupToolbar() {

    }

    public void setupDrawerToggle() {
        // Both description strings are app_name1; the drawer indicator is disabled, so the toggle
        // draws no icon and drawerButton opens the drawer instead.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name1, R.string.app_name1);
        drawerToggle.setDrawerIndicatorEnabled(false);
    }

    /**
     * Positions 1 to 6 open a screen, share, rate or the privacy dialog and then close the drawer
     * with animation; any other position returns before the drawer closes.
     */
    public final void selectItem(int position) {
        switch (position) {
            default:
                return;
            case 1:
                PersonaLized();
                break;
            case 2:
                LocationInfo();
                break;
            case 3:
                // NEW_TASK with CLEAR_TOP reuses NewNumLocator_Activity_Four if it is already in
                // the task and removes the activities above it.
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
        }
        drawerLayout.closeDrawer(Gravity.START, true);
    }

    public final void LocationInfo() {
        Intent intent = new Intent(this, DashboardActivity_Four.class);
        startActivity(intent);
    }

    public final void PersonaLized() {
        Intent intent = new Intent(this, HomeBannerActivity_Four.class);
        startActivity(intent);
    }

    public final void ShareApp() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        String shareMessage = "https://play.google.com/store/apps/details?id=com.example.mobilenumberlocator";
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        startActivity(Intent.createChooser(shareIntent, "choose one"));
    }

    public final void RateApp() {
        // The market scheme needs an app that handles it; without one startActivity throws
        // ActivityNotFoundException, which is caught below.
        Uri uri = Uri.parse("market://details?id=com.example.mobilenumberlocator");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first; otherwise the back press goes to IntertitialAdsEvent,
        // and super.onBackPressed is not called here.
        if (getDrawerLayout(OnlineLiveWallpaper_Activity_Four.this).isDrawerOpen(Gravity.START)) {
            getDrawerLayout(OnlineLiveWallpaper_Activity_Four.this).closeDrawer(Gravity.START);
        } else {
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    /**
     * Binds CallerItem rows to online_row_four cards and decides for each row whether its button
     * downloads the video or sets it as the caller.
     */
    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

        public ArrayList<CallerItem> items = new ArrayList<>();
        public Context context;

        public VideoAdapter(Context context, ArrayList<CallerItem> items) {
            this.context = context;
            // Keeps the activity's own videos list, so items appended there reach the adapter.
            this.items = items;
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.online_row_four, parent, false));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each position is its own view type, so RecyclerView never reuses a holder built for one
         * position at another, and the position captured by the listeners stays matched to its
         * holder.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public void onBindViewHolder(final VideoViewHolder holder, int position) {
            try {
                // Every bind makes this holder the activity's selectedHolder.
                selectedHolder = holder;
                if (items.size() != 0) {
                    // Glide loads the thumbnail into the card asynchronously.
                    Glide.with(context).load(items.get(position).getThumbnailUrl()).into(holder.thumbnail);
                }
                // The target folder is Download/My_Video on shared storage; mkdir creates only
                // that last level.
                final String folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video";
                File folder = new File(folderPath);
                if (!folder.exists()) {
                    folder.mkdir();
                }
                // getName keeps only the last path segment, so a name "a/b" becomes "b.mp4" and
                // the file always lands directly in My_Video.
                final String fileName = new File(items.get(position).getName() + ".mp4").getName();
                final File videoFile = new File(folder, fileName);
                // A case-insensitive match against the stored caller path decides whether this row
                // shows the done badge or the watch button.
                if (callerManager.getCallerVideoPath().equalsIgnoreCase(videoFile.getAbsolutePath())) {
                    holder.doneLayout.setVisibility(View.VISIBLE);
                    holder.watchButtonLayout.setVisibility(View.GONE);
                } else {
                    holder.doneLayout.setVisibility(View.GONE);
                    holder.watchButtonLayout.setVisibility(View.VISIBLE);
                }
                // A present file turns the button into "Set As Caller" and hides the lock; a
                // missing file keeps whatever the layout or an earlier bind set.
                if (videoFile.exists()) {
                    holder.watchText.setText("Set As Caller");
                    holder.watchLayout.setBackground(getResources().getDrawable(R.drawable.moretheme));
                    holder.watchText.setTextColor(getResources().getColor(R.color.white));
                    // After a download, the layout that slid out is moved at once to -1% of the
                    // width (X = -10.8 px on a 1080 px screen), and the field is cleared when that
                    // zero-length animation ends.
                    if (animatedLayout != null) {
                        int width = getWindowManager().getDefaultDisplay().getWidth();
                        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(animatedLayout, View.X, -(float) (width * 0.01));
                        slideAnimator.setDuration(0);
                        slideAnimator.start();
                        slideAnimator.addListener(new AnimatorEndListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                animatedLayout = null;
                            }
                        });
                    }
                    holder.lockIcon.setVisibility(View.GONE);
                }
                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e("dfojodk", "sdn=");
                        // Copies the whole list and the tapped position into the static
                        // SelectedImages holder, then opens NewImageShowActivity_Four with type
                        // ".mp4".
                        SelectedImages.images.clear();
                        SelectedImages.images.addAll(items);
                        SelectedImages.position = position;
                        Intent intent = new Intent(OnlineLiveWallpaper_Activity_Four.this, NewImageShowActivity_Four.class);
                        intent.putExtra("type", ".mp4");
                        startActivity(intent);
                    }
                });
                holder.watchLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The check runs at click time, so a file that finished downloading after
                        // this bind still counts as downloaded.
                        if (videoFile.exists()) {
                            // Saved for the dialer step, whose result may arrive later in
                            // onActivityResult.
                            selectedFilePath = videoFile.getAbsolutePath();
                            openDefaultAppDialog(OnlineLiveWallpaper_Activity_Four.this);
                        } else {
                            // This label stays until the ad flow ends; DownloadStartRunnable or a
                            // failed ad load replaces it.
                            holder.watchText.setText("Loading Ads...");
                            showRewardAdThenDownload(items.get(position).getVideoUrl(), folderPath, fileName, holder);
                        }
                    }
                });
                // nextInt(36) gives 0 to 35, so the label runs from 15K to 50K and changes on
                // every bind.
                int randomViews = new Random().nextInt(36) + 15;
                holder.viewCountText.setText(randomViews + "K");

                // A uniform value in [2.3, 5.7). String.format with %.2f uses the default locale,
                // so 3.456 shows as 3.46K or 3,46K.
                float randomDownloads = 2.3f + (new Random().nextFloat() * (5.7f - 2.3f));
                String roundOff = String.format("%.2f", randomDownloads);
                holder.downloadCountText.setText(roundOff + "K");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the views of one online_row_four card; the activity and the Runnables change them
         * directly as the download and dialer steps run.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail;
            public CircularProgressIndicator progressIndicator;
            public ConstraintLayout progressLayout;
            public ConstraintLayout watchLayout;
            public ImageView downloadIcon;
            public ImageView lockIcon;
            public TextView watchText;
            public RelativeLayout doneLayout;
            public LinearLayout watchButtonLayout;
            public TextView viewCountText;
            public TextView downloadCountText;
            public CardView cardView;

            public VideoViewHolder(View v) {
                super(v);
                thumbnail = v.findViewById(R.id.imgThumb);
                progressIndicator = v.findViewById(R.id.circularProgress);
                progressLayout = v.findViewById(R.id.progressllayout);
                watchLayout = v.findViewById(R.id.cnsWatch);
                downloadIcon = v.findViewById(R.id.downloadbtn);
                lockIcon = v.findViewById(R.id.imgLock);
                watchText = v.findViewById(R.id.txtWatch);
                doneLayout = v.findViewById(R.id.rlDone);
                watchButtonLayout = v.findViewById(R.id.rlWatch);
                viewCountText = v.findViewById(R.id.txtView);
                downloadCountText = v.findViewById(R.id.txtDwn);
                cardView = v.findViewById(R.id.mainCard);
            }
        }
    }

    /**
     * Opens the privacy policy in a WebView inside a dialog set to 90% of the screen width and 80%
     * of its height; a 1080x2400 px screen gives 972x1920 px.
     */
    public void showPrivacy() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.act_privacy_four);
        dialog.findViewById(R.id.txtClose).setOnClickListener(view -> {
            dialog.dismiss();
        });
        wv = dialog.findViewById(R.id.webView);
        // Overwritten on each call, so MyBrowser hides the progress bar of the dialog opened most
        // recently.
        progressBar = dialog.findViewById(R.id.progressBar);
        wv.setWebViewClient(new MyBrowser());
        wv.loadUrl("http://privacy-policy.example/privacypolicy.html");

        dialog.getWindow().getAttributes().height = (int) (getDeviceMetrics(OnlineLiveWallpaper_Activity_Four.this).heightPixels * 0.8);
        dialog.getWindow().getAttributes().width = (int) (getDeviceMetrics(OnlineLiveWallpaper_Activity_Four.this).widthPixels * 0.9);
        dialog.show();
    }

    /* Keeps link navigation inside the privacy policy WebView and hides the progress bar once a page is loaded. */
    public class MyBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);

        }
    }


    /**
     * Used when no reward ad is ready. A successful load goes back into showRewardAdThenDownload;
     * a failed load resets the label and starts the download anyway.
     */
    public final void loadRewardAdThenDownload(final String rawVideoUrl, final String folderPath, final String fileName, final VideoAdapter.VideoViewHolder holder) {
        AllRewardAds.loadRewardAds(this, new onRewardAdsLoadListner() {
            @Override
            public void onAdLoadeds() {
                showRewardAdThenDownload(rawVideoUrl, folderPath, fileName, holder);
            }

            @Override
            public void onAdFailedToLoads() {
                Log.e("RewardedInter", "onAdFailedToLoad");
                adState = 0;
                holder.watchText.setText("Watch AD");
                startDownloadAfterDelay(rawVideoUrl, folderPath, fileName, holder);
            }
        });
    }

    /* Shows the downloading state, then animates the item before the download starts. */
    public static class DownloadStartRunnable implements Runnable {
        public final OnlineLiveWallpaper_Activity_Four activity;
        public final OnlineLiveWallpaper_Activity_Four.VideoAdapter.VideoViewHolder holder;
        public final String url;
        /**
         * folderPath receives the download directory. url receives the
         * raw video URL.
         */
        public final String folderPath;
        public final String fileName;

        public DownloadStartRunnable(OnlineLiveWallpaper_Activity_Four activity,
                                     OnlineLiveWallpaper_Activity_Four.VideoAdapter.VideoViewHolder holder,
                                     String url, String folderPath, String fileName) {
            this.activity = activity;
            this.holder = holder;
            this.url = url;
            this.folderPath = folderPath;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            // Runs 1000 ms after startDownloadAfterDelay; the label stays until onDownloadComplete
            // or onError changes it.
            holder.watchText.setText("Downloading.");
            // The next step receives this object, so the later runnables read the same activity,
            // holder and file data.
            new Handler().postDelayed(new AnimateThenDelayRunnable(this), 1000);
        }
    }

}
