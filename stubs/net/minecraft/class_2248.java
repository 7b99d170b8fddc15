// Stand-in for Minecraft 1.21.1 class_2248 (Block): states built from its properties.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.*;
import java.util.function.Function;

public class class_2248 extends class_4970 implements class_1935 {
    private final class_2689<class_2248, class_2680> stateManager;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> b = new class_2689.class_2690<>();
        method_9515(b);
        Map<class_2769<?>, Comparable<?>> m = new LinkedHashMap<>();
        for (class_2769<?> p : b.props) m.put(p, p.values.get(0));
        defaultState = new class_2680(this, m);
        stateManager = new class_2689<>(defaultState);
    }

    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_4970.class_2251, B> factory) {
        return MapCodec.unit(() -> factory.apply(new class_4970.class_2251()));
    }

    protected MapCodec<? extends class_2248> method_53969() { return method_54094(class_2248::new); }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {}

    /**
     * Ignores all six coordinates and returns an empty shape, unlike Minecraft, which builds a box
     * from them in sixteenths of a block.
     */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) { return new class_265(); }

    public class_2689<class_2248, class_2680> method_9595() { return stateManager; }

    public final class_2680 method_9564() { return defaultState; }

    protected final void method_9590(class_2680 state) { defaultState = state; }

    public class_1792 method_8389() { return class_1792.method_7867(this); }
}
