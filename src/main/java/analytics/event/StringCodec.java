package analytics.event;

import java.nio.charset.StandardCharsets;

/**
 * Turns strings into UTF-8 bytes and back: the one place that does so.
 */
public final class StringCodec {
    public static final StringCodec UTF_8 = new StringCodec();

    public String readString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] toBytes(String string) {
        return string.getBytes(StandardCharsets.UTF_8);
    }
}
