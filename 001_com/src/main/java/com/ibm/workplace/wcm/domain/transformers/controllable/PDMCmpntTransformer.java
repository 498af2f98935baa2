/*
 * Writes a PDM component's descriptive fields, its lock-to-version flag and, when present, its
 * content information (library, folder, document name and optionally a version) onto a JCR node,
 * and reads them back into a component. The public addControllableFields and implodeControllable
 * each call the superclass first; the private explode and implode helpers for content information
 * and version are reached only from them. Reading depends on order: the lock flag is set on the
 * component before content information is read, because the version properties are read only for a
 * locked component. Failures raised after the superclass call are logged at WARNING and not passed
 * to the caller, in both directions.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.cmpnt.PDMCmpnt;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transforms PDM components to and from JCR node properties, including their content information and the
 * version they are locked to.
 */
public class PDMCmpntTransformer extends CmpntTransformer<PDMCmpnt>
{
    private static final Logger  s_log                  = WCMLogger.getLogger(PDMCmpntTransformer.class,
                                                                "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Property names on the node, used by both directions except the title, which is written and
     * read with an inline literal. The three version names are written only by
     * explodeContentVersion.
     */
    public static final String   PROPERTY_LOCK_TO_VERSION = "ibmcontentwcm:lockToVersion";
    public static final String   PROPERTY_DISPLAY_NAME = "ibmcontentwcm:displayName";
    public static final String   PROPERTY_DESCRIPTION = "ibmcontentwcm:description";
    public static final String   PROPERTY_AUTHOR = "ibmcontentwcm:author";
    public static final String   PROPERTY_LAST_MODIFIED = "ibmcontentwcm:lastModified";
    public static final String   PROPERTY_LIBRARY = "ibmcontentwcm:library";
    public static final String   PROPERTY_LIBRARY_NAME = "ibmcontentwcm:libraryName";
    public static final String   PROPERTY_FOLDER = "ibmcontentwcm:folder";
    public static final String   PROPERTY_DOCUMENT_NAME = "ibmcontentwcm:documentName";
    public static final String   PROPERTY_VERSION_NAME = "ibmcontentwcm:versionName";
    public static final String   PROPERTY_VERSION_COMMENT = "ibmcontentwcm:versionComment";
    public static final String   PROPERTY_VERSION_DATE = "ibmcontentwcm:versionDate";
    
    
    @Override
    public void addControllableFields( final Node node, final PDMCmpnt pdmCmpnt ) throws RepositoryException  
    {
        // Exceptions from the superclass call escape this method; only those raised inside the try
        // below are caught.
        super.addControllableFields( node, pdmCmpnt );
        try
        {
            PDMCmpnt pdmCmpntCopy = pdmCmpnt;
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'lockToVersion' = " + pdmCmpntCopy.isLockedToVersion()); }
            // Stored for both true and false, but reading back acts only on true; see
            // implodeControllable.
            node.setProperty( PROPERTY_LOCK_TO_VERSION, ( pdmCmpntCopy.isLockedToVersion()));   
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'displayName' = " + pdmCmpntCopy.getDisplayName()); }
            node.setProperty( PROPERTY_DISPLAY_NAME, ( pdmCmpntCopy.getDisplayName()));

            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'title' = " + pdmCmpntCopy.getDocumentTitle()); }
            node.setProperty( "ibmcontentwcm:title", ( pdmCmpntCopy.getDocumentTitle()));       
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'description' = " + pdmCmpntCopy.getDocumentDescription()); }
            node.setProperty( PROPERTY_DESCRIPTION, ( pdmCmpntCopy.getDocumentDescription()));
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'author' = " + pdmCmpntCopy.getAuthor()); }
            node.setProperty( PROPERTY_AUTHOR, ( pdmCmpntCopy.getAuthor()));
            
            Date lastModified = pdmCmpntCopy.getLastModified();
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'lastModified' = " + lastModified ); }
            // A null date is not written; instead any existing property is removed, so a date from
            // an earlier save does not come back when the node is read.
            if ( lastModified != null ) 
            {
                // Converted to a Calendar in the default time zone; the instant is unchanged, so
                // getDate().getTime() on reading yields the same millisecond value.
                Calendar cal = Calendar.getInstance();
                cal.setTime(lastModified);
                node.setProperty( PROPERTY_LAST_MODIFIED, cal);
            }
            else if ( node.hasProperty(PROPERTY_LAST_MODIFIED) )
            {
                node.remove(PROPERTY_LAST_MODIFIED);
            }
           
            // Content information is optional; without it, the library, folder, document name and
            // version properties are not touched, so values from an earlier save stay on the node.
            if ( pdmCmpnt.getContentInfo() != null ) 
            {
                explodeContentInformation( node,  pdmCmpnt.getContentInfo() );
            }            
        }
        catch ( ItemExistsException e )
        {
            // Every catch here logs and returns normally, so a failed write is visible only in the
            // log and the caller carries on as if it succeeded.
            if ( s_log.isLoggable( Level.WARNING) ) 
            { 
                s_log.log( Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{ e.getMessage() }); 
                s_log.log( Level.WARNING, "", e); 
            }
        }
        catch ( PathNotFoundException e )
        {
            if ( s_log.isLoggable( Level.WARNING) ) 
            { 
                s_log.log( Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ e.getMessage() }); 
                s_log.log( Level.WARNING, "", e); 
            }
        }
        catch ( NoSuchNodeTypeException e )
        {
            if ( s_log.isLoggable( Level.WARNING) ) 
            { 
                s_log.log( Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{ e.getMessage() }); 
                s_log.log( Level.WARNING, "", e); 
            }
        }
        catch ( RepositoryException e ) 
        {
            if ( s_log.isLoggable( Level.WARNING )) 
            { 
                s_log.log( Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ e.getMessage() }); 
                s_log.log( Level.WARNING, "", e); 
            }
        }
    }

    @Override
    public Class<PDMCmpnt> getObjectClass( Node node )
    {
        return PDMCmpnt.class;
    }
    
    @Override
    public void implodeControllable( Node node, PDMCmpnt pdmCmpnt )  
    {
        super.implodeControllable( node, pdmCmpnt );

        javax.jcr.Property property = null;
        try 
        {
            // Same object as the argument, so each setter below fills the caller's instance in
            // place.
            PDMCmpnt pdmCmpntCopy = pdmCmpnt;
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Getting 'lockToVersion'" ); }
            try 
            { 
                property = node.getProperty( PROPERTY_LOCK_TO_VERSION );
   
                // Only true changes the component; a stored false leaves whatever lock state the
                // object already had. If the value cannot be converted to a boolean, the outer
                // catch is reached and every later field, including content information, is
                // skipped.
                boolean value =  property.getBoolean();
                if ( value ) 
                {
                    pdmCmpntCopy.setLockToVersion();
                }
            }
            catch (PathNotFoundException e) 
            {
                // Expected, does not need to be logged
            }       
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Getting 'displayName'" ); }
            try 
            { 
                property =  node.getProperty( PROPERTY_DISPLAY_NAME );
                pdmCmpntCopy.setDisplayName( property.getString() ); 
            }
            catch (PathNotFoundException e) 
            {
                // Expected, does not need to be logged
            }
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Getting 'title'" ); }
            try 
            { 
                property = node.getProperty( "ibmcontentwcm:title" );
                pdmCmpntCopy.setDocumentTitle( property.getString() );
            }
            catch (PathNotFoundException e) 
            {
                // Expected, does not need to be logged
            }
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Getting 'description'" ); }
            try 
            { 
                property =  node.getProperty( PROPERTY_DESCRIPTION );
                pdmCmpntCopy.setDocumentDescription( property.getString() ); 
            }
            catch (PathNotFoundException e) 
            {
                // Expected, does not need to be logged
            }
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Getting 'author'" ); }
            try 
            { 
                property = node.getProperty( PROPERTY_AUTHOR );
                pdmCmpntCopy.setAuthor( property.getString() ); 
            }
            catch (PathNotFoundException e) 
            {
                // Expected, does not need to be logged
            }
            
            if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Getting 'lastModified'" ); }
            try 
            { 
                property = node.getProperty( PROPERTY_LAST_MODIFIED );
                // getDate returns a Calendar, and getTime turns it back into the Date the setter
                // takes.
                pdmCmpntCopy.setLastModified( property.getDate().getTime() ); 
            }
            catch (PathNotFoundException e) 
            {
                // Expected, does not need to be logged
            }
            
            try
            {
                // Only read the content information if a document name is stored
                property = node.getProperty(PROPERTY_DOCUMENT_NAME);
                if ( property != null )
                {
                    String documentName = property.getString();
                    // An empty name counts as absent; for example, a stored documentName of ""
                    // skips the read and leaves the component's content information as it was.
                    if ( documentName != null && documentName.length() > 0 )
                    {
                        // This must come after the lock flag above, because
                        // implodeContentInformation checks isLockedToVersion to decide whether to
                        // read the version properties.
                        pdmCmpntCopy.setContentInformation( implodeContentInformation(node, pdmCmpnt) );           
                    }
                }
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
            // Any conversion or repository error above ends the whole read here; the fields read
            // so far stay set, the remaining ones do not, and the method still returns normally.
            if ( s_log.isLoggable( Level.WARNING )) 
            { 
                s_log.log( Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ e.getMessage() }); 
                s_log.log( Level.WARNING, "", e); 
            }
        }
    } 
    
    /**
     * Writes the four location properties, then the version properties if the information carries
     * a version, and returns the same node. Its only caller passes non-null information, so the
     * doit checks take the non-null branch there. Under the JCR API a null value given to
     * setProperty removes that property, so a null field clears the stored one.
     */
    private Node explodeContentInformation(final Node node, final ContentInformation contentInformation) 
            throws RepositoryException
    {        
        boolean doit = ( contentInformation != null );
        
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Setting 'library' = " + ( doit ? contentInformation.getLibrary() : null )); }
        node.setProperty( PROPERTY_LIBRARY, ( doit ? contentInformation.getLibrary() : null ));
        
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Setting 'libraryName' = " + ( doit ? contentInformation.getLibraryName() : null)); }
        node.setProperty( PROPERTY_LIBRARY_NAME, ( doit ? contentInformation.getLibraryName() : null ));
        
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Setting 'folder' = " + ( doit ? contentInformation.getFolder() : null)); }
        node.setProperty( PROPERTY_FOLDER, ( doit ? contentInformation.getFolder() : null ));
        
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Setting 'documentName' = " + ( doit ? contentInformation.getDocumentName() : null)); }
        node.setProperty( PROPERTY_DOCUMENT_NAME, ( doit ? contentInformation.getDocumentName() : null ));
            
        // A null version writes nothing, so any version properties from an earlier save stay on
        // the node.
        if ( contentInformation.getVersion() != null ) 
        {
            if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Setting 'version' = " + ( doit ? contentInformation.getVersion() : null)); }
            explodeContentVersion( node, contentInformation.getVersion() );
        }
        
        return node;
    }    
    
    /**
     * Builds a new ContentInformation through createObject and fills each location field whose
     * property exists; missing ones stay at the new object's defaults. expectedClass is the
     * component being filled and is consulted only for its lock flag.
     */
    private ContentInformation implodeContentInformation(Node piroduct, PDMCmpnt expectedClass) throws RepositoryException
    {
        javax.jcr.Property property = null;
        
        ContentInformation contentInformation = createObject(ContentInformation.class);   
        
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Getting 'library'" ); }
        try 
        { 
            property = piroduct.getProperty( PROPERTY_LIBRARY );
            contentInformation.setLibrary( property.getString() ); 
        }
        catch (PathNotFoundException e) 
        {          
            // This does not need to be logged.
        }        
         
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Getting 'libraryName'" ); }
        try 
        { 
            property = piroduct.getProperty( PROPERTY_LIBRARY_NAME );
            contentInformation.setLibraryName( property.getString() ); 
        }
        catch (PathNotFoundException e) 
        {          
            // This does not need to be logged.
        }
         
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Getting 'folder'" ); }
        try 
        { 
            property = piroduct.getProperty( PROPERTY_FOLDER );
            contentInformation.setFolder( property.getString() ); 
        }
        catch (PathNotFoundException e) 
        {          
            // This does not need to be logged.
        }
         
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Getting 'documentName'" ); }
        try 
        { 
            property = piroduct.getProperty( PROPERTY_DOCUMENT_NAME );
            contentInformation.setDocumentName( property.getString() ); 
        }
        catch (PathNotFoundException e) 
        {          
            // This does not need to be logged.
        }
         
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Getting 'version'" ); }
        // The version is read only for a locked component, so an unlocked one gets no version even
        // when version properties are stored on the node.
        if ( expectedClass.isLockedToVersion() ) contentInformation.setVersion( implodeContentItemVersion( piroduct ) );
         
        return contentInformation;
     }  
    
    /**
     * Writes the version's name, comment and date and returns the same node. A null date reaches
     * setProperty as a null Calendar, which under the JCR API removes any stored version date.
     */
    private Node explodeContentVersion( final Node resource, final ContentItemVersion contentItemVersion) 
        throws RepositoryException
    {
        boolean doit = ( contentItemVersion != null );
        
        if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'version name' = " + ( doit ? contentItemVersion.getName(): null)); }
        resource.setProperty( PROPERTY_VERSION_NAME, ( doit ? contentItemVersion.getName() : null));
        
        if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'version comment' = " + ( doit ? contentItemVersion.getComment() : null)); }
        resource.setProperty( PROPERTY_VERSION_COMMENT, ( doit ? contentItemVersion.getComment() : null ));
        
        if ( s_log.isLoggable( Level.FINEST ) ) { s_log.finest( "Setting 'version date' = " + ( doit ? contentItemVersion.getDate() : null )); }
        Calendar cal = null;
        if ( contentItemVersion.getDate() != null )
        {
            cal = Calendar.getInstance();
            cal.setTime(contentItemVersion.getDate());
        }
        
        resource.setProperty( PROPERTY_VERSION_DATE, cal );
        
        return resource;
    }

    /**
     * Returns a new object even when none of the three version properties exist, so a locked
     * component gets a version whose fields stay at their defaults rather than a null version.
     */
    private ContentItemVersion implodeContentItemVersion(final Node product) 
            throws RepositoryException
    {        
        ContentItemVersion contentItemVersion = createObject(ContentItemVersion.class);
        javax.jcr.Property property = null;
        
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Getting 'name'" ); }
        try 
        { 
            property = product.getProperty( PROPERTY_VERSION_NAME );
            contentItemVersion.setName( property.getString() );        
        }
        catch (PathNotFoundException e) 
        {    
            // This does not need to be logged.
        }
        
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Getting 'comment'" ); }
        try 
        {         
            property = product.getProperty( PROPERTY_VERSION_COMMENT );
            contentItemVersion.setComment( property.getString() );
        }
        catch (PathNotFoundException e) 
        {
            // This does not need to be logged.
        }
        
        if ( s_log.isLoggable( Level.FINEST ) ) {  s_log.finest( "Getting 'date'" ); }
        try 
        { 
            property = product.getProperty( PROPERTY_VERSION_DATE );
            // The stored Calendar is turned back into the Date the version object holds.
            contentItemVersion.setDate( property.getDate().getTime() );
        }
        catch (PathNotFoundException e) 
        { 
            // This does not need to be logged.
        }
        
        return contentItemVersion;
    }
}
