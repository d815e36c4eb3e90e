/*
 * Fills a myTarget native ad into an inline layout for MoPub. MoPub calls createAdView to inflate
 * the layout, supports to check the ad type, and then renderAdView. renderAdView first records in
 * the app's impression helper, under the unit key given to the constructor, that myTarget and the
 * ad's saved slot served it. It then copies the banner's texts and image into the views and
 * registers the container with myTarget for click tracking.
 */
package com.dratavia.fsAd.mopub.com.mopub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.fsAd.mopub.com.mopub.nativeads.MyTargetStaticNativeAd;
import com.dratavia.network.pojo.response.FsAdUnitWrapper;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;

/**
 * myTarget Native Ad Renderer для взаимодействия между нативным рекламным модулем myTarget и MoPub SDK.
 */
public class MyTargetBannerRenderer implements MoPubAdRenderer<MyTargetStaticNativeAd> {

    private String PROVIDER_NAME = "mytarget";
    /**
     * Key under which this renderer's impression wrapper is read from, and written back to, the
     * impression helper.
     */
    private String unit;

    public MyTargetBannerRenderer(String unit) {
        this.unit = unit;
    }

    /**
     * Метод вызывается MoPub SDK для создания экземпляра лейаута рекламного модуля.
     * Используется разметка из файла res/layout/view_ad_inline_mytarget.xml.
     */
    @Override
    public View createAdView(Context context, final ViewGroup parent) {
        // With attachToRoot false, parent only supplies layout parameters and the inflated view is
        // returned unattached.
        return LayoutInflater.from(context).inflate(R.layout.view_ad_inline_mytarget, parent, false);
    }

    @Override
    public void renderAdView(View view, MyTargetStaticNativeAd nativeAd) {
        // Updates the stored wrapper with the network name and slot before anything is drawn; any
        // exception, such as a wrapper of another type, is swallowed so rendering still continues.
        try {
            FsAdUnitWrapper wrapper = (FsAdUnitWrapper) App.getImpressionHelper().get(unit);
            wrapper.setRealNetworkName(PROVIDER_NAME);
            wrapper.setRealBlockId(nativeAd.getSavedSlot());
            App.getImpressionHelper().put(unit, wrapper);
        } catch (Throwable ignore) {
        }
        LinearLayout container = view.findViewById(R.id.adLayout);

        // Without a myTarget ad, no field is filled and no view is registered, so the inflated
        // layout keeps its defaults.
        if (nativeAd.getNativeAd() == null)
            return;

        // The warning line prefers the disclaimer and falls back to the domain when the disclaimer
        // is null.
        if (nativeAd.getNativeAd().getBanner() != null && nativeAd.getNativeAd().getBanner().getDisclaimer() == null) {
            ((TextView) view.findViewById(R.id.tvWarning)).setText(nativeAd.getNativeAd().getBanner().getDomain());
        } else {
            ((TextView) view.findViewById(R.id.tvWarning)).setText(nativeAd.getNativeAd().getBanner().getDisclaimer());
        }

        ((TextView) view.findViewById(R.id.btnCallToAction)).setText(nativeAd.getNativeAd().getBanner().getCtaText());
        // GONE hides the age label and also frees its space when the banner has no age rating.
        view.findViewById(R.id.tvAgeRestrictions).setVisibility(nativeAd.getNativeAd().getBanner().getAgeRestrictions() != null ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.tvAgeRestrictions)).setText(nativeAd.getNativeAd().getBanner().getAgeRestrictions());
        ((TextView) view.findViewById(R.id.tvAdSource)).setText(nativeAd.getNativeAd().getBanner().getAdvertisingLabel());
        ((TextView) view.findViewById(R.id.tvTitle)).setText(nativeAd.getNativeAd().getBanner().getTitle());
        ((TextView) view.findViewById(R.id.tvText)).setText(nativeAd.getNativeAd().getBanner().getDescription());
        // The image is optional; when it or its bitmap is missing, the ImageView keeps what the
        // layout gave it.
        if (nativeAd.getNativeAd().getBanner().getImage() != null && nativeAd.getNativeAd().getBanner().getImage().getBitmap() != null) {
            ((ImageView) view.findViewById(R.id.ivImage)).setImageBitmap(nativeAd.getNativeAd().getBanner().getImage().getBitmap());
        }

        // теперь регистрируем лейаут в myTarget SDK для отслеживания нажатий по рекламному модулю пользователем
        // вторым параметром можно передать список других View, которые пользователь может нажимать в лейауте
        nativeAd.getNativeAd().registerView(container);
    }

    /**
     * Метод проверяет, является ли пришедший рекламный модуль экземпляром MyTargetStaticNativeAd.
     */
    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        return nativeAd instanceof MyTargetStaticNativeAd;
    }

}
