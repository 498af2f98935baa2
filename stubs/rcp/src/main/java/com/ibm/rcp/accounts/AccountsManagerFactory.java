/*
 * Stand-in for the RCP platform's accounts API (com.ibm.rcp.accounts): the one accounts manager of
 * the platform.
 */
package com.ibm.rcp.accounts;

public class AccountsManagerFactory
{
    private static final AccountsManager MANAGER = new AccountsManager();

    public static AccountsManager getAccountsManager()
    {
        return MANAGER;
    }
}
