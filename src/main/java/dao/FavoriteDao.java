/*
 * An ORMLite DAO for FavoriteIcon rows keyed by Long, with a lookup by URL and a raw cursor over
 * every favorite.
 */
package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import models.FavoriteIcon;

public class FavoriteDao extends BaseDaoImpl<FavoriteIcon, Long> {

    public FavoriteDao(ConnectionSource connectionSource, Class<FavoriteIcon> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    public FavoriteIcon findByUrl(String url) throws SQLException {
        // Returns one matching row, or null when none matches; with duplicate URLs, which row
        // comes back is not ordered.
        return queryBuilder().where().eq("url", url).queryForFirst();
    }

    public FavoriteIcon findById(Long id) throws SQLException {
        // Null when no row has this id.
        return queryForId(id);
    }

    /**
     * All favorites, in the order they were stored, with the columns _id, name, url and icon_url.
     */
    public Cursor queryCursor(SQLiteDatabase db) {
        // Ordering by rowid returns rows in the order they were inserted.
        return db.query(FavoriteIcon.TABLE, new String[]{"_id", "name", "url", "icon_url"}, null, null, null, null, "rowid");
    }
}
