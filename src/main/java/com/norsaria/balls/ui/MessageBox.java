/*
 * Builds a modal rate-the-app prompt from scene2d tables kept in static fields: a dimming overlay,
 * the box image, a close button, a rate button and a no-thanks button. setBox creates and sizes
 * every piece from the game size, addActores puts them on a stage, and closeMessage takes them off
 * again. Both later calls read the fields that setBox fills, so setBox must run first. Each button
 * plays the click sound and closes the prompt, and the rate and no-thanks buttons also store that
 * the prompt should not be shown again.
 */
package com.norsaria.balls.ui;

import com.norsaria.balls.helpers.AssetLoader;
import com.norsaria.balls.helpers.Constants;
import com.norsaria.balls.helpers.PreferencesLoader;
import com.norsaria.balls.screens.MainMenu;
import com.norsaria.balls.utils.Util;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

public class MessageBox extends Table {
    public static ShapsGenrator overLay;
    private static Table box, noThanksButton, rateApp, offersTitle, closeOffers, closeButton;
    static float xPos, yPos, gameWidth, gameHight;
    Image buttonImage;

    /**
     * Sizes scale with the given width and keep each image's aspect ratio. The box, rate and
     * no-thanks tables are all placed at the given x.
     */
    public static void setBox(float x, float y, float width, float height) {

        xPos = x;
        yPos = y;
        gameWidth = width;
        gameHight = height;
        // ShapsGenrator divides the channels 1, 1, 1 by 255, giving a near-black layer as large as
        // the game area, which the alpha action dims to 60% opacity once the stage acts.
        overLay = new ShapsGenrator(1, 1, 1, 1, 0, 0, width, height);
        overLay.addAction(Actions.alpha(0.6f));
        overLay.align(Align.bottomLeft);

        box = new Table();
        Image boxImage = new Image(AssetLoader.messageBox);

        float boxWidth, boxHeight;
        box.align(Align.center);

        // The box takes 80% of the width on 16:9 and 2:3 screens and 70% on 3:4. For example, a
        // width of 480 gives 384 at 80%, and a 400x300 image then gets a height of 300*384/400 =
        // 288.
        switch (MainMenu.getRatio()) {
            case RATIO_16_9:
                boxWidth = width * 0.8f;
                boxHeight = boxImage.getHeight() * boxWidth / boxImage.getWidth();
                box.setX(xPos);
                box.setY(yPos);
                box.add(boxImage).width(boxWidth).height(boxHeight);

                break;
            case RATIO_3_4:
                boxWidth = width * 0.7f;
                boxHeight = boxImage.getHeight() * boxWidth / boxImage.getWidth();
                box.setX(xPos);
                box.setY(yPos);
                box.add(boxImage).width(boxWidth).height(boxHeight);

                break;
            case RATIO_2_3:
                boxWidth = width * 0.8f;
                boxHeight = boxImage.getHeight() * boxWidth / boxImage.getWidth();
                box.setX(xPos);
                box.setY(yPos);
                box.add(boxImage).width(boxWidth).height(boxHeight);

                break;
        }

        closeButton = new Table();
        Image close = new Image(AssetLoader.close);
        float closeWidth = width * 0.14f;
        float closeHeight = close.getHeight() * closeWidth / close.getWidth();
        closeButton.align(Align.right);
        // Offsets of half the box's preferred width and height put the close button out past the
        // box's right side and below its y, shifted a further 20 right and 10 up.
        closeButton.setX(box.getX() + box.getPrefWidth() * 0.5f + 20);
        closeButton.setY(box.getY() - box.getPrefHeight() * 0.5f + 10);
        closeButton.add(close).width(closeWidth).height(closeHeight);
        closeButton.setTouchable(Touchable.enabled);

        closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Close button clicked");

                Util.playSound(AssetLoader.button, 1.0f);
                // Closing this way leaves the show-rate preference untouched, unlike the other two
                // buttons, so the prompt can be shown again.
                closeMessage();

            }
        });
        rateApp = new Table();
        Image button = new Image(AssetLoader.rateUs);
        float rateButtonWidth = width * 0.55f;
        float rateButtonHeight = button.getHeight() * rateButtonWidth / button.getWidth();
        rateApp.align(Align.center);
        rateApp.setX(x);
        // The rate button sits 140 units above the box's y, and the no-thanks button is placed
        // another 60 above that, so 200 above the box.
        rateApp.setY(box.getY() + 140);
        rateApp.add(button).width(rateButtonWidth).height(rateButtonHeight);
        rateApp.setTouchable(Touchable.enabled);

        rateApp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Rate button clicked");
                Util.playSound(AssetLoader.button, 1.0f);
                // Stores that the prompt should not be shown again, hides it, then opens the
                // address in Constants.APP_URL.
                PreferencesLoader.setShowRate(false);
                closeMessage();
                Gdx.net.openURI(Constants.APP_URL);

            }
        });
        noThanksButton = new Table();
        Image buttonImage = new Image(AssetLoader.noThanks);
        float w = width * 0.3f;
        float h = buttonImage.getHeight() * w / buttonImage.getWidth();
        noThanksButton.align(Align.center);
        noThanksButton.setX(x);
        noThanksButton.setY(rateApp.getY() + 60);
        noThanksButton.add(buttonImage).width(w).height(h);
        noThanksButton.setTouchable(Touchable.enabled);

        noThanksButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                System.out.println("Spend button clicked");
                Util.playSound(AssetLoader.button, 1.0f);

                PreferencesLoader.setShowRate(false);
                closeMessage();


            }
        });

    }

    /**
     * Removes every piece from its stage; the fields are null until setBox has run.
     */
    public static void closeMessage() {

        overLay.remove();
        box.remove();
        noThanksButton.remove();
        closeButton.remove();
        rateApp.remove();

    }

    /**
     * Adding in this order puts the overlay lowest and the buttons above the box, so the buttons
     * are drawn over it and get touches first.
     */
    public static void addActores(Stage stage) {
        stage.addActor(overLay);
        stage.addActor(box);
        stage.addActor(closeButton);
        stage.addActor(rateApp);
        stage.addActor(noThanksButton);
    }


}
