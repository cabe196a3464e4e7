/*
 * Sends an HTTPS GET to a stored URI with stored headers and buffers the body of a 200 reply.
 * Callers set the URI and header map, then call execute, which returns the status code and leaves
 * the bytes for getResponseContent.
 */
package com.paypal.android.lib.riskcomponent.network.BeaconRequestHttpClient;

import android.net.Uri;

import com.paypal.android.lib.riskcomponent.util.IoUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * This class uses Java.net.UrlConnection class for sending beacon request
 */
public class UrlConnectionBeaconHttpClient implements IBeaconHttpClient {
    /**
     * Holds null until execute runs; afterwards it holds the full body on HTTP 200 or an empty
     * array otherwise.
     */
    private byte[] responseContent;
    private Uri uri;
    private Map<String, String> headers;

    @Override
    public void setHeader(Map<String, String> headers) {
        this.headers = headers;

    }

    @Override
    public void setHttpMethod(String method) {
        //currently only supoort GET method
    }

    @Override
    public void setUri(final Uri uri) {
        this.uri = uri;
    }

    @Override
    public int execute() {
        HttpsURLConnection connection = null;
        int responseCode = 0;
        BufferedInputStream in = null;
        ByteArrayOutputStream out = null;

        try {
            // The uri must be set before execute and must use https, since the connection is cast
            // to HttpsURLConnection.
            URL url = new URL(uri.toString());
            connection = (HttpsURLConnection) url.openConnection();

            //set timeout as one minute
            connection.setReadTimeout(60 * 1000);
            connection.setConnectTimeout(60 * 1000);

            connection.setRequestMethod("GET");

            //add request headers
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // The headers map must be set before execute; an empty map adds no request
                // properties.
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }

            responseCode = connection.getResponseCode();
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                in = new BufferedInputStream(connection.getInputStream());

                //read content from inputstream
                byte[] buf = new byte[1024];
                out = new ByteArrayOutputStream();
                int readLen = 0;
                // Copies 1024-byte chunks until read returns -1; a 2500-byte body takes reads of
                // 1024, 1024 and 452.
                while ((readLen = in.read(buf)) != -1) {
                    out.write(buf, 0, readLen);
                }

                responseContent = out.toByteArray();

            } else {
                // Any other status, such as 204, stores an empty array rather than keeping an
                // earlier call's body.
                responseContent = new byte[]{};
            }
        } catch (IOException e) {
            // propagate the I/O failure unchanged without declaring it
            throw sneakyThrow(e);
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }

        return responseCode;
    }

    @Override
    public byte[] getResponseContent() {
        return responseContent;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
