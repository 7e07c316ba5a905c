package analytics.event;

/**
 * Information about an event, embedded in an Event under tag 5.
 * It declares no fields: all of them are kept in unknownFields.
 */
public final class EventInfo extends Message<EventInfo, Void> {
    public static final ProtoAdapter ADAPTER = new EmbeddedMessageAdapter(EventInfo.class, EventInfo::new);

    public EventInfo(UnknownFields unknownFields) {
        super(unknownFields);
    }
}
