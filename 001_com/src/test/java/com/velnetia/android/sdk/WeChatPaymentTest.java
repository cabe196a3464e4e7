/*
 * Drives the SDK's WeChat checkout under Robolectric and checks how each path ends the RxJava
 * stream that a TestObserver watches. Every test calls checkout(), which fills a WeChat payment
 * and subscribes at once. What happens next depends on what the test set up before it: no app-id
 * setting, no WeChat package, or a package that installWeChat registers so that OpenSDK finds it.
 * On the full path, sentToWeChat waits for the pay request OpenSDK starts, and weChatAnswers then
 * feeds a PayResp back through WeChatPayEntryActivity, which must complete or fail the stream.
 * Only the tests with the zh qualifier get past the app-id check that the unqualified test expects
 * to fail on.
 */
package com.velnetia.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WeChatPaymentTest {

    /** The public certificate that signs the WeChat app, which OpenSDK checks the app against. */
    private static final String WECHAT_CERTIFICATE =
            "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302" +
            "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355" +
            "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564" +
            "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f" +
            "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17" +
            "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f" +
            "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f" +
            "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047" +
            "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504" +
            "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13" +
            "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859" +
            "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355" +
            "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c" +
            "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad" +
            "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e" +
            "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity and a Velnetia
     * built on it.
     */
    private final FragmentActivity activity = Merchant.activity();
    private final Velnetia velnetia = Velnetia.with(activity);

    /**
     * Each call builds a fresh WeChat method and payment; the amount goes through Merchant.fill,
     * and the keys below are set after it. test() subscribes right away, so the returned observer
     * records whatever the checkout emits from then on, including events that arrive after this
     * method has returned.
     */
    private TestObserver<VelnetiaPaymentResponse> checkout(String amount) throws Exception {
        final PaymentMethod weChat = Merchant.method(activity, velnetia, PaymentMethodType.WeChat);
        final Payment payment = weChat.getPayment();
        Merchant.fill(payment, amount);
        payment.setParamWithKey("MerchantID", "merchant-4711");
        payment.setParamWithKey("RefNr", "R-1001");
        payment.setParamWithKey("Channel", "APP");
        payment.setParamWithKey("URLSuccess", "https://www.shop.com/ok.cgi");
        payment.setParamWithKey("URLFailure", "https://www.shop.com/failed.cgi");
        payment.setParamWithKey("URLNotify", "https://www.shop.com/notify.cgi");
        return velnetia.withPaymentMethod(weChat).checkout().test();
    }

    /** Stands in for the installed WeChat app, as OpenSDK finds it in the package manager. */
    private void installWeChat() {
        final PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Signature(String) reads its text as hex bytes, so the package carries the certificate
        // above as its signature.
        weChat.signatures = new Signature[] {new Signature(WECHAT_CERTIFICATE)};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        // Taking the version from Build.SDK_INT keeps the package's advertised OpenSDK version
        // equal to the library's own, whatever library the build uses; the intents built in
        // weChatAnswers carry the same number.
        weChat.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
        // Must run before checkout(), because OpenSDK looks WeChat up in the package manager
        // during the checkout; withoutTheWeChatAppCheckoutIsNotSupported shows the result when the
        // package is absent.
        shadowOf(activity.getPackageManager()).installPackage(weChat);
    }

    /** The pay request that OpenSDK sent to the WeChat app. */
    private Intent sentToWeChat(TestObserver<VelnetiaPaymentResponse> observer) {
        // The request may be started after checkout() has returned, so the helper polls. It stops
        // at the first started activity, at the first error of the checkout, or once the uptime
        // deadline ten seconds ahead has passed. getNextStartedActivity removes the intent it
        // returns from Robolectric's queue, so a second call would not see it again.
        final long end = SystemClock.uptimeMillis() + 10_000;
        Intent intent;
        while ((intent = shadowOf(activity).getNextStartedActivity()) == null && observer.errorCount() == 0
               && SystemClock.uptimeMillis() < end) {
            Thread.yield();
        }
        // Checked before the null test, so that a checkout that failed instead of sending reports
        // its own error rather than only nothing sent to WeChat.
        observer.assertNoErrors();
        assertNotNull("nothing sent to WeChat", intent);
        assertEquals("com.tencent.mm", intent.getComponent().getPackageName());
        return intent;
    }

    /** WeChat's answer, delivered to the entry activity as the WeChat app sends it. */
    private void weChatAnswers(int errCode, String prepayId) {
        // toBundle writes errCode and prepayId under OpenSDK's own bundle keys, so the entry
        // activity reads this answer the same way it reads one from the app.
        final PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = prepayId;
        final Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        final String content = "weixin://pay";
        // Besides the answer, the intent carries message extras under OpenSDK's _mmessage_ keys.
        // The checksum extra is computed from the same content, version and package given just
        // above it, so those three values have to be changed together.
        final Intent intent = new Intent(activity, WeChatPayEntryActivity.class).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        // Only create() is run; Merchant.idle() follows so that work queued by the activity runs
        // before the caller checks the observer.
        Robolectric.buildActivity(WeChatPayEntryActivity.class, intent).create();
        Merchant.idle();
    }

    @Test
    public void missingWeChatSettingsAreReported() throws Exception {
        // RxJava sends errors that no subscriber can receive any more to a global handler.
        // Collecting them and expecting none checks that the missing setting reaches the observer
        // once and that no second error escapes. The handler is reset before the assertions so
        // that it does not outlive this test when they fail.
        final List<Throwable> undeliverable = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(undeliverable::add);
        final TestObserver<VelnetiaPaymentResponse> observer = checkout("1999");
        RxJavaPlugins.reset();

        observer.assertErrorMessage("'velnetia_wechat_app_id' not set");
        assertEquals(Collections.emptyList(), undeliverable);
    }

    @Test
    @Config(qualifiers = "zh")
    public void withoutTheWeChatAppCheckoutIsNotSupported() throws Exception {
        // installWeChat is not called, so the package manager has no WeChat package and the
        // checkout fails with the not-supported message instead of sending a request.
        checkout("1999").assertErrorMessage("WeChat payment not supported from the WeChat SDK");
    }

    @Test
    @Config(qualifiers = "zh")
    public void weChatPaysThePaygatesPrepayIdAndItsAnswerEndsTheCheckout() throws Exception {
        installWeChat();
        final TestObserver<VelnetiaPaymentResponse> observer = checkout("1999");

        // OpenSDK puts the pay request's prepay id into the intent under this key. The paygate
        // builds prepay ids as wx plus random hex, so the prefix shows that the id came from its
        // answer.
        final String prepayId = sentToWeChat(observer).getStringExtra("_wxapi_payreq_prepayid");
        assertTrue(prepayId, prepayId.startsWith("wx"));
        // Sending the request to WeChat emits nothing and does not complete the stream; the stream
        // waits for WeChat's answer.
        observer.assertEmpty();
        // Answering ERR_OK with the same prepay id that was sent is what ends the checkout with a
        // value.
        weChatAnswers(BaseResp.ErrCode.ERR_OK, prepayId);

        observer.assertValueCount(1).assertComplete();
        // 00000000 is the paygate's success code, and T-1001 is expected back as the TransID that
        // the paygate echoes from the payment data.
        assertEquals("00000000", observer.values().get(0).getCode());
        assertEquals(prepayId, observer.values().get(0).getPrepayId());
        assertEquals("T-1001", observer.values().get(0).getTransID());
    }

    @Test
    @Config(qualifiers = "zh")
    public void aUserCancelInWeChatEndsTheCheckout() throws Exception {
        installWeChat();
        final TestObserver<VelnetiaPaymentResponse> observer = checkout("1999");
        sentToWeChat(observer);

        // A cancel carries no prepay id, so null is passed; the checkout must fail with a
        // cancellation instead of completing.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);

        observer.assertError(InternalError.class);
        assertTrue(((InternalError) observer.errors().get(0)).isPaymentCanceled());
    }

    @Test
    @Config(qualifiers = "zh")
    public void aPaygateAnswerWithoutPrepayIdEndsInItsError() throws Exception {
        installWeChat();
        // The paygate adds a prepay id only to a successful result, and an amount of 0 is expected
        // to fail its check for a positive amount.
        final TestObserver<VelnetiaPaymentResponse> observer = checkout("0");

        // No WeChat step happens here, so the test waits for the checkout to end on its own before
        // it checks the message.
        observer.awaitTerminalEvent();
        observer.assertErrorMessage("No prepayid provided by paygate");
    }
}
