/*
 * Host screen contract; FsAd toggles the ad loader and preloader around delayed presentations.
 */
package com.dratavia.fsAd;

/**
 * FsAdActivity interface
 */
public interface FsAdActivity {
    void showAdLoader();
    void hideAdLoader();

    void showPreloader();
    void hidePreloader();

    void presentNativeAd(FsAdPlace place, FsAdUnit unit, FsAdProvider provider);
}
