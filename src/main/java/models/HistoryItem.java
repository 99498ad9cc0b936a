/*
 * Maps rows of the history table through ORMLite. The database generates the id on insert, and the
 * url column carries an index for lookups.
 */
package models;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A visited page: one row per URL and day.
 */
@DatabaseTable(tableName = HistoryItem.TABLE)
public class HistoryItem {
    public static final String TABLE = "history";

    @DatabaseField(generatedId = true, columnName = "_id")
    private Long id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "url", index = true)
    private String url;
    /**
     * DATE_LONG stores the date as epoch milliseconds in a numeric column.
     */
    @DatabaseField(columnName = "date", dataType = DataType.DATE_LONG)
    private Date date;

    HistoryItem() {
    }

    /**
     * The title argument is stored in the name column.
     */
    public HistoryItem(String title, String url, Date date) {
        this.name = title;
        this.url = url;
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
