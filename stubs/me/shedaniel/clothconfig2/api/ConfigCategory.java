// Stand-in for Cloth Config's ConfigCategory: a named list of entries.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import net.minecraft.class_2561;

public interface ConfigCategory {
    class_2561 getCategoryKey();

    List<Object> getEntries();

    @SuppressWarnings("rawtypes")
    ConfigCategory addEntry(AbstractConfigListEntry entry);
}
