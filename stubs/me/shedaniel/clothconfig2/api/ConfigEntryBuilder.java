// Stand-in for Cloth Config's ConfigEntryBuilder: starts the field builders.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntFieldBuilder;
import me.shedaniel.clothconfig2.impl.builders.StringListBuilder;
import net.minecraft.class_2561;

public interface ConfigEntryBuilder {
    static ConfigEntryBuilder create() {
        return new ConfigEntryBuilder() {
        };
    }

    default IntFieldBuilder startIntField(class_2561 name, int value) {
        return new IntFieldBuilder(name, value);
    }

    default <T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(class_2561 name, Class<T> type, T value) {
        // The enum class is ignored here; Cloth's selector takes its constants from it.
        return new EnumSelectorBuilder<>(name, value);
    }

    default BooleanToggleBuilder startBooleanToggle(class_2561 name, boolean value) {
        return new BooleanToggleBuilder(name, value);
    }

    default StringListBuilder startStrList(class_2561 name, List<String> value) {
        return new StringListBuilder(name, value);
    }
}
