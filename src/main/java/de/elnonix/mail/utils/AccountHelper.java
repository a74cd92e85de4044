/*
 * Manages the app's device account through AccountManager: creating it with password and auth
 * token, enabling sync, finding it by name or type, and reading and writing its user data. The
 * account and user data are cached in static fields shared by every instance; the account cache is
 * refilled only when exactly one account of this type exists. clearAccountData empties both caches
 * with preferences and cookies and can also wipe the database.
 */
package de.elnonix.mail.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.os.Bundle;
import android.util.Pair;

import com.google.common.base.Optional;
import com.google.common.collect.Maps;

import de.elnonix.mail.client.models.LoginObject;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.MailPreferences;
import de.elnonix.mail.utils.cookies.CookieFacility;

import java.sql.SQLException;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AccountHelper {
	private static final Logger LOG = LoggerFactory.getLogger("helper_acc");
	/**
	 * Static, so values cached by one instance are seen by all; only clearAccountData empties it.
	 */
	private static final Map<String, String> mUserDataCache = Maps.newHashMap();
	//Todo: better to store account object of current user inside a global application scope
	private static Optional<Account> mCachedAccount = Optional.absent();
	private final MailDatabase mailDatabase;
	private final MailPreferences mailPreferences;
	private final AccountManager accountManager;
	private final CookieFacility cookieFacility;

	public AccountHelper(MailDatabase mailDatabase, MailPreferences mailPreferences,
	                     AccountManager accountManager, CookieFacility cookieFacility) {
		this.mailDatabase = mailDatabase;
		this.mailPreferences = mailPreferences;
		this.accountManager = accountManager;
		this.cookieFacility = cookieFacility;
	}

	public Optional<Account> addAccount(final LoginObject loginObject) {
		LOG.info("creating account for {}", loginObject.userName);

		final Account newAccount = new Account(loginObject.userName, getAccountType());

		// create new account
		if (!accountManager.addAccountExplicitly(newAccount, loginObject.password, Bundle.EMPTY)) {
			// account exists already - still we have to update the auth token and put the password
			// to this account because the stored user password could be different
			accountManager.setPassword(newAccount, loginObject.password);
		}

		// now add auth token
		accountManager.setAuthToken(newAccount, getAccountType(), loginObject.auth.getAuthToken());

		// Always returns a present Optional, whether the account was new or already existed.
		return Optional.of(newAccount);
	}

	public void enableSyncForAccount(Account account) {
		// Marks the account syncable for the fixed provider authority and turns on automatic sync
		// for it.
		ContentResolver.setIsSyncable(account, "de.elnonix.mail.provider", 1);
		ContentResolver.setSyncAutomatically(account, "de.elnonix.mail.provider", true);
	}

	/**
	 * Caches, preferences and cookies are always reset; the database is cleared only when
	 * throughException is true, and false is returned only if that clear throws SQLException.
	 */
	public boolean clearAccountData(boolean throughException) {
		mCachedAccount = Optional.absent();
		mUserDataCache.clear();
		mailPreferences.clearAllSettings();
		cookieFacility.removeAllCookies();

		if (throughException) {
			return clearTables();
		} else {
			return true;
		}
	}

	/**
	 * Turns an SQLException from clearDatabase into false instead of propagating it.
	 */
	private boolean clearTables() {
		boolean isClearSuccessFull;

		try {
			mailDatabase.clearDatabase();
			isClearSuccessFull = true;
		} catch (SQLException e) {
			isClearSuccessFull = false;
		}

		return isClearSuccessFull;
	}

	public void setCachedAccount(Account account) {
		mCachedAccount = Optional.fromNullable(account);
	}

	/**
	 * Checks the static cache first, then the account's AccountManager user data; only non-null
	 * values are cached, so a missing key queries AccountManager again on each call. Stays absent
	 * when no single account can be found.
	 */
	public Optional<String> getAccountUserData(String key) {
		//first we look in the in-memory cache
		Optional<String> result = Optional.fromNullable(mUserDataCache.get(key));
		LOG.debug("entry from cache {}", result);
		if (!result.isPresent()) {
			//last resort, look at the account manager
			Optional<Account> maybeAccount = getCachedOrRefreshedAccount();
			if (maybeAccount.isPresent()) {
				result = Optional.fromNullable(accountManager.getUserData(maybeAccount.get(), key));
				LOG.info("entry from account {}", result);

				if (result.isPresent()) {
					mUserDataCache.put(key, result.get());
				}
			}
		}
		LOG.debug("returning for key {} data {}", key, result);
		return result;
	}

	/**
	 * Does nothing, not even caching, when no single account can be resolved; otherwise writes to
	 * AccountManager and then the cache so later reads match.
	 */
	public void setAccountUserData(String key, String value) {
		LOG.info("setting for key {} value {}", key, value);

		Optional<Account> maybeAccount = getCachedOrRefreshedAccount();
		if (maybeAccount.isPresent()) {
			accountManager.setUserData(maybeAccount.get(), key, value);
			mUserDataCache.put(key, value);
		}
	}

	/**
	 * When the cache is empty this goes through forceRefreshOfAccount, which also stores the
	 * refreshed result.
	 */
	public Optional<Account> getCachedOrRefreshedAccount() {
		Optional<Account> result;
		if (mCachedAccount.isPresent()) {
			result = mCachedAccount;
		} else {
			//try to get the account once more
			result = forceRefreshOfAccount().first;
		}
		return result;
	}

	/**
	 * Only exactly one account yields a present account: two accounts give (absent, 2), none give
	 * (absent, 0). The cache is overwritten either way, dropping a previously cached account.
	 */
	public Pair<Optional<Account>, Integer> forceRefreshOfAccount() {
		Account[] accounts = getAccountsForThisAppType();
		Pair<Optional<Account>, Integer> pair = Pair.create((accounts.length == 1)
				? Optional.of(accounts[0])
				: Optional.<Account>absent(), accounts.length);
		mCachedAccount = pair.first;
		return pair;
	}

	public Account[] getAccountsForThisAppType() {
		return accountManager.getAccountsByType(getAccountType());
	}

	public AccountManager getAccountManager() {
		return accountManager;
	}

	public Optional<Account> getAccountByName(String name) {
		return getAccountByName(name, getAccountsForThisAppType(), 0);
	}

	/**
	 * Returns the first account whose name equals the given one, compared null-safely; recursion
	 * depth grows with the number of accounts.
	 */
	private Optional<Account> getAccountByName(final String name, Account[] accounts, int pos) {
		if (pos >= accounts.length) {
			return Optional.absent();
		} else {
			Account account = accounts[pos];
			if(org.apache.commons.lang3.StringUtils.equals(account.name, name)) {
				return Optional.of(account);
			} else {
				return getAccountByName(name, accounts, pos + 1);
			}
		}
	}

	public String getAccountType() {
		return "de.elnonix.mail.account";
	}
}
