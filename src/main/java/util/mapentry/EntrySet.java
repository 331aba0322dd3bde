package util.mapentry;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import kotlin.collections.AbstractMutableSet;

/**
 * Entry views accept only Map.Entry elements; the Object overloads below turn any other type into
 * false instead of passing it on.
 */
public abstract class EntrySet extends AbstractMutableSet {

    public abstract boolean containsEntry(@NotNull Map.Entry<Object, Object> entry);

    /**
     * A null element throws from the Kotlin parameter check before containsEntry runs.
     */
    public final boolean contains(@NotNull Map.Entry<Object, Object> element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return containsEntry(element);
    }

    public boolean remove(Map.Entry<?, ?> entry) {
        return super.remove(entry);
    }

    @Override
    public final boolean contains(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        } else {
            return contains((Map.Entry) o);
        }
    }

    @Override
    public final boolean remove(Object o) {
        if (!(o instanceof Map.Entry)) {
            return false;
        } else {
            return remove((Map.Entry) o);
        }
    }
}
