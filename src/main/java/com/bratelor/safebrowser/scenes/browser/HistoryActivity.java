/*
 * Shows browsing history from a database cursor, returns a picked row's url to the caller, and
 * empties the history on request. onCreate builds the adapter over a query cursor, then shows and
 * wires the clear button. Clearing deletes every history row, requeries, and swaps the now-empty
 * cursor into the adapter. The cursor held by the adapter is closed in onDestroy.
 */
package com.bratelor.safebrowser.scenes.browser;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import app.ui.BaseActivity;
import app.browser.ui.HistoryAdapter;
import app.push.ItemClickCallback;
import decorations.DrawableDividerDecoration;
import app.util.LogHelper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bratelor.safebrowser.R;

import db.DatabaseManager;

import dao.HistoryRepository;

import models.HistoryItem;

import java.sql.SQLException;

public class HistoryActivity extends BaseActivity implements ItemClickCallback {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.vBtnClear)
    FloatingActionButton btnClear;

    //region Private vars
    private HistoryAdapter adapter;
    //endregion


    //region Init
    private void initAdapter() {
        // The adapter keeps this cursor; the clear action swaps it out and onDestroy closes the
        // current one.
        Cursor cursor = ((HistoryRepository) DatabaseManager.getHelper().getDao(HistoryItem.class))
                .queryCursor(DatabaseManager.getHelper().getWritableDatabase());
        adapter = new HistoryAdapter(this, cursor, this);
    }
    //endregion


    //region Setup
    private void setupRecyclerView() {
        btnClear.setVisibility(View.VISIBLE);
        rvList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvList.setLayoutManager(layoutManager);
        Drawable mDivider = getResources().getDrawable(R.drawable.divider_favorites);
        rvList.addItemDecoration(new DrawableDividerDecoration(mDivider));
        rvList.setAdapter(adapter);
    }

    private void setupListeners() {
        // Delegates to onClearClicked, which checks the view id before acting.
        btnClear.setOnClickListener(view -> onClearClicked(view));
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

        trackScreen(HistoryActivity.class.getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the cursor held now, which after a clear is the requeried one.
        Cursor cursor = adapter.getCursor();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                // The up arrow reports cancellation to the caller.
                setResult(Activity.RESULT_CANCELED);
                ActivityCompat.finishAfterTransition(this);
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(View view, int index) {
        Cursor cursor = adapter.getCursor();
        // Moves the adapter's cursor to the tapped position. A null or empty url cancels instead
        // of returning an address.
        cursor.moveToPosition(index);

        String url = cursor.getString(cursor.getColumnIndex("url"));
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

    private void onClearClicked(View view) {
        // Acts only for the clear button's id.
        if (view.getId() == R.id.vBtnClear) {

            try {
                // Empties the history table through OrmLite. A failure skips the requery, is
                // logged, and leaves the list as it was.
                DatabaseManager.getHelper().clearTable(HistoryItem.class);
                // Requerying after the clear yields an empty cursor, so the list shows no rows.
                Cursor cursor = ((HistoryRepository) DatabaseManager.getHelper().getDao(HistoryItem.class))
                        .queryCursor(DatabaseManager.getHelper().getWritableDatabase());

                // swapCursor returns the previous cursor, which is closed here because the adapter
                // no longer uses it.
                Cursor oldCursor = adapter.swapCursor(cursor);
                if (oldCursor != null && !oldCursor.isClosed()) {
                    oldCursor.close();
                }
                // A full refresh, since every row has gone.
                adapter.notifyDataSetChanged();
            } catch (SQLException sqlException) {
                LogHelper.logError(HistoryActivity.class.getSimpleName(), "History", sqlException);
            }
        }
    }
}
