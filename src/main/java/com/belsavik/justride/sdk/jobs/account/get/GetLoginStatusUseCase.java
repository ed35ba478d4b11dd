/*
 * Reports login status from the account given at construction. execute never fails and always
 * wraps that account in a new LoginStatus, so passing null is the only way to get a status without
 * an account.
 */
package com.belsavik.justride.sdk.jobs.account.get;

import com.belsavik.justride.sdk.jobs.JobResult;
import com.belsavik.justride.sdk.models.account.LoginStatus;
import com.belsavik.justride.sdk.models.account.UserAccount;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/** Stand-in for the sign-in service, which is not part of this source: the host hands it the signed-in account. */
public class GetLoginStatusUseCase {

    @Nullable
    private final UserAccount signedInAccount;

    public GetLoginStatusUseCase(@Nullable UserAccount signedInAccount) {
        this.signedInAccount = signedInAccount;
    }

    @Nonnull
    public JobResult<LoginStatus> execute() {
        return new JobResult<>(new LoginStatus(signedInAccount), null);
    }

}
