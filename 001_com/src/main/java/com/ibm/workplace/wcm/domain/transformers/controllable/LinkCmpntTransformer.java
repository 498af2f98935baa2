/*
 * Maps a link component to and from properties of a JCR node. addControllableFields first stores
 * the base fields through super, then the body array, text, description, query string, flags,
 * target, delete option, a reference chosen by link type and a text image reference, logging and
 * rethrowing any repository failure. implodeControllable reads the same properties back after
 * super, tolerating missing ones, and rebuilds the link reference from the stored link type and
 * the target's type class. External URL and PDM element references share the linkExternalURL
 * string property, the latter as a pipe-delimited string handled by the two private helpers, while
 * other references go to the contentRef path property.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.cmpnt.link.ContentLinkReference;
import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.selmevio.pluto.cmpnt.link.ExternalURLLinkReference;
import com.selmevio.pluto.cmpnt.link.LinkCmpntLinkReference;
import com.selmevio.pluto.cmpnt.link.LinkReference;
import com.selmevio.pluto.cmpnt.link.PDMElementLinkReference;
import com.selmevio.pluto.cmpnt.link.ResourceLinkReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.resource.ResourceRetrievalException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.pluto.site.portal.PortalPage;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Link component transformer implementation.
 * 
 */
public class LinkCmpntTransformer  extends CmpntTransformer<LinkCmpnt>
{   
    /* ------------------------------------------------------------------------
     * Class Data
     * ------------------------------------------------------------------------
     */

    private static final Logger s_log = WCMLogger.getLogger(LinkCmpntTransformer.class, 
    														"com.ibm.workplace.wcm.domain.transformers.transformers");
        
    /**
     * The string delimter used when sterilizing a PDMElementLinkReference to a property 
     * value definition string.
     */
    private static final String PDM_ELEMENT_LINK_REFERENCE_STRING_DELIMITER = "|";
        
    /* ------------------------------------------------------------------------
     * Public methods
     * ------------------------------------------------------------------------
     */
    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer#addControllableFields(javax.jcr.Node, com.selmevio.pluto.domain.Controllable)
     */
    @Override
    public void addControllableFields(Node p_node, LinkCmpnt p_obj) throws RepositoryException
    {
        // call super -- necessary to store the base controllable fields
        super.addControllableFields(p_node, p_obj);
        
        // Grab the link component instance out of the object parameter
        LinkCmpnt link = p_obj;
   
        // Body -- stored as an array property.
        try
        {
            // Writes every link field to the node. Any RepositoryException thrown here, including
            // the three subtypes caught first, is logged and rethrown, so the caller learns that
            // the node may be only partly written.
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'linkContents' = " + link.getBody());
            
            // The body goes through the shared transformer utilities as an array under
            // linkContents; implodeControllable reads it back with implodeArrayCmpnt under the
            // same name, so the two names must change together.
            DataLayerManager.getTransformerUtils().explodeArrayCmpnt(
                                                        p_node, 
                                                        "ibmcontentwcm:linkContents", 
                                                        link.getBody());
    
            // Simple properties
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'type' = " + link.getLinkType());
            
            // The stored link type is what decides on reload how linkExternalURL and contentRef
            // are read back: 0 content link, 1 external URL, 2 link component, 3 PDM element.
            p_node.setProperty("ibmcontentwcm:linkType",         link.getLinkType());
            
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'textType' = " + link.getLinkTextType());
         
            p_node.setProperty("ibmcontentwcm:linkTextType",    link.getLinkTextType());
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'text' = " + link.getLinkText());
            
            p_node.setProperty("ibmcontentwcm:linkText",    link.getLinkText());
  
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'description' = " + link.getDescription());
            
            p_node.setProperty("ibmcontentwcm:linkDescription",    link.getLinkDescription());
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'queryString' = " + link.getQueryString());
            
            p_node.setProperty("ibmcontentwcm:queryString",  link.getQueryString());
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'additionalAttribute' = " + link.getAdditionalAttribute());
            
            p_node.setProperty("ibmcontentwcm:additionalAttribute", 
                               link.getAdditionalAttribute());
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'useDefaultLinkText' = " + link.isUseDefaultLinkText());
            
            // Both flags go through the boolean overload of setProperty and are read back with
            // getBoolean in implodeControllable.
            p_node.setProperty("ibmcontentwcm:useDefaultLinkText",link.isUseDefaultLinkText()); 
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'useDefaultLinkDescription' = " + link.isUseDefaultLinkDesc());
            
            p_node.setProperty("ibmcontentwcm:useDefaultLinkDescription",link.isUseDefaultLinkDesc()); 
            
    
            // Link Reference for "mixed-mode" links.
            // If link is of type content link, extract the identity reference, 
            // if external, extract the url return pdm document as string
            IdentityReference idRef = null;
            // When the link has no reference, idRef stays null and only contentRef is written
            // below, from a null identity reference; linkExternalURL is not touched by this method
            // in that case, nor for any type other than 1 and 3.
            LinkReference linkRef = link.getLinkReference();
            if (linkRef != null)
            {
                int type = link.getLinkType();
                
                // An external URL keeps only the authoring URL, fetched with a null argument; on
                // reload the string is wrapped back into an ExternalURLLinkReference.
                if (type == 1) // external URL
                {
                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting 'linkExternalURL' = " + linkRef.getAuthoringURL(null));
                    
                    p_node.setProperty("ibmcontentwcm:linkExternalURL", linkRef.getAuthoringURL(null));
                }
                else if (type == 3) // PDM element
                {
                    // Type 3 requires the reference to be a PDMElementLinkReference; it is stored
                    // as a pipe-delimited string in the same linkExternalURL property used for
                    // external URLs, so pocLink true, path /img/a.gif and document id 42 become
                    // true|/img/a.gif|42.
                    PDMElementLinkReference pdmElementLinkRef = (PDMElementLinkReference) linkRef;
                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting 'linkExternalURL' = " +
                                     explodePDMElementLinkReferenceToString(pdmElementLinkRef));
                    
                    p_node.setProperty("ibmcontentwcm:linkExternalURL", 
                            explodePDMElementLinkReferenceToString(pdmElementLinkRef));
                }
                else
                {
                    // Every other type, including 0 and 2, requires a ControllableLinkReference;
                    // only its identity reference is kept, and on reload the concrete reference
                    // class is rebuilt from the link type and the target's type class.
                    ControllableLinkReference ref = (ControllableLinkReference) linkRef; 
                    if ( s_log.isLoggable(Level.FINEST) )
                        s_log.finest("Setting 'contentRef' = " + ref);
                    
                    idRef = ref.getIdentityReference();                        
                }
            }
            // contentRef is set on every call and stored with PATH type; implodeControllable reads
            // it back as a string and only turns it into a reference for link types 0 and 2.
            p_node.setProperty("ibmcontentwcm:contentRef", 
                               DataLayerManager.getTransformerUtils().explodeIdentityReference(idRef), 
                               PropertyType.PATH);
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'linkTarget' = " + link.getLinkTarget());
            
            p_node.setProperty("ibmcontentwcm:linkTarget",       link.getLinkTarget());
            
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'linkTargetName' = ** no method **");
            
            p_node.setProperty("ibmcontentwcm:linkTargetName",  link.getLinkTargetName());
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'deleteOption' = " + link.getDeleteOption());
            
            p_node.setProperty("ibmcontentwcm:deleteOption",       link.getDeleteOption());
         
            // Set the Imaged component option...
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Setting 'linkTextImage' = " + link.getlinkTextImageIDR());
          
            // The text image reference is exploded the same way as contentRef and stored as PATH;
            // on reload a null imploded reference leaves the object's image reference unchanged.
            p_node.setProperty(
               "ibmcontentwcm:linkTextImage", 
               DataLayerManager.getTransformerUtils().explodeIdentityReference(link.getlinkTextImageIDR()), 
               PropertyType.PATH);
        }
        catch (ItemExistsException iee)
        {
            // a node with same path already exists
            if  (s_log.isLoggable(Level.WARNING))
            {
                // The catches go from the specific RepositoryException subclasses to the base
                // class, as Java requires; each logs a message key with the exception message as
                // its parameter, then the throwable, and rethrows the same exception.
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { iee.getMessage() } );
                s_log.log(Level.WARNING, "", iee);
            }
            throw iee;
        }
        catch (PathNotFoundException pnfe)
        {
            if  ( s_log.isLoggable(Level.FINE) )
            {
                // A missing path is logged at FINE rather than WARNING, but is still rethrown
                // whatever the log level.
                s_log.log( Level.FINE, "JCR_PATH_NOT_FOUND_1", new Object[] {pnfe.getMessage() });
                s_log.log( Level.FINE, "", pnfe);
            }
            throw pnfe;
        }
        catch (NoSuchNodeTypeException nsnte)
        {
            // there's no node type for the pluto api type
            if  (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { nsnte.getMessage() });
                s_log.log(Level.WARNING, "", nsnte);
            }
            throw nsnte;
        }
        catch (RepositoryException jre)
        {
            // we got some rep. exception that we weren't expecting
            if  (s_log.isLoggable(Level.WARNING))
            {
                // Any other repository failure ends here; logging is skipped below WARNING, but
                // the rethrow always happens.
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { jre.getMessage() });
                s_log.log(Level.WARNING, "", jre);
            }
            throw jre;
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer#getObjectClass(javax.jcr.Node)
     */
    @Override
    public Class<LinkCmpnt> getObjectClass(Node p_node) 
    {
        // The class is the same for every node; the node argument is not read.
        return LinkCmpnt.class;
    }

    
    /*
     * (non-Javadoc)
     * @see com.ibm.workplace.wcm.domain.transformers.controllable.ControllableTransformer#implodeControllable(javax.jcr.Node, com.selmevio.pluto.domain.Controllable)
     */
    @Override
    public void implodeControllable(Node p_node, LinkCmpnt p_obj)
    {
        // call super
        super.implodeControllable(p_node, p_obj);


        
        // Cast to link component
        LinkCmpnt object = p_obj;
        
        // Reading starts after super.implodeControllable. Each property has its own
        // PathNotFoundException catch, so a property absent from the node leaves that field as the
        // object already had it, while any other RepositoryException jumps to the outer catches
        // and skips every later field.
        try
        {
            // Reconstitute the link component fields.
            
            // Body -- imploded from an array property
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'linkContents'");
            object.setBody(DataLayerManager.getTransformerUtils().implodeArrayCmpnt(
                                                                      p_node, 
                                                                      "ibmcontentwcm:linkContents"));
            
            // Simple properties
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'type'");
            
            try {
                // The long value is narrowed to int by a plain cast, which keeps only the low 32
                // bits, so 4294967297 becomes 1. The type must be read here, before the reference
                // blocks below, because they branch on object.getLinkType().
                object.setLinkType((int) p_node.getProperty("ibmcontentwcm:linkType").getLong());
            } catch (PathNotFoundException ex) {}
            
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'linkTextType'");
            
            try {
                object.setLinkTextType((int) p_node.getProperty("ibmcontentwcm:linkTextType").getLong());
            } catch (PathNotFoundException ex) {}
            
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'linkText'");
            
            try {
                // String fields are read with getString; a value of another JCR type is converted
                // by the repository, and a conversion failure is a RepositoryException handled by
                // the outer catch.
                object.setLinkText(p_node.getProperty("ibmcontentwcm:linkText").getString());
            } catch (PathNotFoundException ex) {}
            
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'linkDescription'");
            
            try {
                object.setLinkDescription(p_node.getProperty("ibmcontentwcm:linkDescription").getString());
            } catch (PathNotFoundException ex) {}
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'queryString'");
            
            try {
                object.setQueryString(p_node.getProperty("ibmcontentwcm:queryString").getString());       
            } catch (PathNotFoundException ex) {}
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'additionalAttribute'");
            
            try {
                object.setAdditionalAttribute(p_node.getProperty("ibmcontentwcm:additionalAttribute").getString());      
            } catch (PathNotFoundException ex) {}
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'useDefaultLinkText'");
            
            try {
                object.setUseDefaultLinkText(p_node.getProperty("ibmcontentwcm:useDefaultLinkText").getBoolean());            
            } catch (PathNotFoundException ex) {}
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'useDefaultLinkDescription'");
   
            try {
                object.setUseDefaultLinkDesc(p_node.getProperty("ibmcontentwcm:useDefaultLinkDescription").getBoolean());          
            } catch (PathNotFoundException ex) {} 
            
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'linkTarget'");
            
            try {
                object.setLinkTarget((int) p_node.getProperty("ibmcontentwcm:linkTarget").getLong());
            } catch (PathNotFoundException ex) {}
            
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'linkTargetName'");
            
            try {
                object.setLinkTargetName(p_node.getProperty("ibmcontentwcm:linkTargetName").getString());
            } catch (PathNotFoundException ex) {}
    
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'deleteOption'");
            
            try {
                object.setDeleteOption((int) p_node.getProperty("ibmcontentwcm:deleteOption").getLong());
            } catch (PathNotFoundException ex) {}
           
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'linkTextImage'");
            
            try {
                // Set the imaged component option
                Property prop = p_node.getProperty("ibmcontentwcm:linkTextImage");
                
                // The stored PATH string is turned back into an identity reference; a null result
                // keeps whatever image reference the object held.
                IdentityReference idRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(prop.getString());
                     
                // In order for this to do anything, it could not be a null reference
                if (idRef != null)
                    object.setlinkTextImageIDR(idRef);
            }
            catch (PathNotFoundException pnfe)
            {
                // just temporarily eat this. If the path is not found, just means that the 
                // Textimageidr propertywas not stored previously. Not a big deal
            }
            
            // Link Reference for "mixed-mode" links. Note that since the reference
            // is stored in the "externalURL" property if it's not a plain controllable
            // link, we should field each case separately.
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Getting 'linkReference' for external url or pdm doc");
            
            try
            {
                // The property is fetched before the type check, so a missing linkExternalURL is
                // swallowed for every type, and for types 0 and 2 a present value is fetched but
                // not used.
                Property prop = p_node.getProperty("ibmcontentwcm:linkExternalURL");                                   
                int linkType = object.getLinkType();
                
                // Type 1 wraps the raw string as an external URL; type 3 parses the pipe-delimited
                // form written by explodePDMElementLinkReferenceToString.
                if (linkType == 1) // external URL
                    object.setLinkReference(new ExternalURLLinkReference(prop.getString()));
                else  if (linkType == 3) // PDM element
                    object.setLinkReference(
                            implodePDMElementLinkReferenceFromString(
                                    prop.getString()));
            }
            catch (PathNotFoundException pnfe)
            {
                // just temporarily eat this. If the path is not found, just means that the 
                // externalURL property was not stored previously. Not a big deal
            }
                      
            if ( s_log.isLoggable(Level.FINEST) )
                    s_log.finest("Getting 'linkReference' for wcm controllable");
            
            try
            {
                // For a type 1 or 3 link a stored contentRef is read but yields no reference, so
                // the external or PDM reference set above stays in place.
                Property prop = p_node.getProperty("ibmcontentwcm:contentRef");
                IdentityReference idRef = DataLayerManager.getTransformerUtils().implodeIdentityReference(prop.getString());
                
                // In order for this to do anything, it could not be a null reference
                if (idRef != null)
                {
                    int linkType = object.getLinkType();
                    
                    // The target's type class picks the wrapper: for a content link, Content,
                    // ContentLink, SiteArea and PortalPage give a ContentLinkReference and
                    // ResourceCmpnt a ResourceLinkReference; any other class leaves the object's
                    // link reference as it was.
                    Class refClass = idRef.getTypeClass(); 
                    
                    // Verify that the reference content type is valid. Each link type
                    // accepts certain kinds of content.
                    if (linkType == 0) // content link
                    {
                        if ((Content.class.isAssignableFrom(refClass)) ||
                            (ContentLink.class.isAssignableFrom(refClass)) ||
                            (SiteArea.class.isAssignableFrom(refClass)) ||
                            (PortalPage.class.isAssignableFrom(refClass)))
                        {
                            ContentLinkReference linkRef = new ContentLinkReference(idRef);
                            object.setLinkReference(linkRef);
                        }
                        else if (ResourceCmpnt.class.isAssignableFrom(refClass))
                        {
                            ResourceLinkReference linkRef = new ResourceLinkReference(idRef);
                            object.setLinkReference(linkRef);
                        }         
                    }
                    else if (linkType == 2) // link component
                    {
                        // A link-component link accepts only targets whose type class is LinkCmpnt
                        // or a subtype of it.
                        if (LinkCmpnt.class.isAssignableFrom(refClass))
                        {
                            LinkCmpntLinkReference linkRef = new LinkCmpntLinkReference(idRef);
                            object.setLinkReference(linkRef);
                        }
                    }                   
                }
            }
            catch (PathNotFoundException pnfe)
            {
                // just temporarily eat this. If the path is not found, just means that the 
                // contentRef property was not stored previously. Not a big deal
            }                       
           
        }
        catch (PathNotFoundException pnfe)
        {
            // Unlike addControllableFields, neither outer catch rethrows: a missing path raised
            // outside the per-property catches, such as from the body read, is only logged, and
            // the method returns with the fields read before it set.
            if  ( s_log.isLoggable(Level.WARNING) )
            {
                s_log.log( Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {pnfe.getMessage()});
                s_log.log( Level.WARNING, "", pnfe);
            }
        }
        catch (RepositoryException jre)
        {
            // Reached for any other repository failure, including value conversion errors from the
            // getLong, getString and getBoolean calls; the method then returns normally.
            if  (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {jre.getMessage()});
                s_log.log(Level.WARNING, "", jre);
            }
        }
    }

    /* ------------------------------------------------------------------------
     * Private methods
     * ------------------------------------------------------------------------
     */
    
    /**
     * Reconstitutes a PDMELementLinkReference from string using specified separator.
     * @param p_string String value passed as arg to Selmevio property lib.
     * It represents a value that is imploded into a PDMELemntLinkReference.
     * 
     */
    private PDMElementLinkReference implodePDMElementLinkReferenceFromString(
            String p_string)
    {
        // Fields are read by position as pocLink, image path, then uuid; an absent trailing field
        // is skipped, so an empty string returns the freshly constructed reference with no setter
        // called.
        PDMElementLinkReference pdmElementLinkReference = new PDMElementLinkReference();
        
        if ( s_log.isLoggable(Level.FINEST) )
            s_log.finest("Imploding content info for PDMElementLinkReference using p_string: " + p_string);
        
        // StringTokenizer treats adjacent delimiters as one, so the positions only line up when
        // each field is non-empty.
        StringTokenizer tokenizer = new StringTokenizer( p_string, PDM_ELEMENT_LINK_REFERENCE_STRING_DELIMITER );
        
        if ( tokenizer.hasMoreTokens() ) //read pocLink
        { 
            // Boolean.valueOf gives true only for the text true in any letter case; any other
            // first field gives false.
            boolean pocLink = Boolean.valueOf( tokenizer.nextToken() );
            
            pdmElementLinkReference.setPocLink(pocLink);
            
            if ( s_log.isLoggable(Level.FINEST) )
                s_log.finest("Imploding content info for PDMElementLinkReference using pocLink: " + pocLink);
        }
        
        String imagePath = "";
        if ( tokenizer.hasMoreTokens() ) //read image path
        { 
            imagePath = tokenizer.nextToken();
            
            try
            {
                if ( s_log.isLoggable(Level.FINEST) )
                    s_log.finest("Imploding content info for PDMElementLinkReference using path: " + imagePath);
                // A ResourceRetrievalException from building the content information is logged
                // without a level check, and parsing goes on to the uuid field.
                pdmElementLinkReference.setContentInfo(new ContentInformation(imagePath));
            }
            catch (ResourceRetrievalException rre)
            {
                s_log.log(Level.WARNING, "", rre);
            }
        }
        
        if ( tokenizer.hasMoreTokens() ) //read uuid
        { 
            String uuid = tokenizer.nextToken();
            
            try
            {
                if ( s_log.isLoggable(Level.FINEST) )
                    s_log.finest("Imploding content info for PDMElementLinkReference using uuid: " + uuid);
                // When a third field is present, setContentInfo is called again with the uuid
                // string after the path-based call above; a failure here is likewise logged and
                // the reference is still returned.
                pdmElementLinkReference.setContentInfo(uuid);
            }
            catch (ResourceRetrievalException rre)
            {
                s_log.log(Level.WARNING, "", rre);
            }
        }
        
        return pdmElementLinkReference;
    }    
    
    
    /**
     * Serializes a PDMElementLinkReference as pocLink|path|documentId.
     */
    private String explodePDMElementLinkReferenceToString(
            PDMElementLinkReference reference)
    {
        // Writes pocLink, path and document id in the order the parser reads them; the boolean is
        // appended as true or false, which Boolean.valueOf reads back, and 50 is only the starting
        // capacity.
        StringBuilder sb = new StringBuilder(50);
        
        sb.append(reference.isPocLink());
        sb.append(PDM_ELEMENT_LINK_REFERENCE_STRING_DELIMITER);
        sb.append(reference.getContentInfo().getPath());
        sb.append(PDM_ELEMENT_LINK_REFERENCE_STRING_DELIMITER);
        sb.append(reference.getDocumentId());
        
        if ( s_log.isLoggable(Level.FINEST) )
            s_log.finest("Exploding path for content information: " + sb.toString());
            
        return sb.toString();
    }
}
