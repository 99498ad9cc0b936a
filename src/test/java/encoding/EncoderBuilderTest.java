/*
 * Robolectric tests of EncoderBuilder. A Page encoder registered on the builder adds named values
 * to the encoding context, and the built DataEncoder turns a Page into a JSON string, which each
 * test compares whole with the expected text. The cases cover nested objects, escaped quotes,
 * dates, null values with and without setIgnoreNullValues, lists, arrays, maps, enums, and a type
 * with no encoder.
 */
package encoding;

import static org.junit.Assert.assertEquals;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.firebase.encoders.EncodingException;

import encoders.DataEncoder;

@RunWith(RobolectricTestRunner.class)
public class EncoderBuilderTest {

    /**
     * A page may link to a parent page, which the encoder writes as a nested object.
     */
    static final class Page {
        final String title;
        final Page parent;

        Page(String title, Page parent) {
            this.title = title;
            this.parent = parent;
        }
    }

    private static EncoderBuilder builder() {
        // Besides the title and parent, the encoder writes fixed values of each primitive kind
        // plus a Date. The parent goes through this same encoder, and the nesting ends at a null
        // parent.
        return new EncoderBuilder().registerEncoder(Page.class, (page, context) -> context
                .add("title", page.title).add("visits", 3).add("rating", 4.5)
                .add("safe", true).add("seen", new Date(0)).add("parent", page.parent));
    }

    @Test
    public void nestedObjectsEncodeToJson() {
        // The title's quotes must appear escaped as \" in the JSON.
        String json = builder().build().encodeToString(new Page("Kids \"zone\"", new Page("Home", null)));

        // new Date(0) is written as the ISO-8601 UTC text with milliseconds. By default the null
        // parent appears as "parent":null.
        assertEquals("{\"title\":\"Kids \\\"zone\\\"\",\"visits\":3,\"rating\":4.5,\"safe\":true,"
                + "\"seen\":\"1970-01-01T00:00:00.000Z\",\"parent\":{\"title\":\"Home\",\"visits\":3,"
                + "\"rating\":4.5,\"safe\":true,\"seen\":\"1970-01-01T00:00:00.000Z\",\"parent\":null}}", json);
    }

    @Test
    public void nullValuesAreLeftOutWhenSet() {
        // With null values ignored, the "parent" key is dropped entirely.
        DataEncoder encoder = builder().setIgnoreNullValues(true).build();

        assertEquals("{\"title\":\"Home\",\"visits\":3,\"rating\":4.5,\"safe\":true,"
                + "\"seen\":\"1970-01-01T00:00:00.000Z\"}", encoder.encodeToString(new Page("Home", null)));
    }

    enum Rating { SAFE, BLOCKED }

    @Test
    public void listsArraysMapsAndEnumsEncodeToJson() {
        // A List and an int[] become JSON arrays, a Map becomes an object, and enums are written
        // as their names.
        String json = new EncoderBuilder().registerEncoder(Page.class, (page, context) -> context
                .add("tags", List.of("kids", page.title)).add("visits", new int[]{1, 2})
                .add("rules", Map.of("games", Rating.BLOCKED)).add("rating", Rating.SAFE))
                .build().encodeToString(new Page("Home", null));

        // Keys follow the order of the add calls. The one-entry Map.of keeps the map's output
        // fixed.
        assertEquals("{\"tags\":[\"kids\",\"Home\"],\"visits\":[1,2],\"rules\":{\"games\":\"BLOCKED\"},"
                + "\"rating\":\"SAFE\"}", json);
    }

    @Test(expected = EncodingException.class)
    public void aTypeWithNoEncoderFails() {
        // No encoder is registered for Page, so encoding fails with EncodingException.
        new EncoderBuilder().build().encodeToString(new Page("Home", null));
    }
}
