/*
 * Seeds a parent server with records, then drives the parent API through ApiRequestHandler by
 * posting requests and waiting for the replies that come back on the event bus, printing each one.
 * Every request goes through show, which passes the current profile id, so the order matters: the
 * profile must exist before the profile-scoped requests. Successful calls come back as model
 * classes. Where a failure is the point, as after a device is removed or when no session token is
 * set, an exception class is passed as the expected reply.
 */
package examples;

import static app.api.ApiRequestHandlerTest.logIn;

import app.api.ApiClients;
import app.api.ApiRequestHandler;
import app.api.ApiRequestHandlerTest;
import app.locker.api.LockerServiceTest.Received;
import app.report.*;
import bus.EventBus;
import net.bratelor.api.exceptions.InvalidProfileException;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.models.AccountStatus;
import net.bratelor.api.parent.models.*;
import net.bratelor.api.parent.wrappers.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import requests.BaseRequest;
import server.LockerServer;
import server.ParentServer;

/**
 * The parent API through ApiRequestHandler, against the stand-in parent server: an account is made
 * and logged in anonymously, then each group of handlers creates, loads, updates and removes a few
 * resources. What comes back on the bus is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentApiExample {
    /**
     * Collects what the handler posts on the bus; send reads the reply to each request from it, so
     * it is registered before the login.
     */
    private final Received received = new Received();
    /**
     * The profile id sent with each request; it stays 0 until the profile record is seeded, so the
     * account and verification calls go without one.
     */
    private long profile;

    /**
     * Sends one request with the given id and body, waits for a reply of the given class, prints
     * it with the step name and returns it, so that a created record's id can be used in a later
     * call.
     */
    private <T> T show(String step, BaseRequest request, Long id, Object body, Class<T> reply) throws InterruptedException {
        T result = ApiRequestHandlerTest.send(received, request, id, profile, body, reply);
        System.out.println(step + ": " + result);
        return result;
    }

    @Test
    public void run() throws Exception {
        LockerServer host = LockerServer.start();
        ParentServer server = ParentServer.start(host);
        // When the parent clients ask for the URL in the code, they are given this setting in its
        // place, so it must be set before any client is built.
        ApiClients.parentBaseUrl = server.baseUrl();
        EventBus.getDefault().register(received);
        ApiRequestHandler handler = logIn(received, "parent@mail.example", "secret");
        System.out.println("logged in; account: " + ApiRequestHandlerTest.send(received, new LoadAccountRequest(), 1L, null, null, Account.class));
        show("verification", new LoadVerificationRequest(), null, "parent@mail.example", AccountStatus.class);

        // what the child's device reports reaches the server beside the app
        profile = server.add("profile/", "{\"name\":\"Kid\"}").get("id").getAsLong();
        // Records are added straight to the server, and the id of each is read from the JSON it
        // answers with; the SMS and gallery rows get no id because they are only read back through
        // the load requests.
        long device = server.add("device/", "{\"model\":\"Pixel\",\"platform\":\"android\"}").get("id").getAsLong();
        server.add("profile/sms/", "{\"profile\":" + profile + ",\"text\":\"home late\",\"msisdn\":\"+100\"}");
        server.add("profile/gallery/", "{\"profile\":" + profile + ",\"file\":\"beach.jpg\"}");
        long event = server.add("profile/capture-event/", "{\"profile\":" + profile + ",\"type\":1}").get("id").getAsLong();
        long tariff = server.add("tariff/", "{\"name\":\"Family\",\"profileCount\":5}").get("id").getAsLong();
        // This id is the one that the notification update further down targets.
        long email = server.add("account/email/", "{\"email\":\"parent@mail.example\"}").get("id").getAsLong();
        long application = server.add("application/", "{\"name\":\"Chess\"}").get("id").getAsLong();

        show("profiles", new LoadProfilesRequest(), null, null, ProfilesWrapper.class);
        Profile named = new Profile();
        named.name = "Anna";
        show("profile renamed", new UpdateProfileRequest(), profile, named, Profile.class);
        Device device1 = new Device();
        device1.pushToken = "push-1";
        show("device updated", new UpdateDeviceRequest(), device, device1, Device.class);
        // After the device is removed on the server, loading it again is expected to fail, so the
        // reply awaited is InvalidProfileException.
        ApiRequestHandlerTest.remove(server, new RemoveDeviceRequest(), device, "device/");
        show("removed device", new LoadDeviceRequest(), device, null, InvalidProfileException.class);

        Social social = new Social();
        social.profile = profile;
        social.social = "IG";
        show("social added", new CreateSocialRequest(), null, social, Social.class);
        show("socials", new LoadSocialsRequest(), null, null, GenericWrapper.class);

        ProfileGeoRule geoRule = new ProfileGeoRule();
        geoRule.profile = profile;
        geoRule.name = "School";
        // The reply replaces the local object because it carries the id the server assigned, which
        // the rename then uses.
        geoRule = show("geo rule", new CreateProfileGeoRuleRequest(), null, geoRule, ProfileGeoRule.class);
        geoRule.name = "Home";
        show("geo rule renamed", new UpdateProfileGeoRuleRequest(), geoRule.id, geoRule, ProfileGeoRule.class);

        ProfileTimeLimit limit = new ProfileTimeLimit();
        limit.profileId = profile;
        limit.timeLimit = 60;
        limit = show("time limit", new CreateProfileTimeLimitRequest(), null, limit, ProfileTimeLimit.class);
        show("time limits", new LoadProfileTimeLimitsRequest(), null, null, GenericWrapper.class);

        ProfileCallLimit callLimit = new ProfileCallLimit();
        callLimit.profile = profile;
        callLimit.isEnabled = true;
        show("call limit", new CreateProfileCallLimitRequest(), null, callLimit, ProfileCallLimit.class);
        show("sms", new LoadSmsRequest(), null, null, GenericWrapper.class);

        ProfileInternetUrlRule url = new ProfileInternetUrlRule();
        url.url = "games.example";
        url.action = "BLOCK";
        show("url rule", new CreateProfileInternetUrlRuleRequest(), null, url, ProfileInternetUrlRule.class);
        CategoryOverride override = new CategoryOverride();
        override.profile = profile;
        override.category = 7L;
        show("category override", new CreateCategoryOverrideRequest(), null, override, CategoryOverride.class);

        show("applications", new LoadApplicationsAllRequest(), null, null, ApplicationsWrapper.class);
        ProfileApplicationMode mode = new ProfileApplicationMode();
        mode.profile = profile;
        mode.application = application;
        mode.mode = 2;
        show("application mode", new CreateProfileApplicationModeRequest(), null, mode, ProfileApplicationMode.class);

        show("gallery", new LoadProfileGalleriesRequest(), null, null, GenericWrapper.class);
        ProfileCaptureEvent saved = new ProfileCaptureEvent();
        saved.isSaved = true;
        show("capture saved", new UpdateProfileCaptureEventRequest(), event, saved, ProfileCaptureEvent.class);

        AccountNotification push = new AccountNotification();
        push.pushNotification = true;
        show("notifications", new UpdateAccountNotificationRequest(), email, push, AccountNotification.class);
        show("tariff", new LoadTariffRequest(), tariff, null, Tariff.class);

        // The logged-in handler is unregistered so that only a handler with an empty token answers
        // the next request, whose expected reply is InvalidUserException.
        EventBus.getDefault().unregister(handler);
        ApiRequestHandler noSession = new ApiRequestHandler("");
        EventBus.getDefault().register(noSession);
        show("without a token", new LoadProfileRequest(), profile, null, InvalidUserException.class);
        EventBus.getDefault().unregister(noSession);
        host.stop();
    }
}
