/*
 * Exercises LockerService only through the event bus: each test posts a request object, waits for
 * the object the service posts back, and then checks the effect on StandIn's server. signIn
 * registers Received before any test posts, and tearDown unregisters it and stops the server, so
 * neither carries over into the next test. Every reply is read through Received.await, which
 * consumes what it returns, so two waits for the same type see two successive replies.
 */
package app.locker.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.until;

import android.os.Looper;

import app.list.items.FavoriteItem;
import app.list.items.LongIdItem;
import app.list.items.ProfileUrlItem;
import app.list.items.QuadStringItem;
import auth.AuthorizationEvent;
import bus.EventBus;
import eventbus.EventSubscribe;
import events.UpdateFavoriteEvent;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.locker.models.Favorite;
import net.bratelor.api.locker.models.ProfileUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testing.StandIn;


/** The app's posts reach the locker API through LockerService, against the stand-in server, with the session that AppSession holds. */
@RunWith(RobolectricTestRunner.class)
public class LockerServiceTest {
    private static final String EMAIL = "parent@mail.example";

    /**
     * Subscribes to Object, so it records every event posted on the bus, replies and unrelated
     * posts alike, in arrival order.
     */
    public static class Received {
        final List<Object> events = new ArrayList<>();

        @EventSubscribe
        public void on(Object event) {
            events.add(event);
        }

        /**
         * Polls every 10 ms for up to 10 seconds; each round idles the main looper so events
         * queued for the main thread get delivered, then returns the earliest recorded event of
         * the type, and a timeout fails the test with an AssertionError. After a create and an
         * update, two awaits of Favorite.class return the created and then the updated favorite.
         */
        public <T> T await(Class<T> type) throws InterruptedException {
            for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
                shadowOf(Looper.getMainLooper()).idle();
                for (Object event : events) {
                    if (type.isInstance(event)) {
                        // The method returns right after this removal, so the for-each iterator is
                        // never advanced over the changed list, which would throw
                        // ConcurrentModificationException.
                        events.remove(event);
                        return type.cast(event);
                    }
                }
            }
            throw new AssertionError("nothing posted of " + type.getSimpleName());
        }
    }

    private final Received received = new Received();
    private StandIn standIn;

    @Before
    public void signIn() throws Exception {
        // the session's LockerService is the one AppSession registers on the bus
        standIn = StandIn.signedIn(EMAIL);
        EventBus.getDefault().register(received);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(received);
        standIn.server.stop();
    }

    /**
     * Asks for a filter decision on one URL with a GET request and returns the ProfileUrl the
     * service posts in answer.
     */
    private ProfileUrl filter(String url) throws InterruptedException {
        ProfileUrl request = new ProfileUrl();
        request.url = url;
        request.method = "GET";
        EventBus.getInstance().post(new ProfileUrlItem(request));
        return received.await(ProfileUrl.class);
    }

    @Test
    public void filterAnswersBlockAndPassWithTheOriginalUrl() throws Exception {
        standIn.server.addRule(EMAIL, "blocked.example", "BLOCK", "T");

        ProfileUrl blocked = filter("http://www.blocked.example/page");
        assertEquals(ProfileUrl.ActionType.BLOCK, blocked.actionType);
        assertEquals(ProfileUrl.ReasonType.REASON_TIME, blocked.reasonType);
        assertEquals("http://www.blocked.example/page", blocked.originalUrl);

        // No rule covers this host, so the answer is PASS, still echoing the requested URL.
        ProfileUrl passed = filter("http://kids.example/");
        assertEquals(ProfileUrl.ActionType.PASS, passed.actionType);
        assertEquals("http://kids.example/", passed.originalUrl);
    }

    @Test
    public void favoriteIsCreatedUpdatedThenDeleted() throws Exception {
        // No id is set here; it comes back on the created favorite and is the key of the server's
        // favorites map.
        Favorite favorite = new Favorite();
        favorite.name = "Kids";
        favorite.url = "http://kids.example/";
        EventBus.getInstance().post(new FavoriteItem(favorite));
        Favorite created = received.await(Favorite.class);
        assertEquals("Kids", standIn.server.child(EMAIL).favorites.get(created.id).name);
        assertNotNull(created.createDate);

        created.name = "Kids TV";
        EventBus.getInstance().post(new UpdateFavoriteEvent(created));
        assertEquals("Kids TV", received.await(Favorite.class).name);
        assertEquals("Kids TV", standIn.server.child(EMAIL).favorites.get(created.id).name);

        // Deletion sends only the id and nothing is awaited, so the test polls the server until
        // its map empties.
        EventBus.getInstance().post(new LongIdItem(created.id));
        until(() -> standIn.server.child(EMAIL).favorites.isEmpty());
        assertTrue(standIn.server.child(EMAIL).favorites.isEmpty());
    }

    @Test
    public void sessionCheckFollowsTheServer() throws Exception {
        EventBus.getInstance().post(new QuadStringItem());
        assertTrue(received.await(AuthorizationEvent.class).authorized);

        // Once the server ends the session, the same check answers unauthorized and an
        // InvalidUserException is also posted on the bus as an event.
        standIn.server.expireSession(EMAIL);
        EventBus.getInstance().post(new QuadStringItem());
        assertFalse(received.await(AuthorizationEvent.class).authorized);
        received.await(InvalidUserException.class);

        // a cookie without '=' gives no CSRF token, and the server refuses the check
        EventBus.getInstance().post(new QuadStringItem("sessionid=1", "csrftoken", null, null));
        assertFalse(received.await(AuthorizationEvent.class).authorized);
    }
}
