package app.list.items;

import net.bratelor.api.locker.models.Account;

/**
 * A new account: its e-mail and password.
 */
public class CreateAccountEvent {
    public final Account data;

    public CreateAccountEvent(Account data) {
        this.data = data;
    }
}
