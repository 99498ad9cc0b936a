/*
 * Routes the user on every start according to the login and tab state read through the view model.
 * When logged out with no open tabs, it also sets up Lorrino with three named click actions and a
 * response observer. The observer sends the user to mode selection when the launch screen reports
 * it was not shown. Navigation goes through AppNavigator, and the subscribed exception events are
 * passed on to BaseActivity.
 */
package com.bratelor.safebrowser.scenes.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.lorrino.model.LorrinoAction;
import com.lorrino.model.LorrinoSessionParams;
import com.lorrino.provider.Lorrino;
import com.lorrino.provider.callback.LorrinoResponse;
import com.lorrino.view.LorrinoOnClickListener;
import com.bratelor.safebrowser.R;

import app.browser.BrowserHelper;
import app.util.AndroidUtils;
import app.util.LogHelper;

import java.util.Observable;
import java.util.Observer;

import navigation.AppNavigator;

import net.bratelor.api.exceptions.InvalidProfileException;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.exceptions.NetworkErrorException;
import net.bratelor.api.exceptions.ServerInternalException;

import app.ui.BaseActivity;

import eventbus.EventSubscribe;

/**
 * Entry screen. On each start it sends the user to the browser if logged in, or to
 * mode selection if tabs are open. Otherwise it clears tabs and shows the Lorrino onboarding.
 */
public class OnboardingActivity extends BaseActivity
{
    private Lorrino lorrino;
    private OnboardingViewModel viewModel;
    private AppNavigator navigator;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_onboarding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model must exist before initLorrino and onStart, since both query it.
        viewModel = new ViewModelProvider(this).get(OnboardingViewModel.class);
        viewModel.attachActivity(this);

        // Created before initLorrino because the action click handlers call it.
        navigator = new AppNavigator(this);

        initLorrino();
    }

    private void initLorrino()
    {
        // Lorrino is set up only when logged out and no tabs are open. Otherwise
        // lorrino stays null, which onNewIntent checks.
        if (!viewModel.isLoggedIn())
        {
            // This connection request is sent whenever logged out, even when tabs are open.
            BrowserHelper.sendConnectionRequest(this);
            if (!viewModel.hasOpenTabs())
            {

                // The observer field is initialised when the activity is constructed, before
                // onCreate runs, so it is non-null here.
                lorrino = Lorrino.getInstance(this, "YOUR_LORRINO_APP_KEY", observer);

                LorrinoSessionParams params = new LorrinoSessionParams(true, this);
                params.settings.setOfflineMode(true);
                lorrino.setSessionParams(params);

                // Each click handler calls super.onClick before branching.
                final LorrinoAction openBrowserAction = new LorrinoAction("OPEN_BROWSER", new LorrinoOnClickListener() {
                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        // The login is checked at click time, not at setup, so a change made in
                        // the meantime is respected.
                        if (viewModel.isLoggedIn())
                        {
                            navigator.openBrowser(true);
                        } else
                        {
                            navigator.openRegister();
                        }
                    }
                });

                // Register the Action
                LorrinoAction browserOnMarketAction = new LorrinoAction("OPEN_BROWSER_ON_MARKET", new LorrinoOnClickListener() {

                    @Override
                    public void onClick(View view) {
                        super.onClick(view);
                        AndroidUtils.openAppInStore(OnboardingActivity.this);
                    }
                });

                // Register the Action
                LorrinoAction lagoonOnMarketAction = new LorrinoAction("OPEN_LAGOON_ON_MARKET", new LorrinoOnClickListener() {

                    @Override
                    public void onClick(View view)
                    {
                        super.onClick(view);

                        // Checked in order: browser if logged in, then the parenting app if
                        // installed, else the store.
                        if (viewModel.isLoggedIn())
                        {
                            navigator.openBrowser(true);
                        } else if (viewModel.isParentingAppInstalled(OnboardingActivity.this))
                        {
                            navigator.openParentingApp();
                        } else
                        {
                            navigator.openStore();
                        }
                    }
                });
                // All actions are registered before ready is called.
                lorrino.addActions(openBrowserAction, browserOnMarketAction, lagoonOnMarketAction);
                lorrino.ready();
            }
        }
    }

    /**
     * Receives Lorrino responses. Errors are only logged as warnings.
     */
    private final Observer observer  = new Observer() {
        @Override
        public void update(Observable observable, Object o) {
            if (o instanceof LorrinoResponse)
            {
                LorrinoResponse response = (LorrinoResponse) o;
                if (response.getError() != null)
                {
                    LogHelper.logWarning(OnboardingActivity.class.getSimpleName(), "Lorrino error: " + response.getError());
                } else
                {
                    switch (response.getType())
                    {
                        case ON_LAUNCH_DISPLAYED:
                            // A false value means the launch screen was not shown, so the user
                            // goes on to mode selection through onCloseScreen. Other response
                            // types fall through the switch.
                            Boolean isDisplayed = (Boolean) response.getAdditionalData();
                            if (!isDisplayed)
                            {
                                onCloseScreen();
                            }
                            break;
                    }
                }
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // lorrino is null when initLorrino skipped setup.
        if (lorrino != null)
        {
            lorrino.setNewIntent(intent);
        }
    }

    @Override
    @EventSubscribe
    public void onInvalidProfileException(InvalidProfileException e) {
        super.onInvalidProfileException(e);
    }

    @Override
    @EventSubscribe
    public void onInvalidUserException(InvalidUserException e) {
        super.onInvalidUserException(e);
    }

    @Override
    @EventSubscribe
    public void onNetworkErrorException(NetworkErrorException e) {
        super.onNetworkErrorException(e);
    }

    @Override
    @EventSubscribe
    public void onServerInternalException(ServerInternalException e) {
        super.onServerInternalException(e);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Checked in this order: a logged-in user goes to the browser, open tabs lead to mode
        // selection, and otherwise the tab state is cleared.
        if (viewModel.isLoggedIn())
        {
            navigator.openBrowser(true);
        } else if (viewModel.hasOpenTabs())
        {
            navigator.openModeSelection();
        } else
        {
            viewModel.clearTabs();
        }
    }

    @Override
    protected void onCloseScreen()
    {
        super.onCloseScreen();
        // The base close handling runs first, then mode selection opens.
        navigator.openModeSelection();
    }
}
