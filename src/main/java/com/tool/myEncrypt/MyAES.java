/*
 * Reversible string encryption where both directions share one fixed key and one cipher helper.
 * encrypt draws a fresh IV for every call, so the same plain text never encrypts to the same
 * output twice. decrypt takes the IV back from the first 16 decoded bytes. The urlSafe flag must
 * be the same for both calls, or the Base64 decoding fails.
 */
package com.tool.myEncrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-128/CBC with a random IV put in front of the cipher text, then Base64. With urlSafe the
 * Base64 is the URL alphabet without padding, so the text can stand in a query and never holds '{'.
 */
public class MyAES {
    /**
     * Its 16 UTF-8 bytes form the 128-bit AES key. A key of any length other than 16, 24 or 32
     * bytes would fail when the cipher is initialised.
     */
    private static final String KEY = "YOUR_AES_KEY_128";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String plain, boolean urlSafe) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] body = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            // copyOf pads the IV out to the full length, and the cipher text then fills bytes 16
            // onward. For example, a 5-byte plain text pads to one 16-byte block, giving 32 bytes,
            // which unpadded URL Base64 writes as 43 characters.
            byte[] out = Arrays.copyOf(iv, iv.length + body.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            return (urlSafe ? Base64.getUrlEncoder().withoutPadding() : Base64.getEncoder()).encodeToString(out);
        } catch (GeneralSecurityException e) {
            // Only algorithm or key setup errors reach this catch, and they are rethrown as
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Undoes encrypt; throws for text that encrypt did not make.
     */
    public static String decrypt(String encrypted, boolean urlSafe) {
        try {
            byte[] in = (urlSafe ? Base64.getUrlDecoder() : Base64.getDecoder()).decode(encrypted);
            // The bytes after the IV are decrypted. A wrong key or altered bytes usually fail the
            // padding check, and bad Base64 throws IllegalArgumentException straight from the
            // decoder.
            byte[] plain = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
