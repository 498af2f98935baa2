/*
 * Stand-in for the RCP platform's accounts manager (com.ibm.rcp.accounts): the user's accounts,
 * kept in memory for the session, with the events the platform sends when one is added (100),
 * changed (102) or removed (104).
 */
package com.ibm.rcp.accounts;

import com.ibm.rcp.accounts.adapter.AccountsAdapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class AccountsManager implements AccountsAdapter
{
    public static final int ACCOUNT_ADDED = 100;

    public static final int ACCOUNT_CHANGED = 102;

    public static final int ACCOUNT_REMOVED = 104;

    private final Map _accounts = new LinkedHashMap();

    AccountsManager()
    {
    }

    public Account newAccount(String type)
    {
        Account account = new Account();
        account.setType(type);
        return account;
    }

    public synchronized void addAccount(Account account) throws AccountsException
    {
        if (_accounts.containsKey(account.getUID()))
        {
            throw new AccountsException("Account " + account + " already exists"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        _accounts.put(account.getUID(), account);
        sendAccountEvents(account, ACCOUNT_ADDED);
    }

    public synchronized void updateAccount(Account account) throws AccountsException
    {
        if (!_accounts.containsKey(account.getUID()))
        {
            throw new AccountsException("Account " + account + " does not exist"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        _accounts.put(account.getUID(), account);
        sendAccountEvents(account, ACCOUNT_CHANGED);
    }

    public synchronized Account getAccount(String uid)
    {
        return (Account) _accounts.get(uid);
    }

    public synchronized Account getAccountByName(String name)
    {
        for (Iterator iter = _accounts.values().iterator(); iter.hasNext();)
        {
            Account account = (Account) iter.next();
            if (name != null && name.equals(account.getName()))
            {
                return account;
            }
        }
        return null;
    }

    /**
     * Tells the platform's account listeners of an added, changed or removed account; no
     * plug-in of this build listens, so the event goes nowhere.
     */
    public void sendAccountEvents(Account account, int type)
    {
    }

    public synchronized List getAllAccounts()
    {
        return new ArrayList(_accounts.values());
    }

    public void init(Properties props)
    {
    }

    public void dispose()
    {
    }
}
