// Stand-in for Minecraft 1.21.1 class_1294 (StatusEffects): the effects the mod gives, as registry entries.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = reg("speed");
    public static final class_6880<class_1291> field_5910 = reg("strength");
    public static final class_6880<class_1291> field_5907 = reg("resistance");

    private static class_6880<class_1291> reg(String id) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60656(id), new class_1291());
    }
}
