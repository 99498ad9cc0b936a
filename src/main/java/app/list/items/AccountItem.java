/*
 * Wraps a single Account model as a BaseItem list item, set once in the constructor.
 */
package app.list.items;

import net.bratelor.api.locker.models.Account;

import app.list.BaseItem;

public class AccountItem extends BaseItem {

    private final Account account;

    public AccountItem(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
