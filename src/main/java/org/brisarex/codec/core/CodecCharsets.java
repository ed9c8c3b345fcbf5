/*
 * Holds two charset constants for turning bytes into text. The private constructor leaves no way
 * for code outside the class to create an instance.
 */
package org.brisarex.codec.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Charsets the codec uses to turn bytes into text.
 */
public final class CodecCharsets {

    /** Charset for ordinary text. */
    public static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    /** Single-byte charset that maps every byte to one char, so no byte is lost. */
    public static final Charset FALLBACK_CHARSET = StandardCharsets.ISO_8859_1;

    /**
     * Private and empty, so the class is only a holder of constants.
     */
    private CodecCharsets() {
    }
}
