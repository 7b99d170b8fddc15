package fr.telreza.pandorasbox.mixin;

import net.minecraft.class_1966;
import net.minecraft.class_7869;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the biomeSource field so ChunkGeneratorMixin can check its type.
 */
@Mixin(class_7869.class)
public interface StructurePlacementCalculatorAccessor {
    @Accessor("field_40901")
    class_1966 pandorasbox$getBiomeSource();
}
