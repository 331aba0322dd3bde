/*
 * Copies a collection's elements into an array. The one-argument form returns a new array trimmed
 * to the element count. The two-argument form fills the given array when it fits, and otherwise
 * allocates one with the same component type. Both start from collection.size but follow the
 * iterator, growing or trimming when it yields more or fewer elements than size reported.
 */
@file:JvmName("n_2")

package b9

/**
 * Zero-length array shared by every empty result of the one-argument form.
 */
private val a = arrayOfNulls<Any>(0)

@Deprecated(
    message = "This function will be made internal in a future release",
)
@JvmName(name = "toArray")
public fun toArray(collection: Collection<*>, os: Array<Any?>?): Array<Any?> {
    if (os == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (os.isNotEmpty()) {
            os[0] = null
        }
        return os
    }
    val it = collection.iterator()
    // size can disagree with the iterator; an iterator with no elements still gives an empty
    // result.
    if (!it.hasNext()) {
        if (os.isNotEmpty()) {
            os[0] = null
        }
        return os
    }
    // a new array keeps the runtime component type of the given one
    var dest = if (size <= os.size) {
        os
    } else {
        java.lang.reflect.Array.newInstance(os.javaClass.componentType, size).let {
            @Suppress("UNCHECKED_CAST")
            it as Array<Any?>
        }
    }
    var i = 0
    while (true) {
        dest[i++] = it.next()
        // After each store, there are three cases. With room left and no more elements, the loop
        // finishes. With the array full and more elements, it grows. With the array full and no
        // more elements, dest is returned as is.
        when {
            i < dest.size -> if (!it.hasNext()) {
                return when (dest) {
                    os -> {
                        // For example, two elements copied into a length-5 os leave os[2] null. An
                        // allocated array is instead trimmed to i.
                        os[i] = null // null-terminate
                        os
                    }
                    else -> {
                        @Suppress("UNCHECKED_CAST")
                        (dest.copyOf(i) as Array<Any?>)
                    }
                }
            }
            it.hasNext() -> {
                // grow array by approximately 1.5x
                val cap = (i * 3 + 1) ushr 1
                // With i = 10, cap is 31 ushr 1 = 15. When cap does not exceed i, the capacity
                // becomes Int.MAX_VALUE - 2. If i has already reached that, OutOfMemoryError is
                // thrown.
                val ncap = if (cap > i) cap else if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
                @Suppress("UNCHECKED_CAST")
                dest = dest.copyOf(ncap) as Array<Any?>
            }
            else -> return dest
        }
    }
}

@Deprecated(
    message = "This function will be made internal in a future release",
)
@JvmName(name = "toArray")
public fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val it = collection.iterator()
    if (!it.hasNext()) return a
    // Starts at the reported size; the loop corrects it if the iterator disagrees.
    var dest = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        dest[i++] = it.next()
        when {
            // Fewer elements than size: the copy is cut to i, so no trailing nulls are returned.
            i < dest.size -> if (!it.hasNext()) {
                return when (dest) {
                    else -> {
                        @Suppress("UNCHECKED_CAST")
                        (dest.copyOf(i) as Array<Any?>)
                    }
                }
            }
            it.hasNext() -> {
                // grow array by approximately 1.5x
                val cap = (i * 3 + 1) ushr 1
                val ncap = if (cap > i) cap else if (i < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
                @Suppress("UNCHECKED_CAST")
                dest = dest.copyOf(ncap) as Array<Any?>
            }
            else -> return dest
        }
    }
}
