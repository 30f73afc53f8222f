/*
 * One process-wide instance wraps a private SharedPreferences file named AccountPrefs and stores
 * the account number and a logged-in flag. Writes use apply, so they return before the data
 * reaches disk. getAccountNo gives an empty string when nothing is saved.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The saved account number and login state, in one shared instance.
 */
public final class AccountPrefs {
    public static AccountPrefs session;

    public final SharedPreferences preferences;

    public AccountPrefs(Context context) {
        preferences = context.getSharedPreferences("AccountPrefs", Context.MODE_PRIVATE);
    }

    public static synchronized AccountPrefs getInstance(Context context) {
        if (session == null) {
            // The application context is kept, so the static instance does not hold the first
            // activity that asked for it.
            session = new AccountPrefs(context.getApplicationContext());
        }
        return session;
    }

    public void saveAccountNo(String accountNo) {
        preferences.edit().putString("AccountNo", accountNo).apply();
    }

    public String getAccountNo() {
        return preferences.getString("AccountNo", "");
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean("LoggedIn", loggedIn).apply();
    }
}
