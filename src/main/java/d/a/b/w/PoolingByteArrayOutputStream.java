/*
 * A ByteArrayOutputStream whose backing array always comes from a ByteArrayPool and goes back to
 * it. Each write calls expand first, which swaps in a larger pooled array when needed. close
 * returns the array and sets buf to null, so any write after close would find no buffer.
 */
package d.a.b.w;

import com.android.volley.toolbox.ByteArrayPool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PoolingByteArrayOutputStream extends ByteArrayOutputStream {
    /**
     * The pool that supplies every buffer and receives each one back.
     */
    public final ByteArrayPool mPool;

    public PoolingByteArrayOutputStream(ByteArrayPool pool, int size) {
        this.mPool = pool;
        // At least 256 bytes, even when size is 0 or negative.
        buf = pool.getBuf(Math.max(size, 256));
    }

    @Override
    public void close() throws IOException {
        mPool.returnBuf(buf);
        buf = null;
        super.close();
    }

    @Override
    public void finalize() {
        // After close buf is null, so this only matters for a stream that was never closed.
        mPool.returnBuf(buf);
    }

    // Swaps in a larger pooled buffer when the next write would not fit
    public final void expand(int extra) {
        // Nothing changes when the held bytes plus the new ones fit: 100 held and 20 incoming in a
        // 256-byte array stays put.
        if (count + extra <= buf.length) {
            return;
        }
        // Asks for double the needed size: 100 bytes held plus 50 incoming requests 300.
        byte[] grown = mPool.getBuf((count + extra) * 2);
        System.arraycopy(buf, 0, grown, 0, this.count);
        // The old buffer goes back to the pool only after its bytes are copied.
        mPool.returnBuf(buf);
        buf = grown;
    }

    @Override
    public synchronized void write(int value) {
        // Capacity is ensured first so the base class never grows buf with an array outside the
        // pool.
        expand(1);
        super.write(value);
    }

    @Override
    public synchronized void write(byte[] bytes, int offset, int length) {
        expand(length);
        // expand has already made room, so the base class only copies the bytes.
        super.write(bytes, offset, length);
    }
}
