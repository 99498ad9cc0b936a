package app.resids;

/**
 *
 * ResourceIds class
 */
public final class ResourceIds {
    /** first ID */
    public static final int firstId = 2131820549;
    /** second ID */
    public static final int secondId = 2131821131;
    /** third ID */
    public static final int thirdId = 2131821143;
    /** fourth ID */
    public static final int fourthId = 2131821144;
}
