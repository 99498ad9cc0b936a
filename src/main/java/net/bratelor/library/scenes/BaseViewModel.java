package net.bratelor.library.scenes;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import bus.EventBus;
import app.util.AndroidUtils;

import net.bratelor.api.exceptions.NetworkErrorException;

/**
 * Base model which knows what to do in some generic cases
 *
 */
public class BaseViewModel extends ViewModel implements LifecycleObserver {
    protected final SavedStateHandle handle;
    //
    private boolean busRegistered;

    /**
     * The handle comes from whoever creates the model. It is exposed to subclasses as
     * handle.
     */
    public BaseViewModel(final SavedStateHandle savedStateHandle) {
        super();
        this.handle = savedStateHandle;
    }

    /**
     * Report a network error thru event bus when there is no network
     * @param hasInternet network availability
     */
    private void notifyNetworkError(final boolean hasInternet) {
        // Posts only when there is no network. Nothing is sent when connected.
        if (!hasInternet) {
            EventBus.getDefault().post(new NetworkErrorException());
        }
    }

    /**
     * Attach fragment to model to verify network availability
     * @param fragment parent fragment
     */
    public void attachFragment(final Fragment fragment) {
        // Network availability is checked once, at attach time. It is not monitored afterwards.
        attach(fragment, AndroidUtils.isNetworkConnected(fragment.requireContext()));
    }

    /**
     * Attach activity to model to verify network availability
     * @param activity parent activity
     */
    public void attachActivity(final FragmentActivity activity) {
        attach(activity, AndroidUtils.isNetworkConnected(activity));
    }

    public void attach(LifecycleOwner lifecycleOwner, boolean hasInternet) {
        // A null owner still gets the network check, but then ON_START/ON_STOP never arrive, so
        // the bus is not registered automatically.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        notifyNetworkError(hasInternet);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void registerBus() {
        // The flag keeps register and unregister paired when start and stop events repeat.
        if (!busRegistered) {
            EventBus.getDefault().register(this);
            busRegistered = true;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void unregisterBus() {
        if (busRegistered) {
            EventBus.getDefault().unregister(this);
            busRegistered = false;
        }
    }
}
