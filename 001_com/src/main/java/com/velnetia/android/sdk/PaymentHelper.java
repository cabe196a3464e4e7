/*
 * Static helpers for the payment flow: splitting a URL query into decoded pairs, copying known
 * keys into a VelnetiaPaymentResponse, and reading the host app's version name.
 */
package com.velnetia.android.sdk;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class PaymentHelper {

    static Map<String, String> parseQuery(String query) throws UnsupportedEncodingException {
        Map<String, String> query_pairs = new LinkedHashMap<>();
        // Pairs without '=' are dropped, keys stay encoded and values are decoded; a repeated key
        // keeps its last value in its first-seen position. Example: "a=1&b=x%20y&c" gives {a=1,
        // b=x y}.
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            int idx = pair.indexOf("=");
            if (idx < 0) {
                continue;
            }
            query_pairs.put(pair.substring(0, idx), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return query_pairs;
    }

    static VelnetiaPaymentResponse fillResponse(Map<String, String> params, VelnetiaPaymentResponse response) {
        // Only keys present in params are set, so other fields keep their previous values; the
        // same response object is returned.
        if (params.containsKey("mid")) {
            response.setMid(params.get("mid"));
        }
        if (params.containsKey("PayID")) {
            response.setPayID(params.get("PayID"));
        }
        if (params.containsKey("XID")) {
            response.setXID(params.get("XID"));
        }
        if (params.containsKey("TransID")) {
            response.setTransID(params.get("TransID"));
        }
        if (params.containsKey("Code")) {
            response.setCode(params.get("Code"));
        }
        if (params.containsKey("Description")) {
            response.setDescription(params.get("Description"));
        }
        if (params.containsKey("Status")) {
            response.setStatus(params.get("Status"));
        }
        if (params.containsKey("MAC")) {
            response.setMAC(params.get("MAC"));
        }

        return response;
    }


    static String getAppVersion(Activity activity) {
        // The library's own version name is the fallback if the package lookup fails; a found
        // package returns its versionName as is.
        String version = BuildConfig.VERSION_NAME;
        try {
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }
}
