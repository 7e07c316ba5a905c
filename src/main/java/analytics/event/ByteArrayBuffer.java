package analytics.event;

import java.io.ByteArrayOutputStream;

/**
 * Growable byte buffer that ProtoWriter writes into.
 */
public final class ByteArrayBuffer extends ByteArrayOutputStream {
    public void write(UnknownFields unknownFields) {
        writeBytes(unknownFields.bytes);
    }

    /**
     * Returns an independent copy of the bytes written so far.
     */
    @Override
    public ByteArrayBuffer clone() {
        ByteArrayBuffer copy = new ByteArrayBuffer();
        copy.write(buf, 0, count);
        return copy;
    }

    /**
     * Returns the bytes written so far and empties the buffer.
     */
    public byte[] readByteArray() {
        byte[] bytes = toByteArray();
        reset();
        return bytes;
    }
}
