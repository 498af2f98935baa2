package com.ibm.workplace.wcm.domain.transformers;

import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.nodetype.NoSuchNodeTypeException;
import javax.jcr.nodetype.PropertyDef;

/**
 * Utility methods for OptionalPropertyRetrieval.
 */
public class OptionalPropertyRetrievalUtils
{
    private static Logger s_log = WCMLogger.getLogger(OptionalPropertyRetrievalUtils.class);
    
    /**
     * Retrieve all of the property names for the given type.
     * 
     * @param p_nodeTypeName Type of node for which properties are to be retrieved.
     */
    public static Set<String> getPropertyNames(final String p_nodeTypeName) 
        throws NoSuchNodeTypeException
    {
        // Stays empty if the privileged call fails with MemberNotFoundException or
        // SelmevioException. Both are logged as SEVERE, so a caller cannot tell such a failure from
        // a type with no property definitions.
        Set propertyNames = new HashSet<String>();
        
        //fetch the node type definition as a privileged user
        try
        {
            // The type definition is read as a privileged user, and the result holds the name of
            // each of its property definitions.
            propertyNames = WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedAdminExceptionAction<Set<String>>()
            {
                public Set<String> runAsAdmin() throws Exception
                {
                    Set names = new HashSet();
                    PropertyDef[] pdefs = ServiceLayerManager.getWorkspaceManager().getWorkspace()
                            .getNodeTypeManager().getNodeType(p_nodeTypeName).getPropertyDefs();
                    for (PropertyDef propertyDef : pdefs)
                    {
                        names.add(propertyDef.getName());
                    }
                    return names;
                }
            });
        }
        catch (MemberNotFoundException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        catch (SelmevioException e)
        {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        return propertyNames;
    }

}
