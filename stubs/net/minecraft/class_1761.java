// Stand-in for Minecraft 1.21.1 class_1761 (ItemGroup): a creative tab; updateEntries runs its entry collector.
package net.minecraft;

import java.util.*;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 entries;
    private Collection<class_1799> displayStacks = List.of();

    class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 entries) {
        this.displayName = displayName;
        this.icon = icon;
        this.entries = entries;
    }

    public class_2561 method_7737() { return displayName; }

    public class_1799 method_7747() { return icon.get(); }

    public void method_47306(class_8128 context) {
        List<class_1799> out = new ArrayList<>();
        // This stub keeps every stack the collector adds, repeats and any count included, while
        // Minecraft rejects a count other than one and a stack added twice.
        entries.accept(context, out::add);
        displayStacks = List.copyOf(out);
    }

    public Collection<class_1799> method_47313() { return displayStacks; }

    @FunctionalInterface
    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }

    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 context, class_7704 entries);
    }

    public record class_8128(class_7225.class_7874 comp_1253) {
    }

    public static class class_7913 {
        private class_2561 displayName;
        private Supplier<class_1799> icon;
        private class_7914 entries;

        public class_7913 method_47321(class_2561 name) { displayName = name; return this; }

        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }

        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }

        public class_1761 method_47324() { return new class_1761(displayName, icon, entries); }
    }
}
