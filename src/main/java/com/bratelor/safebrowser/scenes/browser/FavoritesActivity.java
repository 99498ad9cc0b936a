/*
 * Lists stored favorites from a database cursor and returns the chosen URL to the caller. onCreate
 * builds the adapter over a fresh query cursor and attaches it to the list. Tapping a row finishes
 * with that row's url, and the edit menu item toggles the adapter's selection mode. A delete
 * callback removes the row, requeries, swaps the cursor and announces the removed id on the event
 * bus. Whatever cursor the adapter holds is closed when the screen is destroyed.
 */
package com.bratelor.safebrowser.scenes.browser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.ui.BaseActivity;
import app.browser.ui.FavoritesAdapter;
import app.push.ItemClickCallback;
import decorations.DrawableDividerDecoration;
import app.list.items.LongIdItem;
import app.util.LogHelper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bratelor.safebrowser.R;

import bus.EventBus;

import dao.FavoriteDao;

import models.FavoriteIcon;

import db.DatabaseManager;

import listeners.FavoriteActionListener;

import net.bratelor.api.exceptions.InvalidProfileException;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.exceptions.NetworkErrorException;
import net.bratelor.api.exceptions.ServerInternalException;

import eventbus.EventSubscribe;

public class FavoritesActivity extends BaseActivity implements FavoriteActionListener, ItemClickCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    //region Private vars
    private FavoritesAdapter adapter;
    //endregion


    //region Init
    private void initAdapter() {
        // The adapter takes this cursor and keeps it; onDestroy and the cursor swaps below are
        // what close it.
        Cursor cursor = ((FavoriteDao) DatabaseManager.getHelper().getDao(FavoriteIcon.class))
                .queryCursor(DatabaseManager.getHelper().getWritableDatabase());
        adapter = new FavoritesAdapter(cursor, this, this);
    }
    //endregion


    //region Setup
    private void setupRecyclerView() {
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        rvList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvList.setLayoutManager(layoutManager);
        Drawable mDivider = getResources().getDrawable(R.drawable.divider_favorites);
        rvList.addItemDecoration(new DrawableDividerDecoration(mDivider));
        // The adapter is attached last, after the layout manager and divider are in place.
        rvList.setAdapter(adapter);
    }

    private void setupListeners() {
    }
    //endregion


    //region Overrides
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initAdapter();
        setupRecyclerView();
        setupListeners();

        trackScreen(FavoritesActivity.class.getSimpleName());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // inflate menu
        getMenuInflater().inflate(R.menu.favorite, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes whichever cursor the adapter holds at this point, which after a deletion is the
        // latest requery.
        Cursor cursor = adapter.getCursor();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                setResult(Activity.RESULT_CANCELED);
                ActivityCompat.finishAfterTransition(this);
                return true;
            }
            case R.id.menu_edit: {
                // Toggles selection mode. The menu title shows the action the next tap performs:
                // Done while selecting, Edit otherwise.
                if (adapter.isSelectionMode()) {
                    item.setTitle(R.string.menu_action_edit);
                    adapter.setSelectionMode(false);
                } else {
                    item.setTitle(R.string.menu_action_done);
                    adapter.setSelectionMode(true);
                }
                // A full refresh, so every visible row redraws in the new mode.
                adapter.notifyDataSetChanged();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, int index) {
        Cursor cursor = adapter.getCursor();
        // index is the adapter position, so the shared cursor is moved there before reading.
        // getColumnIndex returns -1 when no url column exists.
        cursor.moveToPosition(index);

        String url = cursor.getString(cursor.getColumnIndex("url"));
        // A null or empty url ends the screen with RESULT_CANCELED instead of returning a blank
        // address.
        if (url != null && !url.isEmpty()) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("arg_url", url);
            setResult(Activity.RESULT_OK, returnIntent);
        } else {
            setResult(Activity.RESULT_CANCELED);
        }
        ActivityCompat.finishAfterTransition(this);
    }
    //endregion


    //region Callbacks
    @Override
    public void onFavoriteDeleted(Long favoriteId) {
        try {
            FavoriteDao dao = (FavoriteDao) DatabaseManager.getHelper().getDao(FavoriteIcon.class);
            // If any step throws, the error is logged and the later steps are skipped, so the list
            // is not refreshed and no event is posted.
            FavoriteIcon favorite = dao.findById(favoriteId);

            dao.delete(favorite);

            // A new query replaces the list because the old cursor still reflects the deleted row.
            Cursor cursor = dao.queryCursor(DatabaseManager.getHelper().getWritableDatabase());

            // swapCursor hands back the previous cursor, which is closed here since the adapter no
            // longer owns it.
            Cursor oldCursor = adapter.swapCursor(cursor);
            if (oldCursor != null && !oldCursor.isClosed()) {
                oldCursor.close();
            }
            adapter.notifyDataSetChanged();

            // Posted after the list is refreshed, carrying the removed favorite's id.
            EventBus.getInstance().post(new LongIdItem(favorite.getId()));

        } catch (Exception e) {
            LogHelper.logError(FavoritesActivity.class.getSimpleName(), "Favorite", e);
        }
    }
    //endregion

    //region WS events
    @Override
    @EventSubscribe
    public void onInvalidProfileException(InvalidProfileException event) {
        super.onInvalidProfileException(event);
    }

    @Override
    @EventSubscribe
    public void onInvalidUserException(InvalidUserException event) {
        super.onInvalidUserException(event);
    }

    @Override
    @EventSubscribe
    public void onNetworkErrorException(NetworkErrorException event) {
        super.onNetworkErrorException(event);
    }

    @Override
    @EventSubscribe
    public void onServerInternalException(ServerInternalException event) {
        super.onServerInternalException(event);
    }
    //endregion
}
