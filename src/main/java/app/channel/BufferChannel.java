/*
 * Presents a ByteBuffer as a ByteChannel: reads copy bytes out of the wrapped buffer and writes
 * put bytes into it, and both advance that buffer's single position.
 */
package app.channel;

import java.io.EOFException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

public class BufferChannel implements ByteChannel {
    ByteBuffer buffer;


    public BufferChannel(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void close() {

    }

    @Override
    public boolean isOpen() {
        return true;
    }

    @Override
    public int read(ByteBuffer dst) throws EOFException {
        // dst must be backed by an accessible array, because the bytes are copied straight into
        // that array at dst's current position.
        byte[] arr = dst.array();

        int len = dst.remaining();

        // A read is all-or-nothing: if fewer bytes remain than dst can take, nothing is copied and
        // EOFException is thrown.
        if (buffer.remaining() < len)
            throw new EOFException("Reading beyond end of stream");

        buffer.get(arr, dst.arrayOffset() + dst.position(), len);
        dst.position(dst.position() + len);

        return len;
    }

    @Override
    public int write(ByteBuffer src) {
        int len = src.remaining();
        buffer.put(src);
        return len;
    }
}
