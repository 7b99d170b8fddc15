// Stand-in for Minecraft 1.21.1 class_3417 (SoundEvents): the sounds the mod plays, with their real ids and types.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14981 = of("block.end_portal.spawn");
    public static final class_3414 field_15145 = of("item.flintandsteel.use");
    public static final class_3414 field_15195 = of("ui.toast.challenge_complete");
    public static final class_3414 field_26980 = of("block.amethyst_block.chime");
    public static final class_3414 field_26982 = of("block.amethyst_block.hit");
    public static final class_6880.class_6883<class_3414> field_17266 =
        class_2378.method_47985(class_7923.field_41172, class_2960.method_60656("event.raid.horn"), of("event.raid.horn"));

    private static class_3414 of(String id) { return class_3414.method_47908(class_2960.method_60656(id)); }
}
