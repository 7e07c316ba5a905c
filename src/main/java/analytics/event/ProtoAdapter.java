package analytics.event;

import java.io.IOException;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/**
 * Sizes, writes and reads one kind of value in protocol buffer wire format.
 */
public abstract class ProtoAdapter {
    public static final ProtoAdapter STRING = scalar(3, String.class,
            value -> StringCodec.UTF_8.toBytes((String) value).length,
            (writer, value) -> writer.writeBytes(StringCodec.UTF_8.toBytes((String) value)),
            reader -> reader.stringCodec.readString(reader.beginLengthDelimited()));

    public static final ProtoAdapter INT32 = scalar(1, Integer.class,
            value -> ProtoWriter.varint32Size((Integer) value),
            (writer, value) -> writer.writeVarint32((Integer) value), ProtoReader::readVarint32);

    public static final ProtoAdapter INT64 = scalar(1, Long.class,
            value -> ProtoWriter.varint64Size((Long) value),
            (writer, value) -> writer.writeVarint64((Long) value), ProtoReader::readVarint64);

    /**
     * 1 varint, 2 fixed64, 3 length-delimited (written with a length prefix), 4 fixed32.
     */
    final int fieldEncoding;

    /**
     * type is the class of the values this adapter handles.
     */
    public ProtoAdapter(int fieldEncoding, Class<?> type) {
        this.fieldEncoding = fieldEncoding;
    }

    public abstract int encodedSize(Object value);

    public abstract void encode(ProtoWriter writer, Object value) throws IOException;

    public abstract Object decode(ProtoReader reader);

    public int encodedSizeWithTag(int tag, Object value) {
        int size = encodedSize(value);
        if (fieldEncoding == 3)
            size += ProtoWriter.varint32Size(size);
        return ProtoWriter.varint32Size(key(tag)) + size;
    }

    public void encodeWithTag(ProtoWriter writer, int tag, Object value) throws IOException {
        writer.writeVarint32(key(tag));
        if (fieldEncoding == 3)
            writer.writeVarint32(encodedSize(value));
        encode(writer, value);
    }

    /**
     * The key is tag << 3 | wire type, where the wire types of the field encodings 1 to 4 are 0,
     * 1, 2 and 5.
     */
    private int key(int tag) {
        return tag << 3 | (fieldEncoding == 4 ? 5 : fieldEncoding - 1);
    }

    /**
     * Returns the adapter of a repeated field: it takes a List and sizes and writes each element
     * under the tag. A repeated field is decoded one element a tag, with this adapter.
     */
    public final ProtoAdapter asRepeated() {
        ProtoAdapter element = this;
        return new ProtoAdapter(fieldEncoding, List.class) {
            @Override
            public int encodedSizeWithTag(int tag, Object list) {
                int size = 0;
                for (Object value : (List<?>) list)
                    size += element.encodedSizeWithTag(tag, value);
                return size;
            }

            @Override
            public void encodeWithTag(ProtoWriter writer, int tag, Object list) throws IOException {
                for (Object value : (List<?>) list)
                    element.encodeWithTag(writer, tag, value);
            }

            @Override
            public int encodedSize(Object list) {
                throw new UnsupportedOperationException("A repeated field is sized with its tag");
            }

            @Override
            public void encode(ProtoWriter writer, Object list) {
                throw new UnsupportedOperationException("A repeated field is written with its tag");
            }

            @Override
            public Object decode(ProtoReader reader) {
                throw new UnsupportedOperationException("A repeated field is read one element a tag");
            }
        };
    }

    /**
     * Returns the adapter of a value that the given functions size, write and read.
     */
    static ProtoAdapter scalar(int fieldEncoding, Class<?> type, ToIntFunction<Object> size,
            BiConsumer<ProtoWriter, Object> write, Function<ProtoReader, Object> read) {
        return new ProtoAdapter(fieldEncoding, type) {
            @Override
            public int encodedSize(Object value) {
                return size.applyAsInt(value);
            }

            @Override
            public void encode(ProtoWriter writer, Object value) {
                write.accept(writer, value);
            }

            @Override
            public Object decode(ProtoReader reader) {
                return read.apply(reader);
            }
        };
    }

    /**
     * Thrown when an enum number on the wire names no constant of the enum.
     */
    public static final class UnknownEnumException extends IllegalArgumentException {
        public final int value;

        public UnknownEnumException(int value, Class<?> type) {
            super("Unknown enum value " + value + " for " + type.getName());
            this.value = value;
        }
    }
}
