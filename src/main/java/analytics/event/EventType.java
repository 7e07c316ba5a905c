package analytics.event;

/**
 * Type of an analytics event, with its number on the wire.
 */
public enum EventType {
    APP(0),
    CAMPAIGN(1),
    CUSTOM(2),
    USAGES(3);

    private final int value;

    EventType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
