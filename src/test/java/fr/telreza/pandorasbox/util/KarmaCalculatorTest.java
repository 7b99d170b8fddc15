/*
 * Checks KarmaCalculator against fixed numbers. calculateDelta takes a stack and an int and
 * returns a signed int; it is tried on single items through one(), a stack of 64, a glinted stack,
 * a worn stack, a zero and Integer.MAX_VALUE. calculateValue is checked on one item.
 */
package fr.telreza.pandorasbox.util;

import static fr.telreza.pandorasbox.util.KarmaCalculator.calculateDelta;
import static org.junit.jupiter.api.Assertions.assertEquals;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;

import org.junit.jupiter.api.Test;

class KarmaCalculatorTest {
    static int one(class_1792 item) { return calculateDelta(new class_1799(item), 1); }

    @Test
    void tagsComeFirstThenRarityThenStackSizeWithGlintAndWear() throws Exception {
        Launcher.start();
        assertEquals(-60, calculateDelta(new class_1799(class_1802.field_8626, 64), 3));
        assertEquals(-20, one(class_1802.field_8791));
        assertEquals(-8, one(class_1802.field_8635));
        assertEquals(15, one(class_1802.field_8477));
        assertEquals(40, one(class_1802.field_8367));
        assertEquals(30, one(class_1802.field_8688));
        assertEquals(-2, one(class_1802.field_8600));
        assertEquals(2, one(class_1802.field_8371));
        // Glint adds 10 to penalties too; wear scales only what is positive, never under 1.
        assertEquals(-10, calculateDelta(new class_1799(class_1802.field_8626).setEnchanted(true), 1));
        class_1799 sword = new class_1799(class_1802.field_8371);
        sword.method_7974(250);
        assertEquals(1, calculateDelta(sword, 1));
        // A zero second argument gives 0, even for an item that gives 15 with 1.
        assertEquals(0, calculateDelta(new class_1799(class_1802.field_8477), 0));
        assertEquals(0, calculateDelta(class_1799.field_8037, 5));
        // With Integer.MAX_VALUE the result stops at the int limit of the item's sign instead of
        // wrapping: MAX_VALUE for a positive item, MIN_VALUE for a negative one.
        assertEquals(Integer.MAX_VALUE, calculateDelta(new class_1799(class_1802.field_8137), Integer.MAX_VALUE));
        assertEquals(Integer.MIN_VALUE, calculateDelta(new class_1799(class_1802.field_8626), Integer.MAX_VALUE));
        assertEquals(-0.2F, KarmaCalculator.calculateValue(new class_1799(class_1802.field_8626)));
    }
}
