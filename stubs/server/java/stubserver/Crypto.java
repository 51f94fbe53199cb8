package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the server side of the app's request signing and SMS-request encryption.
 * sign(s) = lowercase hex MD5 of the UTF-8 bytes; encrypt(text, key) = AES/ECB/PKCS5Padding with
 * the key's UTF-8 bytes, lowercase hex; the per-request key travels as encrypt(k, WRAP_KEY).
 */
public final class Crypto {
    public static final String WRAP_KEY = "VtJxfKeyWrap2024";

    private Crypto() {}

    public static String sign(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String text, String key) {
        return hex(aes(Cipher.ENCRYPT_MODE, key, text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Returns null when the text is not valid hex ciphertext for this key. */
    public static String decrypt(String hexText, String key) {
        try {
            return new String(aes(Cipher.DECRYPT_MODE, key, unhex(hexText)), StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static String encryptKey(String k) { return encrypt(k, WRAP_KEY); }

    public static String decryptKey(String wrapped) { return decrypt(wrapped, WRAP_KEY); }

    private static byte[] aes(int mode, String key, byte[] data) {
        try {
            byte[] kb = key.getBytes(StandardCharsets.UTF_8);
            if (kb.length != 16 && kb.length != 24 && kb.length != 32) throw new IllegalArgumentException("key length");
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(mode, new SecretKeySpec(kb, "AES"));
            return c.doFinal(data);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder(b.length * 2);
        for (byte x : b) sb.append(Character.forDigit((x >> 4) & 15, 16)).append(Character.forDigit(x & 15, 16));
        return sb.toString();
    }

    static byte[] unhex(String s) {
        if (s == null || s.length() % 2 != 0) throw new IllegalArgumentException("hex");
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16), lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("hex");
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
