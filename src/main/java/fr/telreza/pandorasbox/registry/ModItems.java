/*
 * Registers three items under the pandorasbox namespace as static fields. The fragment uses
 * default settings, while the igniter and the karma book are built on their own item classes, each
 * with one setting changed by a numeric argument.
 */
package fr.telreza.pandorasbox.registry;

import fr.telreza.pandorasbox.PandorasBoxMod;
import fr.telreza.pandorasbox.item.KarmaBookItem;
import fr.telreza.pandorasbox.item.PandoraIgniterItem;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ModItems {
    public static final class_1792 PANDORA_FRAGMENT = class_2378.method_10230(
        class_7923.field_41178,
        class_2960.method_60655("pandorasbox", "pandora_fragment"),
        new class_1792(new class_1792.class_1793())
    );

    public static final class_1792 PANDORA_IGNITER = class_2378.method_10230(
        class_7923.field_41178,
        class_2960.method_60655("pandorasbox", "pandora_igniter"),
        new PandoraIgniterItem(new class_1792.class_1793().method_7895(64))
    );

    public static final class_1792 KARMA_BOOK = class_2378.method_10230(
        class_7923.field_41178,
        class_2960.method_60655("pandorasbox", "karma_book"),
        new KarmaBookItem(new class_1792.class_1793().method_7889(1))
    );

    private ModItems() {
    }

    public static void initialize() {
        // Calling this method initializes the class, so all three registrations finish before the
        // message is logged.
        PandorasBoxMod.LOGGER.info("Pandora fragments and igniter registered.");
    }
}
