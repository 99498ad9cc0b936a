/*
 * Maps rows of the favorites table through ORMLite. The public constructor fills every column, and
 * the getters read back the id, url and icon url.
 */
package models;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A favorite kept on the device, with the icon shown for it. Its id is the server's.
 */
@DatabaseTable(tableName = FavoriteIcon.TABLE)
public class FavoriteIcon {
    public static final String TABLE = "favorites";

    /**
     * With id = true the key is supplied by the caller, not generated, so two objects with the
     * same id address the same row.
     */
    @DatabaseField(id = true, columnName = "_id")
    private Long id;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "url")
    private String url;
    @DatabaseField(columnName = "icon_url")
    private String iconUrl;

    FavoriteIcon() {
    }

    public FavoriteIcon(Long id, String name, String url, String iconUrl) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.iconUrl = iconUrl;
    }

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
