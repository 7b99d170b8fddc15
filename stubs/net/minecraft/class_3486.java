// Stand-in for Minecraft 1.21.1 class_3486 (FluidTags): the water tag.
package net.minecraft;

public final class class_3486 {
    public static final class_6862<class_3611> field_15517 = class_6862.method_40092(class_7924.field_41270, class_2960.method_60656("water"));
}
