/*
 * Holds four strings as a BaseItem: a session cookie, a CSRF cookie, a login and a password. All
 * four are set once at construction and read back through getters.
 */
package app.list.items;

import app.list.BaseItem;

public class QuadStringItem extends BaseItem {

    private final String sessionCookie;
    private final String csrfCookie;

    private final String login;

    private final String password;

    /**
     * The argument order is session cookie, CSRF cookie, login, password. All four are Strings, so
     * passing them in the wrong order still compiles.
     */
    public QuadStringItem(String sessionCookie, String csrfCookie,String login,String password) {
        this.sessionCookie = sessionCookie;
        this.csrfCookie = csrfCookie;
        this.login = login;
        this.password =password;
    }

    /**
     * Leaves all four values null, so every getter returns null for an item built this way.
     */
    public QuadStringItem() {
        this(null, null, null, null);
    }

    public String getCsrfCookie() {
        return csrfCookie;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public String getSessionCookie() {
        return sessionCookie;
    }
}
