/*
 * Turns byte arrays into Strings in the codec's default or fallback charset. Only the fallback
 * path returns null for null input.
 */
package org.brisarex.codec.core.bytes;

import java.nio.charset.Charset;

import org.brisarex.codec.core.CodecCharsets;

public class ByteStrings {

    public static String toText(byte[] bytes) {
        return new String(bytes, CodecCharsets.DEFAULT_CHARSET);
    }


    private static String toText(byte[] bytes, Charset charset) {
        return bytes == null ? null : new String(bytes, charset);
    }

    public static String toTextFallback(byte[] bytes) {
        return toText(bytes, CodecCharsets.FALLBACK_CHARSET);
    }

}
