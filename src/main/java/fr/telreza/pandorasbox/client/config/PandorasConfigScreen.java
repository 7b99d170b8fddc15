/*
 * Builds a Cloth Config screen with three categories (general, filters, effects), each entry bound
 * to one field of a detached copy of the settings. Each entry's save consumer writes its edited
 * value into that copy, and the saving runnable then publishes the copy and persists it, so
 * nothing reaches the live settings unless the player saves. The copy is local to one create call,
 * so each opening of the screen starts fresh from the current live values.
 */
package fr.telreza.pandorasbox.client.config;

import fr.telreza.pandorasbox.config.PandorasConfig;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Cloth Config screen (opened from Mod Menu). Edits a copy of the live
 * {@link PandorasConfig#data}: the live object is only replaced — and only
 * then written to disk — when the player hits "Save".
 */
public final class PandorasConfigScreen {

    /**
     * Holds only the static factory and is never instantiated.
     */
    private PandorasConfigScreen() {
    }

    /**
     * Mod Menu passes the screen to return to when this one closes.
     */
    public static class_437 create(final class_437 parent) {
        // Copying first means a cancelled or closed screen leaves the live settings exactly as
        // they were, since entries only ever write into this copy.
        final PandorasConfig.Data editing = PandorasConfig.data.copy();
        final ConfigBuilder builder = ConfigBuilder.create()
            .setParentScreen(parent)
            .setTitle(class_2561.method_43471("config.pandorasbox.title"));
        final ConfigEntryBuilder entries = builder.entryBuilder();
        final ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("config.pandorasbox.general"));
        final ConfigCategory filters = builder.getOrCreateCategory(class_2561.method_43471("config.pandorasbox.filters"));
        final ConfigCategory effects = builder.getOrCreateCategory(class_2561.method_43471("config.pandorasbox.effects"));

        // The interval is clamped to 1 through 10080 minutes, which is seven days (7 × 24 × 60),
        // with one hour as the default.
        general.addEntry(entries.startIntField(
                class_2561.method_43471("config.pandorasbox.interval"), editing.intervalMinutes)
            .setDefaultValue(60).setMin(1).setMax(10080)
            .setTooltip(class_2561.method_43471("config.pandorasbox.interval.tooltip"))
            .setSaveConsumer(v -> editing.intervalMinutes = v)
            .build());
        // Each enum option's label comes from its lowercased constant name, so ITEMS_ONLY shows
        // the text for key config.pandorasbox.mode.items_only.
        general.addEntry(entries.startEnumSelector(
                class_2561.method_43471("config.pandorasbox.mode"),
                PandorasConfig.RewardMode.class, editing.rewardMode)
            .setDefaultValue(PandorasConfig.RewardMode.ITEMS_ONLY)
            .setEnumNameProvider(v -> class_2561.method_43471("config.pandorasbox.mode." + v.name().toLowerCase()))
            .setSaveConsumer(v -> editing.rewardMode = v)
            .build());

        filters.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.pandorasbox.include_vanilla"), editing.includeVanilla)
            .setDefaultValue(true)
            .setSaveConsumer(v -> editing.includeVanilla = v)
            .build());
        filters.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.pandorasbox.exclude_technical"), editing.excludeTechnicalItems)
            .setDefaultValue(true)
            .setTooltip(class_2561.method_43471("config.pandorasbox.exclude_technical.tooltip"))
            .setSaveConsumer(v -> editing.excludeTechnicalItems = v)
            .build());
        // The save consumer replaces the whole list with the one the widget hands back instead of
        // editing the existing list in place.
        filters.addEntry(entries.startStrList(
                class_2561.method_43471("config.pandorasbox.blocked_namespaces"), editing.blockedNamespaces)
            .setDefaultValue(List.of())
            .setTooltip(class_2561.method_43471("config.pandorasbox.blocked_namespaces.tooltip"))
            .setSaveConsumer(v -> editing.blockedNamespaces = v)
            .build());
        filters.addEntry(entries.startStrList(
                class_2561.method_43471("config.pandorasbox.blocked_items"), editing.blockedItemIds)
            .setDefaultValue(List.of())
            .setTooltip(class_2561.method_43471("config.pandorasbox.blocked_items.tooltip"))
            .setSaveConsumer(v -> editing.blockedItemIds = v)
            .build());

        effects.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.pandorasbox.sound"), editing.arrivalSound)
            .setDefaultValue(true)
            .setSaveConsumer(v -> editing.arrivalSound = v)
            .build());
        effects.addEntry(entries.startBooleanToggle(
                class_2561.method_43471("config.pandorasbox.particles"), editing.arrivalParticles)
            .setDefaultValue(true)
            .setSaveConsumer(v -> editing.arrivalParticles = v)
            .build());

        // Swapping the reference before saving means the file written to disk holds exactly the
        // values the consumers just stored in the copy.
        builder.setSavingRunnable(() -> {
            PandorasConfig.data = editing;
            PandorasConfig.save();
        });
        return builder.build();
    }
}
