/*
 * A root-only binding for the custom ad container layout, built by DataBinderMapperImpl.
 */
package com.sdk.ads.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class SdkDefaultAdsContainerCustomeBinding extends ViewDataBinding {
    public SdkDefaultAdsContainerCustomeBinding(View root) {
        super(root);
    }
}
