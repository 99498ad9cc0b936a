package fragments;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import state.ContentState;

/**
 * A fragment that shows the content of its activity's container. The activity hands it key
 * presses first, marks it failed, and asks it to retry.
 */
public class ContentFragment extends Fragment {
    private ContentState.Status status;

    public ContentState.Status getStatus() {
        return status;
    }

    public void setStatus(ContentState.Status status) {
        this.status = status;
    }

    /**
     * Repeats the operation that failed. Nothing by default.
     */
    public void retry() {
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }
}
