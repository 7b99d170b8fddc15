// Stand-in for Minecraft 1.21.1 class_2680 (BlockState): a block with property values, equal by both.
package net.minecraft;

import java.util.*;

public final class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    public class_2248 method_26204() { return block; }

    public boolean method_27852(class_2248 b) { return block == b; }

    public boolean method_26215() { return block.settings.air; }

    /**
     * Ignores world and pos and reads only the settings flag, unlike Minecraft, which evaluates
     * the block's solidity predicate at that position.
     */
    public boolean method_26212(class_1922 world, class_2338 pos) { return block.settings.solid; }

    public class_3610 method_26227() { return block.method_9545(this); }

    public void method_26178(class_1937 world, class_2338 pos, class_1297 entity) { block.method_9548(this, world, pos, entity); }

    public class_2680 method_26186(class_2470 rotation) { return block.method_9598(this, rotation); }

    public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) { return block.method_55766(this, world, hit.method_17777(), player, hit); }

    public int method_26176(class_1937 world, class_2338 pos) { return block.method_9572(this, world, pos); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException(p + " on " + block);
        return (T) values.get(p);
    }

    /**
     * Each call builds a new state equal by value, unlike Minecraft, which returns the single
     * shared instance and compares states by identity.
     */
    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> p, V v) {
        if (!values.containsKey(p) || !p.values.contains(v)) throw new IllegalArgumentException(p + "=" + v + " on " + block);
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>(values);
        m.put(p, v);
        return new class_2680(block, m);
    }

    public boolean equals(Object o) { return o instanceof class_2680 s && s.block == block && s.values.equals(values); }

    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    public String toString() { return class_7923.field_41175.method_10221(block) + "" + values; }
}
