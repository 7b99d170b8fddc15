// Stand-in for Minecraft 1.21.1 class_2614 (HopperBlockEntity): 5 slots; pulls from above, pushes nothing itself.
package net.minecraft;

public class class_2614 extends class_2586 implements class_1263 {
    private final class_2371<class_1799> items = class_2371.method_10213(5, class_1799.field_8037);

    public class_2614(class_2338 pos, class_2680 state) { super(class_2591.field_11888, pos, state); }

    /** Host: the hopper's server tick: every 8 ticks, if enabled, pulls one item from the inventory above (sided rules, side DOWN). */
    static void pullTick(class_1937 world, class_2338 pos, class_2680 state, class_2614 hopper) {
        // Pulls whenever world time is a multiple of 8, unlike Minecraft, which waits 8 ticks
        // after each transfer and also takes item entities from above.
        if (world.method_8510() % 8 != 0 || !state.method_11654(class_2377.field_11126) || !(world.method_8321(pos.method_10084()) instanceof class_1263 above)) return;
        class_1278 sided = above instanceof class_1278 s ? s : null;
        int[] slots = sided != null ? sided.method_5494(class_2350.field_11033) : java.util.stream.IntStream.range(0, above.method_5439()).toArray();
        for (int slot : slots) {
            class_1799 stack = above.method_5438(slot);
            if (stack.method_7960() || sided != null && !sided.method_5493(slot, stack, class_2350.field_11033)) continue;
            for (int i = 0; i < 5; i++) {
                class_1799 own = hopper.items.get(i);
                if (own.method_7960()) hopper.method_5447(i, above.method_5434(slot, 1));
                else if (class_1799.method_31577(own, stack) && own.method_7947() < own.method_7914()) own.method_7939(own.method_7947() + above.method_5434(slot, 1).method_7947());
                else continue;
                return;
            }
        }
    }

    public int method_5439() { return items.size(); }

    public boolean method_5442() { return items.stream().allMatch(class_1799::method_7960); }

    public class_1799 method_5438(int slot) { return items.get(slot); }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 r = class_1262.method_5430(items, slot, amount);
        if (!r.method_7960()) method_5431();
        return r;
    }

    public class_1799 method_5441(int slot) { return class_1262.method_5428(items, slot); }

    public void method_5447(int slot, class_1799 stack) { items.set(slot, stack); method_5431(); }

    /**
     * Always true in this stub, unlike Minecraft, which checks the player's distance to the block.
     */
    public boolean method_5443(class_1657 player) { return true; }

    public void method_5448() { items.clear(); }
}
