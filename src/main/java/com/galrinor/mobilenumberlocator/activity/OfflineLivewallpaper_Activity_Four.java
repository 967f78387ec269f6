/*
 * Shows the entries of the My_Video folder under the public downloads directory as a two-column
 * grid and opens the preview screen for the tapped video. The dashboard preview reads its
 * video<pos>.mp4 files from this same folder. initViews shows an interstitial, sets up the views
 * in init, then runs LoadVideosTask. The task resets the list on the main thread, fills it from
 * the folder on a background thread, then either shows the empty message or passes the list to
 * VideoAdapter. Glide loads each thumbnail directly from its file path, and back presses go to the
 * interstitial back handler instead of the default behaviour.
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
import unnamed.RemoteConfig;
import com.bumptech.glide.Glide;
import unnamed.BaseActivity;

public class OfflineLivewallpaper_Activity_Four extends BaseActivity {
    public VideoAdapter videoAdapter;
    public RemoteConfig adHelper;
    public AppSettings2 settings;
    public RecyclerView recyclerView;
    public ArrayList<CallerItem> items = new ArrayList<>();
    public ProgressBar progressBar;
    /**
     * Reset by init and by the task before each load; VideoAdapter holds the same list object the
     * task filled.
     */
    public ArrayList<String> filePaths = new ArrayList<>();
    public TextView emptyText;
    public ImageView backButton;

    @Override
    public void initViews(Bundle savedInstanceState) {
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        init();
        // The task has to start after init, since its onPostExecute touches the views that init
        // finds.
        LoadVideosTask task = new LoadVideosTask();
        task.execute();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_offlinelivewallpaper_four;
    }

    public final void init() {
        adHelper = new RemoteConfig(this);
        settings = new AppSettings2(this);
        recyclerView = (RecyclerView) findViewById(R.id.differentCallerRecyclerview);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        emptyText = findViewById(R.id.txtNodta);
        filePaths = new ArrayList<>();
        // Two videos per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        backButton = findViewById(R.id.back);
        // The toolbar back button goes through onBackPressed below, so it shows the same back
        // interstitial.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    public class LoadVideosTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A fresh list per run keeps a repeated load from adding the same paths twice.
            filePaths = new ArrayList<>();
        }

        @Override
        public Void doInBackground(Void... voids) {
            String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "My_Video";

            File directory = new File(filePath);
            // A missing or non-directory folder makes listFiles return null, which ends in an
            // empty list and the empty message. Listed entries are unordered and may include
            // subfolders.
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
            // No entries: the spinner and grid are hidden and the empty text is shown.
            if (filePaths.size() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            } else {

                progressBar.setVisibility(View.GONE);

                videoAdapter = new VideoAdapter(OfflineLivewallpaper_Activity_Four.this, filePaths);
                // The ids are plain positions from getItemId and stay stable only while the list
                // is left unchanged.
                videoAdapter.setHasStableIds(true);
                recyclerView.setAdapter(videoAdapter);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Without a super call, this ad call alone controls what happens on back.
        IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
    }

    public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
        public Context context;
        public ArrayList<String> paths = new ArrayList<>();

        public VideoAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            this.paths = paths;

        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // One view type per position means a holder is only ever bound to its own row.
            return position;
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            Glide.with(context).load(paths.get(position)).into(holder.thumbnail);
            // Together with the per-position view type, this keeps each bound holder out of the
            // reuse pool.
            holder.setIsRecyclable(false);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview is told "type" is "VideoUrl" and gets the file's absolute path
                    // as "name"; CLEAR_TOP drops activities stacked above an existing preview in
                    // the task.
                    Intent mIntent = new Intent(context, OfflinePreviewActivity_Four.class);
                    mIntent.putExtra("type", "VideoUrl");
                    mIntent.putExtra("name", paths.get(position));
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mIntent);
                }
            });
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.dialercaller_four, parent, false));
        }

        public class VideoViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail, downloadButton;
            public ConstraintLayout downloadLayout, progressLayout;
            public CircularProgressIndicator progressIndicator;

            public VideoViewHolder(View itemView) {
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
