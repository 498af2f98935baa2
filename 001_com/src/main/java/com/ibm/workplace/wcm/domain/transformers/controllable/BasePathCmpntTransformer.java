package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.BasePathCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 *  Base path component transformer.
 *
 */
public class BasePathCmpntTransformer extends CmpntTransformer<BasePathCmpnt>
{
    private static final Logger s_log = WCMLogger.getLogger(BasePathCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");
    
    public BasePathCmpntTransformer()
    {
       super();
    }
    
    /**
     *  Add the cmpnt's fields to the node.
     * 
     *  @param  node    A jcr node.
     *  @param  cmpnt   A cmpnt bean.
     *  @throws RepositoryException 
     */
    public void addControllableFields(Node node, BasePathCmpnt cmpnt) throws RepositoryException
    {
        // Base fields are written outside the try; their RepositoryException reaches the caller,
        // as does one from the writes below.
        super.addControllableFields(node, cmpnt);
        
        // End is written before start. If end fails, start is not written and the failure is
        // logged and rethrown.
        try
        {
            // end tag
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'end' = " + cmpnt.getEndTag());
            // A null end or start tag removes that property under the JCR setProperty contract
            // instead of storing a value.
            node.setProperty("ibmcontentwcm:end", cmpnt.getEndTag());
            
            // start tag
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Setting 'start' = " + cmpnt.getStartTag());
            node.setProperty("ibmcontentwcm:start", cmpnt.getStartTag());
        }
        catch (ItemExistsException ex)
        {
            // Subtype catches must come before RepositoryException to compile. All of them log at
            // WARNING and rethrow the exception.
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
    public Class<BasePathCmpnt> getObjectClass (Node jcrNode)
    {
        // The node is ignored; the result is always BasePathCmpnt.
        return BasePathCmpnt.class;
    }
      
    /**
     *  Implode the jcr properties into the cmpnt bean.
     * 
     *  @param  node    A jcr node.
     *  @param  cmpnt   A cmpnt bean.
     */
    public void implodeControllable (Node node, BasePathCmpnt cmpnt)
    {
        // This method declares no exceptions. Repository failures end as warnings, and the bean
        // keeps whatever was loaded so far.
        super.implodeControllable(node, cmpnt);
        
        try
        {
            // end tag
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'end'");
            // A missing end property leaves the bean's end tag unchanged, and start is still read.
            try
            {
                cmpnt.setEndTag(node.getProperty("ibmcontentwcm:end").getString());
            }
            catch (PathNotFoundException ex){}    

            // start tag    
            if (s_log.isLoggable(Level.FINEST)) s_log.finest ("Getting 'start'");
            try
            {
                cmpnt.setStartTag(node.getProperty("ibmcontentwcm:start").getString());
            }
            catch (PathNotFoundException ex){}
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
