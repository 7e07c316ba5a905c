package analytics.event;

/**
 * Writes values in protocol buffer wire format into a ByteArrayBuffer.
 */
public final class ProtoWriter {
    public final ByteArrayBuffer sink;

    public ProtoWriter(ByteArrayBuffer sink) {
        this.sink = sink;
    }

    /**
     * Returns the bytes writeVarint32 takes: a negative value is sign-extended to 10 bytes.
     */
    public static int varint32Size(int value) {
        return varint64Size(value);
    }

    public static int varint64Size(long value) {
        int size = 1;
        while ((value >>>= 7) != 0)
            size++;
        return size;
    }

    public void writeVarint32(int value) {
        writeVarint64(value);
    }

    /**
     * Writes seven bits a byte, lowest first, with the high bit set on every byte but the last.
     */
    public void writeVarint64(long value) {
        while ((value & ~0x7FL) != 0) {
            sink.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        sink.write((int) value);
    }

    public void writeFixed32(int value) {
        for (int shift = 0; shift < 32; shift += 8)
            sink.write(value >>> shift);
    }

    public void writeFixed64(long value) {
        for (int shift = 0; shift < 64; shift += 8)
            sink.write((int) (value >>> shift));
    }

    public void writeBytes(byte[] bytes) {
        sink.writeBytes(bytes);
    }
}
