// Stand-in for Minecraft 1.21.1 class_9797 (Portal): delay, destination and effect of a portal block.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_9797 {
    default int method_60772(class_3218 world, class_1297 entity) { return 0; }

    @Nullable
    class_5454 method_60770(class_3218 world, class_1297 entity, class_2338 pos);

    class_9798 method_60778();

    enum class_9798 { field_52061 }
}
