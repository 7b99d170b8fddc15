// Stand-in for Minecraft 1.21.1 class_7225 (RegistryWrapper): only the WrapperLookup type, with an empty instance.
package net.minecraft;

public interface class_7225<T> {
    interface class_7874 {
        // Host: an empty lookup.
        class_7874 EMPTY = new class_7874() {
        };
    }
}
