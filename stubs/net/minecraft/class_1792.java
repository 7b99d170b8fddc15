// Stand-in for Minecraft 1.21.1 class_1792 (Item): max count, max damage and rarity from its settings.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
    final int maxCount;
    final int maxDamage;
    final class_1814 rarity;

    public class_1792(class_1793 settings) {
        maxDamage = settings.maxDamage;
        maxCount = maxDamage > 0 ? 1 : settings.maxCount;
        rarity = settings.rarity;
    }

    public static class_1792 method_7867(class_2248 block) { return BLOCK_ITEMS.getOrDefault(block, class_1802.field_8162); }

    public class_1792 method_8389() { return this; }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // This stub always passes, even for food, while Minecraft starts eating when the stack has
        // food data.
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; }

    public boolean method_7886(class_1799 stack) { return stack.method_7942(); }

    public class_1799 method_7854() { return new class_1799(this); }

    public String method_7876() {
        return (this instanceof class_1747 ? "block." : "item.") + class_7923.field_41178.method_10221(this).toString().replace(':', '.');
    }

    public static class class_1793 {
        int maxCount = 64;
        int maxDamage;
        class_1814 rarity = class_1814.field_8906;

        public class_1793 method_7889(int count) { maxCount = count; return this; }

        public class_1793 method_7895(int damage) { maxDamage = damage; return this; }

        public class_1793 method_7894(class_1814 r) { rarity = r; return this; }
    }
}
