// Stand-in for Minecraft 1.21.1 class_332 (DrawContext): paints into an ARGB image and logs the text and items drawn.
package net.minecraft;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

public class class_332 {
    /** Host: one drawn string or item (kind "text", "tooltip" or "item"), at screen position x, y. */
    public record Drawn(String kind, String text, int x, int y, int color) {
    }

    private static boolean awtFont = true;
    private final BufferedImage image;
    private final Graphics2D g;
    private final List<Drawn> drawn = new ArrayList<>();
    private int dx, dy;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
    }

    public BufferedImage image() {
        return image;
    }

    public List<Drawn> drawn() {
        return drawn;
    }

    public void savePng(Path path) throws IOException {
        if (path.getParent() != null) Files.createDirectories(path.getParent());
        ImageIO.write(image, "png", path.toFile());
    }

    /** Host: moves the origin, as the pose stack's translate does. */
    public void translate(int x, int y) {
        g.translate(x, y);
        dx += x;
        dy += y;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        method_25296(x1, y1, x2, y2, color, color);
    }

    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        int x = Math.min(x1, x2), y = Math.min(y1, y2), h = Math.abs(y2 - y1);
        g.setPaint(colorStart == colorEnd || h < 2 ? new Color(colorStart, true)
                : new GradientPaint(0, y, new Color(colorStart, true), 0, y + h - 1, new Color(colorEnd, true)));
        g.fillRect(x, y, Math.abs(x2 - x1), h);
    }

    public void method_27534(class_327 r, class_2561 text, int centerX, int y, int color) {
        String s = text.getString();
        method_51433(r, s, centerX - r.method_1727(s) / 2, y, color, true);
    }

    public int method_51439(class_327 r, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(r, text.getString(), x, y, color, shadow);
    }

    public int method_51433(class_327 r, String s, int x, int y, int color, boolean shadow) {
        return text("text", r, s, x, y, color, shadow);
    }

    private int text(String kind, class_327 r, String s, int x, int y, int color, boolean shadow) {
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        drawn.add(new Drawn(kind, s, x + dx, y + dy, color));
        if (shadow) paint(s, x + 1, y + 1, color & 0xFF000000 | color >> 2 & 0x3F3F3F);
        paint(s, x, y, color);
        return x + r.method_1727(s) + (shadow ? 1 : 0);
    }

    private void paint(String s, int x, int y, int color) {
        g.setColor(new Color(color, true));
        // Text is painted in an AWT monospaced font, or as one 5 by 8 block per non-space
        // character once that font fails, not with Minecraft's glyphs.
        if (awtFont) {
            try {
                g.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 10));
                g.drawString(s, x, y + 8);
                return;
            } catch (Throwable e) {
                awtFont = false;
            }
        }
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != ' ') g.fillRect(x + i * 6, y, 5, 8);
        }
    }

    public void method_51434(class_327 r, List<class_2561> lines, int x, int y) {
        int w = 0;
        for (class_2561 line : lines) w = Math.max(w, r.method_27525(line));
        int h = lines.size() * 10 - 2;
        int tx = x + 12 + w + 4 > image.getWidth() - dx ? Math.max(x - 24 - w, 4 - dx) : x + 12;
        int ty = Math.max(4 - dy, Math.min(y - 12, image.getHeight() - dy - h - 4));
        // Only one flat fill backs the tooltip, while Minecraft also draws a coloured border
        // around it.
        method_25294(tx - 4, ty - 4, tx + w + 4, ty + h + 4, 0xF0100010);
        for (class_2561 line : lines) {
            text("tooltip", r, line.getString(), tx, ty, 0xFFFFFFFF, true);
            ty += 10;
        }
    }

    public void method_51427(class_1799 stack, int x, int y) {
        if (stack.method_7960()) return;
        String name = stack.method_7964().getString();
        drawn.add(new Drawn("item", name, x + dx, y + dy, stack.method_7947()));
        // A square tinted from the name's hash stands in for the item's model, which Minecraft
        // renders.
        method_25294(x + 2, y + 2, x + 14, y + 14, 0xFF000000 | name.hashCode() & 0xFFFFFF);
    }

    public void method_51431(class_327 r, class_1799 stack, int x, int y) {
        // Only the count is drawn here, while Minecraft also draws the durability bar and the
        // cooldown overlay.
        if (stack.method_7960() || stack.method_7947() == 1) return;
        String count = String.valueOf(stack.method_7947());
        method_51433(r, count, x + 17 - r.method_1727(count), y + 9, 0xFFFFFF, true);
    }
}
