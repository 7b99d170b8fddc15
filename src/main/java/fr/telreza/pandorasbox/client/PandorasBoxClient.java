package fr.telreza.pandorasbox.client;

import fr.telreza.pandorasbox.client.screen.KarmaBookScreen;
import fr.telreza.pandorasbox.client.screen.PandorasBoxScreen;
import fr.telreza.pandorasbox.registry.ModBlocks;
import fr.telreza.pandorasbox.registry.ModScreenHandlers;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.minecraft.class_1921;
import net.minecraft.class_3929;

/** Client-side bootstrap: registers the screens, block render layers and block tints. */
public final class PandorasBoxClient implements ClientModInitializer {

    /** Gold tint applied to the portal plane. */
    private static final int PORTAL_GOLD_TINT = 0xE0B44A;

    /**
     * Tint lambdas return plain RGB for tint index 0 and 0xFFFFFFFF, opaque white, for all other
     * indices, so only index 0 is recolored.
     */
    @Override
    public void onInitializeClient() {
        // Each screen factory is keyed by its handler type, so each handler needs its own entry.
        class_3929.method_17542(ModScreenHandlers.PANDORAS_BOX, PandorasBoxScreen::new);
        class_3929.method_17542(ModScreenHandlers.KARMA_BOOK, KarmaBookScreen::new);
        // Portal and fire get different layers from class_1921. Changing one does not affect the
        // other.
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.PANDORA_PORTAL, class_1921.method_23583());
        BlockRenderLayerMap.INSTANCE.putBlock(ModBlocks.PANDORA_FIRE, class_1921.method_23581());
        // Tint only tint index 0 of the portal.
        ColorProviderRegistry.BLOCK.register(
            (state, world, pos, tintIndex) -> tintIndex == 0 ? PORTAL_GOLD_TINT : 0xFFFFFFFF,
            ModBlocks.PANDORA_PORTAL
        );
        // Gold tint for tint index 0 of the fire.
        ColorProviderRegistry.BLOCK.register(
            (state, world, pos, tintIndex) -> tintIndex == 0 ? 0xFFD34E : 0xFFFFFFFF,
            ModBlocks.PANDORA_FIRE
        );
    }
}
