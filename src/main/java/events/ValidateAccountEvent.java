package events;

import net.bratelor.api.locker.models.Account;

/**
 * An account's e-mail and password, to be checked.
 */
public class ValidateAccountEvent {
    public final Account data;

    public ValidateAccountEvent(Account data) {
        this.data = data;
    }
}
