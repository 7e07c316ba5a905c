/*
 * Holds one analytics event as an immutable record and reads and writes it in protocol-buffer wire
 * format. An Event is created in one of three ways: by the decoder, by the Builder, or by calling
 * the constructor directly. Both the decoder and the Builder refuse to create one without type,
 * name and time. EventAdapter writes the type by hand under tag 1, then the remaining fields in a
 * fixed order, and finally the preserved unknown bytes. When decoding, unrecognised tags and
 * unknown type numbers are collected into one shared buffer, created only when first needed. That
 * buffer becomes the event's unknownFields, so those bytes are written back out on the next
 * encode.
 */
package analytics.event;

import java.io.IOException;
import java.util.List;

/**
 * Fields are public and final and are set only by the constructor. type, name, time and values are
 * used without a null check in equals, hashCode, toString and the adapter, so an Event built
 * directly with null in any of them fails there with a NullPointerException.
 */
public final class Event extends Message<Event, Event.Builder> {
    /**
     * One shared adapter instance. Callers use it to size, encode and decode events, and the
     * decoder uses the nested types' ADAPTER fields the same way for sub-messages.
     */
    public static final EventAdapter ADAPTER = new EventAdapter();

    /**
     * Type of event.
     */
    public final EventType type;

    /**
     * Required and written under tag 2. The decoder and Builder.build both reject an event without
     * it.
     */
    public final String name;

    /**
     * Required and written under tag 3 as a varint int64.
     */
    public final Long time;

    /**
     * Optional, tag 19. Like every optional field, it is skipped in the size, the encoding and the
     * toString output when null.
     */
    public final Long systemTime;

    /**
     * Optional string, tag 20.
     */
    public final String instanceId;

    /**
     * Optional, tag 21.
     */
    public final Long elapsedRealtime;

    /**
     * Optional, tag 4.
     */
    public final Long duration;

    /**
     * Optional sub-message under tag 5, sized, encoded and decoded through EventInfo.ADAPTER.
     */
    public final EventInfo info;

    /**
     * Optional sub-messages under tags 6 and 7 (app and user), each handled by its own type's
     * ADAPTER.
     */
    public final App app;

    public final User user;

    /**
     * Optional int32, tag 8. toString prints it under the label xxx_session_seq. Builder.build
     * always passes null here, so only the decoder or a direct constructor call can set it.
     */
    public final Integer sessionSeq;

    /**
     * Optional int32, tag 9.
     */
    public final Integer eventSeq;

    /**
     * Optional sub-message, tag 10.
     */
    public final EventPrev eventPrev;

    /**
     * Optional, tag 11. Builder.build passes null for this field and for exception, category,
     * param1, param2, dimensions, count, firstTime and lastTime.
     */
    public final Purchase purchase;

    /**
     * Optional strings under tags 12 and 13 (exception and metaBase).
     */
    public final String exception;

    public final String metaBase;

    /**
     * Optional sub-message under tag 18. It is written between metaBase (13) and category (14), so
     * the encoder's field order does not follow tag numbers.
     */
    public final Meta meta;

    /**
     * Optional strings under tags 14, 15 and 16 (category, param1, param2). toString labels the
     * last two p1 and p2.
     */
    public final String category;

    public final String param1;

    public final String param2;

    /**
     * Repeated sub-message under tag 17. Decoding appends one element per occurrence of the tag,
     * keeping wire order. toString prints the list only when it is non-empty.
     */
    public final List<Value> values;

    /**
     * Optional, tags 22 to 25: dimensions is a string, count an int32, and firstTime and lastTime
     * are int64.
     */
    public final String dimensions;

    public final Integer count;

    public final Long firstTime;

    public final Long lastTime;

    /**
     * Arguments follow the field order. unknownFields holds raw wire bytes that the decoder did
     * not map to a field; the encoder appends them verbatim after the known fields.
     */
    public Event(EventType type, String name, Long time, Long systemTime, String instanceId, Long elapsedRealtime,
            Long duration, EventInfo info, App app, User user, Integer sessionSeq, Integer eventSeq,
            EventPrev eventPrev, Purchase purchase, String exception, String metaBase, Meta meta, String category,
            String param1, String param2, MutableList values, String dimensions,
            Integer count, Long firstTime, Long lastTime, UnknownFields unknownFields) {
        super(unknownFields);

        this.type = type;
        this.name = name;
        this.time = time;
        this.systemTime = systemTime;
        this.instanceId = instanceId;
        this.elapsedRealtime = elapsedRealtime;
        this.duration = duration;
        this.info = info;
        this.app = app;
        this.user = user;
        this.sessionSeq = sessionSeq;
        this.eventSeq = eventSeq;
        this.eventPrev = eventPrev;
        this.purchase = purchase;
        this.exception = exception;
        this.metaBase = metaBase;
        this.meta = meta;
        this.category = category;
        this.param1 = param1;
        this.param2 = param2;
        // Unlike every other field, values is not assigned directly; it is passed through
        // Internal.immutableCopyOf together with the name "values".
        this.values = Internal.immutableCopyOf("values", values);
        this.dimensions = dimensions;
        this.count = count;
        this.firstTime = firstTime;
        this.lastTime = lastTime;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof Event)) return false;
        Event o = (Event) other;
        // unknownFields is compared first, so two events whose known fields match but whose
        // preserved bytes differ are unequal. type, name, time and values use plain equals, while
        // the optional fields go through Internal.equals.
        return unknownFields().equals(o.unknownFields())
                && type.equals(o.type)
                && name.equals(o.name)
                && time.equals(o.time)
                && Internal.equals(systemTime, o.systemTime)
                && Internal.equals(instanceId, o.instanceId)
                && Internal.equals(elapsedRealtime, o.elapsedRealtime)
                && Internal.equals(duration, o.duration)
                && Internal.equals(info, o.info)
                && Internal.equals(app, o.app)
                && Internal.equals(user, o.user)
                && Internal.equals(sessionSeq, o.sessionSeq)
                && Internal.equals(eventSeq, o.eventSeq)
                && Internal.equals(eventPrev, o.eventPrev)
                && Internal.equals(purchase, o.purchase)
                && Internal.equals(exception, o.exception)
                && Internal.equals(metaBase, o.metaBase)
                && Internal.equals(meta, o.meta)
                && Internal.equals(category, o.category)
                && Internal.equals(param1, o.param1)
                && Internal.equals(param2, o.param2)
                && values.equals(o.values)
                && Internal.equals(dimensions, o.dimensions)
                && Internal.equals(count, o.count)
                && Internal.equals(firstTime, o.firstTime)
                && Internal.equals(lastTime, o.lastTime);
    }

    @Override
    public int hashCode() {
        // A value of 0 means not yet computed. The sum starts from the unknown-fields hash and,
        // for each field in declaration order, multiplies by 37 and adds that field's hash. For
        // example, with an unknown-fields hash of h, after type the result is 37*h +
        // type.hashCode(). A null optional field adds 0, and int overflow simply wraps. If the
        // final sum happens to be 0, it is recomputed on every call.
        int result = cachedHashCode;
        if (result == 0) {
            result = unknownFields().hashCode();
            result = (result * 37) + type.hashCode();
            result = (result * 37) + name.hashCode();
            result = (result * 37) + time.hashCode();
            result = (result * 37) + (systemTime != null ? systemTime.hashCode() : 0);
            result = (result * 37) + (instanceId != null ? instanceId.hashCode() : 0);
            result = (result * 37) + (elapsedRealtime != null ? elapsedRealtime.hashCode() : 0);
            result = (result * 37) + (duration != null ? duration.hashCode() : 0);
            result = (result * 37) + (info != null ? info.hashCode() : 0);
            result = (result * 37) + (app != null ? app.hashCode() : 0);
            result = (result * 37) + (user != null ? user.hashCode() : 0);
            result = (result * 37) + (sessionSeq != null ? sessionSeq.hashCode() : 0);
            result = (result * 37) + (eventSeq != null ? eventSeq.hashCode() : 0);
            result = (result * 37) + (eventPrev != null ? eventPrev.hashCode() : 0);
            result = (result * 37) + (purchase != null ? purchase.hashCode() : 0);
            result = (result * 37) + (exception != null ? exception.hashCode() : 0);
            result = (result * 37) + (metaBase != null ? metaBase.hashCode() : 0);
            result = (result * 37) + (meta != null ? meta.hashCode() : 0);
            result = (result * 37) + (category != null ? category.hashCode() : 0);
            result = (result * 37) + (param1 != null ? param1.hashCode() : 0);
            result = (result * 37) + (param2 != null ? param2.hashCode() : 0);
            result = (result * 37) + values.hashCode();
            result = (result * 37) + (dimensions != null ? dimensions.hashCode() : 0);
            result = (result * 37) + (count != null ? count.hashCode() : 0);
            result = (result * 37) + (firstTime != null ? firstTime.hashCode() : 0);
            result = (result * 37) + (lastTime != null ? lastTime.hashCode() : 0);
            // Stored so later calls return at once. The result depends only on final fields and
            // unknownFields, matching what equals compares.
            cachedHashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Every part starts with ", ". Because type is always appended first, the replace at the
        // end turns the leading ", " into "Event{". For type APP, name x and time 5 with no
        // optional fields, the result is Event{type=APP, name=x, time=5}.
        builder.append(", type=").append(type);
        builder.append(", name=").append(name);
        builder.append(", time=").append(time);
        if (systemTime != null)
            builder.append(", systemTime=").append(systemTime);
        if (instanceId != null)
            builder.append(", instanceId=").append(instanceId);
        if (elapsedRealtime != null)
            builder.append(", elapsedRealtime=").append(elapsedRealtime);
        if (duration != null)
            builder.append(", duration=").append(duration);
        if (info != null)
            builder.append(", info=").append(info);
        if (app != null)
            builder.append(", app=").append(app);
        if (user != null)
            builder.append(", user=").append(user);
        if (sessionSeq != null)
            builder.append(", xxx_session_seq=").append(sessionSeq);
        if (eventSeq != null)
            builder.append(", eventSeq=").append(eventSeq);
        if (eventPrev != null)
            builder.append(", eventPrev=").append(eventPrev);
        if (purchase != null)
            builder.append(", purchase=").append(purchase);
        if (exception != null)
            builder.append(", exception=").append(exception);
        if (metaBase != null)
            builder.append(", metaBase=").append(metaBase);
        if (meta != null)
            builder.append(", meta=").append(meta);
        if (category != null)
            builder.append(", category=").append(category);
        if (param1 != null)
            builder.append(", p1=").append(param1);
        if (param2 != null)
            builder.append(", p2=").append(param2);
        // values is checked for emptiness, not null, matching how the decoder and Builder always
        // supply a list.
        if (!values.isEmpty())
            builder.append(", values=").append(values);
        if (dimensions != null)
            builder.append(", dimensions=").append(dimensions);
        if (count != null)
            builder.append(", count=").append(count);
        if (firstTime != null)
            builder.append(", firstTime=").append(firstTime);
        if (lastTime != null)
            builder.append(", lastTime=").append(lastTime);
        // Drop the leading ", " and wrap the fields.
        return builder.replace(0, 2, "Event{").append('}').toString();
    }

    public static final class EventAdapter extends ProtoAdapter {
        public EventAdapter() {
            super(3, Event.class);
        }

        /**
         * Must agree term by term with encode, because each conditional here matches one
         * conditional write there. Adding or removing a field means changing both methods
         * together. The tag-1 key 1 << 3 | 0 equals 8, which fits in a single varint byte.
         */
        @Override
        public int encodedSize(Object message) {
            Event value = (Event) message;
            // The type is written by hand as tag 1 with varint wire type.
            return ProtoWriter.varint32Size(value.type.getValue())
                    + ProtoWriter.varint32Size(1 << 3 | 0)
                    + ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                    + ProtoAdapter.INT64.encodedSizeWithTag(3, value.time)
                    + (value.systemTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(19, value.systemTime) : 0)
                    + (value.instanceId != null ? ProtoAdapter.STRING.encodedSizeWithTag(20, value.instanceId)
                            : 0)
                    + (value.elapsedRealtime != null ? ProtoAdapter.INT64.encodedSizeWithTag(21,
                            value.elapsedRealtime) : 0)
                    + (value.duration != null ? ProtoAdapter.INT64.encodedSizeWithTag(4, value.duration) : 0)
                    + (value.info != null ? EventInfo.ADAPTER.encodedSizeWithTag(5, value.info) : 0)
                    + (value.app != null ? App.ADAPTER.encodedSizeWithTag(6, value.app) : 0)
                    + (value.user != null ? User.ADAPTER.encodedSizeWithTag(7, value.user) : 0)
                    + (value.sessionSeq != null ? ProtoAdapter.INT32.encodedSizeWithTag(8, value.sessionSeq) : 0)
                    + (value.eventSeq != null ? ProtoAdapter.INT32.encodedSizeWithTag(9, value.eventSeq) : 0)
                    + (value.eventPrev != null ? EventPrev.ADAPTER.encodedSizeWithTag(10, value.eventPrev) : 0)
                    + (value.purchase != null ? Purchase.ADAPTER.encodedSizeWithTag(11, value.purchase)
                            : 0)
                    + (value.exception != null ? ProtoAdapter.STRING.encodedSizeWithTag(12, value.exception) : 0)
                    + (value.metaBase != null ? ProtoAdapter.STRING.encodedSizeWithTag(13, value.metaBase)
                            : 0)
                    + (value.meta != null ? Meta.ADAPTER
                            .encodedSizeWithTag(18, value.meta) : 0)
                    + (value.category != null ? ProtoAdapter.STRING.encodedSizeWithTag(14, value.category) : 0)
                    + (value.param1 != null ? ProtoAdapter.STRING.encodedSizeWithTag(15, value.param1)
                            : 0)
                    + (value.param2 != null ? ProtoAdapter.STRING.encodedSizeWithTag(16, value.param2)
                            : 0)
                    + Value.ADAPTER.asRepeated()
                    .encodedSizeWithTag(17, value.values)
                    + (value.dimensions != null ? ProtoAdapter.STRING.encodedSizeWithTag(22,
                            value.dimensions) : 0)
                    + (value.count != null ? ProtoAdapter.INT32.encodedSizeWithTag(23, value.count) : 0)
                    + (value.firstTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(24,
                            value.firstTime) : 0)
                    + (value.lastTime != null ? ProtoAdapter.INT64.encodedSizeWithTag(25,
                            value.lastTime) : 0)
                    + value.unknownFields().size();
        }

        /**
         * Writes the type key and value, then the two required fields, then each non-null optional
         * field, then values, then the unknown bytes. The order follows this method rather than
         * tag numbers: for example, 19, 20 and 21 are written right after tag 3.
         */
        @Override
        public void encode(ProtoWriter writer, Object message) throws IOException {
            Event value = (Event) message;
            // Field 1 with wire type 0 (varint), written as a raw key followed by the enum's
            // number instead of through an adapter.
            writer.writeVarint32(1 << 3 | 0);
            writer.writeVarint32(value.type.getValue());
            ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name);
            ProtoAdapter.INT64.encodeWithTag(writer, 3, value.time);
            if (value.systemTime != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 19, value.systemTime);
            if (value.instanceId != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 20, value.instanceId);
            if (value.elapsedRealtime != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 21, value.elapsedRealtime);
            if (value.duration != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 4, value.duration);
            if (value.info != null)
                EventInfo.ADAPTER.encodeWithTag(writer, 5, value.info);
            if (value.app != null)
                App.ADAPTER.encodeWithTag(writer, 6, value.app);
            if (value.user != null)
                User.ADAPTER.encodeWithTag(writer, 7, value.user);
            if (value.sessionSeq != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 8, value.sessionSeq);
            if (value.eventSeq != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 9, value.eventSeq);
            if (value.eventPrev != null)
                EventPrev.ADAPTER.encodeWithTag(writer, 10, value.eventPrev);
            if (value.purchase != null)
                Purchase.ADAPTER.encodeWithTag(writer, 11, value.purchase);
            if (value.exception != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 12, value.exception);
            if (value.metaBase != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 13, value.metaBase);
            if (value.meta != null)
                Meta.ADAPTER.encodeWithTag(writer, 18, value.meta);
            if (value.category != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 14, value.category);
            if (value.param1 != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 15, value.param1);
            if (value.param2 != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 16, value.param2);
            // Called for every event without a null check, so values must never be null here.
            Value.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.values);
            if (value.dimensions != null)
                ProtoAdapter.STRING.encodeWithTag(writer, 22, value.dimensions);
            if (value.count != null)
                ProtoAdapter.INT32.encodeWithTag(writer, 23, value.count);
            if (value.firstTime != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 24, value.firstTime);
            if (value.lastTime != null)
                ProtoAdapter.INT64.encodeWithTag(writer, 25, value.lastTime);
            // Preserved unknown bytes go last and unchanged. This includes any unknown type
            // numbers the decoder moved there under tag 1.
            writer.sink.write(value.unknownFields());
        }

        /**
         * Scalar and sub-message locals are simply overwritten, so if a tag appears more than once
         * the last occurrence wins and sub-messages are not merged. values instead accumulates.
         * The required-field check runs only after the whole message is read, so the order of
         * fields in the input does not matter.
         */
        @Override
        public Object decode(ProtoReader reader) {
            EventType type = null;
            String name = null;
            Long time = null;
            Long systemTime = null;
            String instanceId = null;
            Long elapsedRealtime = null;
            Long duration = null;
            EventInfo info = null;
            App app = null;
            User user = null;
            Integer sessionSeq = null;
            Integer eventSeq = null;
            EventPrev eventPrev = null;
            Purchase purchase = null;
            String exception = null;
            String metaBase = null;
            Meta meta = null;
            String category = null;
            String param1 = null;
            String param2 = null;
            final MutableList values = Internal
                    .newMutableList();
            String dimensions = null;
            Integer count = null;
            Long firstTime = null;
            Long lastTime = null;
            // The token from beginMessage must be passed to endMessage after the loop to close
            // this message's bounds in the reader.
            long token = reader.beginMessage();
            int tag;
            // Unknown fields and enum values are collected here, created on first use.
            ProtoWriter writer = null;
            ByteArrayBuffer buffer = null;
            // nextTag returns -1 at the end of this message. Each branch that consumes a field
            // uses continue to go back to the loop.
            while ((tag = reader.nextTag()) != -1) {
                final StringCodec stringCodec = reader.stringCodec;
                switch (tag) {
                    case 1:
                        try {
                            // Maps wire numbers 0 to 3 to APP, CAMPAIGN, CUSTOM and USAGES. Any
                            // other number becomes null and is turned into UnknownEnumException so
                            // the catch block below can preserve it.
                            int enumValue = reader.readVarint32();
                            EventType decodedType;
                            switch (enumValue) {
                                case 0:
                                    decodedType = EventType.APP;
                                    break;
                                case 1:
                                    decodedType = EventType.CAMPAIGN;
                                    break;
                                case 2:
                                    decodedType = EventType.CUSTOM;
                                    break;
                                case 3:
                                    decodedType = EventType.USAGES;
                                    break;
                                default:
                                    decodedType = null;
                                    break;
                            }
                            if (decodedType == null) {
                                throw new ProtoAdapter.UnknownEnumException(enumValue, EventType.class);
                            }
                            type = decodedType;
                            continue;
                        }
                        catch (ProtoAdapter.UnknownEnumException e) {
                            // A type number outside 0 to 3 is not dropped. It is re-encoded under
                            // the same tag into the unknown-fields buffer, so it survives a decode
                            // followed by an encode. The type field keeps its earlier value, so a
                            // message whose only type value is unrecognised reaches the
                            // required-field check with a null type and fails to decode.
                            // The buffer and writer are shared with unknown tags in the default
                            // branch and are created only once, by whichever needs them first.
                            if (writer == null) {
                                buffer = new ByteArrayBuffer();
                                writer = new ProtoWriter(buffer);
                            }
                            try {
                                ExtensionRegistry.Registry.adapterFor(1).encodeWithTag(writer, tag, (long) e.value);
                                continue;
                            }
                            catch (IOException ex) {
                                // decode declares no checked exceptions, so an IOException from
                                // writing into the in-memory buffer is rethrown as an
                                // AssertionError.
                                throw new AssertionError();
                            }
                        }
                    // Strings are read through the reader's stringCodec over the length-delimited
                    // bytes that beginLengthDelimited marks.
                    case 2:
                        name = stringCodec.readString(reader.beginLengthDelimited());
                        continue;
                    case 3:
                        time = reader.readVarint64();
                        continue;
                    case 19:
                        systemTime = reader.readVarint64();
                        continue;
                    case 20:
                        instanceId = stringCodec.readString(reader.beginLengthDelimited());
                        continue;
                    case 21:
                        elapsedRealtime = reader.readVarint64();
                        continue;
                    case 4:
                        duration = reader.readVarint64();
                        continue;
                    case 5:
                        // Sub-messages are decoded by their own adapters from the same reader,
                        // continuing from the current position.
                        info = (EventInfo) EventInfo.ADAPTER.decode(reader);
                        continue;
                    case 6:
                        app = (App) App.ADAPTER.decode(reader);
                        continue;
                    case 7:
                        user = (User) User.ADAPTER.decode(reader);
                        continue;
                    case 8:
                        sessionSeq = reader.readVarint32();
                        continue;
                    case 9:
                        eventSeq = reader.readVarint32();
                        continue;
                    case 10:
                        eventPrev = (EventPrev) EventPrev.ADAPTER.decode(reader);
                        continue;
                    case 11:
                        purchase = (Purchase) Purchase.ADAPTER.decode(
                                reader);
                        continue;
                    case 12:
                        exception = stringCodec.readString(reader.beginLengthDelimited());
                        continue;
                    case 13:
                        metaBase = stringCodec.readString(reader.beginLengthDelimited());
                        continue;
                    case 18:
                        meta = (Meta) Meta.ADAPTER.decode(reader);
                        continue;
                    case 14:
                        category = stringCodec.readString(reader.beginLengthDelimited());
                        continue;
                    case 15:
                        param1 = stringCodec.readString(reader.beginLengthDelimited());
                        continue;
                    case 16:
                        param2 = stringCodec.readString(reader.beginLengthDelimited());
                        continue;
                    case 17:
                        // Each tag-17 occurrence adds one decoded element, so values keeps them in
                        // the order they appear on the wire.
                        values.add(Value.ADAPTER.decode(reader));
                        continue;
                    case 22:
                        dimensions = stringCodec.readString(reader.beginLengthDelimited());
                        continue;
                    case 23:
                        count = reader.readVarint32();
                        continue;
                    case 24:
                        firstTime = reader.readVarint64();
                        continue;
                    case 25:
                        lastTime = reader.readVarint64();
                        continue;
                    default:
                        // The wire encoding of the unknown tag picks the adapter that reads its
                        // value. The same adapter then re-encodes the value under the original
                        // tag, so the bytes can be written out again on encode.
                        final int fieldEncoding = reader.nextFieldEncoding;
                        final Object fieldValue = ExtensionRegistry.Registry.adapterFor(fieldEncoding).decode(reader);
                        // Shares the lazily created buffer and writer with the unknown-enum path
                        // above, so all preserved bytes end up in one buffer in the order they
                        // were read.
                        if (writer == null) {
                            buffer = new ByteArrayBuffer();
                            writer = new ProtoWriter(buffer);
                        }
                        try {
                            ExtensionRegistry.Registry.adapterFor(fieldEncoding).encodeWithTag(writer, tag, fieldValue);
                            continue;
                        }
                        catch (IOException ex) {
                            throw new AssertionError();
                        }
                }
            }
            reader.endMessage(token);
            UnknownFields unknownFields;
            // buffer is non-null only if at least one unknown tag or unknown type number was seen.
            // Otherwise the event gets UnknownFields.EMPTY.
            if (buffer != null) {
                buffer = buffer.clone();
                unknownFields = new UnknownFields(buffer.readByteArray());
            }
            else {
                unknownFields = UnknownFields.EMPTY;
            }
            // All three required fields must have been seen. For example, input with only tags 2
            // and 3, or whose only tag-1 value was outside 0 to 3, leaves type null and reaches
            // the throw below.
            if (type != null && name != null && time != null) {
                return new Event(type, name, time, systemTime, instanceId,
                        elapsedRealtime, duration, info, app, user, sessionSeq, eventSeq, eventPrev, purchase, exception,
                        metaBase, meta, category, param1, param2, values, dimensions, count,
                        firstTime, lastTime, unknownFields);
            }
            // Takes value and name pairs so the resulting exception can report which of type, name
            // and time are null.
            throw Internal.missingRequiredFields(type, "type",
                    name, "name", time, "time");
        }
    }

    /**
     * Builds instances of type {@link Event}.
     */
    public static final class Builder extends Message.Builder<Event, Builder> {
        /**
         * Only some of Event's fields can be set here. Fields with no builder property are always
         * null in the built event, and its unknown fields are always empty.
         */
        public EventType type;

        public String name;

        public Long time;

        public Long systemTime;

        public String instanceId;

        public Long elapsedRealtime;

        public Long duration;

        public EventInfo info;

        public App app;

        public User user;

        public Integer eventSeq;

        public EventPrev eventPrev;

        public String metaBase;

        public Meta meta;

        /**
         * Final, so callers add elements to this list rather than replacing it. build passes this
         * list to the constructor.
         */
        public final MutableList values = Internal.newMutableList();

        /**
         * Applies the same required-field check as the decoder. Each call creates a new Event from
         * the builder's current state.
         */
        public final Event build() {
            if (type == null || name == null || time == null) {
                throw Internal.missingRequiredFields(type, "type", name,
                        "name", time, "time");
            }
            return new Event(type, name, time, systemTime, instanceId, elapsedRealtime, duration, info, app, user, null,
                    eventSeq, eventPrev, null, null, metaBase, meta, null, null, null, values, null,
                    null, null, null, UnknownFields.EMPTY);
        }
    }
}
