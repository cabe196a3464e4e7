/*
 * Watches the WebView's navigations during a web payment. A cancel address or one with a Code
 * becomes a VelnetiaPaymentResponse that goes to the error or success listener, and onPageFinished
 * passes each finished page to an optional listener. The setters return this so they can be
 * chained. The error and success listeners are called without a null check, so both must be set
 * before a result address arrives.
 */
package com.velnetia.android.sdk;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;

/**
 * Reads the result of a web payment from the addresses the paygate sends the WebView to: one
 * carrying a Code is the result, the URLBack address "Cancel" is the user's cancel.
 */
class PaymentWebViewClient extends WebViewClient {

    private static final String SUCCESS_CODE = "00000000";
    private static final String CANCEL = "Cancel";

    interface ResponseListener {
        void onResponse(VelnetiaPaymentResponse response);
    }

    interface PageFinishedListener {
        void onPageFinished(String url);
    }

    private ResponseListener errorListener;
    private ResponseListener successListener;
    private PageFinishedListener pageFinishedListener;

    PaymentWebViewClient setErrorListener(ResponseListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    PaymentWebViewClient setSuccessListener(ResponseListener successListener) {
        this.successListener = successListener;
        return this;
    }

    PaymentWebViewClient setPageFinishedListener(PageFinishedListener pageFinishedListener) {
        this.pageFinishedListener = pageFinishedListener;
        return this;
    }

    /**
     * A result or cancel address ends the payment and is not loaded.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        final Uri uri = Uri.parse(url);
        // The cancel check runs before the query is read, so ".../Cancel?Code=..." still counts as
        // a cancel.
        if (CANCEL.equals(uri.getLastPathSegment())) {
            errorListener.onResponse(new VelnetiaPaymentResponse()
                    .setInternalError(new InternalError("PAYMENT_CANCELED_FROM_USER")));
            return true;
        }
        final String query = uri.getEncodedQuery();
        // Addresses without a Code parameter return false, and the WebView loads them as usual.
        if (query == null || uri.getQueryParameter("Code") == null) {
            return false;
        }
        final VelnetiaPaymentResponse response;
        try {
            response = PaymentHelper.fillResponse(PaymentHelper.parseQuery(query), new VelnetiaPaymentResponse());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        // Only the exact code "00000000" counts as success. Any other code, for example
        // "21000011", is mapped to a VelnetiaError with the WebView's Context.
        if (SUCCESS_CODE.equals(response.getCode())) {
            successListener.onResponse(response);
        } else {
            errorListener.onResponse(response.setVelnetiaError(VelnetiaError.from(view.getContext(), response.getCode())));
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageFinishedListener != null) {
            pageFinishedListener.onPageFinished(url);
        }
    }
}
