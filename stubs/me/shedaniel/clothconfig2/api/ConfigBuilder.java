// Stand-in for Cloth Config's ConfigBuilder: collects categories, then builds the config screen.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;
import net.minecraft.class_2561;
import net.minecraft.class_437;

public interface ConfigBuilder {
    static ConfigBuilder create() {
        return new ClothConfigScreen.Builder();
    }

    ConfigBuilder setParentScreen(class_437 parent);

    ConfigBuilder setTitle(class_2561 title);

    default ConfigEntryBuilder entryBuilder() {
        return ConfigEntryBuilder.create();
    }

    ConfigCategory getOrCreateCategory(class_2561 key);

    ConfigBuilder setSavingRunnable(Runnable runnable);

    class_437 build();
}
