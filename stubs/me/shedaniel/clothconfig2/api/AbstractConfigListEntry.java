// Stand-in for Cloth Config's AbstractConfigListEntry: one edited value with its save consumer and error check.
package me.shedaniel.clothconfig2.api;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.class_2561;

public abstract class AbstractConfigListEntry<T> {
    private final class_2561 name;
    private final Consumer<T> saver;
    private final class_2561[] tooltip;
    private final Function<T, class_2561> namer;
    private final Function<T, Optional<class_2561>> errors;
    private T value;

    protected AbstractConfigListEntry(class_2561 name, T value, Consumer<T> saver, class_2561[] tooltip,
            Function<T, class_2561> namer, Function<T, Optional<class_2561>> errors) {
        this.name = name;
        this.value = value;
        this.saver = saver;
        this.tooltip = tooltip;
        this.namer = namer;
        this.errors = errors;
    }

    public class_2561 getFieldName() {
        return name;
    }

    public T getValue() {
        return value;
    }

    // Host: what editing the widget does; an out-of-range int is kept but shows an error.
    public void setValue(T value) {
        this.value = value;
    }

    public Optional<class_2561[]> getTooltip() {
        return Optional.ofNullable(tooltip);
    }

    // Host: the label shown for the value.
    public class_2561 getDisplayedValue() {
        return namer.apply(value);
    }

    public Optional<class_2561> getError() {
        return errors.apply(value);
    }

    public void save() {
        if (saver != null) saver.accept(value);
    }
}
