/*
 * Shows a two-column grid of live video themes fetched from the remote feed. The grid and adapter
 * are created empty, and a Volley POST to RemoteConfig's base URL is queued. Its response fills
 * the videos list on the main thread, then the adapter is notified. A request or parse error is
 * only logged.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The caller themes' "Online" tab: the theme feed's live videos in a grid, built as the themes hub
 * builds them; a tap opens the card pager.
 */
public class OnlineCallerFragment extends Fragment {
    /**
     * The adapter's list; only the response handler adds to it.
     */
    private final ArrayList<CallerItem> videos = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView grid = new RecyclerView(inflater.getContext());
        grid.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        LiveThemeAdapter adapter = new LiveThemeAdapter(inflater.getContext(), videos);
        grid.setAdapter(adapter);
        StringRequest request = new StringRequest(Request.Method.POST, new RemoteConfig(inflater.getContext()).getBaseUrl(), response -> {
            try {
                JSONObject feed = new JSONObject(response);
                JSONArray array = feed.getJSONArray("Live_Wallpaper");
                // Every URL below is video_baseurl plus the entry's folder_name and a path.
                // Example: base "B/", folder "f" and thumbnail "t.jpg" give "B/f/thumbnail/t.jpg".
                // The base must end with its own separator, since none is added between it and the
                // folder.
                String base = feed.getString("video_baseurl");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject entry = array.getJSONObject(i);
                    CallerItem video = new CallerItem();
                    video.setThumbnail(base + entry.getString("folder_name") + "/thumbnail/" + entry.getString("thumbnail"));
                    video.setThemeImage(base + entry.getString("folder_name") + "/themeImage/" + entry.getString("themeImage"));
                    video.setName(entry.getString("name"));
                    video.setContentType(entry.getString("contentType"));
                    video.setVideoUrl(base + entry.getString("folder_name") + "/" + entry.getString("video_url"));
                    videos.add(video);
                }
                adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                Log.e("OnlineCallerFragment", "feed: " + e.getMessage());
            }
        }, error -> Log.e("OnlineCallerFragment", "feed: " + error.getMessage()));
        Volley.newRequestQueue(inflater.getContext()).add(request);
        return grid;
    }
}
