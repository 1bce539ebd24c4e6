/*
 * Draws one string with a bitmap font built from a font file and a texture, at its own stored xPos
 * and yPos rather than the actor's position, wrapped to the warp width. Setters change the text,
 * scale, colour and placement. draw applies the current scale to the font on every frame, so scale
 * changes show on the next draw. The actor owns the font, which dispose releases.
 */
package com.norsaria.balls.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextMaker extends Actor {

    private BitmapFont font1;
    private String textString;

    private float warp;
    private float xPos, yPos;
    private float scaleX, scaleY;
    private int align;

    public TextMaker(String filePath, Texture texture, String text) {
        this.font1 = new BitmapFont(Gdx.files.internal(filePath), new TextureRegion(texture), false);
        textString = text;
    }

    public void setTextScale(float scaleSizeX, float scaleSizeY) {
        scaleX = scaleSizeX;
        // The vertical scale is kept negated, so the glyphs are drawn flipped vertically.
        scaleY = -scaleSizeY;
    }

    public void setHalignment(int pos) {
        align = pos;
    }

    public void setTextColor(float r, float g, float b, float a) {
        // Dividing by 255 maps 0–255 channels to the font's 0–1 range, so 255 becomes 1 and 51
        // becomes 0.2; alpha passes unchanged.
        font1.setColor(r / 255, g / 255, b / 255, a);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        font1.getData().setScale(scaleX, scaleY);
        font1.draw(batch, textString, xPos, yPos, warp, align, true);
    }

    public void dispose() {
        font1.dispose();
    }

    public void setTextString(String textString) {
        this.textString = textString;
    }


    public String getTextString() {
        return textString;
    }

    public void setWarp(float warp) {
        this.warp = warp;
    }

    public void setxPos(float xPos) {
        this.xPos = xPos;
    }

    public void setyPos(float yPos) {
        this.yPos = yPos;
    }

    public float getyPos() {
        return yPos;
    }

    public float getxPos() {
        return xPos;
    }


    /**
     * Measures with the scale that draw last set on the font, then multiplies by half the given
     * scale: a layout height of 40 with scale 1 gives 20.
     */
    public float getHeight(GlyphLayout layout, CharSequence s, float scale) {

        layout.setText(font1, s);
        return layout.height * (scale / 2f);

    }

    /**
     * Uses the same measurement divided by 1.8 instead: a layout width of 90 with scale 1 gives
     * 50.
     */
    public float getWidth(GlyphLayout layout, CharSequence s, float scale) {

        layout.setText(font1, s);
        return layout.width * (scale / 1.8f);
    }


}
