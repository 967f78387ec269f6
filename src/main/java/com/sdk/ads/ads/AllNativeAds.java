/*
 * Fills a host ViewGroup with a Google Mobile Ads native ad drawn in a template, and falls back to
 * a banner when the native request fails. NativeAds, NativeAdsCustome and NativeBanner first put a
 * placeholder in the container and stop there if the preference check fails. Otherwise they take a
 * preloaded ad from one of two static slots and start refilling the other, so successive calls
 * alternate between a primary and a secondary slot. When neither slot holds anything, the Old
 * methods load an ad straight into the container while a preload for the primary slot begins. All
 * slots are static, so every screen that calls these methods shares them.
 */
package com.sdk.ads.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.sdk.ads.R;
import com.sdk.ads.databinding.AdsAmActivityNativeAdsTempBinding;
import com.sdk.ads.databinding.SdkDefaultAdsContainer1Binding;
import com.sdk.ads.databinding.SdkDefaultAdsContainerBinding;
import com.sdk.ads.databinding.SdkDefaultAdsContainerCustomeBinding;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public class AllNativeAds {
    // Preloaded ads for the next call; the AdView fields hold banner fallbacks used when a native load fails.
    private static NativeAd NativeBannerAd, NativeBannerAd1;
    /**
     * These are the primary and secondary large slots. NativeAdsLoad fills NativeAdUnit and
     * NativeAdsLoad1 fills NativeAdUnit1, each only from its loaded-ad callback. NativeAds or
     * NativeAdsCustome resets a slot to null as soon as it binds that ad to a template, so a
     * stored ad is handed out once.
     */
    private static NativeAd NativeAdUnit, NativeAdUnit1;
    /**
     * adView and adView1 back the large slots with MEDIUM_RECTANGLE banners. bannerAdView and
     * bannerAdView1 back the NativeBanner slots with LARGE_BANNER.
     */
    private static AdView adView, adView1, bannerAdView, bannerAdView1;

    /**
     * Picks the ad source in this order: the secondary slot when the primary holds nothing, then
     * the primary native ad, then the primary banner, and otherwise a direct load. Starting with
     * all slots empty: call one takes the last branch and preloads NativeAdUnit. Call two shows
     * NativeAdUnit and preloads NativeAdUnit1. Call three finds the primary empty and the
     * secondary full, so it shows NativeAdUnit1 and preloads the primary again.
     */
    public static void NativeAds(Activity activity, ViewGroup BannerContainer) {
        AppPreference preference = new AppPreference(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The placeholder is inflated without attaching, so the container can be cleared first and
        // the view added exactly once.
        SdkDefaultAdsContainerBinding binding = DataBindingUtil.inflate(inflater, R.layout.sdk_default_ads_container, BannerContainer, false);
        BannerContainer.removeAllViews();
        View view = binding.getRoot();
        // The view has no parent yet, so getRootView returns the inflated view itself, and the
        // lookup below searches only the placeholder.
        View rootView = view.getRootView();
        // An ads design equal to "new", ignoring case, selects frameLayout, and any other value
        // selects oldframeLayout. That frame is hidden while the rest of the placeholder stays
        // visible in the container.
        rootView.findViewById(preference.getAdsDesign().equalsIgnoreCase("new") ? R.id.frameLayout : R.id.oldframeLayout).setVisibility(View.INVISIBLE);
        BannerContainer.addView(view);
        // When the check fails, the placeholder stays in place and no ad is shown or requested.
        if (!AppPreference.VersionAndAdsFlagsCheck(preference)) return;
        // The secondary branch is entered only when both primary fields are empty and the
        // secondary holds either a native ad or a fallback banner.
        if (NativeAdUnit == null && adView == null && (NativeAdUnit1 != null || adView1 != null)) {
            if (NativeAdUnit1 != null) {
                BannerContainer.removeAllViews();
                AdsAmActivityNativeAdsTempBinding binding1 = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                BannerContainer.addView(binding1.getRoot());
                // The same "new" test picks both the template and the card to reveal, so the two
                // always belong to the same design.
                TemplateView template = preference.getAdsDesign().equalsIgnoreCase("new") ? binding1.myTemplateLarge : binding1.oldMyTemplateLarge;
                if (preference.getAdsDesign().equalsIgnoreCase("new")) binding1.cardLargeTemplate.setVisibility(View.VISIBLE);
                else binding1.oldcardLargeTemplate.setVisibility(View.VISIBLE);
                template.setStyles(styles);
                template.setNativeAd(NativeAdUnit1);
                // Clearing the slot after binding keeps the next call from showing the same ad and
                // lets NativeAdsLoad1 refill it later.
                NativeAdUnit1 = null;
            } else {
                BannerContainer.removeAllViews();
                // The whole placeholder is made invisible and put back before the banner. It still
                // occupies its space in the container, and the banner is added after it.
                rootView.setVisibility(View.INVISIBLE);
                BannerContainer.addView(view);
                // adView1 may still be waiting on its banner request here, because NativeAdsLoad1
                // assigns it before the banner finishes loading. It is added to the container as
                // it is.
                BannerContainer.addView(adView1);
                adView1 = null;
            }
            // Refills the primary slot so a later call can alternate back to it.
            if (NativeAdUnit == null && adView == null) NativeAdsLoad(activity);
        } else if (NativeAdUnit != null) {
            AdsAmActivityNativeAdsTempBinding binding1 = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            BannerContainer.removeAllViews();
            BannerContainer.addView(binding1.getRoot());
            TemplateView template = preference.getAdsDesign().equalsIgnoreCase("new") ? binding1.myTemplateLarge : binding1.oldMyTemplateLarge;
            if (preference.getAdsDesign().equalsIgnoreCase("new")) binding1.cardLargeTemplate.setVisibility(View.VISIBLE);
            else binding1.oldcardLargeTemplate.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(NativeAdUnit);
            NativeAdUnit = null;
            if (NativeAdUnit1 == null && adView1 == null) NativeAdsLoad1(activity);
        } else if (adView != null) {
            BannerContainer.removeAllViews();
            rootView.setVisibility(View.INVISIBLE);
            BannerContainer.addView(view);
            BannerContainer.addView(adView);
            adView = null;
            if (NativeAdUnit1 == null && adView1 == null) NativeAdsLoad1(activity);
        } else {
            // Nothing is preloaded, so NativeAdsOld loads and renders an ad into the container on
            // its own, and NativeAdsLoad then preloads the primary slot for the next call. Only an
            // already filled NativeAdUnit stops that preload, so a request still pending from an
            // earlier call does not prevent a new one.
            NativeAdsOld(activity, BannerContainer);
            NativeAdsLoad(activity);
        }
    }

    /**
     * Uses the same slot rotation as NativeAds, but with the custom placeholder and the custom
     * large template, and with no design switch. Both methods share the static slots, so an ad
     * preloaded after one of them can be consumed by the other.
     */
    public static void NativeAdsCustome(Activity activity, ViewGroup BannerContainer) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        SdkDefaultAdsContainerCustomeBinding binding = DataBindingUtil.inflate(inflater, R.layout.sdk_default_ads_container_custome, BannerContainer, false);
        BannerContainer.removeAllViews();
        BannerContainer.addView(binding.getRoot());
        // The placeholder has already been added, so a failed check leaves it showing with no ad
        // requested.
        if (!AppPreference.VersionAndAdsFlagsCheck(new AppPreference(activity))) return;
        if (NativeAdUnit == null && adView == null && (NativeAdUnit1 != null || adView1 != null)) {
            if (NativeAdUnit1 != null) {
                AdsAmActivityNativeAdsTempBinding binding1 = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                // Only the custom large card is shown. The standard large and small cards are
                // hidden so the inflated layout displays a single template.
                binding1.cardLargeTemplateCustome.setVisibility(View.VISIBLE);
                binding1.cardLargeTemplate.setVisibility(View.GONE);
                binding1.cardSmallTemplate.setVisibility(View.GONE);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                BannerContainer.removeAllViews();
                BannerContainer.addView(binding1.getRoot());
                binding1.myTemplateLargeCustome.setStyles(styles);
                binding1.myTemplateLargeCustome.setNativeAd(NativeAdUnit1);
                NativeAdUnit1 = null;
            } else {
                BannerContainer.removeAllViews();
                // Unlike NativeAds, the banner replaces the placeholder entirely instead of being
                // added after an invisible copy of it.
                BannerContainer.addView(adView1);
                adView1 = null;
            }
            if (NativeAdUnit == null && adView == null) NativeAdsLoad(activity);
        } else if (NativeAdUnit != null) {
            AdsAmActivityNativeAdsTempBinding binding1 = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
            binding1.cardLargeTemplateCustome.setVisibility(View.VISIBLE);
            binding1.cardLargeTemplate.setVisibility(View.GONE);
            binding1.cardSmallTemplate.setVisibility(View.GONE);
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            BannerContainer.removeAllViews();
            BannerContainer.addView(binding1.getRoot());
            binding1.myTemplateLargeCustome.setStyles(styles);
            binding1.myTemplateLargeCustome.setNativeAd(NativeAdUnit);
            NativeAdUnit = null;
            if (NativeAdUnit1 == null && adView1 == null) NativeAdsLoad1(activity);
        } else if (adView != null) {
            BannerContainer.removeAllViews();
            BannerContainer.addView(adView);
            adView = null;
            if (NativeAdUnit1 == null && adView1 == null) NativeAdsLoad1(activity);
        } else {
            // The direct-load fallback is the standard NativeAdsOld. On this path the custom
            // placeholder is replaced by the standard container and the design-dependent large
            // template.
            NativeAdsOld(activity, BannerContainer);
            NativeAdsLoad(activity);
        }
    }

    /**
     * Preloads one native ad into NativeAdUnit without showing it. It is public, so callers can
     * warm the primary slot before the first NativeAds call. If the native request fails, it
     * starts a MEDIUM_RECTANGLE banner in adView instead.
     */
    public static void NativeAdsLoad(Context context) {
        AppPreference preference = new AppPreference(context);
        // Returns early when the slot already holds an ad or the preference check fails, so calls
        // made while a loaded ad is waiting do nothing.
        if (NativeAdUnit != null || !AppPreference.VersionAndAdsFlagsCheck(preference)) return;
        AdLoader.Builder builder = new AdLoader.Builder(context, preference.getNativeKey());
        // The loaded ad only goes into the field. Nothing is displayed until a NativeAds or
        // NativeAdsCustome call reads it.
        builder.withNativeAdLoadedListener(nativeAd -> NativeAdUnit = nativeAd);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("@@Native", "onAdFailedToLoad 1 :" + adError.toString());
                // adView is set before its banner request completes. From this point NativeAds
                // treats the primary slot as filled, even while the banner is still loading, and
                // the field goes back to null only if that banner fails.
                adView = new AdView(context);
                adView.setAdUnitId(preference.getBannerKey());
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("@@MEDIUM_RECTANGLE", "adError -> 1" + adError.toString());
                        // Clearing the field lets the next NativeAds call fall through to another
                        // branch instead of adding a banner that failed.
                        adView = null;
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("@@MEDIUM_RECTANGLE", "Loaded -> 1");
                    }

                    @Override
                    public void onAdImpression() {
                        Log.e("@@MEDIUM_RECTANGLE", "onAdImpression -> 1");
                        super.onAdImpression();
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                Log.e("@@Native", "onAdLoaded 1 : Yes");
                super.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                Log.e("@@Native", "onAdImpression1 1 : Yes");
                super.onAdImpression();
            }
        });

        // The request runs asynchronously, so this method returns before either listener fires.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * This is the secondary-slot twin of NativeAdsLoad, filling NativeAdUnit1 or, after a native
     * failure, adView1. It is called only from the rotation branches right after the primary slot
     * was consumed.
     */
    private static void NativeAdsLoad1(Context context) {
        AppPreference preference = new AppPreference(context);
        if (NativeAdUnit1 != null || !AppPreference.VersionAndAdsFlagsCheck(preference)) return;
        AdLoader.Builder builder = new AdLoader.Builder(context, preference.getNativeKey());
        builder.withNativeAdLoadedListener(nativeAd -> NativeAdUnit1 = nativeAd);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("@@Native", "onAdFailedToLoad 2 : " + adError.toString());
                adView1 = new AdView(context);
                adView1.setAdUnitId(preference.getBannerKey());
                adView1.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView1.loadAd(new AdRequest.Builder().build());
                adView1.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("@@MEDIUM_RECTANGLE", "adError -> 2" + adError.toString());
                        adView1 = null;
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("@@MEDIUM_RECTANGLE", "Loaded -> 2");
                    }

                    @Override
                    public void onAdImpression() {
                        Log.e("@@MEDIUM_RECTANGLE", " onAdImpression -> 2");
                        super.onAdImpression();
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                Log.e("@@Native", "onAdLoaded 2 : Yes");
                super.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                Log.e("@@Native", "onAdImpression 2 : Yes");
                super.onAdImpression();
            }
        });

        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Loads a native ad and renders it straight into BannerContainer when it arrives, without
     * touching any static slot. The callbacks capture the container and placeholder and change
     * them whenever the load completes.
     */
    private static void NativeAdsOld(Activity activity, ViewGroup BannerContainer) {
        AppPreference preference = new AppPreference(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // When called from NativeAds, this replaces the placeholder that call just added with a
        // fresh one, hiding the same design-dependent frame.
        SdkDefaultAdsContainerBinding binding = DataBindingUtil.inflate(inflater, R.layout.sdk_default_ads_container, BannerContainer, false);
        BannerContainer.removeAllViews();
        View view = binding.getRoot();
        View rootView = view.getRootView();
        rootView.findViewById(preference.getAdsDesign().equalsIgnoreCase("new") ? R.id.frameLayout : R.id.oldframeLayout).setVisibility(View.INVISIBLE);
        BannerContainer.addView(view);
        // The preference check is repeated here, so on failure only the placeholder remains and no
        // request is made.
        if (!AppPreference.VersionAndAdsFlagsCheck(preference)) return;
        AdLoader.Builder builder = new AdLoader.Builder(activity, preference.getNativeKey());
        // On success, the placeholder is swapped for the large template and card that match the
        // ads design, just as in NativeAds.
        builder.withNativeAdLoadedListener(nativeAd -> {
            AdsAmActivityNativeAdsTempBinding binding1 = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            BannerContainer.removeAllViews();
            BannerContainer.addView(binding1.getRoot());
            TemplateView template = preference.getAdsDesign().equalsIgnoreCase("new") ? binding1.myTemplateLarge : binding1.oldMyTemplateLarge;
            if (preference.getAdsDesign().equalsIgnoreCase("new")) binding1.cardLargeTemplate.setVisibility(View.VISIBLE);
            else binding1.oldcardLargeTemplate.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(nativeAd);
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("@@Native O", "onAdFailedToLoad : " + adError.toString());
                // The fallback banner is local and never stored in a slot, so a later call cannot
                // reuse it.
                AdView adView = new AdView(activity);
                adView.setAdUnitId(preference.getBannerKey());
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.loadAd(new AdRequest.Builder().build());
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("@@MEDIUM_RECTANGLE O", "onAdFailedToLoad -> " + adError.getCode());
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.e("@@MEDIUM_RECTANGLE O", "onAdLoaded -> Yes");
                        // The banner is attached only after it has loaded. Until then, or if it
                        // fails, the placeholder stays, and on success the placeholder is re-added
                        // invisible ahead of the banner.
                        BannerContainer.removeAllViews();
                        view.setVisibility(View.INVISIBLE);
                        BannerContainer.addView(view);
                        BannerContainer.addView(adView);
                    }

                    @Override
                    public void onAdImpression() {
                        Log.e("@@MEDIUM_RECTANGLE O", "onAdImpression -> Yes");
                        super.onAdImpression();
                    }
                });
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Small-template version of NativeAds. It rotates the NativeBannerAd pair and falls back to
     * LARGE_BANNER banners in bannerAdView and bannerAdView1.
     */
    public static void NativeBanner(Activity activity, ViewGroup BannerContainer) {
        AppPreference preference = new AppPreference(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        SdkDefaultAdsContainer1Binding binding = DataBindingUtil.inflate(inflater, R.layout.sdk_default_ads_container1, BannerContainer, false);
        BannerContainer.removeAllViews();
        View view = binding.getRoot();
        View rootView = view.getRootView();
        // Same design-dependent frame hiding as NativeAds, applied to the small placeholder
        // layout.
        rootView.findViewById(preference.getAdsDesign().equalsIgnoreCase("new") ? R.id.frameLayout : R.id.oldframeLayout).setVisibility(View.INVISIBLE);
        BannerContainer.addView(view);
        if (!AppPreference.VersionAndAdsFlagsCheck(preference)) return;
        // Makes the same four-way choice as NativeAds, but over NativeBannerAd, NativeBannerAd1,
        // bannerAdView and bannerAdView1.
        if (NativeBannerAd == null && bannerAdView == null && (NativeBannerAd1 != null || bannerAdView1 != null)) {
            if (NativeBannerAd1 != null) {
                AdsAmActivityNativeAdsTempBinding binding1 = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                BannerContainer.removeAllViews();
                BannerContainer.addView(binding1.getRoot());
                // The small template of the chosen design receives the ad, and only its own card
                // is made visible.
                TemplateView template = preference.getAdsDesign().equalsIgnoreCase("new") ? binding1.myTemplateSmall : binding1.oldMyTemplateSmall;
                if (preference.getAdsDesign().equalsIgnoreCase("new")) binding1.cardSmallTemplate.setVisibility(View.VISIBLE);
                else binding1.oldcardSmallTemplate.setVisibility(View.VISIBLE);
                template.setStyles(styles);
                template.setNativeAd(NativeBannerAd1);
                NativeBannerAd1 = null;
            } else {
                // The log value 1001 marks the secondary banner branch, and 100 marks the primary
                // banner branch below.
                Log.e("@@NativeBanner", ": 1001");
                BannerContainer.removeAllViews();
                rootView.setVisibility(View.INVISIBLE);
                BannerContainer.addView(view);
                BannerContainer.addView(bannerAdView1);
                bannerAdView1 = null;
            }
            // Refills the primary small slot just left empty, so the next call can alternate back
            // to it.
            if (NativeBannerAd == null && bannerAdView == null) NativeBannerAdLoad(activity);
        } else if (NativeBannerAd != null) {
            AdsAmActivityNativeAdsTempBinding binding1 = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
            NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
            BannerContainer.removeAllViews();
            BannerContainer.addView(binding1.getRoot());
            TemplateView template = preference.getAdsDesign().equalsIgnoreCase("new") ? binding1.myTemplateSmall : binding1.oldMyTemplateSmall;
            if (preference.getAdsDesign().equalsIgnoreCase("new")) binding1.cardSmallTemplate.setVisibility(View.VISIBLE);
            else binding1.oldcardSmallTemplate.setVisibility(View.VISIBLE);
            template.setStyles(styles);
            template.setNativeAd(NativeBannerAd);
            NativeBannerAd = null;
            // Starts the secondary preload only if neither a secondary native ad nor a secondary
            // banner is already waiting.
            if (NativeBannerAd1 == null && bannerAdView1 == null) NativeBannerAdLoad1(activity);
        } else if (bannerAdView != null) {
            Log.e("@@NativeBanner", ": 100");
            BannerContainer.removeAllViews();
            rootView.setVisibility(View.INVISIBLE);
            BannerContainer.addView(view);
            BannerContainer.addView(bannerAdView);
            bannerAdView = null;
            if (NativeBannerAd1 == null && bannerAdView1 == null) NativeBannerAdLoad1(activity);
        } else {
            // With nothing stored, NativeBannerOld shows an ad directly, and NativeBannerAdLoad
            // prepares the primary slot for the next call.
            NativeBannerOld(activity, BannerContainer);
            NativeBannerAdLoad(activity);
        }
    }

    /**
     * Preloads a small native ad into NativeBannerAd. If that fails, it starts a LARGE_BANNER in
     * bannerAdView.
     */
    public static void NativeBannerAdLoad(Context context) {
        AppPreference preference = new AppPreference(context);
        // An already filled NativeBannerAd, or a failed preference check, ends the call before any
        // request is made.
        if (NativeBannerAd != null || !AppPreference.VersionAndAdsFlagsCheck(preference)) return;
        AdLoader.Builder builder = new AdLoader.Builder(context, preference.getNativeKey());
        // The ad is only stored here. A later NativeBanner call binds it to a small template and
        // clears the field.
        builder.withNativeAdLoadedListener(nativeAd -> NativeBannerAd = nativeAd);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.e("@@NativeBanner", "onAdFailedToLoad 1 : " + adError.toString());
                // bannerAdView is assigned before the LARGE_BANNER finishes loading. NativeBanner
                // can therefore place it while its request is still pending.
                bannerAdView = new AdView(context);
                bannerAdView.setAdUnitId(preference.getBannerKey());
                bannerAdView.setAdSize(AdSize.LARGE_BANNER);
                bannerAdView.loadAd(new AdRequest.Builder().build());
                bannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("@@LARGE_BANNER", "onAdFailedToLoad -> 1 " + adError.toString());
                        // Resetting to null on failure keeps NativeBanner from adding a banner
                        // that will never fill.
                        bannerAdView = null;
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.e("@@LARGE_BANNER", "onAdLoaded -> 1 Yes");
                    }

                    @Override
                    public void onAdImpression() {
                        Log.e("@@LARGE_BANNER", "onAdImpression -> 1 Yes");
                        super.onAdImpression();
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                Log.e("@@NativeBanner", "onAdLoaded 1 : Yes");
                super.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                Log.e("@@NativeBanner", "onAdImpression 1 : Yes");
                super.onAdImpression();
            }
        });
        // Loading is asynchronous. The slot stays null until one of the callbacks above runs.
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Mirror of NativeBannerAdLoad for the secondary slot, NativeBannerAd1 and bannerAdView1.
     */
    private static void NativeBannerAdLoad1(Context context) {
        AppPreference preference = new AppPreference(context);
        // The guard checks only the secondary native field. It is reached from NativeBanner only
        // after bannerAdView1 was also found empty.
        if (NativeBannerAd1 != null || !AppPreference.VersionAndAdsFlagsCheck(preference)) return;
        AdLoader.Builder builder = new AdLoader.Builder(context, preference.getNativeKey());
        builder.withNativeAdLoadedListener(nativeAd -> NativeBannerAd1 = nativeAd);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.d("@@NativeBanner", "onAdFailedToLoad 2 : " + adError.toString());
                // The secondary fallback banner follows the same rule as bannerAdView: it counts
                // as filled from assignment until its own request fails.
                bannerAdView1 = new AdView(context);
                bannerAdView1.setAdUnitId(preference.getBannerKey());
                bannerAdView1.setAdSize(AdSize.LARGE_BANNER);
                bannerAdView1.loadAd(new AdRequest.Builder().build());
                bannerAdView1.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.e("@@LARGE_BANNER", "onAdFailedToLoad-> 2 " + adError.toString());
                        bannerAdView1 = null;
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.e("@@LARGE_BANNER", "onAdLoaded-> 2 Yes");
                        super.onAdLoaded();
                    }

                    @Override
                    public void onAdImpression() {
                        Log.e("@@LARGE_BANNER", "onAdImpression-> 2 Yes");
                        super.onAdImpression();
                    }
                });
            }

            @Override
            public void onAdLoaded() {
                Log.d("@@NativeBanner", "onAdLoaded 2 : Yes");
                super.onAdLoaded();
            }

            @Override
            public void onAdImpression() {
                Log.d("@@NativeBanner", "onAdImpression 2 : Yes");
                super.onAdImpression();
            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * This is the small-template direct loader used when no small slot holds anything. It renders
     * a native ad, or else a LARGE_BANNER, into the container, and stores nothing in the static
     * fields.
     */
    private static void NativeBannerOld(Activity activity, ViewGroup BannerContainer) {
        AppPreference preference = new AppPreference(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        final SdkDefaultAdsContainer1Binding binding = DataBindingUtil.inflate(inflater, R.layout.sdk_default_ads_container1, BannerContainer, false);
        BannerContainer.removeAllViews();
        View view = binding.getRoot();
        View rootView = view.getRootView();
        rootView.findViewById(preference.getAdsDesign().equalsIgnoreCase("new") ? R.id.frameLayout : R.id.oldframeLayout).setVisibility(View.INVISIBLE);
        BannerContainer.addView(view);
        if (!AppPreference.VersionAndAdsFlagsCheck(preference)) return;
        // The try covers only building and starting the request. The listeners run later, when the
        // load completes, outside this block.
        try {
            AdLoader.Builder builder = new AdLoader.Builder(activity, preference.getNativeKey());
            builder.withNativeAdLoadedListener(nativeAd -> {
                // Each loaded ad gets a freshly inflated template layout, which replaces whatever
                // the container holds at that moment.
                AdsAmActivityNativeAdsTempBinding binding1 = DataBindingUtil.inflate(inflater, R.layout.ads_am_activity_native_ads_temp, BannerContainer, false);
                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                BannerContainer.removeAllViews();
                BannerContainer.addView(binding1.getRoot());
                TemplateView template = preference.getAdsDesign().equalsIgnoreCase("new") ? binding1.myTemplateSmall : binding1.oldMyTemplateSmall;
                if (preference.getAdsDesign().equalsIgnoreCase("new")) binding1.cardSmallTemplate.setVisibility(View.VISIBLE);
                else binding1.oldcardSmallTemplate.setVisibility(View.VISIBLE);
                template.setStyles(styles);
                template.setNativeAd(nativeAd);
            });
            builder.withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    Log.e("@@NativeBannerO", "Error" + adError.getCode());
                    // The fallback banner is a local variable, so it reaches the screen only
                    // through the onAdLoaded callback below.
                    AdView adView = new AdView(activity);
                    adView.setAdUnitId(preference.getBannerKey());
                    adView.setAdSize(AdSize.LARGE_BANNER);
                    adView.loadAd(new AdRequest.Builder().build());
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Log.e("@@Rect O", "onAdFailedToLoad" + adError.getCode() + "-" + adError.getMessage());
                        }

                        @Override
                        public void onAdLoaded() {
                            Log.e("@@Rect O", "onAdLoaded: Yes");
                            // Once the banner has loaded, the placeholder is put back invisible to
                            // keep its space, with the banner after it. If the banner fails, the
                            // placeholder alone stays.
                            BannerContainer.removeAllViews();
                            view.setVisibility(View.INVISIBLE);
                            BannerContainer.addView(view);
                            BannerContainer.addView(adView);
                        }

                        @Override
                        public void onAdImpression() {
                            Log.e("@@Rect O", "onAdImpression: Yes");
                            super.onAdImpression();
                        }
                    });
                }

                @Override
                public void onAdLoaded() {
                    Log.d("@@NativeBanner O", "onAdLoaded: Yes");
                    super.onAdLoaded();
                }

                @Override
                public void onAdImpression() {
                    Log.d("@@NativeBanner O", "onAdImpression: Yes");
                    super.onAdImpression();
                }
            });
            builder.build().loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
