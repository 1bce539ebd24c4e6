package com.norsaria.balls;

import com.norsaria.balls.gameworld.GameStates;
import com.norsaria.balls.helpers.AssetLoader;
import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.onbording.Wellcom;
import com.norsaria.balls.screens.PlayScreen;
import com.norsaria.balls.utils.AdsCaller;
import com.badlogic.gdx.Game;

public class Balls extends Game {

    // Ready before create(), so a launcher can register its listeners first.
    public static ListenerManager listenerManager = new ListenerManager();

    @Override
    public void create() {
        AssetLoader.load();
        PreferencesLoader.load();
        AdsCaller.showHomeAds();
        // The welcome screen leads into the how-to, which HowTo4 marks as seen.
        if (!PreferencesLoader.getHowTo()) {
            setScreen(new Wellcom(this, GameStates.WELLCOM));
        } else {
            setScreen(new PlayScreen(this, GameStates.PLAY));
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        AssetLoader.dispose();
    }
}
