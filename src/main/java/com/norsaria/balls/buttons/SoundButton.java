/*
 * Builds a Table showing the sound toggle icon that matches the saved preference: both on and off
 * images are created from AssetLoader, and the constructor adds only one of them, chosen by
 * PreferencesLoader.getSound, at the given position and width.
 */
package com.norsaria.balls.buttons;

import com.norsaria.balls.helpers.AssetLoader;
import com.norsaria.balls.helpers.PreferencesLoader;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class SoundButton extends Table {
    Image buttonImageOn,buttonImageOff;
    float x,y,width,height;

    public SoundButton(float x, float y, float width) {
        buttonImageOn = new Image(AssetLoader.soundOn);
        buttonImageOff = new Image(AssetLoader.soundOff);
        align(Align.center);

        this.x = x;
        this.y = y;
        this.width = width;
        // Height comes from the "on" image's aspect ratio and is applied to whichever image is
        // shown, so both icons are drawn at the same size.
        height = (buttonImageOn.getHeight() * width / buttonImageOn.getWidth());
        setTransform(true);
        setX(this.x);
        setY(this.y);
        // The preference is read only once, here; later changes to the setting do not swap the
        // displayed image within this class.
        if( PreferencesLoader.getSound()) {
            add(buttonImageOn).width(this.width).height(this.height);
        }
        else {
            add(buttonImageOff).width(this.width).height(this.height);
        }
    }
    public Image getButtonImageOn() {return buttonImageOn;}

    /**
     * Replaces the stored reference only; the image already added to the cell is unchanged.
     */
    public void setButtonImageOn(Image buttonImageOn) {
        this.buttonImageOn = buttonImageOn;
    }

    public Image getButtonImageOff() {
        return buttonImageOff;
    }

    public void setButtonImageOff(Image buttonImageOff) {
        this.buttonImageOff = buttonImageOff;
    }

}
