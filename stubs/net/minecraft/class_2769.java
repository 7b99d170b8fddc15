// Stand-in for Minecraft 1.21.1 class_2769 (Property): a named block-state property with its values.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    final String name;
    final List<T> values;

    protected class_2769(String name, List<T> values) { this.name = name; this.values = values; }

    public String toString() { return name; }
}
