/*
 * Hex text helpers. bytesToHex is shared with EncryptUtils; encode hex-encodes text, while toHex
 * hashes it.
 */
package com.fenritec.android.util;

import java.nio.charset.StandardCharsets;

/**
 * Hex text helpers.
 */
public class HexUtils {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtils() {
    }

    static String bytesToHex(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first. The mask undoes sign extension of negative bytes: byte -1 (0xff)
            // gives "ff" instead of a negative index.
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    /**
     * The UTF-8 bytes of the text, as lower-case hex; "" for null.
     */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        // Each byte becomes two characters, so "A" gives "41" and a three-byte UTF-8 character
        // gives six.
        return bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The SHA-1 digest of the text, as lower-case hex (a signature of the text).
     */
    public static String toHex(String text) {
        return EncryptUtils.encrypt(text);
    }
}
