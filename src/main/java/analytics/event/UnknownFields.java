package analytics.event;

import java.util.Arrays;

/**
 * The raw wire bytes of the fields a message did not know, kept so that encode writes them back.
 */
public final class UnknownFields {
    public static final UnknownFields EMPTY = new UnknownFields(new byte[0]);

    final byte[] bytes;

    public UnknownFields(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Returns the number of bytes.
     */
    public int size() {
        return bytes.length;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UnknownFields && Arrays.equals(bytes, ((UnknownFields) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
