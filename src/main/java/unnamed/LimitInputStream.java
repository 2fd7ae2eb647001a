/*
 * Input stream filter that, after mark(n), lets at most n more bytes be read or skipped until
 * reset lifts the cap. limit holds the bytes still allowed. Each read, skip and available first
 * clamps its request with clampToLimit, then subtracts what the wrapped stream actually delivered
 * with consumeLimit.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE is the no-cap sentinel; 0 means the cap is used up.
     */
    public int limit = Integer.MIN_VALUE;

    public LimitInputStream(InputStream input) {
        super(input);
    }

    public final long clampToLimit(long byteCount) {
        int currentLimit = this.limit;
        if (currentLimit == 0) {
            return -1;
        }
        // Example: with limit 10, a request for 4096 bytes shrinks to 10 while a request for 3
        // stays 3; with no cap every request passes unchanged.
        return (currentLimit == Integer.MIN_VALUE || byteCount <= currentLimit) ? byteCount : (long) currentLimit;
    }

    public final void consumeLimit(long bytesRead) {
        int currentLimit = this.limit;
        if (currentLimit != Integer.MIN_VALUE && bytesRead != -1) {
            // A -1 result means end of stream and leaves limit as is; for example, limit 10 after
            // a 4-byte read becomes 6.
            this.limit = (int) (((long) currentLimit) - bytesRead);
        }
    }

    @Override
    public int available() throws IOException {
        int currentLimit = this.limit;
        if (currentLimit == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(currentLimit, super.available());
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        this.limit = readlimit;
    }

    @Override
    public int read() throws IOException {
        // Once the cap hits 0, end-of-stream is reported without touching the wrapped stream.
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int ret = super.read();
        consumeLimit(1);
        return ret;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = clampToLimit(byteCount);
        if (byteCount == -1) {
            // skip returns a byte count, so an exhausted cap yields 0 instead of -1.
            return 0;
        }
        byteCount = super.skip(byteCount);
        consumeLimit(byteCount);
        return byteCount;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        byteCount = (int) clampToLimit((long) byteCount);
        if (byteCount == -1) {
            return -1;
        }
        byteCount = super.read(buffer, byteOffset, byteCount);
        consumeLimit((long) byteCount);
        return byteCount;
    }
}
