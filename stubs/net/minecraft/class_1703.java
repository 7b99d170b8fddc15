// Stand-in for Minecraft 1.21.1 class_1703 (ScreenHandler): an open screen's slots and stack moving.
package net.minecraft;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final int field_7763;

    protected class_1703(class_3917<?> type, int syncId) {
        this.field_7763 = syncId;
    }

    /**
     * This stub only appends the slot, while Minecraft also gives it its index id and adds entries
     * for tracking its stack.
     */
    protected class_1735 method_7621(class_1735 slot) { field_7761.add(slot); return slot; }

    protected static void method_17359(class_1263 inventory, int size) {
        if (inventory.method_5439() < size) throw new IllegalArgumentException("Container size is smaller than " + size);
    }

    protected static boolean method_17695(class_3914 context, class_1657 player, class_2248 block) {
        return context.method_17395((world, pos) -> world.method_8320(pos).method_27852(block)
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 8.5 * 8.5).orElse(true);
    }

    public abstract boolean method_7597(class_1657 player);

    public abstract class_1799 method_7601(class_1657 player, int slot);

    /**
     * The body is empty here, while Minecraft's version gives the cursor stack back to the player
     * or drops it.
     */
    public void method_7595(class_1657 player) { }

    /** Merges into same-kind stacks in [start, end), then the first empty slot that accepts it. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            if (pass == 0 && !stack.method_7946()) continue;
            for (int k = 0; k < end - start && !stack.method_7960(); k++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - k : start + k);
                class_1799 s = slot.method_7677();
                if (pass == 0 && !s.method_7960() && class_1799.method_31577(s, stack)) {
                    int n = Math.min(stack.method_7947(), slot.method_7676(s) - s.method_7947());
                    if (n > 0) {
                        s.method_7939(s.method_7947() + n);
                        stack.method_7934(n);
                        slot.method_7668();
                        moved = true;
                    }
                } else if (pass == 1 && s.method_7960() && slot.method_7680(stack)) {
                    slot.method_53512(stack.method_7971(slot.method_7676(stack)));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    public static int method_7608(class_2586 entity) { return entity instanceof class_1263 inv ? method_7618(inv) : 0; }

    public static int method_7618(class_1263 inventory) {
        if (inventory == null) return 0;
        float fill = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 s = inventory.method_5438(i);
            if (!s.method_7960()) fill += (float) s.method_7947() / inventory.method_58350(s);
        }
        fill /= inventory.method_5439();
        return fill <= 0 ? 0 : (int) (fill * 14) + 1;
    }
}
