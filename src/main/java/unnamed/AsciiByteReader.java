/*
 * Converts raw bytes from an input stream into chars, one byte per char, and rejects any byte
 * above 0x7F; DEL (0x7F) is rejected too when strict mode is on. The read method takes bytes from
 * the inherited buffer and calls readBytes to refill it once it is drained. bytesConsumed adds up
 * the lengths of drained buffers, so a reported error position counts from the start of the
 * stream.
 */
package unnamed;

import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;

public final class AsciiByteReader
    extends Utf8StreamReader
{
    public boolean strictAscii;
    public int bytesConsumed;

    public AsciiByteReader(ParserContext ctxt, InputStream in, byte[] buf, int ptr, int len,
            boolean recycleBuf) {
        super(ctxt, in, buf, ptr, len, recycleBuf);
        strictAscii = false;
        bytesConsumed = 0;
    }

    @Override
    public void setFlag(int flag) {
        // Strict mode is on only when the flag equals 272; any other value turns it off.
        strictAscii = (flag == 272);
    }

    @Override
    public int read(char[] cbuf, int start, int len)
            throws IOException
    {
        if (start < 0 || start + len > cbuf.length) {
            reportBounds(cbuf, start, len);
            throw null;
        }
        // Already EOF?
        if (buffer == null) {
            return -1;
        }
        if (len < 1) {
            return 0;
        }

        int left = length;
        int avail = left - ptr;

        if (avail <= 0) {
            // Counts the drained buffer before refilling it, so positions stay stream-absolute.
            // For example, after two 4000-byte buffers bytesConsumed is 8000.
            bytesConsumed += left;
            avail = readBytes();
            if (avail <= 0) {
                // A read of zero bytes is reported as an error. A negative count means end of
                // stream: the buffers are freed, so later calls see a null buffer and return -1.
                if (avail == 0) {
                    reportEmptyRead();
                    throw null;
                }
                freeBuffers();
                return -1;
            }
        }

        // Only bytes already buffered are converted. For example, len 100 with 30 bytes available
        // returns 30.
        if (len > avail) { // len > 0
            len = avail;
        }
        int i = ptr;
        int end = i + len;
        for (; i < end; i++) {
            // Bytes 0x80-0xFF are negative as Java bytes and widen to chars from 0xFF80 upward, so
            // they fail the check below.
            char c = (char) buffer[i];
            // DEL or beyond 7-bit ascii?
            if (c >= 0x7F) {
                if (c > 0x7F) {
                    throw new CharConversionException("Invalid ascii byte; value above 7-bit ascii range ("+c+"; at pos #"+(bytesConsumed+ptr)+")");
                }
                if (strictAscii) {
                    int pos = bytesConsumed + ptr;
                    reportInvalidChar(c, pos, pos);
                    throw null;
                }
            }
            cbuf[start++] = c;
        }
        // ptr advances only after the whole batch converts, so an exception leaves the buffer
        // position untouched.
        ptr = end;
        return len;
    }
}
