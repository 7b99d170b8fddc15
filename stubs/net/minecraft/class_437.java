// Stand-in for Minecraft 1.21.1 class_437 (Screen): size, title, text renderer; render paints the background.
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793 = new class_327();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** Host: what init(client, width, height) does, without a client. */
    public void init(int width, int height) {
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25393() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
    }

    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25296(0, 0, field_22789, field_22790, 0xC0101010, 0xD0101010);
    }
}
