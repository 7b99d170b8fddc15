// Stand-in for Minecraft 1.21.1 class_2377 (HopperBlock): FACING and ENABLED, with a 5-slot class_2614 inventory.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2377 extends class_2237 {
    public static final class_2753 field_11129 = class_2741.field_12545;
    public static final class_2746 field_11126 = class_2741.field_12515;

    public class_2377(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9595().method_11664().method_11657(field_11129, class_2350.field_11033).method_11657(field_11126, true));
    }

    protected MapCodec<? extends class_2237> method_53969() { return method_54094(class_2377::new); }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11129, field_11126); }

    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2614(pos, state); }

    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is pullTick, which only pulls from above, unlike Minecraft's hopper server
        // tick, which also pushes into the container it faces.
        return world.field_9236 ? null : method_31618(type, class_2591.field_11888, class_2614::pullTick);
    }

    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
}
