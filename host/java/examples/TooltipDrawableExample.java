/*
 * Draws a tooltip built from the Material theme's tooltip attributes into a bitmap and counts its
 * opaque pixels, splitting them into text and background by their red channel.
 */
package examples;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;

import app.tooltip.TooltipDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Creates a tooltip from Material's tooltip style, draws it with a text and counts its pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TooltipDrawableExample {

    @Test
    public void draw() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.google.android.material.R.style.Theme_MaterialComponents_Light);
        TooltipDrawable tooltip = TooltipDrawable.createFromAttributes(context, null);
        tooltip.setText("Safe search is on");
        tooltip.attachToView(new View(context));
        // The intrinsic size is read after the text is set, so it is measured around that text.
        int width = tooltip.getIntrinsicWidth();
        int height = tooltip.getIntrinsicHeight();
        // The shape is drawn lifted by part of the arrow size, so leave room above it.
        tooltip.setBounds(0, height / 2, width, height / 2 + height);
        // The bitmap is twice the tooltip's size in each direction, so the bounds (shifted down by
        // half a height) and the lifted shape both fit: a tooltip 40 px tall gets bounds from 20
        // to 60 in an 80 px bitmap.
        Bitmap bitmap = Bitmap.createBitmap(2 * width, 2 * height, Bitmap.Config.ARGB_8888);
        tooltip.draw(new Canvas(bitmap));

        int background = 0;
        int text = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) == 0) {
                    continue;
                }
                // A red channel above 128 counts as text, which holds only while the text is light
                // and the background is dark.
                if (Color.red(pixel) > 128) {
                    text++;
                } else {
                    background++;
                }
            }
        }
        System.out.printf("Tooltip \"%s\", %dx%d px: %d px of background, %d px of text%n", "Safe search is on", width, height, background, text);
    }
}
