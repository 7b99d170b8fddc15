package fr.telreza.pandorasbox.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import fr.telreza.pandorasbox.client.config.PandorasConfigScreen;

/** Mod Menu entry point: opens the config screen from the mods list. */
public final class PandorasBoxModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // The factory receives Mod Menu's screen as parent, and create hands it to the builder as
        // the screen to return to.
        return PandorasConfigScreen::create;
    }
}
