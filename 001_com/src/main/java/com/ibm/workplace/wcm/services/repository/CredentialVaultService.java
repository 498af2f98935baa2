/*
 * Gives access to the portal credential vault through a single lazily created instance. Each
 * method builds a portal command, runs it and reads its result only when the command's execute
 * status is 1. Any exception is logged at SEVERE level and swallowed, so callers get an empty list
 * or a null credential instead of an exception.
 */
package com.ibm.workplace.wcm.services.repository;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.credentialvault.GetAdminDefinedSlotsCommand;
import com.ibm.wps.command.credentialvault.RetrieveCredentialCommand;
import com.ibm.wps.portletservice.credentialvault.credentials.Credential;
import com.ibm.wps.sso.credentialvault.CredentialSlot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CredentialVaultService
{
    private static Logger s_log = WCMLogger.getLogger(CredentialVaultService.class);
    public static final String CREDENTIAL_TYPE_PASSIVE = "UserPasswordPassive";
    public static final String CREDENTIAL_TYPE_HTTP_AUTH = "HttpBasicAuth";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CredentialVaultService m_instance = null;

	public static CredentialVaultService getInstance()
	{
		if (m_instance == null)
		{
			m_instance = new CredentialVaultService();
		}
		return m_instance;
	}
	
    /**
     * Get the IDs of the admin defined CredentialSlots that reference a system credential.
     * 
     * @return List
     */
    public List<String> getAllCredentialSegments()
    {
        // Returned even when the command fails or throws, so this method never returns null.
        List<String> allcredentialSlots = new ArrayList<String>();

        try
        {
            GetAdminDefinedSlotsCommand adminCmd = new GetAdminDefinedSlotsCommand();
            adminCmd.execute();
            if(adminCmd.getExecuteStatus() == 1)
            {
                final Iterator iCredSlotIt = adminCmd.getSlots();

                if (iCredSlotIt != null)
                {
                    while(iCredSlotIt.hasNext())
                    {
                        CredentialSlot slot = (CredentialSlot)iCredSlotIt.next();
                        // Only slots that reference a system credential contribute their slot ID;
                        // other admin-defined slots are skipped.
                        if (slot.referencesSystemCredential())
                        allcredentialSlots.add(slot.getSlotId());
                    }
                }            
            }
        }
        catch (Exception e)
		{
			s_log.log(Level.SEVERE, e.getMessage(), e);
		}

        return allcredentialSlots;
    }


	public Credential getCredential(String p_slotID,
							        String p_credType)
									throws CommandException
	{
		// Stays null when the command throws or ends with an execute status other than 1.
		Credential result = null;
		try
		{
			RetrieveCredentialCommand command = new RetrieveCredentialCommand();
			command.setCredentialSlotID(p_slotID);
			command.setCredentialType(p_credType);
			command.execute();
			if(command.getExecuteStatus() == 1)
				result = command.getCredential();
		}
		catch (Exception e)
		{
			s_log.log(Level.SEVERE, e.getMessage(), e);
		}
		return result;
	}
}
