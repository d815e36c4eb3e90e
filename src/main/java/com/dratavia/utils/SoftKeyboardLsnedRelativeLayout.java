/*
 * Detects the soft keyboard from measure passes alone. Each onMeasure compares the offered height
 * with the tallest height seen at the current width, and listeners get a show or hide call only
 * when that comparison flips. lastWidth, fullHeight and keyboardShown carry this state from one
 * pass to the next, and only a width change resets fullHeight. A listener added later hears only
 * the next change.
 */
package com.dratavia.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Root layout that tells its listeners when the soft keyboard shows or hides. It relies on the
 * window resizing for the keyboard (adjustResize): a measured height more than KEYBOARD_MIN_DP
 * below the tallest one seen at this width means shown. Each change is reported once.
 */
public class SoftKeyboardLsnedRelativeLayout extends RelativeLayout {
    private static final int KEYBOARD_MIN_DP = 100;

    private final List<SoftKeyboardListener> listeners = new ArrayList<>();
    private int lastWidth;
    private int fullHeight;
    private boolean keyboardShown;

    public SoftKeyboardLsnedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSoftKeyboardListener(SoftKeyboardListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // A new width (rotation) starts the full height over.
        if (width != lastWidth) {
            lastWidth = width;
            fullHeight = 0;
        }
        fullHeight = Math.max(fullHeight, height);
        // The threshold is in pixels, 100 dp times the density: at density 2.625 it is 262.5 px,
        // so a full height of 1920 px measured at 1500 px counts as shown.
        boolean shown = fullHeight - height > KEYBOARD_MIN_DP * getResources().getDisplayMetrics().density;
        if (shown != keyboardShown) {
            keyboardShown = shown;
            for (SoftKeyboardListener listener : listeners) {
                if (shown) listener.onSoftKeyboardShow();
                else listener.onSoftKeyboardHide();
            }
        }
        // Listeners are called before the children are measured, so they run inside the measure
        // pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface SoftKeyboardListener {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }
}
