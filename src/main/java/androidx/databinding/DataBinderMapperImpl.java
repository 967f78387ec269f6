/*
 * Turns a layout id into the binding object for that layout: each known id from the ad SDK's
 * R.layout is tested in turn, and the matching binding class wraps the given root view.
 */
package androidx.databinding;

import android.view.View;

import com.sdk.ads.R;
import com.sdk.ads.databinding.AdsAmActivityNativeAdsTempBinding;
import com.sdk.ads.databinding.SdkDefaultAdsContainer1Binding;
import com.sdk.ads.databinding.SdkDefaultAdsContainerBinding;
import com.sdk.ads.databinding.SdkDefaultAdsContainerCustomeBinding;

/** The layout-to-binding table that the data-binding build step writes. */
public class DataBinderMapperImpl {
    public static ViewDataBinding getDataBinder(View root, int layoutId) {
        if (layoutId == R.layout.ads_am_activity_native_ads_temp) return new AdsAmActivityNativeAdsTempBinding(root);
        if (layoutId == R.layout.sdk_default_ads_container1) return new SdkDefaultAdsContainer1Binding(root);
        if (layoutId == R.layout.sdk_default_ads_container_custome) return new SdkDefaultAdsContainerCustomeBinding(root);
        if (layoutId == R.layout.sdk_default_ads_container) return new SdkDefaultAdsContainerBinding(root);
        // Any other id, including one from another module's R class, fails here rather than
        // returning null.
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
