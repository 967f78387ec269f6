/*
 * Builds a two-column grid of saved media files that the user can pick as the caller screen, and
 * saves the pick once this app holds the default dialer role. onCreate wires the views and the
 * drawer, then starts three background tasks in a chain: video files, wallpaper files, then stored
 * custom caller paths, all appended to the shared mediaPaths list. The last task shuffles the list
 * and hands it to DownloadAdapter, or shows the empty text. Tapping a row stores selectedPath and
 * calls openDefaultAppDialog; its direct branch or onActivityResult writes the path to callerPrefs
 * and refreshes the grid. A side drawer leads to other screens, sharing, rating and a privacy
 * dialog.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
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
import android.widget.VideoView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.Four_Livelocation.DashboardActivity_Four;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.activity.NewNumLocator_Activity_Four;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AppSettings2;
import unnamed.CallerItem;
import unnamed.DrawerAdapter;
import unnamed.DrawerItem;
import unnamed.RemoteConfig;

/**
 * Inner classes use the activity's fields directly: the load tasks fill mediaPaths, and the
 * adapter reads callerPrefs and writes selectedPath.
 */
public class DownloadedCallerActivity_Four extends AppCompatActivity implements View.OnClickListener {
    public RecyclerView recyclerView;
    public DownloadAdapter adapter;

    public ProgressBar progressBar;
    /**
     * Shared list of file paths. init creates it empty, and the three load tasks append to it in
     * turn. It is then shuffled and passed by reference to the adapter, which keeps the same
     * object rather than a copy.
     */
    public ArrayList<String> mediaPaths;
    /**
     * Path of the last tapped row. It must be set before openDefaultAppDialog runs, because both
     * the direct save and onActivityResult store this value, and the latter may arrive only after
     * the user returns from a system screen.
     */
    public String selectedPath;
    public TextView emptyText;

    /**
     * Holds the chosen caller path and a flag. Each row compares its own path with getCallerPath,
     * ignoring case, to mark the current choice.
     */
    public AppSettings2 callerPrefs;

    public RemoteConfig activityHelper;

    //DRAWER DATA
    public Toolbar toolbar;
    public CharSequence drawerTitle;
    public CharSequence title;
    public ImageView drawerButton;
    /**
     * Filled from a string array resource in setDrawer, while the drawer list itself is built from
     * the DrawerItem array.
     */
    public String[] drawerItems;
    public DrawerLayout drawerLayout;
    public ListView drawerList;
    public ActionBarDrawerToggle drawerToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_downloaded_caller_four);
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(DownloadedCallerActivity_Four.this);
        activityHelper = new RemoteConfig(this);
        drawerButton = (ImageView) findViewById(R.id.imgDrawer);
        // init must run before the load chain, because it creates mediaPaths and callerPrefs,
        // which the tasks and the adapter rely on.
        init();
        setupLayout();
        // setDrawer assigns drawerLayout, which onBackPressed and selectItem read later.
        setDrawer();
        // Starts the chain. Each task's onPostExecute starts the next one, so the three reads
        // happen one after another, and only the last task touches the views.
        new VideoLoadTask().execute();
    }

    // Collects downloaded videos, then continues with the wallpapers
    public class VideoLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            // Points at Downloads/My_Video in shared external storage. listFiles returns null when
            // the folder is missing or cannot be listed, and that case takes the else branch.
            String directory =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + File.separator + "My_Video";
            File fileDirectory = new File(directory);
            File[] files = fileDirectory.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    // Each entry is added as an absolute path, with no filter on extension and no
                    // check that it is a regular file.
                    mediaPaths.add(files[i].getAbsolutePath());

                }
            } else {
                mediaPaths = new ArrayList<>();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // onPostExecute runs on the main thread; starting the next task here keeps the
            // wallpaper scan strictly after the video scan.
            new WallpaperLoadTask().execute();
        }
    }

    // Collects downloaded wallpapers, then continues with the custom callers
    public class WallpaperLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            // Same scan for Downloads/My_Wallpaper. A null listing adds nothing, and the chain
            // still moves on.
            String directory =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            + File.separator + "My_Wallpaper";
            File fileDirectory = new File(directory);
            File[] files = fileDirectory.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    mediaPaths.add(files[i].getAbsolutePath());
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Custom callers are read last, so their paths join the list after the downloaded
            // files and before the shuffle.
            new CustomCallerLoadTask().execute();

        }
    }

    /**
     * Reads the saved custom caller list from preferences. After all three sources are in, it
     * chooses between the empty message and the grid.
     */
    public class CustomCallerLoadTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... voids) {
            SharedPreferences customPrefs = getSharedPreferences("CUSTOM",
                    Context.MODE_PRIVATE);
            Gson helper = new Gson();
            // The empty-string default stands for nothing saved; in that case no JSON is parsed
            // and no paths are added.
            String json = customPrefs.getString("custom", "");
            if (!json.isEmpty()) {
                // Gson uses the TypeToken to rebuild the list with CallerItem elements, since a
                // plain class literal would lose the generic element type.
                ArrayList<CallerItem> callerItems =
                        helper.fromJson(json,
                                new TypeToken<ArrayList<CallerItem>>() {
                                }.getType());
                for (int i = 0; i < callerItems.size(); i++) {
                    // Items whose type equals "ADD" in any letter case are skipped, and every
                    // other item adds its path. For example, items typed "A", "add" and "B" add
                    // two paths.
                    if (!callerItems.get(i).getType().equalsIgnoreCase("ADD")) {
                        mediaPaths.add(callerItems.get(i).getPath());
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread once all three sources are collected, so the grid order
            // differs on every visit to this screen.
            Collections.shuffle(mediaPaths);
            Log.e("Size", mediaPaths.size() + "");
            // With no paths, the spinner and grid are hidden and the empty text is shown.
            // Otherwise only the spinner goes away and the grid keeps its visibility.
            if (mediaPaths.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                // The adapter receives mediaPaths itself, so it shows the shuffled order exactly.
                adapter = new DownloadAdapter(DownloadedCallerActivity_Four.this, mediaPaths);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    /**
     * Binds each path to a row with a thumbnail, a done marker for the current caller, and a
     * button that starts the set-caller flow.
     */
    public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.DownloadViewHolder> {
        public Context context;
        public ArrayList<String> items = new ArrayList<>();

        public DownloadAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public DownloadAdapter.DownloadViewHolder onCreateViewHolder(ViewGroup parent,
                                                                     int viewType) {
            // Passing false for attachToRoot lets RecyclerView attach the row itself, while the
            // parent's layout params still apply to the inflated view.
            return new DownloadViewHolder(LayoutInflater.from(context).inflate(R.layout.download_row_four, parent, false));
        }

        @Override
        public void onBindViewHolder(DownloadAdapter.DownloadViewHolder holder, final int position) {
            // The row whose path matches the saved caller path, ignoring case, shows the done
            // layout instead of the view layout; every other row shows the view layout.
            if (callerPrefs.getCallerPath().equalsIgnoreCase(items.get(position))) {
                holder.doneLayout.setVisibility(View.VISIBLE);
                holder.viewLayout.setVisibility(View.GONE);
            } else {
                holder.doneLayout.setVisibility(View.GONE);
                holder.viewLayout.setVisibility(View.VISIBLE);
            }
            // The branch is picked by the text after the last dot, compared case-sensitively.
            // "clip.mp4" lands here, while "clip.MP4" falls through to the final else branch.
            if (getFileExtension(items.get(position)).equals("mp4")) {
                // Every branch shows thumb and hides the VideoView, so each row displays the
                // result Glide loads into the image view.
                holder.thumb.setVisibility(View.VISIBLE);
                holder.video.setVisibility(View.GONE);

                // Unlike the other branches, this one does not show the loading bar before the
                // request starts. The bar appears only if the load fails, and it is hidden once a
                // resource arrives.
                Glide.with(context)
                        .load(items.get(position))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                             Target<Drawable> target,
                                             boolean isFirstResource) {
                                holder.loadingBar.setVisibility(View.VISIBLE);
                                // Returning false lets Glide carry on with its own failure
                                // handling on the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                             Target<Drawable> target,
                                             DataSource dataSource,
                                             boolean isFirstResource) {
                                holder.loadingBar.setVisibility(View.GONE);
                                // Returning false lets Glide put the drawable into thumb itself.
                                return false;
                            }
                        }).into(holder.thumb);

                // Rows other than the current caller get the themed button background and white
                // text; the current row keeps its layout defaults.
                if (!callerPrefs.getCallerPath().equalsIgnoreCase(items.get(position))) {
                    holder.watchContainer.setBackground(getResources().getDrawable(R.drawable.moretheme));
                    holder.watchText.setTextColor(getResources().getColor(R.color.white));
                }

            } else if (getFileExtension(items.get(position)).equals("webp")) {
                holder.thumb.setVisibility(View.VISIBLE);
                holder.video.setVisibility(View.GONE);
                // The bar stays visible from here until onResourceReady hides it, and it remains
                // visible if the load fails.
                holder.loadingBar.setVisibility(View.VISIBLE);
                if (!callerPrefs.getCallerPath().equalsIgnoreCase(items.get(position))) {
                    holder.watchContainer.setBackground(getResources().getDrawable(R.drawable.moretheme));
                    holder.watchText.setTextColor(getResources().getColor(R.color.white));
                }
                Glide.with(context)
                        .load(items.get(position))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                             Target<Drawable> target,
                                             boolean isFirstResource) {
                                holder.loadingBar.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                             Target<Drawable> target,
                                             DataSource dataSource,
                                             boolean isFirstResource) {
                                holder.loadingBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(holder.thumb);
            } else if (getFileExtension(items.get(position)).equals("jpeg")) {
                holder.thumb.setVisibility(View.VISIBLE);
                holder.video.setVisibility(View.GONE);
                holder.loadingBar.setVisibility(View.VISIBLE);
                if (!callerPrefs.getCallerPath().equalsIgnoreCase(items.get(position))) {
                    holder.watchContainer.setBackground(getResources().getDrawable(R.drawable.moretheme));
                    holder.watchText.setTextColor(getResources().getColor(R.color.white));
                }
                Glide.with(context)
                        .load(items.get(position))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                             Target<Drawable> target,
                                             boolean isFirstResource) {
                                holder.loadingBar.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                             Target<Drawable> target,
                                             DataSource dataSource,
                                             boolean isFirstResource) {
                                holder.loadingBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(holder.thumb);
            } else {
                // Any other extension, or a path with no dot, ends here and is handled the same
                // way as the image branches.
                holder.thumb.setVisibility(View.VISIBLE);
                holder.video.setVisibility(View.GONE);
                holder.loadingBar.setVisibility(View.VISIBLE);
                if (!callerPrefs.getCallerPath().equalsIgnoreCase(items.get(position))) {
                    holder.watchContainer.setBackground(getResources().getDrawable(R.drawable.moretheme));
                    holder.watchText.setTextColor(getResources().getColor(R.color.white));
                }
                Glide.with(context)
                        .load(items.get(position))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model,
                                             Target<Drawable> target,
                                             boolean isFirstResource) {
                                holder.loadingBar.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model,
                                             Target<Drawable> target,
                                             DataSource dataSource,
                                             boolean isFirstResource) {
                                holder.loadingBar.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(holder.thumb);
            }


            // position is captured at bind time. Because each position has its own view type, a
            // holder is only reused for that same position, so the captured index matches the row.
            holder.watchContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // selectedPath is written before the dialer check, because the save may only
                    // happen later in onActivityResult.
                    selectedPath = items.get(position);
                    openDefaultAppDialog(DownloadedCallerActivity_Four.this);
                }
            });

        }


        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Giving each position its own view type means RecyclerView never reuses a row holder
            // for a different position, so no holders are shared between rows.
            return position;
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the index, so it changes whenever the list order changes.
            return position;
        }

        /**
         * Holds the row views, looked up once per inflated row. video is looked up, but every bind
         * hides it.
         */
        public class DownloadViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumb;
            public VideoView video;
            public ConstraintLayout watchContainer;
            public TextView watchText;
            public ProgressBar loadingBar;
            public RelativeLayout doneLayout;
            public LinearLayout viewLayout;

            public DownloadViewHolder(View itemView) {
                super(itemView);
                thumb = itemView.findViewById(R.id.imgThumb);
                video = itemView.findViewById(R.id.vidView);
                watchContainer = itemView.findViewById(R.id.cnsWatch);
                watchText = itemView.findViewById(R.id.txtWatch);
                loadingBar = itemView.findViewById(R.id.progress);
                doneLayout = itemView.findViewById(R.id.rlDone);
                viewLayout = itemView.findViewById(R.id.llView);
            }
        }
    }

    /**
     * Asks for the default dialer role before saving the chosen caller. On API 29 and above the
     * role request is always launched, with result code 320. Below that, the path is saved at once
     * if this app is already the default dialer; otherwise the change-dialer screen is shown with
     * result code 197. Any exception, or the missing getDefaultDialerPackage below API 23, is
     * swallowed, so on failure nothing is saved and no message appears.
     */
    public void openDefaultAppDialog(Context context) {
        try {
            if (android.os.Build.VERSION.SDK_INT < 23) {
                TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                    Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                            .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                    getPackageName());
                    startActivityForResult(intent, 197);

                } else {
                    if (callerPrefs.isCallerFlagSet()) {
                        callerPrefs.setCallerFlag(false);
                    }
                    callerPrefs.setCallerPath(selectedPath);
                    // notifyDataSetChanged rebinds every row, so the done marker moves to the
                    // newly saved path.
                    adapter.notifyDataSetChanged();
                    Toast.makeText(DownloadedCallerActivity_Four.this, "Successfull Set Caller"
                            , Toast.LENGTH_SHORT).show();

                }

            } else {
                if (android.os.Build.VERSION.SDK_INT >= 29) {
                    // The role service and the start call go through the passed context, and the
                    // cast requires it to be an Activity. The row click meets this by passing this
                    // activity.
                    RoleManager roleManager = (RoleManager) context.getSystemService(ROLE_SERVICE);
                    Intent intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                    ((Activity) context).startActivityForResult(intent, 320);
                } else {
                    TelecomManager telecomManager = (TelecomManager) getSystemService(Context.TELECOM_SERVICE);
                    // For API 23 to 28, the current default dialer's package is compared with this
                    // app's package to decide between prompting and saving at once.
                    if (!getPackageName().equals(telecomManager.getDefaultDialerPackage())) {
                        Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                                .putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                                        getPackageName());
                        startActivityForResult(intent, 197);

                    } else {
                        if (callerPrefs.isCallerFlagSet()) {
                            callerPrefs.setCallerFlag(false);
                        }
                        callerPrefs.setCallerPath(selectedPath);
                        adapter.notifyDataSetChanged();
                        Toast.makeText(DownloadedCallerActivity_Four.this, "Successfull Set Caller"
                                , Toast.LENGTH_SHORT).show();

                    }
                }
            }
        } catch (Exception | NoSuchMethodError e) {

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The path is saved only if the role is held after the role prompt, or the change-dialer
        // screen returns RESULT_OK. If the user declines, the previous caller path stays.
        if (requestCode == 320 && android.os.Build.VERSION.SDK_INT >= 29) {
            RoleManager roleManager = (RoleManager)
                    getSystemService(ROLE_SERVICE);
            // The role state is checked here instead of resultCode, so the path is saved whenever
            // the role is held once the prompt returns, whatever code the prompt reported.
            if (roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                if (callerPrefs.isCallerFlagSet()) {
                    callerPrefs.setCallerFlag(false);
                }
                callerPrefs.setCallerPath(selectedPath);
                adapter.notifyDataSetChanged();
                Toast.makeText(DownloadedCallerActivity_Four.this, "Successfull Set Caller"
                        , Toast.LENGTH_SHORT).show();

            }
        }
        // For the change-dialer screen, the result code alone decides the save; the current
        // default dialer is not queried again here.
        if (requestCode == 197 && resultCode == RESULT_OK) {
            if (callerPrefs.isCallerFlagSet()) {
                callerPrefs.setCallerFlag(false);
            }
            if (callerPrefs.isCallerFlagSet()) {
                callerPrefs.setCallerFlag(false);
            }
            callerPrefs.setCallerPath(selectedPath);
            adapter.notifyDataSetChanged();
            Toast.makeText(DownloadedCallerActivity_Four.this, "Successfull Set Caller"
                    , Toast.LENGTH_SHORT).show();

        }
    }

    public String getFileExtension(String path) {
        // Returns the text after the last dot; for "/x/My_Video/a.b.mp4" that is "mp4". With no
        // dot, lastIndexOf gives -1, the start becomes 0, and the whole path comes back.
        return path.substring(path.lastIndexOf(".") + 1, path.length());
    }

    public void init() {
        drawerButton = (ImageView) findViewById(R.id.imgDrawer);
        activityHelper = new RemoteConfig(this);
        callerPrefs = new AppSettings2(this);
        recyclerView = findViewById(R.id.differentCallerRecyclerview);
        progressBar = findViewById(R.id.progressBar);
        emptyText = findViewById(R.id.txtNodta);
        // Two columns per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Must exist before VideoLoadTask runs, because the tasks only append to it.
        mediaPaths = new ArrayList<>();

    }

    @Override
    public void onBackPressed() {
        // An open drawer is closed first. super.onBackPressed is not called on either branch, so
        // leaving the screen is left to the interstitial helper.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(DownloadedCallerActivity_Four.this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    public final void setupLayout() {



    }


    //SET DRAWER
    public final void setDrawer() {

        title = drawerTitle = getTitle();
        drawerItems = getResources().getStringArray(R.array.navigation_drawer_items_array);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (ListView) findViewById(R.id.left_drawer);
        setupToolbar();
        // Seven entries with fixed labels. Index 0 uses icon id 0 and has no action in selectItem,
        // so tapping it does nothing.
        DrawerItem[] drawer = new DrawerItem[7];

        drawer[0] = new DrawerItem(0, "Caller Info");

        drawer[1] = new DrawerItem(R.drawable.personallogo, "Personalize Caller Screen");
        drawer[2] = new DrawerItem(R.drawable.colorfullogo, "Location Info");
        drawer[3] = new DrawerItem(R.drawable.numloclogo, "Number Locator");
        drawer[4] = new DrawerItem(R.drawable.drawer_share, "Share App");
        drawer[5] = new DrawerItem(R.drawable.drawer_rate, "Rate App");
        drawer[6] = new DrawerItem(R.drawable.ic_privacy_policy, "Privacy Policy");


        DrawerAdapter adapter = new DrawerAdapter(this, R.layout.list_view_item_row_four, drawer);
        drawerList.setAdapter(adapter);
        // Set the list's click listener
        drawerList.setOnItemClickListener(new DrawerItemClickListener());
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(drawerToggle);

        // The image button toggles the start-edge drawer, reading the layout through
        // getDrawerLayout each time it is tapped.
        drawerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getDrawerLayout(DownloadedCallerActivity_Four.this).isDrawerOpen(GravityCompat.START)) {
                    getDrawerLayout(DownloadedCallerActivity_Four.this).closeDrawer(GravityCompat.START);
                } else {
                    getDrawerLayout(DownloadedCallerActivity_Four.this).openDrawer(GravityCompat.START);
                }
            }
        });


        setupDrawerToggle();
    }

    public static DrawerLayout getDrawerLayout(DownloadedCallerActivity_Four act) {
        return act.drawerLayout;
    }

    public void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name1, R.string.app_name1);
        // With the indicator turned off, the toolbar icon does not drive the drawer; drawerButton
        // opens and closes it instead.
        drawerToggle.setDrawerIndicatorEnabled(false);
    }

    public void setupToolbar() {

    }

    /**
     * Static bridge that DrawerItemClickListener uses to run selectItem on a given activity.
     */
    public static void dispatchSelectItem(DownloadedCallerActivity_Four act, int position) {
        act.selectItem(position);
    }

    /**
     * Fills a fresh metrics object from the default display on each call. showPrivacy uses it to
     * size the dialog in pixels.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Shows the privacy page in a WebView inside a dialog, with a close button and a spinner that
     * clears once the page has loaded.
     */
    public void showPrivacy() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.act_privacy_four);
        dialog.findViewById(R.id.txtClose).setOnClickListener(view -> dialog.dismiss());
        // webView and webProgress are overwritten on each call, and PrivacyWebViewClient reads
        // webProgress from the field, so it always acts on the newest dialog's spinner.
        webView = dialog.findViewById(R.id.webView);
        webProgress = dialog.findViewById(R.id.progressBar);
        webView.setWebViewClient(new PrivacyWebViewClient());
        webView.loadUrl("http://privacy-site.example/privacypolicy.html");
        // Sizes go into the window attributes before show. On a 2000 by 1080 pixel display, the
        // dialog asks for 1600 pixels of height and 972 of width.
        dialog.getWindow().getAttributes().height = (int) (getDeviceMetrics(this).heightPixels * 0.80);
        dialog.getWindow().getAttributes().width = (int) (getDeviceMetrics(this).widthPixels * 0.90);
        dialog.show();
    }

    /**
     * Shared with PrivacyWebViewClient and null until showPrivacy first runs.
     */
    public WebView webView;
    public ProgressBar webProgress;

    public class PrivacyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The spinner is hidden after the first page finishes and is not shown again for later
            // pages.
            webProgress.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links tapped in the page load in the same WebView; returning true tells the WebView
            // the app has handled the URL.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Maps a drawer row index to an action. Only rows 1 to 6 close the drawer afterwards; row 0
     * and any other index return early and leave it open.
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
                Intent numloc = new Intent(this, NewNumLocator_Activity_Four.class);
                // With NEW_TASK and CLEAR_TOP, an existing instance of that activity in the task
                // has the activities above it cleared.
                numloc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(numloc);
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

    public class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // The list position is passed unchanged, so it lines up with the indexes of the
            // DrawerItem array built in setDrawer.
            dispatchSelectItem(DownloadedCallerActivity_Four.this, pos);
        }

    }

    public final void PersonaLized() {
        startActivity(new Intent(this, HomeBannerActivity_Four.class));
    }

    public final void LocationInfo() {
        Intent location = new Intent(this, DashboardActivity_Four.class);
        startActivity(location);
    }

    public final void RateApp() {
        // The market scheme opens the app's store listing. If no installed app handles it,
        // ActivityNotFoundException leads to a toast instead of a crash.
        Uri uri = Uri.parse("market://details?id=com.example.mobilenumberlocator");
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "unable to find app", Toast.LENGTH_LONG).show();
        }

    }

    public final void ShareApp() {
        // Shares a plain-text store link through a chooser, using the app name as the subject.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.mobilenumberlocator");
        startActivity(Intent.createChooser(share, "choose one"));

    }


}
