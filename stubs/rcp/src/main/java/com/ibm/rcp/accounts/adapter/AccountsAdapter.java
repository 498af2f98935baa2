/*
 * Stand-in for the RCP platform's accounts API (com.ibm.rcp.accounts.adapter): the store the
 * platform keeps its accounts in. The platform starts and stops it and writes accounts through it.
 */
package com.ibm.rcp.accounts.adapter;

import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsException;

import java.util.Properties;

public interface AccountsAdapter
{
    public void init(Properties props) throws AccountsException;

    public void dispose();

    public void updateAccount(Account account) throws AccountsException;
}
