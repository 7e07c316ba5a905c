package analytics.event;

/**
 * The user of an event, embedded in an Event under tag 7.
 * It declares no fields: all of them are kept in unknownFields.
 */
public final class User extends Message<User, Void> {
    public static final ProtoAdapter ADAPTER = new EmbeddedMessageAdapter(User.class, User::new);

    public User(UnknownFields unknownFields) {
        super(unknownFields);
    }
}
