/*
 * Checks Event's builder, encoding, decoding, equality, hashing and toString against hand-written
 * protobuf wire bytes. Small helpers turn spaced hex into bytes, encode into a buffer that is
 * emptied on read, and decode from a new ProtoReader. builder() returns a filled builder that
 * several tests share, so a change there moves several expected results.
 */
package analytics.event;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.HexFormat;
import java.util.List;
import org.junit.jupiter.api.Test;

class EventTest {
    /**
     * Spaces are stripped so that the expected bytes can be grouped by field.
     */
    private static byte[] hex(String spaced) {
        return HexFormat.of().parseHex(spaced.replace(" ", ""));
    }

    private static UnknownFields fields(String spaced) {
        return new UnknownFields(hex(spaced));
    }

    private static byte[] encode(Event event) throws Exception {
        ByteArrayBuffer buffer = new ByteArrayBuffer();
        Event.ADAPTER.encode(new ProtoWriter(buffer), event);
        return buffer.readByteArray();
    }

    private static Event decode(byte[] bytes) {
        return (Event) Event.ADAPTER.decode(new ProtoReader(bytes));
    }

    /**
     * eventSeq -1 is chosen to test the 10-byte sign-extended varint. Fields that are not set
     * here, such as sessionSeq, are absent from the bytes and from the toString output that the
     * tests expect.
     */
    private static Event.Builder builder() {
        Event.Builder builder = new Event.Builder();
        builder.type = EventType.CAMPAIGN;
        builder.name = "ab";
        builder.time = 300L;
        builder.systemTime = 5L;
        builder.duration = 1L;
        builder.app = new App(fields("0a 01 78"));
        builder.eventSeq = -1;
        builder.values.add(new Value(fields("08 01")));
        return builder;
    }

    @Test
    void buildCarriesFieldsAndRequiresTypeNameAndTime() {
        Event.Builder builder = builder();
        Event event = builder.build();
        assertEquals(EventType.CAMPAIGN, event.type);
        assertEquals(-1, event.eventSeq);
        assertEquals(List.of(new Value(fields("08 01"))), event.values);
        // Adding to the builder's list after build leaves event.values at one element, so build
        // takes a copy, and the next line shows that the copy is unmodifiable.
        builder.values.add(new Value(UnknownFields.EMPTY));
        assertEquals(1, event.values.size());
        assertThrows(UnsupportedOperationException.class, () -> event.values.add(null));

        Event.Builder missing = new Event.Builder();
        missing.name = "ab";
        IllegalStateException e = assertThrows(IllegalStateException.class, missing::build);
        // Only the unset required fields are named, in the order type, time, because name is set.
        assertEquals("Required fields not set: type, time", e.getMessage());
    }

    @Test
    void encodeWritesProtobufBytesOfEncodedSize() throws Exception {
        Event event = builder().build();
        // Each key is tag << 3 | wire type. For example, systemTime has tag 19, and 19 << 3 = 152
        // is written as the varint 98 01. The time 300 is written as ac 02: its low seven bits are
        // 0x2C, with the high bit set, then 300 >> 7 = 2. The expected order is the order in which
        // encode writes, so tag 19 comes right after tag 3.
        byte[] expected = hex("08 01" // type CAMPAIGN
                + " 12 02 61 62" // name "ab"
                + " 18 ac 02" // time 300
                + " 98 01 05" // systemTime, tag 19
                + " 20 01" // duration, tag 4
                + " 32 03 0a 01 78" // app
                + " 48 ff ff ff ff ff ff ff ff ff 01" // eventSeq -1 in 10 bytes
                + " 8a 01 02 08 01"); // one value, tag 17
        assertArrayEquals(expected, encode(event));
        // The 35 written bytes must equal encodedSize.
        assertEquals(expected.length, Event.ADAPTER.encodedSize(event));
    }

    @Test
    void decodeReadsEveryFieldInAnyOrderAndKeepsUnknownOnes() throws Exception {
        // A 200-byte string needs a two-byte length prefix: 200 is written as c8 01.
        String dimensions = "d".repeat(200);
        // The fields are shuffled, and type appears twice. The first value, 7, names no EventType,
        // so the pair 08 07 goes to the unknown fields. The later 08 03 sets USAGES.
        byte[] bytes = hex("c8 01 09" // lastTime 9
                + " 08 07" // type 7: unknown, kept
                + " 8a 01 02 08 01" // first value
                + " 12 01 6e" // name "n"
                + " 92 01 02 10 03" // meta
                + " 18 ac 02" // time 300
                + " 08 03" // type USAGES
                + " 98 01 01 a2 01 01 69 a8 01 02 20 03" // systemTime, instanceId "i", elapsedRealtime, duration
                + " 2a 09 09 01 00 00 00 00 00 00 00" // info holding a fixed64
                + " 32 05 15 04 00 00 00" // app holding a fixed32
                + " 3a 04 0a 02 68 69" // user holding a string
                + " 40 04 48 ff ff ff ff ff ff ff ff ff 01" // sessionSeq 4, eventSeq -1
                + " d0 01 05" // tag 26: unknown, kept
                + " 52 04 1a 02 08 01" // eventPrev holding a message
                + " 5a 03 08 96 01" // purchase holding the varint 150
                + " 62 01 65 6a 01 6d 72 01 63 7a 01 31 82 01 01 32" // exception, metaBase, category, p1, p2
                + " 8a 01 02 08 02" // second value
                + " b2 01 c8 01" + "64".repeat(200) // dimensions, 200 bytes
                + " b8 01 06 c0 01 08"); // count 6, firstTime 8
        MutableList values = Internal.newMutableList();
        values.add(new Value(fields("08 01")));
        values.add(new Value(fields("08 02")));
        // The last argument holds the unknown fields in the order they were read: the stray type,
        // then tag 26.
        Event expected = new Event(EventType.USAGES, "n", 300L, 1L, "i", 2L, 3L,
                new EventInfo(fields("09 01 00 00 00 00 00 00 00")), new App(fields("15 04 00 00 00")),
                new User(fields("0a 02 68 69")), 4, -1, new EventPrev(fields("1a 02 08 01")),
                new Purchase(fields("08 96 01")), "e", "m", new Meta(fields("10 03")), "c", "1", "2", values,
                dimensions, 6, 8L, 9L, fields("08 07 d0 01 05"));

        Event decoded = decode(bytes);
        assertEquals(expected, decoded);
        byte[] again = encode(decoded);
        // Only the lengths are compared, because re-encoding writes the fields in its own order,
        // not in the shuffled input order.
        assertEquals(bytes.length, again.length);
        assertEquals(again.length, Event.ADAPTER.encodedSize(decoded));
        // The re-encoded bytes decode to the same event, so every field, including the unknown
        // ones, survives the round trip.
        assertEquals(expected, decode(again));
    }

    @Test
    void decodeWithoutRequiredFieldsThrows() {
        // Name only, with a type number outside 0 to 3.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> decode(hex("12 01 6e 08 07")));
        // type is reported missing even though a type key is present, because an unknown enum
        // number leaves the field unset.
        assertEquals("Required fields not set: type, time", e.getMessage());
    }

    @Test
    void equalsHashCodeAndToStringFollowContent() {
        Event event = builder().build();
        Event same = builder().build();
        assertEquals(event, same);
        assertEquals(event.hashCode(), same.hashCode());
        Event.Builder otherApp = builder();
        otherApp.app = new App(fields("0a 01 79"));
        assertNotEquals(event, otherApp.build());
        // Message.equals compares classes, so equal bytes in an App and a User still differ.
        assertNotEquals(new App(fields("0a 01 78")), new User(fields("0a 01 78")));
        // Embedded messages print through Message.toString as their class name with empty braces.
        assertEquals("Event{type=CAMPAIGN, name=ab, time=300, systemTime=5, duration=1, app=App{}, eventSeq=-1,"
                + " values=[Value{}]}", event.toString());
    }
}
