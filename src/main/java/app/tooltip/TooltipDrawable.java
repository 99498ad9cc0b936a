/*
 * Draws a Material tooltip: a shape with a marker arrow on its bottom edge and one line of
 * centered text, sized from the text and padding. attachToView records the anchor's screen x and
 * its window's visible frame, then refreshes them on each layout change. draw uses these values to
 * shift the bubble so it stays edgeMargin inside the frame, and onBoundsChange rebuilds the bottom
 * edge so the arrow moves the opposite way and keeps pointing at the anchor. setScale drives a
 * pop-in, scaling about a pivot below the bubble and fading the text with it.
 */
package app.tooltip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnLayoutChangeListener;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.MarkerEdgeTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.OffsetEdgeTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

public class TooltipDrawable extends MaterialShapeDrawable implements TextDrawableDelegate {

    private static final int defaultStyleRes = R.style.Widget_MaterialComponents_Tooltip;
    private static final int defaultStyleAttr = R.attr.tooltipStyle;

    private float scaleX;
    private float scaleY;
    /**
     * Vertical pivot as a fraction of the bounds height; it is 0 until setScale sets 1.2, which
     * puts the pivot below the bottom edge.
     */
    private float pivotYFraction;
    private CharSequence text;

    // Painting
    private TextDrawableHelper textDrawableHelper;
    /** Horizontal padding on each side of the text. */
    private int padding;

    // Positioning and sizing
    /** Minimum horizontal distance between the tooltip and the edges of the visible frame. */
    private int edgeMargin;
    /** The size of this tooltip's arrow. */
    private int arrowSize;
    /**
     * Floors for getIntrinsicWidth and getIntrinsicHeight, read from the Tooltip style.
     */
    private int minWidth;
    private int minHeight;
    /** Horizontal position of the anchor view on the screen. */
    private int anchorX;

    /**
     * Text opacity from 0 to 1, applied to the text paint in drawText.
     */
    private float alpha;

    /** The visible display frame of the anchor view's window. */
    private Rect visibleFrame;

    /**
     * Re-reads the anchor position each time the anchor is laid out again; attachToView adds it
     * and detachFromView removes it.
     */
    private OnLayoutChangeListener layoutChangeListener;

    private Context context;
    /**
     * Reused by getTextBaselineOffset, so drawing does not allocate.
     */
    private Paint.FontMetrics fontMetrics;

    /** Builds a tooltip from the Tooltip attributes of attrs and the given style, shown in full. */
    public static TooltipDrawable createFromAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        return new TooltipDrawable(context, attrs, defStyleAttr, defStyleRes);
    }

    public static TooltipDrawable createFromAttributes(Context context, AttributeSet attrs) {
        return createFromAttributes(context, attrs, defaultStyleAttr, defaultStyleRes);
    }

    /**
     * The shape comes from the style's shape appearance. arrowSize is a fixed dimension resource
     * rather than a styled attribute, and the TypedArray is recycled once every attribute has been
     * read.
     */
    private TooltipDrawable(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(ShapeAppearanceModel.builder(context, attrs, defStyleAttr, defStyleRes).build());
        this.context = context;
        fontMetrics = new Paint.FontMetrics();
        visibleFrame = new Rect();
        layoutChangeListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateAnchorPosition(v);
        textDrawableHelper = new TextDrawableHelper(this);
        // drawText places the text at the horizontal center of the bounds.
        textDrawableHelper.getTextPaint().setTextAlign(Paint.Align.CENTER);
        scaleX = 1f;
        scaleY = 1f;
        alpha = 1f;

        TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.Tooltip, defStyleAttr, defStyleRes);
        arrowSize = context.getResources().getDimensionPixelSize(R.dimen.mtrl_tooltip_arrowSize);
        // setText needs textDrawableHelper to exist already, which is why the helper is created
        // above.
        setText(attributes.getText(R.styleable.Tooltip_android_text));
        textDrawableHelper.setTextAppearance(MaterialResources.getTextAppearance(context, attributes, R.styleable.Tooltip_android_textAppearance), context);
        padding = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_padding, 0);
        minWidth = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_minWidth, 0);
        minHeight = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_minHeight, 0);
        edgeMargin = attributes.getDimensionPixelSize(R.styleable.Tooltip_android_layout_margin, 0);
        attributes.recycle();
    }

    /**
     * Returns how far draw must shift the bubble horizontally. Example: frame right 1080, bounds
     * right 200, anchorX 900 and margin 16 give 1080-200-900-16 = -36, a shift left by 36. The
     * left branch mirrors this with a positive result, and otherwise the result is 0.
     */
    private float calculateHorizontalOffset() {
        if (visibleFrame.right - getBounds().right - anchorX - edgeMargin < 0) {
            return visibleFrame.right - getBounds().right - anchorX - edgeMargin;
        } else if (visibleFrame.left - getBounds().left - anchorX + edgeMargin > 0) {
            return visibleFrame.left - getBounds().left - anchorX + edgeMargin;
        }
        return 0;
    }

    /**
     * ascent is negative, so this is the midpoint of ascent and descent relative to the baseline;
     * e.g. ascent -30 and descent 8 give -11.
     */
    private float getTextBaselineOffset() {
        textDrawableHelper.getTextPaint().getFontMetrics(fontMetrics);
        return (fontMetrics.descent + fontMetrics.ascent) / 2;
    }

    /**
     * Subtracting the offset puts the glyphs' vertical middle on the bounds center: a center of 50
     * with offset -11 gives baseline 61.
     */
    private float calculateTextCenterY(Rect anchor) {
        return anchor.centerY() - getTextBaselineOffset();
    }

    private EdgeTreatment createArrowShape() {

        // Negates the body shift so the arrow stays over the anchor, then clamps it so the arrow's
        // diagonal base, arrowSize×√2, stays within the width: width 200 and arrowSize 10 allow
        // ±92.9.
        var arrowOffset = -calculateHorizontalOffset();
        var maxOffset = (float) (getBounds().width() - arrowSize * Math.sqrt(2)) / 2;
        arrowOffset = Math.min(Math.max(arrowOffset, -maxOffset), maxOffset);
        return new OffsetEdgeTreatment(new MarkerEdgeTreatment(arrowSize), arrowOffset);
    }

    private void drawText(Canvas canvas) {
        if (text == null) {
            return;
        }
        var anchor = getBounds();
        int textCenterY = (int) calculateTextCenterY(anchor);
        if (textDrawableHelper.getTextAppearance() != null) {
            // Alpha is applied after the draw-state update, so it scales whatever color that
            // update sets; without a text appearance, the paint keeps its current color and alpha.
            textDrawableHelper.getTextPaint().drawableState = getState();
            textDrawableHelper.updateTextPaintDrawState(context);
            textDrawableHelper.getTextPaint().setAlpha((int) (alpha * 255));
        }
        canvas.drawText(text, 0, text.length(), anchor.centerX(), textCenterY, textDrawableHelper.getTextPaint());
    }

    private float calculateTextWidth() {
        if (text == null) {
            return 0;
        }
        // Measured by textDrawableHelper, which measures again after setText marks the width
        // dirty.
        return textDrawableHelper.getTextWidth(text.toString());
    }

    /**
     * Only the x position is kept, and the visible frame is copied into the reused visibleFrame
     * rect.
     */
    private void updateAnchorPosition(View anchorView) {
        var location = new int[2];
        anchorView.getLocationOnScreen(location);
        anchorX = location[0];
        anchorView.getWindowVisibleDisplayFrame(visibleFrame);

    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        var arrowOffset = calculateHorizontalOffset();
        // Lifts the drawing by arrowSize×√2 − arrowSize, about 0.414×arrowSize, e.g. 4.14 px for a
        // 10 px arrow.
        var scaledArrowSize = (float) -(arrowSize * Math.sqrt(2) - arrowSize);
        // Scales about the horizontal center and at pivotYFraction of the height; the save/restore
        // pair keeps this transform and the shifts from reaching later drawing.
        canvas.scale(scaleX, scaleY, getBounds().left + getBounds().width() * 0.5f, getBounds().top + getBounds().height() * pivotYFraction);
        // Shape and text move by the same offset, while onBoundsChange moved the arrow back by up
        // to that amount.
        canvas.translate(arrowOffset, scaledArrowSize);
        super.draw(canvas);
        drawText(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicHeight() {
        // Height ignores padding and is the larger of the text size and minHeight.
        return (int) Math.max(textDrawableHelper.getTextPaint().getTextSize(), minHeight);
    }

    @Override
    public int getIntrinsicWidth() {
        // Example: padding 16 and text width 100 give 132, unless minWidth is larger.
        return (int) Math.max(2 * padding + calculateTextWidth(), minWidth);
    }

    /**
     * A null anchor is ignored, as in attachToView.
     */
    public void detachFromView(View anchorView) {
        if (anchorView == null) {
            return;
        }
        anchorView.removeOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The arrow offset depends on the bounds width and the horizontal offset, so the bottom
        // edge is rebuilt on every bounds change.
        setShapeAppearanceModel(getShapeAppearanceModel().toBuilder().setBottomEdge(createArrowShape()).build());
    }

    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }

    @Override
    public void onTextSizeChange() {
        // textDrawableHelper calls this when the text size changes, so the tooltip redraws.
        invalidateSelf();
    }

    public void attachToView(View anchorView) {
        if (anchorView == null) {
            return;
        }
        // Reads the position now, because the listener fires only on later layouts; drawing before
        // attaching sees anchorX 0 and an empty frame.
        updateAnchorPosition(anchorView);
        anchorView.addOnLayoutChangeListener(layoutChangeListener);
    }

    /**
     * Moves the pivot 1.2 heights down. Through AnimationUtils.lerp, alpha is 0 at a scale of 0.19
     * or less, 1 at scale 1, and linear between, so scale 0.595 gives 0.5.
     */
    public void setScale(float scale) {
        pivotYFraction = 1.2f;
        scaleX = scale;
        scaleY = scale;
        // Alpha is derived from the same scale through AnimationUtils.lerp, so size and opacity
        // change together.
        this.alpha = AnimationUtils.lerp(0f, 1f, 0.19f, 1f, scale);
        invalidateSelf();
    }

    public void setText(CharSequence text) {
        // Equal text skips the width reset and the redraw; a change marks the width dirty so
        // getIntrinsicWidth measures again.
        if (!TextUtils.equals(this.text, text)) {
            this.text = text;
            textDrawableHelper.setTextWidthDirty(true);
            invalidateSelf();
        }
    }
}
