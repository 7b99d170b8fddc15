// Stand-in for Minecraft 1.21.1 class_2614 (HopperBlockEntity): 5 slots; moves no items itself.
package net.minecraft;

public class class_2614 extends class_2586 implements class_1263 {
    private final class_2371<class_1799> items = class_2371.method_10213(5, class_1799.field_8037);

    public class_2614(class_2338 pos, class_2680 state) { super(class_2591.field_11888, pos, state); }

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

    public boolean method_5443(class_1657 player) { return true; }

    public void method_5448() { items.clear(); }
}
