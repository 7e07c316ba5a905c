package analytics.event;

/**
 * The app an event comes from, embedded in an Event under tag 6.
 * It declares no fields: all of them are kept in unknownFields.
 */
public final class App extends Message<App, Void> {
    public static final ProtoAdapter ADAPTER = new EmbeddedMessageAdapter(App.class, App::new);

    public App(UnknownFields unknownFields) {
        super(unknownFields);
    }
}
