package com.lorrino.network.model.response;

import java.util.List;

/**
 * One element of a moment (Text, CTA, Overlay, BG, Image, Indicator, MomentOptions,
 * ElementsOrder); the lists hold one entry per screen.
 */
public class SubObject {
    public String name;
    public List<Boolean> show;
    public int offsetY;
    /** A color for the Indicator, a list of colors per screen for texts. */
    public Object color;
    public String selectedColor;
    /** Options JSON, the "screen.type" order, texts or images, depending on the element. */
    public Object additionalInfo;
    public List<String> frame;
    public List<Double> fontSize;
    public List<Double> opacity;
    public List<Double> buttonFontSize;
    public List<Double> buttonBorderWidth;
    public List<Double> borderWidth;
    public List<Integer> buttonCornerRadius;
    public List<Integer> cornerRadius;
    public List<String> alignment;
    public List<String> fontName;
    public List<String> buttonText;
    public List<String> buttonTextColor;
    public List<String> buttonTextAlignment;
    public List<String> buttonFontName;
    public List<String> buttonBackgroundColor;
    public List<String> buttonBorderColor;
    public List<String> action;
    public List<String> gradient;
    public List<String> borderColor;
    public List<String> animation;
    public List<Boolean> buttonShow;
}
