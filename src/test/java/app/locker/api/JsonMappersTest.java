/*
 * Checks LoganSquare's mappers for the locker and parent models once ApiClients.registerConverters
 * has run. Dates, times of day, nested lists and free-form objects are parsed, serialized and
 * parsed again. The models' compareTo orderings are tested with missing values.
 */
package app.locker.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bluelinelabs.logansquare.LoganSquare;

import net.bratelor.api.locker.models.Account;
import net.bratelor.api.locker.models.Module;
import net.bratelor.api.locker.models.ProfileSchedule;
import net.bratelor.api.parent.models.IapRequestStatus;
import net.bratelor.api.parent.models.Social;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The models' mappers with the converters that the program registers at its start. */
public class JsonMappersTest {

    @BeforeClass
    public static void registerConverters() {
        // Runs once before any test of the class; every parse below depends on it.
        ApiClients.registerConverters();
    }

    @Test
    public void dateTimeAndNestedListsSurviveARoundTrip() throws Exception {
        // Parsed, serialized and parsed again, so a field lost or changed in either direction
        // shows up in the assertions.
        Account account = LoganSquare.parse(LoganSquare.serialize(LoganSquare.parse(
                "{\"email\":\"p@x.org\",\"tariff_end_date\":\"2024-05-01T10:30:00.000Z\","
                        + "\"profiles\":[{\"id\":7,\"name\":\"Kid\"},{\"id\":8,\"name\":\"Teen\"}]}",
                Account.class)), Account.class);
        // The string's instant read as UTC, in milliseconds since the epoch; a parse in a local
        // zone would shift it by that zone's offset.
        assertEquals(1714559400000L, account.tariffEndDate.getTime());
        assertEquals("Teen", account.profiles.get(1).name);

        List<ProfileSchedule> schedules = LoganSquare.parseList(LoganSquare.serialize(LoganSquare.parseList(
                "[{\"id\":3,\"begin_time\":\"08:00:00\",\"end_time\":\"12:30:00\",\"applications\":[1,2]}]",
                ProfileSchedule.class), ProfileSchedule.class), ProfileSchedule.class);
        assertEquals("08:00:00", schedules.get(0).beginTime.toString());
        assertEquals("12:30:00", schedules.get(0).endTime.toString());
        // applications holds Long values, so the JSON numbers 1 and 2 must come back as 1L and 2L.
        assertEquals(Arrays.asList(1L, 2L), schedules.get(0).applications);
    }

    @Test
    public void freeFormObjectSurvivesARoundTrip() throws Exception {
        IapRequestStatus status = LoganSquare.parse(LoganSquare.serialize(LoganSquare.parse(
                "{\"ok\":true,\"data\":{\"order\":\"A-1\",\"items\":[1,2]}}", IapRequestStatus.class)),
                IapRequestStatus.class);
        // The data object is kept whole through the raw write: both its string and its two-element
        // array come back.
        assertEquals("A-1", status.data.getString("order"));
        assertEquals(2, status.data.getJSONArray("items").length());
    }

    @Test
    public void moduleWithoutANumericVersionSortsBelowANumberEitherWay() throws Exception {
        List<Module> modules = LoganSquare.parseList("[{\"version\":\"x\"},{\"version\":\"5\"}]", Module.class);
        // Both directions are checked, so "x" is expected below "5" whichever object compareTo is
        // called on.
        assertEquals(-1, modules.get(0).compareTo(modules.get(1)));
        assertEquals(1, modules.get(1).compareTo(modules.get(0)));
    }

    @Test
    public void parentScheduleWithoutABeginTimeSortsAsStartingAtMidnight() throws Exception {
        List<net.bratelor.api.parent.models.ProfileSchedule> schedules = LoganSquare.parseList(
                "[{\"id\":1,\"begin_time\":\"08:00:00\"},{\"id\":2}]",
                net.bratelor.api.parent.models.ProfileSchedule.class);
        // Id 1 begins at 08:00:00, so id 2, which has no begin time, must sort first. ruleId holds
        // the JSON id.
        Collections.sort(schedules);
        assertEquals(2L, (long) schedules.get(0).ruleId);
    }

    @Test
    public void socialWithoutANetworkNameIsStillRead() throws Exception {
        Social social = LoganSquare.parse("{\"id\":4,\"ext_user_id\":\"u-9\"}", Social.class);
        // ext_user_id is expected in externalId; the missing network name leaves socialType null
        // without failing the parse.
        assertEquals("u-9", social.externalId);
        assertNull(social.socialType);
    }
}
