/*
 * Robolectric tests that enqueue browser jobs through GenericWorkerExt and check what each job
 * leaves on the StandIn server, in AppSession, in the database or on the EventBus. Before each
 * test, a freshly signed-in StandIn supplies the server and the child's email, and finished work
 * is pruned from the shared WorkManager. Each test then builds one request and reads the job's
 * final WorkInfo by its worker class name. The last test polls WorkInfo itself, because a retried
 * job never reaches a finished state.
 */
package com.bratelor.safebrowser.utils.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.work.Data;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.lang.reflect.Field;
import java.util.Collections;

import app.locker.api.LockerServiceTest.Received;
import bus.EventBus;
import db.DatabaseManager;
import events.FavoritesEventData;
import models.FavoriteIcon;
import net.bratelor.api.locker.models.Favorite;
import net.bratelor.api.locker.models.ProfileLogUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import session.AppSession;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class GenericWorkerExtTest {
    private StandIn standIn;

    @Before
    public void signIn() throws Exception {
        // Each test gets a newly signed-in child account, so server records such as urlLogs,
        // whiteList and favorites start from this test's own setup.
        standIn = StandIn.signedIn("child@mail.example");
        // the tests share one WorkManager: each looks only at its own jobs
        WorkManager.getInstance().pruneWork().getResult().get();
    }

    @After
    public void stop() {
        standIn.server.stop();
    }

    @Test
    public void workerBodyRunsUnderWorkManager() throws Exception {
        // The job is enqueued by building the request, because the returned value is not kept and
        // the job still runs. The first two input values come back on the server as the log's
        // title and url.
        GenericWorkerExt.buildOneTimeRequest(UrlTitleCreateWork.class, new Data.Builder()
                .putString("worker_value_1", "Kids")
                .putString("worker_value_2", "http://kids.example/")
                .putLong("worker_value_3", 1000L)
                .putString("worker_value_4", "P")
                .build());

        // After the prune in signIn, get(0) is this test's only job of the class.
        assertEquals(WorkInfo.State.SUCCEEDED, StandIn.finishedWork(UrlTitleCreateWork.class.getName()).get(0).getState());
        // The job's result is checked on the server side, on the signed-in child's record.
        ProfileLogUrl log = standIn.server.child(standIn.email).urlLogs.get(0);
        assertEquals("Kids", log.title);
        assertEquals("http://kids.example/", log.url);
    }

    @Test
    public void expiredSessionMakesTheWorkerLogOut() throws Exception {
        // The server will reject this child's session, so the job's call fails as it would for an
        // expired login.
        standIn.server.expireSession(standIn.email);

        GenericWorkerExt.buildUniqueRequest(DomainsWhiteListWork.class, null);

        // logging out cancels the browser's work, this job included
        assertEquals(WorkInfo.State.CANCELLED, StandIn.finishedWork(DomainsWhiteListWork.class.getName()).get(0).getState());
        // The worker's logout clears the app session as well as cancelling its work.
        assertFalse(AppSession.INSTANCE.isLoggedIn());
    }

    @Test
    public void whiteListIsKeptInTheSession() throws Exception {
        // The domain is put on the server before the job runs, so the job has something to fetch.
        standIn.server.child(standIn.email).whiteList.add("kids.example");

        GenericWorkerExt.buildUniqueRequest(DomainsWhiteListWork.class, null);

        assertEquals(WorkInfo.State.SUCCEEDED, StandIn.finishedWork(DomainsWhiteListWork.class.getName()).get(0).getState());
        // nothing in the app reads the list back yet
        Field whiteList = AppSession.class.getDeclaredField("domainsWhiteList");
        whiteList.setAccessible(true);
        // List equality compares elements only, so this holds whatever List type the session
        // keeps.
        assertEquals(Collections.singletonList("kids.example"), whiteList.get(AppSession.INSTANCE));
    }

    @Test
    public void favoritesAreSavedAndPosted() throws Exception {
        // The favorite's id 5 is reused below as the key for the stored icon row.
        Favorite favorite = new Favorite();
        favorite.id = 5L;
        favorite.name = "Kids";
        favorite.url = "http://kids.example/";
        standIn.server.child(standIn.email).favorites.put(favorite.id, favorite);
        Received received = new Received();
        // The receiver is registered before the job is enqueued, so the posted FavoritesEventData
        // cannot arrive unseen.
        EventBus.getDefault().register(received);

        GenericWorkerExt.buildUniqueRequest(FavoritesWork.class, null);

        assertEquals(WorkInfo.State.SUCCEEDED, StandIn.finishedWork(FavoritesWork.class.getName()).get(0).getState());
        assertEquals("Kids", received.await(FavoritesEventData.class).data.get(0).name);
        // The favorite is also stored locally as a FavoriteIcon under the same id, 5, that the
        // server gave it.
        assertEquals("http://kids.example/", ((FavoriteIcon) DatabaseManager.getHelper().getDao(FavoriteIcon.class).queryForId(5L)).getUrl());
        assertTrue(AppSession.INSTANCE.isFavoritesSynced());
        EventBus.getDefault().unregister(received);
    }

    @Test
    public void unreachableServerMakesTheWorkerTryAgain() throws Exception {
        // With the server stopped, the job's call cannot connect.
        standIn.server.stop();

        GenericWorkerExt.buildUniqueRequest(DomainsWhiteListWork.class, null);

        // after its first run, the job waits for its next try
        WorkInfo info = null;
        // This polls for up to 20 s of wall time and idles the main looper on each turn so
        // WorkManager's main-thread callbacks run. It keeps waiting while there is no info yet,
        // while no attempt has been counted, or while the attempt is still RUNNING. For example, a
        // first read of ENQUEUED with count 0 loops again; once the count is 1 and the job is
        // ENQUEUED, the loop stops.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && (info == null || info.getRunAttemptCount() == 0 || info.getState() == WorkInfo.State.RUNNING); Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            info = WorkManager.getInstance().getWorkInfosByTag(DomainsWhiteListWork.class.getName()).get().get(0);
        }
        // One attempt followed by ENQUEUED means the job is waiting for a retry and has not failed
        // or been cancelled.
        assertEquals(1, info.getRunAttemptCount());
        assertEquals(WorkInfo.State.ENQUEUED, info.getState());
        // Unlike an expired session, an unreachable server leaves the user logged in.
        assertTrue(AppSession.INSTANCE.isLoggedIn());
    }
}
