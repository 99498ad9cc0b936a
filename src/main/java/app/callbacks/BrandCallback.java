package app.callbacks;

import callbacks.ResponseCallback;

/**
 * Posts the brand (lead) status.
 */
public class BrandCallback<T> extends ResponseCallback<T> {
}
