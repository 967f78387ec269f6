/*
 * Lists the entries of the My_Wallpaper folder under the public downloads directory as a
 * two-column thumbnail grid and opens a preview screen for the tapped one. initViews shows an
 * interstitial, binds the views through init, then runs LoadImagesTask. The task resets filePaths,
 * fills it from the folder on a background thread, and back on the main thread either shows the
 * empty text or hands that same list to ImageAdapter. Back navigation, from the toolbar button or
 * the system, goes through the interstitial back handler instead of the default.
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
import unnamed.CallerItem;
import unnamed.BaseActivity;
import unnamed.RemoteConfig;
import com.bumptech.glide.Glide;

public class OfflineAbstract_Activity_Four extends BaseActivity {

    public ImageAdapter imageAdapter;
    public RemoteConfig adHelper;
    public AppSettings2 settings;
    public RecyclerView recyclerView;
    public ArrayList<CallerItem> items = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Replaced by init and again by the task before loading; the adapter keeps whichever list is
     * current when it is built.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    public TextView emptyText;
    public ImageView backButton;

    @Override
    public void initViews(Bundle savedInstanceState) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        // init must run before the task, because the task's onPostExecute updates the views that
        // init looks up.
        init();
        LoadImagesTask task = new LoadImagesTask();
        task.execute();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_offlineabstract_four;
    }

    public final void init() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adHelper = new RemoteConfig(this);
        settings = new AppSettings2(this);
        recyclerView = (RecyclerView) findViewById(R.id.differentCallerRecyclerview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emptyText = findViewById(R.id.txtNodta);
        filePaths = new ArrayList<>();
        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving the screen depends on this ad call.
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }

    public class LoadImagesTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Each load starts from a fresh list, so running the task again doesn't append
            // duplicates.
            filePaths = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... voids) {
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Wallpaper";

            File directory = new File(filePath);
            // listFiles returns null when the folder is missing or isn't a directory, which leaves
            // an empty list and so shows the empty text. Otherwise entries come in no guaranteed
            // order and include subfolders as well as files.
            File[] files = directory.listFiles();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    filePaths.add(files[i].getAbsolutePath());
                }
            } else {
                filePaths = new ArrayList<>();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Log.e("Size555", "" + filePaths.size());
            // With zero entries the spinner and grid are hidden and only the empty message shows.
            if (filePaths.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {

                progressBar.setVisibility(View.GONE);

                imageAdapter = new ImageAdapter(OfflineAbstract_Activity_Four.this, filePaths);
                // The stable ids are the positions from getItemId, which holds while the list
                // stays unchanged after the adapter is set.
                imageAdapter.setHasStableIds(true);
                recyclerView.setAdapter(imageAdapter);
            }
        }
    }

    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public Context context;
        public ArrayList<String> paths = new ArrayList<>();

        public ImageAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            this.paths = paths;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Using the position as the view type gives each row its own type, so a pooled holder
            // is never rebound to another row.
            return position;
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            Glide.with(context).load(paths.get(position)).into(holder.thumbnail);
            // A non-recyclable holder is not returned to the pool after it scrolls away.
            holder.setIsRecyclable(false);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview gets "type" set to "ImageUrl" and the tapped file's absolute
                    // path as "name"; CLEAR_TOP removes any activities above an existing preview
                    // instance in the task.
                    Intent mIntent = new Intent(context, OfflinePreviewActivity_Four.class);
                    mIntent.putExtra("type", "ImageUrl");
                    mIntent.putExtra("name", paths.get(position));
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mIntent);

                }
            });
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.dialercaller_four, parent, false));
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail, downloadButton;
            public ConstraintLayout downloadLayout, progressLayout;
            public CircularProgressIndicator progressIndicator;

            public ImageViewHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.ddd);
                progressIndicator = itemView.findViewById(R.id.circularProgress);
                progressLayout = itemView.findViewById(R.id.progressllayout);
                downloadLayout = itemView.findViewById(R.id.downloadlayout);
                downloadButton = itemView.findViewById(R.id.downloadbtn);
            }
        }
    }
}
