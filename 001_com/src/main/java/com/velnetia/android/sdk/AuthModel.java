package com.velnetia.android.sdk;

import org.parceler.Parcel;

/**
 * The paygate's answer to an authentication, read by Gson from JSON keys of the same names.
 * AuthModel$$Parcelable reads and writes the package-private fields directly.
 */
@Parcel
public class AuthModel {
    String merchantId;
    String requestId;
    String token;
    String timestamp;
    String signature;
    String authLabel;
    String password;
}
