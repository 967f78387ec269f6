/*
 * Shows a two-column grid of the .webp images found in the public Downloads/My_Wallpaper folder
 * and opens a preview screen when one is tapped. initViews makes an interstitial ad call, binds
 * the views in init, then starts LoadWallpapersTask. That task resets filePaths and scans the
 * folder off the main thread. Back on the main thread it either shows the empty-state text or
 * hands the list to a WallpaperAdapter. The adapter loads each path into its thumbnail with Glide
 * and sends the tapped path to OfflinePreviewActivity_Four in the "name" extra.
 */
package com.galrinor.mobilenumberlocator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.Four_CallerScreen.OfflinePreviewActivity_Four;
import com.galrinor.mobilenumberlocator.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppSettings2;
import unnamed.BaseActivity;
import unnamed.CallerItem;
import com.bumptech.glide.Glide;
import unnamed.RemoteConfig;

public class OfflineTheme_Activity_Four extends BaseActivity {

    public RecyclerView recyclerView;
    public OfflineTheme_Activity_Four.WallpaperAdapter adapter;
    public RemoteConfig cacheHelper;
    public AppSettings2 itemHelper;
    public ImageView back;
    public ArrayList<CallerItem> items = new ArrayList<>();

    public TextView emptyText;

    public ProgressBar progressBar;
    /**
     * Absolute paths of the .webp files the task found. The list is replaced in init, again in
     * onPreExecute, and when the folder cannot be listed, so the adapter gets whichever list is
     * current when onPostExecute runs.
     */
    public ArrayList<String> filePaths = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.act_offlineabstract_four;
    }


    @Override
    public void initViews(Bundle savedInstanceState) {

        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(OfflineTheme_Activity_Four.this);
        // init must run before the task starts, because onPostExecute writes to the views it looks
        // up.
        init();

        (new OfflineTheme_Activity_Four.LoadWallpapersTask()).execute(new Void[0]);

    }
    public final void init() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onBackPressed();
            }
        });
        this.cacheHelper = new RemoteConfig(this);
        this.itemHelper = new AppSettings2(this);
        recyclerView= findViewById(R.id.differentCallerRecyclerview);
        progressBar = findViewById(R.id.progressBar);
        emptyText = findViewById(R.id.txtNodta);
        filePaths = new ArrayList<>();
        // Two columns; each cell is inflated from dialercaller_four by the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

    }


    public class LoadWallpapersTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            filePaths = new ArrayList<>();


        }

        @Override
        public Void doInBackground(Void... voids) {


            // Builds <public Downloads>/My_Wallpaper. listFiles returns null when that path is
            // missing or is not a readable directory, and the else branch turns that case into an
            // empty list.
            String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    + File.separator + "My_Wallpaper";
            File directory = new File(dirPath);
            File[] files = directory.listFiles();
            if (files != null) {
                int size = files.length;
                for (int i = 0; i <size; i++) {
                    // Only the suffix of the absolute path is checked, and the check is
                    // case-sensitive, so a file named x.WEBP is skipped; subfolders are not
                    // entered.
                    if (files[i].getAbsolutePath().endsWith(".webp")) {
                        filePaths.add(files[i].getAbsolutePath());
                    }
                }
            }
            else {
                filePaths = new ArrayList<>();
            }
            return null;


        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Log.e("Size555",filePaths.size()+"");

            // On an empty result the spinner and grid are hidden and the no-data text is shown.
            // The non-empty branch leaves recyclerView at the visibility its layout gives it.
            if(filePaths.size() == 0){
                emptyText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);

            }

            else{

                progressBar.setVisibility(View.GONE);
                adapter = new WallpaperAdapter(OfflineTheme_Activity_Four.this, filePaths);

                // The stable ids are the positions (see getItemId). RecyclerView requires
                // setHasStableIds before the adapter has observers, which is why it comes before
                // setAdapter.
                adapter.setHasStableIds(true);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public class WallpaperAdapter extends RecyclerView.Adapter<OfflineTheme_Activity_Four.WallpaperAdapter.WallpaperViewHolder> {

        public Context context;
        public ArrayList<String> paths = new ArrayList<>();

        public WallpaperAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            this.paths = paths;
        }

        @Override
        public int getItemCount() {
            return this.paths.size();
        }

        @Override
        public long getItemId(int position) {
            // The position is the id; the adapter never changes its list itself.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so a holder created for
            // one row is not handed to another.
            return position;
        }

        @Override
        public void onBindViewHolder(WallpaperViewHolder holder, int position) {

            Glide.with(context).load(paths.get(position)).into(holder.thumbnail);

            // Marks the holder as not recyclable, so RecyclerView keeps it instead of rebinding it
            // to another position.
            holder.setIsRecyclable(false);

            // The listener captures position at bind time, so a tap passes the local file path of
            // that row in "name", with "ImageUrl" as the type value.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {

                    Intent intent = new Intent(context, OfflinePreviewActivity_Four.class);
                    intent.putExtra("type", "ImageUrl");
                    intent.putExtra("name", paths.get(position));
                    // If a preview activity is already in the task stack, the activities above it
                    // are cleared and that instance is brought forward.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);


                }
            });
        }

        @Override
        public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new WallpaperViewHolder(LayoutInflater.from(context).inflate(R.layout.dialercaller_four, parent, false));
        }


        /**
         * Caches the cell's views once per holder so binding does not repeat findViewById;
         * onBindViewHolder reads thumbnail.
         */
        public class WallpaperViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumbnail, downloadButton;
            public ConstraintLayout progressLayout, downloadLayout;
            public CircularProgressIndicator progressIndicator;


            public WallpaperViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.ddd);
                progressIndicator = itemView.findViewById(R.id.circularProgress);
                progressLayout = itemView.findViewById(R.id.progressllayout);
                downloadLayout = itemView.findViewById(R.id.downloadlayout);
                downloadButton = itemView.findViewById(R.id.downloadbtn);

            }
        }
    }

    /**
     * super is not called, so the default back handling does not finish the activity here; the
     * back arrow in the toolbar also goes through this method.
     */
    @Override
    public void onBackPressed() {

        IntertitialAdsEvent.ShowInterstitialAdsOnBack(OfflineTheme_Activity_Four.this);

    }

}
