/*
 * Inflates the example layout inside a Robolectric activity and prints, for each radio button, the
 * colour its button tint resolves to in three states, so that the tint set on the view can be
 * compared with the tint taken from the theme.
 */
package examples;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.widget.CompoundButtonCompat;

import com.bratelor.safebrowser.R;

import material.radio.MaterialRadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Inflates two MaterialRadioButtons, one with app:buttonTint and one with theme colours. */
@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonExample {

    @Test
    public void inflate() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflating through this wrapper rather than the activity makes the layout's theme
        // attributes resolve against the Material Components light theme.
        var themed = new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents_Light);
        View layout = LayoutInflater.from(themed).inflate(R.layout.example_material_radio, null);
        activity.setContentView(layout);
        print(layout.findViewById(R.id.radio_tinted));
        print(layout.findViewById(R.id.radio_themed));
    }

    private static void print(MaterialRadioButton button) {
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        // getColorForState returns the colour of the first entry whose states the array satisfies,
        // or 0 if none does; the empty array matches only an entry that needs no state, and %08X
        // prints the ARGB value as eight hex digits, so opaque black shows as #FF000000.
        System.out.printf("%s: checked #%08X, unchecked #%08X, disabled #%08X%n", button.getText(),
                tint.getColorForState(new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0),
                tint.getColorForState(new int[] {android.R.attr.state_enabled}, 0),
                tint.getColorForState(new int[] {}, 0));
    }
}
