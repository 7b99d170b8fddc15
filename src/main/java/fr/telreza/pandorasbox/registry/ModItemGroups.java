/*
 * Registers one creative item group. A key is built first, and the group is then registered under
 * that key with a title from the itemGroup.pandorasbox string, the box item as its icon, and four
 * entries. The icon and entry lambdas read ModBlocks and ModItems only when they are invoked, not
 * while this class initializes.
 */
package fr.telreza.pandorasbox.registry;

import fr.telreza.pandorasbox.PandorasBoxMod;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItemGroups {
    public static final class_5321<class_1761> PANDORAS_BOX_KEY = class_5321.method_29179(
        class_7924.field_44688,
        class_2960.method_60655("pandorasbox", "pandoras_box")
    );

    public static final class_1761 PANDORAS_BOX_GROUP = class_2378.method_39197(
        class_7923.field_44687,
        PANDORAS_BOX_KEY,
        FabricItemGroup.builder()
            .method_47321(class_2561.method_43471("itemGroup.pandorasbox"))
            .method_47320(() -> new class_1799(ModBlocks.PANDORAS_BOX_ITEM))
            .method_47317((context, entries) -> {
                // Entries appear in the order they are added: the box, then the fragment, the
                // igniter and the karma book.
                entries.method_45421(ModBlocks.PANDORAS_BOX_ITEM);
                entries.method_45421(ModItems.PANDORA_FRAGMENT);
                entries.method_45421(ModItems.PANDORA_IGNITER);
                entries.method_45421(ModItems.KARMA_BOOK);
            })
            .method_47324()
    );

    private ModItemGroups() {
    }

    public static void initialize() {
        // The static registration has already run by the time this line logs, because invoking the
        // method initializes the class first.
        PandorasBoxMod.LOGGER.info("Pandoras Box creative tab registered.");
    }
}
