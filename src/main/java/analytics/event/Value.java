package analytics.event;

/**
 * One of an event's repeated values, embedded in an Event under tag 17.
 * It declares no fields: all of them are kept in unknownFields.
 */
public final class Value extends Message<Value, Void> {
    public static final ProtoAdapter ADAPTER = new EmbeddedMessageAdapter(Value.class, Value::new);

    public Value(UnknownFields unknownFields) {
        super(unknownFields);
    }
}
