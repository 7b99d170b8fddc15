// Stand-in for Cloth Config's config screen: categories of entries; Save stores every entry, then runs the saving runnable.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.List;
import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    private ClothConfigScreen(Builder b) {
        super(b.title);
        parent = b.parent;
        categories = b.categories;
        savingRunnable = b.saving;
    }

    // Host members: parent, categories, entries, save (the Save button).
    public class_437 parent() {
        return parent;
    }

    public List<ConfigCategory> categories() {
        return categories;
    }

    public List<AbstractConfigListEntry<?>> entries() {
        List<AbstractConfigListEntry<?>> all = new ArrayList<>();
        for (ConfigCategory c : categories) for (Object e : c.getEntries()) all.add((AbstractConfigListEntry<?>) e);
        return all;
    }

    // Like Cloth, Save is refused (false, nothing saved) while an entry shows an error.
    public boolean save() {
        if (entries().stream().anyMatch(e -> e.getError().isPresent())) return false;
        entries().forEach(AbstractConfigListEntry::save);
        if (savingRunnable != null) savingRunnable.run();
        return true;
    }

    /**
     * Cloth draws tabbed, scrolling entry widgets, but this stub only writes text: the centred
     * title, each category name, then one 12-pixel row per entry with its name and displayed
     * value, red on error.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(field_22793, field_22785, field_22789 / 2, 8, 0xFFFFFF);
        int y = 24;
        for (ConfigCategory c : categories) {
            context.method_51439(field_22793, c.getCategoryKey(), 10, y, 0xFFFFE28A, true);
            y += 12;
            for (Object o : c.getEntries()) {
                var e = (AbstractConfigListEntry<?>) o;
                context.method_51439(field_22793, e.getFieldName(), 20, y, 0xFFFFFF, false);
                context.method_51439(field_22793, e.getDisplayedValue(), field_22789 / 2, y,
                        e.getError().isPresent() ? 0xFFFF5555 : 0xFFFFFF, false);
                y += 12;
            }
        }
    }

    private record Category(class_2561 getCategoryKey, List<Object> getEntries) implements ConfigCategory {
        @Override
        @SuppressWarnings("rawtypes")
        public ConfigCategory addEntry(AbstractConfigListEntry entry) {
            getEntries.add(entry);
            return this;
        }
    }

    public static final class Builder implements ConfigBuilder {
        private class_437 parent;
        private class_2561 title = class_2561.method_43471("text.cloth-config.config");
        private final List<ConfigCategory> categories = new ArrayList<>();
        private Runnable saving;

        @Override
        public ConfigBuilder setParentScreen(class_437 parent) {
            this.parent = parent;
            return this;
        }

        @Override
        public ConfigBuilder setTitle(class_2561 title) {
            this.title = title;
            return this;
        }

        @Override
        public ConfigCategory getOrCreateCategory(class_2561 key) {
            // Categories match here by their displayed string, while Cloth keys them by the Text
            // itself, so two texts that only read alike share a category only in this stub.
            for (ConfigCategory c : categories) if (c.getCategoryKey().getString().equals(key.getString())) return c;
            ConfigCategory c = new Category(key, new ArrayList<>());
            categories.add(c);
            return c;
        }

        @Override
        public ConfigBuilder setSavingRunnable(Runnable saving) {
            this.saving = saving;
            return this;
        }

        @Override
        public class_437 build() {
            return new ClothConfigScreen(this);
        }
    }
}
