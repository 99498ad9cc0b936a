package com.lorrino.view;

/**
 * The button actions the SDK carries out itself. Any other action name belongs to an app action
 * (LorrinoAction).
 */
public enum ActionType {
    NEXT_SCREEN, PREVIOUS_SCREEN, CLOSE_ONBOARDING, REDIRECT_TO_APPSTORE, LAUNCH_MOMENT;

    /**
     * @return the action with this name, or null for an app action's name
     */
    public static ActionType getActionTypeByValue(String value) {
        for (ActionType type : values()) {
            if (type.name().equals(value)) {
                return type;
            }
        }
        return null;
    }
}
