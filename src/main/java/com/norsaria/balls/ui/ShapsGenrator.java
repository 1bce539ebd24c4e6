/*
 * Makes a scene2d table holding one solid-colour image, either a filled rectangle stretched to a
 * given size or a filled circle, by painting a Pixmap, turning it into a Texture and wrapping that
 * in an Image. Colour channels are given on a 0–255 scale and divided by 255 before painting,
 * while alpha is used as given.
 */
package com.norsaria.balls.ui;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ShapsGenrator extends Table {

    float r, g, b, a, x, y, w, h;
    Pixmap pixmap;
    Texture texture;
    Image buttonImage;

    public ShapsGenrator(float r, float g, float b, float a, float x, float y, float width, float height) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        this.x = x;
        this.y = y;
        this.w = width;
        this.h = height;

        // The rectangle is painted into a fixed 64x32 pixmap, and the image cell's width and
        // height then stretch that texture to the requested size.
        pixmap = new Pixmap(64, 32, Pixmap.Format.RGBA8888);
        pixmap.setColor(r / 255f, g / 255f, b / 255f, a);

        pixmap.fillRectangle(0, 0, (int) w, (int) h);
        texture = new Texture(pixmap);
        pixmap.dispose();

        buttonImage = new Image(texture);
        setX(this.x);
        setY(this.y);
        add(buttonImage).width(width).height(height);
    }

    public ShapsGenrator(float r, float g, float b, float a, float x, float y, int radius) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        this.x = x;
        this.y = y;
        // A pixmap side of twice the radius fits the circle centred at (radius, radius) exactly.
        // The image cell is then sized radius by radius, which is half the painted diameter.
        Pixmap pixmap = new Pixmap(radius * 2, radius * 2, Pixmap.Format.RGBA8888);
        pixmap.setFilter(Pixmap.Filter.BiLinear); //<-- important to avoid jagged edges
        pixmap.setColor(r / 255f, g / 255f, b / 255f, a);

        pixmap.fillCircle(radius, radius, radius);
        //create a texture
        Texture pixmaptex = new Texture(pixmap);
        pixmaptex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); //<-- important to avoid jagged edges
        pixmap.dispose();

        buttonImage = new Image(pixmaptex);
        setX(this.x);
        setY(this.y);
        add(buttonImage).width(radius).height(radius);

    }

    public void setColor(float r, float g, float b, float a) {
        this.r = r / 255f;
        this.g = g / 255f;
        this.b = b / 255f;
        this.a = a;
    }

}
