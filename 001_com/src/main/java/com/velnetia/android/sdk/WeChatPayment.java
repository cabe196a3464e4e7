/*
 * Drives a WeChat Pay purchase and reports the result through a shared PublishSubject. The
 * constructor checks the app id, merchant id and key, then registers the app with the WeChat API.
 * startPayment registers a broadcast receiver, fetches and decrypts the paygate answer to get a
 * prepay id, and sends a pay request to WeChat. WeChat's answer later reaches the receiver through
 * WeChatPayEntryActivity, and the receiver completes or fails the subject. dispose cancels the
 * request chain and drops the receiver; the context is held weakly so this object does not keep it
 * alive.
 */
package com.velnetia.android.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.UUID;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class WeChatPayment {

    private final WeakReference<Context> contextRef;
    private final String appId;
    private final String mchId;
    private final String key;
    private Disposable subscription;
    private WeChatPaymentBroadcastReceiver broadcastReceiver;
    private PublishSubject<VelnetiaPaymentResponse> responseSubject;
    private IWXAPI api;

    WeChatPayment(Context context,
                  PublishSubject<VelnetiaPaymentResponse> responseSubject,
                  WeChatConfig weChatConfig) {
        contextRef = new WeakReference<>(context);
        // The subject is stored before the config checks because emitError reads it.
        this.responseSubject = responseSubject;
        if (context != null) {
            appId = weChatConfig.getAppId();
            mchId = weChatConfig.getMchId();
            key = weChatConfig.getKey();
            // emitError does nothing once the subject has an error, so only the first missing
            // setting is reported. Setup still goes on to create and register the API.
            if (TextUtils.isEmpty(appId)) {
                emitError(new IllegalArgumentException("'velnetia_wechat_app_id' not set"));
            }
            if (TextUtils.isEmpty(mchId)) {
                emitError(new IllegalArgumentException("'velnetia_wechat_mch_id' not set"));
            }
            if (TextUtils.isEmpty(key)) {
                emitError(new IllegalArgumentException("'velnetia_wechat_key' not set"));
            }
            api = WXAPIFactory.createWXAPI(context, appId);
            api.registerApp(appId);
        } else {
            throw new IllegalArgumentException("context must not be 'null'");
        }
    }

    /**
     * Skips emitting once the subject has ended, so it never sends an error after completion or a
     * second error, which RxJava would throw as undeliverable.
     */
    private void emitError(Throwable throwable) {
        if (responseSubject.hasComplete() || responseSubject.hasThrowable()) {
            return;
        }
        responseSubject.onError(throwable);
    }

    @NonNull
    private PayReq buildPayReq(String prepayId) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = mchId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = UUID.randomUUID().toString();
        // For a 13-digit millisecond count, the first 10 digits are whole seconds since the epoch.
        req.timeStamp = String.valueOf(System.currentTimeMillis()).substring(0, 10);
        req.sign = "sign";
        return req;
    }

    private boolean isWeChatPaySupported() {
        // The installed WeChat app reports its API level. Anything below the pay-support level
        // fails the payment before any request is made.
        return api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
    }

    private VelnetiaPaymentResponse parseResponse(final Map<String, String> map) {
        // Without prepayid there is nothing to send to WeChat, so the map step throws and the
        // error reaches the subscriber's error handler.
        if (map.containsKey("prepayid")) {
            VelnetiaPaymentResponse response = new VelnetiaPaymentResponse();
            response.setPrepayId(map.get("prepayid"));
            return PaymentHelper.fillResponse(map, response);
        } else {
            throw new IllegalArgumentException("No prepayid provided by paygate");
        }
    }

    void startPayment(@NonNull String url, @NonNull String token) {
        if (!isWeChatPaySupported()) {
            emitError(new IllegalArgumentException("WeChat payment not supported from the WeChat SDK"));
            return;
        }
        // The receiver's filter matches the action WeChatPayEntryActivity broadcasts, so it is
        // registered before the pay request goes out. A registration failure is passed to the
        // subject.
        broadcastReceiver = new WeChatPaymentBroadcastReceiver(responseSubject);
        try {
            LocalBroadcastManager.getInstance(contextRef.get())
                    .registerReceiver(broadcastReceiver, new IntentFilter(WeChatPayment.class.getCanonicalName()));
        } catch (Exception e) {
            emitError(e);
        }
        subscription = PaymentService.create()
                .initiatePayment(url)
                .map(responseBody -> {
                    Map<String, String> parsed = PaymentHelper.parseQuery(responseBody);
                    String encrypted = parsed.get("Data");
                    String decrypted = PaymentCipher.decrypt(token, encrypted);
                    Map<String, String> query = PaymentHelper.parseQuery(decrypted);
                    VelnetiaPaymentResponse response = parseResponse(query);
                    // The receiver keeps this response and completes the subject with it once
                    // WeChat reports success.
                    broadcastReceiver.setVelnetiaPaymentResponse(response);
                    return response.getPrepayId();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(prepayId -> {
                    if (TextUtils.isEmpty(prepayId)) {
                        emitError(new IllegalArgumentException("prepayid provided by paygate is null or empty"));
                        return;
                    }
                    // A false from sendReq is reported as an error. Otherwise the outcome arrives
                    // later through the broadcast.
                    if (!api.sendReq(buildPayReq(prepayId))) {
                        emitError(new IllegalArgumentException("sendReq for WeChat payment failed"));
                    }
                }, error -> emitError(error));
    }

    /**
     * Cancels the paygate request chain and stops listening for WeChat's answer. The broadcast
     * receiver also unregisters itself when a result arrives.
     */
    void dispose() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // If the context has already been collected, unregistering is skipped.
        if (broadcastReceiver != null && contextRef.get() != null) {
            LocalBroadcastManager.getInstance(contextRef.get()).unregisterReceiver(broadcastReceiver);
        }
    }
}
