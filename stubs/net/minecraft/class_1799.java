// Stand-in for Minecraft 1.21.1 class_1799 (ItemStack): item, count, damage, an enchanted flag.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;
    private boolean enchanted;

    public class_1799(class_1935 item) { this(item, 1); }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** Host: sets hasEnchantments (method_7942), which also raises the rarity. */
    public class_1799 setEnchanted(boolean value) { enchanted = value; return this; }

    public boolean method_7960() { return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0; }

    public class_1792 method_7909() { return method_7960() ? class_1802.field_8162 : item; }

    public int method_7947() { return method_7960() ? 0 : count; }

    public void method_7939(int c) { if (this != field_8037) count = c; }

    public void method_7934(int n) { method_7939(count - n); }

    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        class_1799 c = new class_1799(item, count);
        c.damage = damage;
        c.enchanted = enchanted;
        return c;
    }

    public class_1799 method_7971(int amount) {
        int n = Math.min(amount, method_7947());
        class_1799 c = method_7972();
        c.method_7939(n);
        method_7934(n);
        return n <= 0 ? field_8037 : c;
    }

    public class_1814 method_7932() {
        class_1814 r = method_7960() ? class_1814.field_8906 : item.rarity;
        return !enchanted || r == class_1814.field_8904 ? r : r == class_1814.field_8903 ? class_1814.field_8904 : class_1814.field_8903;
    }

    public int method_7914() { return method_7960() ? 1 : item.maxCount; }

    public boolean method_7946() { return method_7914() > 1 && damage == 0; }

    public boolean method_7942() { return enchanted; }

    public boolean method_7963() { return method_7936() > 0; }

    public int method_7936() { return method_7960() ? 0 : item.maxDamage; }

    public int method_7919() { return damage; }

    public void method_7974(int d) { damage = Math.max(0, Math.min(d, method_7936())); }

    /** On the server: adds damage; at max damage the stack breaks (count - 1). */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // This stub ignores the slot argument, and neither creative mode nor Unbreaking spares the
        // stack here, unlike Minecraft.
        if (!method_7963() || !(entity.method_37908() instanceof class_3218)) return;
        method_7974(damage + amount);
        if (damage >= method_7936()) {
            method_7934(1);
            damage = 0;
        }
    }

    public boolean method_31573(class_6862<class_1792> tag) { return tag.contains(class_7923.field_41178.method_10221(method_7909())); }

    public class_2561 method_7964() { return class_2561.method_43471(method_7909().method_7876()); }

    public static boolean method_31577(class_1799 a, class_1799 b) {
        // This stub compares only the item, damage and enchanted flag, while Minecraft compares
        // every component of the two stacks.
        return a.method_7909() == b.method_7909() && a.damage == b.damage && a.enchanted == b.enchanted;
    }
}
