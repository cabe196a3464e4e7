/*
 * Runs the PayPal payment. startPayment registers a local broadcast receiver, fetches the
 * paygate's answer on an IO thread, decrypts and parses it, keeps the result and starts
 * PayPalPaymentActivity with PayPal's checkout address. When that activity's broadcast arrives,
 * the receiver unregisters itself and either emits the kept response and completes the caller's
 * subject, or fails it. cancel disposes the request and unregisters the receiver.
 */
package com.velnetia.android.sdk;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The PayPal flow: asks the paygate for PayPal's checkout address, opens it through
 * PayPalPaymentActivity and waits for that activity's broadcast of PayPal's return.
 */
class PayPalPayment {

    /**
     * Held weakly, so the pending request and the receiver do not keep the activity alive.
     */
    private final WeakReference<Activity> activityRef;
    private final PublishSubject<VelnetiaPaymentResponse> responseSubject;
    private Disposable subscription;
    /**
     * Volatile because it is written by the subscriber on an IO thread and read by the receiver,
     * which LocalBroadcastManager runs on the main thread.
     */
    private volatile VelnetiaPaymentResponse response;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            // Success needs errCode 0, with a missing extra counting as -1, and a response already
            // stored. A return that comes before the paygate has answered fails the subject.
            if (intent.getIntExtra("errCode", -1) == 0 && response != null) {
                responseSubject.onNext(response);
                responseSubject.onComplete();
            } else {
                responseSubject.onError(new InternalError("PAYMENT_CANCELED_FROM_USER"));
            }
        }
    };

    PayPalPayment(Activity activity, PublishSubject<VelnetiaPaymentResponse> responseSubject) {
        this.activityRef = new WeakReference<>(activity);
        this.responseSubject = responseSubject;
    }

    /**
     * The paygate's answer carries Data, encrypted with the session's token.
     */
    void startPayment(@NonNull String url, @NonNull String token) {
        // The receiver is registered before the request, so it is already listening when
        // PayPalPaymentActivity can first be started.
        LocalBroadcastManager.getInstance(activityRef.get())
                .registerReceiver(receiver, new IntentFilter(PayPalPayment.class.getCanonicalName()));
        subscription = PaymentService.create()
                .initiatePayment(url)
                .map(responseBody -> {
                    // The body is a query string whose Data value is hex cipher text. Decrypting
                    // it with the session token gives a second query string that holds the payment
                    // fields.
                    String decrypted = PaymentCipher.decrypt(token, PaymentHelper.parseQuery(responseBody).get("Data"));
                    Map<String, String> query = PaymentHelper.parseQuery(decrypted);
                    VelnetiaPaymentResponse parsed = PaymentHelper.fillResponse(query, new VelnetiaPaymentResponse());
                    parsed.setPayPalUrl(query.get("paypalurl"));
                    parsed.setPayPalExpressCheckoutToken(query.get("paypaltoken"));
                    return parsed;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(parsed -> {
                    response = parsed;
                    Activity activity = activityRef.get();
                    activity.startActivity(new Intent(activity, PayPalPaymentActivity.class)
                            .putExtra("express_checkout_url", parsed.getPayPalUrl()));
                }, responseSubject::onError);
    }

    /**
     * Ends the request to the paygate and stops listening for PayPal's return.
     */
    void cancel() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        Activity activity = activityRef.get();
        if (activity != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
        }
    }
}
