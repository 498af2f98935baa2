/*
 * Stand-in for the mail client's service API (com.ibm.csi): looks names up in the directories of
 * a server ("" for the local client).
 */
package com.ibm.csi;

import com.ibm.csi.types.NameLookup;
import com.ibm.csi.types.ServiceException;

import java.util.List;

public interface INameLookupDelegate
{
    public NameLookup NAMELookup(String server, boolean exhaustive, List names, List items, boolean trustedOnly) throws ServiceException;
}
