/*
 * Stores and restores the configuration parameter key of a ConfigParamCmpnt, adding one property,
 * ibmcontentwcm:configParamKey, to the shared component mapping. addControllableFields writes the
 * key, and implodeControllable reads it back from the same node the base class uses for the common
 * fields. Writing logs and then rethrows every repository failure. Reading treats a missing
 * property as no value and only logs other failures.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.ConfigParamCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class ConfigParamCmpntTransformer extends CmpntTransformer<ConfigParamCmpnt>
{
    private static final Logger s_log = WCMLogger.getLogger(ConfigParamCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    /**
    * This method gets the ConfigParamCmpnt attributes and properties into the JCR Node.
    *
    * @param p_node the JCR node in which the config param data should be stored.
    * @param p_cmpnt the ConfigParamCmpnt object
    */

    public void addControllableFields(Node p_node, ConfigParamCmpnt p_cmpnt) throws RepositoryException
    {
        // Calls the empty base hook first, keeping the order of base fields before subclass
        // fields.
        super.addControllableFields(p_node, p_cmpnt);
        
        ConfigParamCmpnt cObj = p_cmpnt;

        try
        {
              if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'configParamKey' = " + cObj.getConfigParamKey());
              // Reached only through explode for dirty components. Failures here are logged and
              // rethrown, so explode does not return a partly written node.
              p_node.setProperty("ibmcontentwcm:configParamKey", cObj.getConfigParamKey());
        }
         catch (ItemExistsException e)
        {
            // Each typed catch logs its own message key before rethrowing the same exception; the
            // final clause catches the RepositoryException supertype, so it must stay last.
            if (s_log.isLoggable(Level.WARNING))
            {    
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {    
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch (NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {    
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
         catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {    
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
    }


    /**
    * @see Transformer#getObjectClass(Node)
    */
    public Class<ConfigParamCmpnt> getObjectClass(Node p_node)
    {
        return ConfigParamCmpnt.class;
    }

    public void implodeControllable(Node p_node, ConfigParamCmpnt p_controllable)
    {
        super.implodeControllable(p_node, (p_controllable));
    
        ConfigParamCmpnt cObj = p_controllable;
        
        try
        {
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'configParamKey'");
            try
            {
	            // A node without the key leaves configParamKey at its created value, and no
	            // warning is logged for that case.
	            Property keyProp = p_node.getProperty("ibmcontentwcm:configParamKey");
	            cObj.setConfigParamKey(keyProp.getString());
            } catch (PathNotFoundException e)
            {
            }
        }
        catch (PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {    
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {    
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

    }
}
