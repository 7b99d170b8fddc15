/*
 * Backs a screen with one single-item test slot above the player's inventory, where the item lives
 * in a private one-slot inventory rather than in a block. Slot indices are fixed by the order of
 * the method_7621 calls: 0 is the test slot, 1–27 are the main inventory and 28–36 are the hotbar.
 * Shift-clicks move items between the test slot and the player slots, and closing the screen hands
 * the test item back.
 */
package fr.telreza.pandorasbox.screen;

import fr.telreza.pandorasbox.registry.ModScreenHandlers;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;

public final class KarmaBookScreenHandler extends class_1703 {
    /**
     * Screen slot 0 and inventory slot 0 coincide because the test slot is added before any player
     * slot.
     */
    private static final int TEST_SLOT = 0;
    private static final int PLAYER_START = 1;
    private final class_1263 testInventory;

    /**
     * The position from the factory is ignored, and both public constructors build a new one-slot
     * inventory each time, so no two screens share a test item.
     */
    public KarmaBookScreenHandler(int syncId, class_1661 playerInventory, class_2338 ignored) {
        this(syncId, playerInventory, new class_1277(1));
    }

    public KarmaBookScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(1));
    }

    private KarmaBookScreenHandler(int syncId, class_1661 playerInventory, class_1263 testInventory) {
        super(ModScreenHandlers.KARMA_BOOK, syncId);
        method_17359(testInventory, 1);
        this.testInventory = testInventory;
        testInventory.method_5435(playerInventory.field_7546);

        // The test slot holds a single item at a time
        method_7621(new class_1735(testInventory, TEST_SLOT, 48, 38) {
            @Override
            public int method_7675() {
                return 1;
            }
        });

        int inventoryX = 8;
        int inventoryY = 84;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9–35 form the three main rows; for example, row 1, col
                // 2 is index 20, drawn at (44, 102).
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, inventoryX + col * 18, inventoryY + row * 18));
            }
        }

        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0–8 sit 58 pixels below the first main row, at y 142.
            method_7621(new class_1735(playerInventory, col, inventoryX + col * 18, inventoryY + 58));
        }
    }

    public class_1799 getTestStack() {
        return testInventory.method_5438(TEST_SLOT);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Never reports the handler as unusable, because it is bound to no block position to check
        // against.
        return true;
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
        // From the test slot, the stack goes into slots 1 to the end, filled from the end
        // backwards since the last argument is true; from any player slot, it can only go into
        // slot 0.
        if (index == TEST_SLOT) {
            if (!method_7616(source, PLAYER_START, field_7761.size(), true)) {
                return class_1799.field_8037;
            }
        } else if (!method_7616(source, TEST_SLOT, TEST_SLOT + 1, false)) {
            return class_1799.field_8037;
        }

        // A drained source slot is set to the empty stack, otherwise the slot is only refreshed
        // with method_7668; the pre-move copy is returned, while any failed merge above returns
        // the empty stack instead.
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
        // Give the tested item back to the player, dropping it if the inventory is full
        if (!player.method_37908().field_9236) {
            class_1799 stack = testInventory.method_5441(TEST_SLOT);
            if (!stack.method_7960() && !player.method_31548().method_7394(stack)) {
                player.method_7328(stack, false);
            }
        }
        testInventory.method_5432(player);
    }
}
