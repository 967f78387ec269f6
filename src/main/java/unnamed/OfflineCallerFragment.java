/*
 * Lists the file names found in the My_Video folder under public Downloads, using a list built in
 * code with no layout file, and opens the preview for a tapped file.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.galrinor.mobilenumberlocator.Four_CallerScreen.OfflinePreviewActivity_Four;

import java.io.File;
import java.util.ArrayList;

/**
 * The caller themes' "Offline" tab: the videos saved in Downloads/My_Video; a tap opens the
 * preview, where "set" stores it as the caller.
 */
public class OfflineCallerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> names = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        // listFiles returns null when the folder is missing or unreadable, which leaves both lists
        // empty and the list blank.
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "My_Video").listFiles();
        if (files != null) {
            // names and paths are filled together, so one list position indexes both.
            for (File file : files) {
                names.add(file.getName());
                paths.add(file.getAbsolutePath());
            }
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(getActivity(), OfflinePreviewActivity_Four.class);
            // The preview receives the absolute file path under the "name" key, tagged as type
            // "VideoUrl".
            intent.putExtra("name", paths.get(position));
            intent.putExtra("type", "VideoUrl");
            startActivity(intent);
        });
        return list;
    }
}
