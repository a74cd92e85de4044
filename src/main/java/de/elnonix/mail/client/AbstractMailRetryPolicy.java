/*
 * Counts down retries for a failed request, multiplying the wait before each retry, and rethrows
 * the exception once no retries remain. For non-login requests whose exception the subclass
 * classifies as unauthorized, it first clears all cookies and invalidates the cached auth token.
 * After two invalidations by one instance, it sets a static flag shared by every instance, which
 * stops all further invalidation until markApiAsConsistent is called.
 */
package de.elnonix.mail.client;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;

import com.google.common.base.Optional;

import de.elnonix.mail.app.MailApplication;
import de.elnonix.mail.utils.AccountHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractMailRetryPolicy<T extends Exception> {
    private static final Logger LOG = LoggerFactory.getLogger("mail_retry_policy");
    private static boolean sInconsistentApi = false;
    private int mTokensInvalidated = 0;
    private int retryCount;
    private long delayBeforeRetry;
    private final float backOffMultiplier;
    private final boolean isLogin;
    private final AccountHelper accountHelper;

    public AbstractMailRetryPolicy(AccountHelper accountHelper, int initialRetryCount, long delayBeforeRetry,
                                   float backoffMultiplier, boolean isLogin) {
        this.accountHelper = accountHelper;
        this.retryCount = initialRetryCount;
        this.delayBeforeRetry = delayBeforeRetry;
        this.backOffMultiplier = backoffMultiplier;
        this.isLogin = isLogin;
    }

    abstract protected boolean isUnauthorized(T exception);

    /**
     * Example: with initial count 2, delay 1000 and multiplier 1.5, the first call gives count 1
     * and delay 1500, the second gives count 0 and delay 2250, and the third rethrows. The token
     * step runs before this count check, so a final, throwing call can still invalidate a token.
     */
    public void retry(T exception) throws T {
        LOG.debug("retry");

        if(!isLogin && !sInconsistentApi && isUnauthorized(exception)) {
            Optional<Account> account = accountHelper.getCachedOrRefreshedAccount();
            if(account.isPresent()) {
                AccountManager am = accountHelper.getAccountManager();
                Account acc = account.get();
                String token = am.peekAuthToken(acc, accountHelper.getAccountType());
                if (!TextUtils.isEmpty(token)) {
                    MailApplication.getsCookieFacility().removeAllCookies();
                    LOG.debug("number of invalidated tokens {}", mTokensInvalidated);
                    // Counts 0 and 1 lead to invalidation; the third qualifying call sets the
                    // inconsistent flag instead.
                    if (mTokensInvalidated > 1) {
                        LOG.debug("Api marked as inconsistent");
                        sInconsistentApi = true;
                    } else {
                        am.invalidateAuthToken(accountHelper.getAccountType(), token);
                        mTokensInvalidated++;
                    }
                }
            }
        }

        if (getRemainingRetries() > 0) {
            retryCount--;
            delayBeforeRetry *= backOffMultiplier;
        } else {
            throw exception;
        }
    }

    protected int getRemainingRetries() {
        return retryCount;
    }

    protected long getTimeout() {
        return delayBeforeRetry;
    }

    public void markApiAsConsistent() {
        sInconsistentApi = false;
    }
}
