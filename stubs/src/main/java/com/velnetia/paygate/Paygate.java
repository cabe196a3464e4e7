/*
 * Stand-in for the Velnetia paygate, the maker's server, which can't be had here. A small HTTP
 * server doing the paygate's side of the exchange that the SDK speaks: authentication opens a
 * session, and a payment address is checked against that session and answered as the paygate
 * would. Start it with a port (see the README), or in-process with start(port).
 */
package com.velnetia.paygate;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class Paygate {

    static final String SUCCESS = "00000000";
    private static final String HEX = "0123456789ABCDEF";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One authentication: the paygate finds it again by its authLabel. */
    public static final class Session {
        public final String merchantId;
        public final String authLabel = random(8);
        public final String password = random(8);
        public final String token = random(8);
        final String requestId = random(8);
        final String timestamp = String.valueOf(System.currentTimeMillis());

        Session(String merchantId) {
            this.merchantId = merchantId;
        }
    }

    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    private final HttpServer server;

    private Paygate(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the paygate on localhost; port 0 takes a free one. */
    public static Paygate start(int port) throws IOException {
        return new Paygate(port);
    }

    public static void main(String[] args) throws IOException {
        final Paygate paygate = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("Paygate stand-in at " + paygate.url("/"));
    }

    public String url(String path) {
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    /** The session opened under this authLabel, or null. */
    public Session session(String authLabel) {
        return sessions.get(authLabel);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            final String path = exchange.getRequestURI().getPath();
            final boolean web = path.endsWith("payssl.aspx") || path.endsWith("paySDD.aspx") || path.endsWith("AliPay.aspx");
            if ("POST".equals(exchange.getRequestMethod())) {
                authenticate(exchange);
                return;
            }
            if (!web && !path.endsWith("paypalapp.aspx") && !path.endsWith("wechat.aspx")) {
                send(exchange, 404, "no such page");
                return;
            }
            final Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            final Session session = sessions.get(String.valueOf(params.get("AuthLabel")));
            if (session == null) {
                send(exchange, 403, "unknown AuthLabel");
            } else if (web) {
                webPayment(exchange, session, params);
            } else {
                appPayment(exchange, session, params, path.endsWith("wechat.aspx"));
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            send(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    /** Opens a session for the posted merchantID and answers its data as JSON. */
    private void authenticate(HttpExchange exchange) throws IOException, GeneralSecurityException {
        final Map<?, ?> body = gson.fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), Map.class);
        final Object merchantId = body == null ? null : body.get("merchantID");
        if (!(merchantId instanceof String) || ((String) merchantId).isEmpty()) {
            send(exchange, 400, "merchantID missing");
            return;
        }
        final Session session = new Session((String) merchantId);
        sessions.put(session.authLabel, session);
        final Map<String, String> answer = new LinkedHashMap<>();
        answer.put("merchantId", session.merchantId);
        answer.put("requestId", session.requestId);
        answer.put("token", session.token);
        answer.put("timestamp", session.timestamp);
        answer.put("signature", sign(session));
        answer.put("authLabel", session.authLabel);
        answer.put("password", session.password);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        send(exchange, 200, gson.toJson(answer));
    }

    /** Credit card, direct debit and AliPay: the result goes back by redirect. */
    private void webPayment(HttpExchange exchange, Session session, Map<String, String> params)
            throws IOException, GeneralSecurityException {
        final Map<String, String> payment = paymentData(session, params);
        final String failure = payment.get("URLFailure");
        if (failure == null) {
            send(exchange, 400, "URLFailure missing");
            return;
        }
        final Map<String, String> result = result(session, payment, params);
        final String code = result.get("Code");
        final String target = SUCCESS.equals(code) ? payment.get("URLSuccess") : failure;
        exchange.getResponseHeaders().set("Location", target + (target.contains("?") ? "&" : "?") + query(result));
        send(exchange, 302, "");
    }

    /** PayPal and WeChat: the result comes back as Data, encrypted with the session's token. */
    private void appPayment(HttpExchange exchange, Session session, Map<String, String> params, boolean weChat)
            throws IOException, GeneralSecurityException {
        final Map<String, String> payment = paymentData(session, params);
        final Map<String, String> result = result(session, payment, params);
        if (SUCCESS.equals(result.get("Code"))) {
            if (weChat) {
                result.put("prepayid", "wx" + random(12));
            } else {
                final String token = "EC-" + random(8);
                result.put("paypalurl", "http://" + exchange.getRequestHeaders().getFirst("Host")
                        + "/paypal/checkout?token=" + token);
                result.put("paypaltoken", token);
            }
        }
        final String plain = query(result);
        send(exchange, 200, "Data=" + encrypt(session.token, plain) + "&Len=" + plain.length());
    }

    /** Decrypts Data with the session's password and cuts it to Len. */
    private static Map<String, String> paymentData(Session session, Map<String, String> params)
            throws GeneralSecurityException, UnsupportedEncodingException {
        final String plain = decrypt(session.password, params.get("Data"));
        return parse(plain.substring(0, Math.min(plain.length(), Integer.parseInt(params.get("Len")))));
    }

    /**
     * The payment's result: Code 00000000, or an error code of 8 digits (severity 2, category 100
     * for the payment's data or 200 for the merchant, 4 digits naming the failed check).
     */
    private static Map<String, String> result(Session session, Map<String, String> payment,
                                              Map<String, String> params) {
        String code = SUCCESS;
        if (!session.merchantId.equals(params.get("MerchantID"))) {
            code = "22000001";
        } else if (isEmpty(payment.get("TransID"))) {
            code = "21000010";
        } else if (!isPositive(payment.get("Amount"))) {
            code = "21000011";
        } else if (payment.get("Currency") == null || !payment.get("Currency").matches("[A-Z]{3}")) {
            code = "21000012";
        } else if (isEmpty(payment.get("URLSuccess")) || isEmpty(payment.get("URLFailure"))) {
            code = "21000013";
        }
        final Map<String, String> result = new LinkedHashMap<>();
        result.put("mid", session.merchantId);
        result.put("PayID", random(16));
        result.put("XID", random(16));
        result.put("TransID", String.valueOf(payment.get("TransID")));
        result.put("Status", SUCCESS.equals(code) ? "OK" : "FAILED");
        result.put("Code", code);
        result.put("Description", SUCCESS.equals(code) ? "payment accepted" : "check of the payment failed");
        return result;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static boolean isPositive(String amount) {
        try {
            return amount != null && new BigDecimal(amount).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String sign(Session session) throws GeneralSecurityException {
        final Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(session.token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return hex(mac.doFinal((session.merchantId + session.requestId + session.timestamp)
                .getBytes(StandardCharsets.UTF_8)));
    }

    private static Map<String, String> parse(String query) throws UnsupportedEncodingException {
        final Map<String, String> map = new LinkedHashMap<>();
        if (query == null || query.isEmpty()) {
            return map;
        }
        for (String pair : query.split("&")) {
            final int idx = pair.indexOf('=');
            if (idx > 0) {
                map.put(pair.substring(0, idx), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static String query(Map<String, String> map) throws UnsupportedEncodingException {
        final StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }

    /** Blowfish, ECB, zero padding to 8 bytes, hex: the scheme that the SDK speaks. */
    private static String encrypt(String key, String plain) throws GeneralSecurityException {
        final byte[] bytes = plain.getBytes(StandardCharsets.UTF_8);
        return hex(cipher(Cipher.ENCRYPT_MODE, key).doFinal(Arrays.copyOf(bytes, (bytes.length + 7) / 8 * 8)));
    }

    private static String decrypt(String key, String hex) throws GeneralSecurityException {
        final byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        final byte[] plain = cipher(Cipher.DECRYPT_MODE, key).doFinal(bytes);
        int length = plain.length;
        while (length > 0 && plain[length - 1] == 0) {
            length--;
        }
        return new String(plain, 0, length, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance("Blowfish/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "Blowfish"));
        return cipher;
    }

    private static String hex(byte[] bytes) {
        final StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(HEX.charAt((b >> 4) & 0xF)).append(HEX.charAt(b & 0xF));
        }
        return builder.toString();
    }

    private static String random(int bytes) {
        final byte[] buffer = new byte[bytes];
        RANDOM.nextBytes(buffer);
        return hex(buffer);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
