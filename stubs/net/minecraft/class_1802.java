// Stand-in for Minecraft 1.21.1 class_1802 (Items): vanilla items the mod and its tags name, under real ids.
package net.minecraft;

public final class class_1802 {
    static {
        class_2966.method_12851(); // blocks first: block items look their block up by id
    }

    public static final class_1792 field_8162 = it("air", 64, 0, 0);
    public static final class_1792 field_20391 = blk("stone", 0);
    public static final class_1792 field_8831 = blk("dirt", 0);
    public static final class_1792 field_8626 = blk("tnt", 0);
    public static final class_1792 field_17515 = blk("wither_rose", 0);
    public static final class_1792 field_8791 = blk("wither_skeleton_skull", 1);
    public static final class_1792 field_8866 = blk("command_block", 3);
    public static final class_1792 field_8468 = blk("repeating_command_block", 3);
    public static final class_1792 field_8799 = blk("chain_command_block", 3);
    public static final class_1792 field_8238 = blk("structure_block", 3);
    public static final class_1792 field_16538 = blk("jigsaw", 3);
    public static final class_1792 field_8615 = blk("structure_void", 3);
    public static final class_1792 field_8077 = blk("barrier", 3);
    public static final class_1792 field_30904 = blk("light", 3);
    public static final class_1792 field_8600 = it("stick", 64, 0, 0);
    public static final class_1792 field_8279 = it("apple", 64, 0, 0);
    public static final class_1792 field_8371 = it("iron_sword", 1, 0, 250);
    public static final class_1792 field_8884 = reg("flint_and_steel", new class_1786(new class_1792.class_1793().method_7895(64)));
    public static final class_1792 field_8511 = it("rotten_flesh", 64, 0, 0);
    public static final class_1792 field_8680 = it("spider_eye", 64, 0, 0);
    public static final class_1792 field_8635 = it("poisonous_potato", 64, 0, 0);
    public static final class_1792 field_8463 = it("golden_apple", 64, 2, 0);
    public static final class_1792 field_8367 = it("enchanted_golden_apple", 64, 3, 0);
    public static final class_1792 field_8071 = it("golden_carrot", 64, 0, 0);
    public static final class_1792 field_8687 = it("emerald", 64, 0, 0);
    public static final class_1792 field_8477 = it("diamond", 64, 0, 0);
    public static final class_1792 field_8137 = it("nether_star", 64, 1, 0);
    public static final class_1792 field_8288 = it("totem_of_undying", 1, 1, 0);
    public static final class_1792 field_8688 = it("debug_stick", 1, 3, 0);
    public static final class_1792 field_8220 = it("command_block_minecart", 1, 3, 0);
    public static final class_1792 field_8361 = it("knowledge_book", 1, 3, 0);

    private class_1802() {
    }

    /** Rarity by ordinal: 0 common .. 3 epic. */
    private static class_1792.class_1793 s(int count, int rarity, int damage) {
        return new class_1792.class_1793().method_7889(count).method_7894(class_1814.values()[rarity]).method_7895(damage);
    }

    /**
     * These items carry only count, rarity and damage, so food such as an apple has no food data
     * in this stub.
     */
    private static class_1792 it(String path, int count, int rarity, int damage) { return reg(path, new class_1792(s(count, rarity, damage))); }

    private static class_1792 reg(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(path), item);
    }

    /** A block item over the block of the same id (a plain item if the host lacks the block). */
    private static class_1792 blk(String path, int rarity) {
        class_2960 id = class_2960.method_60656(path);
        class_2248 b = class_7923.field_41175.method_10223(id);
        // Where the block is missing, this stub registers a plain item, while in Minecraft each of
        // these ids is a block item.
        return reg(path, b != null && id.equals(class_7923.field_41175.method_10221(b)) ? new class_1747(b, s(64, rarity, 0)) : new class_1792(s(64, rarity, 0)));
    }
}
