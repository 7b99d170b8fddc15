// Stand-in for Minecraft 1.21.1 class_1661 (PlayerInventory): main 0-35 (hotbar 0-8), armor 36-39, offhand 40.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;
    public final class_2371<class_1799> field_7544 = new class_2371<>(stacks.subList(40, 41), class_1799.field_8037);
    public int field_7545;

    public class_1661(class_1657 player) {
        super(41);
        field_7546 = player;
    }

    public class_1799 method_7391() { return method_5438(field_7545); }

    /** Fills same-kind main stacks, then empty main slots; true if any of the stack went in. */
    public boolean method_7394(class_1799 stack) {
        // This stub merges only into main slots 0-35 in index order, while Minecraft first tries
        // the selected hotbar stack and then the offhand stack.
        int before = stack.method_7947();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < 36 && !stack.method_7960(); i++) {
                class_1799 s = method_5438(i);
                if (pass == 0 && s.method_7946() && class_1799.method_31577(s, stack)) {
                    int n = Math.max(0, Math.min(stack.method_7947(), method_58350(s) - s.method_7947()));
                    s.method_7939(s.method_7947() + n);
                    stack.method_7934(n);
                } else if (pass == 1 && s.method_7960()) {
                    method_5447(i, stack.method_7971(method_58350(stack)));
                }
            }
        }
        return stack.method_7947() < before;
    }
}
