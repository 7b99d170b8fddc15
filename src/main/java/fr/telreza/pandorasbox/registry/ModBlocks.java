/*
 * Creates and registers the mod's three blocks and the one item that places the box, all as static
 * fields under the pandorasbox namespace. Each block copies the settings of an existing block and
 * overrides a few, and the lambdas passed to method_9631 ignore the state and return a fixed
 * value.
 */
package fr.telreza.pandorasbox.registry;

import fr.telreza.pandorasbox.block.PandoraPortalBlock;
import fr.telreza.pandorasbox.block.PandorasBoxBlock;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2358;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class ModBlocks {
    public static final class_2248 PANDORAS_BOX = class_2378.method_10230(
        class_7923.field_41175,
        class_2960.method_60655("pandorasbox", "pandoras_box"),
        new PandorasBoxBlock(class_4970.class_2251.method_9630(class_2246.field_10443).method_9629(4.0F, 1200.0F).method_9631(state -> 6).method_29292())
    );

    /**
     * Must stay below PANDORAS_BOX: static fields initialize in declaration order, so moving this
     * field above it would hand the item a null block.
     */
    public static final class_1792 PANDORAS_BOX_ITEM = class_2378.method_10230(
        class_7923.field_41178,
        class_2960.method_60655("pandorasbox", "pandoras_box"),
        new class_1747(PANDORAS_BOX, new class_1792.class_1793())
    );

    public static final class_2248 PANDORA_PORTAL = class_2378.method_10230(
        class_7923.field_41175,
        class_2960.method_60655("pandorasbox", "pandora_portal"),
        new PandoraPortalBlock(class_4970.class_2251.method_9630(class_2246.field_10316).method_9631(state -> 11).method_22488())
    );

    /**
     * Uses the plain class_2358 type, with no mod-specific block class, and gets no item here.
     */
    public static final class_2248 PANDORA_FIRE = class_2378.method_10230(
        class_7923.field_41175,
        class_2960.method_60655("pandorasbox", "pandora_fire"),
        new class_2358(class_4970.class_2251.method_9630(class_2246.field_10036).method_9631(state -> 15).method_22488())
    );

    private ModBlocks() {
    }

    /**
     * Empty; calling it still triggers class initialization, which performs every registration
     * above.
     */
    public static void initialize() {
    }
}
