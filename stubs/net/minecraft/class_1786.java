// Stand-in for Minecraft 1.21.1 class_1786 (FlintAndSteelItem): fire on the air block beside the clicked face.
package net.minecraft;

public class class_1786 extends class_1792 {
    public class_1786(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        var world = context.method_8045();
        var player = context.method_8036();
        var pos = context.method_8037().method_10093(context.method_8038());
        // This stub checks only for air, while Minecraft also lights campfires, candles and cakes
        // and asks whether fire may stand there.
        if (!world.method_8320(pos).method_27852(class_2246.field_10124)) return class_1269.field_5814;
        world.method_8396(player, pos, class_3417.field_15145, class_3419.field_15245, 1.0F, world.method_8409().method_43057() * 0.4F + 0.8F);
        world.method_8652(pos, class_2246.field_10036.method_9564(), 11);
        if (player instanceof class_3222) {
            context.method_8041().method_7970(1, player, context.method_20287() == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
        }
        return class_1269.method_29236(world.field_9236);
    }
}
