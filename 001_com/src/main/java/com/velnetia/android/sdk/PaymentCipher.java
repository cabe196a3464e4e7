/*
 * Encrypts and decrypts query strings with a password as the key. encrypt pads and enciphers,
 * encode turns the bytes into upper-case hex, and decrypt undoes both. Each call builds a fresh
 * Cipher, so calls share no state.
 */
package com.velnetia.android.sdk;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish in ECB mode, keyed with the bytes of a password. The plain text is zero-padded to a
 * multiple of 8 bytes, and the cipher text travels hex-encoded.
 */
final class PaymentCipher {

    private static final String HEX = "0123456789ABCDEF";

    private PaymentCipher() {
    }

    static byte[] encrypt(String password, String data) throws GeneralSecurityException {
        final byte[] plain = data.getBytes(StandardCharsets.UTF_8);
        // (n + 7) / 8 * 8 rounds up to the 8-byte block: 13 bytes become 16, while 16 and 0 stay
        // as they are. copyOf fills the gap with zeros.
        return cipher(Cipher.ENCRYPT_MODE, password).doFinal(Arrays.copyOf(plain, (plain.length + 7) / 8 * 8));
    }

    static String encode(byte[] bytes) {
        final StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops the sign extension of negative bytes, so (byte) 0xA5 gives 'A' then
            // '5'.
            builder.append(HEX.charAt((b >> 4) & 0xF)).append(HEX.charAt(b & 0xF));
        }
        return builder.toString();
    }

    /**
     * Hex-decodes and decrypts, then drops the zero padding.
     */
    static String decrypt(String password, String hex) throws GeneralSecurityException {
        final byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        final byte[] plain = cipher(Cipher.DECRYPT_MODE, password).doFinal(bytes);
        int length = plain.length;
        // Stripping every trailing zero also removes zero bytes that ended the plain text itself.
        while (length > 0 && plain[length - 1] == 0) {
            length--;
        }
        return new String(plain, 0, length, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String password) throws GeneralSecurityException {
        final Cipher cipher = Cipher.getInstance("Blowfish/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "Blowfish"));
        return cipher;
    }
}
