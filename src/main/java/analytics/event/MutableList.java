package analytics.event;

import java.util.ArrayList;

/**
 * The list a repeated field is filled in, by a builder or by decode, before the message copies it.
 */
public final class MutableList extends ArrayList<Object> {
}
