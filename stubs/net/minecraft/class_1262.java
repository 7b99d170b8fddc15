// Stand-in for Minecraft 1.21.1 class_1262 (Inventories): stack list helpers and their "Items" NBT form.
package net.minecraft;

import java.util.List;

public final class class_1262 {
    private class_1262() {
    }

    public static class_1799 method_5430(List<class_1799> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && amount > 0 && !stacks.get(slot).method_7960() ? stacks.get(slot).method_7971(amount) : class_1799.field_8037;
    }

    public static class_1799 method_5428(List<class_1799> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, class_1799.field_8037) : class_1799.field_8037;
    }

    /**
     * Only item id, count and damage are written, damage even when zero; the game writes each
     * stack's full component changes and omits unchanged ones.
     */
    public static class_2487 method_5426(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (int i = 0; i < stacks.size(); i++) {
            class_1799 s = stacks.get(i);
            if (s.method_7960()) continue;
            var e = new class_2487();
            e.method_10567("Slot", (byte) i);
            e.method_10582("id", class_7923.field_41178.method_10221(s.method_7909()).toString());
            e.method_10569("count", s.method_7947());
            var c = new class_2487();
            c.method_10569("minecraft:damage", s.method_7919());
            e.method_10566("components", c);
            list.add(e);
        }
        nbt.method_10566("Items", list);
        return nbt;
    }

    public static void method_5429(class_2487 nbt, class_2371<class_1799> stacks, class_7225.class_7874 registries) {
        var list = nbt.method_10554("Items", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 e = list.method_10602(i);
            int slot = e.method_10571("Slot") & 255;
            class_1792 item = class_7923.field_41178.method_10223(class_2960.method_12829(e.method_10558("id")));
            if (slot >= stacks.size() || item == null || item == class_1802.field_8162) continue;
            class_1799 s = new class_1799(item, Math.max(1, e.method_10550("count")));
            class_2487 c = e.method_10562("components");
            s.method_7974(c.method_10550("minecraft:damage"));
            stacks.set(slot, s);
        }
    }
}
