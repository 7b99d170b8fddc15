// Stand-in for Minecraft 1.21.1 class_3612 (Fluids): empty and water (water typed as class_3611 here).
package net.minecraft;

import java.util.Set;

public class class_3612 {
    public static final class_3611 field_15906 = new class_3611(Set.of()) {};
    public static final class_3611 field_15910 = new class_3611(Set.of(class_3486.field_15517)) {};
}
