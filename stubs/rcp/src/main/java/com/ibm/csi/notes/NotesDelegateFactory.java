/*
 * Stand-in for the mail client's service API (com.ibm.csi.notes): the delegates the native mail
 * client provides. Its directories are in the native client, which this host does not hold: the
 * name lookup delegate is there, and every lookup fails with a ServiceException.
 */
package com.ibm.csi.notes;

import com.ibm.csi.INameLookupDelegate;
import com.ibm.csi.IServiceFactory;
import com.ibm.csi.types.NameLookup;
import com.ibm.csi.types.ServiceException;

import java.util.List;

public class NotesDelegateFactory implements IServiceFactory
{
    public Object getService(Class serviceType) throws ServiceException
    {
        if (serviceType == INameLookupDelegate.class)
        {
            return new INameLookupDelegate() {
                public NameLookup NAMELookup(String server, boolean exhaustive, List names, List items, boolean trustedOnly) throws ServiceException
                {
                    throw new ServiceException("The desktop mail client's directories are not available"); //$NON-NLS-1$
                }
            };
        }
        throw new ServiceException("No delegate for " + serviceType.getName()); //$NON-NLS-1$
    }
}
