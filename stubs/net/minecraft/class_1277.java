// Stand-in for Minecraft 1.21.1 class_1277 (SimpleInventory): a fixed number of slots in a list.
package net.minecraft;

public class class_1277 implements class_1263 {
    final class_2371<class_1799> stacks;

    public class_1277(int size) {
        stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    public int method_5439() { return stacks.size(); }

    public boolean method_5442() { return stacks.stream().allMatch(class_1799::method_7960); }

    public class_1799 method_5438(int slot) { return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037; }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 s = class_1262.method_5430(stacks, slot, amount);
        if (!s.method_7960()) method_5431();
        return s;
    }

    public class_1799 method_5441(int slot) { return class_1262.method_5428(stacks, slot); }

    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
        if (stack.method_7947() > method_58350(stack)) stack.method_7939(method_58350(stack));
        method_5431();
    }

    /**
     * Does nothing, and no listeners can be added; the game's version tells each added listener.
     */
    public void method_5431() {
    }

    public boolean method_5443(class_1657 player) { return true; }

    public void method_5448() {
        stacks.clear();
        method_5431();
    }
}
