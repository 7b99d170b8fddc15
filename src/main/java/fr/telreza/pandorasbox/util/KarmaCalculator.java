/*
 * Turns an item stack and an amount into a signed integer karma score. calculateDelta picks a
 * per-item score from four item tags, or else from rarity and method_7914. It then adjusts that
 * score for method_7942 and wear, and multiplies it by the amount with clamping. calculateValue
 * reuses it for a single item, scaled down by 100.
 */
package fr.telreza.pandorasbox.util;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

public final class KarmaCalculator {
    /**
     * Tags are checked in the order very bad, bad, very good, good, so an item in several karma
     * tags takes the first match: one tagged both karma_bad and karma_good scores -8.
     */
    private static final class_6862<class_1792> KARMA_VERY_BAD = itemTag("karma_very_bad");
    private static final class_6862<class_1792> KARMA_BAD = itemTag("karma_bad");
    private static final class_6862<class_1792> KARMA_GOOD = itemTag("karma_good");
    private static final class_6862<class_1792> KARMA_VERY_GOOD = itemTag("karma_very_good");

    private KarmaCalculator() {
    }

    private static class_6862<class_1792> itemTag(String path) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("pandorasbox", path));
    }

    public static int calculateDelta(class_1799 stack, int amount) {
        // Empty stacks and non-positive amounts give 0 before any tag lookup.
        if (stack.method_7960() || amount <= 0) {
            return 0;
        }

        int perItem;
        if (stack.method_31573(KARMA_VERY_BAD)) {
            perItem = -20;
        } else if (stack.method_31573(KARMA_BAD)) {
            perItem = -8;
        } else if (stack.method_31573(KARMA_VERY_GOOD)) {
            perItem = 40;
        } else if (stack.method_31573(KARMA_GOOD)) {
            perItem = 15;
        } else {
            class_1814 rarity = stack.method_7932();
            if (rarity == class_1814.field_8904) {
                perItem = 30;
            } else if (rarity == class_1814.field_8903) {
                perItem = 15;
            } else if (rarity == class_1814.field_8907) {
                perItem = 5;
            } else if (stack.method_7914() >= 64) {
                perItem = -2;
            } else if (stack.method_7914() >= 16) {
                perItem = 0;
            } else {
                perItem = 2;
            }
        }

        if (stack.method_7942()) {
            perItem += 10;
        }
        // Only positive scores are scaled by remaining durability, from 45% when fully worn up to
        // 100% when unworn, and never below 1. Example: perItem 15 with method_7919 at 50 of
        // method_7936 at 100 gives durability 0.5 and factor 0.725, so 10.875 rounds to 11.
        if (stack.method_7963() && stack.method_7936() > 0 && perItem > 0) {
            float durability = 1.0F - (float) stack.method_7919() / stack.method_7936();
            perItem = Math.max(1, Math.round(perItem * (0.45F + durability * 0.55F)));
        }

        // The product is computed as a long and clamped, so 40 per item times 60,000,000 gives
        // Integer.MAX_VALUE instead of wrapping.
        long total = (long) perItem * amount;
        if (total > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        if (total < Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        return (int) total;
    }

    public static float calculateValue(class_1799 stack) {
        // One item's delta over 100, so a per-item score of 15 yields 0.15.
        return calculateDelta(stack, 1) / 100.0F;
    }
}
