/*
 * Runs a payment from the host activity. with() binds a new instance to an activity and refreshes
 * the shared merchant config, and the fluent setters pick an optional WebView, a load listener and
 * a payment method. checkout() then authenticates through PaymentService and starts the flow for
 * that method. Each flow reports to a PublishSubject whose hidden view checkout() returns: one
 * response and completion, or an error. In requestPaymentMethods() the filter step stores the
 * payment dictionary before the map step's createPayment applies it. clean() ends any PayPal or
 * WeChat flow still held.
 */
package com.velnetia.android.sdk;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import com.velnetia.android.sdk.response.PaymentMethodListResponse;
import com.velnetia.android.sdk.response.PaymentMethodResponse;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public final class Velnetia
{

    private static final String TAG = "Velnetia";

    /**
     * Static, so every call to with() replaces it for all Velnetia instances, including ones
     * created earlier.
     */
    private static MerchantConfig merchantConfig;

    /**
     * Held weakly so the activity can be collected. checkout() throws IllegalArgumentException
     * once get() returns null.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Set only when startWebPayment shows its own dialog because no WebView was supplied.
     */
    private WebViewDialogFragment dialogFragment;
    /**
     * When non-null, web payments load into this caller-owned view instead of a dialog. Its chrome
     * client, web client and download listener are replaced.
     */
    @Nullable private WebView webView;
    /**
     * Notified only when the page that finishes loading is the starting payment URL.
     */
    private OnWebViewLoadedListener webViewListener;

    private PayPalPayment payPalPayment;
    private WeChatPayment weChatPayment;

    /**
     * Set as a side effect of requestPaymentMethods() to the first dictionary in the response.
     * createPayment applies it to every Payment it builds.
     */
    private HashMap<String, Object[]> paymentDictionary;

    private PaymentMethod paymentMethod;

    private Velnetia(FragmentActivity activity)
    {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Throws IllegalArgumentException for a null activity. Otherwise it replaces the static
     * MerchantConfig with one built from this activity and returns an instance with no web view,
     * listener or payment method.
     */
    public static Velnetia with(@Nullable FragmentActivity context)
    {
        if (context == null)
            throw new IllegalArgumentException("context must not be 'null'");

        merchantConfig = new MerchantConfig(context);
        return new Velnetia(context);
    }

    public Velnetia withWebView(WebView webView)
    {
        this.webView = webView;
        return this;
    }

    public Velnetia setWebViewListener(OnWebViewLoadedListener listener)
    {
        this.webViewListener = listener;
        return this;
    }

    public Velnetia withPaymentMethod(@NonNull PaymentMethod paymentMethod)
    {
        this.paymentMethod = paymentMethod;
        return this;
    }

    /**
     * A missing activity or payment method throws at once, while a ParamValidator message arrives
     * as an Observable error. Otherwise auth is called with the merchant's auth key and id. Each
     * AuthModel it emits gets a new subject and starts one payment flow for the chosen method.
     */
    @NonNull
    public Observable<VelnetiaPaymentResponse> checkout()
    {
        if (activityRef.get() == null)
            throw new IllegalArgumentException("context must not be 'null'");

        if (this.paymentMethod == null)
            throw new IllegalArgumentException("payment method must not be 'null'");

        // TextUtils.isEmpty treats both null and "" as passing validation.
        final String message = ParamValidator.validate(paymentMethod);
        if (!TextUtils.isEmpty(message))
        {
            return Observable.error(new IllegalArgumentException(message));
        }

        final PaymentService service = PaymentService.create();

        return service.auth(merchantConfig.getAuthKey(), merchantConfig.getMerchantId())
                      .flatMap(authModel -> {

                          // One subject per authentication result. The started flow keeps it and
                          // pushes the final response or error into it.
                          PublishSubject<VelnetiaPaymentResponse> subject = PublishSubject.create();
                          // DirectDebit, CreditCard and AliPay share the web flow, while PayPal
                          // and WeChat hand off to their own classes. A pmID outside these cases
                          // starts nothing, so the returned stream never emits.
                          switch (paymentMethod.pmID)
                          {
                              case DirectDebit:
                              case CreditCard:
                              case AliPay:
                                  startWebPayment(merchantConfig.getMerchantId(), paymentMethod, authModel, subject);
                                  break;
                              case PayPal:
                                  startPayPalPayment(merchantConfig.getMerchantId(), paymentMethod, authModel, subject);
                                  break;
                              case WeChat:
                                  startWeChatPayment(merchantConfig.getMerchantId(), paymentMethod, authModel, subject);
                                  break;
                          }
                          // hide() exposes the subject only as an Observable, so subscribers
                          // cannot push events into it.
                          return subject.hide();
                      });
    }

    /**
     * Responses with no dictionary or no method entries are dropped. Ids that fromKey does not
     * know are skipped before createPaymentMethod sees them, and AliPay is left out even though
     * checkout supports it. An error ends the stream quietly, so the Single emits the methods
     * gathered so far, possibly none.
     */
    public Single<List<PaymentMethod>> requestPaymentMethods()
    {
        final PaymentService service = PaymentService.create();

        return service.getPaymentMethods()
                      .filter(response -> {
                          if ((response.paymentDictionary == null) || response.paymentDictionary.isEmpty())
                              return false;

                          // Stores the first dictionary before the method list is checked. The map
                          // step further down relies on it through createPayment.
                          paymentDictionary = response.paymentDictionary.get(0);
                          return response.paymentMethodResponses != null &&
                                 !response.paymentMethodResponses.isEmpty();
                      })
                      .flatMapIterable(response -> response.paymentMethodResponses)
                      .filter(response -> PaymentMethodType.fromKey(response.id) != null)
                      .map(this::createPaymentMethod)
                      .filter(pm -> pm.getPmID() != PaymentMethodType.AliPay)
                      .onErrorResumeNext(Observable.empty())
                      .toList();
    }

    /**
     * Builds the URL from the auth data, merchant id and payment, and attaches all three listeners
     * to a new PaymentWebViewClient. It then loads the URL in a new dialog or in the supplied
     * WebView.
     */
    private void startWebPayment(@NonNull String mid,
                                 PaymentMethod paymentMethod,
                                 AuthModel authModel,
                                 PublishSubject<VelnetiaPaymentResponse> subject)
    {
        final String url = new PaymentUrlBuilder(authModel).setMerchantId(mid)
                                                    .setPayment(paymentMethod.payment)
                                                    .buildUrl(paymentMethod.url);

        PaymentWebViewClient webViewClient = new PaymentWebViewClient();
        setErrorListener(webViewClient, subject);
        setSuccessListener(webViewClient, subject);
        // The page-finished listener compares against this exact URL, which is also the one loaded
        // below.
        setPageFinishedListener(webViewClient, url);

        final DownloadListener downloadListener = createDownloadListener();
        // Without a caller WebView, the dialog is shown on the current activity and the reference
        // is kept so the listeners can show or dismiss it.
        if (this.webView == null)
        {
            this.dialogFragment = new WebViewDialogFragment().setWebViewClient(webViewClient)
                                                             .setDownloadListener(downloadListener)
                                                             .setUrl(url)
                                                             .show(activityRef.get());
        }
        else
        {
            this.webView.setWebChromeClient(new PaymentWebChromeClient());
            this.webView.setWebViewClient(webViewClient);
            this.webView.setDownloadListener(downloadListener);
            this.webView.loadUrl(url);
        }
    }

    @NonNull
    private DownloadListener createDownloadListener()
    {
        // Downloads are only logged at verbose level; nothing is fetched.
        return (url, userAgent, contentDisposition, mimetype, contentLength) -> Log.v(TAG,
                                                                                      "[onDownloadStart]" +
                                                                                      " url=" + url +
                                                                                      " userAgent=" +
                                                                                      userAgent +
                                                                                      " contentDisposition=" +
                                                                                      contentDisposition +
                                                                                      " mimetype=" +
                                                                                      mimetype +
                                                                                      " contentLength=" +
                                                                                      contentLength);
    }

    /**
     * The server-side velnetiaError takes precedence over internalError. The subject is failed
     * first. The web view is hidden, or the dialog dismissed, only when the internal error is a
     * payment cancel.
     */
    private PaymentWebViewClient setErrorListener(PaymentWebViewClient webViewClient,
                                                  PublishSubject<VelnetiaPaymentResponse> subject)
    {
        return webViewClient.setErrorListener(response -> {

            Log.v(TAG, "[setOnErrorListener] " + response);

            final Throwable throwable = response.velnetiaError != null
                                        ? response.velnetiaError
                                        : response.internalError;
            subject.onError(throwable);

            // Any other error leaves the view or dialog on screen after the subject has failed.
            if (response.internalError != null &&
                response.internalError.isPaymentCanceled())
            {
                if (webView != null)
                {
                    webView.setVisibility(View.INVISIBLE);
                }

                if (dialogFragment != null)
                {
                    dialogFragment.dismiss();
                }
            }
        });
    }

    private PaymentWebViewClient setSuccessListener(PaymentWebViewClient webViewClient,
                                                    PublishSubject<VelnetiaPaymentResponse> subject)
    {
        return webViewClient.setSuccessListener(response -> {

            Log.v(TAG, "[setSuccessListener] " + response);

            // One response, then completion, so the caller of checkout gets a single item.
            subject.onNext(response);
            subject.onComplete();
        });
    }

    private PaymentWebViewClient setPageFinishedListener(PaymentWebViewClient webViewClient, String url)
    {
        return webViewClient.setPageFinishedListener(finishedUrl -> {

            // The dialog's web view is set visible on every page finish, not only the first.
            if (dialogFragment != null &&
                dialogFragment.getWebView() != null)
            {
                dialogFragment.getWebView().setVisibility(View.VISIBLE);
            }

            // The match with the starting URL ignores case. Later pages, or redirects to another
            // URL, do not fire onWebViewLoaded.
            if (webViewListener != null &&
                finishedUrl.equalsIgnoreCase(url))
            {
                webViewListener.onWebViewLoaded();
            }
        });
    }

    /**
     * The image is looked up as a drawable named by response.image, and the description as a
     * string named by response.id. The pmID is non-null here because unknown ids were filtered out
     * earlier.
     */
    private PaymentMethod createPaymentMethod(PaymentMethodResponse response)
    {
        return new PaymentMethod().setPmID(PaymentMethodType.fromKey(response.id))
                                  .setImage(getResourceId(response.image, "drawable"))
                                  .setLocalizedDescription(getStringById(getResourceId(response.id, "string")))
                                  .setUrl(response.getUrl())
                                  .setTemplateStr("")
                                  .setPayment(createPayment(response));
    }

    @NonNull
    private Payment createPayment(PaymentMethodResponse response)
    {
        final Payment payment = new Payment(response);
        // Fills the payment from the dictionary stored during requestPaymentMethods.
        payment.applyValues(paymentDictionary);
        return payment;
    }

    private int getResourceId(String name, String defType)
    {
        // Empty or null names return 0, the same value Resources.getIdentifier returns when no
        // resource matches.
        if (TextUtils.isEmpty(name))
            return 0;

        return activityRef.get().getResources().getIdentifier(name, defType,
                                                              activityRef.get().getPackageName());
    }

    private String getStringById(@StringRes int id)
    {
        return activityRef.get().getString(id);
    }

    /**
     * Builds the URL the same way as the web flow, then passes the subject and the auth token to
     * PayPalPayment. The field is replaced on each call, and clean() cancels whichever instance it
     * holds.
     */
    private void startPayPalPayment(@NonNull String mid,
                                    PaymentMethod paymentMethod,
                                    AuthModel authModel,
                                    PublishSubject<VelnetiaPaymentResponse> subject)
    {
        final String url = new PaymentUrlBuilder(authModel).setMerchantId(mid)
                                                    .setPayment(paymentMethod.payment)
                                                    .buildUrl(paymentMethod.url);

        payPalPayment = new PayPalPayment(activityRef.get(), subject);
        payPalPayment.startPayment(url, authModel.token);
    }

    private void startWeChatPayment(@NonNull String mid,
                                    PaymentMethod paymentMethod,
                                    AuthModel authModel,
                                    PublishSubject<VelnetiaPaymentResponse> subject)
    {
        // Disposes any earlier WeChat flow so only one is active per Velnetia instance.
        cancelWeChatPayment();
        final String url = new PaymentUrlBuilder(authModel).setMerchantId(mid)
                                                    .setPayment(paymentMethod.payment)
                                                    .buildUrl(paymentMethod.url);

        // Unlike PayPalPayment, WeChatPayment also receives the shared merchant config.
        weChatPayment = new WeChatPayment(activityRef.get(), subject, merchantConfig);
        weChatPayment.startPayment(url, authModel.token);
    }

    private void cancelWeChatPayment()
    {
        if (weChatPayment != null)
        {
            weChatPayment.dispose();
            weChatPayment = null;
        }
    }

    private void cancelPayPalPayment()
    {
        if (payPalPayment != null)
        {
            payPalPayment.cancel();
            payPalPayment = null;
        }
    }

    /**
     * Stops any WeChat flow through dispose() and any PayPal flow through cancel(), then clears
     * both fields. A web-view payment is not touched by this method.
     */
    public void clean()
    {
        cancelWeChatPayment();
        cancelPayPalPayment();
    }

}
