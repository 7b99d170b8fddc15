// Stand-in for Minecraft 1.21.1 class_2499 (NbtList): an ArrayList of NBT elements (type 9).
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    @Override public class_2520 get(int i) { return items.get(i); }

    @Override public int size() { return items.size(); }

    /**
     * This stub accepts elements of any type, unlike Minecraft, which throws when the type differs
     * from the list's held type.
     */
    @Override public void add(int i, class_2520 e) { items.add(i, e); }

    public String method_10608(int i) { return i >= 0 && i < size() && get(i) instanceof class_2519 s ? s.method_10714() : ""; }

    public class_2487 method_10602(int i) { return i >= 0 && i < size() && get(i) instanceof class_2487 c ? c : new class_2487(); }

    public byte method_10711() { return 9; }
}
