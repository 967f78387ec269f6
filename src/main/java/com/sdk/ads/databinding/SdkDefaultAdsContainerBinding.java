/*
 * Only wraps the root view of sdk_default_ads_container; it exposes no child views.
 */
package com.sdk.ads.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SdkDefaultAdsContainerBinding extends ViewDataBinding {
    public SdkDefaultAdsContainerBinding(View root) {
        super(root);
    }
}
