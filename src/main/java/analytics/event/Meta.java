package analytics.event;

/**
 * Meta data of an event, embedded in an Event under tag 18.
 * It declares no fields: all of them are kept in unknownFields.
 */
public final class Meta extends Message<Meta, Void> {
    public static final ProtoAdapter ADAPTER = new EmbeddedMessageAdapter(Meta.class, Meta::new);

    public Meta(UnknownFields unknownFields) {
        super(unknownFields);
    }
}
