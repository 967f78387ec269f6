/*
 * Looks up the preview layout's views once from its root and exposes them as fields. Several
 * fields are aliases of one lookup rather than separate views, so a listener or setting made
 * through either name acts on the same view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.databinding.ViewDataBinding;

import com.galrinor.mobilenumberlocator.R;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

/**
 * The views of layout preview_new_four (the call-screen preview). The preview screens name some
 * views differently: vibrationButton/ringButton, backgroundImage/previewImage and
 * backgroundVideo/previewVideo/videoView are the same views.
 */
public class PreviewNewFourBinding extends ViewDataBinding {
    public final ImageView flashButton;
    public final ImageView vibrationButton;
    public final ImageView ringButton;
    public final View setCallerButton;
    public final View acceptButton;
    public final View declineButton;
    public final ImageView backgroundImage;
    public final ImageView previewImage;
    public final VideoView backgroundVideo;
    public final VideoView previewVideo;
    public final VideoView videoView;
    public final View downloadLayout;
    public final CircularProgressIndicator downloadProgress;
    public final View closeIcon;
    public final View closeLabel;
    public final View noVideoView;

    /**
     * Any id missing from the inflated layout leaves its field null, since findViewById returns
     * null for it.
     */
    public PreviewNewFourBinding(View root) {
        super(root);
        flashButton = root.findViewById(R.id.flashButton);
        vibrationButton = root.findViewById(R.id.vibrationButton);
        // Each alias is assigned after its source field, which Java requires when a final field is
        // read in the constructor.
        ringButton = vibrationButton;
        setCallerButton = root.findViewById(R.id.setCallerButton);
        acceptButton = root.findViewById(R.id.acceptButton);
        declineButton = root.findViewById(R.id.declineButton);
        backgroundImage = root.findViewById(R.id.backgroundImage);
        previewImage = backgroundImage;
        backgroundVideo = root.findViewById(R.id.backgroundVideo);
        previewVideo = backgroundVideo;
        // previewVideo and videoView both point at backgroundVideo, so starting or stopping
        // playback through any of the three affects the one VideoView.
        videoView = backgroundVideo;
        downloadLayout = root.findViewById(R.id.downloadLayout);
        downloadProgress = root.findViewById(R.id.downloadProgress);
        closeIcon = root.findViewById(R.id.closeIcon);
        closeLabel = root.findViewById(R.id.closeLabel);
        noVideoView = root.findViewById(R.id.noVideoView);
    }
}
