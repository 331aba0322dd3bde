/*
 * A mutable set of map entries whose contains and remove accept any Object but act only on
 * Map.Entry values. Anything else makes them return false. Entries are forwarded to typed
 * overloads: membership goes to the subclass's containsEntry, and removal goes to the inherited
 * AbstractMutableSet removal.
 */
package util.mapentry;

import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.AbstractMutableSet;

public abstract class EntrySet extends AbstractMutableSet {

    public abstract boolean containsEntry(@NotNull Map.Entry<Object, Object> entry);

    /**
     * A null element throws NullPointerException before containsEntry runs.
     */
    public final boolean contains(@NotNull Map.Entry<Object, Object> element) {
        Objects.requireNonNull(element, "element");
        return containsEntry(element);
    }

    /**
     * Delegates straight to the superclass removal; subclasses may override this typed overload to
     * remove entries their own way.
     */
    public boolean remove(Map.Entry<?, ?> entry) {
        return super.remove(entry);
    }

    @Override
    public final boolean contains(Object o) {
        // For example, contains("x") returns false without calling containsEntry.
        if (!(o instanceof Map.Entry)) {
            return false;
        } else {
            return contains((Map.Entry) o);
        }
    }

    @Override
    public final boolean remove(Object o) {
        // Non-entries return false without reaching the superclass removal.
        if (!(o instanceof Map.Entry)) {
            return false;
        } else {
            return remove((Map.Entry) o);
        }
    }
}
