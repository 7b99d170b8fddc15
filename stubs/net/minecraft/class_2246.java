// Stand-in for Minecraft 1.21.1 class_2246 (Blocks): the vanilla blocks used, registered under their ids.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = r("air", new class_2248(s().method_22488()));
    /**
     * In this stub water is a plain block that reports a water fluid state, not Minecraft's fluid
     * block.
     */
    public static final class_2248 field_10382 = r("water", new class_2248(s().method_22488()) {
        protected class_3610 method_9545(class_2680 state) { return class_3612.field_15910.method_15785(); }
    });
    public static final class_2248 field_10036 = r("fire", new class_2358(s().method_22488()));
    public static final class_2248 field_10316 = r("nether_portal", new class_2248(s().method_22488()));
    /**
     * Nether portal and ender chest are plain blocks in this stub, without Minecraft's portal
     * behaviour or ender chest block entity.
     */
    public static final class_2248 field_10443 = r("ender_chest", new class_2248(s().method_22488()));
    public static final class_2248 field_10312 = r("hopper", new class_2377(s().method_22488()));
    public static final class_2248 field_10340 = r("stone"), field_10205 = r("gold_block"), field_10471 = r("end_stone"), field_10460 = r("clay"),
        field_10102 = r("sand"), field_9979 = r("sandstone"), field_10219 = r("grass_block"), field_10566 = r("dirt"),
        field_10253 = r("coarse_dirt"), field_10520 = r("podzol"), field_28685 = r("rooted_dirt"),
        field_10402 = r("mycelium"), field_37576 = r("mud"), field_9987 = r("bedrock"), field_10499 = r("barrier"),
        field_10465 = r("structure_block"), field_16540 = r("jigsaw"), field_10398 = r("end_portal_frame"),
        field_38420 = r("reinforced_deepslate"), field_22090 = r("soul_soil"), field_22091 = r("basalt"),
        field_22120 = r("crimson_nylium"), field_22113 = r("warped_nylium"), field_10515 = r("netherrack"),
        field_23869 = r("blackstone"), field_10114 = r("soul_sand");

    private static class_2248 r(String id) { return r(id, new class_2248(s())); }

    private static class_4970.class_2251 s() { return new class_4970.class_2251(); }

    private static class_2248 r(String id, class_2248 block) {
        if (id.equals("air")) block.settings.air = true;
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }
}
