// Stand-in for Minecraft 1.21.1 class_6885 (RegistryEntryList): an ordered list of entries.
package net.minecraft;

import java.util.List;
import java.util.stream.Stream;

/**
 * Only streams and iterates, lacking the size and index lookup of Minecraft's RegistryEntryList.
 */
public interface class_6885<T> extends Iterable<class_6880<T>> {
    Stream<class_6880<T>> method_40239();

    static <T> class_6885<T> of(List<? extends class_6880<T>> entries) {
        List<class_6880<T>> l = List.copyOf(entries);
        return new class_6885<>() {
            public Stream<class_6880<T>> method_40239() { return l.stream(); }
            public java.util.Iterator<class_6880<T>> iterator() { return l.iterator(); }
        };
    }
}
