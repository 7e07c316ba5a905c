/*
 * Builds an Event through its mutable builder, giving the embedded App and the two Value messages
 * as their own raw wire bytes, and encodes it with Event.ADAPTER into a ByteArrayBuffer. It then
 * decodes those bytes with a fresh ProtoReader and prints the decoded event, whether it equals the
 * original and whether the two hash alike.
 */
import analytics.event.App;
import analytics.event.ByteArrayBuffer;
import analytics.event.Event;
import analytics.event.EventType;
import analytics.event.ProtoReader;
import analytics.event.ProtoWriter;
import analytics.event.UnknownFields;
import analytics.event.Value;

/**
 * Builds an event with an embedded App and two values, encodes it, decodes the bytes and compares.
 */
public class EventExample {
    public static void main(String[] args) throws Exception {
        Event.Builder builder = new Event.Builder();
        builder.type = EventType.CUSTOM;
        builder.name = "level_complete";
        builder.time = 1_765_000_000_000L;
        builder.duration = 4_200L;
        builder.eventSeq = 7;
        // Field 1, a string "demo", in the App's own wire bytes.
        builder.app = new App(new UnknownFields(new byte[] {0x0a, 0x04, 'd', 'e', 'm', 'o'}));
        // Key 0x08 is field 1 << 3 with wire type 0, a varint, followed by the value 1; the second
        // Value holds 2 in the same field.
        builder.values.add(new Value(new UnknownFields(new byte[] {0x08, 0x01})));
        builder.values.add(new Value(new UnknownFields(new byte[] {0x08, 0x02})));
        Event event = builder.build();

        ByteArrayBuffer buffer = new ByteArrayBuffer();
        Event.ADAPTER.encode(new ProtoWriter(buffer), event);
        // readByteArray also empties the buffer, so the same buffer could take another encode.
        byte[] bytes = buffer.readByteArray();
        // The actual byte count is printed beside encodedSize so that a mismatch between sizing
        // and writing shows.
        System.out.println("encoded " + bytes.length + " bytes, encodedSize " + Event.ADAPTER.encodedSize(event));

        Event decoded = (Event) Event.ADAPTER.decode(new ProtoReader(bytes));
        System.out.println(decoded);
        System.out.println("equal to the original: " + decoded.equals(event)
                + ", same hash: " + (decoded.hashCode() == event.hashCode()));
    }
}
