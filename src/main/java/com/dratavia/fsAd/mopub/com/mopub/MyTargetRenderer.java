/*
 * Fills a myTarget native ad into a full native layout for MoPub, with title, body, icon,
 * background image, domain or disclaimer, age rating, sponsor label and call-to-action button.
 * renderAdView looks up its child views by id in the view it receives, which createAdView inflates
 * from the native layout. Before filling anything, it records in the impression helper, under the
 * constructor's unit key, the network name and the ad's saved slot. It then copies the banner
 * fields into the views and finally registers the container with myTarget, together with a list of
 * views that count as clicks.
 */
package com.dratavia.fsAd.mopub.com.mopub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.fsAd.mopub.com.mopub.nativeads.MyTargetStaticNativeAd;
import com.dratavia.network.pojo.response.FsAdUnitWrapper;
import com.mopub.nativeads.BaseNativeAd;
import com.mopub.nativeads.MoPubAdRenderer;
import com.my.target.nativeads.factories.NativeViewsFactory;

import java.util.ArrayList;

/**
 * myTarget Native Ad Renderer для взаимодействия между нативным рекламным модулем myTarget и MoPub SDK.
 */
public class MyTargetRenderer implements MoPubAdRenderer<MyTargetStaticNativeAd> {

    private String PROVIDER_NAME = "mytarget";
    /**
     * Key used to read the impression wrapper from the impression helper and to store it back.
     */
    private String unit;

    public MyTargetRenderer(String unit) {
        this.unit = unit;
    }

    /**
     * Метод вызывается MoPub SDK для создания экземпляра лейаута рекламного модуля.
     * Используется разметка из файла res/layout/activity_mytarget_native_mopub.xml.
     */
    @Override
    public View createAdView(Context context, final ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.activity_mytarget_native_mopub, parent, false);
    }

    @Override
    public void renderAdView(View view, MyTargetStaticNativeAd nativeAd) {
        // Records the serving network and slot; any exception, such as a wrapper of another type,
        // is swallowed so the ad is still rendered.
        try {
            FsAdUnitWrapper wrapper = (FsAdUnitWrapper) App.getImpressionHelper().get(unit);
            wrapper.setRealNetworkName(PROVIDER_NAME);
            wrapper.setRealBlockId(nativeAd.getSavedSlot());
            App.getImpressionHelper().put(unit, wrapper);
        } catch (Throwable ignore) {
        }

        // Without a myTarget ad, the views keep their layout defaults and nothing is registered.
        if (nativeAd.getNativeAd() == null)
            return;

        TextView tvTitle = view.findViewById(R.id.tvTitle);
        // The title is set only when the banner and its title are present, so the layout's default
        // text stays otherwise.
        if (nativeAd.getNativeAd().getBanner() != null && nativeAd.getNativeAd().getBanner().getTitle() != null)
            tvTitle.setText(nativeAd.getNativeAd().getBanner().getTitle());

        TextView tvBody = view.findViewById(R.id.tvBody);
        tvBody.setText(nativeAd.getNativeAd().getBanner().getDescription());

        ImageView ivIcon = view.findViewById(R.id.ivIcon);
        if (nativeAd.getNativeAd().getBanner().getIcon() != null && nativeAd.getNativeAd().getBanner().getIcon().getBitmap() != null)
            ivIcon.setImageBitmap(nativeAd.getNativeAd().getBanner().getIcon().getBitmap());

        TextView tvUrl = view.findViewById(R.id.tvUrl);
        // The disclaimer is preferred over the domain, which is shown only when the disclaimer is
        // null.
        if (nativeAd.getNativeAd().getBanner().getDisclaimer() == null) {
            tvUrl.setText(nativeAd.getNativeAd().getBanner().getDomain());
        } else {
            tvUrl.setText(nativeAd.getNativeAd().getBanner().getDisclaimer());
        }

        TextView tvAgeRestrictions = view.findViewById(R.id.tvAgeRestrictions);
        // GONE both hides the age label and collapses its space when there is no age rating.
        tvAgeRestrictions.setVisibility(nativeAd.getNativeAd().getBanner().getAgeRestrictions() != null ? View.VISIBLE : View.GONE);
        tvAgeRestrictions.setText(nativeAd.getNativeAd().getBanner().getAgeRestrictions());

        ImageView ivBackground = view.findViewById(R.id.ivBackground);
        // The background image is optional; without a bitmap, the ImageView keeps its layout
        // content.
        if (nativeAd.getNativeAd().getBanner().getImage() != null && nativeAd.getNativeAd().getBanner().getImage().getBitmap() != null)
            ivBackground.setImageBitmap(nativeAd.getNativeAd().getBanner().getImage().getBitmap());

        TextView tvSponsored = view.findViewById(R.id.tvSponsored);
        tvSponsored.setText(nativeAd.getNativeAd().getBanner().getAdvertisingLabel());

        LinearLayout llTextContainer = view.findViewById(R.id.llTextContainer);

        Button btnCallToAction = view.findViewById(R.id.btnCallToAction);
        btnCallToAction.setText(nativeAd.getNativeAd().getBanner().getCtaText());

        // специальная вьюха myTarget для медиаконтента
        NativeViewsFactory.getMediaAdView(view.getContext()).setId(R.id.myTargetMediaView);

        LinearLayout container = view.findViewById(R.id.nativeAdView);
        // These eight views are passed to registerView alongside the container so taps on any of
        // them are tracked as ad clicks, not only taps on the button; the age label is not in the
        // list.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(btnCallToAction);
        clickableViews.add(ivBackground);
        clickableViews.add(tvTitle);
        clickableViews.add(tvBody);
        clickableViews.add(ivIcon);
        clickableViews.add(llTextContainer);
        clickableViews.add(tvUrl);
        clickableViews.add(tvSponsored);

        // теперь регистрируем лейаут в myTarget SDK для отслеживания нажатий по рекламному модулю пользователем
        // вторым параметром можно передать список других View, которые пользователь может нажимать в лейауте
        nativeAd.getNativeAd().registerView(container, clickableViews);
    }

    /**
     * Метод проверяет, является ли пришедший рекламный модуль экземпляром MyTargetStaticNativeAd.
     */
    @Override
    public boolean supports(BaseNativeAd nativeAd) {
        return nativeAd instanceof MyTargetStaticNativeAd;
    }
}
