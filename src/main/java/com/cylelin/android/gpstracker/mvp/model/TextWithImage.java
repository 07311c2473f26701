/*
 * Header text with an int drawable reference and a color string, all set in the constructor; the
 * color is kept as text and never parsed here.
 */
package com.cylelin.android.gpstracker.mvp.model;

public class TextWithImage {

    private String color;
    private int drawable;
    private String header;

    public TextWithImage(String header, int drawable, String color) {
        this.header = header;
        this.drawable = drawable;
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getHeader() {
        return header;
    }
}
