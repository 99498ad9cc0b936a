package com.bratelor.safebrowser.utils.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.work.Data;
import androidx.work.WorkInfo;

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
        standIn = StandIn.signedIn("child@mail.example");
    }

    @After
    public void stop() {
        standIn.server.stop();
    }

    @Test
    public void workerBodyRunsUnderWorkManager() throws Exception {
        GenericWorkerExt.buildOneTimeRequest(UrlTitleCreateWork.class, new Data.Builder()
                .putString("worker_value_1", "Kids")
                .putString("worker_value_2", "http://kids.example/")
                .putLong("worker_value_3", 1000L)
                .putString("worker_value_4", "P")
                .build());

        assertEquals(WorkInfo.State.SUCCEEDED, StandIn.finishedWork(UrlTitleCreateWork.class.getName()).get(0).getState());
        ProfileLogUrl log = standIn.server.child(standIn.email).urlLogs.get(0);
        assertEquals("Kids", log.title);
        assertEquals("http://kids.example/", log.url);
    }

    @Test
    public void expiredSessionMakesTheWorkerLogOut() throws Exception {
        standIn.server.expireSession(standIn.email);

        GenericWorkerExt.buildPeriodicRequest(DomainsWhiteListWork.class, null);

        // logging out cancels the browser's work, this job included
        assertEquals(WorkInfo.State.CANCELLED, StandIn.finishedWork(DomainsWhiteListWork.class.getName()).get(0).getState());
        assertFalse(AppSession.INSTANCE.isLoggedIn());
    }
}
