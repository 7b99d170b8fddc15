// Stand-in for Minecraft 1.21.1 class_4970 (AbstractBlock) + class_2251 Settings: default block hooks.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    protected abstract MapCodec<? extends class_2248> method_53969();

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_2248.method_9541(0, 0, 0, 16, 16, 16); }

    protected void method_9548(class_2680 state, class_1937 world, class_2338 pos, class_1297 entity) {}

    protected class_2680 method_9559(class_2680 state, class_2350 dir, class_2680 nState, class_1936 world, class_2338 pos, class_2338 nPos) { return state; }

    protected class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }

    protected class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) { return class_1269.field_5811; }

    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (this instanceof class_2343 && !newState.method_27852(state.method_26204())) world.method_8544(pos);
    }

    protected boolean method_9498(class_2680 state) { return false; }

    protected int method_9572(class_2680 state, class_1937 world, class_2338 pos) { return 0; }

    protected class_3610 method_9545(class_2680 state) { return class_3612.field_15906.method_15785(); }

    public static class class_2251 {
        boolean air, solid = true;

        public static class_2251 method_9630(class_4970 block) {
            class_2251 s = new class_2251();
            // Only the air and solid flags are copied, while Minecraft's copy carries over the
            // block's other settings as well.
            s.air = block.settings.air;
            s.solid = block.settings.solid;
            return s;
        }

        // Strength, light and tool need are not modelled by the host.
        public class_2251 method_9629(float hardness, float resistance) { return this; }

        public class_2251 method_9631(ToIntFunction<class_2680> luminance) { return this; }

        public class_2251 method_29292() { return this; }

        public class_2251 method_22488() { solid = false; return this; }
    }
}
