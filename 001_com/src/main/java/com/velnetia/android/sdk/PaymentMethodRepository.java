/*
 * Supplies the SDK's payment method configuration and sends the merchant authorization request.
 * getPaymentMethods does no network work: it parses JSON text embedded in the class with Gson into
 * a PaymentMethodListResponse and wraps the result in an Observable. authorize builds a one-entry
 * request body and passes it, with the caller's URL, to a VelnetiaService implementation.
 * createService assembles that implementation from OkHttp, Retrofit, a Gson converter and an
 * RxJava 2 call adapter. The class holds no fields, so calls share no state and need no particular
 * order; each call builds its own Gson or Retrofit objects.
 */
package com.velnetia.android.sdk;

import com.velnetia.android.sdk.response.PaymentMethodListResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Payment method repository.
 *
 */
class PaymentMethodRepository {

    /**
     * Returns a single-item stream of the parsed configuration. The argument to just is evaluated
     * before the Observable exists, so parsing runs on the calling thread at the moment this
     * method is called, not when someone subscribes. Any Gson exception is therefore thrown from
     * this method rather than delivered to onError. Every subscriber to one returned Observable
     * receives the same parsed object, while calling the method again parses the text anew and
     * yields a separate object.
     */
    Observable<PaymentMethodListResponse> getPaymentMethods() {
        // Applying subscribeOn to the returned Observable moves only the emission to another
        // thread; by then the parse has already finished on the caller's thread.
        return Observable.just(loadPaymentMethodsConfig());
    }

    /**
     * Assembles a fresh VelnetiaService on each call from a new logging interceptor, a new
     * OkHttpClient with its own connection pool and dispatcher, and a new Retrofit instance.
     * Nothing is cached, so settings changed here take effect on the next authorize call. The
     * service's methods produce RxJava 2 Observables because of the call adapter registered below,
     * and their responses are decoded from JSON by the Gson converter.
     */
    private VelnetiaService createService() {
        // The interceptor sits in the client's chain for every request this client sends, so its
        // level alone decides whether traffic is logged.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At Level.NONE the interceptor forwards each request and response without writing
        // anything. Raising the level to HEADERS or BODY starts output through the interceptor's
        // default logger. At BODY that output includes request bodies such as the merchantID map
        // built in authorize.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // Only the connect timeout is raised, to 60 seconds; read, write and call timeouts keep
        // OkHttp's defaults. A server that accepts the connection but answers slowly is therefore
        // bounded by the default read timeout, not by this value. Interceptors added with
        // addInterceptor run once per call, outside the redirects and retries that the client
        // handles.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(loggingInterceptor)
                .build();

        // Retrofit resolves the relative paths in VelnetiaService against this base URL. build
        // rejects a base URL whose path does not end in a slash with IllegalArgumentException, so
        // an edit that drops the trailing slash breaks createService at runtime.
        // GsonConverterFactory.create() uses a default Gson instance.
        // RxJava2CallAdapterFactory.create(), unlike createAsync, executes each request
        // synchronously on the subscribing thread.
        Retrofit paymentMethodRetrofit = new Retrofit.Builder()
                .baseUrl("http://exmaple.com/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Retrofit builds the implementation from VelnetiaService's annotations. A malformed
        // method declaration surfaces as an exception when that method is first invoked, not here.
        return paymentMethodRetrofit.create(VelnetiaService.class);
    }

    /**
     * Sends the authorization request and returns Retrofit's Observable for it. No request is sent
     * when this method returns. With the synchronous call adapter from createService, the request
     * executes on the subscribing thread at each subscription, so two subscriptions send two
     * requests. On Android, subscribing on the main thread without subscribeOn would put network
     * I/O there. For a plain body type such as AuthModel, non-2xx statuses and I/O failures reach
     * subscribers through onError.
     */
    Observable<AuthModel> authorize(String paygateUrl, String merchantId) {
        // The body is a plain String-to-String map, so the Gson converter can write it as a JSON
        // object with one member. HashMap accepts a null value, so a null merchantId is not
        // rejected here and reaches the serializer unchanged.
        Map<String, String> body = new HashMap<>();
        // A new map is built per call, so nothing carries over between requests. The caller's
        // merchantId is stored as given, with no trimming or validation, under the exact key
        // spelling merchantID.
        body.put("merchantID", merchantId);
        // A new service, client and connection pool are built for this single call. paygateUrl is
        // passed through unchanged; how it combines with the base URL depends on how
        // VelnetiaService declares auth.
        return createService().auth(paygateUrl, body);
    }
    /**
     * Loads available payment methods configurations from a static JSON response.
     */
    private PaymentMethodListResponse loadPaymentMethodsConfig() {
        // Parses fixed JSON text held in the source, so the result does not depend on network or
        // device state. The root holds identifying strings, a paymentMethods array of five entries
        // and a dictionary array with one object. Each entry has an id, a url, additionalURLParams
        // and dataElements objects whose members each carry use, and a responseActionType. The
        // last entry lacks image and says server where the other four say web. Dictionary values
        // mix a type string with either two numbers or a nested string array, so the bound field
        // type must accept mixed arrays or fromJson throws.
        return new Gson().fromJson("{\n" +
                "  \"appID\": \"Paygate generated App ID\",\n" +
                "  \"merchantID\": \"Paygate generated Merchand Identifier\",\n" +
                "  \"version\": \"1.0\",\n" +
                "  \"platform\": \"Android\",\n" +
                "  \"paymentMethods\": [\n" +
                "    {\n" +
                "      \"id\": \"pm_cc\",\n" +
                "      \"url\": \"https://www.velnetia-paygate.com/payssl.aspx\",\n" +
                "      \"image\": \"image_pm_cc\",\n" +
                "      \"additionalURLParams\": {\n" +
                "        \"MerchantID\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Len\": {\n" +
                "          \"type\": \"integer\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"template\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"ct_responsive\",\n" +
                "          \"options\": [\n" +
                "            \"ct_responsive\",\n" +
                "            \"ct_compatible\",\n" +
                "            \"ct_brasil\"\n" +
                "          ]\n" +
                "        },\n" +
                "        \"language\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"en\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"dataElements\": {\n" +
                "        \"TransID\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Amount\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": 0\n" +
                "        },\n" +
                "        \"Currency\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"EUR\"\n" +
                "        },\n" +
                "        \"URLSuccess\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/ok.cgi\"\n" +
                "        },\n" +
                "        \"URLFailure\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/failed.cgi\"\n" +
                "        },\n" +
                "        \"URLNotify\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/notify.cgi\"\n" +
                "        },\n" +
                "        \"MAC\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UserData\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RefNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Response\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Capture\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ReqID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Plain\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Custom\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"expirationTime\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CreditCardHolder\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ChDesc\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RTF\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCountryCode\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrChoice\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"eMail\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Phone\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CustomerID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FirstName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LastName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"responseActionType\": \"web\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": \"pm_alipay\",\n" +
                "      \"url\": \"https://www.velnetia-paygate.com/AliPay.aspx\",\n" +
                "      \"image\": \"image_pm_alipay\",\n" +
                "      \"additionalURLParams\": {\n" +
                "        \"MerchantID\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Len\": {\n" +
                "          \"type\": \"integer\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"template\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"ct_responsive\",\n" +
                "          \"options\": [\n" +
                "            \"ct_responsive\",\n" +
                "            \"ct_compatible\",\n" +
                "            \"ct_brasil\"\n" +
                "          ]\n" +
                "        },\n" +
                "        \"language\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"en\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"dataElements\": {\n" +
                "        \"TransID\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Amount\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": 0\n" +
                "        },\n" +
                "        \"Currency\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"EUR\"\n" +
                "        },\n" +
                "        \"URLSuccess\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/ok.cgi\"\n" +
                "        },\n" +
                "        \"URLFailure\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/failed.cgi\"\n" +
                "        },\n" +
                "        \"URLNotify\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/notify.cgi\"\n" +
                "        },\n" +
                "        \"MAC\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UserData\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RefNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Response\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Capture\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ReqID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Plain\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Custom\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"expirationTime\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CreditCardHolder\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ChDesc\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RTF\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCountryCode\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrChoice\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"eMail\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Phone\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CustomerID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FirstName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LastName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"responseActionType\": \"web\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": \"pm_debit\",\n" +
                "      \"url\": \"https://www.velnetia-paygate.com/paySDD.aspx\",\n" +
                "      \"image\": \"image_pm_debit\",\n" +
                "      \"additionalURLParams\": {\n" +
                "        \"MerchantID\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Len\": {\n" +
                "          \"type\": \"integer\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"template\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"ct_responsive\",\n" +
                "          \"options\": [\n" +
                "            \"ct_responsive\",\n" +
                "            \"ct_compatible\",\n" +
                "            \"ct_brasil\"\n" +
                "          ]\n" +
                "        },\n" +
                "        \"language\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"optional\",\n" +
                "          \"default\": \"en\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"dataElements\": {\n" +
                "        \"OrderDesc2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"MandateID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"TransID\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Amount\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": 0\n" +
                "        },\n" +
                "        \"Currency\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"EUR\"\n" +
                "        },\n" +
                "        \"URLSuccess\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/ok.cgi\"\n" +
                "        },\n" +
                "        \"URLFailure\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/failed.cgi\"\n" +
                "        },\n" +
                "        \"URLNotify\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/notify.cgi\"\n" +
                "        },\n" +
                "        \"MAC\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UserData\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RefNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Response\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Capture\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ReqID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Plain\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Custom\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"expirationTime\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CreditCardHolder\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ChDesc\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RTF\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCountryCode\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrChoice\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"eMail\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Phone\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CustomerID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FirstName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LastName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"DtOfSgntr\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"MdtSeqType\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"PBAN\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"responseActionType\": \"web\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": \"pm_paypal\",\n" +
                "      \"url\": \"https://www.velnetia-paygate.com/PayPal.aspx\",\n" +
                "      \"image\": \"image_pm_paypal\",\n" +
                "      \"additionalURLParams\": {\n" +
                "        \"MerchantID\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Len\": {\n" +
                "          \"type\": \"integer\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"dataElements\": {\n" +
                "        \"TransID\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Amount\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": 0\n" +
                "        },\n" +
                "        \"Currency\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"EUR\"\n" +
                "        },\n" +
                "        \"URLSuccess\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/ok.cgi\"\n" +
                "        },\n" +
                "        \"URLFailure\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/failed.cgi\"\n" +
                "        },\n" +
                "        \"URLNotify\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"https://www.shop.com/notify.cgi\"\n" +
                "        },\n" +
                "        \"MAC\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UserData\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RefNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Response\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Capture\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ReqID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RTF\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCountryCode\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Phone\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"TxType\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"PayPalMethod\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc3\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc4\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc5\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc6\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc7\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc8\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc9\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc10\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc11\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"TaxTotal\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ItemTotal\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ShAmount\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Account\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"BrandName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"BGColor\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"BGImage\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"HeaderLogo\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LandingPage\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"PageStyle\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FundingSource\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FirstName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LastName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"NoShipping\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AllowNote\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UI\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"BuyerEMail\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrState\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"responseActionType\": \"web\"\n" +
                "    },\n" +
                "    {\n" +
                "      \"id\": \"pm_wechat\",\n" +
                "      \"url\": \"https://www.velnetia-paygate.com/wechat.aspx\",\n" +
                "      \"additionalURLParams\": {\n" +
                "        \"MerchantID\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Len\": {\n" +
                "          \"type\": \"integer\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"PKPaymentToken\": {\n" +
                "          \"type\": \"string\",\n" +
                "          \"use\": \"mandatory\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"dataElements\": {\n" +
                "        \"TransID\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Amount\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": 0\n" +
                "        },\n" +
                "        \"Currency\": {\n" +
                "          \"use\": \"mandatory\",\n" +
                "          \"default\": \"EUR\"\n" +
                "        },\n" +
                "        \"MAC\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"UserData\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RefNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"OrderDesc\": {\n" +
                "          \"use\": \"mandatory\"\n" +
                "        },\n" +
                "        \"Response\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Capture\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ReqID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Plain\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Custom\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"expirationTime\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CreditCardHolder\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"ChDesc\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"RTF\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCountryCode\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreet2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrStreetNr2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrZip2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrCity2\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"AddrChoice\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"eMail\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"Phone\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"CustomerID\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"FirstName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        },\n" +
                "        \"LastName\": {\n" +
                "          \"use\": \"optional\"\n" +
                "        }\n" +
                "      },\n" +
                "      \"responseActionType\": \"server\"\n" +
                "    }\n" +
                "  ],\n" +
                "  \"dictionary\": [\n" +
                "    {\n" +
                "      \"ApplicationID\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        64\n" +
                "      ],\n" +
                "      \"TransID\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        64\n" +
                "      ],\n" +
                "      \"RefNr\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        30\n" +
                "      ],\n" +
                "      \"CustomerID\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        64\n" +
                "      ],\n" +
                "      \"Amount\": [\n" +
                "        \"float\",\n" +
                "        1,\n" +
                "        12\n" +
                "      ],\n" +
                "      \"Currency\": [\n" +
                "        \"string\",\n" +
                "        3,\n" +
                "        3\n" +
                "      ],\n" +
                "      \"OrderDesc2\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        384\n" +
                "      ],\n" +
                "      \"MandateID\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        35\n" +
                "      ],\n" +
                "      \"OrderDesc\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        768\n" +
                "      ],\n" +
                "      \"URLSuccess\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"URLFailure\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"URLNotify\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"UserData\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"ReqID\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        32\n" +
                "      ],\n" +
                "      \"MAC\": [\n" +
                "        \"string\",\n" +
                "        64,\n" +
                "        64\n" +
                "      ],\n" +
                "      \"Response\": [\n" +
                "        \"string\",\n" +
                "        7,\n" +
                "        7\n" +
                "      ],\n" +
                "      \"Template\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        20\n" +
                "      ],\n" +
                "      \"Plain\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        50\n" +
                "      ],\n" +
                "      \"Custom\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        1024\n" +
                "      ],\n" +
                "      \"expirationTime\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        19\n" +
                "      ],\n" +
                "      \"CreditCardHolder\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        60\n" +
                "      ],\n" +
                "      \"ChDesc\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"RTF\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        1\n" +
                "      ],\n" +
                "      \"Language\": [\n" +
                "        \"string\",\n" +
                "        2,\n" +
                "        2\n" +
                "      ],\n" +
                "      \"AddrStreet\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        50\n" +
                "      ],\n" +
                "      \"AddrStreetNr\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        15\n" +
                "      ],\n" +
                "      \"AddrZip\": [\n" +
                "        \"integer\",\n" +
                "        1,\n" +
                "        10\n" +
                "      ],\n" +
                "      \"AddrCity\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        40\n" +
                "      ],\n" +
                "      \"AddrCountryCode\": [\n" +
                "        \"integer\",\n" +
                "        2,\n" +
                "        3\n" +
                "      ],\n" +
                "      \"AddrStreet2\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        32\n" +
                "      ],\n" +
                "      \"AddrStreetNr2\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        5\n" +
                "      ],\n" +
                "      \"AddrZip2\": [\n" +
                "        \"integer\",\n" +
                "        1,\n" +
                "        5\n" +
                "      ],\n" +
                "      \"AddrCity2\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        32\n" +
                "      ],\n" +
                "      \"AddrChoice\": [\n" +
                "        \"integer\",\n" +
                "        1,\n" +
                "        1\n" +
                "      ],\n" +
                "      \"eMail\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"Phone\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        32\n" +
                "      ],\n" +
                "      \"TxType\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        5\n" +
                "      ],\n" +
                "      \"PayPalMethod\": [\n" +
                "        \"string\",\n" +
                "        [\n" +
                "          \"shortcut\"\n" +
                "        ]\n" +
                "      ],\n" +
                "      \"OrderDesc3\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc4\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc5\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc6\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc7\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc8\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc9\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc10\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"OrderDesc11\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        2048\n" +
                "      ],\n" +
                "      \"TaxTotal\": [\n" +
                "        \"float\",\n" +
                "        1,\n" +
                "        12\n" +
                "      ],\n" +
                "      \"ItemTotal\": [\n" +
                "        \"float\",\n" +
                "        1,\n" +
                "        12\n" +
                "      ],\n" +
                "      \"ShAmount\": [\n" +
                "        \"float\",\n" +
                "        1,\n" +
                "        12\n" +
                "      ],\n" +
                "      \"Account\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        128\n" +
                "      ],\n" +
                "      \"BrandName\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        127\n" +
                "      ],\n" +
                "      \"BGColor\": [\n" +
                "        \"string\",\n" +
                "        7,\n" +
                "        7\n" +
                "      ],\n" +
                "      \"BGImage\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        256\n" +
                "      ],\n" +
                "      \"HeaderLogo\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        127\n" +
                "      ],\n" +
                "      \"LandingPage\": [\n" +
                "        \"string\",\n" +
                "        [\n" +
                "          \"Login\",\n" +
                "          \"Billing\"\n" +
                "        ]\n" +
                "      ],\n" +
                "      \"PageStyle\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        30\n" +
                "      ],\n" +
                "      \"FundingSource\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        7\n" +
                "      ],\n" +
                "      \"FirstName\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        30\n" +
                "      ],\n" +
                "      \"LastName\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        30\n" +
                "      ],\n" +
                "      \"NoShipping\": [\n" +
                "        \"integer\",\n" +
                "        [\n" +
                "          \"1\"\n" +
                "        ]\n" +
                "      ],\n" +
                "      \"AllowNote\": [\n" +
                "        \"string\",\n" +
                "        [\n" +
                "          \"no\"\n" +
                "        ]\n" +
                "      ],\n" +
                "      \"UI\": [\n" +
                "        \"string\",\n" +
                "        [\n" +
                "          \"hermes\"\n" +
                "        ]\n" +
                "      ],\n" +
                "      \"BuyerEMail\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        127\n" +
                "      ],\n" +
                "      \"AddrState\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        40\n" +
                "      ],\n" +
                "      \"Capture\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        6\n" +
                "      ],\n" +
                "      \"DtOfSgntr\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        10\n" +
                "      ],\n" +
                "      \"MdtSeqType\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        4\n" +
                "      ],\n" +
                "      \"PBAN\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        27\n" +
                "      ],\n" +
                "      \"TokenExt\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        768\n" +
                "      ],\n" +
                "      \"MerchantIDExt\": [\n" +
                "        \"string\",\n" +
                "        1,\n" +
                "        128\n" +
                "      ]\n" +
                "    }\n" +
                "  ]\n" +
                "}", PaymentMethodListResponse.class);
    }
}
