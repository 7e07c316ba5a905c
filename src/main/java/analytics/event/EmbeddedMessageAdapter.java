/*
 * Decodes an embedded message by walking its fields inside the length prefix and re-encoding each
 * one into a fresh buffer, through the registry adapter for its wire type; create turns those
 * bytes into the message's UnknownFields. encodedSize and encode then just use the stored bytes.
 * The length prefix comes from ProtoAdapter.encodeWithTag, because the field encoding is 3.
 */
package analytics.event;

import java.io.IOException;
import java.util.function.Function;

/**
 * Reads and writes an embedded message that declares no fields: decode keeps every field in
 * unknownFields, and encode writes them back unchanged.
 */
public final class EmbeddedMessageAdapter extends ProtoAdapter {
    private final Function<UnknownFields, ? extends Message<?, ?>> create;

    public EmbeddedMessageAdapter(Class<?> type, Function<UnknownFields, ? extends Message<?, ?>> create) {
        super(3, type);
        this.create = create;
    }

    @Override
    public int encodedSize(Object message) {
        return ((Message<?, ?>) message).unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, Object message) {
        writer.sink.write(((Message<?, ?>) message).unknownFields());
    }

    @Override
    public Object decode(ProtoReader reader) {
        ByteArrayBuffer buffer = new ByteArrayBuffer();
        ProtoWriter writer = new ProtoWriter(buffer);
        // Nested below the top level, this reads the length varint and narrows the limit, so
        // nextTag returns -1 at this message's end.
        long token = reader.beginMessage();
        int tag;
        while ((tag = reader.nextTag()) != -1) {
            ProtoAdapter adapter = ExtensionRegistry.Registry.adapterFor(reader.nextFieldEncoding);
            try {
                adapter.encodeWithTag(writer, tag, adapter.decode(reader));
            }
            catch (IOException e) {
                // encodeWithTag declares IOException, and it is rethrown unchecked so that decode
                // keeps its signature.
                throw new AssertionError(e);
            }
        }
        // Restores the enclosing message's limit, so the caller's field loop goes on after this
        // field.
        reader.endMessage(token);
        return create.apply(new UnknownFields(buffer.readByteArray()));
    }
}
