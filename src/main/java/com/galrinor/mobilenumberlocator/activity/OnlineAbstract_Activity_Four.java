/*
 * Fetches a JSON list of caller-screen images with a Volley POST, stores the items in callerList
 * and shows them in a two-column grid whose rows can be downloaded and applied as the caller
 * screen. Tapping a row's watch area does one of two things. If the image file already exists
 * under Downloads/My_Wallpaper, it asks to become the default dialer and then saves the path.
 * Otherwise it goes through a rewarded ad and then a timed chain of runnables that ends in a
 * PRDownloader download. The fields selectedPath and selectedHolder carry the chosen file and a
 * row across the dialer request into onActivityResult. The field animatingLayout carries a slid
 * row layout to the next bind, which snaps it back. A navigation drawer with seven entries maps
 * list positions to other screens, sharing, rating and a privacy dialog.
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
import android.view.Display;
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

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.sdk.ads.ads.AllNativeAds;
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
import java.io.IOException;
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

public class OnlineAbstract_Activity_Four extends BaseActivity {
    /**
     * Static, so it is shared by every instance of this activity. animatePreview replaces it on
     * each call.
     */
    public static ValueAnimator animator;
    public ProgressBar progressBar;
    public LinearLayout animatingLayout;
    /**
     * Settings store read and written here for the saved caller path, the random flag and the
     * serialized image list.
     */
    public AppSettings2 callerSettings;

    /**
     * Absolute path of the tapped, already downloaded file. openDefaultAppDialog and
     * onActivityResult save it as the caller path.
     */
    public String selectedPath;
    /**
     * Reassigned on every onBindViewHolder call, so it refers to the holder bound most recently
     * rather than necessarily the tapped row.
     */
    public CallerGridAdapter.CallerViewHolder selectedHolder;

    public CharSequence       title;
    public CharSequence       drawerTitle;
    public String[]           drawerItems;
    public DrawerLayout       drawerLayout;
    public ListView           drawerList;
    public ActionBarDrawerToggle       drawerToggle;
    public ImageView          drawerButton;
    public ImageView          downloadButton;
    public RecyclerView       recyclerView;
    /**
     * The same list object is handed to CallerGridAdapter, so parseCallerJson only appends to it
     * and then notifies the adapter.
     */
    public ArrayList<CallerItem> callerList = new ArrayList<>();
    public RemoteConfig serverHelper;

    public TextView emptyText;
    public int adRetryCount = 0;
    public CallerGridAdapter callerAdapter;
    public WebView     webView;
    public ProgressBar webProgressBar;


    /**
     * Static bridge used by DrawerItemClickListener to reach selectItem with the clicked list
     * position.
     */
    public static void selectDrawerItem(OnlineAbstract_Activity_Four activity, int position) {
        activity.selectItem(position);
    }

    public static DrawerLayout getDrawerLayout(OnlineAbstract_Activity_Four activity) {
        return activity.drawerLayout;
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * stops a sibling folder with a longer name from matching. For example,
     * ".../My_Wallpaper2/a.jpeg" does not start with ".../My_Wallpaper/". An IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(folderPath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Fills a new DisplayMetrics from the default display. showPrivacy uses it to size its dialog.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The order matters. The layout must be set before init looks up views, and init must run
        // before setDrawer because setDrawer attaches a click listener to drawerButton, which init
        // assigns.
        super.onCreate(bundle);
        setContentView(R.layout.online_abstract_four);
        AllRewardAds.LoadRewardAds(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        AllNativeAds.NativeBanner(this, findViewById(R.id.adsContainer));
        init();
        setDrawer();

    }



    /**
     * Expects a top-level object holding "Caller_Images", "img_baseurl" and "base_url". Each array
     * element needs folder_name, thumbnail, themeImage, name and contentType. A missing key throws
     * JSONException, which is only printed. Items added before the failure stay in callerList, but
     * the adapter is not notified and the image list is not saved.
     */
    private void parseCallerJson(String response) {

        // The spinner is hidden before parsing, so it also disappears when the response cannot be
        // parsed.
        progressBar.setVisibility(View.GONE);
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray jsonArray = obj.getJSONArray("Caller_Images");

            for (int i = 0; jsonArray.length() > i; i++) {

                CallerItem callerItem = new CallerItem();

                JSONObject temObject = jsonArray.getJSONObject(i);

                // URLs are built by plain concatenation, so img_baseurl must end with a separator.
                // For example, "B/" + "f" + "/thumbnail/" + "t.jpg" gives "B/f/thumbnail/t.jpg".
                callerItem.setThumbnail(
                        obj.getString("img_baseurl") +
                        temObject.getString("folder_name") +
                        "/thumbnail/" +
                        temObject.getString("thumbnail")
                );

                callerItem.setThemeImage(
                        obj.getString("img_baseurl") +
                        temObject.getString("folder_name") +
                        "/themeImage/" +
                        temObject.getString("themeImage")
                );

                callerItem.setName(temObject.getString("name"));
                callerItem.setContentType(temObject.getString("contentType"));
                // This list uses base_url and the "themeImage/" path without folder_name, unlike
                // the themeImage set on the item above.
                arrayList.add(obj.getString("base_url") + "themeImage/" + temObject.getString("themeImage"));

                this.callerList.add(callerItem);

            }
            // Gson serializes the strings as a JSON array, which is stored through callerSettings.
            String r = new Gson().toJson(new ArrayList<>(arrayList));
           callerSettings.setImageList(r);
            callerAdapter.notifyDataSetChanged();
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load failure shows the empty-state text and hides both the spinner and the grid. Any
     * exception while touching the views is printed.
     */
    private void onLoadError(VolleyError error) {

        try {

            emptyText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The view scales to 1.5x over 200 ms and repeats once in reverse, so it is back at 1.0 after
     * about 400 ms. It is then hidden and viewLayout slides to x = 6% of the display width over
     * 500 ms. On a 1080 px wide display that target is 64.8 px. viewLayout is stored in
     * animatingLayout so that the next bind of a row with an existing file can move it back.
     */
    public void animatePreview(View view, final LinearLayout viewLayout, final ConstraintLayout constraintLayout) {
        animator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{
                PropertyValuesHolder.ofFloat("scaleX", 1.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1.5f)
        });
        animator.setDuration(200L);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(View.INVISIBLE);

                animatingLayout = viewLayout;

                Display display = getWindowManager().getDefaultDisplay();


                float targetX = (float) (display.getWidth() * 0.06);
                ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(viewLayout, "x", targetX);
                slideAnimator.setDuration(500L);
                slideAnimator.start();
                slideAnimator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                    }
                });
            }
        });
        animator.start();
    }


    /**
     * Opens this app's store page through a market: URI. If no installed app handles that scheme,
     * startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    public final void RateApp() {
        String packageName = "com.galrinor.mobilenumberlocator";
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the store link as plain text with the app name as subject, through a chooser, so the
     * user picks the target app each time.
     */
    public final void ShareApp() {
        String shareText =
                "https://play.google.com/store/apps/details?id=com.galrinor.mobilenumberlocator";

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(intent, "choose one"));
    }

    public final void PersonaLized() {
        Intent intent = new Intent(this, HomeBannerActivity_Four.class);
        startActivity(intent);
    }

    public final void LocationInfo() {
        Intent intent = new Intent(this, DashboardActivity_Four.class);
        startActivity(intent);
    }

    /**
     * Looks up the views, creates the settings and server helpers, and sets up a two-column grid.
     * The adapter is attached before loadVideoFromServer, so the notifyDataSetChanged in
     * parseCallerJson reaches a bound RecyclerView. The download icon opens the list of downloaded
     * callers.
     */
    public final void init() {
        drawerButton = (ImageView) findViewById(R.id.imgDrawer);
        downloadButton = (ImageView) findViewById(R.id.imggDownload);
        recyclerView = findViewById(R.id.differentCallerRecyclerview);
        progressBar = findViewById(R.id.progressBar);
        emptyText = findViewById(R.id.txtNodta);

        serverHelper = new RemoteConfig(this);
        callerSettings = new AppSettings2(this);

        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        callerAdapter = new CallerGridAdapter(this, callerList);
        // Stable ids come from getItemId, which returns the position itself.
        callerAdapter.setHasStableIds(true);
        recyclerView.setAdapter(callerAdapter);

        loadVideoFromServer();

        downloadButton.setOnClickListener(new AdapterView.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OnlineAbstract_Activity_Four.this, DownloadedCallerActivity_Four.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Sends a POST with no body parameters to the URL from serverHelper. Volley delivers the
     * success or error callback on the main thread, and each call creates a new request queue.
     */
    public final void loadVideoFromServer() {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest serverRequest = new StringRequest(Request.Method.POST, serverHelper.getServerUrl(), response -> parseCallerJson(response), error -> onLoadError(error));
        Volley.newRequestQueue(this).add(serverRequest);
    }

    /**
     * Back first closes an open drawer. Otherwise it only calls the interstitial helper, and
     * super.onBackPressed is not called here, so whether the activity closes depends on that
     * helper.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }



    }

    /**
     * Builds the drawer list and the drawer button behaviour. It also reassigns title and
     * drawerTitle and reads the string array into drawerItems.
     */
    public final void setDrawer() {
        title = getTitle();
        drawerTitle = title;
        drawerItems = getResources().getStringArray(R.array.navigation_drawer_items_array);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);
        setupToolbar();
        // Array indices equal the list positions that selectItem switches on: 1 personalize, 2
        // location, 3 number locator, 4 share, 5 rate, 6 privacy.
        DrawerItem[] drawerItem = new DrawerItem[7];
        // Position 0 has no icon resource, and selectItem does nothing for it.
        drawerItem[0] = new DrawerItem(0, "Caller Info");
        drawerItem[1] = new DrawerItem(R.drawable.personallogo, "Personalize Caller Screen");
        drawerItem[2] = new DrawerItem(R.drawable.colorfullogo, "Location Info");
        drawerItem[3] = new DrawerItem(R.drawable.numloclogo, "Number Locator");
        drawerItem[4] = new DrawerItem(R.drawable.drawer_share, "Share App");
        drawerItem[5] = new DrawerItem(R.drawable.drawer_rate, "Rate App");
        drawerItem[6] = new DrawerItem(R.drawable.ic_privacy_policy, "Privacy Policy");
        DrawerAdapter adapter = new DrawerAdapter(this, R.layout.list_view_item_row_four, drawerItem);
        drawerList.setAdapter(adapter);
        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(drawerToggle);
        // The image button toggles the drawer from the start edge, opening it when closed and
        // closing it when open.
        drawerButton.setOnClickListener(new AdapterView.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDrawerLayout(OnlineAbstract_Activity_Four.this).isDrawerOpen(GravityCompat.START)) {
                    getDrawerLayout(OnlineAbstract_Activity_Four.this).closeDrawer(GravityCompat.START);
                } else {
                    getDrawerLayout(OnlineAbstract_Activity_Four.this).openDrawer(GravityCompat.START);
                }
            }
        });
        setupDrawerToggle();

    }

    public void setupToolbar() {
    }

    /**
     * Position 6 opens the privacy dialog, and positions 1 to 5 run their actions. Position 0 or
     * any other value returns early, so the drawer stays open for it. After any handled entry, the
     * drawer closes with animation.
     */
    public final void selectItem(int position) {
        Intent intent;
        if (position != 6) {
            switch (position) {

                case 1:
                    PersonaLized();
                    break;
                case 2:
                    LocationInfo();
                    break;
                case 3:
                    intent = new Intent(this, NewNumLocator_Activity_Four.class);
                    // CLEAR_TOP removes activities stacked above an existing instance of the
                    // number locator screen instead of adding a new copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    break;
                case 4:
                    ShareApp();
                    break;
                case 5:
                    RateApp();
                    break;
                default:
                    return;
            }
        } else {
            showPrivacy();
        }
        this.drawerLayout.closeDrawer(GravityCompat.START, true);
    }

    /**
     * Asks the ad helper to load a rewarded ad. On success it calls showRewardAd again, which
     * checks availability once more. On failure the row label returns to "Watch AD" and the
     * download chain starts anyway.
     */
    public final void loadRewardAd(String contentUrl, String folder, String name, CallerGridAdapter.CallerViewHolder viewHolder) {

        AllRewardAds.loadRewardAds(this, new onRewardAdsLoadListner() {
            @Override
            public void onAdLoadeds() {
                showRewardAd(contentUrl, folder, name, viewHolder);
            }

            @Override
            public void onAdFailedToLoads() {
                Log.e("RewardedInter", "onAdFailedToLoad");
                adRetryCount = 0;
                viewHolder.watchText.setText("Watch AD");
                startDelayedDownload(contentUrl, folder, name, viewHolder);
            }

        });
    }

    /**
     * When the helper reports an ad available, the ad is shown. The download chain starts either
     * after the ad is dismissed with rewarded true, or when the ad fails to show. A dismissal
     * without a reward starts nothing, so the row keeps its "Loading Ads..." label. When no ad is
     * available, loadRewardAd is tried. Exceptions are printed and swallowed.
     */
    public void showRewardAd(String contentUrl, String folder, String name, CallerGridAdapter.CallerViewHolder viewHolder) {
        try {

            if (AllRewardAds.LoadRewardAds(this)) {
                AllRewardAds.ShowRewardAdsWithListner(this, new onRewardAllListener() {
                    @Override
                    public void onUserEarnedRewards(boolean rewarded) {
                    }

                    @Override
                    public void onAdDismissedFullScreenContents(boolean rewarded) {
                        Log.i("RewardedInter", "onAdDismissedFullScreenContent");
                        if (rewarded) {
                            startDelayedDownload(contentUrl, folder, name, viewHolder);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContents() {
                        Log.i("RewardedInter", "onAdFailedToShowFullScreenContent");
                        startDelayedDownload(contentUrl, folder, name, viewHolder);
                    }

                    @Override
                    public void onAdShowedFullScreenContents() {
                        Log.i("RewardedInter", "onAdShowedFullScreenContent");
                    }
                });
            } else {
                loadRewardAd(contentUrl, folder, name, viewHolder);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the timed chain. After 1000 ms the label becomes "Downloading.". After another 1000
     * ms the lock animation plays, and after another 2000 ms startDownload runs, so the download
     * begins about 4 s after this call.
     */
    public void startDelayedDownload(String url, String folderLocation, String fileName, CallerGridAdapter.CallerViewHolder holder) {
        adRetryCount = 0;
        Handler handler = new Handler();
        Runnable r = new DownloadStartRunnable(this, holder, url, folderLocation, fileName);
        handler.postDelayed(r, 1000);
    }




    /**
     * The dialog has a close button and a WebView. The spinner is hidden once the page finishes
     * loading.
     */
    public void showPrivacy() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.act_privacy_four);
        dialog.findViewById(R.id.txtClose).setOnClickListener(v -> dialog.dismiss());
        webView = dialog.findViewById(R.id.webView);
        webProgressBar = dialog.findViewById(R.id.progressBar);
        webView.setWebViewClient(new PrivacyWebViewClient());
        webView.loadUrl("http://policy.example/privacypolicy.html");
        // The window attributes are changed before show to give 80% of screen height and 90% of
        // width. On a 1080x2000 px screen that is 972 px wide and 1600 px high.
        dialog.getWindow().getAttributes().height = ((int) (getDeviceMetrics(this).heightPixels * 0.8d));
        dialog.getWindow().getAttributes().width = ((int) (getDeviceMetrics(this).widthPixels * 0.9d));
        dialog.show();
    }

    /**
     * Creates the toggle with its indicator disabled, so the drawer is opened through drawerButton
     * rather than a toolbar indicator.
     */
    public void setupDrawerToggle() {
        this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout, R.string.app_name1, R.string.app_name1);
        this.drawerToggle.setDrawerIndicatorEnabled(false);
    }

    /**
     * Builds and starts a PRDownloader request and returns the id that start() produces. Each
     * listener updates the holder passed in at tap time: start or resume shows the progress ring,
     * progress sets the ring's percentage, and completion shows a toast, hides the ring and sets
     * the label to "Set As Caller".
     */
    public int enqueueDownload(String url, String folderLocation, String fileName, CallerGridAdapter.CallerViewHolder holder) {

        return

                PRDownloader.download(url, folderLocation, fileName)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override public void onStartOrResume() {

                                holder.progressIndicator.setVisibility(View.VISIBLE);

                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override public void onPause() {

                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override public void onCancel() {

                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override public void onProgress(Progress progress) {

                                // Multiplying before the integer division keeps the precision, and
                                // long arithmetic avoids overflow on large files. For example,
                                // 512000 * 100 / 2048000 = 25.
                                long percents = progress.currentBytes * 100L / progress.totalBytes;

                                holder.progressIndicator.setCurrentProgress(percents);

                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override public void onDownloadComplete() {


                                Toast.makeText(OnlineAbstract_Activity_Four.this, "Download Successful", Toast.LENGTH_SHORT).show();

                                holder.progressIndicator.setVisibility(View.GONE);

                                holder.watchText.setText("Set As Caller");

                            }

                            @Override public void onError(Error error) {

                                // The row offers the download again.
                                Toast.makeText(OnlineAbstract_Activity_Four.this, "Download Failed", Toast.LENGTH_SHORT).show();
                                holder.progressIndicator.setVisibility(View.GONE);
                                holder.watchText.setText("Watch AD");
                            }
                        });


    }

    /**
     * PRDownloader is initialised on every call, with its database enabled, before the id from
     * enqueueDownload is passed to resume.
     */
    public void startDownload(String url, String folderLocation, String fileName, CallerGridAdapter.CallerViewHolder holder) {
        PRDownloader.initialize(
                this,
                PRDownloaderConfig.newBuilder().setDatabaseEnabled(true)
                        .build()
        );
        PRDownloader.resume(enqueueDownload(url, folderLocation, fileName, holder));
        adRetryCount = 0;
    }



    /**
     * Forwards the clicked list position unchanged to selectItem.
     */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        public DrawerItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            OnlineAbstract_Activity_Four.selectDrawerItem(OnlineAbstract_Activity_Four.this, position);
        }
    }




    /**
     * Wraps the activity's callerList object directly. Both the item id and the view type equal
     * the position, so each position gets its own view type, and RecyclerView does not reuse a
     * holder made for one position at another.
     */
    public class CallerGridAdapter extends RecyclerView.Adapter<CallerGridAdapter.CallerViewHolder> {

        public ArrayList<CallerItem> callerItems = new ArrayList<>();

        public Context context;

        public CallerGridAdapter(Context context, ArrayList<CallerItem> callerItems) {
            this.context = context;
            this.callerItems = callerItems;
        }

        @Override
        public int getItemCount() {
            return callerItems.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public CallerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent for layout params but not attached, because
            // RecyclerView attaches it itself.
            return new CallerViewHolder(LayoutInflater.from(context).inflate(R.layout.online_row_four, parent, false));
        }

        /**
         * Caches the views of one online_row_four row. Besides the adapter, the download runnables
         * and the download listeners also read these fields.
         */
        public class CallerViewHolder extends RecyclerView.ViewHolder {

            public ConstraintLayout progressLayout, watchLayout;
            public CircularProgressIndicator progressIndicator;
            public ImageView thumbnail, downloadButton, lockIcon;
            public TextView downloadCountText, viewCountText, watchText;
            public CardView cardView;
            public RelativeLayout doneLayout;
            public LinearLayout   watchButtonLayout;

            public CallerViewHolder(View view) {
                super(view);
                thumbnail = (ImageView) view.findViewById(R.id.imgThumb);
                this.progressIndicator = (CircularProgressIndicator) view.findViewById(R.id.circularProgress);
                progressLayout = (ConstraintLayout) view.findViewById(R.id.progressllayout);
                watchLayout = (ConstraintLayout) view.findViewById(R.id.cnsWatch);
                downloadButton = (ImageView) view.findViewById(R.id.downloadbtn);
                lockIcon = (ImageView) view.findViewById(R.id.imgLock);
                watchText = (TextView) view.findViewById(R.id.txtWatch);
                doneLayout = view.findViewById(R.id.rlDone);
                watchButtonLayout = view.findViewById(R.id.rlWatch);
                viewCountText = (TextView) view.findViewById(R.id.txtView);
                downloadCountText = (TextView) view.findViewById(R.id.txtDwn);
                cardView = (CardView) view.findViewById(R.id.mainCard);
            }
        }

        @Override
        public void onBindViewHolder(CallerViewHolder holder, int position) {

            try {
                selectedHolder = holder;

                if (callerItems.size() != 0) {
                    Glide.with(context).load(callerItems.get(position).getImageUrl()).into(holder.thumbnail);

                }

                // The target folder is My_Wallpaper in the public Downloads directory. mkdir
                // creates only that last level and its result is not checked.
                String folderLocation = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Wallpaper";

                File wallpaperDir = new File(folderLocation);

                if (!wallpaperDir.exists())
                    wallpaperDir.mkdir();

                // The file name is the item name plus ".jpeg", so "Rose" becomes
                // ".../My_Wallpaper/Rose.jpeg". The same folder and name are passed to the
                // download, so a finished download lands at this file and later binds see it
                // exist.
                String fileName = callerItems.get(position).getName() + ".jpeg";
                final File file = new File(wallpaperDir, fileName);

                // The saved caller path is compared case-insensitively with this row's absolute
                // path. A match shows the done layout in place of the watch button.
                if (callerSettings.getCallerPath().equalsIgnoreCase(file.getAbsolutePath())) {

                    holder.doneLayout.setVisibility(View.VISIBLE);
                    holder.watchButtonLayout.setVisibility(View.GONE);
                } else {

                    holder.doneLayout.setVisibility(View.GONE);
                    holder.watchButtonLayout.setVisibility(View.VISIBLE);
                }


                // An existing file means the image was downloaded. The label switches to "Set As
                // Caller" and the lock is hidden.
                if (file.exists()) {
                    holder.watchText.setText("Set As Caller");

                    // Any pending slid layout is snapped at once to -1% of the display width, for
                    // example -10.8 px on a 1080 px display, and cleared when that zero-length
                    // animation ends. This happens regardless of which row is being bound.
                    if (animatingLayout != null) {
                        Display display = getWindowManager().getDefaultDisplay();

                        float targetX = -(float) (display.getWidth() * 0.01);
                        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(animatingLayout, "x", targetX);
                        slideAnimator.setDuration(0);
                        slideAnimator.start();
                        slideAnimator.addListener(new AnimatorEndListener() {
                            @Override
                            public void onAnimationEnd(Animator animator) {
                                super.onAnimationEnd(animator);
                                animatingLayout = null;
                            }
                        });
                    }

                    holder.lockIcon.setVisibility(View.GONE);

                }

                // The card click copies all items and this position into the static SelectedImages
                // holder before opening the image viewer with type ".jpeg".
                holder.cardView.setOnClickListener(new AdapterView.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SelectedImages.images.clear();
                        SelectedImages.images.addAll(callerItems);
                        SelectedImages.position = position;
                        Intent intent = new Intent(OnlineAbstract_Activity_Four.this, NewImageShowActivity_Four.class);
                        intent.putExtra("type", ".jpeg");
                        startActivity(intent);
                    }
                });

                holder.watchLayout.setOnClickListener(new AdapterView.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A name with path parts such as "../" can resolve outside wallpaperDir; such
                        // rows ignore taps.
                        if (!isInsideFolder(wallpaperDir, file)) {
                            return;
                        }

                        if (file.exists()) {

                            // The path is stored before the dialer request because it may only be
                            // applied later, in onActivityResult.
                            selectedPath = file.getAbsolutePath();

                            openDefaultAppDialog(OnlineAbstract_Activity_Four.this);

                        } else {

                            // The download target passed on is folderLocation and fileName, which
                            // is the same location that file points to.
                            holder.watchText.setText("Loading Ads...");


                            String url = callerItems.get(position).getImageUrl();
                            showRewardAd(url, folderLocation, fileName, holder);

                        }


                    }
                });

                int min = 15;
                int max = 50;

                Random rand = new Random();
                // Random view count from 15 to 50
                int viewCount = rand.nextInt((max - min) + 1) + min;
                holder.viewCountText.setText(viewCount + "K");

                float minDown = (float) 2.3;
                float maxDown = (float) 5.7;

                Random rand1 = new Random();
                // Random download count between 2.3 and 5.7
                float rand3 = rand1.nextFloat();
                // nextFloat returns a value from 0 up to but not including 1, so the count lies
                // from 2.3 up to 5.7. For example, 0.5 gives 4.00. String.format uses the default
                // locale, so the decimal separator can differ by device.
                float downCount = rand3 * (maxDown - minDown) + minDown;
                holder.downloadCountText.setText(String.format("%.2f", downCount) + "K");

            } catch (Exception e) {

                // An exception anywhere in the bind is printed, which can leave the row only
                // partly updated.
                e.printStackTrace();
            }

        }

    }

    /**
     * Before API 29, if this app is already the default dialer the caller is applied at once;
     * otherwise the change-dialer screen opens with request code 197. From API 29 the dialer role
     * is requested with code 320. Both codes are handled in onActivityResult. Exceptions, and the
     * missing getDefaultDialerPackage below API 23, are swallowed, and then nothing is applied.
     */
    public void openDefaultAppDialog(Context context) {
        try {
            if (Build.VERSION.SDK_INT < 23) {
                TelecomManager systemService = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (!getPackageName().equals(systemService.getDefaultDialerPackage())) {
                    startActivityForResult(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName()), 197);
                } else {
                    // The random flag is switched off before the chosen path is saved.
                    if (callerSettings.isRandomEnabled()) {
                        callerSettings.setRandomEnabled(false);
                    }
                    callerSettings.setCallerPath(selectedPath);
                    // Setting the visibility directly is followed by notifyDataSetChanged, which
                    // rebinds every row and recomputes the done and watch state from the saved
                    // path.
                    selectedHolder.doneLayout.setVisibility(View.VISIBLE);
                    selectedHolder.watchButtonLayout.setVisibility(View.GONE);
                    callerAdapter.notifyDataSetChanged();
                    Toast.makeText(OnlineAbstract_Activity_Four.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            } else if (Build.VERSION.SDK_INT >= 29) {
                RoleManager roleManager = (RoleManager) context.getSystemService(ROLE_SERVICE);
                // The role request goes through the context parameter cast to Activity, so callers
                // must pass an Activity, as the watch click does.
                Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                ((Activity) context).startActivityForResult(intent, 320);
            } else {
                TelecomManager systemService = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (!getPackageName().equals(systemService.getDefaultDialerPackage())) {
                    startActivityForResult(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName()), 197);
                } else {
                    if (callerSettings.isRandomEnabled()) {
                        callerSettings.setRandomEnabled(false);
                    }
                    callerSettings.setCallerPath(selectedPath);
                    selectedHolder.doneLayout.setVisibility(View.VISIBLE);
                    selectedHolder.watchButtonLayout.setVisibility(View.GONE);
                    callerAdapter.notifyDataSetChanged();
                    Toast.makeText(OnlineAbstract_Activity_Four.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception | NoSuchMethodError unused) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 320 applies the caller only on API 29+ when the dialer role is now held. Code 197
        // applies it only when resultCode is RESULT_OK. Other codes change nothing.
        if (requestCode != 320 || Build.VERSION.SDK_INT < 29 || !((RoleManager) getSystemService(ROLE_SERVICE)).isRoleHeld(RoleManager.ROLE_DIALER)) {
            if (requestCode == 197 && resultCode == RESULT_OK) {

                if (callerSettings.isRandomEnabled()) {
                    callerSettings.setRandomEnabled(false);
                }
                if (callerSettings.isRandomEnabled()) {
                    callerSettings.setRandomEnabled(false);
                }
                callerSettings.setCallerPath(selectedPath);
                selectedHolder.doneLayout.setVisibility(View.VISIBLE);
                selectedHolder.watchButtonLayout.setVisibility(View.GONE);
                callerAdapter.notifyDataSetChanged();
                Toast.makeText(OnlineAbstract_Activity_Four.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        if (callerSettings.isRandomEnabled()) {
            callerSettings.setRandomEnabled(false);
        }
        callerSettings.setCallerPath(selectedPath);
        selectedHolder.doneLayout.setVisibility(View.VISIBLE);
        selectedHolder.watchButtonLayout.setVisibility(View.GONE);
        callerAdapter.notifyDataSetChanged();
        Toast.makeText(OnlineAbstract_Activity_Four.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();

    }



    @Override
    public void onResume() {
        super.onResume();

        if (callerList != null && callerList.size() != 0 && callerAdapter != null) {
            callerAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Keeps every link inside the privacy WebView. shouldOverrideUrlLoading loads the URL itself
     * and returns true to mark it handled. onPageFinished hides the dialog spinner after each
     * page.
     */
    public class PrivacyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webProgressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
