/*
 * Tests the risk component's network clients under Robolectric. A beacon client talks to a local
 * HTTPS MockWebServer whose certificate is trusted only through the process-wide default socket
 * factory. A second test checks that the factory gives a new client on each call.
 */
package com.paypal.android.lib.riskcomponent.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.net.Uri;

import com.paypal.android.lib.riskcomponent.network.BeaconRequestHttpClient.UrlConnectionBeaconHttpClient;
import com.paypal.android.lib.riskcomponent.network.RiskComponentHttpClient.RiskComponentHttpClientFactory;

import java.util.Collections;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RiskComponentTest {

    @Test
    public void beaconIsSentOverHttpsAndKeepsOnlyTheBodyOfA200() throws Exception {
        final MockWebServer server = new MockWebServer();
        // The certificate names the server's own host name, so the HTTPS host-name check passes.
        final HeldCertificate certificate =
                new HeldCertificate.Builder().addSubjectAlternativeName(server.getHostName()).build();
        // false means the server does not ask for a client certificate.
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false);
        server.enqueue(new MockResponse().setBody("beacon-ok"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("missing"));
        // The default factory is shared by the whole process, so it is saved here and restored in
        // finally, leaving later tests unaffected.
        final SSLSocketFactory defaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        // Trusting the test certificate through the default factory lets a connection with default
        // settings complete the handshake.
        HttpsURLConnection.setDefaultSSLSocketFactory(new HandshakeCertificates.Builder()
                .addTrustedCertificate(certificate.certificate()).build().sslSocketFactory());
        try {
            final UrlConnectionBeaconHttpClient client = new UrlConnectionBeaconHttpClient();
            client.setUri(Uri.parse(server.url("/beacon?id=1").toString()));
            client.setHeader(Collections.singletonMap("X-Beacon", "risk"));

            // The first call takes the queued 200 response: execute returns the status, and the
            // body is kept as bytes.
            assertEquals(200, client.execute());
            assertArrayEquals("beacon-ok".getBytes(), client.getResponseContent());
            final RecordedRequest request = server.takeRequest();
            assertEquals("GET", request.getMethod());
            assertEquals("/beacon?id=1", request.getPath());
            assertEquals("risk", request.getHeader("X-Beacon"));

            // The second call takes the queued 404. Its body "missing" is not kept, so the content
            // is empty.
            assertEquals(404, client.execute());
            assertEquals(0, client.getResponseContent().length);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(defaultFactory);
            server.shutdown();
        }
    }

    @Test
    public void factoryGivesANewClientEachCall() {
        final RiskComponentHttpClientFactory factory = new RiskComponentHttpClientFactory();

        // assertNotSame compares references, so two equal but distinct clients still pass.
        assertNotSame(factory.createHttpClient(), factory.createHttpClient());
    }
}
