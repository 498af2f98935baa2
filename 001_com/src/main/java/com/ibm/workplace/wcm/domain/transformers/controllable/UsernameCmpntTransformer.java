/*
 * Moves a UsernameCmpnt's username-specific values between the component and a JCR node, on top of
 * the fields the superclass handles. On read, implodeControllable lets the superclass fill its
 * part, then loads the anonymous layout, the optional display-anonymous flag and the user layout
 * in that order. Both layouts are rebuilt as array components by the data layer's transformer
 * utilities. On write, addControllableFields stores the same three values in the same order after
 * the superclass fields. Read errors are logged and swallowed; write errors are logged and
 * rethrown.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.UsernameCmpnt;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class UsernameCmpntTransformer extends CmpntTransformer<UsernameCmpnt>
{
    /**
     * Every log call below first checks isLoggable, so the concatenated FINEST strings are only
     * built when that level is enabled.
     */
    private static final Logger s_log =
        WCMLogger.getLogger(UsernameCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    @Override
    public Class<UsernameCmpnt> getObjectClass(Node node)
    {
        // The node argument is ignored; the same class is returned for every node.
        return UsernameCmpnt.class;
    }
    
    @Override
    public void implodeControllable(Node node, UsernameCmpnt cmpnt)
    {
        super.implodeControllable(node, cmpnt);
        
        UsernameCmpnt component = cmpnt;

        try
        {
            if(s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'ibmcontentwcm:anonymousLayout'");
            // If this call throws a repository error, control jumps to the outer catch and neither
            // the flag nor the user layout is read, so the component keeps its earlier values for
            // them.
            component.setAnonymousMicroTemplate(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(node, "ibmcontentwcm:anonymousLayout"));

            if(s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'displayAnonymous'");
            try{
                // A missing property leaves the component's existing flag unchanged instead of
                // setting it to false; the inner catch lets the user layout still be read.
                component.setDisplayAnonymous(node.getProperty("ibmcontentwcm:displayAnonymous").getBoolean());
            }catch(PathNotFoundException e){
                // not all components will have a displayAnonymous property, so as long as we
                // don't have to process it, don't stress about it.
            }
            
            if(s_log.isLoggable(Level.FINEST)) s_log.finest("Getting 'ibmcontentwcm:userLayout'");
            component.setUserMicroTemplate(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(node, "ibmcontentwcm:userLayout"));
        }
        catch(PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch(RepositoryException e)
        {
            // PathNotFoundException is a subclass of RepositoryException, so it has to be caught
            // above this handler; both handlers end the method normally, with the component only
            // partly filled.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
    }
    

    @Override
    public void addControllableFields(Node node, UsernameCmpnt cmpnt)
        throws RepositoryException
    {
        // Base fields are written first. Errors from that call propagate, and errors from the
        // writes below are logged and rethrown.
        super.addControllableFields(node, cmpnt);

        UsernameCmpnt component = cmpnt;
        
        try
        {
           if(s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'ibmcontentwcm:anonymousLayout' = " + component.getAnonymousMicroTemplate());     
           // The cast throws ClassCastException for a template that is not an ArrayCmpnt; that is
           // not a RepositoryException, so it skips the logging handlers and propagates directly.
           DataLayerManager.getTransformerUtils().explodeArrayCmpnt(node, "ibmcontentwcm:anonymousLayout", (ArrayCmpnt) component.getAnonymousMicroTemplate());
    
           if(s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'displayAnonymous' = " + component.getDisplayAnonymous());     
           // Always written here, though reading treats it as optional, so after a successful save
           // the node carries the flag.
           node.setProperty("ibmcontentwcm:displayAnonymous", component.getDisplayAnonymous());
        
           if(s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'ibmcontentwcm:userLayout' = " + component.getUserMicroTemplate());     
           DataLayerManager.getTransformerUtils().explodeArrayCmpnt(node, "ibmcontentwcm:userLayout", (ArrayCmpnt) component.getUserMicroTemplate());
        }
        catch(ItemExistsException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch(PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch(NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
        catch(RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
    }
}
