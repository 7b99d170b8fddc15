// Stand-in for Minecraft 1.21.1 class_26 (PersistentStateManager): a world's saved data by id, kept as NBT.
package net.minecraft;

import java.util.*;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Map<String, class_2487> saved = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        return (T) loaded.computeIfAbsent(id, k -> saved.containsKey(k) ? type.comp_1635().apply(saved.get(k), class_7225.class_7874.EMPTY) : type.comp_1634().get());
    }

    /** Host: writes every dirty state with method_75, then forgets the loaded ones as a restart does. */
    public void saveAndReload() {
        loaded.forEach((id, s) -> {
            if (s.dirty) saved.put(id, s.method_75(new class_2487(), class_7225.class_7874.EMPTY));
        });
        loaded.clear();
    }
}
