package analytics.event;

/**
 * Reads one top-level message in protocol buffer wire format, field by field, from a byte array.
 */
public final class ProtoReader {
    public final StringCodec stringCodec = StringCodec.UTF_8;

    /**
     * Field encoding of the field whose tag nextTag returned: 1 varint, 2 fixed64, 3
     * length-delimited, 4 fixed32.
     */
    public int nextFieldEncoding;

    private final byte[] data;

    private int pos;

    /**
     * End of the message being read.
     */
    private int limit;

    /**
     * Number of messages begun and not yet ended.
     */
    private int depth;

    public ProtoReader(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    /**
     * Begins a message: the top-level one runs to the end of the input, an embedded one to the
     * length read after its tag. Returns the token that endMessage takes.
     */
    public long beginMessage() {
        long token = limit;
        if (depth++ > 0) {
            int length = readVarint32();
            limit = pos + length;
        }
        return token;
    }

    /**
     * Ends the message begun with token, so that reading goes on in the enclosing one.
     */
    public void endMessage(long token) {
        limit = (int) token;
        depth--;
    }

    /**
     * Returns the field number of the next field, or -1 at the end of the current message.
     */
    public int nextTag() {
        if (pos >= limit)
            return -1;
        int key = readVarint32();
        switch (key & 7) {
            case 0:
                nextFieldEncoding = 1;
                break;
            case 1:
                nextFieldEncoding = 2;
                break;
            case 2:
                nextFieldEncoding = 3;
                break;
            case 5:
                nextFieldEncoding = 4;
                break;
            default:
                throw new IllegalStateException("Unsupported wire type " + (key & 7) + " for tag " + (key >>> 3));
        }
        return key >>> 3;
    }

    /**
     * Reads a varint and keeps its low 32 bits, so a negative int32 written in 10 bytes reads back.
     */
    public int readVarint32() {
        return (int) readVarint64();
    }

    public long readVarint64() {
        long result = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = data[pos++];
            result |= (long) (b & 0x7F) << shift;
            if (b >= 0)
                return result;
        }
    }

    public int readFixed32() {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8)
            result |= (data[pos++] & 0xFF) << shift;
        return result;
    }

    public long readFixed64() {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 8)
            result |= (data[pos++] & 0xFFL) << shift;
        return result;
    }

    /**
     * Reads the length of the current length-delimited field and returns its bytes.
     */
    public byte[] beginLengthDelimited() {
        int length = readVarint32();
        byte[] bytes = new byte[length];
        System.arraycopy(data, pos, bytes, 0, length);
        pos += length;
        return bytes;
    }
}
