/*
 * URL-encodes one query value in UTF-8, where a space becomes "+". Every Java platform supports
 * UTF-8, so the checked exception is rethrown as an unchecked one.
 */
package com.velnetia.android.sdk;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class QueryEncoder {

    private QueryEncoder() {
    }

    /**
     * URL-encodes one query value in UTF-8.
     */
    static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
