/*
 * A single-method callback that receives the ConnectionResult of a failed connection.
 */
package app.gmsclient;

import com.google.android.gms.common.ConnectionResult;

public interface OnConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
