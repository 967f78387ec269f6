/*
 * Displays the cards from SelectedImages.images in a ViewPager, and each card's footer button
 * either sets the caller screen or starts a reward-ad-gated download. A set-caller click stores
 * selectedPath, cnsWatchs, defaultLayout and callerLayout. The path is then saved in AppSettings2
 * at once when the app is already the default dialer below API level Q, or later in
 * onActivityResult once the system request returns. Downloads run from the ad methods through
 * delayedDownload, DownloadRunnable, AnimateRunnable and CallerSetRunnable into startDownload,
 * whose PRDownloader callbacks update that card's views. A side drawer routes to other screens,
 * sharing, rating and a privacy dialog.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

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
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telecom.TelecomManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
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
import android.widget.VideoView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.sdk.ads.ads.AllRewardAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.sdk.ads.ads.onRewardAdsLoadListner;
import com.sdk.ads.ads.onRewardAllListener;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.Four_Livelocation.DashboardActivity_Four;
import com.galrinor.mobilenumberlocator.activity.NewNumLocator_Activity_Four;

import java.io.File;
import java.util.List;
import java.util.Random;

import su.levenetc.android.textsurface.utils.AnimatorEndListener;

import unnamed.AppSettings2;
import unnamed.BaseActivity;
import unnamed.CallerItem;
import unnamed.DrawerAdapter;
import unnamed.DrawerItem;
import unnamed.PageTransformer;
import unnamed.SelectedImages;

/**
 * Shows the cards of SelectedImages.images and lets the user set one as the caller screen.
 * Items that are not "custom" must first be downloaded, after a reward ad, into a public Downloads
 * subfolder. The "type" extra must be present, because page building and download completion both
 * call contentType.equalsIgnoreCase on it.
 */
public class NewImageShowActivity_Four extends BaseActivity implements View.OnClickListener {
    /**
     * imgDrawer opens and closes the side drawer, and imggDownload opens the downloaded-caller
     * screen through onClick.
     */
    public ImageView imgDrawer, imggDownload;
    public Toolbar toolbar;
    public CharSequence title;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public CharSequence drawerTitle;
    public RelativeLayout doneLayout;
    /**
     * Index of the current card, set from SelectedImages.position at setup and then from each
     * onPageSelected.
     */
    public int currentPage;
    public ProgressBar stopProgress;
    public ListView drawerList;
    public ViewPager cardViewPager;
    /**
     * Holds the lock pulse last started by animateView. Being static, it is shared by every
     * instance of this activity and replaced on each call.
     */
    public static ValueAnimator scaleAnimator;
    public String[] drawerItems;
    /**
     * contentType comes from the "type" extra and decides both the card layout and the downloaded
     * file's extension. selectedPath is the value stored as the caller path once the dialer step
     * succeeds.
     */
    public String contentType, selectedPath;
    /**
     * Pager adapter that onActivityResult and setAsDefaultDialer refresh with notifyDataSetChanged
     * to redraw the done markers.
     */
    public CardPagerAdapter adapter;

    /**
     * Assigned in instantiateItem to the rlWatch of a card whose path matches the saved caller
     * path.
     */
    public LinearLayout selectedView;
    public ViewPager viewPager;
    /**
     * videoView, thumbView and playIcon point at the views of the card whose video was last
     * started. They stay null until a video is played, and onPause, onBackPressed and
     * onPageSelected use them to stop playback and restore the thumbnail.
     */
    public VideoView videoView;
    public ImageView thumbView;
    /**
     * Footer button of the card whose set-caller click is in progress. The click disables it, and
     * it is enabled again when the dialer request is declined or a successful role request
     * returns.
     */
    public ConstraintLayout cnsWatchs;
    /**
     * Persists the chosen caller path. instantiateItem calls getCallerPath on it for every card,
     * so it must exist before the pager is built.
     */
    public AppSettings2 callerManager;
    /**
     * Reset to 0 when a download is queued and when a reward ad fails to load.
     */
    public int rewardCount = 0;

    @SuppressWarnings("deprecation")
    public static DisplayMetrics getDeviceMetrics(Context context) {
        // Fills the metrics from the window manager's default display; showPrivacy uses the pixel
        // sizes to size its dialog.
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public final void LocationInfo() {
        startActivity(new Intent(NewImageShowActivity_Four.this, DashboardActivity_Four.class));
    }

    public final void PersonaLized() {
        startActivity(new Intent(NewImageShowActivity_Four.this, HomeBannerActivity_Four.class));
    }

    public final void RateApp() {
        // Opens the app's store listing through a market URI. When no installed app handles that
        // scheme, startActivity throws ActivityNotFoundException and a toast is shown instead.
        Uri uri = Uri.parse("market://details?id=com.example.mobilenumberlocator");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find app", Toast.LENGTH_LONG).show();
        }
    }

    public final void ShareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=com.example.mobilenumberlocator";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The chooser lets the user pick the target app each time. The subject carries the app
        // name and the text carries the store link.
        startActivity(Intent.createChooser(sharingIntent, "choose one"));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_newimageshow_four);
        AllRewardAds.LoadRewardAds(this);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        // init must run first: the download button, drawer and pager setup all use the views it
        // finds, and instantiateItem reads the contentType and callerManager it sets.
        init();
        setupDownloadButton();
        setDrawer();
        setupCardPager();
    }
    public void init()
    {
        callerManager = new AppSettings2(this);
        imgDrawer = (ImageView) findViewById(R.id.imgDrawer);
        stopProgress = (ProgressBar) findViewById(R.id.stopProgress);
        imggDownload = (ImageView) findViewById(R.id.imggDownload);

        cardViewPager = findViewById(R.id.cardViewPager);
        viewPager = findViewById(R.id.main_screen_viewpager);
        Intent intent = getIntent();
        // ".mp4" shows a play overlay and saves under My_Video, and "custom" uses the item URL
        // itself as the caller path. Any other value is treated as an image extension appended to
        // the downloaded file name.
        contentType = intent.getStringExtra("type");
    }
    public void startDownload(String url, String folderPath, String filename, TextView tv_status, ConstraintLayout lnrFooter, CircularProgressIndicator progress, CircularProgressIndicator progress1, ImageView imgLock) {
        // PRDownloader is initialised with its database enabled on every call, so the library
        // keeps download state for resuming. The id that startDownloadTask returns is then passed
        // to resume, and the reward counter is cleared after the download has been queued.
        PRDownloader.initialize(this, PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build());
        PRDownloader.resume(startDownloadTask(url, folderPath, filename, tv_status, lnrFooter, progress, progress1, imgLock));
        rewardCount = 0;
    }
    public void showRewardAd(String url, String folderPath, String filename, TextView tv_status, ConstraintLayout lnrFooter, CircularProgressIndicator progress, CircularProgressIndicator progress1, ImageView imgLock) {
        try {
            // When LoadRewardAds reports true, an ad is shown with the listener below. Otherwise
            // loadRewardAd requests one, and its success callback calls this method again with the
            // same arguments.
            if (AllRewardAds.LoadRewardAds(NewImageShowActivity_Four.this)) {

                AllRewardAds.ShowRewardAdsWithListner(NewImageShowActivity_Four.this, new onRewardAllListener() {
                    @Override
                    public void onUserEarnedRewards(boolean isReward) {
                    }


                    @Override
                    public void onAdDismissedFullScreenContents(boolean isReward) {
                        // Only a rewarded dismissal starts the download. Closing the ad early
                        // restores the "Watch AD" label and enables the button that the card click
                        // disabled, so the user can try again.
                        if (isReward) {
                            delayedDownload(url, folderPath, filename, tv_status, lnrFooter, progress, progress1, imgLock);
                        } else {
                            tv_status.setText("Watch AD");
                            lnrFooter.setEnabled(true);
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContents() {
                        Log.i("RewardedInter", "onAdFailedToShowFullScreenContent");
                        // A failure to show the ad still starts the download, so the card does not
                        // stay disabled.
                        delayedDownload(url, folderPath, filename, tv_status, lnrFooter, progress, progress1, imgLock);
                    }

                    @Override
                    public void onAdShowedFullScreenContents() {
                        Log.i("RewardedInter", "onAdShowedFullScreenContent");
                    }
                });
            } else {
                loadRewardAd(url, folderPath, filename, tv_status, lnrFooter, progress, progress1, imgLock);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void loadRewardAd(String url, String folderPath, String filename, TextView tv_status, ConstraintLayout lnrFooter, CircularProgressIndicator progress, CircularProgressIndicator progress1, ImageView imgLock) {
        try {
            // On load success, control goes back to showRewardAd. On failure, the label and button
            // are reset and the download is started anyway after the usual delay. DownloadRunnable
            // then replaces the label with "Downloading.".
            AllRewardAds.loadRewardAds(NewImageShowActivity_Four.this, new onRewardAdsLoadListner() {
                @Override
                public void onAdLoadeds() {
                    showRewardAd(url, folderPath, filename, tv_status, lnrFooter, progress, progress1, imgLock);
                }

                @Override
                public void onAdFailedToLoads() {
                    Log.e("RewardedInter", "onAdFailedToLoad");
                    rewardCount = 0;
                    tv_status.setText("Watch AD");
                    lnrFooter.setEnabled(true);
                    delayedDownload(url, folderPath, filename, tv_status, lnrFooter, progress, progress1, imgLock);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Builds the download and returns the id that PRDownloader.resume receives. The callbacks drive
     * the two circular indicators and the footer button.
     */
    public int startDownloadTask(String url, String folderPath, String filename, TextView tv_status, ConstraintLayout lnrFooter, CircularProgressIndicator progress, CircularProgressIndicator progress1, ImageView imgLock) {
        return PRDownloader.download(url, folderPath, filename)
                .build()

                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        // Both circular indicators become visible when the download starts or
                        // resumes, before any progress event arrives.
                        progress.setVisibility(View.VISIBLE);
                        progress1.setVisibility(View.VISIBLE);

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
                    public void onProgress(Progress downloadProgress) {
                        // Percent done as a whole number. Bytes are multiplied by 100 before the
                        // long division, so 512000 of 2048000 bytes gives 51200000 / 2048000 = 25
                        // rather than 0.
                        progress.setCurrentProgress((downloadProgress.currentBytes * 100L) / downloadProgress.totalBytes);
                        progress1.setCurrentProgress((downloadProgress.currentBytes * 100L) / downloadProgress.totalBytes);

                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The card now offers "Set As Screen" and is enabled again. Because its
                        // file now exists, the next click on this card goes to setAsDefaultDialer
                        // instead of the ad flow.
                        Toast.makeText(NewImageShowActivity_Four.this, "Download Successful", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);

                        tv_status.setText("Set As Screen");
                        lnrFooter.setEnabled(true);

                        if (contentType.equalsIgnoreCase(".jpeg")) {

                        } else if (contentType.equalsIgnoreCase(".webp")) {

                        }
                        lnrFooter.setBackground(getResources().getDrawable(R.drawable.moretheme));
                    }

                    @Override
                    public void onError(Error error) {
                        // The card returns to "Watch AD" and is enabled again. Its next click runs
                        // the ad flow again unless the target file exists.
                        Toast.makeText(NewImageShowActivity_Four.this, "Download Failed", Toast.LENGTH_SHORT).show();
                        progress.setVisibility(View.GONE);
                        tv_status.setText("Watch AD");
                        lnrFooter.setEnabled(true);
                    }
                });
    }

    public void delayedDownload(String url, String folderPath, String filename, TextView txtView, ConstraintLayout cnsWatch, CircularProgressIndicator progress, CircularProgressIndicator progress1, ImageView imgLock) {
        // Only schedules the work. DownloadRunnable runs after 1 s, AnimateRunnable after 1 s more
        // and CallerSetRunnable after 2 s more, so startDownload is reached about 4 seconds after
        // this call.
        final Handler handler = new Handler();
        Runnable runnable = new DownloadRunnable(this, txtView, imgLock, cnsWatch, url, folderPath, filename, progress, progress1);
        handler.postDelayed(runnable, 1000);
    }

    public void animateView(View imgLock, TextView txtView, ConstraintLayout cnsWatch) {

        // Scaling with property animations
        scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(imgLock,
                PropertyValuesHolder.ofFloat("scaleX", 1.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1.5f));

        // The lock scales to 1.5 over 200 ms, then one REVERSE repeat scales it back. The pulse
        // takes about 400 ms before the end listener fires.
        scaleAnimator.setDuration(200);
        scaleAnimator.setRepeatCount(1);
        scaleAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scaleAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the pulse, the lock is hidden and the footer slides to 15% of the display
                // width over 500 ms; on a 1080 px wide display that is x = 162 px.
                imgLock.setVisibility(View.INVISIBLE);
                Display display = getWindowManager().getDefaultDisplay();
                final int deviceWidth = display.getWidth();

                ObjectAnimator animatorSet = ObjectAnimator.ofFloat(cnsWatch, "x", (float) (deviceWidth * .15));
                animatorSet.setDuration(500);
                animatorSet.start();
                animatorSet.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
            }
        });
        scaleAnimator.start();

    }
    // 320: dialer role request, 197: default dialer change request
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Role request result. The caller is saved only if the dialer role is held on return,
        // whatever the resultCode; otherwise the tapped button is enabled again.
        if (requestCode == 320) {
            // RoleManager exists only from API level Q, which is also the only level on which
            // setAsDefaultDialer sends request 320.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // the app is the default dialer app
                if (((RoleManager) getSystemService(ROLE_SERVICE)).isRoleHeld(RoleManager.ROLE_DIALER)) {
                    // The enabled flag in AppSettings2 is cleared before a new path is saved, in
                    // every path of this class that sets the caller.
                    if (callerManager.isEnabled()) {
                        callerManager.setEnabled(false);
                    }
                    // selectedPath was set by the card click just before the request, so the value
                    // stored belongs to the card that started it.
                    callerManager.saveCallerPath(selectedPath);
                    // defaultLayout and callerLayout are the rlDone and rlWatch of the tapped
                    // card, stored by setAsDefaultDialer before the request was sent.
                    defaultLayout.setVisibility(View.VISIBLE);
                    callerLayout.setVisibility(View.GONE);
                    cnsWatchs.setEnabled(true);
                    // getItemPosition returns POSITION_NONE, so every page is rebuilt.
                    // instantiateItem re-reads the saved path and moves the done marker to the new
                    // card, and the transformer is applied again to the rebuilt pages.
                    adapter.notifyDataSetChanged();
                    cardViewPager.setPageTransformer(false, new PageTransformer());

                    Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                } else {
                    cnsWatchs.setEnabled(true);
                }


            }
        }
        // Change-default-dialer result. The caller path is saved only when the user accepted the
        // change; otherwise the tapped button is enabled again.
        if (requestCode == 197 && resultCode == RESULT_OK) {
            if (callerManager.isEnabled()) {
                callerManager.setEnabled(false);
            }
            if (callerManager.isEnabled()) {
                callerManager.setEnabled(false);
            }
            callerManager.saveCallerPath(selectedPath);
            defaultLayout.setVisibility(View.VISIBLE);
            callerLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
            cardViewPager.setPageTransformer(false, new PageTransformer());
            Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
        } else if (requestCode == 197) {
            cnsWatchs.setEnabled(true);
        }
    }

    /**
     * rlWatch of the card being set; it is hidden once the caller is saved.
     */
    public LinearLayout callerLayout;

    public void setAsDefaultDialer(final Context context, RelativeLayout defaultView, LinearLayout selectedView, ConstraintLayout cnsWatchs) {
        try {
            // The card's views are kept on the activity because the system request answers later
            // in onActivityResult, which receives no views of its own.
            this.defaultLayout = defaultView;
            this.callerLayout = selectedView;


            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                TelecomManager tm = null;


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    tm = (TelecomManager) getSystemService(TELECOM_SERVICE);
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!getPackageName().equals(tm.getDefaultDialerPackage()))
                        startActivityForResult(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName()), 197);

                    else {
                        if (callerManager.isEnabled()) {
                            callerManager.setEnabled(false);
                        }
                        callerManager.saveCallerPath(selectedPath);
                        defaultView.setVisibility(View.VISIBLE);
                        selectedView.setVisibility(View.GONE);
                        cnsWatchs.setEnabled(true);
                        adapter.notifyDataSetChanged();
                        cardViewPager.setPageTransformer(false, new PageTransformer());

                        Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                    }
                }


            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API level Q and later, the dialer role is requested through RoleManager, and
                // the answer arrives in onActivityResult under request code 320. context is cast
                // to Activity, so callers must pass an Activity.
                RoleManager roleManager = (RoleManager) context.getSystemService(Context.ROLE_SERVICE);
                Intent roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                ((Activity) context).startActivityForResult(roleRequestIntent, 320);
            } else {
                // From API level M up to Q, the app checks whether it is already the default
                // dialer. If not, the system change-dialer screen opens with request 197;
                // otherwise the caller path is saved at once without any prompt.
                TelecomManager tm = (TelecomManager) getSystemService(TELECOM_SERVICE);
                if (!getPackageName().equals(tm.getDefaultDialerPackage()))
                    startActivityForResult(new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER).putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, getPackageName()), 197);

                else {
                    if (callerManager.isEnabled()) {
                        callerManager.setEnabled(false);
                    }
                    callerManager.saveCallerPath(selectedPath);
                    defaultView.setVisibility(View.VISIBLE);
                    selectedView.setVisibility(View.GONE);
                    cnsWatchs.setEnabled(true);
                    adapter.notifyDataSetChanged();
                    cardViewPager.setPageTransformer(false, new PageTransformer());

                    Toast.makeText(this, "Successfull Set Caller", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * rlDone of the card being set; it is shown once the caller is saved, either directly or in
     * onActivityResult.
     */
    public RelativeLayout defaultLayout;

    @Override
    public void onBackPressed() {
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(NewImageShowActivity_Four.this);
        // videoView stays null until a card video has been played, so this reset runs only after
        // playback was started at least once.
        if (videoView != null) {
            videoView.stopPlayback();
            thumbView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
        }
   }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped rather than paused, so returning to the screen shows the thumbnail
        // and needs another play tap.
        if (videoView != null) {
            videoView.stopPlayback();
            thumbView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            playIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }



    public ImageView playIcon;

    @Override
    public void onClick(View view) {
        // Only the download icon is registered with this listener, through setupDownloadButton, so
        // any other id falls through with no action.
        if (view.getId() == R.id.imggDownload) {
            Intent intent = new Intent(this, DownloadedCallerActivity_Four.class);

            startActivity(intent);
        }

    }

    public final void selectItem(int position) {

        // Positions follow the DrawerItem array in setDrawer. Position 0 (the "Caller Info"
        // header) and any unknown position return before the drawer is closed, so tapping them
        // leaves the drawer open.
        switch (position) {
            case 1:
                PersonaLized();
                break;

            case 2:
                LocationInfo();
                break;

            case 3: {
                // NEW_TASK together with CLEAR_TOP removes any activities that sit above an
                // existing number-locator screen in its task, instead of stacking them.
                Intent intent = new Intent(this, NewNumLocator_Activity_Four.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
            break;

           case 4: {
               ShareApp();
           }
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
        drawerLayout.closeDrawer(Gravity.START, true);
    }

    public WebView privacyWebView;
    public ProgressBar privacyProgress;

    public void showPrivacy() {
        Dialog dialog;
        // Each call builds a new dialog and rebinds privacyWebView and privacyProgress to its
        // views. PrivacyWebViewClient reads those fields, so it updates the progress bar of the
        // latest dialog.
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.act_privacy_four);
        View textView = dialog.findViewById(R.id.txtClose);
        textView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        privacyWebView = (WebView) dialog.findViewById(R.id.webView);
        privacyProgress = (ProgressBar) dialog.findViewById(R.id.progressBar);
        privacyWebView.setWebViewClient(new PrivacyWebViewClient());
        privacyWebView.loadUrl("http://policy.example/privacypolicy.html");
        // The dialog is sized to 80% of the screen height and 90% of the width; for a 1080 x 2340
        // px display that is a height of 1872 px and a width of 972 px.
        dialog.getWindow().getAttributes().height = (int) (getDeviceMetrics(this).heightPixels * 0.8);
        dialog.getWindow().getAttributes().width = (int) (getDeviceMetrics(this).widthPixels * 0.9);
        dialog.show();
    }


    public class PrivacyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps followed links inside this WebView
            // instead of handing them to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Hides the dialog's spinner once any page finishes, including pages reached by
            // following links.
            privacyProgress.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }
    }

    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Forwards the tapped row index unchanged, so the order of the list and the cases in
            // selectItem must match.
            selectItem(position);
        }
    }

    public final void setDrawer() {
        title = drawerTitle = getTitle();
        drawerItems = getResources().getStringArray(R.array.navigation_drawer_items_array);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        setupToolbar();

// Set the adapter for the list view

        DrawerItem[] items = {
                new DrawerItem(0, "Caller Info"),
                new DrawerItem(R.drawable.personallogo, "Personalize Caller Screen"),
                new DrawerItem(R.drawable.colorfullogo, "Location Info"),
                new DrawerItem(R.drawable.numloclogo, "Number Locator"),
                new DrawerItem(R.drawable.drawer_share, "Share App"),
                new DrawerItem(R.drawable.drawer_rate, "Rate App"),
                new DrawerItem(R.drawable.ic_privacy_policy, "Privacy Policy")
        };

        // The order of the array above sets the row positions that selectItem switches on, with
        // the icon-less first row at position 0.
        DrawerAdapter adapter = new DrawerAdapter(this, R.layout.list_view_item_row_four, items);


        drawerList.setAdapter(adapter);

        drawerList.setOnItemClickListener(new NewImageShowActivity_Four.DrawerItemClickListener());

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(drawerToggle);


        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The custom drawer icon opens and closes the start drawer directly, because
                // setupDrawerToggle turns the toggle's own indicator off.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    drawerLayout.closeDrawer(Gravity.START);
                } else {
                    drawerLayout.openDrawer(Gravity.START);

                }
            }
        });


        setupDrawerToggle();
    }

    public void setupToolbar() {
    }

    public void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name1, R.string.app_name1);
        drawerToggle.setDrawerIndicatorEnabled(false);
    }

    public final void setupCardPager() {
        // Keeps three pages alive on each side, so instantiateItem may build up to seven cards at
        // once, and doneLayout and selectedView can be assigned from any of them.
        cardViewPager.setOffscreenPageLimit(3);

        adapter = new CardPagerAdapter(SelectedImages.images, this);

        cardViewPager.setAdapter(adapter);
        // ViewPager clamps an index past the end to the last page, while currentPage copies
        // SelectedImages.position as given.
        cardViewPager.setCurrentItem(SelectedImages.position);
        currentPage = SelectedImages.position;
        cardViewPager.setPageTransformer(false, new PageTransformer());
        cardViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Leaving a page stops whichever card video was last started, even one on another
                // page, and shows its thumbnail again.
                if (videoView != null) {
                    videoView.stopPlayback();
                    thumbView.setVisibility(View.VISIBLE);
                    videoView.setVisibility(View.GONE);
                    playIcon.setVisibility(View.VISIBLE);
                }
                // every fourth page shows the progress for two seconds
                if ((position % 4) == 0 && position > 1) {

                    // Position 0 is excluded by the position > 1 test, so the spinner appears on
                    // pages 4, 8, 12 and so on.
                    stopProgress.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopProgress.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
            }
        });
    }

    public class CardPagerAdapter extends PagerAdapter {
        public List<CallerItem> items;
        public Context context;

        public CardPagerAdapter(List<CallerItem> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public int getCount() {
            // The page count follows the live list, so changes to SelectedImages.images appear
            // only after the pager is refreshed.
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            String folderPath;
            // Each page is inflated fresh, and the view and download counts below are random on
            // every build, so a card shows different figures each time it is recreated.
            LayoutInflater inflater = LayoutInflater.from(container.getContext());


            View view = inflater.inflate(R.layout.cardviewpager_item, container, false);
            ImageView imgThumb = view.findViewById(R.id.imgThumb);
            VideoView vidView = view.findViewById(R.id.vidView);
            ConstraintLayout playLayout = view.findViewById(R.id.playLayout);
            ConstraintLayout consMain = view.findViewById(R.id.consMain);
            ConstraintLayout cnsWatch = view.findViewById(R.id.cnsWatch);
            TextView txtWatch = view.findViewById(R.id.txtWatch);
            ImageView imgLock = view.findViewById(R.id.imgLock);
            ImageView imgPlay = view.findViewById(R.id.imgPlay);
            ProgressBar progress = view.findViewById(R.id.progress);
            RelativeLayout rlDone = view.findViewById(R.id.rlDone);
            LinearLayout rlWatch = view.findViewById(R.id.rlWatch);
            LinearLayout llView = view.findViewById(R.id.llView);
            TextView txtView = view.findViewById(R.id.txtView);
            TextView txtDwn = view.findViewById(R.id.txtDwn);
            CircularProgressIndicator progressBarHorizontal = view.findViewById(R.id.circularProgress);
            CircularProgressIndicator progressNew = view.findViewById(R.id.circularProgress1);
            Random r = new Random();
            // nextInt(36) + 15 gives a whole number from 15 to 50, shown for example as "37K".
            int viewCount = r.nextInt((50 - 15) + 1) + 15;
            txtView.setText(viewCount + "K");
            r = new Random();
            // A float in [2.3, 5.7) formatted to two decimals in the default locale; for example,
            // 4.1234 becomes "4.12K".
            float downloads = 2.3f + r.nextFloat() * (5.7f - 2.3f);
            txtDwn.setText(String.format("%.2f", downloads) + "K");

            if (contentType.equalsIgnoreCase(".mp4")) {

                vidView.setVisibility(View.GONE);
                imgThumb.setVisibility(View.VISIBLE);
                playLayout.setVisibility(View.VISIBLE);
                // .mp4 cards download into Downloads/My_Video. mkdir creates only the last level
                // of that path.
                folderPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS)
                        + File.separator + "My_Video";

                File f = new File(folderPath);
                if (!f.exists()) {
                    f.mkdir();
                }
                // Both callbacks return false, so Glide still applies the image or its error
                // handling to imgThumb; the listener only toggles the spinner.
                Glide.with(context).load(items.get(position).getThumbUrl()).listener(new RequestListener<Drawable>() {


                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                }).into(imgThumb);
            } else {


                if (contentType.equalsIgnoreCase("custom")) {
                    // Custom items have no download folder because their URL itself becomes the
                    // caller path. folderPath stays empty and the custom branch below never reads
                    // it.
                    folderPath = "";
                    vidView.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                    imgThumb.setVisibility(View.VISIBLE);
                    Glide.with(context).load(items.get(position).getUrl()).listener(new RequestListener<Drawable>() {


                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progress.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(imgThumb);

                } else {

                    vidView.setVisibility(View.GONE);
                    playLayout.setVisibility(View.GONE);
                    imgThumb.setVisibility(View.VISIBLE);

                    // Every type other than .mp4 and custom downloads into Downloads/My_Wallpaper.
                    folderPath = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS)
                            + File.separator + "My_Wallpaper";


                    Glide.with(context).load(items.get(position).getUrl()).listener(new RequestListener<Drawable>() {


                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            progress.setVisibility(View.VISIBLE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            progress.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(imgThumb);

                }
            }
            if (contentType.equalsIgnoreCase("custom")) {
                llView.setVisibility(View.INVISIBLE);
                txtWatch.setText("Set As Screen");
                imgLock.setVisibility(View.GONE);
                cnsWatch.setBackground(getResources().getDrawable(R.drawable.moretheme));
                // A card counts as the current caller when the saved path equals its URL, ignoring
                // case, and such a card becomes doneLayout and selectedView.
                if (callerManager.getCallerPath().equalsIgnoreCase(items.get(position).getUrl())) {
                    doneLayout = rlDone;
                    selectedView = rlWatch;
                    rlDone.setVisibility(View.VISIBLE);
                    rlWatch.setVisibility(View.GONE);
                } else {
                    rlDone.setVisibility(View.GONE);
                    rlWatch.setVisibility(View.VISIBLE);
                }
                cnsWatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Records the card's URL as the path to save and disables the button until
                        // the dialer step finishes or is declined.
                        selectedPath = items.get(position).getUrl();
                        cnsWatch.setEnabled(false);
                        cnsWatchs = cnsWatch;
                        setAsDefaultDialer(NewImageShowActivity_Four.this, rlDone, rlWatch, cnsWatch);
                    }

                });

            } else {
                llView.setVisibility(View.VISIBLE);

                File f = new File(folderPath);
                if (!f.exists()) {
                    f.mkdir();
                }
                // The file name is the item's name plus contentType; for example, "sunset" with
                // ".jpeg" gives Downloads/My_Wallpaper/sunset.jpeg. That absolute path is what the
                // saved caller path is compared with.
                String filename = items.get(position).getName() + contentType;
                File file = new File(f, filename);
                Log.e("Filename", file.getAbsolutePath());
                if (callerManager.getCallerPath().equalsIgnoreCase(file.getAbsolutePath())) {
                    doneLayout = rlDone;
                    selectedView = rlWatch;
                    rlDone.setVisibility(View.VISIBLE);
                    rlWatch.setVisibility(View.GONE);
                } else {
                    rlDone.setVisibility(View.GONE);
                    rlWatch.setVisibility(View.VISIBLE);
                }
                // An existing file means the card was downloaded earlier, so the lock is hidden
                // and the label offers setting it. The three type branches set the same text and
                // background.
                if (file.exists()) {
                    if (contentType.equalsIgnoreCase(".webp")) {
                        txtWatch.setText("Set As Caller");
                        cnsWatch.setBackground(getResources().getDrawable(R.drawable.moretheme));
                        imgLock.setVisibility(View.GONE);
                    } else {
                        if (contentType.equalsIgnoreCase(".jpeg")) {
                            txtWatch.setText("Set As Caller");
                            cnsWatch.setBackground(getResources().getDrawable(R.drawable.moretheme));
                        } else {
                            txtWatch.setText("Set As Caller");
                            cnsWatch.setBackground(getResources().getDrawable(R.drawable.moretheme));
                        }
                        imgLock.setVisibility(View.GONE);
                    }
                }
                cnsWatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file is checked on each click rather than when the page was built,
                        // so a download that finished afterwards makes the click go straight to
                        // setting the caller.
                        if (file.exists()) {
                            selectedPath = file.getAbsolutePath();
                            cnsWatch.setEnabled(false);
                            cnsWatchs = cnsWatch;
                            setAsDefaultDialer(NewImageShowActivity_Four.this, rlDone, rlWatch, cnsWatch);
                        } else {
                            txtWatch.setText("Loading Ads...");
                            // Disabled until the download ends, the ad load fails or the ad is
                            // closed without the reward, so the ad flow cannot start twice from
                            // one card.
                            cnsWatch.setEnabled(false);
                            showRewardAd(items.get(position).getUrl(), folderPath, filename, txtWatch, cnsWatch, progressBarHorizontal, progressNew, imgLock);
                        }
                    }

                });


                // The play icon sits in playLayout, which is visible only for .mp4 cards, and its
                // click also requires the downloaded file before playing.
                imgPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file is rebuilt from the same name and folder on each click, so a
                        // finished download is seen without rebuilding the page.
                        String filename = items.get(position).getName() + contentType;
                        File file = new File(f, filename);

                        try {
                            if (!file.exists()) {

                                txtWatch.setText("Loading Ads...");
                                cnsWatch.setEnabled(false);
                                showRewardAd(items.get(position).getUrl(), folderPath, filename, txtWatch, cnsWatch, progressBarHorizontal, progressNew, imgLock);
                            } else {
                                Log.e("Play", "Yes");

                                // The activity fields point at this card's views, so page changes,
                                // pause and back can stop this video later.
                                videoView = vidView;
                                playIcon = imgPlay;
                                thumbView = imgThumb;
                                vidView.setVisibility(View.VISIBLE);
                                imgThumb.setVisibility(View.GONE);
                                imgPlay.setVisibility(View.GONE);
                                progress.setVisibility(View.VISIBLE);
                                progressNew.setVisibility(View.INVISIBLE);
                                Log.e("path", items.get(position).getUrl());
                                // Playback uses the item's URL, while the local file only decides
                                // whether play is allowed.
                                vidView.setVideoPath(items.get(position).getUrl());
                                vidView.start();
                                vidView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        progress.setVisibility(View.GONE);
                                        imgPlay.setVisibility(View.GONE);
                                        progressNew.setVisibility(View.INVISIBLE);
                                        mp.start();
                                    }
                                });
                                // Returning true marks the error as handled, so the VideoView
                                // shows no error dialog and the completion listener is not called.
                                vidView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                                    @Override
                                    public boolean onError(MediaPlayer mp, int what, int extra) {
                                        Log.d("video", "setOnErrorListener ");
                                        imgPlay.setVisibility(View.VISIBLE);
                                        vidView.setVisibility(View.GONE);
                                        imgThumb.setVisibility(View.VISIBLE);
                                        return true;
                                    }
                                });
                                vidView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        imgPlay.setVisibility(View.VISIBLE);
                                        vidView.setVisibility(View.GONE);
                                        imgThumb.setVisibility(View.VISIBLE);
                                    }
                                });
                            }
                        } catch (Exception ex) {

                        }


                    }
                });
            }


            container.addView(view);
            return view;


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Compares by identity because instantiateItem returns the inflated page view itself as the key.
            return view == object;
        }

        // always recreate pages when the data set changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }


    }

    public final void setupDownloadButton() {
        imggDownload.setOnClickListener(this);

    }

}
