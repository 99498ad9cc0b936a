/*
 * Gives each screen fragment one inflate-and-bind path: the subclass only builds its view, while
 * binding happens after creation and is released on destroy. A failed resource status becomes the
 * error content state.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import data.Resource;

import fragments.ContentFragment;

import state.ContentState;

import ui.HostedFragment;

/**
 * Base of the screens' fragments: inflates the subclass's view and binds its views.
 */
public abstract class BaseFragment extends ContentFragment implements HostedFragment {
    private Unbinder unbinder;

    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = onCreateView(inflater, container);
        // Binding needs the inflated view, so it comes after the subclass hook; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A failed request marks the content as failed.
     */
    protected void onStatusChanged(Resource.Status status) {
        // Other statuses leave the content state as it is.
        if (status == Resource.Status.ERROR) {
            setStatus(ContentState.Status.ERROR);
        }
    }
}
