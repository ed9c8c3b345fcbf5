/*
 * Hashes a password with MessageDigest and formats the digest through HexUtils.bytesToHex.
 */
package com.fenritec.android.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password digest: the SHA-1 of the UTF-8 text, as lower-case hex. This is the form the password
 * is sent and stored in.
 */
public class EncryptUtils {

    private EncryptUtils() {
    }

    public static String encrypt(String password) {
        if (password == null) {
            // Null is hashed as the empty string, so null and "" give the same 40-character
            // result.
            password = "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            return HexUtils.bytesToHex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is not expected to happen; if it
            // does, the exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
