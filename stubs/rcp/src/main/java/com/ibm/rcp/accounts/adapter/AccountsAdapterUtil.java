/*
 * Stand-in for the RCP platform's accounts API (com.ibm.rcp.accounts.adapter): temporary accounts
 * (copies made for one concrete server out of a wildcard account, never stored) and wildcard
 * server names ("*.acme.example" matches "mail.acme.example", case ignored).
 */
package com.ibm.rcp.accounts.adapter;

import com.ibm.rcp.accounts.Account;

public class AccountsAdapterUtil
{
    private static final String TEMP = "tempaccount"; //$NON-NLS-1$

    public static boolean isTempAccount(Account account)
    {
        return "true".equals(account.getProperty(TEMP)); //$NON-NLS-1$
    }

    /**
     * A copy of the account under a new uid, marked temporary.
     */
    public static Account createTempAccountCopy(Account account)
    {
        Account copy = new Account();
        String uid = copy.getUID();
        copy.setProperties(account.getProperties(false));
        copy.setProperty("uid", uid); //$NON-NLS-1$
        copy.setProperty(TEMP, "true"); //$NON-NLS-1$
        return copy;
    }

    /**
     * Whether the server name matches the wildcard expression, where * stands for any run of
     * characters.
     */
    public static boolean matches(String expression, String server)
    {
        if (expression == null || server == null)
        {
            return false;
        }
        StringBuffer regex = new StringBuffer();
        String[] parts = expression.toLowerCase().split("\\*", -1); //$NON-NLS-1$
        for (int i = 0; i < parts.length; i++)
        {
            if (i > 0)
            {
                regex.append(".*"); //$NON-NLS-1$
            }
            regex.append(java.util.regex.Pattern.quote(parts[i]));
        }
        return server.toLowerCase().matches(regex.toString());
    }
}
