package analytics.event;

/**
 * Base of the protocol messages. It holds the fields a message did not know, and the cached hash.
 * equals, hashCode and toString here serve messages that declare no fields of their own, so they
 * compare by unknownFields alone and print as, for example, "App{}".
 */
public abstract class Message<M, B> {
    private final UnknownFields unknownFields;

    /**
     * hashCode caches its result here; 0 means not yet computed.
     */
    protected transient int cachedHashCode;

    protected Message(UnknownFields unknownFields) {
        this.unknownFields = unknownFields;
    }

    public final UnknownFields unknownFields() {
        return unknownFields;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (other == null || other.getClass() != getClass()) return false;
        return unknownFields.equals(((Message<?, ?>) other).unknownFields);
    }

    @Override
    public int hashCode() {
        return unknownFields.hashCode();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{}";
    }

    /**
     * Builds instances of message type M.
     */
    public abstract static class Builder<M, B> {
        public abstract M build();
    }
}
