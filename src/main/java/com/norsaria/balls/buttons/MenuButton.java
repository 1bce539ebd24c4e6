/*
 * Creates a libGDX Table with one centred image cell at the given position; the cell is as wide as
 * requested, and its height follows the atlas region's aspect ratio.
 */
package com.norsaria.balls.buttons;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class MenuButton extends Table {
    Image buttonImage;
    float x,y,width,height;

    public MenuButton(float x, float y, float width, TextureAtlas.AtlasRegion image) {
        buttonImage = new Image(image);

        align(Align.center);

        this.x = x;
        this.y = y;
        this.width = width;
        // Keeps proportions: a 300x150 region asked to be 90 wide becomes 90*150/300 = 45 high.
        height =  (buttonImage.getHeight()*width / buttonImage.getWidth());
        setTransform(true);
        setX(this.x);
        setY(this.y);
        add(buttonImage).width(this.width).height(this.height);
    }

    public Image getButtonImageOn() {return buttonImage;}

    /**
     * Changes only the stored reference, not the image already placed in the table's cell.
     */
    public void setButtonImageOn(Image buttonImageOn) {
        this.buttonImage = buttonImageOn;
    }
}
