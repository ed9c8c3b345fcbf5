package org.brisarex.codec.core.bytes;

import java.util.Arrays;

/**
 * Base for codecs that turn unitBytes input bytes into unitSize output bytes, optionally split
 * into chunks followed by a separator. Subclasses supply the steps and the alphabet.
 */
public abstract class ChunkedCodec {
    private final int unitSize;
    protected final int chunkSize;
    protected final byte pad;
    @Deprecated
    protected final byte legacyPad = '=';
    private final int unitBytes;
    private final int separatorLength;

    /**
     * <p>Constructor for ChunkedCodec, padding with '='.</p>
     *
     * @param unitBytes       The number of bytes for each unit
     * @param unitSize        The size of an encoded unit in bytes
     * @param lineLength      If lineLength &lt;= 0, then the output will not be divided into lines(chunks).
     * @param chunkSeparatorLength The length of the separator after each chunk; if it is &lt;= 0, the output
     *                             will not be divided into chunks.
     */
    protected ChunkedCodec(int unitBytes, int unitSize, int lineLength, int chunkSeparatorLength) {
        this(unitBytes, unitSize, lineLength, chunkSeparatorLength, (byte) '=');
    }

    /**
     * <p>Constructor for ChunkedCodec.</p>
     *
     * @param unitBytes       The number of bytes for each unit
     * @param unitSize        The size of an encoded unit in bytes
     * @param lineLength      If lineLength &lt;= 0, then the output will not be divided into lines(chunks).
     * @param chunkSeparatorLength The length of the separator after each chunk; if it is &lt;= 0, the output
     *                             will not be divided into chunks.
     * @param pad             byte used as padding byte
     */
    protected ChunkedCodec(int unitBytes, int unitSize, int lineLength, int chunkSeparatorLength, byte pad) {
        this.unitBytes = unitBytes;
        this.unitSize = unitSize;
        // Rounds down to whole encoded units so no unit is split across chunks. For example,
        // lineLength 76 with unitSize 4 gives 76, and 10 with 4 gives 8. A lineLength below
        // unitSize also yields 0, which turns chunking off.
        this.chunkSize = lineLength > 0 && chunkSeparatorLength > 0 ? (lineLength / unitSize) * unitSize : 0;
        this.separatorLength = chunkSeparatorLength;
        this.pad = pad;

    }


    /**
     * Holds the state of one encode or decode call. A fresh instance is made per call, so the
     * codec itself keeps no per-call data.
     */
    static class CodecState {
        long lbitWorkArea;
        int ibitWorkArea;
        byte[] buffer;
        int currentLinePos;
        int pos;
        int readPos;
        boolean eof;
        int modulus;

        @Override
        public String toString() {
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]",
                    this.getClass().getSimpleName(), Arrays.toString(buffer), currentLinePos, eof, ibitWorkArea, lbitWorkArea,
                    modulus, pos, readPos);
        }
    }

    /**
     * The first call allocates defaultBufferSize bytes and resets both positions. Later calls
     * double the buffer and keep pos and readPos. It grows only once per call, so a requested size
     * is covered only if one doubling frees enough room.
     */
    private byte[] resizeBuffer(CodecState cs) {
        if (cs.buffer == null) {
            cs.buffer = new byte[defaultBufferSize()];
            cs.pos = 0;
            cs.readPos = 0;
        } else {
            final byte[] b = new byte[cs.buffer.length * 2];
            System.arraycopy(cs.buffer, 0, b, 0, cs.buffer.length);
            cs.buffer = b;
        }
        return cs.buffer;
    }

    protected int defaultBufferSize() {
        return 8192;
    }

    abstract void decodeStep(byte[] in, int inPos, int inAvail, CodecState context);

    abstract void encodeStep(byte[] in, int inPos, int inAvail, CodecState context);

    public long getEncodedLength(byte[] pArray) {
        // Calculate non-chunked size - rounded up to allow for padding
        // cast to long is needed to avoid possibility of overflow
        long len = (long) ((pArray.length + unitBytes - 1) / unitBytes) * unitSize;
        if (chunkSize > 0) {
            // Round up to nearest multiple
            len += (len + chunkSize - 1) / chunkSize * separatorLength;
        }

        return len;
    }

    /**
     * Returns whether or not the <code>octet</code> is in the ChunkedCodec alphabet.
     *
     * @param octet The value to test
     * @return {@code true} if the value is defined in the the ChunkedCodec
     * alphabet {@code false} otherwise.
     */
    protected abstract boolean isInAlphabet(byte octet);

    /**
     * <p>Returns a buffer with room for <code>size</code> more bytes, growing it if needed.</p>
     *
     * @param size a int.
     * @param context a {@link org.brisarex.codec.core.bytes.ChunkedCodec.CodecState} object.
     * @return an array of {@link byte} objects.
     */
    protected byte[] getBuffer(final int size, CodecState context) {
        // Grows when there is no buffer, or when fewer than size bytes remain after pos.
        if (context.buffer == null || context.buffer.length < context.pos + size) {
            return resizeBuffer(context);
        }
        return context.buffer;
    }

    /**
     * <p>readResults.</p>
     *
     * @param b a byte array.
     * @param bPos a int.
     * @param bAvail a int.
     * @param context a {@link org.brisarex.codec.core.bytes.ChunkedCodec.CodecState} object.
     * @return a int.
     */
    int readResults(final byte[] b, final int bPos, final int bAvail, CodecState context) {
        // A null buffer means no output is pending.
        if (context.buffer != null) {
            final int len = Math.min(available(context), bAvail);
            System.arraycopy(context.buffer, context.readPos, b, bPos, len);
            context.readPos += len;
            if (context.readPos >= context.pos) {
                context.buffer = null; // fully read; later calls return -1 at eof, else 0
            }
            return len;
        }
        // -1 is returned only once eof is set. Before that, 0 means nothing is ready yet.
        return context.eof ? -1 : 0;
    }

    /**
     * <p>available.</p>
     *
     * @param context a {@link org.brisarex.codec.core.bytes.ChunkedCodec.CodecState} object.
     * @return a int.
     */
    int available(CodecState context) {
        return context.buffer != null ? context.pos - context.readPos : 0;
    }

    /**
     * <p>Encodes the given byte array.</p>
     *
     * @param pArray an array of {@link byte} objects.
     * @return an array of {@link byte} objects.
     */
    public byte[] encode(byte[] pArray) {
        // Null and empty input return the same reference, with no state created.
        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        final CodecState context = new CodecState();
        encodeStep(pArray, 0, pArray.length, context);
        // An inAvail of -1 marks the end of input, letting the step emit any partial unit and its
        // padding.
        encodeStep(pArray, 0, -1, context); // flush
        final byte[] buf = new byte[context.pos];
        // readPos is 0 on fresh state, so pos bytes is exactly the whole output.
        readResults(buf, 0, buf.length, context);
        return buf;

    }

    /**
     * <p>Decodes the given byte array.</p>
     *
     * @param pArray an array of {@link byte} objects.
     * @return an array of {@link byte} objects.
     */
    public byte[] decode(byte[] pArray) {

        if (pArray == null || pArray.length == 0) {
            return pArray;
        }
        final CodecState context = new CodecState();
        decodeStep(pArray, 0, pArray.length, context);
        decodeStep(pArray, 0, -1, context); // flush
        final byte[] result = new byte[context.pos - context.readPos];
        readResults(result, 0, result.length, context);
        return result;

    }


    /**
     * <p>containsAlphabetOrPad.</p>
     *
     * @param arrayOctet an array of {@link byte} objects.
     * @return a boolean.
     */
    protected boolean containsAlphabetOrPad(byte[] arrayOctet) {
        if (arrayOctet == null) {
            return false;
        }
        for (byte element : arrayOctet) {
            // A single pad or alphabet byte is enough to return true. The rest of the array is not
            // checked.
            if (pad == element || isInAlphabet(element)) {
                return true;
            }
        }
        return false;
    }

}
