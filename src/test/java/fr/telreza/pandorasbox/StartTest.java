/*
 * Boots the mod through Launcher.start() and checks the wiring end to end. Each entrypoint key
 * maps to the expected class, and every registered object reads back from its registry under the
 * pandorasbox namespace. The client render layers and colour providers are checked, and the
 * creative tab must list its four items in a fixed order. Each test calls Launcher.start() itself,
 * so neither relies on the other having run first.
 */
package fr.telreza.pandorasbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import fr.telreza.pandorasbox.client.PandorasBoxClient;
import fr.telreza.pandorasbox.client.PandorasBoxModMenu;
import fr.telreza.pandorasbox.registry.ModBlockEntities;
import fr.telreza.pandorasbox.registry.ModBlocks;
import fr.telreza.pandorasbox.registry.ModItemGroups;
import fr.telreza.pandorasbox.registry.ModItems;
import fr.telreza.pandorasbox.registry.ModScreenHandlers;
import fr.telreza.pandorasbox.world.PandoraBiomeSource;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Builds identifiers in the pandorasbox namespace, the one every registration here is looked
     * up under.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("pandorasbox", path);
    }

    @Test
    void theLoaderStartsEveryEntrypointAndEverythingRegisters() throws Exception {
        Map<String, List<Object>> entrypoints = Launcher.start();
        // Only the first object of each entrypoint list is checked.
        assertInstanceOf(PandorasBoxMod.class, entrypoints.get("main").getFirst());
        assertInstanceOf(PandorasBoxClient.class, entrypoints.get("client").getFirst());
        assertInstanceOf(PandorasBoxModMenu.class, entrypoints.get("modmenu").getFirst());

        assertEquals(ModBlocks.PANDORAS_BOX, class_7923.field_41175.method_10223(id("pandoras_box")));
        assertEquals(ModBlocks.PANDORA_PORTAL, class_7923.field_41175.method_10223(id("pandora_portal")));
        assertEquals(ModBlocks.PANDORA_FIRE, class_7923.field_41175.method_10223(id("pandora_fire")));
        assertEquals(ModBlocks.PANDORAS_BOX_ITEM, class_7923.field_41178.method_10223(id("pandoras_box")));
        assertEquals(ModItems.PANDORA_FRAGMENT, class_7923.field_41178.method_10223(id("pandora_fragment")));
        assertEquals(ModItems.PANDORA_IGNITER, class_7923.field_41178.method_10223(id("pandora_igniter")));
        assertEquals(ModItems.KARMA_BOOK, class_7923.field_41178.method_10223(id("karma_book")));
        assertEquals(ModBlockEntities.PANDORAS_BOX, class_7923.field_41181.method_10223(id("pandoras_box")));
        assertEquals(ModScreenHandlers.PANDORAS_BOX, class_7923.field_41187.method_10223(id("pandoras_box")));
        assertEquals(ModScreenHandlers.KARMA_BOOK, class_7923.field_41187.method_10223(id("karma_book")));
        assertEquals(ModItemGroups.PANDORAS_BOX_GROUP, class_7923.field_44687.method_10223(id("pandoras_box")));
        // The biome source is registered by its codec, so the codec object is what comes back.
        assertEquals(PandoraBiomeSource.CODEC, class_7923.field_41156.method_10223(id("all_installed_biomes")));

        // Render layers and colours are compared with exact values. The colour providers are
        // called with null world and position, so they must work without them.
        assertEquals(class_1921.method_23583(), BlockRenderLayerMap.BLOCKS.get(ModBlocks.PANDORA_PORTAL));
        assertEquals(class_1921.method_23581(), BlockRenderLayerMap.BLOCKS.get(ModBlocks.PANDORA_FIRE));
        assertEquals(0xE0B44A, ColorProviderRegistry.BLOCK.get(ModBlocks.PANDORA_PORTAL).getColor(ModBlocks.PANDORA_PORTAL.method_9564(), null, null, 0));
        assertEquals(0xFFD34E, ColorProviderRegistry.BLOCK.get(ModBlocks.PANDORA_FIRE).getColor(ModBlocks.PANDORA_FIRE.method_9564(), null, null, 0));
        // The fire's provider must give different values for tint index 0 and 1.
        assertEquals(0xFFFFFFFF, ColorProviderRegistry.BLOCK.get(ModBlocks.PANDORA_FIRE).getColor(ModBlocks.PANDORA_FIRE.method_9564(), null, null, 1));
    }

    @Test
    void theCreativeTabListsBoxFragmentIgniterAndBookInThatOrder() throws Exception {
        Launcher.start();
        // Items are cast to Object so block items and plain items fit one list, and the comparison
        // checks order as well as membership.
        List<Object> items = Launcher.tabEntries(ModItemGroups.PANDORAS_BOX_GROUP).stream().map(class_1799::method_7909).map(Object.class::cast).toList();
        assertEquals(List.of(ModBlocks.PANDORAS_BOX_ITEM, ModItems.PANDORA_FRAGMENT, ModItems.PANDORA_IGNITER, ModItems.KARMA_BOOK), items);
    }
}
