/*
 * Checks that ResourceUtils.getAccentColor resolves the accent through the theme of the context it
 * is given: the application context wrapped in AppTheme must yield the same value as the
 * color_accent resource.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.bratelor.safebrowser.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceUtilsTest {

    @Test
    public void accentColorComesFromTheAppTheme() {
        Context app = RuntimeEnvironment.getApplication();
        Context themed = new ContextThemeWrapper(app, R.style.AppTheme);

        assertEquals(app.getColor(R.color.color_accent), ResourceUtils.getAccentColor(themed));
    }
}
