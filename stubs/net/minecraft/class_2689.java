// Stand-in for Minecraft 1.21.1 class_2689 (StateManager): a block's properties and default state.
package net.minecraft;

import java.util.*;

public class class_2689<O, S> {
    final S def;

    class_2689(S def) { this.def = def; }

    public S method_11664() { return def; }

    public static class class_2690<O, S> {
        final List<class_2769<?>> props = new ArrayList<>();

        public class_2690<O, S> method_11667(class_2769<?>... p) { props.addAll(List.of(p)); return this; }
    }
}
