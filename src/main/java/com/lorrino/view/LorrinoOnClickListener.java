package com.lorrino.view;

import android.view.View;

import com.lorrino.network.model.response.Action;

import java.util.Map;

/**
 * The click listener of an app action (LorrinoAction). MomentUtils hands it the moment, the
 * button's action and the moment's context before a click. An override calls super.onClick to
 * carry out the action's own parts, in the order of the SDK's actions: context back to the app,
 * goal, end of the moment, event, then third-party analytics.
 */
public class LorrinoOnClickListener implements View.OnClickListener {

    private Map<String, Object> context;
    private MomentUtils momentUtils;
    private Action action;

    public void setContext(Map<String, Object> context) {
        this.context = context;
    }

    public void setMomentUtils(MomentUtils momentUtils) {
        this.momentUtils = momentUtils;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (momentUtils == null || action == null) {
            return;
        }
        if (context != null) {
            momentUtils.notifyObserversAboutButtonClick(context);
        }
        if (action.c) {
            momentUtils.notifyObserversAndCallGoalReached();
        }
        if (action.em) {
            momentUtils.dismissMoment();
        }
        if (action.e != null) {
            momentUtils.notifyObserversAboutEvent(action.e);
        }
        if (action.e3pa != null) {
            momentUtils.performThirdPartyAnalytics(action.e3pa);
        }
    }
}
