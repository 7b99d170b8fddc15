// Stand-in for Minecraft 1.21.1 class_3610 (FluidState): the state of one fluid; get it by class_3611.method_15785().
package net.minecraft;

public final class class_3610 {
    private final class_3611 fluid;

    class_3610(class_3611 fluid) {
        this.fluid = fluid;
    }

    public boolean method_15769() {
        return fluid == class_3612.field_15906;
    }

    public boolean method_15767(class_6862<class_3611> tag) {
        return fluid.tags.contains(tag);
    }
}
