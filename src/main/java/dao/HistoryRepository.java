package dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import models.HistoryItem;

public class HistoryRepository extends BaseDaoImpl<HistoryItem, Long> {

    public HistoryRepository(ConnectionSource connectionSource, Class<HistoryItem> dataClass) throws SQLException {
        super(connectionSource, dataClass);
    }

    /**
     * The visit of the URL recorded at or after the given time (the start of a day).
     */
    public HistoryItem findByUrlAndDate(String url, Date since) throws SQLException {
        return queryBuilder().where().eq("url", new SelectArg(url)).and().ge("date", since).queryForFirst();
    }

    /**
     * Visits whose URL or title contains the text, newest first.
     */
    public List<HistoryItem> search(String text) throws SQLException {
        final String pattern = "%" + text + "%";
        return queryBuilder().orderBy("date", false)
                .where().like("url", new SelectArg(pattern)).or().like("name", new SelectArg(pattern))
                .query();
    }

    /**
     * All visits, newest first, with the columns _id, name, url and date (epoch millis).
     */
    public Cursor queryCursor(SQLiteDatabase db) {
        return db.query(HistoryItem.TABLE, new String[]{"_id", "name", "url", "date"}, null, null, null, null, "date DESC");
    }
}
