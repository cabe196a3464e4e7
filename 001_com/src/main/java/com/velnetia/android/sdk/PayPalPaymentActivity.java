/*
 * Transparent activity that drives the browser leg of a PayPal checkout. When started with an
 * express_checkout_url extra, it opens that URL in a Custom Tab and stays alive. When started
 * without it, it reads the redirect URI, sends a local broadcast whose action is PayPalPayment's
 * canonical name with errCode 0 or -1, and finishes. On the first pass, onResume removes the extra
 * so that the next resume, when the user comes back, finishes the activity.
 */
package com.velnetia.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.RestrictTo;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velnetia.android.sdk.chromeCustomTabs.CustomTabActivityHelper;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class PayPalPaymentActivity extends Activity {

    private void openCheckoutPage(Activity activity, String url) {
        final CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
        try {
            // A missing color resource is ignored and the tab keeps its default toolbar color.
            intentBuilder.setToolbarColor(ContextCompat.getColor(activity, R.color.colorCctToolbar));
        } catch (Resources.NotFoundException e) {
            // ignored exception
        }
        // The lambda is the fallback handed to the helper; it opens the URI with a plain
        // ACTION_VIEW intent.
        CustomTabActivityHelper.openCustomTab(activity, intentBuilder.build(), Uri.parse(url), (fallbackActivity, uri) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            fallbackActivity.startActivity(intent);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the window is created transparent.
        setTheme(R.style.Theme_Transparent);
        super.onCreate(savedInstanceState);

        String redirectUrl = getIntent().getStringExtra("express_checkout_url");
        if (redirectUrl != null) {
            openCheckoutPage(this, redirectUrl);
        } else {
            Intent intent = new Intent();
            intent.setAction(PayPalPayment.class.getCanonicalName());
            Uri uri = getIntent().getData();
            // Example: a URI whose path begins with /return gives 0; no data, an empty path, or
            // any other first segment gives -1.
            if (uri != null && !uri.getPathSegments().isEmpty() && uri.getPathSegments().get(0).equals("return")) {
                intent.putExtra("errCode", 0);
            } else {
                intent.putExtra("errCode", -1);
            }
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String redirectUrl = getIntent().getStringExtra("express_checkout_url");
        if (redirectUrl != null && !redirectUrl.equals("")) { // with this we avoid finishing activity
            getIntent().removeExtra("express_checkout_url");
        } else {
            finish();
        }
    }
}
