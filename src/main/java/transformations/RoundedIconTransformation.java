/*
 * Returns a same-sized ARGB_8888 copy of the icon in which only a rounded rectangle, inset by the
 * margin, is painted with the source's pixels; the rest stays transparent. Picasso calls transform
 * on each load and caches the result under key.
 */
package transformations;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Rounds the corners of a loaded icon with the given radius, inset by the margin (pixels).
 */
public class RoundedIconTransformation implements Transformation {
    private final int radius;
    private final int margin;

    public RoundedIconTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // With a 100x100 source, margin 4 and radius 8, only (4,4) to (96,96) is painted. The
        // clamped shader is not offset, so the margin crops the edges rather than scaling the
        // icon.
        new Canvas(output).drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);
        // Picasso expects the source to be recycled when a different bitmap is returned.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Both values are in the cache key, so icons made with another radius or margin never
        // share one cache entry.
        return "rounded(radius=" + radius + ", margin=" + margin + ")";
    }
}
