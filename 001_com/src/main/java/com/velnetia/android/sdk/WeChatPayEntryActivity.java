/*
 * A transparent activity that WeChat opens with the outcome of a payment. It hands each incoming
 * intent, whether from first creation or from reuse, to a WeChat API object built from the
 * configured app id. Its handler passes the result on as a local broadcast and then closes the
 * activity.
 */
package com.velnetia.android.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatPayEntryActivity extends Activity {

    private static final String TAG = WeChatPayEntryActivity.class.getSimpleName();

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the window is created transparent.
        setTheme(R.style.Theme_Transparent);

        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, getString(R.string.velnetia_wechat_app_id));

        api.handleIntent(getIntent(), handler);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent rather than the one that first
        // created the activity.
        setIntent(intent);

        api.handleIntent(intent, handler);
    }

    // Forwards the WeChat payment result to WeChatPaymentBroadcastReceiver and closes this activity.
    private IWXAPIEventHandler handler = new IWXAPIEventHandler() {
        @Override
        public void onReq(final BaseReq baseReq) {
        }

        @Override
        public void onResp(final BaseResp baseResp) {
            // errCode and errStr go out under the names WeChatPaymentBroadcastReceiver reads. The
            // action is WeChatPayment's canonical class name, which is the filter WeChatPayment
            // registers.
            Log.v(TAG, "onPayFinish, errCode = " + baseResp.errCode + "; errStr = " + baseResp.errStr);
            Intent intent = new Intent();
            intent.setAction(WeChatPayment.class.getCanonicalName());
            intent.putExtra("errCode", baseResp.errCode);
            intent.putExtra("errStr", baseResp.errStr);
            LocalBroadcastManager.getInstance(WeChatPayEntryActivity.this).sendBroadcast(intent);
            finish();
        }
    };
}
