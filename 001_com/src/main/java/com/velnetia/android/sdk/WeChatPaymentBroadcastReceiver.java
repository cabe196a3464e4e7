/*
 * Turns the WeChat result broadcast into the end of the payment's PublishSubject. Success emits
 * the stored response and completes; any other code fails the subject with a message naming that
 * code.
 */
package com.velnetia.android.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import io.reactivex.subjects.PublishSubject;

public class WeChatPaymentBroadcastReceiver extends BroadcastReceiver {

    private PublishSubject<VelnetiaPaymentResponse> subject;
    private VelnetiaPaymentResponse response;

    public WeChatPaymentBroadcastReceiver(@NonNull PublishSubject<VelnetiaPaymentResponse> subject) {
        this.subject = subject;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregister this receiver
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
        // If no paygate response was stored, success still emits an empty response.
        if (null == response) {
            response = new VelnetiaPaymentResponse();
        }
        // -7 is the fallback for an intent without errCode, and the switch below reports it as no
        // error code specified.
        int errCode = intent.getIntExtra("errCode", -7);
        String message = intent.getStringExtra("errStr");
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            response.setCode("00000000");
            subject.onNext(response);
            subject.onComplete();
        } else {
            // The message is errStr followed by " - " and the code's name. A user cancel replaces
            // it entirely with PAYMENT_CANCELED_FROM_USER, and a code not listed leaves just
            // errStr and the separator.
            message += " - ";
            switch (errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    message += "ERR_AUTH_DENIED";
                    break;
                case BaseResp.ErrCode.ERR_BAN:
                    message += "ERR_BAN";
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    message += "ERR_COMM";
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    message += "ERR_SENT_FAILED";
                    break;
                case -7:
                    message += "No error code specified.";
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    message += "ERR_UNSUPPORT";
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    message = "PAYMENT_CANCELED_FROM_USER";
                    break;
            }
            subject.onError(new InternalError(message));
        }
    }

    public void setVelnetiaPaymentResponse(VelnetiaPaymentResponse velnetiaPaymentResponse) {
        response = velnetiaPaymentResponse;
    }
}
