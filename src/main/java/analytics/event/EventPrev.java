package analytics.event;

/**
 * The event before an event, embedded in an Event under tag 10.
 * It declares no fields: all of them are kept in unknownFields.
 */
public final class EventPrev extends Message<EventPrev, Void> {
    public static final ProtoAdapter ADAPTER = new EmbeddedMessageAdapter(EventPrev.class, EventPrev::new);

    public EventPrev(UnknownFields unknownFields) {
        super(unknownFields);
    }
}
