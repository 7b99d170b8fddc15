// Stand-in for Minecraft 1.21.1 class_2741 (Properties): the shared properties the mod and host use.
package net.minecraft;

import java.util.List;

public class class_2741 {
    public static final class_2754<class_2350.class_2351> field_12529 = new class_2754<>("axis", List.of(class_2350.class_2351.field_11048, class_2350.class_2351.field_11051));
    public static final class_2753 field_12545 = new class_2753("facing", List.of(class_2350.field_11033, class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
    public static final class_2746 field_12515 = new class_2746("enabled");
}
