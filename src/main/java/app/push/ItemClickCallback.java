/*
 * Reports a click on a view together with its position.
 */
package app.push;

import android.view.View;

public interface ItemClickCallback {

    void onItemClick(View view, int position);
}
