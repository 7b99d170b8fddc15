// Stand-in for Minecraft 1.21.1 class_1309 (LivingEntity): keeps its active status effects.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Always replaces and returns true; the game merges effects and can refuse some.
     */
    public boolean method_6092(class_1293 effect) {
        effects.put(effect.method_5579(), effect);
        return true;
    }

    public Map<class_6880<class_1291>, class_1293> method_6088() { return effects; }
}
