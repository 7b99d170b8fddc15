// Stand-in for Minecraft 1.21.1 class_1308 (MobEntity): spawn initialization and persistence.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1308 extends class_1309 {
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Only hands data back; Minecraft's version also rolls a follow-range bonus and
     * left-handedness here.
     */
    @Nullable
    public class_1315 method_5943(class_5425 world, class_1266 difficulty, class_3730 reason, @Nullable class_1315 data) {
        return data;
    }

    public void method_5971() { persistent = true; }

    public boolean method_5947() { return persistent; }
}
