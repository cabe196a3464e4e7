package com.velnetia.android.sdk;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures that the payment dialog keeps clear of.
 */
final class ScreenInfo {

    private final Resources resources;

    private ScreenInfo(Context context) {
        resources = context.getResources();
    }

    static ScreenInfo from(Context context) {
        return new ScreenInfo(context);
    }

    /**
     * The height of the navigation bar in pixels, 0 where the system names none.
     */
    int getBottomInset() {
        final int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id != 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
