/*
 * Radio button that applies the Material theme overlay and an optional buttonTint from its
 * attributes, and that can instead tint its button from theme colors. The theme-colors tint list
 * is built lazily from three theme colors and then cached for the life of the view.
 * setUseMaterialThemeColors applies or clears that list. onAttachedToWindow applies it only when
 * the flag is set and no tint is present yet, so an explicit buttonTint takes precedence.
 */
package material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/** Represents a radio button that can be toggled to be selected or not. */
public class MaterialRadioButton extends AppCompatRadioButton {

  private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
  /**
   * Four state sets matched in order: enabled and checked, enabled and unchecked, disabled and
   * checked, disabled and unchecked; a minus sign means the state must be absent. Their order must
   * match the buttonColors indexes below.
   */
  private static final int[][] STATE_COLORS =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };

  private ColorStateList materialThemeTintList;

  private boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.radioButtonStyle);
  }

  public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
    // Reread the context so the attributes below resolve against the overlaid theme rather than
    // the caller's.
    context = getContext();

    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialRadioButton,
            defStyleAttr,
            DEF_STYLE_RES);

    if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialRadioButton_buttonTint));
    }

    // Only stored here; the theme-colors tint is applied later, in onAttachedToWindow.
    useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);

    attributes.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeTintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

      int[] buttonColors = new int[STATE_COLORS.length];
      // An enabled, checked button uses the activated color at full strength over the surface. An
      // enabled, unchecked button uses on-surface at 54%, and both disabled states use on-surface
      // at 38%.
      buttonColors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
      buttonColors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      buttonColors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      buttonColors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

      materialThemeTintList = new ColorStateList(STATE_COLORS, buttonColors);
    }
    return materialThemeTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Skips the theme colors when a tint is already set, for example one taken from buttonTint in
    // the constructor.
    if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(/* useMaterialThemeColors= */ true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Passing null removes any tint, including one that came from the buttonTint attribute.
      CompoundButtonCompat.setButtonTintList(this, null);
    }
  }
}
