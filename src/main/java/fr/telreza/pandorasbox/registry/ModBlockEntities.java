/*
 * Registers one block entity type under the pandorasbox namespace, built with Fabric's builder
 * from PandorasBoxBlockEntity's constructor and tied to the box block from ModBlocks, all inside
 * the static initializer.
 */
package fr.telreza.pandorasbox.registry;

import fr.telreza.pandorasbox.block.entity.PandorasBoxBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    public static final class_2591<PandorasBoxBlockEntity> PANDORAS_BOX = class_2378.method_10230(
        class_7923.field_41181,
        class_2960.method_60655("pandorasbox", "pandoras_box"),
        FabricBlockEntityTypeBuilder.create(PandorasBoxBlockEntity::new, ModBlocks.PANDORAS_BOX).build()
    );

    private ModBlockEntities() {
    }

    /**
     * Empty; calling it still forces class initialization, which runs the registration above and,
     * through the field reference, ModBlocks' initialization first.
     */
    public static void initialize() {
    }
}
