package analytics.event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;

/**
 * Helpers that the message classes share.
 */
public final class Internal {
    private Internal() {
    }

    public static MutableList newMutableList() {
        return new MutableList();
    }

    /**
     * Returns an unmodifiable copy of the repeated field name's list.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> immutableCopyOf(String name, List<?> list) {
        return (List<T>) Collections.unmodifiableList(new ArrayList<>(Objects.requireNonNull(list, name)));
    }

    public static boolean equals(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Takes pairs of a field's value and its name, and returns the exception that names each field
     * whose value is null.
     */
    public static IllegalStateException missingRequiredFields(Object... valuesAndNames) {
        StringJoiner missing = new StringJoiner(", ");
        for (int i = 0; i < valuesAndNames.length; i += 2)
            if (valuesAndNames[i] == null)
                missing.add(String.valueOf(valuesAndNames[i + 1]));
        return new IllegalStateException("Required fields not set: " + missing);
    }
}
