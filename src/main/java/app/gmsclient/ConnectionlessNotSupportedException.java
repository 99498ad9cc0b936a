package app.gmsclient;

/**
 * Carries a fixed message about calls a connectionless client does not support.
 */
public class ConnectionlessNotSupportedException extends com.google.android.gms.common.api.c_2 {

    /**
     * Always set to the same text, whatever the constructor receives.
     */
    private final String message;

    // The argument is ignored; the message is always the fixed text below.
    public ConnectionlessNotSupportedException(String str) {
        this.message =  "Method is not supported by connectionless client. APIs supporting connectionless client must not call this method.";
    }

}
