// Stand-in for Minecraft 1.21.1 class_2358 (FireBlock): fire stays only on a solid block.
package net.minecraft;

public class class_2358 extends class_2248 {
    public class_2358(class_4970.class_2251 settings) { super(settings); }


    protected class_2680 method_9559(class_2680 state, class_2350 dir, class_2680 nState, class_1936 world, class_2338 pos, class_2338 nPos) {
        return world.method_8320(pos.method_10074()).method_26212(world, pos.method_10074()) ? state : class_2246.field_10124.method_9564();
    }
}
