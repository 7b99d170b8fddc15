/*
 * Defines the resource key for the Pandora Realm dimension. In initialize, it starts biome
 * collection in PandoraBiomeRegistry, then registers PandoraBiomeSource.CODEC under
 * pandorasbox:all_installed_biomes and logs.
 */
package fr.telreza.pandorasbox.world;

import fr.telreza.pandorasbox.PandorasBoxMod;

import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModWorlds {
    public static final class_2960 PANDORA_REALM_ID = class_2960.method_60655("pandorasbox", "pandora_realm");
    /**
     * Built from PANDORA_REALM_ID, so both name the same dimension.
     */
    public static final class_5321<class_1937> PANDORA_REALM = class_5321.method_29179(class_7924.field_41223, PANDORA_REALM_ID);

    private ModWorlds() {
    }

    public static void initialize() {
        PandoraBiomeRegistry.initialize();
        class_2378.method_10230(class_7923.field_41156, class_2960.method_60655("pandorasbox", "all_installed_biomes"), PandoraBiomeSource.CODEC);
        PandorasBoxMod.LOGGER.info("Pandora Realm world generation registered.");
    }
}
