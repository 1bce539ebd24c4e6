/*
 * Ends a round to reach the menu, opens the store from it, and taps each product button and then
 * restore in a set order. It checks that the exact purchase and restore requests reach the
 * platform, in that order, and that the back button returns to MainMenu.
 */
package com.norsaria.balls.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norsaria.balls.gameworld.GameScene;
import com.norsaria.balls.gameworld.GameStates;
import com.norsaria.balls.helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

import org.junit.Test;

import java.util.Arrays;

public class StoreTest {

    @Test
    public void theStoreAsksForEachProductAndGoesBackToTheMenu() throws Exception {
        GameHarness h = new GameHarness(true);
        GameScene.setCurrentState(GameStates.PLAY);
        PlayScreen.gameOver();
        h.frames(0.4f);
        h.tap(GameHarness.find(MainMenu.getStageScreen(), AssetLoader.store));
        assertTrue(h.game.getScreen() instanceof Store);
        // The calls from the round and the menu are cleared, so the list holds only what the store
        // taps asked for.
        h.calls.clear();
        for (AtlasRegion button : new AtlasRegion[]{AssetLoader.ads, AssetLoader.small, AssetLoader.medium,
                AssetLoader.big, AssetLoader.mega, AssetLoader.restore}) {
            h.tap(GameHarness.find(Store.getStageScreen(), button));
        }
        // Each product maps to its own id, and restore is recorded with a trailing space after the
        // command name.
        assertEquals(Arrays.asList("BUY_ITEM com.norsaria.squares.removeads", "BUY_ITEM com.norsaria.squares.small",
                "BUY_ITEM com.norsaria.squares.medium", "BUY_ITEM com.norsaria.squares.big",
                "BUY_ITEM com.norsaria.squares.mega", "RESTOREIAP "), h.calls);

        h.tap(GameHarness.find(Store.getStageScreen(), AssetLoader.back));
        assertTrue(h.game.getScreen() instanceof MainMenu);
    }
}
