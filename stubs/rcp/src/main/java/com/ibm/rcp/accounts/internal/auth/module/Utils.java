/*
 * Stand-in for the RCP platform's accounts login modules (com.ibm.rcp.accounts.internal.auth.module):
 * helpers the platform's login modules share.
 */
package com.ibm.rcp.accounts.internal.auth.module;

import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsException;
import com.ibm.rcp.accounts.AccountsManagerFactory;
import com.ibm.rcp.accounts.adapter.AccountsAdapter;
import com.ibm.rcp.security.auth.AuthProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;
import javax.security.auth.login.LoginException;

public class Utils
{
    /**
     * The store the platform keeps its accounts in.
     */
    public static AccountsAdapter getAccountsAdapter()
    {
        return AccountsManagerFactory.getAccountsManager();
    }

    /**
     * Writes the properties back to their account, when they are one that is stored, from inside
     * a login module: a failed write fails the login.
     */
    public static void updateAccountDirect(AuthProperties props) throws LoginException
    {
        if (props instanceof Account && AccountsManagerFactory.getAccountsManager().getAccount(((Account) props).getUID()) != null)
        {
            try
            {
                getAccountsAdapter().updateAccount((Account) props);
            }
            catch (AccountsException e)
            {
                LoginException le = new LoginException(e.getMessage());
                le.initCause(e);
                throw le;
            }
        }
    }

    /**
     * Removes the subject's private credentials of this class.
     */
    public static void removePrivateCredentials(Subject subject, Class type)
    {
        List remove = new ArrayList(subject.getPrivateCredentials(type));
        for (Iterator it = remove.iterator(); it.hasNext();)
        {
            subject.getPrivateCredentials().remove(it.next());
        }
    }
}
