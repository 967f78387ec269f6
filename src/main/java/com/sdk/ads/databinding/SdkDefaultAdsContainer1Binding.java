/*
 * A binding with no view fields; it only wraps the root view that DataBinderMapperImpl passes in.
 */
package com.sdk.ads.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SdkDefaultAdsContainer1Binding extends ViewDataBinding {
    public SdkDefaultAdsContainer1Binding(View root) {
        super(root);
    }
}
