// Stand-in for Minecraft 1.21.1 class_465 (HandledScreen): centred panel, slots with their stacks, titles, tooltips.
package net.minecraft;

import java.util.List;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25269 = 8;
    protected int field_25270 = field_2779 - 94;
    protected int field_2776;
    protected int field_2800;
    protected final T field_2797;
    protected final class_2561 field_29347;
    private class_1735 hovered;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
        this.field_29347 = class_2561.method_43471("container.inventory");
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    @Override
    public final void method_25393() {
        super.method_25393();
        method_37432();
    }

    protected void method_37432() {
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25420(context, mouseX, mouseY, delta);
        method_2389(context, delta, mouseX, mouseY);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.translate(field_2776, field_2800);
        hovered = null;
        int mx = mouseX - field_2776, my = mouseY - field_2800;
        for (class_1735 slot : field_2797.field_7761) {
            int sx = slot.field_7873, sy = slot.field_7872;
            // No stack held on the cursor is drawn after the slots, as Minecraft's render does.
            context.method_51427(slot.method_7677(), sx, sy);
            context.method_51431(field_22793, slot.method_7677(), sx, sy);
            if (mx >= sx - 1 && mx < sx + 17 && my >= sy - 1 && my < sy + 17) {
                hovered = slot;
                context.method_25294(sx, sy, sx + 16, sy + 16, 0x80FFFFFF);
            }
        }
        method_2388(context, mouseX, mouseY);
        context.translate(-field_2776, -field_2800);
    }

    protected abstract void method_2389(class_332 context, float delta, int mouseX, int mouseY);

    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(field_22793, field_22785, field_25267, field_25268, 0x404040, false);
        context.method_51439(field_22793, field_29347, field_25269, field_25270, 0x404040, false);
    }

    protected void method_2380(class_332 context, int x, int y) {
        if (hovered != null && !hovered.method_7677().method_7960()) {
            // Only the stack's name is shown, where Minecraft lists the item's full tooltip and
            // skips it while a stack is held on the cursor.
            context.method_51434(field_22793, List.of(hovered.method_7677().method_7964()), x, y);
        }
    }
}
