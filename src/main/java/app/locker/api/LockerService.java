package app.locker.api;

import android.text.TextUtils;

import bus.EventBus;

import network.ErrorCallAdapterFactory;

import callbacks.AvatarsCallback;
import callbacks.BrowserUserCallback;
import callbacks.CategoriesCallback;
import callbacks.ExtensionModulesCallback;
import callbacks.FavoritesCallback;
import callbacks.ResponseCallback;
import callbacks.TokenCheckCallback;
import callbacks.UrlCallback;

import app.list.items.AccountItem;
import app.list.items.CreateAccountEvent;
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
import app.list.items.FavoriteItem;
import events.LoadAccountEvent;
import events.LoadApplicationOverrideEvent;
import events.LoadApplicationsEvent;
import events.LoadAvatarsEvent;
import events.LoadCallLimitEvent;
import events.LoadCallLimitsEvent;
import events.LoadCategoriesEvent;
import events.LoadExtensionModulesEvent;
import events.LoadFavoritesEvent;
import events.LoadProfileEvent;
import events.LoadScheduleEvent;
import events.LoadSchedulesEvent;
import events.LoadTimeLimitEvent;
import events.LoadTimeLimitsEvent;
import app.list.items.LongIdItem;
import app.list.items.ProfileUrlItem;
import app.list.items.QuadStringItem;
import events.RemoveApplicationEvent;
import app.list.items.StringItem;
import events.UpdateFavoriteEvent;
import events.UpdateProfileEvent;
import events.UpdateProfileMiniEvent;
import events.ValidateAccountEvent;

import java.util.ArrayList;
import java.util.List;

import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.locker.models.Application;
import net.bratelor.api.locker.models.Favorite;
import net.bratelor.api.locker.models.Profile;
import net.bratelor.api.locker.models.ProfileCallLimit;
import net.bratelor.api.locker.models.ProfileGeo;
import net.bratelor.api.locker.models.ProfileSchedule;
import net.bratelor.api.locker.models.ProfileTimeLimit;
import net.bratelor.api.locker.models.ProfileUrl;

import eventbus.EventSubscribe;

/**
 * Event-bus subscriber that turns events into locker API calls. Handlers that go through api()
 * need a non-empty CSRF token. When it is missing, they post the InvalidUserException on the bus
 * and return instead of throwing. Handlers that call ApiClients.create directly skip that check,
 * so they can never raise it.
 */
public final class LockerService {
    // region variables
    private String csrfToken;
    private String cookie;
    private LockerApi api;
    // endregion variables

    // region init
    public LockerService(String csrf, String cookie) {
        this.csrfToken = csrf;
        this.cookie = cookie;
    }
    // endregion init

    // region logic
    private String cookies(String sessionCookie, String csrfCookie) {
        // Both parts are required, and null from either means there is no combined cookie, which
        // sends onLoadToken to its other branches. Empty strings are not rejected: sessionCookie ""
        // with csrfCookie "" still yields "; ". Example: "a=1" and "b=2" give "a=1; b=2".
        if (sessionCookie == null || csrfCookie == null) {
            return null;
        }

        return sessionCookie + "; " + csrfCookie;
    }

    private String token(String csrfCookie) {
        // Empty or null input gives null, and checkAuth then sends no X-CSRFToken header.
        if (TextUtils.isEmpty(csrfCookie)) {
            return null;
        }

        // Takes the piece between the first and second '='. For "b=2" that is "2"; "b" has none.
        String[] parts = csrfCookie.split("=");
        return parts.length > 1 ? parts[1] : null;
    }

    /**
     * Lazily builds and caches the authorized client. It is synchronized so that concurrent
     * subscribers share one instance. An empty CSRF token drops any cached client before throwing,
     * so the failure repeats on every call rather than falling back to an earlier client.
     */
    public synchronized LockerApi api() throws InvalidUserException {
        if (TextUtils.isEmpty(this.csrfToken)) {
            this.api = null;
            throw new InvalidUserException();
        }

        // Built on the first successful call and returned unchanged after that.
        if (this.api == null) {
            this.api = ApiClients.createAuthorized("https://locker.example/m/api/v2/", this.cookie, this.csrfToken);
        }

        return this.api;
    }
    // endregion logic

    // region subscribers
    @EventSubscribe
    public void onCreateSocialChat(CreateSocialChatEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .createSocialChat(event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onRemoveApplication(RemoveApplicationEvent event) {
        List<Application> list = new ArrayList<>();
        list.add(event.data);

        try {
            this.api()
                    .deleteApplications(list)
                    .enqueue(new ResponseCallback<Void>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onCreateApplication(CreateApplicationEvent event) {
        List<Application> list = new ArrayList<>();
        list.add(event.data);

        try {
            this.api()
                    .createApplications(list)
                    .enqueue(new ResponseCallback<>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onCreateNotification(CreateNotificationEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .createNotification(event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onCreateSms(CreateSmsEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .createSms(event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onUpdateProfileMini(UpdateProfileMiniEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .updateProfileMini(event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onUpdateProfile(UpdateProfileEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .updateProfile(event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onCreateUrlTitle(CreateUrlTitleEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .createUrlLog(event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onLoadTimeLimit(LoadTimeLimitEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .getTimeLimit(event.id)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onCreateCall(CreateCallEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .createCall(event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onLoadCallLimit(LoadCallLimitEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .getCallLimit(event.id)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onCreateSos(CreateSosEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .createSos(event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onCreateGeo(CreateGeoEvent event) {
        List<ProfileGeo> list = new ArrayList<>(1);
        list.add(event.data);

        try {
            this.api()
                    .createGeo(list)
                    .enqueue(new ResponseCallback<>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onFilterUrl(ProfileUrlItem event) {
        try {
            ProfileUrl u = event.getProfileUrl();

            // The request is only enqueued once api() succeeds. An invalid user is posted and
            // nothing is sent.
            this.api()
                    .createUrl(u)
                    .enqueue(new UrlCallback(u.url, u.isAjax));

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onUpdateFavorite(UpdateFavoriteEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .updateFavorite(event.data.id, event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onLoadFavorites(LoadFavoritesEvent event) {
        try {
            this.api()
                    .getFavorites()
                    .enqueue(new FavoritesCallback());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onLoadCategories(LoadCategoriesEvent event) {
        try {
            this.api()
                    .getCategories()
                    .enqueue(new CategoriesCallback());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onCreateFavorite(FavoriteItem event) {
        try {
            this.api()
                    .createFavorite(event.getFavorite())
                    .enqueue(new ResponseCallback<Favorite>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onLoadExtensionModules(LoadExtensionModulesEvent event) {
        try {
            this.api()
                    .getModules()
                    .enqueue(new ExtensionModulesCallback());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onRemoveFavorite(LongIdItem event) {
        try {
            // The boxed id fills the {id} path segment of the delete request.
            this.api()
                    .deleteFavorite(event.getId())
                    .enqueue(new ResponseCallback<Void>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onCreateAccount(CreateAccountEvent event) {
        ApiClients.create("https://locker.example/m/api/v2/").createAccount(event.data)
                .enqueue(new BrowserUserCallback<>());
    }

    @EventSubscribe
    public void onCreateBrowserUser(AccountItem event) {
        // Uses a client without the stored session, so this works before any CSRF token exists and
        // never posts InvalidUserException.
        ApiClients.create("https://locker.example/m/api/v2/").createBrowserUser(event.getAccount())
                .enqueue(new BrowserUserCallback<>());
    }

    @EventSubscribe
    public void onDownload(DownloadEvent event) {
        ApiClients.createDownload("https://locker.example/m/api/v2/", ErrorCallAdapterFactory.downloadExecutor()).download(event.data.link)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onLoadAvatars(LoadAvatarsEvent event) {
        ApiClients.create("https://locker.example/m/api/v2/").getAvatars()
                .enqueue(new AvatarsCallback());
    }

    @EventSubscribe
    public void onValidateAccount(ValidateAccountEvent event) {
        ApiClients.create("https://locker.example/m/api/v2/").validateAccount(event.data)
                .enqueue(new BrowserUserCallback<>());
    }

    @EventSubscribe
    public void onLoadBrowserUserVerification(StringItem event) {
        // The value is sent as the email query parameter of the verification request.
        ApiClients.create("https://locker.example/m/api/v2/").verifyBrowserUser(event.getValue())
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onLoadAccount(LoadAccountEvent event) {
        try {
            this.api()
                    .getAccount()
                    .enqueue(new ResponseCallback<>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onLoadApplicationOverride(LoadApplicationOverrideEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .getApplicationOverride(event.id)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onLoadProfile(LoadProfileEvent event) {
        try {
            this.api()
                    .getProfile()
                    .enqueue(new ResponseCallback<Profile>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onLoadSchedule(LoadScheduleEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .getProfileSchedule(event.id)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onLoadSchedules(LoadSchedulesEvent event) {
        try {
            this.api()
                    .getProfileSchedules()
                    .enqueue(new ResponseCallback<List<ProfileSchedule>>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onLoadApplications(LoadApplicationsEvent event) {
        try {
            this.api()
                    .getApplications()
                    .enqueue(new ResponseCallback<List<Application>>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onLoadTimeLimits(LoadTimeLimitsEvent event) {
        try {
            this.api()
                    .getTimeLimits()
                    .enqueue(new ResponseCallback<List<ProfileTimeLimit>>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onLoadCallLimits(LoadCallLimitsEvent event) {
        try {
            this.api()
                    .getCallLimits()
                    .enqueue(new ResponseCallback<List<ProfileCallLimit>>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    @EventSubscribe
    public void onCreateApplicationDuration(CreateApplicationDurationEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .createApplicationLog(event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onCreateApplicationOverride(CreateApplicationOverrideEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .createApplicationOverride(event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onCreateApplications(CreateApplicationsEvent event) {
        try {
            this.api();

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
            return;
        }

        this.api
                .createApplications(event.data)
                .enqueue(new ResponseCallback<>());
    }

    @EventSubscribe
    public void onCreateProfile(CreateProfileEvent event) {
        try {
            this.api()
                    .createProfile(event.data)
                    .enqueue(new ResponseCallback<>());

        } catch (InvalidUserException err) {
            EventBus.getInstance().post(err);
        }
    }

    /**
     * Chooses one of three ways to check authentication. If the session and CSRF cookies are both
     * non-null, it sends them as explicit Cookie and X-CSRFToken headers. Otherwise, if login and
     * password are both non-empty, it uses a credentials client with no session headers.
     * Otherwise it falls back to the stored session.
     */
    @EventSubscribe
    public void onLoadToken(QuadStringItem event) {
        // Example: session cookie "a=1" and CSRF cookie "b=2" give the Cookie header "a=1; b=2"
        // and the X-CSRFToken header "2".
        String cookies = this.cookies(event.getSessionCookie(), event.getCsrfCookie());
        String csrfToken = this.token(event.getCsrfCookie());

        // cookies is empty only when either cookie is null, because two empty strings still
        // produce "; " and take this branch.
        if (!TextUtils.isEmpty(cookies)) {
            ApiClients.create("https://locker.example/m/api/v2/").checkAuth(cookies, csrfToken)
                    .enqueue(new TokenCheckCallback());

        } else if (!TextUtils.isEmpty(event.getLogin()) && !TextUtils.isEmpty(event.getPassword())) {
            // Passing null for both headers makes Retrofit omit them, so only the credentials
            // client identifies the caller.
            ApiClients.createWithCredentials("https://locker.example/m/api/v2/", event.getLogin(), event.getPassword())
                    .checkAuth(null, null)
                    .enqueue(new TokenCheckCallback());
        } else {
            // This path depends on the stored CSRF token; without one, the InvalidUserException is
            // posted instead of sending a request.
            try {
                this.api()
                        .checkAuth(null, null)
                        .enqueue(new TokenCheckCallback());

            } catch (InvalidUserException err) {
                EventBus.getInstance().post(err);
            }
        }
    }
    // endregion subscribers
}
