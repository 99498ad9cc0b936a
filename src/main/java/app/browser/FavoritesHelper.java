/*
 * Builds and stores FavoriteIcon rows and finds icon URLs for favorites. createFavorite derives an
 * icon address from the URL's host through getFaviconUrl, while buildFavorite takes a given one.
 * Both save methods replace rows by id and prefer a non-empty icon URL over a derived one.
 * resolveIconPath scans page HTML for touch-icon link tags and makes the path it finds absolute,
 * or otherwise returns one of four local icon names picked at random.
 */
package app.browser;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.SQLException;
import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import net.bratelor.api.locker.models.Favorite;

import app.util.AndroidUtils;
import app.util.LogHelper;

import db.DatabaseManager;

import dao.FavoriteDao;

import models.FavoriteIcon;

public final class FavoritesHelper {

    /**
     * Compiles the pattern on every call and returns capture group 1 of the first match, or an
     * empty string, which callers treat as no match.
     */
    private static String extractFirstMatch(String pattern, String text) {
        var matcher = Pattern.compile(pattern).matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return "";
    }

    public static FavoriteIcon createFavorite(Long id, String name, String url) {
        return buildFavorite(id, name, url, getFaviconUrl(url));
    }

    public static FavoriteIcon buildFavorite(Long id, String name, String url, String iconUrl) {
        return new FavoriteIcon(id, name, url, iconUrl);
    }

    public static boolean saveFavorites(List<Favorite> favorites) throws SQLException {
        // When AndroidUtils.isCollectionEmpty reports the list empty, this returns false without
        // touching the database.
        if (!AndroidUtils.isCollectionEmpty(favorites)) {
            var dao = (FavoriteDao) DatabaseManager.getHelper().getDao(FavoriteIcon.class);
            // All deletes and inserts for the list run as one DAO batch.
            dao.callBatchTasks(() -> {
                for (Favorite favorite : favorites) {
                    // Reads the stored icon URL before the row is deleted, so an icon already
                    // saved survives the refresh; a missing or empty one falls back to
                    // getFaviconUrl.
                    FavoriteIcon iconObject = dao.findById(favorite.id);
                    var iconUrl = iconObject != null
                            ? iconObject.getIconUrl()
                            : null;
                    dao.deleteById(favorite.id);
                    dao.create(TextUtils.isEmpty(iconUrl)
                            ? createFavorite(favorite.id, favorite.name, favorite.url)
                            : buildFavorite(favorite.id, favorite.name, favorite.url, iconUrl));
                }
                return null;
            });
            return true;
        }
        return false;
    }

    public static boolean saveFavorite(Favorite favorite, String iconUrl) throws SQLException {
        if (favorite != null) {
            var dao = (FavoriteDao) DatabaseManager.getHelper().getDao(FavoriteIcon.class);
            // Deleting and then creating turns the save into an upsert by id.
            dao.deleteById(favorite.id);
            dao.create(TextUtils.isEmpty(iconUrl)
                    ? createFavorite(favorite.id, favorite.name, favorite.url)
                    : buildFavorite(favorite.id, favorite.name, favorite.url, iconUrl));
            return true;
        }
        return false;
    }

    public static String getFaviconUrl(String url) {
        String host = null;
        try {
            host = new URL(url).getHost();
            if (host != null) {
                if (host.startsWith("www.")) {
                    host = host.substring(4);
                }
                host = URLEncoder.encode(host, "UTF-8");
            }
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            // A malformed URL leaves host null, which yields the local resource name
            // "ic_favorites_icon".
            LogHelper.logError("FavoritesHelper", "HOST error", e);
        }
        return host != null
                ? "https://icons.example/static/landing2/images/favourites/" + host + ".png"
                : "ic_favorites_icon";
    }

    public static String resolveIconPath(String domain, String faviconHtml) {
        var retPath = "";
        if (!TextUtils.isEmpty(faviconHtml)) {
            // Six tag layouts cover the precomposed and plain touch-icon rels in different
            // attribute orders; [^<]*? keeps each match inside one tag, and %@ is replaced by a
            // size.
            var patterns = new String[]{"<link[^<]*?rel=\"apple-touch-icon-precomposed\"[^<]*?sizes=\"%@\"[^<]*?href=\"([^<]*?)\"[^<]*?>",
                    "<link[^<]*?rel=\"apple-touch-icon\"[^<]*?sizes=\"%@\"[^<]*?href=\"([^<]*?)\"[^<]*?>",
                    "<link[^<]*?href=\"([^<]*?)\"[^<]*?rel=\"apple-touch-icon-precomposed\"[^<]*?sizes=\"%@\"[^<]*?>",
                    "<link[^<]*?href=\"([^<]*?)\"[^<]*?rel=\"apple-touch-icon\"[^<]*?sizes=\"%@\"[^<]*?>",
                    "<link[^<]*?rel=\"apple-touch-icon-precomposed\"[^<]*?href=\"([^<]*?)\"[^<]*?sizes=\"%@\"[^<]*?>",
                    "<link[^<]*?rel=\"apple-touch-icon\"[^<]*?href=\"([^<]*?)\"[^<]*?sizes=\"%@\"[^<]*?>"
            };
            // Sizes run largest first, but the pattern loop is the outer one, so an earlier
            // pattern at 120x120 wins over a later pattern at 152x152.
            var sizesSet = new String[]{"152x152", "144x144", "120x120", "114x114", "76x76", "60x60"};

            for (var pattern : patterns) {
                for (var size : sizesSet) {
                    retPath = extractFirstMatch(pattern.replaceFirst("%@", size), faviconHtml);
                    if (retPath.length() != 0) {
                        break;
                    }
                }
                if (retPath.length() != 0) {
                    break;
                }
            }
            if (retPath.length() == 0) {
                // Fallback patterns without sizes; the .*? forms can span several tags, and
                // image_src is tried last.
                var simplePatterns = new String[]{"<link.*?rel=\"apple-touch-icon-precomposed\".*?href=\"(.*?)\".*?>",
                        "<link.*?rel=\"apple-touch-icon\".*?href=\"(.*?)\".*?>",
                        "<link[^<]*?href=\"([^<]*?)\"[^<]*?rel=\"apple-touch-icon-precomposed\"*?>",
                        "<link[^<]*?href=\"([^<]*?)\"[^<]*?rel=\"apple-touch-icon\"*?>",
                        "<link.*?rel=\"image_src\".*?href=\"(.*?)\".*?>"
                };
                for (var pattern : simplePatterns) {
                    retPath = extractFirstMatch(pattern, faviconHtml);
                    if (retPath.length() != 0) {
                        break;
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(retPath)) {
            if (retPath.startsWith("//")) {
                retPath = "http:" + retPath;
            }
            if (retPath.startsWith("/")) {
                retPath = domain + retPath;
            }
        } else {
            // No icon was found: one of four local resource names is picked, and a draw of 0 falls
            // to the default case.
            switch (new Random().nextInt(4)) {
                case 1:
                    retPath = "ic_favorites_icon_blue";
                    break;
                case 2:
                    retPath = "ic_favorites_icon_red";
                    break;
                case 3:
                    retPath = "ic_favorites_icon_green";
                    break;
                default:
                    retPath = "ic_favorites_icon";
                    break;
            }
        }
        return retPath;
    }
}
