/*
 * Holds two int constants, which the compiler copies into every class using them.
 */
package app.api;

public final class ResourceIds {
    public static final int logoResId = 2131755105;
    public static final int titleResId = 2131755266;
}
