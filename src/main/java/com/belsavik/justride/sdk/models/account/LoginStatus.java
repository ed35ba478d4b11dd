/*
 * Holds one optional UserAccount fixed at construction; the constructor accepts null and the
 * getter returns it as is.
 */
package com.belsavik.justride.sdk.models.account;

import javax.annotation.Nullable;

public class LoginStatus {

    @Nullable
    private final UserAccount userAccount;

    public LoginStatus(@Nullable UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    @Nullable
    public UserAccount getUserAccount() {
        return userAccount;
    }

}
