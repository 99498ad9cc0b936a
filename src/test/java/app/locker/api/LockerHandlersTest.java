/*
 * Drives the child device's side through the event bus. Each test posts an event, the session's
 * handlers call the locker API on the LockerServer that StandIn.signedIn started for the child's
 * email, and the reply is taken from Received by its type. Results are checked both in the replies
 * and in the server's state for the child: reports, profile, applications, rules and files. Setup
 * registers Received after signing in, and teardown unregisters it and stops the server.
 */
package app.locker.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static testing.StandIn.until;

import app.list.items.CreateAccountEvent;
import app.locker.api.LockerServiceTest.Received;
import bus.EventBus;
import events.CreateApplicationDurationEvent;
import events.CreateApplicationEvent;
import events.CreateApplicationOverrideEvent;
import events.CreateApplicationsEvent;
import events.CreateCallEvent;
import events.CreateGeoEvent;
import events.CreateNotificationEvent;
import events.CreateProfileEvent;
import events.CreateSmsEvent;
import events.CreateSocialChatEvent;
import events.CreateSosEvent;
import events.CreateUrlTitleEvent;
import events.DownloadEvent;
import events.LoadAccountEvent;
import events.LoadApplicationOverrideEvent;
import events.LoadCallLimitEvent;
import events.LoadExtensionModulesEvent;
import events.LoadScheduleEvent;
import events.LoadTimeLimitEvent;
import events.RemoveApplicationEvent;
import events.UpdateProfileEvent;
import events.UpdateProfileMiniEvent;
import events.ValidateAccountEvent;
import net.bratelor.api.exceptions.InvalidAccountException;
import net.bratelor.api.exceptions.InvalidProfileException;
import net.bratelor.api.locker.models.Account;
import net.bratelor.api.locker.models.Application;
import net.bratelor.api.locker.models.ApplicationOverride;
import net.bratelor.api.locker.models.Module;
import net.bratelor.api.locker.models.Profile;
import net.bratelor.api.locker.models.ProfileCallLimit;
import net.bratelor.api.locker.models.ProfileGeo;
import net.bratelor.api.locker.models.ProfileLogApplication;
import net.bratelor.api.locker.models.ProfileLogCall;
import net.bratelor.api.locker.models.ProfileLogSms;
import net.bratelor.api.locker.models.ProfileLogUrl;
import net.bratelor.api.locker.models.ProfileMini;
import net.bratelor.api.locker.models.ProfileSchedule;
import net.bratelor.api.locker.models.ProfileSos;
import net.bratelor.api.locker.models.ProfileTimeLimit;
import net.bratelor.api.locker.models.SocialChat;
import net.bratelor.api.locker.wrappers.ExtensionModulesWrapper;
import net.bratelor.api.models.AccountStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;
import server.LockerServer;
import testing.StandIn;

/** The posts that a child device's code would make reach the locker API through the session's LockerService, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LockerHandlersTest {
    /**
     * The child account that signedIn creates. server.child looks the child's state up by it, and
     * LoadAccountEvent is expected to return it.
     */
    private static final String EMAIL = "child@mail.example";

    /**
     * await returns the next posted object of the asked type.
     */
    private final Received received = new Received();
    private LockerServer server;

    @Before
    public void signIn() throws Exception {
        // Only the server is kept from the sign-in, for the checks and for stopping it.
        server = StandIn.signedIn(EMAIL).server;
        EventBus.getDefault().register(received);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(received);
        server.stop();
    }

    private static void post(Object event) {
        EventBus.getInstance().post(event);
    }

    /**
     * Only the code is set. A fresh object with the same code is enough for RemoveApplicationEvent
     * to remove the one created earlier.
     */
    private static Application application(String code) {
        Application application = new Application();
        application.code = code;
        return application;
    }

    @Test
    public void reportsAreStoredAndEchoed() throws Exception {
        ProfileLogSms sms = new ProfileLogSms();
        sms.messageText = "hi";
        post(new CreateSmsEvent(sms));
        assertEquals("hi", received.await(ProfileLogSms.class).messageText);
        ProfileLogCall call = new ProfileLogCall();
        call.duration = 30;
        post(new CreateCallEvent(call));
        assertEquals(30, received.await(ProfileLogCall.class).duration);
        ProfileGeo geo = new ProfileGeo();
        geo.latitude = 52.5;
        geo.date = new Date();
        post(new CreateGeoEvent(geo));
        // A geo report is answered with a list whose first element carries the latitude; the delta
        // 0 requires an exact match.
        assertEquals(52.5, ((ProfileGeo) received.await(List.class).get(0)).latitude, 0);
        ProfileSos sos = new ProfileSos();
        sos.text = "help";
        post(new CreateSosEvent(sos));
        assertEquals("help", received.await(ProfileSos.class).text);
        SocialChat chat = new SocialChat();
        chat.partner = "Ann";
        post(new CreateSocialChatEvent(chat));
        assertEquals("Ann", received.await(SocialChat.class).partner);
        // A notification is sent as a SocialChat and answered with one. Awaiting it ensures the
        // server has handled it before the counts are read.
        post(new CreateNotificationEvent(chat));
        received.await(SocialChat.class);
        ProfileLogUrl title = new ProfileLogUrl();
        title.url = "http://kids.example/";
        title.title = "Kids";
        post(new CreateUrlTitleEvent(title));
        assertEquals("Kids", received.await(ProfileLogUrl.class).title);

        LockerServer.Child child = server.child(EMAIL);
        // Each report path is expected to hold exactly one entry, one for each event above. URL
        // titles are kept separately in urlLogs.
        for (String path : Arrays.asList("sms/", "call/", "geo/", "sos/", "social-chat/", "notification/")) {
            assertEquals(path, 1, child.reports.get(path).size());
        }
        assertEquals("Kids", child.urlLogs.get(0).title);
    }

    @Test
    public void profileIsCreatedUpdatedAndMiniUpdated() throws Exception {
        Profile profile = new Profile();
        profile.name = "Tablet";
        post(new CreateProfileEvent(profile));
        // The id is assigned by the server; the update below has to keep it.
        long id = received.await(Profile.class).id;
        assertEquals("Tablet", server.child(EMAIL).profile.name);

        profile.name = "Phone";
        post(new UpdateProfileEvent(profile));
        // The same Profile object, renamed, is expected to update rather than create: the id stays
        // and the name changes.
        assertEquals(id, (long) received.await(Profile.class).id);
        assertEquals("Phone", server.child(EMAIL).profile.name);

        ProfileMini mini = new ProfileMini();
        mini.batteryLevel = 42;
        mini.osVersion = "14";
        post(new UpdateProfileMiniEvent(mini));
        // The mini update answers with recordId equal to the profile's id. It changes the battery
        // level and leaves the name as it was.
        assertEquals(id, (long) received.await(ProfileMini.class).recordId);
        assertEquals(42, (int) server.child(EMAIL).profile.batteryLevel);
        assertEquals("Phone", server.child(EMAIL).profile.name);
    }

    @Test
    public void rulesAreLoadedById() throws Exception {
        // The rules are put straight into the child's state on the server, each under its own id,
        // and then loaded through events.
        LockerServer.Child child = server.child(EMAIL);
        ProfileTimeLimit limit = new ProfileTimeLimit();
        limit.id = 7L;
        limit.timeLimit = 60;
        child.timeLimits.add(limit);
        ProfileCallLimit calls = new ProfileCallLimit();
        calls.id = 8L;
        child.callLimits.add(calls);
        ProfileSchedule schedule = new ProfileSchedule();
        schedule.id = 9L;
        child.schedules.add(schedule);

        post(new LoadTimeLimitEvent(7));
        assertEquals(60, received.await(ProfileTimeLimit.class).timeLimit);
        post(new LoadCallLimitEvent(8));
        assertEquals(8L, (long) received.await(ProfileCallLimit.class).id);
        post(new LoadScheduleEvent(9));
        assertEquals(9L, (long) received.await(ProfileSchedule.class).id);
        // An id with no schedule is expected to be answered with InvalidProfileException.
        post(new LoadScheduleEvent(99));
        received.await(InvalidProfileException.class);
    }

    @Test
    public void applicationsTheirDurationsAndOverrides() throws Exception {
        CreateApplicationsEvent installed = new CreateApplicationsEvent();
        installed.data = Arrays.asList(application("app.a"), application("app.b"));
        post(installed);
        // Both installed applications are echoed back in one list.
        assertEquals(2, received.await(List.class).size());
        post(new CreateApplicationEvent(application("app.c")));
        // A single application is also answered with a list. Awaiting it makes sure the remove is
        // posted after the create.
        received.await(List.class);
        post(new RemoveApplicationEvent(application("app.a")));
        List<Application> applications = server.child(EMAIL).applications;
        // The test waits for no reply to the remove, so the server's list is polled until app.a is
        // gone; app.b and app.c keep their order.
        until(() -> applications.size() == 2);
        assertEquals("app.b", applications.get(0).code);
        assertEquals("app.c", applications.get(1).code);

        ProfileLogApplication duration = new ProfileLogApplication();
        duration.applicationName = "app.b";
        duration.duration = 120;
        post(new CreateApplicationDurationEvent(duration));
        assertEquals(120, received.await(ProfileLogApplication.class).duration);
        // Application durations are stored as reports under application-log/.
        assertEquals(1, server.child(EMAIL).reports.get("application-log/").size());

        ApplicationOverride override = new ApplicationOverride();
        override.application = "app.b";
        override.action = "PASS";
        post(new CreateApplicationOverrideEvent(override));
        ApplicationOverride created = received.await(ApplicationOverride.class);
        // The creation date is set by the server; it was not sent.
        assertNotNull(created.creationDate);
        // The id from the create is what loads the override back.
        post(new LoadApplicationOverrideEvent(created.id));
        assertEquals("app.b", received.await(ApplicationOverride.class).application);
    }

    @Test
    public void accountIsCreatedValidatedAndLoaded() throws Exception {
        Account account = new Account();
        account.email = "parent@mail.example";
        account.password = "secret";
        post(new CreateAccountEvent(account));
        // The reply echoes the new account's email.
        assertEquals("parent@mail.example", received.await(Account.class).email);

        Account wrong = new Account();
        wrong.email = account.email;
        wrong.password = "guess";
        post(new ValidateAccountEvent(wrong));
        // A wrong password is answered with InvalidAccountException.
        received.await(InvalidAccountException.class);
        // Confirming on the server lets the right credentials come back as "confirmed", with a
        // check token.
        server.confirm(account.email);
        post(new ValidateAccountEvent(account));
        AccountStatus status = received.await(AccountStatus.class);
        assertEquals("confirmed", status.status);
        assertNotNull(status.checkToken);

        post(new LoadAccountEvent());
        // The signed-in child's account is expected, not the account just created.
        assertEquals(EMAIL, received.await(Account.class).email);
    }

    @Test
    public void moduleOfTheListIsDownloaded() throws Exception {
        byte[] file = {1, 2, 3};
        // The bytes are served under this path, and the module's link below points there.
        server.files.put("androidmodules/filter-3.bin", file);
        Module module = new Module();
        module.version = "3";
        module.link = server.baseUrl() + "androidmodules/filter-3.bin";
        server.modules.add(module);

        post(new LoadExtensionModulesEvent());
        // The first module of the list reply is downloaded, so its link has to come back from the
        // server unchanged.
        post(new DownloadEvent(received.await(ExtensionModulesWrapper.class).data.get(0)));
        // The downloaded body must match the served bytes exactly.
        assertArrayEquals(file, received.await(ResponseBody.class).bytes());
    }
}
