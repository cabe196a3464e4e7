/*
 * Gives code in the same package three ways to reach payment data, each returning an RxJava
 * Observable. Two of them, initiatePayment and auth, go over HTTP: each call builds a new Retrofit
 * instance on a new OkHttpClient and generates the service interface from it. They differ only in
 * the converter, which yields a raw String for initiatePayment and a Gson-parsed AuthModel for
 * auth. The third, getPaymentMethods, sends no request and parses a JSON literal kept in the class
 * into a PaymentMethodListResponse. The class has no fields, so calls share no state and need no
 * set-up order.
 */
package com.velnetia.android.sdk;

import com.velnetia.android.sdk.response.PaymentMethodListResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Package-private, and so are its three public-facing methods apart from create(), so only classes
 * in this package can use the class at all.
 */
class PaymentService {

    /**
     * The private constructor means create() is the only way to get an instance from outside the
     * class.
     */
    private PaymentService() {}

    /**
     * Returns a new instance on every call. Since the class holds no fields, two instances behave
     * exactly the same, and callers may keep one or make new ones as they like.
     */
    public static PaymentService create() {
	return new PaymentService();
    }

    /**
     * Builds a Retrofit-backed implementation of the service interface around the given converter
     * factory. Nothing is cached: each call creates its own Retrofit, OkHttpClient and logging
     * interceptor, so no connection pool or settings carry over from one request to the next.
     * Callers choose the factory to match the body type their endpoint returns, scalars for String
     * and Gson for model classes.
     */
    private VelnetiaService createService(Converter.Factory converterFactory) {
	// Retrofit refuses to build without a base URL, so one is always set here. The endpoints
	// reached through this class get their URL as an argument from the caller. Registering the
	// RxJava2 call adapter is what lets the interface methods return Observable instead of Call;
	// without it, building such a method would fail at runtime. Only the single converter passed
	// in is registered, so a body type that converter cannot handle fails when the call is made.
	final Retrofit retrofit = new Retrofit.Builder()
		.baseUrl("http://dummy.com")
		.client(createHttpClient())
		.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
		.addConverterFactory(converterFactory)
		.build();
	// Returns a generated implementation of the VelnetiaService interface. Each call goes through
	// the client and converter chosen above, and the RxJava2 adapter wraps it as an Observable.
	return retrofit.create(VelnetiaService.class);
    }

    /**
     * Builds the HTTP client used by every request made through this class.
     */
    private OkHttpClient createHttpClient() {
	// Read and connect timeouts are both 60 seconds, so a stalled request errors out on the
	// Observable after about a minute. The write timeout is left at the OkHttp default. The
	// logging interceptor is added as an application interceptor, so it sees each call once as the
	// caller made it, not every redirect or retry.
	return new OkHttpClient.Builder()
		.addInterceptor(createLoggingInterceptor())
		.readTimeout(60, TimeUnit.SECONDS)
		.connectTimeout(60, TimeUnit.SECONDS)
		.build();
    }

    /**
     * Creates the interceptor that createHttpClient adds to the client.
     */
    private HttpLoggingInterceptor createLoggingInterceptor() {
	// A fresh interceptor is made for each client, so changing its level here affects only the
	// requests made after the change.
	final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
	// With Level.NONE the interceptor writes nothing, so requests and responses are never logged.
	// Setting BASIC, HEADERS or BODY here would turn on output for every call made through this
	// class; BODY would also log full request and response bodies, including the merchantID that
	// auth sends.
	httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
	// Returned configured, ready for the client builder.
	return httpLoggingInterceptor;
    }

    /**
     * Produces the payment-method list without any network call by parsing a JSON string literal
     * with Gson. The result depends only on that literal and on how PaymentMethodListResponse maps
     * its fields, so every call returns an equal but separate object. The string is parsed again
     * on each call. An edit that makes the literal invalid JSON makes fromJson throw when this
     * method runs, not when the class loads.
     */
    private PaymentMethodListResponse loadPaymentMethods() {

		// The literal's top level has appID, merchantID, version, platform, a paymentMethods array
		// of five entries, and a dictionary array with one object. Each entry has an id, a url, an
		// image key, additionalURLParams (name to type, use, and sometimes default or options),
		// dataElements (name to use and sometimes default), and responseActionType, which is "web"
		// for the first four entries and "server" for the fifth. The dictionary maps field names
		// to constraint arrays; for example, Currency ["string", 3, 3] means a string of exactly
		// three characters. Gson ignores JSON keys that the target class does not declare.
		String testingResponse = "{\n" +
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
			"        \"MsgVer\": {\n" +
			"          \"type\": \"string\",\n" +
			"          \"use\": \"mandatory\",\n" +
			"          \"default\": \"2.0\"\n" +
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
			"      \"url\": \"https://www.velnetia-paygate.com/paypalapp.aspx\",\n" +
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
			"      \"image\": \"image_pm_wechat\",\n" +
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
			"        \"MerchantID\": {\n" +
			"          \"use\": \"mandatory\"\n" +
			"        },\n" +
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
			"          \"use\": \"optional\"\n" +
			"        },\n" +
			"        \"UserData\": {\n" +
			"          \"use\": \"optional\"\n" +
			"        },\n" +
			"        \"RefNr\": {\n" +
			"          \"use\": \"mandatory\"\n" +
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

		// A default Gson instance is used, with no custom type adapters and no field naming
		// policy. JSON keys therefore have to match the Java field names or their @SerializedName
		// values in PaymentMethodListResponse exactly.
		Gson gson = new Gson();

		// Keys in the literal that have no matching field are dropped silently, and fields with no
		// matching key keep their Java defaults, so a typo on either side shows up as a missing
		// value rather than an error. Only malformed JSON, or a JSON type that cannot be bound to
		// the declared field type, throws here.
		return gson.fromJson(testingResponse, PaymentMethodListResponse.class);
	}

    /**
     * Posts nothing itself and simply forwards the caller's url to the service interface, whose
     * response body reaches subscribers as a plain String. The HTTP call starts when the returned
     * Observable is subscribed to, and timeouts, network failures and conversion errors arrive
     * through onError.
     */
    Observable<String> initiatePayment(String url) {
	// ScalarsConverterFactory is chosen so the body is handed over unparsed as a String. Swapping
	// in the Gson factory here would make Retrofit try to parse that body as JSON into a String
	// and fail for any non-string body.
	return createService(ScalarsConverterFactory.create()).initiatePayment(url);
    }

    /**
     * Posts to authUrl an options map whose only key is "merchantID". The Gson converter
     * then parses the response into an AuthModel, so a body that does not match that class
     * surfaces as an error on the Observable.
     */
    Observable<AuthModel> auth(String authUrl, String merchantID) {
	// A new map is built on every call, so callers never share or mutate one another's options.
	final HashMap<String, String> options = new HashMap<String, String>();
	// HashMap accepts a null value, so a null merchantID is stored as a null entry rather than
	// rejected at this point.
	options.put("merchantID", merchantID);
	// Uses its own Retrofit and client, separate from any built for initiatePayment, because each
	// call to createService builds them anew.
	return createService(GsonConverterFactory.create()).auth(authUrl, options);
    }

    /**
     * Calls loadPaymentMethods right away, on the caller's thread, before any subscriber exists.
     * Observable.just then replays that one parsed object to every subscriber, so all subscribers
     * receive the same instance and a change one of them makes to it is visible to the others. An
     * exception from parsing is thrown straight out of this method rather than delivered through
     * onError.
     */
    Observable<PaymentMethodListResponse> getPaymentMethods(){
    	// Observable.just emits the single value and completes. Wrapping it in
    	// Observable.fromCallable would move the parse to subscription time and send failures to
    	// onError instead.
    	return Observable.just(loadPaymentMethods());
	}
}
