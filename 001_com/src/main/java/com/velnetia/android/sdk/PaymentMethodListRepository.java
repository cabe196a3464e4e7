/*
 * Supplies the SDK's payment-method catalogue and merchant authentication, each as an RxJava
 * Observable. getPaymentMethodList never touches the network: it parses the fixed JSON held in
 * defaultResponse with Gson and emits the result. authenticate puts the merchant ID into a
 * parameter map, builds a new OkHttp and Retrofit stack through createService, and returns the
 * Observable that VelnetiaService.auth yields. The two paths share no mutable state, because the
 * JSON string is the only field and the network objects live only as long as the service and
 * Observables that reference them. Neither method depends on the other having been called, and
 * either may be called any number of times.
 */
package com.velnetia.android.sdk;

import com.velnetia.android.sdk.response.PaymentMethodListResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Package-private, so only code in the same package can create or call it. The only field is the
 * final defaultResponse string. Java runs instance field initializers during construction, so that
 * string is set before any method can run, even though it is declared at the end of the class. No
 * method writes to a field, so concurrent calls on one instance do not interfere with each other
 * through instance state. Threading of the work itself is decided by the Observables each method
 * returns.
 */
class PaymentMethodListRepository {

    /**
     * Returns the catalogue without contacting any server, because the value always comes from
     * defaultPaymentMethodList and so from the same constant text. Observable.just takes a value
     * that already exists, so the JSON is parsed here on the caller's thread when this method
     * runs, not later when someone subscribes. A subscribeOn applied to the returned Observable
     * therefore does not move the parsing off the calling thread. A parse failure is thrown
     * directly from this call instead of arriving as an onError signal.
     */
    Observable<PaymentMethodListResponse> getPaymentMethodList() {
        // Observable.just emits the single parsed object followed by onComplete to each
        // subscriber. All subscribers of one returned Observable therefore receive the same
        // instance, and a change one of them makes to it is visible to the others. A second call
        // to getPaymentMethodList parses the text again and yields a separate, independent
        // instance. Observable.just does not accept null and throws a NullPointerException if
        // handed one.
        return Observable.just(defaultPaymentMethodList());
    }

    /**
     * Builds the full request pipeline and returns a VelnetiaService proxy bound to it: a logging
     * interceptor, an OkHttpClient that uses it, and a Retrofit instance that uses that client.
     * Order matters in two places. The client must be fully built before it is passed to
     * Retrofit.Builder.client. The converter and call-adapter factories must be added before
     * Retrofit.Builder.build, because build fixes the configuration and later changes to the
     * builder do not reach the returned service. Nothing is stored in fields, so the caller owns
     * the result.
     */
    private VelnetiaService createService() {
        // A new interceptor is created for each service, so changing its level here affects only
        // the clients built by this method. It is not shared with any other OkHttpClient in the
        // process.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE makes the interceptor a pass-through that writes nothing. At HEADERS or BODY
        // it would write request and response headers, and at BODY also the bodies, to the log.
        // That output would include the merchantID posted by authenticate and anything else
        // VelnetiaService sends.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // The 60-second connectTimeout bounds only how long opening a connection may take.
        // readTimeout and writeTimeout are not set, so reading the response and writing the
        // request body keep OkHttp's own default timeouts. The logging interceptor is registered
        // with addInterceptor, which makes it an application interceptor. It therefore sees each
        // call once as the caller issued it, before OkHttp's own retries and redirects, and it
        // does not observe headers OkHttp adds further down the chain. Registering it with
        // addNetworkInterceptor instead would log every network exchange, redirects and retries
        // included.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .build();

        // Retrofit requires the base URL to end with "/" and throws IllegalArgumentException at
        // build time otherwise. Relative paths declared in VelnetiaService are resolved against
        // this URL, so its path part and its trailing slash decide the final request URL.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://exmaple.com/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        // Retrofit.create returns a dynamic proxy that implements VelnetiaService. Retrofit parses
        // and checks each interface method's annotations the first time that method is invoked,
        // not here, so a malformed annotation surfaces as an exception at the call site, such as
        // inside authenticate. The proxy keeps the Retrofit instance, and with it httpClient and
        // the interceptor, reachable for as long as the returned service or any Observable it
        // produced is still referenced.
        return retrofit.create(VelnetiaService.class);
    }

    /**
     * Returns a cold Observable: no request is sent until something subscribes, and every
     * subscription sends a new request, so subscribing twice posts the merchant ID twice. With
     * RxJava2CallAdapterFactory.create() the call runs synchronously on the subscribing thread. On
     * Android the caller must add subscribeOn with a background scheduler, otherwise the main
     * thread blocks and the platform throws NetworkOnMainThreadException. For a plain body type
     * such as AuthModel, a non-2xx status arrives through onError as an HttpException, while
     * connection failures and timeouts arrive as IOException. The Gson converter turns a
     * successful body into AuthModel.
     */
    Observable<AuthModel> authenticate(String authUrl, String merchantID) {
        // The map is created fresh for each call and then handed over to auth, so entries from one
        // authentication never appear in another. HashMap accepts null values, so a null
        // merchantID is stored as an entry with a null value rather than being rejected here. How
        // that entry, null or not, is encoded on the wire is decided by the parameter annotation
        // VelnetiaService.auth declares, together with the Gson converter registered in
        // createService.
        HashMap<String, Object> postDataParams = new HashMap<>();
        // Map keys are case-sensitive, so the request carries exactly the name "merchantID". A
        // different spelling or capitalisation here changes the field name sent with every
        // authentication request. Putting a second value under the same key would replace this one
        // rather than add another, because HashMap keeps one value per key.
        postDataParams.put("merchantID", merchantID);

        // createService() runs on every authenticate call, so no client, connections or threads
        // are shared between two authentications. The first argument is passed straight to
        // VelnetiaService.auth. How authUrl appears in the request is defined by that interface's
        // annotations.
        return createService().auth(authUrl, postDataParams);
    }

    /**
     * Turns the constant text in defaultResponse into a PaymentMethodListResponse, with no input
     * from the caller, so every call yields the same content. At the top level the text has appID,
     * merchantID, version and platform strings, a paymentMethods array of five entries and a
     * dictionary array holding one object. Each entry has an id, a url, additionalURLParams and
     * dataElements objects keyed by field name with a use of "mandatory" or "optional" and
     * sometimes a default, and a responseActionType. Four entries carry an image. The pm_wechat
     * entry has none, so after parsing that entry's image field keeps its Java default.
     */
    private PaymentMethodListResponse defaultPaymentMethodList() {
        // A new Gson with default settings is built on every call. JSON keys map to Java fields by
        // exact field name unless @SerializedName changes that, keys with no matching field are
        // skipped, and fields whose key is absent keep their defaults. The dictionary object maps
        // names to arrays that mix a type word with numbers, or with a nested array of strings as
        // for PayPalMethod and LandingPage. A default is a number for Amount and a string for
        // Currency. Target types that cannot hold these shapes make fromJson throw
        // JsonSyntaxException, which propagates out of getPaymentMethodList.
        return new Gson().fromJson(defaultResponse, PaymentMethodListResponse.class);
    }

    /**
     * Hardcoded default reponse
     */
    private final String defaultResponse = "{\n" +
            "  \"appID\": \"Paygate generated App ID\",\n" +
            "  \"merchantID\": \"Paygate generated Merchand Identifier\",\n" +
            "  \"version\": \"1.1\",\n" +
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
            "        \"Template\": {\n" +
            "          \"type\": \"string\",\n" +
            "          \"use\": \"optional\",\n" +
            "          \"default\": \"ct_responsive\",\n" +
            "          \"options\": [\n" +
            "            \"ct_responsive\",\n" +
            "            \"ct_compatible\",\n" +
            "            \"ct_brasil\"\n" +
            "          ]\n" +
            "        },\n" +
            "        \"Language\": {\n" +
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
            "        \"Template\": {\n" +
            "          \"type\": \"string\",\n" +
            "          \"use\": \"optional\",\n" +
            "          \"default\": \"ct_responsive\",\n" +
            "          \"options\": [\n" +
            "            \"ct_responsive\",\n" +
            "            \"ct_compatible\",\n" +
            "            \"ct_brasil\"\n" +
            "          ]\n" +
            "        },\n" +
            "        \"Language\": {\n" +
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
            "        \"Template\": {\n" +
            "          \"type\": \"string\",\n" +
            "          \"use\": \"optional\",\n" +
            "          \"default\": \"ct_responsive\",\n" +
            "          \"options\": [\n" +
            "            \"ct_responsive\",\n" +
            "            \"ct_compatible\",\n" +
            "            \"ct_brasil\"\n" +
            "          ]\n" +
            "        },\n" +
            "        \"Language\": {\n" +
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
            "          \"use\": \"mandatory\"\n" +
            "        },\n" +
            "        \"Currency\": {\n" +
            "          \"use\": \"mandatory\"\n" +
            "        },\n" +
            "        \"MAC\": {\n" +
            "          \"use\": \"mandatory\"\n" +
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
            "        \"OrderDesc2\": {\n" +
            "          \"use\": \"optional\"\n" +
            "        },\n" +
            "        \"Response\": {\n" +
            "          \"use\": \"optional\"\n" +
            "        },\n" +
            "        \"URLSuccess\": {\n" +
            "          \"use\": \"mandatory\"\n" +
            "        },\n" +
            "        \"URLFailure\": {\n" +
            "          \"use\": \"mandatory\"\n" +
            "        },\n" +
            "        \"URLNotify\": {\n" +
            "          \"use\": \"mandatory\"\n" +
            "        },\n" +
            "        \"IPAddr\": {\n" +
            "          \"use\": \"optional\"\n" +
            "        },\n" +
            "        \"ReqID\": {\n" +
            "          \"use\": \"optional\"\n" +
            "        },\n" +
            "        \"TimeOut\": {\n" +
            "          \"use\": \"optional\"\n" +
            "        },\n" +
            "        \"GoodsCategory\": {\n" +
            "          \"use\": \"optional\"\n" +
            "        },\n" +
            "        \"ProductNr\": {\n" +
            "          \"use\": \"optional\"\n" +
            "        },\n" +
            "        \"Limit\": {\n" +
            "          \"use\": \"optional\"\n" +
            "        },\n" +
            "        \"OpenId\": {\n" +
            "          \"use\": \"optional\"\n" +
            "        },\n" +
            "        \"AppId\": {\n" +
            "          \"use\": \"optional\"\n" +
            "        },\n" +
            "        \"Channel\": {\n" +
            "          \"use\": \"mandatory\"\n" +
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
            "      \"Channel\": [\n" +
            "        \"string\",\n" +
            "        1,\n" +
            "        32\n" +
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
            "        1024\n" +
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
            "      \"IPAddr\": [\n" +
            "        \"string\",\n" +
            "        1,\n" +
            "        16\n" +
            "      ],\n" +
            "      \"TimeOut\": [\n" +
            "        \"float\",\n" +
            "        1,\n" +
            "        14\n" +
            "      ],\n" +
            "      \"GoodsCategory\": [\n" +
            "        \"string\",\n" +
            "        1,\n" +
            "        13\n" +
            "      ],\n" +
            "      \"ProductNr\": [\n" +
            "        \"string\",\n" +
            "        3,\n" +
            "        3\n" +
            "      ],\n" +
            "      \"Limit\": [\n" +
            "        \"boolean\"\n" +
            "      ],\n" +
            "      \"OpenId\": [\n" +
            "        \"string\",\n" +
            "        1,\n" +
            "        32\n" +
            "      ],\n" +
            "      \"AppId\": [\n" +
            "        \"string\",\n" +
            "        1,\n" +
            "        32\n" +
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
            "}";
}
