/*
 * Draws the box's container screen: a custom panel, a reward countdown bar, slot frames, an
 * animated ring, a karma gauge, and an overlay when a reward arrives. Every drawing helper reads
 * the block entity again on each frame, and falls back to defaults when the handler returns none.
 * method_37432 compares the block entity's arrival sequence with the last one seen. On a change it
 * captures the reward stack and starts a 50-tick countdown, and method_25394 draws the overlay
 * while that countdown is above zero. The three fields hold only this animation state.
 */
package fr.telreza.pandorasbox.client.screen;

import fr.telreza.pandorasbox.block.entity.PandorasBoxBlockEntity;
import fr.telreza.pandorasbox.screen.PandorasBoxScreenHandler;

import java.util.List;
import java.util.Locale;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_465;

public final class PandorasBoxScreen extends class_465<PandorasBoxScreenHandler> {
    /**
     * Long.MIN_VALUE means no sequence has been seen yet, so opening the screen does not replay an
     * earlier arrival.
     */
    private long lastArrival = Long.MIN_VALUE;
    /**
     * Ticks left in the overlay; it is set to 50 on arrival and lowered once per tick until it
     * reaches 0.
     */
    private int arrivalTicks;
    /**
     * The stack shown in the overlay, read from the block entity at the moment the arrival is
     * detected.
     */
    private class_1799 arrivalStack = class_1799.field_8037;

    public PandorasBoxScreen(PandorasBoxScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // 212 and 232 are used below as the panel's width and height, and every offset in the
        // drawing code is relative to that box.
        this.field_2792 = 212;
        this.field_2779 = 232;
        this.field_25269 = 26;
        this.field_25270 = 137;
        this.field_25267 = 12;
        this.field_25268 = 9;
    }

    @Override protected void method_37432() {
        super.method_37432();
        PandorasBoxBlockEntity box = this.field_2797.getBlockEntity();
        if (box != null) {
            long sequence = box.getArrivalSequence();
            // The first observed sequence is only remembered; later changes trigger the arrival animation.
            if (this.lastArrival == Long.MIN_VALUE) {
                this.lastArrival = sequence;
            } else if (sequence != this.lastArrival) {
                this.lastArrival = sequence;
                // 50 matches the divisor in drawArrival, so the overlay runs through one whole
                // half-sine of fade-in and fade-out.
                this.arrivalTicks = 50;
                this.arrivalStack = box.getLastRewardStack();
            }
        }
        // The decrement runs in the same tick as detection, so a new arrival first renders with 49
        // ticks left.
        if (this.arrivalTicks > 0) this.arrivalTicks--;
    }

    @Override public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
        // The tooltip and then the overlay are drawn after the superclass render, so the overlay
        // covers everything else.
        drawKarmaTooltip(context, mouseX, mouseY);
        if (this.arrivalTicks > 0) drawArrival(context, delta);
    }

    @Override protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = this.field_2776;
        int y = this.field_2800;
        // Translucent shadow offset 5 and 6 pixels, drawn first so the panel covers all of it
        // except the lower-right edge.
        context.method_25294(x + 5, y + 6, x + this.field_2792 + 5, y + this.field_2779 + 6, 0x88000000);
        context.method_25296(x, y, x + this.field_2792, y + this.field_2779, 0xFF100C1A, 0xFF07070C);
        // Borders 2 pixels thick: gold on top, purple on the bottom and right, darker gold on the
        // left.
        context.method_25294(x, y, x + this.field_2792, y + 2, 0xFFCFA432);
        context.method_25294(x, y + this.field_2779 - 2, x + this.field_2792, y + this.field_2779, 0xFF7D2CB7);
        context.method_25294(x, y, x + 2, y + this.field_2779, 0xFF866418);
        context.method_25294(x + this.field_2792 - 2, y, x + this.field_2792, y + this.field_2779, 0xFF7D2CB7);

        drawTimer(context, x, y);
        drawSlot(context, x + 31, y + 62, false);
        // Centre (139,73) is one pixel from the middle (138,72) of the 54x54 grid at (111,45), so
        // the ring surrounds the 3x3 frames.
        drawMysticRing(context, x + 139, y + 73);
        for (int row = 0; row < 3; row++) for (int col = 0; col < 3; col++) {
            drawSlot(context, x + 111 + col * 18, y + 45 + row * 18, true);
        }
        drawKarma(context, x, y, mouseX, mouseY);
        context.method_25294(x + 24, y + 143, x + 188, y + 225, 0x66100D21);
        // Three rows of nine starting at y+148 end at y+202; the single row at y+206 sits 4 pixels
        // lower.
        for (int row = 0; row < 3; row++) for (int col = 0; col < 9; col++) {
            drawSlot(context, x + 25 + col * 18, y + 148 + row * 18, false);
        }
        for (int col = 0; col < 9; col++) drawSlot(context, x + 25 + col * 18, y + 206, false);
    }

    /**
     * Nested fills: an 18x18 border, a 1-pixel dark inset, a 14x14 interior, then one highlight
     * line on top and one shade line at the bottom; mystic picks the purple and gold palette.
     */
    private void drawSlot(class_332 c, int x, int y, boolean mystic) {
        c.method_25294(x, y, x + 18, y + 18, mystic ? 0xFF7D2CB7 : 0xFF866418);
        c.method_25294(x + 1, y + 1, x + 17, y + 17, 0xFF0A0A13);
        c.method_25294(x + 2, y + 2, x + 16, y + 16, mystic ? 0xCC1B1029 : 0xAA100F1A);
        c.method_25294(x + 2, y + 2, x + 16, y + 3, mystic ? 0xFFEFD26D : 0xFFAA8222);
        c.method_25294(x + 2, y + 15, x + 16, y + 16, mystic ? 0xFF522682 : 0xFF1B1829);
    }

    private void drawMysticRing(class_332 c, int cx, int cy) {
        long time = System.currentTimeMillis();
        for (int i = 0; i < 28; i++) {
            // The angle follows wall-clock time at one radian per 650 ms, independent of ticks,
            // and the 28 dots are spaced 2π/28 apart.
            double a = (time / 650.0) + i * Math.PI * 2 / 28;
            int r = i % 2 == 0 ? 43 : 39;
            int px = cx + (int)Math.round(Math.cos(a) * r);
            // y is scaled by 0.62, making an ellipse: a dot with radius 43 reaches 43 pixels
            // sideways but about 27 vertically.
            int py = cy + (int)Math.round(Math.sin(a) * r * 0.62);
            int color = i % 3 == 0 ? 0xFFCFA432 : i % 3 == 1 ? 0xFF7D2CB7 : 0xFFEFD26D;
            c.method_25294(px, py, px + 2, py + 2, color);
        }
        // The pulse alpha swings between 24 and 38; for example, when the sine is 0 it is 24 +
        // (int)7 = 31.
        int pulse = 24 + (int)(14 * (0.5 + 0.5 * Math.sin(time / 180.0)));
        c.method_25294(cx - 28, cy - 26, cx + 29, cy + 28, (pulse << 24) | 0x007D2CB7);
    }

    private void drawTimer(class_332 c, int x, int y) {
        PandorasBoxBlockEntity box = this.field_2797.getBlockEntity();
        // Without a block entity, remaining 0 and total 1 give a full bar and the label 00:00:00.
        long remaining = box == null ? 0 : box.getRemainingMillis();
        long total = box == null ? 1 : box.getTotalIntervalMillis();
        boolean full = box != null && box.isRewardReadyButFull();
        int px = x + 17;
        int py = y + 23;
        int width = 178;
        c.method_25294(px, py, px + width, py + 16, 0xAA080712);
        c.method_25294(px + 1, py + 1, px + width - 1, py + 15, 0xAA1B1029);
        // Example: 30000 ms left of 120000 gives progress 0.75, and the bar is round(174 × 0.75) =
        // 131 pixels.
        double progress = 1.0 - class_3532.method_15350((double) remaining / total, 0.0, 1.0);
        int bar = (int)Math.round((width - 4) * progress);
        c.method_25294(px + 2, py + 11, px + 2 + bar, py + 14, 0xFF866418);
        // A highlight covers the first third of the bar, at least 1 pixel wide, once the bar is
        // longer than 2 pixels.
        if (bar > 2) c.method_25294(px + 2, py + 11, px + 2 + Math.max(1, bar / 3), py + 12, 0xFFEFD26D);
        // When the reward is ready but blocked, a fixed gold message replaces the countdown.
        class_2561 label = full ? class_2561.method_43471("gui.pandorasbox.full")
                : class_2561.method_43469("gui.pandorasbox.next_reward", format(remaining));
        c.method_51439(this.field_22793, label, px + (width - this.field_22793.method_27525(label)) / 2, py + 2, full ? 0xFFCFA432 : 0xFFF7EEDF, false);
    }

    private void drawKarma(class_332 c, int x, int y, int mouseX, int mouseY) {
        PandorasBoxBlockEntity box = this.field_2797.getBlockEntity();
        float karma = box == null ? 0.0F : box.getKarmaValue();
        int width = 138;
        // Centres the 138-wide gauge: (212 − 138) / 2 = 37 pixels from the left.
        int px = x + (this.field_2792 - width) / 2;
        int labelY = y + 101;
        int barY = y + 116;
        int center = px + width / 2;

        class_2561 label = class_2561.method_43469("gui.pandorasbox.karma", formatKarma(karma));
        // The label plate is at least 76 wide, otherwise the text width plus 18 pixels of padding.
        int labelWidth = Math.max(76, this.field_22793.method_27525(label) + 18);
        int labelX = x + (this.field_2792 - labelWidth) / 2;
        int labelColor = karma < 0.0F ? 0xFFFF8A98 : karma > 0.0F ? 0xFFFFE28A : 0xFFF7EEDF;
        c.method_25294(labelX + 4, labelY, labelX + labelWidth - 4, labelY + 1, 0xFF866418);
        c.method_25294(labelX + 2, labelY + 1, labelX + labelWidth - 2, labelY + 2, 0xFFCFA432);
        c.method_25294(labelX, labelY + 3, labelX + labelWidth, labelY + 10, 0xFF0A0811);
        c.method_25294(labelX + 2, labelY + 4, labelX + labelWidth - 2, labelY + 9, 0xCC1B1029);
        c.method_25294(labelX + 2, labelY + 10, labelX + labelWidth - 2, labelY + 11, 0xFF522682);
        drawKarmaOrnament(c, labelX - 3, labelY + 5);
        drawKarmaOrnament(c, labelX + labelWidth + 2, labelY + 5);
        c.method_27534(this.field_22793, label, x + this.field_2792 / 2, labelY + 2, labelColor);

        c.method_25294(px + 3, barY - 1, px + width - 3, barY, 0xFF866418);
        c.method_25294(px + 1, barY, px + width - 1, barY + 8, 0xFF3A2A0E);
        c.method_25294(px + 2, barY + 1, px + width - 2, barY + 7, 0xFF080711);
        // The background is split at the centre: a red tint on the left for negative values, a
        // gold tint on the right.
        c.method_25294(px + 3, barY + 2, center, barY + 6, 0xFF32101A);
        c.method_25294(center, barY + 2, px + width - 3, barY + 6, 0xFF29230E);
        c.method_25294(px + 3, barY + 7, px + width - 3, barY + 8, 0xFF522682);
        drawKarmaOrnament(c, px - 3, barY + 3);
        drawKarmaOrnament(c, px + width + 2, barY + 3);

        // Negative karma fills toward -8 on the left, positive toward +2 on the right.
        int halfRange = width / 2 - 4;
        int markerX;
        if (karma < 0.0F) {
            // Example: karma −2 gives ratio 0.25 and fill round(16.25) = 16, so the marker is 16
            // pixels left of centre; values below −8 clamp to 65.
            float ratio = class_3532.method_15363(-karma / 8.0F, 0.0F, 1.0F);
            int fill = Math.round(halfRange * ratio);
            markerX = center - fill;
            c.method_25294(markerX, barY + 2, center, barY + 6, 0xFFB52B45);
            c.method_25294(markerX, barY + 2, center, barY + 3, 0xFFFF5C6F);
        } else if (karma > 0.0F) {
            // Example: karma +1 gives ratio 0.5 and fill 33, so one positive unit spans four times
            // the pixels of a negative unit.
            float ratio = class_3532.method_15363(karma / 2.0F, 0.0F, 1.0F);
            int fill = Math.round(halfRange * ratio);
            markerX = center + fill;
            c.method_25294(center, barY + 2, markerX, barY + 6, 0xFFCFA432);
            c.method_25294(center, barY + 2, markerX, barY + 3, 0xFFFFE28A);
        } else {
            markerX = center;
        }

        // The centre tick is drawn after the fills, so zero stays marked whatever the value.
        c.method_25294(center, barY - 2, center + 1, barY + 10, 0xFFEFE7D0);
        c.method_25294(center - 1, barY - 1, center + 2, barY, 0xFFFFE28A);
        c.method_25294(center - 1, barY + 9, center + 2, barY + 10, 0xFFFFE28A);
        int markerColor = karma < 0.0F ? 0xFFFFD36A : karma > 0.0F ? 0xFFFFFFFF : 0xFFFFE28A;
        // A dark shadow goes down first, then the marker line with its top and bottom caps.
        c.method_25294(markerX - 1, barY - 2, markerX + 2, barY + 10, 0x55000000);
        c.method_25294(markerX, barY - 3, markerX + 1, barY + 11, markerColor);
        c.method_25294(markerX - 1, barY - 2, markerX + 2, barY, markerColor);
        c.method_25294(markerX - 1, barY + 9, markerX + 2, barY + 11, markerColor);

        c.method_51439(this.field_22793, class_2561.method_43470("-8"), px, barY + 11, 0xFFFF8A98, false);
        c.method_27534(this.field_22793, class_2561.method_43470("0"), center, barY + 11, 0xFFEFE7D0);
        // "+2" is placed by a fixed 15-pixel offset from the right edge, not by measuring the
        // text.
        c.method_51439(this.field_22793, class_2561.method_43470("+2"), px + width - 15, barY + 11, 0xFFFFE28A, false);
    }

    /**
     * A small cross made of four 2-pixel fills, with a light centre laid last.
     */
    private void drawKarmaOrnament(class_332 c, int cx, int cy) {
        c.method_25294(cx, cy - 2, cx + 2, cy, 0xFF866418);
        c.method_25294(cx - 2, cy, cx + 4, cy + 2, 0xFFCFA432);
        c.method_25294(cx, cy + 2, cx + 2, cy + 4, 0xFF7D2CB7);
        c.method_25294(cx, cy, cx + 2, cy + 2, 0xFFFFE28A);
    }

    private void drawKarmaTooltip(class_332 c, int mouseX, int mouseY) {
        int width = 138;
        int px = this.field_2776 + (this.field_2792 - width) / 2;
        int py = this.field_2800 + 99;
        // The hover area spans the gauge plus 5 pixels on each side, and 40 pixels down from y+99,
        // covering the label, the bar and the scale numbers.
        if (mouseX >= px - 5 && mouseX < px + width + 5 && mouseY >= py && mouseY < py + 40) {
            c.method_51434(this.field_22793, List.of(
                    class_2561.method_43471("gui.pandorasbox.karma.tooltip.1"),
                    class_2561.method_43471("gui.pandorasbox.karma.tooltip.2")
            ), mouseX, mouseY);
        }
    }

    private static String formatKarma(float karma) {
        // Values within 0.005 of zero print "0", so %.2f never shows "-0.00", as it would for
        // −0.003.
        if (Math.abs(karma) < 0.005F) return "0";
        // Locale.ROOT fixes the decimal point; positive values get an explicit plus sign.
        return String.format(Locale.ROOT, karma > 0.0F ? "+%.2f" : "%.2f", karma);
    }

    private static String format(long millis) {
        // Rounds up to whole seconds, so 1001 ms shows 00:00:02. Negative input clamps to 0. Hours
        // are not capped: 90061 s shows 25:01:01.
        long seconds = Math.max(0, (millis + 999) / 1000);
        return String.format(Locale.ROOT, "%02d:%02d:%02d",
                seconds / 3600,
                seconds % 3600 / 60,
                seconds % 60);
    }

    private void drawArrival(class_332 c, float delta) {
        // elapsed runs from about 1 to 50, with the partial-tick delta added for smooth motion
        // between ticks.
        float elapsed = 50 - this.arrivalTicks + delta;
        float normalized = class_3532.method_15363(elapsed / 50.0F, 0.0F, 1.0F);
        // wave rises from 0 to 1 and back; at elapsed 25 it is 1, so alpha is 210 and the backdrop
        // is clamped to 120.
        float wave = (float) Math.sin(normalized * Math.PI);
        int alpha = (int)(210.0F * wave);
        c.method_25294(0, 0, this.field_22789, this.field_22790, Math.min(120, alpha) << 24);
        int cx = this.field_22789 / 2;
        int cy = this.field_22790 / 2 - 12;
        // The dot ring's radius grows from 26 to 60 pixels and shrinks back with the wave.
        int radius = 26 + (int)(34.0F * wave);
        for (int i = 0; i < 16; i++) {
            double a = i * Math.PI * 2 / 16 + elapsed * 0.08;
            int px = cx + (int)(Math.cos(a) * radius);
            int py = cy + (int)(Math.sin(a) * radius);
            c.method_25294(px - 2, py - 2, px + 3, py + 3, (alpha << 24) | 0x5CE1E6);
        }
        // The card stays 20 alpha more opaque than the dots, capped at 235, while its border
        // strips are always opaque.
        int cardAlpha = Math.min(235, alpha + 20);
        c.method_25294(cx - 76, cy - 32, cx + 76, cy + 39, (cardAlpha << 24) | 0x100C1A);
        c.method_25294(cx - 76, cy - 32, cx + 76, cy - 29, 0xFFCFA432);
        c.method_25294(cx - 76, cy + 36, cx + 76, cy + 39, 0xFF7A44FF);
        c.method_27534(this.field_22793, class_2561.method_43471("gui.pandorasbox.arrived"), cx, cy - 24, 0xFFFFE6A6);
        // When method_7960 is true, the item and its name are skipped and the card shows only the
        // heading.
        if (!this.arrivalStack.method_7960()) {
            c.method_51427(this.arrivalStack, cx - 8, cy - 8);
            c.method_51431(this.field_22793, this.arrivalStack, cx - 8, cy - 8);
            c.method_27534(this.field_22793, this.arrivalStack.method_7964(), cx, cy + 13, 0xFFFFFFFF);
        }
    }
}
