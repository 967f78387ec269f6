/*
 * Builds a caller-screen gallery screen: it shows ads, fills three horizontal carousels from a
 * JSON response posted to a remote base URL, and keeps a fourth carousel of the user's own photos
 * stored as a Gson JSON list in SharedPreferences. onCreate finds views, sets listeners, attaches
 * empty adapters and builds the drawer before it sends the network request, whose handler later
 * swaps in filled adapters. Photos come from the camera or gallery through onActivityResult, which
 * appends to the stored list, saves it, reverses it so the newest shows first and rebuilds the
 * adapter. A navigation drawer maps numbered rows to other screens, sharing, rating and a privacy
 * WebView dialog.
 */
package com.galrinor.mobilenumberlocator.Four_CallerScreen;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sdk.ads.ads.AllNativeAds;
import com.sdk.ads.ads.IntertitialAdsEvent;
import com.galrinor.mobilenumberlocator.R;
import com.galrinor.mobilenumberlocator.Four_Livelocation.DashboardActivity_Four;
import com.galrinor.mobilenumberlocator.activity.NewNumLocator_Activity_Four;
import com.galrinor.mobilenumberlocator.activity.OnlineAbstract_Activity_Four;
import com.galrinor.mobilenumberlocator.activity.OnlineLiveWallpaper_Activity_Four;
import com.galrinor.mobilenumberlocator.activity.OnlineTheme_Activity_Four;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings2;
import unnamed.BaseActivity;
import unnamed.CallerItem;
import unnamed.DrawerAdapter;
import unnamed.DrawerItem;
import unnamed.LiveThemeAdapter;
import unnamed.PreferenceStore2;
import unnamed.RemoteConfig;
import unnamed.SelectedImages;
import unnamed.ThemeAdapter;
import unnamed.ThemeSettings;
import unnamed.WallpaperAdapter;

/**
 * Implements View.OnClickListener so the five header views share one onClick switch. The four
 * CallerItem lists are public fields handed to the carousel adapters.
 */
public class NewDiffernetCallerActivity_Four extends BaseActivity implements View.OnClickListener {
    public String[] DrawerItemArray;
    public ImageView imgDrawer;
    public DrawerLayout mDrawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public ListView mDrawerList;
    public CharSequence mDrawerTitle, mTitle;
    public ImageView imggDownload;
    public RelativeLayout liveMore, wallPaperMore, callerMore, customMore;
    public RecyclerView rvLiveTheme, rvTheme, rvWallpaper, rvCustom;
    /**
     * Starts empty; filled only by the response handler in loadVideoFromServer, which appends and
     * shuffles.
     */
    public ArrayList<CallerItem> liveThemes = new ArrayList<>();
    public ArrayList<CallerItem> themes = new ArrayList<>();
    public ArrayList<CallerItem> wallpapers = new ArrayList<>();
    /**
     * Replaced wholesale by getCustomImages, and held in reversed order (newest first, the ADD
     * placeholder last) while shown.
     */
    public ArrayList<CallerItem> customImagess = new ArrayList<>();
    public LiveThemeAdapter liveAdapter;
    public ThemeAdapter themeAdapter;
    public WallpaperAdapter wallAdapter;
    /**
     * Rebuilt with a new instance each time a photo is added, instead of being notified of the
     * change.
     */
    public CallerImageAdapter customAdapter;
    public AppSettings2 appSettings;
    public PreferenceStore2 preferenceStore;
    public WebView mWebView;
    public ProgressBar progressBar;
    /**
     * Holds the path-style Uri of the temp background that the last accepted gallery pick wrote.
     */
    public Uri uri;
    public RemoteConfig remoteConfig;

    /**
     * Fills a DisplayMetrics from the default display of the window service; showPrivacy uses its
     * pixel size to size the dialog.
     */
    public static DisplayMetrics getDeviceMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    @Override
    public void onClick(View v) {
        Intent in;
        // callerMore opens the abstract screen. wallPaperMore opens the theme screen.
        switch (v.getId()) {
            // liveMore opens the live wallpaper list. Clicks from any id not listed here fall
            // through the switch and do nothing.
            case R.id.liveMore:
                in = new Intent(NewDiffernetCallerActivity_Four.this, OnlineLiveWallpaper_Activity_Four.class);
                startActivity(in);
                break;
            case R.id.wallPaperMore:
                in = new Intent(NewDiffernetCallerActivity_Four.this, OnlineTheme_Activity_Four.class);
                startActivity(in);
                break;

            case R.id.callerMore:
                in = new Intent(NewDiffernetCallerActivity_Four.this, OnlineAbstract_Activity_Four.class);
                startActivity(in);
                break;
            // imggDownload and customMore both open the same downloaded-items screen.
            case R.id.imggDownload:
                in = new Intent(NewDiffernetCallerActivity_Four.this, DownloadedCallerActivity_Four.class);
                startActivity(in);
                break;
            case R.id.customMore:
                startActivity(new Intent(NewDiffernetCallerActivity_Four.this, DownloadedCallerActivity_Four.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_newdiffcallerfour);
        // The ad SDK helpers receive this activity and the adsContainer group from the layout just
        // inflated, so setContentView must come first.
        IntertitialAdsEvent.ShowInterstitialAdsOnCreate(this);
        ViewGroup viewGroup = findViewById(R.id.adsContainer);
        AllNativeAds.NativeBanner(NewDiffernetCallerActivity_Four.this, viewGroup);

        // RemoteConfig must exist before loadVideoFromServer, which reads its base URL.
        remoteConfig = new RemoteConfig(this);
        appSettings = new AppSettings2(this);
        preferenceStore = new PreferenceStore2(this);
        // init must run before the calls below, since each of them dereferences views that init
        // looks up; setDrawer, for example, sets a listener on imgDrawer.
        init();
        setClickListeners();
        setupRecyclerViews();
        setDrawer();
        // Needs customMore and rvCustom from init; it reads the stored photo list and seeds it on
        // first run.
        setupCustomList();
        // Runs last: its callback replaces the adapters that setupRecyclerViews attached, and it
        // may arrive at any later time on the main thread.
        loadVideoFromServer();

    }

    public void init() {
        imgDrawer = findViewById(R.id.imgDrawer);
        imggDownload = findViewById(R.id.imggDownload);
        liveMore = findViewById(R.id.liveMore);
        wallPaperMore = findViewById(R.id.wallPaperMore);
        callerMore = findViewById(R.id.callerMore);
        customMore = findViewById(R.id.customMore);
        rvLiveTheme = findViewById(R.id.rvLiveTheme);
        rvTheme = findViewById(R.id.rvTheme);
        rvWallpaper = findViewById(R.id.rvWallpaper);
        rvCustom = findViewById(R.id.rvCustom);
    }

    public final void setClickListeners() {
        imggDownload.setOnClickListener(this);
        liveMore.setOnClickListener(this);
        wallPaperMore.setOnClickListener(this);
        callerMore.setOnClickListener(this);
        customMore.setOnClickListener(this);
    }

    /**
     * Each RecyclerView gets its own LinearLayoutManager because a layout manager can be attached
     * to only one RecyclerView at a time. The adapters wrap lists that are still empty, so the
     * carousels show nothing until the server response arrives.
     */
    public final void setupRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(NewDiffernetCallerActivity_Four.this, LinearLayoutManager.HORIZONTAL,
                false);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(NewDiffernetCallerActivity_Four.this, LinearLayoutManager.HORIZONTAL,
                false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(NewDiffernetCallerActivity_Four.this, LinearLayoutManager.HORIZONTAL,
                false);

        liveAdapter = new LiveThemeAdapter(this, liveThemes);
        themeAdapter = new ThemeAdapter(this, themes);
        wallAdapter = new WallpaperAdapter(this, wallpapers);

        rvLiveTheme.setLayoutManager(layoutManager);
        rvLiveTheme.setAdapter(liveAdapter);
        rvTheme.setLayoutManager(layoutManager1);
        rvTheme.setAdapter(themeAdapter);
        rvWallpaper.setLayoutManager(layoutManager2);
        rvWallpaper.setAdapter(wallAdapter);
    }

    /**
     * On first run nothing is stored, so a single placeholder named "ADD" is saved and later drawn
     * by the adapter as the add-photo card. Otherwise the stored list is reversed so the latest
     * appended photo comes first: stored [ADD, A, B] is shown as [B, A, ADD], which moves the ADD
     * card to the end. In the first-run branch customMore keeps whatever visibility the layout
     * gave it.
     */
    public final void setupCustomList() {
        LinearLayoutManager layoutManager;
        customImagess = getCustomImages();
        if (customImagess.size() == 0) {
            CallerItem newBean = new CallerItem();
            newBean.setName("ADD");
            customImagess.add(newBean);
            saveCustomImages(customImagess);

            customAdapter = new CallerImageAdapter(NewDiffernetCallerActivity_Four.this, customImagess);
            layoutManager = new LinearLayoutManager(NewDiffernetCallerActivity_Four.this, LinearLayoutManager.HORIZONTAL, false);
        } else {
            Collections.reverse(customImagess);
            // The size includes the ADD placeholder, so ADD plus nine photos is 10 and already
            // shows customMore.
            if (customImagess.size() >= 10) {
                customMore.setVisibility(View.VISIBLE);
            } else {
                customMore.setVisibility(View.GONE);
            }
            customAdapter = new CallerImageAdapter(NewDiffernetCallerActivity_Four.this, customImagess);
            layoutManager = new LinearLayoutManager(NewDiffernetCallerActivity_Four.this, LinearLayoutManager.HORIZONTAL, false);
        }
        rvCustom.setLayoutManager(layoutManager);
        rvCustom.setAdapter(customAdapter);
    }

    public ArrayList<CallerItem> getCustomImages() {
        // An empty or absent "custom" value gives a new empty list rather than parsing.
        SharedPreferences mPrefs = getSharedPreferences("CUSTOM", MODE_PRIVATE);
        Gson helper = new Gson();
        String custom = mPrefs.getString("custom", "");
        if (custom.isEmpty()) {
            return new ArrayList<>();
        }
        return helper.fromJson(custom, new TypeToken<ArrayList<CallerItem>>() {
        }.getType());
    }

    /**
     * Serialises the whole list to JSON under "custom" in the private "CUSTOM" file, replacing the
     * previous value. commit writes before returning, so a getCustomImages call right after reads
     * the new list.
     */
    public void saveCustomImages(ArrayList<CallerItem> wallPaperList) {
        SharedPreferences mPrefs = getSharedPreferences("CUSTOM", MODE_PRIVATE);
        Gson helper = new Gson();
        String jsonPro = helper.toJson(wallPaperList);
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putString("custom", jsonPro);
        prefsEditor.commit();

    }

    /**
     * An inner, non-static class so its click handlers can call the activity's
     * startActivityForResult and build a dialog on the activity. It shows at most eleven rows: up
     * to ten photos plus a more card.
     */
    public class CallerImageAdapter extends RecyclerView.Adapter<CallerImageAdapter.ImageViewHolder> {

        /**
         * Overwritten on every bind, so it only ever refers to the most recently bound holder.
         */
        public ImageViewHolder holder1;
        public Context mContext;

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumb;
            public ProgressBar progress;
            public RelativeLayout mainCard, customCard, mainCardone;

            public ImageViewHolder(View v) {
                super(v);
                mainCard = v.findViewById(R.id.mainCard);
                mainCardone = v.findViewById(R.id.mainCardone);
                customCard = v.findViewById(R.id.customCrd);
                progress = v.findViewById(R.id.progress);
                thumb = v.findViewById(R.id.imgThumb);
            }
        }

        public ArrayList<CallerItem> callerItems;

        public CallerImageAdapter(Context context, ArrayList<CallerItem> items) {
            mContext = context;
            callerItems = items;
        }

        @Override
        public void onBindViewHolder(final ImageViewHolder holder, final int position) {
            holder1 = holder;
            if (callerItems.size() < 11) {

                if (callerItems.get(position).getName().equalsIgnoreCase("ADD")) {
                    holder.mainCard.setVisibility(View.GONE);
                    holder.customCard.setVisibility(View.VISIBLE);
                    holder.mainCardone.setVisibility(View.GONE);
                } else {
                    holder.mainCard.setVisibility(View.VISIBLE);
                    holder.customCard.setVisibility(View.GONE);
                    holder.mainCardone.setVisibility(View.GONE);

                    // Both listener methods return false, so Glide still places the loaded or
                    // error drawable into thumb itself; the listener only toggles the spinner,
                    // which stays visible after a failed load.
                    Glide.with(mContext).load(callerItems.get(position).getImagePath())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.progress.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.progress.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(holder.thumb);
                }

            } else {
                // Only ten images are shown; the eleventh slot is the "more" card.
                if (position==10){
                    holder.mainCard.setVisibility(View.GONE);
                    holder.customCard.setVisibility(View.GONE);
                    holder.mainCardone.setVisibility(View.VISIBLE);
                }else {
                    holder.mainCard.setVisibility(View.VISIBLE);
                    holder.customCard.setVisibility(View.GONE);
                    holder.mainCardone.setVisibility(View.GONE);

                    // The spinner is shown before each load so it stays up until onResourceReady
                    // hides it.
                    holder.progress.setVisibility(View.VISIBLE);

                    Glide.with(mContext).load(callerItems.get(position).getImagePath())
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    holder.progress.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    holder.progress.setVisibility(View.GONE);
                                    return false;
                                }
                            }).into(holder.thumb);
                }
            }

            holder.mainCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies every non-ADD item into the shared SelectedImages.images and records
                    // the clicked position. With [B, A, ADD], clicking A at position 1 gives
                    // images [B, A] and position 1; since ADD is last, adapter positions match the
                    // filtered list.
                    if (callerItems.size() != 0){
                    SelectedImages.images.clear();
                    ArrayList<CallerItem> beans = new ArrayList<>();
                    for (int i = 0; i < callerItems.size(); i++) {
                        if (!callerItems.get(i).getName().equalsIgnoreCase("ADD")) {
                            beans.add(callerItems.get(i));
                        }
                    }
                    SelectedImages.images.addAll(beans);
                    SelectedImages.position = position;
                    Intent in = new Intent(mContext, NewImageShowActivity_Four.class);
                    // The "custom" extra tells the viewer screen what kind of items it received.
                    in.putExtra("type", "custom");
                    mContext.startActivity(in);
                    }else {
                        Toast.makeText(mContext, "Please Check Your Internet Connection!!", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            holder.mainCardone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The more card opens the same screen as customMore and imggDownload.
                    mContext.startActivity(new Intent(mContext, DownloadedCallerActivity_Four.class));
                }
            });

            holder.customCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is matched by comparing each label string, so a label renamed
                    // here must be renamed in both comparisons below. Request codes 10 and 20 must
                    // match the ones onActivityResult checks.
                    final CharSequence[] items = {"Take Photo", "Choose from Gallery"};
                    final AlertDialog.Builder builder = new AlertDialog.Builder(NewDiffernetCallerActivity_Four.this);
                    builder.setTitle("Add Photo!");
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int item) {
                            if (items[item].equals("Take Photo")) {
                                Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // ACTION_IMAGE_CAPTURE without EXTRA_OUTPUT returns only a small
                                // thumbnail Bitmap in the "data" extra, which is what
                                // onActivityResult reads.
                                startActivityForResult(pictureIntent, 10);
                                dialog.dismiss();
                            } else if (items[item].equals("Choose from Gallery")) {
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                startActivityForResult(intent, 20);
                                dialog.dismiss();
                            }
                        }
                    });
                    builder.show();
                }
            });

        }

        @Override
        public int getItemCount() {
            // Caps the count at 11, the ten photos plus the more card; for example 25 stored items
            // still give 11 rows.
            if (callerItems.size() < 11) {
                return callerItems.size();
            } else {
                return 11;
            }
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // One row layout holds all three cards, and onBindViewHolder picks which one is
            // visible.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.customvidrow_four, parent, false);
            return new ImageViewHolder(itemView);
        }
    }

    // Request code 10 is a camera capture, 20 a pick from the gallery.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked here; any exception in this block is caught and dropped,
        // so nothing is added and no message is shown.
        if (requestCode == 10) {
            try {
                File originalPath = saveImageToGallery(NewDiffernetCallerActivity_Four.this, (Bitmap) data.getExtras().get("data"));
                // Reloads the stored list instead of reusing the field, which is held reversed.
                // Appending to stored order and then reversing keeps newest first: stored [ADD, A]
                // plus B is saved as [ADD, A, B] and shown as [B, A, ADD].
                customImagess = getCustomImages();

                CallerItem newBean = new CallerItem();
                newBean.setName("Image");
                newBean.setThemeImage(originalPath.getAbsolutePath());
                customImagess.add(newBean);
                saveCustomImages(customImagess);
                Collections.reverse(customImagess);
                // Same rule as setupCustomList: ten or more items, counting ADD, show customMore.
                if (customImagess.size() >= 10) {
                    customMore.setVisibility(View.VISIBLE);
                } else {
                    customMore.setVisibility(View.GONE);
                }
                customAdapter = new CallerImageAdapter(NewDiffernetCallerActivity_Four.this, customImagess);
                LinearLayoutManager layoutManager = new LinearLayoutManager(NewDiffernetCallerActivity_Four.this, LinearLayoutManager.HORIZONTAL, false);

                rvCustom.setLayoutManager(layoutManager);
                rvCustom.setAdapter(customAdapter);
                Log.e("CallerScreen", "TakePic" + originalPath.getAbsolutePath());
            } catch (Exception e) {

            }

        }
        // The gallery path is read from the DATA column of the first row. A null cursor, or a row
        // without a path, shows the no_image message instead.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            String wallpaperPath = "";
            Cursor cursor = null;

            String[] filePath = {MediaStore.MediaColumns.DATA};

            // Queries the picked content Uri for only the DATA column, the file-system path.
            cursor = getContentResolver().query(data.getData(), filePath, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePath[0]);
                wallpaperPath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                Log.e("fdgdfgd", "=-=" + wallpaperPath);
                if (wallpaperPath == null) {
                    cursor.close();
                    Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                    return;
                }


                File file2 = new File(wallpaperPath);
                // File size in kilobytes by integer division, compared against 10000 KB. For
                // example 5,242,880 bytes gives 5120 and is accepted, while 12,000,000 bytes gives
                // 11718 and is rejected with the size message.
                long length = file2.length();
                length = length / 1024;

                Log.e("fdgdfgd", "=-=len==" + length);
                if (length < 10000) {
                    // Same reload, append, save and reverse sequence as the camera branch, so both
                    // sources keep one ordering rule.
                    customImagess = getCustomImages();

                    CallerItem newBean = new CallerItem();
                    newBean.setName("Image");
                    newBean.setThemeImage(wallpaperPath);
                    customImagess.add(newBean);
                    saveCustomImages(customImagess);
                    Collections.reverse(customImagess);
                    if (customImagess.size() >= 10) {
                        customMore.setVisibility(View.VISIBLE);
                    } else {
                        customMore.setVisibility(View.GONE);
                    }
                    customAdapter = new CallerImageAdapter(NewDiffernetCallerActivity_Four.this, customImagess
                    );
                    LinearLayoutManager layoutManager = new LinearLayoutManager(NewDiffernetCallerActivity_Four.this, LinearLayoutManager.HORIZONTAL, false);

                    rvCustom.setLayoutManager(layoutManager);
                    rvCustom.setAdapter(customAdapter);

                    cursor.close();

                    // Decodes the whole picked file into a bitmap and rewrites it as the temp
                    // background, then records its path, the picked content Uri and two flags in
                    // the preference store.
                    uri = saveTempBackground(NewDiffernetCallerActivity_Four.this, BitmapFactory.decodeFile(wallpaperPath));
                    preferenceStore.putString("bgThemePath", String.valueOf(uri));
                    preferenceStore.putString("bgTheme", String.valueOf(data.getData()));
                    preferenceStore.putBoolean("boolTheme", true);
                    preferenceStore.putBoolean("defaultCheck", true);
                } else {
                    Toast.makeText(this, "Select Images size maximum 10 MB", Toast.LENGTH_SHORT).show();

                }
            } else {
                Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();

            }

        }
    }

    /**
     * Writes the bitmap into an app-named folder under the public Pictures directory, named with
     * the current millisecond time. Returns null only when the folder cannot be created; an
     * IOException while writing is logged, and the file is still scanned and returned.
     */
    public final File saveImageToGallery(Context context, Bitmap bitmap) {
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
        if (!storageDir.exists()) {
            boolean success = storageDir.mkdirs();
            if (!success) {
                Log.i("TAG", "Can't create directory to save the image");
                return null;
            }
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        String imageFileName = timestamp + ".jpg";
        String filePath = storageDir.getPath() + File.separator + imageFileName;
        File file = new File(filePath);

        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            BitmapFactory.Options options = new BitmapFactory.Options();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // A second toast with the same text follows from scanMedia once the scan completes.
            Toast.makeText(this, "Save Image Successfully..", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue saving the image.");
        }

        scanMedia(context, file.getAbsolutePath());
        return file;
    }

    /**
     * Writes the bitmap into a private directory from getDir, which the platform names with an
     * "app_" prefix, always as tempImage.jpg, so each pick overwrites the last. It then stores the
     * path under "bg1" and "bg" under "type" through the static ThemeSettings.editor, dropping any
     * exception from that step. The returned Uri is parsed from a bare path, so it has no scheme.
     */
    public Uri saveTempBackground(Context context, Bitmap b) {

        String filename = "tempImage.jpg";
        ContextWrapper cw = new ContextWrapper(NewDiffernetCallerActivity_Four.this);

        File directory = cw.getDir(getResources().getString(R.string.app_name) + "tempSave", Context.MODE_PRIVATE);

        if (!directory.exists()) {
            directory.mkdirs();
        }
        File mypath = new File(directory, filename);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);

            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ThemeSettings.editor.putString("bg1", String.valueOf(Uri.parse(mypath.getAbsolutePath())))
                    .commit();
            ThemeSettings.editor.putString("type", "bg").commit();
        } catch (Exception e) {
        }
        return Uri.parse(mypath.getAbsolutePath());
    }

    /**
     * Asks the media scanner to index the new file so it shows up in gallery apps. The completion
     * callback can arrive off the main thread, so the toast is posted with runOnUiThread.
     */
    public final void scanMedia(Context context, String path) {
        try {
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String filePath, Uri uri) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(NewDiffernetCallerActivity_Four.this, "Save Image Successfully..", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("TAG", "There was an issue scanning gallery.");
        }
    }

    /**
     * Sends a POST with no parameters to the remote base URL and expects one JSON object with
     * three sections. Each section builds CallerItems, shuffles them so order changes per launch,
     * and attaches a new adapter and layout manager. A JSONException stops parsing where it
     * occurs, so sections already attached stay shown and later ones stay empty. The lists are
     * appended to, not cleared; this is called only from onCreate.
     */
    public final void loadVideoFromServer() {

        StringRequest request = new StringRequest(Request.Method.POST,
                remoteConfig.getBaseUrl(),
                response -> {
                    try {
                        JSONObject parentObject = new JSONObject(response);

                        JSONArray parentArray1 = parentObject.getJSONArray("Live_Wallpaper");
                        for (int i1 = 0; i1 < parentArray1.length(); i1++) {
                            CallerItem bean = new CallerItem();
                            JSONObject parentObject1 = parentArray1.getJSONObject(i1);
                            // URLs are joined as base + folder + subfolder + file: video_baseurl
                            // "v/", folder_name "f1", thumbnail "t.jpg" gives
                            // "v/f1/thumbnail/t.jpg".
                            bean.setThumbnail(parentObject.getString("video_baseurl") + parentObject1.getString("folder_name") + "/thumbnail/" + parentObject1.getString("thumbnail"));
                            bean.setThemeImage(parentObject.getString("video_baseurl") + parentObject1.getString("folder_name") + "/themeImage/" + parentObject1.getString("themeImage"));
                            bean.setName(parentObject1.getString("name"));
                            bean.setContentType(parentObject1.getString("contentType"));
                            bean.setVideoUrl(parentObject.getString("video_baseurl") + parentObject1.getString("folder_name") + "/" + parentObject1.getString("video_url"));
                            liveThemes.add(bean);
                        }
                        Collections.shuffle(liveThemes);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(NewDiffernetCallerActivity_Four.this, LinearLayoutManager.HORIZONTAL,
                                false);
                        liveAdapter = new LiveThemeAdapter(NewDiffernetCallerActivity_Four.this, liveThemes);
                        rvLiveTheme.setLayoutManager(layoutManager);
                        rvLiveTheme.setAdapter(liveAdapter);

                        // Theme items are not listed in the response; they are generated by index.
                        // theme_category_cnt 3 gives names "1", "2", "3", and thumbnail, theme
                        // image and video URL all end in 1.webp, 2.webp and 3.webp.
                        for (int i2 = 0; i2 < parentObject.getInt("theme_category_cnt"); i2++) {
                            CallerItem bean = new CallerItem();
                            bean.setThumbnail(parentObject.getString("img_baseurl") + parentObject.getString("theme_category_url") + (i2 + 1) + ".webp");
                            bean.setThemeImage(parentObject.getString("img_baseurl") + parentObject.getString("theme_category_url") + (i2 + 1) + ".webp");
                            bean.setName((i2 + 1) + "");
                            bean.setContentType("theme");
                            bean.setVideoUrl(parentObject.getString("img_baseurl") + parentObject.getString("theme_category_url") + (i2 + 1) + ".webp");
                            themes.add(bean);
                        }
                        Collections.shuffle(themes);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(NewDiffernetCallerActivity_Four.this, LinearLayoutManager.HORIZONTAL,
                                false);
                        themeAdapter = new ThemeAdapter(NewDiffernetCallerActivity_Four.this, themes);
                        rvTheme.setLayoutManager(layoutManager1);
                        rvTheme.setAdapter(themeAdapter);

                        JSONArray parentArray = parentObject.getJSONArray("Caller_Images");
                        for (int i = 0; i < parentArray.length(); i++) {
                            CallerItem bean = new CallerItem();
                            JSONObject parentObject2 = parentArray.getJSONObject(i);
                            bean.setThumbnail(parentObject.getString("img_baseurl") + parentObject2.getString("folder_name") + "/thumbnail/" + parentObject2.getString("thumbnail"));
                            bean.setThemeImage(parentObject.getString("img_baseurl") + parentObject2.getString("folder_name") + "/themeImage/" + parentObject2.getString("themeImage"));
                            bean.setName(parentObject2.getString("name"));
                            bean.setContentType(parentObject2.getString("contentType"));
                            // For caller images the video URL field is set to the same thumbnail
                            // URL as the thumbnail field.
                            bean.setVideoUrl(parentObject.getString("img_baseurl") + parentObject2.getString("folder_name") + "/thumbnail/" + parentObject2.getString("thumbnail"));
                            wallpapers.add(bean);
                        }
                        Collections.shuffle(wallpapers);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(NewDiffernetCallerActivity_Four.this, LinearLayoutManager.HORIZONTAL,
                                false);
                        wallAdapter = new WallpaperAdapter(NewDiffernetCallerActivity_Four.this, wallpapers);
                        rvWallpaper.setLayoutManager(layoutManager2);
                        rvWallpaper.setAdapter(wallAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> Log.e("errorrrrrrr", "loadVideoFromServer: " + error.getMessage()));
        // Creates a new request queue for this single request.
        Volley.newRequestQueue(NewDiffernetCallerActivity_Four.this).add(request);
    }

    @Override
    public void onBackPressed() {
        // Closes an open drawer first; otherwise hands the back press to the ad helper.
        // super.onBackPressed is not called here, so this method itself never finishes the
        // activity.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            IntertitialAdsEvent.ShowInterstitialAdsOnBack(this);
        }
    }

    public void setupToolbar() {
    }

    // The click listener for ListView in the navigation drawer
    public class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            selectItem(position);
        }
    }

    /**
     * Positions match the indices of the drawerItem array built in setDrawer. Position 0 is the
     * "Caller Info" header and falls to default, which returns without closing the drawer; each
     * handled row closes it with animation.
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
                Intent intent = new Intent(NewDiffernetCallerActivity_Four.this, NewNumLocator_Activity_Four.class);
                // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of
                // the target in the task instead of stacking a new copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |  Intent.FLAG_ACTIVITY_CLEAR_TOP);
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
        mDrawerLayout.closeDrawer(Gravity.START, true);
    }

    public final void LocationInfo() {
        startActivity(new Intent(NewDiffernetCallerActivity_Four.this, DashboardActivity_Four.class));
    }

    public final void PersonaLized() {
        startActivity(new Intent(NewDiffernetCallerActivity_Four.this, HomeBannerActivity_Four.class));
    }

    /**
     * A market: scheme Uri is handled by an installed store app; when none can handle it,
     * startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    public final void RateApp() {
        Uri uri = Uri.parse("market://details?id=com.example.mobilenumberlocator");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(NewDiffernetCallerActivity_Four.this,
                    "unable to find app",
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends a plain-text store link through a chooser, with the app name as the subject.
     */
    public final void ShareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=com.example.mobilenumberlocator";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "choose one"));
    }

    /**
     * Builds seven drawer rows whose indices are the positions selectItem switches on, so adding
     * or reordering a row must be matched there. Row 0 uses icon id 0 and acts as a header.
     */
    public final void setDrawer() {
        mTitle = mDrawerTitle = getTitle();
        DrawerItemArray = getResources().getStringArray(R.array.navigation_drawer_items_array);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // set up the drawer's list view with items and click listener
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        setupToolbar();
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
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(drawerToggle);
        imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the drawer from the menu image: closes it when open on the start side,
                // otherwise opens it.
                if (getDrawerLayout(NewDiffernetCallerActivity_Four.this).isDrawerOpen(Gravity.START)) {
                    getDrawerLayout(NewDiffernetCallerActivity_Four.this)
                            .closeDrawer(Gravity.START);
                } else {
                    getDrawerLayout(NewDiffernetCallerActivity_Four.this).openDrawer(Gravity.START);
                }
            }
        });
        setupDrawerToggle();
    }

    public static DrawerLayout getDrawerLayout(NewDiffernetCallerActivity_Four activity) {
        return activity.mDrawerLayout;
    }

    /**
     * The toggle is built with its drawer indicator disabled, so it draws no icon of its own;
     * imgDrawer opens the drawer instead.
     */
    public void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                R.string.app_name1, R.string.app_name1);
        drawerToggle.setDrawerIndicatorEnabled(false);
    }



    /**
     * Shows the policy page in a WebView inside a plain Dialog. The window size is set before show
     * to 80 percent of screen height and 90 percent of width: 1080 by 2340 pixels gives 972 wide
     * and 1872 high. The progressBar field is replaced on each call so the WebViewClient hides the
     * spinner of the current dialog.
     */
    public void showPrivacy() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.act_privacy_four);
        dialog.findViewById(R.id.txtClose).setOnClickListener(v -> dialog.dismiss());
        mWebView = (WebView) dialog.findViewById(R.id.webView);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
        mWebView.setWebViewClient(new PrivacyWebViewClient());
        mWebView.loadUrl("http://privacy.example/privacypolicy.html");
        dialog.getWindow().getAttributes().height = (int) (getDeviceMetrics(this).heightPixels * 0.8);
        dialog.getWindow().getAttributes().width = (int) (getDeviceMetrics(this).widthPixels * 0.9);
        dialog.show();
    }

    /**
     * Hides the dialog's spinner once a page finishes. Every link is loaded into the same WebView
     * and true is returned, so navigation stays inside the dialog instead of opening another app.
     */
    public class PrivacyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
    }
}
