package analytics.event;

/**
 * Adapters for the fields that no message class knows.
 */
public final class ExtensionRegistry {
    private ExtensionRegistry() {
    }

    public static final class Registry {
        private static final ProtoAdapter[] ADAPTERS = {
                ProtoAdapter.INT64,
                ProtoAdapter.scalar(2, Long.class, value -> 8,
                        (writer, value) -> writer.writeFixed64((Long) value), ProtoReader::readFixed64),
                ProtoAdapter.scalar(3, byte[].class, value -> ((byte[]) value).length,
                        (writer, value) -> writer.writeBytes((byte[]) value), ProtoReader::beginLengthDelimited),
                ProtoAdapter.scalar(4, Integer.class, value -> 4,
                        (writer, value) -> writer.writeFixed32((Integer) value), ProtoReader::readFixed32)
        };

        private Registry() {
        }

        /**
         * Returns the adapter that reads a field of the given field encoding (1 varint, 2 fixed64, 3
         * length-delimited, 4 fixed32) as Long, Long, its bytes or Integer, and writes it back
         * unchanged.
         */
        public static ProtoAdapter adapterFor(int fieldEncoding) {
            return ADAPTERS[fieldEncoding - 1];
        }
    }
}
