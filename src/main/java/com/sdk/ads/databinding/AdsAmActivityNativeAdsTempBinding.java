/*
 * Binding for the native ad template layout. The constructor looks up, once and by id, five
 * TemplateView slots (large, small, their old variants and a custom large) and the card view
 * around each. findViewById returns null for an id missing from root's tree, so any field can be
 * null when root comes from another layout.
 */
package com.sdk.ads.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.sdk.ads.R;

public class AdsAmActivityNativeAdsTempBinding extends ViewDataBinding {
    public final TemplateView myTemplateLarge, oldMyTemplateLarge, myTemplateSmall, oldMyTemplateSmall, myTemplateLargeCustome;
    public final View cardLargeTemplate, oldcardLargeTemplate, cardSmallTemplate, oldcardSmallTemplate, cardLargeTemplateCustome;

    public AdsAmActivityNativeAdsTempBinding(View root) {
        super(root);
        myTemplateLarge = root.findViewById(R.id.my_template_large);
        oldMyTemplateLarge = root.findViewById(R.id.old_my_template_large);
        myTemplateSmall = root.findViewById(R.id.my_template_small);
        oldMyTemplateSmall = root.findViewById(R.id.old_my_template_small);
        myTemplateLargeCustome = root.findViewById(R.id.my_template_large_custome);
        cardLargeTemplate = root.findViewById(R.id.card_large_template);
        oldcardLargeTemplate = root.findViewById(R.id.oldcard_large_template);
        cardSmallTemplate = root.findViewById(R.id.card_small_template);
        oldcardSmallTemplate = root.findViewById(R.id.oldcard_small_template);
        cardLargeTemplateCustome = root.findViewById(R.id.card_large_template_custome);
    }
}
