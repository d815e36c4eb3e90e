// Stand-in for com.google.android.gms.common.SignInButton (Google Play services): a FrameLayout
// holding one Button whose label follows the size, so it inflates from layouts and its child can
// be read like the real one's.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

public class SignInButton extends FrameLayout {

    public static final int SIZE_STANDARD = 0;
    public static final int SIZE_WIDE = 1;
    public static final int SIZE_ICON_ONLY = 2;

    private final Button button;

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        button = new Button(context);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Always starts at the standard size; the real button reads buttonSize from the layout
        // attributes.
        setSize(SIZE_STANDARD);
    }

    public void setSize(int size) {
        switch (size) {
            case SIZE_WIDE:
                // Fixed English text, where the real button uses localized resources.
                button.setText("Sign in with Google");
                break;
            case SIZE_ICON_ONLY:
                button.setText("");
                break;
            default:
                button.setText("Sign in");
                break;
        }
    }
}
