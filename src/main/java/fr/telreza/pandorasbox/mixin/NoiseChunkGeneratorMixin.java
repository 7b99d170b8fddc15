/*
 * Hooks the tail of the noise chunk generator's method_12110. When that generator's biome source
 * is a PandoraBiomeSource, the region and chunk go to PandoraSurfaceProcessor after the normal
 * surface work. Chunks from any other biome source are left as generated.
 */
package fr.telreza.pandorasbox.mixin;

import fr.telreza.pandorasbox.world.PandoraBiomeSource;
import fr.telreza.pandorasbox.world.gen.PandoraSurfaceProcessor;

import net.minecraft.class_2791;
import net.minecraft.class_3233;
import net.minecraft.class_3754;
import net.minecraft.class_5138;
import net.minecraft.class_7138;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * After the noise generator has built a chunk's surface, Pandora Realm chunks get their surface fix.
 */
@Mixin(class_3754.class)
public abstract class NoiseChunkGeneratorMixin {
    @Inject(method = "method_12110", at = @At("TAIL"))
    private void pandorasbox$fixRealmSurface(
            class_3233 region,
            class_5138 structureAccessor,
            class_7138 noiseConfig,
            class_2791 chunk,
            CallbackInfo ci
    ) {
        // The cast through Object lets the mixin call the target class's own methods.
        if (((class_3754) (Object) this).method_12098() instanceof PandoraBiomeSource) {
            PandoraSurfaceProcessor.process(region, chunk);
        }
    }
}
