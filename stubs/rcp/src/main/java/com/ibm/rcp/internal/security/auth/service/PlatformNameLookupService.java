/*
 * Stand-in for the RCP platform's name lookup service (com.ibm.rcp.internal.security.auth.service).
 * The platform looks the binding up among the user name properties of the accounts; an account
 * whose server is the binding gives its user name, else the answer is null.
 */
package com.ibm.rcp.internal.security.auth.service;

import com.ibm.rcp.accounts.Account;
import com.ibm.rcp.accounts.AccountsManagerFactory;

import java.util.Hashtable;
import java.util.Iterator;

import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.ServiceRegistration;

public class PlatformNameLookupService implements INameLookupService
{
    /**
     * Registers this service as the platform's name lookup service, with the service ranking.
     */
    public ServiceRegistration register(BundleContext context, int ranking)
    {
        Hashtable props = new Hashtable();
        props.put(Constants.SERVICE_RANKING, new Integer(ranking));
        return context.registerService(INameLookupService.class.getName(), this, props);
    }

    public void unregister(ServiceRegistration registration)
    {
        if (registration != null)
        {
            registration.unregister();
        }
    }

    public String getName(String binding, String defaultName)
    {
        for (Iterator it = AccountsManagerFactory.getAccountsManager().getAllAccounts().iterator(); it.hasNext();)
        {
            Account account = (Account) it.next();
            if (binding != null && binding.equals(account.getProperty("server"))) //$NON-NLS-1$
            {
                return account.getProperty("username"); //$NON-NLS-1$
            }
        }
        return null;
    }
}
