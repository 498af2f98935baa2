/*
 * Stores the four text attributes of a page info component (tag value, tag, known text and unknown
 * text) as JCR node properties and reads them back. Both directions first delegate to the general
 * component transformer and then handle these four properties by fixed names, which must match
 * between the write and the read. Writing logs repository errors and rethrows them. Reading treats
 * an absent property as normal and logs other failures without throwing.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.PageInfoCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class PageInfoCmpntTransformer extends CmpntTransformer<PageInfoCmpnt>
{
    private static final Logger s_log = WCMLogger.getLogger(PageInfoCmpntTransformer.class,
            "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Writes the four text properties after the inherited fields. Exceptions from the superclass
     * call reach the caller. Exceptions from these writes are logged at WARNING and
     * rethrown.
     */
    @Override
    public void addControllableFields( final Node node, final PageInfoCmpnt pageInfoCmpnt ) throws RepositoryException  
    {
        super.addControllableFields( node, pageInfoCmpnt );
        try
        {
            PageInfoCmpnt pageInfoCmpntCopy = pageInfoCmpnt;
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'value' = " + pageInfoCmpntCopy.getValueTag() ); }
            // Stored under tagValue although the getter is getValueTag; implodeControllable reads
            // the same name into setValueTag, so the two must change together.
            node.setProperty( "ibmcontentwcm:tagValue", ( pageInfoCmpntCopy.getValueTag()));
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'tag' = " + pageInfoCmpntCopy.getTag() ); }
            node.setProperty( "ibmcontentwcm:tag", ( pageInfoCmpntCopy.getTag()));
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'knownText' = " + pageInfoCmpntCopy.getKnownText() ); }
            node.setProperty( "ibmcontentwcm:knownText", ( pageInfoCmpntCopy.getKnownText()));
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'unknownText' = " + pageInfoCmpntCopy.getUnknownText() ); }
            node.setProperty( "ibmcontentwcm:unknownText", ( pageInfoCmpntCopy.getUnknownText()));   
        }
        catch ( ItemExistsException e )
        {
            if ( s_log.isLoggable( Level.WARNING) ) 
            { 
                s_log.log( Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{ e.getMessage() }); 
                s_log.log( Level.WARNING, "", e); 
            }
            throw e;
        }
        catch ( PathNotFoundException e )
        {
            if ( s_log.isLoggable( Level.WARNING) ) 
            { 
                s_log.log( Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ e.getMessage() }); 
                s_log.log( Level.WARNING, "", e); 
            }
            throw e;
        }
        catch ( NoSuchNodeTypeException e )
        {
            if ( s_log.isLoggable( Level.WARNING) ) 
            { 
                s_log.log( Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{ e.getMessage() }); 
                s_log.log( Level.WARNING, "", e); 
            }
            throw e;
        }
        catch ( RepositoryException e ) 
        {
            if ( s_log.isLoggable( Level.WARNING )) 
            { 
                s_log.log( Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ e.getMessage() }); 
                s_log.log( Level.WARNING, "", e); 
            }
            throw e;
        }
    }
    
    /**
     * Ignores the node and answers PageInfoCmpnt every time, so the type produced never depends on
     * stored data.
     */
    @Override
    public Class<PageInfoCmpnt> getObjectClass( Node node )
    {
        return PageInfoCmpnt.class;
    }
    
    @Override
    public void implodeControllable( Node node, PageInfoCmpnt pageInfoCmpnt )  
    {
        super.implodeControllable( node, pageInfoCmpnt );

        try
        {
            // Same object as the argument, so each setter below fills the caller's instance in
            // place and nothing is returned.
            PageInfoCmpnt pageInfoCmpntCopy = pageInfoCmpnt;
            javax.jcr.Property property = null;
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Getting 'value'" ); }
            try 
            { 
                // An absent property throws PathNotFoundException, caught below, which leaves that
                // field unchanged and moves on to the next property.
                property = node.getProperty( "ibmcontentwcm:tagValue" );
                pageInfoCmpntCopy.setValueTag( property.getString() ); 
            }
            catch (PathNotFoundException e) 
            { 
                // Expected, does not need to be logged
            }
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Getting 'tag'" ); }
            try 
            { 
                property = node.getProperty( "ibmcontentwcm:tag" );
                pageInfoCmpntCopy.setTag( property.getString() ); 
            }
            catch (PathNotFoundException e) 
            { 
                // Expected, does not need to be logged
            }
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Getting 'knownText'" ); }
            try 
            { 
                property = node.getProperty( "ibmcontentwcm:knownText" );
                pageInfoCmpntCopy.setKnownText( property.getString() ); 
            }
            catch (PathNotFoundException e) 
            { 
                // Expected, does not need to be logged
            }
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Getting 'unknownText'" ); }
            try 
            { 
                property = node.getProperty( "ibmcontentwcm:unknownText" );
                pageInfoCmpntCopy.setUnknownText( property.getString() ); 
            }
            catch (PathNotFoundException e) 
            { 
                // Expected, does not need to be logged
            }
        }
        catch (PathNotFoundException e) 
        {
            if ( s_log.isLoggable( Level.WARNING) ) 
            { 
                s_log.log( Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ e.getMessage() }); 
                s_log.log( Level.WARNING, "", e); 
            }            
        }
        catch ( RepositoryException e ) 
        {
            // Reached for other repository failures, for example a multi-valued property, on which
            // getString throws; the remaining properties are skipped, and the method still returns
            // normally with a partly filled object.
            if ( s_log.isLoggable( Level.WARNING )) 
            { 
                s_log.log( Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ e.getMessage() }); 
                s_log.log( Level.WARNING, "", e); 
            }
        }
    }
}
