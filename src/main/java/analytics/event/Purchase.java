package analytics.event;

/**
 * A purchase an event records, embedded in an Event under tag 11.
 * It declares no fields: all of them are kept in unknownFields.
 */
public final class Purchase extends Message<Purchase, Void> {
    public static final ProtoAdapter ADAPTER = new EmbeddedMessageAdapter(Purchase.class, Purchase::new);

    public Purchase(UnknownFields unknownFields) {
        super(unknownFields);
    }
}
