/*
 * Shows a two-column grid of caller-screen themes fetched from a server, lets the user download
 * each one after a reward ad, and applies a downloaded theme as the caller screen once the app
 * holds the default dialer role. onCreate runs init, which fetches the list, then setDrawer. A row
 * without its file goes through showRewardAd or loadRewardAd, then delayedDownload, three posted
 * runnables and startDownload. A row with its file goes through openDefaultAppDialog and, when the
 * system answers, onActivityResult, both of which save selectedPath as the caller path. The drawer
 * opens other screens, sharing, rating and a privacy dialog.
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
import androidx.core.view.GravityCompat;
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

import org.json.JSONException;
import org.json.JSONObject;

import su.levenetc.android.textsurface.utils.AnimatorEndListener;

import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import unnamed.RemoteConfig;
import com.downloader.Progress;
import unnamed.DrawerItem;
import unnamed.SelectedImages;
import unnamed.AppSettings2;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import unnamed.CallerItem;
import com.google.gson.Gson;
import androidx.appcompat.app.ActionBarDrawerToggle;
import unnamed.BaseActivity;
import com.android.volley.toolbox.StringRequest;
import unnamed.DrawerAdapter;
import com.downloader.Error;
import com.android.volley.toolbox.Volley;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.bumptech.glide.Glide;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;

public class OnlineTheme_Activity_Four extends BaseActivity {

    public CharSequence drawerTitle, title;
    public String[] navigationItems;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public Toolbar toolbar = null;
    public ImageView drawerButton;
    public ImageView downloadButton;
    public WebView privacyWebView;
    public ProgressBar privacyProgress;
    public RecyclerView recyclerView;
    public ThemeAdapter adapter;
    public ProgressBar progressBar;
    public TextView emptyText;
    public RemoteConfig remoteConfig;
    /**
     * Passed to ThemeAdapter as its items list, the same instance, so onThemesLoaded only needs to
     * append and notify.
     */
    public ArrayList<CallerItem> themes = new ArrayList<>();
    public AppSettings2 dialerSettings;
    /**
     * Absolute path of the downloaded file whose Set As Caller button was last tapped; the
     * dialer-role paths save it with setCallerPath.
     */
    public String selectedPath;
    public ValueAnimator animator;
    public int rewardCount = 0;
    /**
     * Layout that animateView slid right after popping the lock icon; the next bind of a row whose
     * file exists slides it back and clears the field.
     */
    public LinearLayout slideLayout;
    public ListView drawerList;
    /**
     * Fills a new DisplayMetrics from the default display of the window service; showPrivacy uses
     * it to size its dialog.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    /**
     * Set on every bind, so it refers to the most recently bound row; the dialer-result paths mark
     * this holder as done and then refresh the whole list.
     */
    public ThemeAdapter.ThemeViewHolder selectedHolder;
    /**
     * Used by the privacy dialog: each link opens inside the same WebView and the spinner hides
     * when a page finishes.
     */
    public class PrivacyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps navigation in this view instead of
            // handing it to another app.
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
            // privacyProgress is the spinner of the dialog built by the latest showPrivacy call.
            privacyProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_onlinetheme_four);
        // Called again in showRewardAd, where its boolean result decides whether an ad is shown at
        // once or loaded first.
        AllRewardAds.LoadRewardAds(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        // init must run before setDrawer, because setDrawer attaches a click listener to
        // drawerButton, which init looks up.
        init();
        setDrawer();
    }

    /**
     * Binds CallerItem rows to cards; each bind checks the local file and the saved caller path to
     * choose the row's buttons, and wires its clicks to the activity.
     */
    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

        public Context context;
        public ArrayList<CallerItem> items = new ArrayList<>();

        public ThemeAdapter(Context context, ArrayList<CallerItem> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // Positions double as stable ids, which init enables.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so a holder is only reused for the same
            // position.
            return position;
        }

        @Override
        public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(context).inflate(R.layout.online_row_four, parent, false);
            return new ThemeViewHolder(view);

        }

        @Override
        public void onBindViewHolder(ThemeViewHolder holder, final int position) {
            try {
                selectedHolder = holder;
                if (items.size() != 0) {
                    Glide.with(context).load(items.get(position).getImageUrl()).into(holder.thumbView);
                }
                // Downloads go to the public Downloads/My_Wallpaper folder; mkdir creates only
                // that last folder level.
                String destinationFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Wallpaper";
                final File wallpaperDir = new File(destinationFolder);
                if (!wallpaperDir.exists()) {
                    wallpaperDir.mkdir();
                }
                // Item names are 1-based indexes from onThemesLoaded, so the second theme maps to
                // Downloads/My_Wallpaper/2.webp; the same name is passed to the downloader.
                String fileName = items.get(position).getName() + ".webp";
                final File file = new File(wallpaperDir, fileName);
                final String extension = ".webp";
                final String folderPath = destinationFolder;

                // A row is the active caller screen when its absolute path matches the saved one,
                // ignoring case; then the done badge replaces the watch button.
                if (dialerSettings.getCallerPath().equalsIgnoreCase(file.getAbsolutePath())) {
                    holder.doneLayout.setVisibility(View.VISIBLE);
                    holder.watchLayout.setVisibility(View.GONE);
                } else {
                    holder.doneLayout.setVisibility(View.GONE);
                    holder.watchLayout.setVisibility(View.VISIBLE);
                }

                // An existing file means the theme was downloaded earlier, so the button offers
                // Set As Caller and the lock is hidden.
                if (file.exists()) {
                    holder.watchText.setText("Set As Caller");
                    holder.watchContainer.setBackground(getResources().getDrawable(R.drawable.moretheme));
                    holder.watchText.setTextColor(getResources().getColor(R.color.white));

                    // Undoes animateView's slide on whichever layout it moved: x jumps to minus 1%
                    // of the screen width, e.g. -10.8 px on a 1080 px screen, with zero duration,
                    // and the field is cleared when that animation ends.
                    if (slideLayout != null) {
                        int width = getWindowManager().getDefaultDisplay().getWidth();
                        ObjectAnimator animator = ObjectAnimator.ofFloat(slideLayout, "x", (float) -(width * 0.01));
                        animator.setDuration(0);
                        animator.start();
                        animator.addListener(new AnimatorEndListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                slideLayout = null;
                            }
                        });
                    }
                    holder.lockIcon.setVisibility(View.GONE);
                }

                holder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer reads the full list and the tapped position from
                        // SelectedImages statics, so they are filled before the activity starts.
                        SelectedImages.images.clear();
                        SelectedImages.images.addAll(items);
                        SelectedImages.position = position;
                        Intent intent = new Intent(OnlineTheme_Activity_Four.this, NewImageShowActivity_Four.class);
                        intent.putExtra("type", extension);
                        startActivity(intent);
                    }
                });

                holder.watchContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // file.exists() is checked at click time, so a download that finished
                        // after this bind still leads to the dialer flow.
                        if (file.exists()) {
                            selectedPath = file.getAbsolutePath();
                            openDefaultAppDialog(OnlineTheme_Activity_Four.this);
                        } else {
                            // The label stays until the ad flow or the download chain replaces it.
                            holder.watchText.setText("Loading Ads...");
                            // Passes this row's holder along so its progress ring and button text
                            // follow the download.
                            showRewardAd(items.get(position).getImageUrl(), folderPath, fileName, holder);


                        }

                    }
                });

                // Counts are random on every bind and not stored: views fall in 15K..50K and
                // downloads in 2.30K..5.70K, e.g. a nextFloat of 0.5 gives 0.5 * 3.4 + 2.3 =
                // 4.00K.
                Random random = new Random();
                int nextInt = random.nextInt(36) + 15;
                holder.viewCountText.setText(nextInt + "K");
                holder.downloadCountText.setText(String.format("%.2f", random.nextFloat() * 3.3999999f + 2.3f) + "K");

            } catch (Exception e) {
                // A failure while binding is printed and leaves the row partly bound rather than
                // stopping the list.
                e.printStackTrace();
            }

        }

        /**
         * Looks up each view of one online_row_four card once, so binding and the download
         * callbacks can update it directly.
         */
        public class ThemeViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbView;
            public ConstraintLayout progressLayout, watchContainer;
            public ImageView lockIcon;
            public ImageView downloadIcon;
            public CircularProgressIndicator progressIndicator;
            public TextView watchText, viewCountText, downloadCountText;
            public RelativeLayout doneLayout;
            public LinearLayout watchLayout;
            public CardView cardView;

            public ThemeViewHolder(View itemView) {
                super(itemView);
                thumbView = itemView.findViewById(R.id.imgThumb);
                progressIndicator = itemView.findViewById(R.id.circularProgress);
                progressLayout = itemView.findViewById(R.id.progressllayout);
                watchContainer = itemView.findViewById(R.id.cnsWatch);
                downloadIcon = itemView.findViewById(R.id.downloadbtn);
                lockIcon = itemView.findViewById(R.id.imgLock);
                watchText = itemView.findViewById(R.id.txtWatch);
                doneLayout = itemView.findViewById(R.id.rlDone);
                watchLayout = itemView.findViewById(R.id.rlWatch);
                viewCountText = itemView.findViewById(R.id.txtView);
                downloadCountText = itemView.findViewById(R.id.txtDwn);
                cardView = itemView.findViewById(R.id.mainCard);
            }

        }
    }

    /**
     * Pops the view to 1.5x and back, 200 ms each way because the single repeat runs in reverse,
     * then hides it and slides the layout to 6% of the screen width; AnimateThenDelayRunnable
     * calls it with the row's lock icon and watch layout.
     */
    public void animateView(View view, LinearLayout linearLayout, final ConstraintLayout watchContainer) {
        animator = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.5f), PropertyValuesHolder.ofFloat("scaleY", 1.5f));
        animator.setDuration(200);
        animator.setRepeatCount(1);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);

                // Remembering the layout lets the next bind of a downloaded row slide it back.
                slideLayout = linearLayout;
                int width2 = getWindowManager().getDefaultDisplay().getWidth();
                // x is absolute, not an offset: on a 1080 px wide screen the layout ends at x =
                // 64.8 px after 500 ms.
                ObjectAnimator animator = ObjectAnimator.ofFloat(linearLayout, "x", (float) (width2 * 0.06));
                animator.setDuration(500);
                animator.start();
                animator.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            }
        });

        animator.start();
    }

    /**
     * Also starts the theme request, so rows appear only after the server replies.
     */
    public final void init() {

        drawerButton = (ImageView) findViewById(R.id.imgDrawer);
        downloadButton = (ImageView) findViewById(R.id.imggDownload);
        recyclerView = (RecyclerView) findViewById(R.id.differentCallerRecyclerview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emptyText = (TextView) findViewById(R.id.txtNodta);
        remoteConfig = new RemoteConfig(this);
        dialerSettings = new AppSettings2(this);

        // Two columns; the adapter wraps the themes field itself.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ThemeAdapter(this, themes);
        // Ids equal positions, as getItemId returns the position.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);
        loadVideoFromServer();

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OnlineTheme_Activity_Four.this, DownloadedCallerActivity_Four.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Shows the spinner and POSTs to the themes URL from RemoteConfig; Volley delivers the reply
     * on the main thread to onThemesLoaded or onThemesError.
     */
    public final void loadVideoFromServer() {
        progressBar.setVisibility(View.VISIBLE);

        StringRequest request = new StringRequest(Request.Method.POST, remoteConfig.getThemesUrl(), response -> {
            onThemesLoaded(response);
        }, error -> {
            onThemesError(error);
        });
        // A new request queue is created on each call.
        Volley.newRequestQueue(this).add(request);
    }

    /**
     * Builds one CallerItem per theme from three JSON fields: with theme_category_cnt = 2, items
     * named 1 and 2 get img_baseurl + theme_category_url + 1.webp and the same with 2.webp, used
     * for both thumbnail and full image.
     */
    private void onThemesLoaded(String response) {
        progressBar.setVisibility(View.GONE);
        ArrayList<String> imgList = new ArrayList<>();
        try {
            JSONObject jsonobject = new JSONObject(response);
            // If a field is missing, the JSONException skips the save and notify below; items
            // already appended stay in themes.
            int themeCount = jsonobject.getInt("theme_category_cnt");
            for (int i = 0; i < themeCount; i++) {
                CallerItem item = new CallerItem();

                item.setThumbUrl(jsonobject.getString("img_baseurl")
                        + jsonobject.getString("theme_category_url") + (i + 1) + ".webp");
                item.setImageUrl(jsonobject.getString("img_baseurl")
                        + jsonobject.getString("theme_category_url") + (i + 1) + ".webp");

                item.setName("" + (i + 1));
                item.setType("theme");
                imgList.add(jsonobject.getString("img_baseurl")
                        + jsonobject.getString("theme_category_url") + (i + 1) + ".webp");

                // themes is appended to, not replaced, and is the adapter's own list.
                themes.add(item);
            }

            // The URL list is also saved as a JSON array string through setThemeList.
            Gson helper = new Gson();
            String s = helper.toJson(new ArrayList<>(imgList));
            dialerSettings.setThemeList(s);
            adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On a network or server error the grid is hidden and the empty-state text shown.
     */
    private void onThemesError(VolleyError error) {
        try {
            emptyText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drawer position 2 opens the dashboard screen.
     */
    public final void LocationInfo() {
        Intent pro = new Intent(OnlineTheme_Activity_Four.this, DashboardActivity_Four.class);
        startActivity(pro);
    }

    /**
     * Drawer position 1 opens the caller-screen banner screen.
     */
    public final void PersonaLized() {
        Intent pro = new Intent(OnlineTheme_Activity_Four.this, HomeBannerActivity_Four.class);
        startActivity(pro);
    }

    /**
     * Opens the store page through a market URI; a toast is shown when no app can handle it.
     */
    public final void RateApp() {
        Uri uri = Uri.parse("market://details?id=com.galrinor.mobilenumberlocator");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(OnlineTheme_Activity_Four.this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shares the app's store link as plain text through a chooser, with the app name as subject.
     */
    public final void ShareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=com.galrinor.mobilenumberlocator";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "choose one"));
    }

    /**
     * Shows a reward ad and starts the download when the ad is dismissed with a reward or fails to
     * show; if none is ready, loadRewardAd loads one and calls back here.
     */
    public void showRewardAd(final String url, final String folderPath, final String fileName, final OnlineTheme_Activity_Four.ThemeAdapter.ThemeViewHolder holder) {
        try {
            // A false result leads to loadRewardAd instead of showing an ad.
            if (AllRewardAds.LoadRewardAds(this)) {
                AllRewardAds.ShowRewardAdsWithListner(this, new onRewardAllListener() {
                    @Override
                    public void onAdDismissedFullScreenContents(boolean rewarded) {
                        Log.i("RewardedInter", "onAdDismissedFullScreenContent");
                        // Dismissing without a reward starts no download.
                        if (rewarded) {
                            delayedDownload(url, folderPath, fileName, holder);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContents() {
                        Log.i("RewardedInter", "onAdFailedToShowFullScreenContent");
                        // A failed show still gives the user the download.
                        delayedDownload(url, folderPath, fileName, holder);
                    }

                    @Override
                    public void onAdShowedFullScreenContents() {
                        Log.i("RewardedInter", "onAdShowedFullScreenContent");
                    }

                    @Override
                    public void onUserEarnedRewards(boolean rewarded) {
                    }
                });
            } else {
                loadRewardAd(url, folderPath, fileName, holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a reward ad: on success it goes back to showRewardAd, on failure it restores the Watch
     * AD label and starts the download anyway.
     */
    public final void loadRewardAd(final String url, final String folderPath, final String fileName, final OnlineTheme_Activity_Four.ThemeAdapter.ThemeViewHolder holder) {


        AllRewardAds.loadRewardAds(this, new onRewardAdsLoadListner() {
            @Override
            public void onAdFailedToLoads() {
                Log.e("21212121", "1212121-");
                Log.e("RewardedInter", "-==-");
                rewardCount = 0;
                holder.watchText.setText("Watch AD");
                delayedDownload(url, folderPath, fileName, holder);


            }

            @Override
            public void onAdLoadeds() {
                showRewardAd(url, folderPath, fileName, holder);
            }
        });
    }

    /**
     * Last step of the delayed chain, called by DelayedDownloadRunnable: initializes PRDownloader
     * with its resume database on each call, then starts the request built by enqueueDownload.
     */
    public void startDownload(String url, String folderPath, String fileName, OnlineTheme_Activity_Four.ThemeAdapter.ThemeViewHolder holder) {
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(this, config);
        // enqueueDownload already starts the request and returns its id; resume is then called
        // with that id.
        PRDownloader.resume(enqueueDownload(url, folderPath, fileName, holder));

        rewardCount = 0;

    }

    /**
     * Builds and starts the PRDownloader request to folderPath/fileName, wires its callbacks to
     * the given row, and returns the download id.
     */
    public int enqueueDownload(String url, String folderPath, String fileName, OnlineTheme_Activity_Four.ThemeAdapter.ThemeViewHolder holder) {
        return PRDownloader.download(url, folderPath, fileName)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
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
                }).setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Whole-number percent, truncated: 512000 of 2048000 bytes gives 51200000
                        // / 2048000 = 25.
                        holder.progressIndicator.setCurrentProgress((progress.currentBytes * 100L) / progress.totalBytes);
                    }
                }).start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Toast.makeText(OnlineTheme_Activity_Four.this, "Download Successful", Toast.LENGTH_SHORT).show();

                        // Switches the row to the downloaded state that onBindViewHolder shows
                        // when the file exists; animateView already hid the lock icon.
                        holder.progressIndicator.setVisibility(View.GONE);
                        holder.watchText.setText("Set As Caller");
                        holder.watchContainer.setBackground(getResources().getDrawable(R.drawable.moretheme));
                        holder.watchText.setTextColor(getResources().getColor(R.color.white));

                    }

                    @Override
                    public void onError(Error error) {
                        // The row offers the download again.
                        Toast.makeText(OnlineTheme_Activity_Four.this, "Download Failed", Toast.LENGTH_SHORT).show();
                        holder.progressIndicator.setVisibility(View.GONE);
                        holder.watchText.setText("Watch AD");
                    }
                });
    }

    /**
     * Starts a posted chain that reaches startDownload after about 4 seconds: 1 s to
     * DownloadStartRunnable, 1 s more to AnimateThenDelayRunnable, 2 s more to
     * DelayedDownloadRunnable.
     */
    public void delayedDownload(String url, String folderPath, String fileName, OnlineTheme_Activity_Four.ThemeAdapter.ThemeViewHolder holder) {
        rewardCount = 0;
        // new Handler() uses the looper of the calling thread.
        new Handler().postDelayed(new DownloadStartRunnable(this, holder, url, folderPath, fileName), 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isAlreadyDefaultDialer=false;
        super.onActivityResult(requestCode, resultCode, data);
        // For 320 the role is checked again instead of reading resultCode, and nothing happens if
        // the role is not held.
        if (requestCode == 320) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    RoleManager roleManager;
                    roleManager = (RoleManager) getSystemService(ROLE_SERVICE);
                    isAlreadyDefaultDialer = roleManager.isRoleHeld(RoleManager.ROLE_DIALER);
                    if (isAlreadyDefaultDialer) {
                        // Random mode is turned off before the single chosen path is saved.
                        if (dialerSettings.isRandomEnabled()) {
                            dialerSettings.setRandomEnabled(false);
                        }
                        dialerSettings.setCallerPath(selectedPath);
                        selectedHolder.doneLayout.setVisibility(View.VISIBLE);
                        selectedHolder.watchLayout.setVisibility(View.GONE);
                        // notifyDataSetChanged rebinds every row, so the done badge follows
                        // whichever row matches the saved path.
                        adapter.notifyDataSetChanged();
                        Toast.makeText(OnlineTheme_Activity_Four.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();

                    }
                }
            }
        }else if (requestCode == 197 && resultCode == RESULT_OK) {
            // 197 comes from ACTION_CHANGE_DEFAULT_DIALER. The caller path is saved only when the
            // user accepted.
            if (dialerSettings.isRandomEnabled()) {
                dialerSettings.setRandomEnabled(false);
            }
            if (dialerSettings.isRandomEnabled()) {
                dialerSettings.setRandomEnabled(false);
            }
            dialerSettings.setCallerPath(selectedPath);
            selectedHolder.doneLayout.setVisibility(View.VISIBLE);
            selectedHolder.watchLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            Toast.makeText(OnlineTheme_Activity_Four.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * On Android Q and later, the dialer role is requested through RoleManager. Earlier versions
     * use TelecomManager and apply the theme at once if this app is already the default.
     * Exceptions, and the missing getDefaultDialerPackage below API 23, are swallowed without
     * logging.
     */
    public void openDefaultAppDialog(final Context context) {
        try {
            if (Build.VERSION.SDK_INT >= 23) {
                if (Build.VERSION.SDK_INT >= 29) {
                    // Check if we're running on Android Q or higher
                    RoleManager roleManager;
                    roleManager = (RoleManager) context.getSystemService(ROLE_SERVICE);
                    // Ask the user to make this app the default dialer
                    Intent roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                    ((Activity) context).startActivityForResult(roleRequestIntent, 320);
                } else {
                    // Uses this activity's system service, not the context argument.
                    TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
                    // Compares the current default dialer package with this app's package name.
                    boolean isAlreadyDefaultDialer = getPackageName().equals(telecomManager.getDefaultDialerPackage());
                    if (!isAlreadyDefaultDialer) {
                        // Not the default dialer yet, so ask the user to change it
                        Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                        // The answer comes back to onActivityResult with request code 197.
                        startActivityForResult(intent, 197);
                    } else {
                        // Already the default dialer, so the theme is applied here with the same
                        // steps onActivityResult uses.
                        if (dialerSettings.isRandomEnabled()) {
                            dialerSettings.setRandomEnabled(false);
                        }
                        dialerSettings.setCallerPath(selectedPath);
                        selectedHolder.doneLayout.setVisibility(View.VISIBLE);
                        selectedHolder.watchLayout.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(OnlineTheme_Activity_Four.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();

                    }

                }
            } else {
                // Same steps as the API 23 to 28 branch.
                TelecomManager telecomManager = (TelecomManager) getSystemService(TELECOM_SERVICE);
                boolean isAlreadyDefaultDialer = getPackageName().equals(telecomManager.getDefaultDialerPackage());
                if (!isAlreadyDefaultDialer) {
                    // Not the default dialer yet, so ask the user to change it
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName());
                    startActivityForResult(intent, 197);
                } else {
                    if (dialerSettings.isRandomEnabled()) {
                        dialerSettings.setRandomEnabled(false);
                    }
                    dialerSettings.setCallerPath(selectedPath);
                    selectedHolder.doneLayout.setVisibility(View.VISIBLE);
                    selectedHolder.watchLayout.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                    Toast.makeText(OnlineTheme_Activity_Four.this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();

                }

            }
        } catch (Exception | NoSuchMethodError e) {
        }
    }

    /**
     * Builds a toggle with its indicator hidden, so the drawer opens from drawerButton; it runs at
     * the end of setDrawer, after setDrawerListener has been called with the field.
     */
    public void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name1, R.string.app_name1);
        drawerToggle.setDrawerIndicatorEnabled(false);
    }

    public void setupToolbar() {
    }

    /**
     * Maps drawer rows to actions: position 0, the Caller Info header, and any position above 6
     * return at once and leave the drawer open; the others act and then close it, e.g. position 4
     * shares the app.
     */
    public final void selectItem(int position) {

        switch (position) {

            case 1:
                PersonaLized();
                break;


            case 2:
                LocationInfo();
                break;
            case 3:
                // The flags clear any activities above an existing instance of the locator screen.
                Intent intent = new Intent(OnlineTheme_Activity_Four.this, NewNumLocator_Activity_Four.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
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
        drawerLayout.closeDrawer(GravityCompat.START, true);
    }

    /**
     * Each call builds a new dialog and points the privacyWebView and privacyProgress fields at
     * its views.
     */
    public void showPrivacy() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.act_privacy_four);
        dialog.findViewById(R.id.txtClose).setOnClickListener(view -> dialog.dismiss());
        privacyWebView = (WebView) dialog.findViewById(R.id.webView);
        privacyProgress = (ProgressBar) dialog.findViewById(R.id.progressBar);
        privacyWebView.setWebViewClient(new PrivacyWebViewClient());
        privacyWebView.loadUrl("http://policy-host.example/privacypolicy.html");
        // Window size is set before show: 80% of the height and 90% of the width, e.g. 1920 x 972
        // px on a 2400 x 1080 px screen.
        dialog.getWindow().getAttributes().height = (int) (((double) getDeviceMetrics(this).heightPixels) * 0.8d);
        dialog.getWindow().getAttributes().width = (int) (((double) getDeviceMetrics(this).widthPixels) * 0.9d);
        dialog.show();
    }

    /**
     * Forwards the tapped row index to selectItem.
     */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Fills the drawer list and wires the drawer button; needs drawerButton from init.
     */
    public final void setDrawer() {
        this.title = getTitle();
        this.drawerTitle = getTitle();
        this.navigationItems = getResources().getStringArray(R.array.navigation_drawer_items_array);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);

        setupToolbar();

        // The index in this array is the position selectItem receives, so the order here must
        // match its cases.
        DrawerItem[] drawerItem = new DrawerItem[7];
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


        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(drawerToggle);
        // Each tap opens the left drawer if closed and closes it if open.
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getDrawerLayout(OnlineTheme_Activity_Four.this).isDrawerOpen(GravityCompat.START)) {
                    getDrawerLayout(OnlineTheme_Activity_Four.this).closeDrawer(GravityCompat.START);
                } else {
                    getDrawerLayout(OnlineTheme_Activity_Four.this).openDrawer(GravityCompat.START);
                }
            }
        });
        setupDrawerToggle();

    }

    /**
     * Static accessor for the drawer, used by the drawer button listener.
     */
    public static DrawerLayout getDrawerLayout(OnlineTheme_Activity_Four activity) {
        return activity.drawerLayout;
    }


    @Override
    public void onBackPressed() {
        // An open drawer is closed first; otherwise the back action goes to the interstitial
        // helper, since super is not called here.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding on return re-checks each file and the saved caller path, so changes made in
        // other screens show up.
        if (themes != null && themes.size() != 0 && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * First runnable of the chain started by delayedDownload: holds the download request and
     * target row, shows Downloading., then posts AnimateThenDelayRunnable 1 s later.
     */
    public static class DownloadStartRunnable implements Runnable {
        public final OnlineTheme_Activity_Four activity;

        public final OnlineTheme_Activity_Four.ThemeAdapter.ThemeViewHolder holder;



        public final String url;


        public final String folderPath;


        public final String fileName;

        public void run() {
            this.holder.watchText.setText("Downloading.");
            new Handler().postDelayed(new AnimateThenDelayRunnable(this), 1000);
        }

        public DownloadStartRunnable(OnlineTheme_Activity_Four activity, OnlineTheme_Activity_Four.ThemeAdapter.ThemeViewHolder themeViewHolder, String url, String folderPath, String fileName) {
            this.activity = activity;
            this.holder = themeViewHolder;
            this.url = url;
            this.folderPath = folderPath;
            this.fileName = fileName;
        }
    }

    /**
     * Second runnable: runs animateView on the row's lock icon and watch layout, then posts
     * DelayedDownloadRunnable 2 s later, which reads the request back through downloadStart.
     */
    public static class AnimateThenDelayRunnable implements Runnable {
        public final DownloadStartRunnable downloadStart;


        public void run() {
            DownloadStartRunnable runnable = this.downloadStart;
            runnable.activity.animateView(runnable.holder.lockIcon, runnable.holder.watchLayout, runnable.holder.watchContainer);

            new Handler().postDelayed(new DelayedDownloadRunnable(this), 2000);
        }

        public AnimateThenDelayRunnable(DownloadStartRunnable downloadStartRunnable) {
            this.downloadStart = downloadStartRunnable;
        }
    }
}
