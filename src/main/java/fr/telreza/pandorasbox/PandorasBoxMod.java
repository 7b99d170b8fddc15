package fr.telreza.pandorasbox;

import fr.telreza.pandorasbox.config.PandorasConfig;
import fr.telreza.pandorasbox.registry.ModBlockEntities;
import fr.telreza.pandorasbox.registry.ModBlocks;
import fr.telreza.pandorasbox.registry.ModItemGroups;
import fr.telreza.pandorasbox.registry.ModItems;
import fr.telreza.pandorasbox.registry.ModScreenHandlers;
import fr.telreza.pandorasbox.world.ModWorlds;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Main entry point: loads the settings, then registers everything under pandorasbox. */
public final class PandorasBoxMod implements ModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("pandorasbox");

    @Override
    public void onInitialize() {
        PandorasConfig.load();
        // ModBlockEntities binds its type to ModBlocks.PANDORAS_BOX, so blocks come first.
        ModBlocks.initialize();
        ModItems.initialize();
        ModBlockEntities.initialize();
        ModScreenHandlers.initialize();
        ModItemGroups.initialize();
        ModWorlds.initialize();
    }
}
