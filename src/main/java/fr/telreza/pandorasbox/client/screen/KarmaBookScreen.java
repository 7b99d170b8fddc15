/*
 * Draws the karma book GUI entirely with filled rectangles rather than a texture: a shadowed
 * gradient panel, one test slot, a divider, and a 3×9 inventory grid plus a 9-slot hotbar. The
 * foreground reads the handler's test stack each frame and shows either a placement hint or the
 * item's name and its karma score. The score comes from KarmaCalculator and is formatted to two
 * decimals, with its color chosen by the value's sign. The hovered-slot tooltip is drawn last,
 * after the full render pass.
 */
package fr.telreza.pandorasbox.client.screen;

import fr.telreza.pandorasbox.screen.KarmaBookScreenHandler;
import fr.telreza.pandorasbox.util.KarmaCalculator;

import java.util.Locale;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * The karma book GUI: a slot to place an item in, the item's name, and its
 * karma value colored by sign.
 */
public final class KarmaBookScreen extends class_465<KarmaBookScreenHandler> {

    /**
     * Sets a 176×166 panel; the title is drawn centered in the foreground method, and the
     * inventory label sits at (8, 72) just above the divider.
     */
    public KarmaBookScreen(final KarmaBookScreenHandler handler, final class_1661 inventory, final class_2561 title) {
        super(handler, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 166;
        this.field_25267 = 0;
        this.field_25268 = 7;
        // Inventory label position.
        this.field_25269 = 8;
        this.field_25270 = 72;
    }

    @Override
    public void method_25394(final class_332 context, final int mouseX, final int mouseY, final float delta) {
        // super draws the backdrop once, and method_2380 after it, so it lands on top of
        // everything.
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    /**
     * All coordinates are offsets from the panel's top-left corner on screen.
     */
    @Override
    protected void method_2389(final class_332 context, final float delta, final int mouseX, final int mouseY) {
        final int x = this.field_2776;
        final int y = this.field_2800;
        // Drop shadow, gradient panel and frame.
        context.method_25294(x + 4, y + 5, x + this.field_2792 + 4, y + this.field_2779 + 5, 0x88000000);
        context.method_25296(x, y, x + this.field_2792, y + this.field_2779, 0xFF171022, 0xFF09080E);
        context.method_25294(x, y, x + this.field_2792, y + 2, 0xFFCFA432);
        context.method_25294(x, y + this.field_2779 - 2, x + this.field_2792, y + this.field_2779, 0xFF7D2CB7);
        context.method_25294(x, y, x + 2, y + this.field_2779, 0xFF866418);
        context.method_25294(x + this.field_2792 - 2, y, x + this.field_2792, y + this.field_2779, 0xFF7D2CB7);
        // The single slot frame at (47, 37) is for the item being tested.
        this.drawSlot(context, x + 47, y + 37);
        // Two 1-pixel lines, gold over purple, separate the test area from the player inventory.
        context.method_25294(x + 8, y + 78, x + 168, y + 79, 0xFF866418);
        context.method_25294(x + 8, y + 79, x + 168, y + 80, 0xFF522682);
        // Slots repeat every 18 pixels, so row 2, column 8 lands at (x + 151, y + 119); the grid
        // ends at y + 137, leaving a 4-pixel gap before the hotbar at y + 141.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.drawSlot(context, x + 7 + col * 18, y + 83 + row * 18);
            }
        }
        for (int col = 0; col < 9; col++) {
            this.drawSlot(context, x + 7 + col * 18, y + 141);
        }
    }

    /**
     * Coordinates here are already relative to the panel, unlike in the background method.
     */
    @Override
    protected void method_2388(final class_332 context, final int mouseX, final int mouseY) {
        context.method_27534(this.field_22793, this.field_22785, this.field_2792 / 2, this.field_25268, 0xFFFFE6A6);
        final class_1799 stack = this.field_2797.getTestStack();
        final int infoX = 72;
        if (stack.method_7960()) {
            final class_2561 instruction = class_2561.method_43471("gui.pandorasbox.karma_book.place_item");
            context.method_51439(this.field_22793, instruction, infoX, 49, 0xFFB8AFC8, false);
        } else {
            final float value = KarmaCalculator.calculateValue(stack);
            // The name is cut to 94 pixels of text width, so text starting at x 72 ends by x 166,
            // inside the 2-pixel right frame at 174.
            final String itemName = this.field_22793.method_27523(stack.method_7964().getString(), 94);
            final int nameColor = 0xFFF7EEDF;
            // Negative values show red, positive ones gold, and exactly zero the same grey as the
            // hint text.
            final int karmaColor = value < 0.0F ? 0xFFFF6B7D : value > 0.0F ? 0xFFFFD36A : 0xFFB8AFC8;
            final class_2561 karmaText = class_2561.method_43469(
                "gui.pandorasbox.karma_book.value",
                formatKarma(value)
            );
            context.method_51433(this.field_22793, itemName, infoX, 46, nameColor, false);
            context.method_51439(this.field_22793, karmaText, infoX, 59, karmaColor, false);
        }
        context.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, 0xFFF7EEDF, false);
    }

    /**
     * Draws nested 18×18 squares: a gold 1-pixel border, a dark inset, a translucent fill, then a
     * bright top line and a purple bottom line for a bevel.
     */
    private void drawSlot(final class_332 context, final int x, final int y) {
        context.method_25294(x, y, x + 18, y + 18, 0xFF866418);
        context.method_25294(x + 1, y + 1, x + 17, y + 17, 0xFF09080E);
        context.method_25294(x + 2, y + 2, x + 16, y + 16, 0xCC1B1029);
        context.method_25294(x + 2, y + 2, x + 16, y + 3, 0xFFEFD26D);
        context.method_25294(x + 2, y + 15, x + 16, y + 16, 0xFF522682);
    }

    /**
     * Values this close to zero print as 0, because two-decimal formatting would otherwise show
     * -0.00 for -0.004. Positive values get an explicit sign, so 1.5 prints +1.50, and -2.5 prints
     * -2.50. Locale.ROOT keeps the decimal point a dot.
     */
    private static String formatKarma(final float value) {
        if (Math.abs(value) < 0.005F) {
            return "0";
        }
        return String.format(Locale.ROOT, value > 0.0F ? "+%.2f" : "%.2f", value);
    }
}
