/*
 * Produces random alphanumeric keys and encrypts text into a lowercase hex string with AES.
 * encryptKey runs encrypt over a given key, using the fixed KEY_WRAP string as the AES key. The
 * key passed to encrypt must encode to 16, 24 or 32 UTF-8 bytes.
 */
package com.veltatec.jxfuser.utils;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    private static final String KEY_WRAP = "VtJxfKeyWrap2024";
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String randomKey(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Each character is drawn uniformly from the 62 letters and digits, so randomKey(16)
            // gives 16 single-byte UTF-8 characters, enough for a 128-bit AES key.
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * AES/ECB/PKCS5Padding with the key's UTF-8 bytes, as lowercase hex.
     */
    public static String encrypt(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            // PKCS5 padding rounds up to a multiple of 16 bytes, so a 16-byte input yields 32
            // bytes, which become 64 hex characters.
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(data.length * 2);
            for (byte b : data) {
                // The & 15 mask drops sign extension: byte -1 gives (b >> 4) & 15 = 15 and b & 15
                // = 15, which is "ff".
                sb.append(Character.forDigit((b >> 4) & 15, 16));
                sb.append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            // Bad key lengths and null text or key all surface as IllegalStateException, since the
            // getBytes calls are inside the try.
            throw new IllegalStateException(e);
        }
    }

    public static String encryptKey(String key) {
        return encrypt(key, KEY_WRAP);
    }
}
