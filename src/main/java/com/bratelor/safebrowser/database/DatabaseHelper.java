/*
 * Owns the app's SQLite file through OrmLite and maps each model class to its DAO. The constructor
 * registers one DAO per model, and onCreate builds a table for every registered class. onUpgrade
 * wipes the schema by dropping the user tables and calling onCreate again, so data is not carried
 * across versions. Callers look DAOs up by model class and can empty a table through clearTable;
 * close also forgets every registered DAO.
 */
package com.bratelor.safebrowser.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.util.LogHelper;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.bratelor.safebrowser.utils.workmanager.FavoritesWork;
import com.bratelor.safebrowser.utils.workmanager.GenericWorkerExt;

import session.AppSession;

import dao.FavoriteDao;
import dao.HistoryRepository;

import models.FavoriteIcon;
import models.HistoryItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Database handling class.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    // Repositories

    private final Map<Class, BaseDaoImpl> daos = new HashMap<>();

    /**
     * Constructs new database helper.
     *
     * @param context android application context
     */
    public DatabaseHelper(Context context) {
        // Schema version 1: the framework calls onUpgrade when a stored database has an older
        // version than the one passed here.
        super(context, "lagoon_browser.db", null, 1);
        try {
            ConnectionSource connectionSource = getConnectionSource();
            // If registration throws, the map holds only the DAOs added before the failure, and
            // onCreate then creates tables only for those.
            daos.put(HistoryItem.class, new HistoryRepository(connectionSource, HistoryItem.class));
            daos.put(FavoriteIcon.class, new FavoriteDao(connectionSource, FavoriteIcon.class));

        } catch (SQLException e) {
            LogHelper.logError(DatabaseHelper.class.getSimpleName(), "Error creating DB lagoon_browser.db", e);
        }
    }

    /**
     * Removes all tables from the database before re-creation
     */
    private void dropAllTables(SQLiteDatabase db) {
        // Column 1 of sqlite_master is the object name. All names are collected and the cursor
        // closed before any table is dropped.
        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type = 'table';", null);
        // On an empty result isAfterLast is already true, so the loop is skipped and nothing is
        // dropped.
        cursor.moveToFirst();
        List<String> dropTablesList = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String tableName = cursor.getString(1);
            // The Android locale table and SQLite's autoincrement bookkeeping table are left in
            // place.
            if (!tableName.equals("android_metadata") && !tableName.equals("sqlite_sequence")) {
                dropTablesList.add(tableName);
            }
            cursor.moveToNext();
        }
        cursor.close();

        dropTables(db, dropTablesList);
    }

    /**
     * Remove tables from a list
     *
     * @param db         database
     * @param tableNames list of tables to remove
     */
    private void dropTables(SQLiteDatabase db, List<String> tableNames) {
        for (String table : tableNames) {
            // Each table gets its own transaction. A failed drop is logged and rolled back by
            // endTransaction without setTransactionSuccessful, and the loop moves on to the next
            // table.
            db.beginTransaction();
            try {
                db.execSQL("DROP TABLE IF EXISTS " + table + ";");
                db.setTransactionSuccessful();

                LogHelper.logWarning(DatabaseHelper.class.getSimpleName(), "Dropped table: " + table);
            } catch (Exception e) {
                LogHelper.logError(DatabaseHelper.class.getSimpleName(), "Error dropping table " + table, e);
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Remove old tables and recreate the new ones
     *
     * @param db database instance
     */
    private void recreateDatabase(SQLiteDatabase db) {
        dropAllTables(db);

        onCreate(db, getConnectionSource());

        // When logged in, schedule the favorites work
        if (AppSession.INSTANCE.isLoggedIn()) {
            // Queued only after the tables are recreated; signed-out users get no favorites work.
            GenericWorkerExt.buildUniqueRequest(FavoritesWork.class, null);
        }
    }

    /**
     * Remove all records from table
     *
     * @param clazz object class to delete table cache
     */
    public void clearTable(Class clazz) throws SQLException {
        ConnectionSource conn = getConnectionSource();

        TableUtils.clearTable(conn, clazz);
    }

    @Override
    public void close() {
        super.close();

        // After closing, getDao returns null for every class and onCreate would create no tables.
        daos.clear();
    }

    /**
     * Retrieves dao.
     *
     * @param clazz used to find proper dao
     * @return found dao
     */
    public BaseDaoImpl getDao(Class clazz) {
        // Returns null for a class that was never registered.
        return daos.get(clazz);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class clazz : daos.keySet()) {
                TableUtils.createTable(connectionSource, clazz);
            }

        } catch (SQLException e) {
            LogHelper.logError(DatabaseHelper.class.getSimpleName(), "Error creating DB table lagoon_browser.db", e);

            // Rethrown so that opening the database fails instead of continuing with missing
            // tables.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // clear cache before making further changes.
        DaoManager.clearCache();

        LogHelper.logWarning(DatabaseHelper.class.getSimpleName(), "DB schema recreated lagoon_browser.db from version " + oldVersion + " to version " + newVersion);

        recreateDatabase(database);
    }
}
