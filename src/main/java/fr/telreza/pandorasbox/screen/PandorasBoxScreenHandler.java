/*
 * Backs the box's screen with ten box slots (a 3×3 storage grid at indices 0–8 and a sacrifice
 * slot at 9), followed by the player's main inventory at 10–36 and hotbar at 37–45. The handler is
 * opened either from a position, resolving the block entity in the player's world, or from an
 * inventory directly, deriving the position when that inventory is a block entity. The stored
 * position drives the usability check, and shift-clicks never place items into the sacrifice slot.
 */
package fr.telreza.pandorasbox.screen;

import fr.telreza.pandorasbox.block.entity.PandorasBoxBlockEntity;
import fr.telreza.pandorasbox.registry.ModBlocks;
import fr.telreza.pandorasbox.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_3914;

public final class PandorasBoxScreenHandler extends class_1703 {
    private static final int STORAGE_SLOTS = 9;
    private static final int BOX_SLOTS = 10;
    /**
     * Also equals the sacrifice slot's inventory index, since the ten box slots are added first
     * and in inventory order.
     */
    private static final int SACRIFICE_SCREEN_SLOT = STORAGE_SLOTS;
    private final class_1263 inventory;
    private final class_2338 blockPos;

    public PandorasBoxScreenHandler(int syncId, class_1661 playerInventory, class_2338 pos) {
        // resolveInventory runs before the chained constructor, so a missing or different block
        // entity at pos yields a new empty ten-slot inventory while pos is still kept for
        // method_7597.
        this(syncId, playerInventory, resolveInventory(playerInventory, pos), pos);
    }

    public PandorasBoxScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        this(
            syncId,
            playerInventory,
            inventory,
            inventory instanceof class_2586 blockEntity ? blockEntity.method_11016() : class_2338.field_10980
        );
    }

    private PandorasBoxScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory, class_2338 pos) {
        super(ModScreenHandlers.PANDORAS_BOX, syncId);
        method_17359(inventory, BOX_SLOTS);
        this.inventory = inventory;
        this.blockPos = pos;
        inventory.method_5435(playerInventory.field_7546);

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Storage index col + row * 3 is drawn at (112 + col * 18, 46 + row * 18); for
                // example, row 2, col 1 is index 7 at (130, 82).
                method_7621(new class_1735(inventory, col + row * 3, 112 + col * 18, 46 + row * 18));
            }
        }
        method_7621(new class_1735(inventory, SACRIFICE_SCREEN_SLOT, 32, 63));

        int inventoryX = 26;
        // Uses the same player layout as the karma book but shifted to x 26, y 149, with the
        // hotbar at y 207.
        int inventoryY = 149;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, inventoryX + col * 18, inventoryY + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, inventoryX + col * 18, inventoryY + 58));
        }
    }

    // Falls back to an empty inventory when no box is found at the position
    private static class_1263 resolveInventory(class_1661 inventory, class_2338 pos) {
        class_2586 be = inventory.field_7546.method_37908().method_8321(pos);
        // Anything other than a PandorasBoxBlockEntity at pos, including nothing at all, yields a
        // fresh inventory, so the screen opens but changes no block.
        return be instanceof PandorasBoxBlockEntity box ? box : new class_1277(BOX_SLOTS);
    }

    public PandorasBoxBlockEntity getBlockEntity() {
        // Returns null whenever the handler was built on the fallback inventory or on any non-box
        // inventory.
        return inventory instanceof PandorasBoxBlockEntity box ? box : null;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Checks the player against the box block at blockPos, so even a handler with no real box
        // depends on what stands at that position.
        return method_17695(class_3914.method_17392(player.method_37908(), blockPos), player, ModBlocks.PANDORAS_BOX);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        if (index < 0 || index >= field_7761.size()) {
            return class_1799.field_8037;
        }

        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) {
            return class_1799.field_8037;
        }

        class_1799 source = slot.method_7677();
        class_1799 original = source.method_7972();
        // For example, shift-clicking screen index 20 (a main inventory slot) tries only storage
        // indices 0–8, so the sacrifice slot at 9 must be filled by hand; moving out of any box
        // slot, 9 included, fills player slots from the end backwards.
        if (index < BOX_SLOTS) {
            if (!method_7616(source, BOX_SLOTS, field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (!method_7616(source, 0, STORAGE_SLOTS, false)) {
            return class_1799.field_8037;
        }

        // Clears a drained slot and otherwise just refreshes it, then returns the pre-move copy; a
        // failed merge above has already returned the empty stack.
        if (source.method_7960()) {
            slot.method_53512(class_1799.field_8037);
        } else {
            slot.method_7668();
        }
        return original;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Passes the closing player to the box inventory, whether that is the block entity or a
        // newly created one.
        inventory.method_5432(player);
    }

    /**
     * Takes a screen slot index, not a player inventory index, and only 9 matches.
     */
    public boolean isSacrificeSlot(int screenSlotIndex) {
        return screenSlotIndex == SACRIFICE_SCREEN_SLOT;
    }
}
