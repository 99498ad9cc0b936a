/*
 * Runs the parent's requests end to end. Each test posts a request on the event bus, the
 * registered ApiRequestHandler calls the parent API at ParentServer's URL, and Received.await
 * hands back what comes of the asked type. Before each test a LockerServer is started with a
 * ParentServer on it, an account is made and logged into, and one child profile is added straight
 * to the server. Requests that answer nothing are checked by polling the server with until. After
 * each test both subscribers are unregistered and the host is stopped.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static testing.StandIn.until;

import app.locker.api.LockerServiceTest.Received;
import app.report.*;
import bus.EventBus;
import net.bratelor.api.exceptions.InvalidProfileException;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.models.AccountStatus;
import net.bratelor.api.parent.models.*;
import net.bratelor.api.parent.wrappers.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.Time;
import java.util.List;

import requests.BaseRequest;
import server.LockerServer;
import server.ParentServer;

/** Requests posted on the bus reach the parent API through ApiRequestHandler, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestHandlerTest {
    /**
     * Takes whatever the handlers post back. It is registered for the whole test and shared by
     * every send.
     */
    private final Received received = new Received();
    /**
     * Passed to ParentServer.start, and stopped in the teardown.
     */
    private LockerServer host;
    private ParentServer server;
    private ApiRequestHandler handler;
    /**
     * Id of the child profile added in setup. send attaches it to each request, and the tests put
     * it into bodies and server paths.
     */
    private long profile;

    /**
     * Makes an account and logs in with it through a handler without a token, then registers the
     * handler of the session, as a caller does, and returns it.
     */
    public static ApiRequestHandler logIn(Received received, String email, String password) throws InterruptedException {
        // With a null token this handler can only serve the two calls made before a token exists.
        ApiRequestHandler anonymous = new ApiRequestHandler(null);
        EventBus.getDefault().register(anonymous);
        Account account = new Account();
        account.email = email;
        account.password = password;
        // The created account is awaited, so the login below is posted only after the account
        // exists on the server.
        send(received, new CreateAccountRequest(), null, null, account, Account.class);
        Token credentials = new Token();
        credentials.username = email;
        credentials.password = password;
        Token token = send(received, new LoginRequest(), null, null, credentials, Token.class);
        // Unregistered once the token is known, so later posts reach only the session's handler.
        EventBus.getDefault().unregister(anonymous);
        ApiRequestHandler handler = new ApiRequestHandler(token.token);
        EventBus.getDefault().register(handler);
        return handler;
    }

    /** Posts the request with its data and waits for what comes back of the type asked for. */
    public static <T> T send(Received received, BaseRequest request, Long id, Long profile, Object body, Class<T> reply)
            throws InterruptedException {
        // All three fields are set on every call, so a null clears whatever the request object
        // held before.
        request.id = id;
        request.profile = profile;
        request.body = body;
        EventBus.getInstance().post(request);
        // Exception classes are awaited the same way. This is how tests expect failures such as
        // InvalidUserException in place of a model.
        return received.await(reply);
    }

    /**
     * Adds the test's profile, so every request here carries the child's profile id.
     */
    private <T> T send(BaseRequest request, Long id, Object body, Class<T> reply) throws InterruptedException {
        return send(received, request, id, profile, body, reply);
    }

    /** Posts the remove and waits until the server no longer has the item. */
    public static void remove(ParentServer server, BaseRequest request, long id, String path) throws InterruptedException {
        request.id = id;
        EventBus.getInstance().post(request);
        // The remove's reply is not awaited. Polling for the item's path, for example "device/5/"
        // for id 5, orders the next step after it.
        until(() -> !server.has(path + id + "/"));
    }

    /** Posts the profile's action, which answers nothing, and waits until the server keeps it under the id. */
    private void act(BaseRequest request, String action, long id) throws InterruptedException {
        request.profile = profile;
        EventBus.getInstance().post(request);
        // The action is looked up by the path it is kept under. For profile 1 and id 2, the alarm
        // path is "profile/1/alarm/2/".
        until(() -> server.has("profile/" + profile + "/" + action + "/" + id + "/"));
    }

    @Before
    public void logIn() throws Exception {
        // Started first because the parent server is built on it.
        host = LockerServer.start();
        server = ParentServer.start(host);
        // Set again in each setup, so the unreachable URL of the empty-token test does not carry
        // over.
        ApiClients.parentBaseUrl = server.baseUrl();
        // Registered before logIn, whose sends wait for their replies through it.
        EventBus.getDefault().register(received);
        handler = logIn(received, "parent@mail.example", "secret");
        // the child's profile, as its device makes it
        profile = server.add("profile/", "{\"name\":\"Kid\"}").get("id").getAsLong();
    }

    @After
    public void stop() {
        // The bus subscribers stay registered across tests unless removed here, and would then
        // take the next test's posts.
        EventBus.getDefault().unregister(handler);
        EventBus.getDefault().unregister(received);
        host.stop();
    }

    @Test
    public void accountAndLogin() throws Exception {
        Account account = send(new LoadAccountRequest(), 1L, null, Account.class);
        assertEquals("parent@mail.example", account.email);
        // The email goes in as the body; the newly made account is expected to be "verified".
        assertEquals("verified", send(new LoadVerificationRequest(), null, account.email, AccountStatus.class).status);

        Token wrong = new Token();
        wrong.username = account.email;
        wrong.password = "guess";
        // A wrong password must come back as InvalidUserException and not as a Token.
        send(new LoginRequest(), null, wrong, InvalidUserException.class);
    }

    @Test
    public void emptyTokenPostsInvalidUserInsteadOfCalling() throws Exception {
        // The session's handler is replaced by one with an empty token.
        EventBus.getDefault().unregister(handler);
        handler = new ApiRequestHandler("");
        EventBus.getDefault().register(handler);

        // a call would fail on the network instead
        ApiClients.parentBaseUrl = "http://127.0.0.1:1/";
        // A load and an update alike are expected to be answered with InvalidUserException, the
        // update even with a real profile id and body.
        send(new LoadProfilesRequest(), null, null, InvalidUserException.class);
        send(new UpdateProfileRequest(), profile, new Profile(), InvalidUserException.class);
    }

    @Test
    public void profilesAndDevices() throws Exception {
        // One: the profile added in setup.
        assertEquals(1, send(new LoadProfilesRequest(), null, null, ProfilesWrapper.class).count);
        Profile changed = new Profile();
        changed.name = "Anna";
        send(new UpdateProfileRequest(), profile, changed, Profile.class);
        assertEquals("Anna", send(new LoadProfileRequest(), profile, null, Profile.class).name);

        // The device is added on the server directly; only its push token is sent as the update.
        long device = server.add("device/", "{\"model\":\"Pixel\"}").get("id").getAsLong();
        Device update = new Device();
        update.pushToken = "push-1";
        send(new UpdateDeviceRequest(), device, update, Device.class);
        Device loaded = send(new LoadDeviceRequest(), device, null, Device.class);
        // The update is expected to keep the model it did not set, next to the push token it did
        // set.
        assertEquals("Pixel push-1", loaded.model + " " + loaded.pushToken);
        remove(server, new RemoveDeviceRequest(), device, "device/");
        // Once the device is removed, loading it is expected to fail with InvalidProfileException.
        send(new LoadDeviceRequest(), device, null, InvalidProfileException.class);

        // what the parent's server holds for the app and the profile
        server.add("avatars/", "{\"name\":\"Cat\"}");
        // Avatars come back as a raw List, so the element is cast to Avatar.
        assertEquals("Cat", ((Avatar) send(new LoadAvatarsRequest(), null, null, List.class).get(0)).name);
        server.add("dashboard/", "{\"profile\":" + profile + ",\"summaries\":[{\"domains_blocked\":3}]}");
        // The JSON key domains_blocked is expected in domainsBlocked.
        assertEquals(3, send(new LoadDashboardRequest(), null, null, Dashboard.class).summaries.get(0).domainsBlocked);
    }

    @Test
    public void social() throws Exception {
        Social social = new Social();
        social.profile = profile;
        social.social = "FB";
        // The server gives the new id in the reply, and the remove below uses it.
        long id = send(new CreateSocialRequest(), null, social, Social.class).id;
        LoadSocialsRequest socials = new LoadSocialsRequest();
        // Loaded with no id; the count of 1 is the social just made.
        assertEquals(1, send(socials, null, null, GenericWrapper.class).count);

        server.add("profile/social/chat/", "{\"profile\":" + profile + ",\"text\":\"hi\"}");
        LoadSocialChatsRequest chats = new LoadSocialChatsRequest();
        // The category is expected back as the page's eventType.
        chats.category = ReportCategories.Category.ProfileSocialChatWhatsApp;
        GenericWrapper<?> page = send(chats, null, null, GenericWrapper.class);
        // The server's "text" key is expected in chatText.
        assertEquals("hi", ((ProfileSocialChat) page.results.get(0)).chatText);
        assertEquals(chats.category, page.eventType);

        remove(server, new RemoveSocialRequest(), id, "social/");
        // After the remove, loading the social by its old id is expected to fail.
        send(new LoadSocialRequest(), id, null, InvalidProfileException.class);
    }

    @Test
    public void geo() throws Exception {
        // each is kept under the next id after the profile's
        act(new AlarmRequest(), "alarm", profile + 1);
        act(new CallFindMeRequest(), "find-me", profile + 2);

        ProfileGeoRule rule = new ProfileGeoRule();
        rule.profile = profile;
        rule.name = "School";
        long id = send(new CreateProfileGeoRuleRequest(), null, rule, ProfileGeoRule.class).id;
        rule.name = "Home";
        // The same object, renamed, is sent under the returned id.
        send(new UpdateProfileGeoRuleRequest(), id, rule, ProfileGeoRule.class);
        GenericWrapper<?> rules = send(new LoadGeoRulesRequest(), null, null, GenericWrapper.class);
        assertEquals("Home", ((ProfileGeoRule) rules.results.get(0)).name);
        remove(server, new RemoveProfileGeoRuleRequest(), id, "profile/geo-rule/");
        // The list is empty once the remove has been seen on the server.
        assertEquals(0, send(new LoadGeoRulesRequest(), null, null, GenericWrapper.class).count);

        server.add("profile/geo/", "{\"profile\":" + profile + ",\"name\":\"Park\"}");
        assertEquals(1, send(new LoadGeosRequest(), null, null, GenericWrapper.class).count);
    }

    @Test
    public void rules() throws Exception {
        ProfileTimeLimit limit = new ProfileTimeLimit();
        limit.profileId = profile;
        limit.timeLimit = 60;
        // The time limit's new id comes back in ruleId rather than id.
        long id = send(new CreateProfileTimeLimitRequest(), null, limit, ProfileTimeLimit.class).ruleId;
        limit.timeLimit = 90;
        send(new UpdateProfileTimeLimitRequest(), id, limit, ProfileTimeLimit.class);
        assertEquals(90, send(new LoadProfileTimeLimitRequest(), id, null, ProfileTimeLimit.class).timeLimit);

        ProfileSchedule schedule = new ProfileSchedule();
        schedule.profileId = profile;
        // A java.sql.Time is sent; it has to come back equal after the create and the load.
        schedule.beginTime = Time.valueOf("20:00:00");
        send(new CreateProfileScheduleRequest(), null, schedule, ProfileSchedule.class);
        GenericWrapper<?> schedules = send(new LoadProfileSchedulesRequest(), null, null, GenericWrapper.class);
        assertEquals(schedule.beginTime, ((ProfileSchedule) schedules.results.get(0)).beginTime);
    }

    @Test
    public void callsAndSms() throws Exception {
        ProfileCallLimit limit = new ProfileCallLimit();
        limit.profile = profile;
        long id = send(new CreateProfileCallLimitRequest(), null, limit, ProfileCallLimit.class).id;
        ProfileCallLimitNumber number = new ProfileCallLimitNumber();
        number.callLimit = id;
        number.number = "+100";
        // The number is linked to its call limit through the limit's id.
        long numberId = send(new CreateProfileCallLimitNumberRequest(), null, number, ProfileCallLimitNumber.class).id;
        number.label = "Mum";
        send(new UpdateProfileCallLimitNumberRequest(), numberId, number, ProfileCallLimitNumber.class);
        assertEquals("Mum", send(new LoadProfileCallLimitNumberRequest(), numberId, null, ProfileCallLimitNumber.class).label);
        // A second call limit under another profile, profile + 100, with a number of its own. The
        // list is expected to count only this profile's number, 1, labelled Mum.
        long other = server.add("profile/calllimit/", "{\"profile\":" + (profile + 100) + "}").get("id").getAsLong();
        server.add("profile/calllimit/number/", "{\"calllimit\":" + other + ",\"number\":\"+200\"}");
        GenericWrapper<?> numbers = send(new LoadProfileCallLimitNumbersRequest(), null, null, GenericWrapper.class);
        assertEquals("1 Mum", numbers.count + " " + ((ProfileCallLimitNumber) numbers.results.get(0)).label);

        server.add("profile/sms/", "{\"profile\":" + profile + ",\"text\":\"late\"}");
        GenericWrapper<?> sms = send(new LoadSmsRequest(), null, null, GenericWrapper.class);
        // The server's "text" key is expected in smsText.
        assertEquals("late", ((ProfileSms) sms.results.get(0)).smsText);
    }

    @Test
    public void internetRulesAndDomains() throws Exception {
        // The rule is added on the server; only its URL rule goes through the API.
        long rule = server.add("profile/internet-rule/", "{\"profile\":" + profile + ",\"name\":\"Web\"}").get("id").getAsLong();
        ProfileInternetUrlRule url = new ProfileInternetUrlRule();
        url.ruleId = rule;
        url.url = "games.example";
        url.action = "BLOCK";
        // The URL rule's new id comes back in urlRuleId.
        long urlId = send(new CreateProfileInternetUrlRuleRequest(), null, url, ProfileInternetUrlRule.class).urlRuleId;
        // Removing the URL rule leaves its rule listed under its name.
        remove(server, new RemoveProfileInternetUrlRuleRequest(), urlId, "profile/internet-rule/url/");
        GenericWrapper<?> rules = send(new LoadInternetRulesRequest(), null, null, GenericWrapper.class);
        assertEquals("Web", ((ProfileInternetRule) rules.results.get(0)).ruleName);

        server.add("domain/", "{\"name\":\"news.example\"}");
        assertEquals("news.example", send(new LoadDomainsRequest(), null, null, DomainsWrapper.class).results.get(0).name);
    }

    @Test
    public void applications() throws Exception {
        long application = server.add("application/", "{\"name\":\"Chess\"}").get("id").getAsLong();
        assertEquals("Chess", send(new LoadApplicationRequest(), application, null, Application.class).name);
        ProfileApplicationMode mode = new ProfileApplicationMode();
        mode.profile = profile;
        mode.application = application;
        // The mode is expected to come back from the list with the same value.
        mode.mode = 2;
        send(new CreateProfileApplicationModeRequest(), null, mode, ProfileApplicationMode.class);
        ProfileApplicationModesWrapper modes = send(new LoadProfileApplicationModesRequest(), null, null, ProfileApplicationModesWrapper.class);
        assertEquals(2, modes.results.get(0).mode);
    }

    @Test
    public void galleryAndCapture() throws Exception {
        server.add("profile/gallery/", "{\"profile\":" + profile + ",\"file\":\"a.jpg\"}");
        GenericWrapper<?> galleries = send(new LoadProfileGalleriesRequest(), null, null, GenericWrapper.class);
        assertEquals("a.jpg", ((ProfileGallery) galleries.results.get(0)).file);

        long event = server.add("profile/capture-event/", "{\"profile\":" + profile + "}").get("id").getAsLong();
        ProfileCaptureEvent saved = new ProfileCaptureEvent();
        saved.isSaved = true;
        // Both the update's reply and the list afterwards are expected to show isSaved.
        assertTrue(send(new UpdateProfileCaptureEventRequest(), event, saved, ProfileCaptureEvent.class).isSaved);
        GenericWrapper<?> events = send(new LoadProfileCaptureEventsRequest(), null, null, GenericWrapper.class);
        assertTrue(((ProfileCaptureEvent) events.results.get(0)).isSaved);
    }

    @Test
    public void notifications() throws Exception {
        // push_notification starts false on the server, so a true read back can only come from the
        // update.
        long id = server.add("account/email/", "{\"email\":\"parent@mail.example\",\"push_notification\":false}").get("id").getAsLong();
        AccountNotification on = new AccountNotification();
        on.pushNotification = true;
        send(new UpdateAccountNotificationRequest(), id, on, AccountNotification.class);
        AccountNotificationsWrapper emails = send(new LoadAccountNotificationsRequest(), null, null, AccountNotificationsWrapper.class);
        assertTrue(emails.results.get(0).pushNotification);
    }

    @Test
    public void tariff() throws Exception {
        long id = server.add("tariff/", "{\"name\":\"Family\",\"profileCount\":5}").get("id").getAsLong();
        Tariff tariff = send(new LoadTariffRequest(), id, null, Tariff.class);
        // The load must give back a Tariff before its fields are compared.
        assertNotNull(tariff);
        assertEquals("Family 5", tariff.name + " " + tariff.profileCount);
    }
}
