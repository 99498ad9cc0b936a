/*
 * Fetches the profile's favorites from the server in the background and saves them locally. It
 * then stores in the session whether the save reported a change, and posts the fetched list to
 * event-bus listeners.
 */
package com.bratelor.safebrowser.utils.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.List;

import app.browser.FavoritesHelper;
import bus.EventBus;
import events.ListEvent;
import events.FavoritesEventData;
import app.util.LogHelper;
import net.bratelor.api.locker.models.Favorite;
import session.AppSession;

/**
 *
 * FavoritesWork class
 */
public class FavoritesWork extends GenericWorkerExt
{
    /**
     * Simplified constructor
     * @param context The application context
     * @param params The parameters
     */
    public FavoritesWork(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected ListenableWorker.Result execute() throws Throwable {
        LogHelper.logWarning("BrowserWorker", "FavoritesWork");
        // load profile bookmarks from server
        List<Favorite> favorites =
                getApi().getFavorites().execute().body();
        // The boolean returned by the save is kept, so the session's synced flag below follows
        // what the save reported.
        boolean changed = FavoritesHelper.saveFavorites(favorites);

        AppSession.INSTANCE.setFavoritesSynced(changed);
        ListEvent updatedEvent = new FavoritesEventData();
        // The event carries the same list instance that was just saved, so listeners receive
        // exactly what the server returned.
        updatedEvent.data = favorites;
        // dispatch the event
        EventBus.getInstance().post(updatedEvent);

        return ListenableWorker.Result.success();
    }
}
