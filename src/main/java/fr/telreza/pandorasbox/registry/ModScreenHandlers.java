/*
 * Registers two screen handler types, one for the box and one for the karma book, as Fabric
 * ExtendedScreenHandlerType instances whose factories receive a block position along with the sync
 * id and player inventory. The box handler uses that position to find its block entity, while the
 * karma book handler's constructor discards it.
 */
package fr.telreza.pandorasbox.registry;

import fr.telreza.pandorasbox.screen.KarmaBookScreenHandler;
import fr.telreza.pandorasbox.screen.PandorasBoxScreenHandler;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public final class ModScreenHandlers {
    public static final class_3917<PandorasBoxScreenHandler> PANDORAS_BOX = class_2378.method_10230(
        class_7923.field_41187,
        class_2960.method_60655("pandorasbox", "pandoras_box"),
        new ExtendedScreenHandlerType<>(
            (syncId, playerInventory, pos) -> new PandorasBoxScreenHandler(syncId, playerInventory, pos),
            class_2338.field_48404
        )
    );

    public static final class_3917<KarmaBookScreenHandler> KARMA_BOOK = class_2378.method_10230(
        class_7923.field_41187,
        class_2960.method_60655("pandorasbox", "karma_book"),
        new ExtendedScreenHandlerType<>(
            (syncId, playerInventory, pos) -> new KarmaBookScreenHandler(syncId, playerInventory, pos),
            class_2338.field_48404
        )
    );

    private ModScreenHandlers() {
    }

    /**
     * Empty; calling it triggers the static registrations above.
     */
    public static void initialize() {
    }
}
