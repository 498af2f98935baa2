package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.AlternateLinkCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 *  Alternate link component transformer.
 *
 */
public class AlternateLinkCmpntTransformer extends CmpntTransformer<AlternateLinkCmpnt>
{
    private static final Logger s_log = WCMLogger.getLogger(AlternateLinkCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    // CONSTRUCTORS
    
    /**
     *  Just invokes super().
     */
    public AlternateLinkCmpntTransformer()
    {
        super();
    }
    
    // TRANSFORMER OVERRIDES
    
    /**
     *  Add the cmpnt's fields to the node.
     * 
     *  @param  node    A jcr node.
     *  @param  cmpnt   A cmpnt bean.
     *  @throws RepositoryException 
     */
    public void addControllableFields(Node node, AlternateLinkCmpnt cmpnt) throws RepositoryException
    {
        // Base fields are written outside the try. A RepositoryException from them or from the
        // writes below reaches the caller.
        super.addControllableFields(node, cmpnt);
                
        try
        {
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'linkPath' = " + cmpnt.getPath());
            // A null path removes ibmcontentwcm:linkPath under the JCR setProperty contract.
            node.setProperty("ibmcontentwcm:linkPath", cmpnt.getPath());
        }
        catch (ItemExistsException ex)
        {
            // Each failure is logged at WARNING and rethrown; the node may be left without the
            // new link path. Subtype catches must precede RepositoryException to compile.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        }
        catch (PathNotFoundException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        } 
        catch (NoSuchNodeTypeException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        } 
        catch (RepositoryException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        }
    }

    /**
     *  Returns the bean class represented by the jcrNode.
     *
     *  @param jcrNode  A jcr node.
     */
    public Class<AlternateLinkCmpnt> getObjectClass (Node jcrNode)
    {
        // The node is ignored; the result is always AlternateLinkCmpnt.
        return AlternateLinkCmpnt.class;
    }
    
    /**
     *  Implode the jcr properties into the cmpnt bean.
     * 
     *  @param  node    A jcr node.
     *  @param  cmpnt   A cmpnt bean.
     */
    public void implodeControllable (Node node, AlternateLinkCmpnt cmpnt)
    {
        super.implodeControllable(node, cmpnt);
        
        try
        {  
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'linkPath'");               
            // Checked with hasProperty instead of catching PathNotFoundException. A node without
            // linkPath leaves the bean's path unchanged.
            if (node.hasProperty("ibmcontentwcm:linkPath"))
            {
                cmpnt.setPath(node.getProperty("ibmcontentwcm:linkPath").getString());
            }
        }
        catch (PathNotFoundException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
        }
        catch (RepositoryException ex)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
        }        
    }  
}
