/*
 * Moves a WorkflowCmpnt's format and referenced field between the component and a JCR node, after
 * the reference-component superclass has handled its own fields. On read both are optional
 * strings, and any other repository error is logged and swallowed, leaving a partly filled
 * component. On write both are set every time, format first, in the ibmcontentwcm:format and
 * ibmcontentwcm:field properties.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.WorkflowCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class WorkflowCmpntTransformer extends BaseReferenceCmpntTransformer<WorkflowCmpnt>
{
    /**
     * Shared by all instances; the FINEST calls below check the level each time before building
     * their message.
     */
    private static Logger s_log = WCMLogger.getLogger(WorkflowCmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    @Override
    public Class<WorkflowCmpnt> getObjectClass(Node node)
    {
        // The node is not consulted; every node maps to WorkflowCmpnt.
        return WorkflowCmpnt.class;
    }
    
    @Override
    public void implodeControllable(Node node, WorkflowCmpnt cmpnt)
    {
        // The superclass reads its fields into the same component before the two strings below are
        // added.
        super.implodeControllable(node, cmpnt);
        
        WorkflowCmpnt component = cmpnt;
        
        try
        {
            if ( s_log.isLoggable( Level.FINEST ) ) s_log.finest( "Getting 'format'" );
            try {
                // A missing format leaves the component's value unchanged; the inner catch lets
                // the field read still run.
                component.setFormat( node.getProperty( "ibmcontentwcm:format" ).getString() );
            } catch ( PathNotFoundException e ) {
                //we really don't care, this is an optional parameter
            }
        
            if ( s_log.isLoggable( Level.FINEST ) ) s_log.finest( "Getting 'field'" );
            try {
                // The referenced field is stored under the shorter property name
                // ibmcontentwcm:field.
                component.setReferencedField( node.getProperty( "ibmcontentwcm:field" ).getString() );
            } catch ( PathNotFoundException e ) {
                //we really don't care, this is an optional parameter
            }
            
            if ( s_log.isLoggable( Level.FINEST ) ) s_log.finest( "Getting 'separator'" );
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
            // Reached for errors such as a value that cannot be read as a string; values set
            // before it stay on the component, and the method returns normally.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
    }    

    @Override
    public void addControllableFields(Node node, WorkflowCmpnt cmpnt)
        throws RepositoryException
    {
        // Base fields are written first. Errors from that call propagate, and the writes below
        // log and rethrow their errors.
        super.addControllableFields(node, cmpnt);

        WorkflowCmpnt component = cmpnt;
        
        try
        {
            if ( s_log.isLoggable( Level.FINEST ) ) s_log.finest( "Setting 'format' = " + component.getFormat() );     
            // If this write throws, the field write below is skipped and the node keeps its
            // previous field value.
            node.setProperty( "ibmcontentwcm:format", component.getFormat() );
        
            if ( s_log.isLoggable( Level.FINEST ) ) s_log.finest( "Setting 'field' = " + component.getReferencedField() );     
            node.setProperty( "ibmcontentwcm:field", component.getReferencedField() );
       }
        catch(ItemExistsException e)
        {
            // Subclass handlers must precede the RepositoryException handler, as the compiler
            // requires; they differ only in the message key logged.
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
