package fr.telreza.pandorasbox.mixin;

import fr.telreza.pandorasbox.world.PandoraBiomeSource;

import java.util.Map;

import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_3485;
import net.minecraft.class_5138;
import net.minecraft.class_5455;
import net.minecraft.class_7869;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Structure start placement is skipped for every chunk whose placement calculator uses
 * PandoraBiomeSource.
 */
@Mixin(class_2794.class)
public abstract class ChunkGeneratorMixin {
    @Inject(method = "method_16129", at = @At("HEAD"), cancellable = true)
    private void pandorasbox$disableUnsafeStructures(
            class_5455 registryManager,
            class_7869 placementCalculator,
            class_5138 structureAccessor,
            class_2791 chunk,
            class_3485 structureTemplateManager,
            CallbackInfo ci
    ) {
        // The biome source is read through the accessor mixin.
        StructurePlacementCalculatorAccessor accessor = (StructurePlacementCalculatorAccessor) placementCalculator;
        if (accessor.pandorasbox$getBiomeSource() instanceof PandoraBiomeSource) {
            // An empty map is stored on the chunk before the original method is cancelled.
            chunk.method_12034(Map.of());
            ci.cancel();
        }
    }
}
