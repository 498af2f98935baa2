/*
 * Maps web content items to and from repository nodes and publishes which node properties a loader
 * must fetch for them. A static initializer builds that required-property set once per class load
 * from the ibmcontentwcm:webContent node type definition, minus optional and unneeded names.
 * addControllableFields writes the content type and resource type component name before handing
 * off to the templated superclass. implodeControllable reads those two fields, lets the superclass
 * fill in its own, and then falls back to the authoring template UUID when the template reference
 * is blank.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.presentation.Template;
import com.ibm.workplace.wcm.domain.transformers.OptionalPropertyRetrieval;
import com.ibm.workplace.wcm.domain.transformers.OptionalPropertyRetrievalUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.ValueFormatException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transformer for API type Content
 */
public class ContentTransformer extends TemplatedControllableTransformer<Content>
               implements OptionalPropertyRetrieval {

    /**
     * Declared before the static block because static initializers run in textual order and the
     * block logs through this field.
     */
    private static Logger s_log = WCMLogger.getLogger(ContentTransformer.class,
        "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Keyed by node type name; after initialization it holds at most one entry, and it stays empty
     * if the node type cannot be found.
     */
    public static Map<String, Set<String>> s_requiredProperties = new HashMap<String, Set<String>>();
    
    static {

        Set<String> technicalComponentRequiredPropertyNames;

        // The set returned for the node type is edited by the removals below before it is stored;
        // removing an absent name does nothing, so e.g. a type defining ten properties including
        // all six removed names yields a four-name set.
        try {

            /*
             * Load technical component properties
             */
            technicalComponentRequiredPropertyNames = OptionalPropertyRetrievalUtils.getPropertyNames("ibmcontentwcm:webContent");

            /* Remove optional properties */
            technicalComponentRequiredPropertyNames.remove("ibmcontentwcm:categoriesUuids");
            technicalComponentRequiredPropertyNames.remove("ibmcontentwcm:route");
            technicalComponentRequiredPropertyNames.remove("ibmcontentwcm:historyLogEntries");
            technicalComponentRequiredPropertyNames.remove("ibmcontentwcm:effectivePermissions");

            /* Remove properties that are not needed */
            technicalComponentRequiredPropertyNames.remove("icm:created");
            technicalComponentRequiredPropertyNames.remove("icm:lastModified");

            s_requiredProperties.put("ibmcontentwcm:webContent", technicalComponentRequiredPropertyNames);

            if (s_log.isLoggable(Level.FINEST)) {
                s_log.log(Level.FINEST, "ContentTransformer defined " + 
                                         technicalComponentRequiredPropertyNames.size() +
                                         " required properties for nodetype ibmcontentwcm:components");
            }

        } catch (NoSuchNodeTypeException e) {
            // On a missing node type the map gets no webContent entry, yet class loading still
            // succeeds; only a warning is logged.
            s_log.log(Level.WARNING, "", e);
        }
    }
     
    /**
     * Writes this class's fields before the superclass's, unlike the component transformers. A
     * null content returns at once, so the superclass writes nothing either. Errors here are
     * logged; repository errors other than a missing path are rethrown before the superclass call.
     */
    @Override
    public void addControllableFields(Node node, Content content) throws RepositoryException {
        Content wcmContent = content;

        if (wcmContent == null) {
            return;
        }
        try {
            // The enum constant's name is stored, e.g. ContentType.Content becomes "Content", and
            // implodeControllable turns it back with valueOf, so renaming a constant affects
            // reading existing nodes. A null content type throws NullPointerException, which the
            // general catch below logs without rethrowing.
            node.setProperty("ibmcontentwcm:contentType", wcmContent.getContentType().name());
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'ibmcontentwcm:contentType' = " + wcmContent.getContentType().name());
            String resourceTypeComponent = wcmContent.getResourceTypeComponentName();
            // A null name removes the property rather than storing null, so a later read leaves
            // the field unset.
            if (resourceTypeComponent == null) {
                node.remove("ibmcontentwcm:resourceTypeComponentName");
            } else {
                node.setProperty("ibmcontentwcm:resourceTypeComponentName", resourceTypeComponent);
            }
        } catch (ItemExistsException iee) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { iee.getMessage() });
                s_log.log(Level.WARNING, "", iee);
            }
            throw iee;
        } catch (PathNotFoundException pnfe) {
            // A missing path is logged at FINE only and swallowed, so the superclass fields are
            // still written.
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, "JCR_PATH_NOT_FOUND_1", new Object[] { pnfe.getMessage() });
                s_log.log(Level.FINE, "", pnfe);
            }
        } catch (NoSuchNodeTypeException nsnte) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { nsnte.getMessage() });
                s_log.log(Level.WARNING, "", nsnte);
            }
            throw nsnte;
        } catch (Exception re) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, null, re);
            }
            if (re instanceof RepositoryException) throw (RepositoryException) re;
        }
        super.addControllableFields(node, content);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Class<Content> getObjectClass(Node node) {
        return Content.class;
    }


    /** 
     * {@inheritDoc}
      */
    @Override
    public void implodeControllable(Node node, Content obj) {
        Property prop = null;
        Content wcmContent = obj;
        try {
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'ibmcontentwcm:contentType'");
            try {
                // The stored string must match a ContentType constant name exactly, e.g. "Content"
                // maps to ContentType.Content; a missing, null or empty value also ends up as
                // ContentType.Content.
                prop = node.getProperty("ibmcontentwcm:contentType");
                String contentType = prop.getString();
                if (contentType != null && contentType.length() > 0)
                    wcmContent.setContentType(Content.ContentType.valueOf(prop.getString()));
                else {
                	if (s_log.isLoggable(Level.FINEST))
                        s_log.finest("Getting 'ibmcontentwcm:contentType' returned a null or empty String. Setting Content as content type.");
              	
                	wcmContent.setContentType(Content.ContentType.Content);
                }
            } catch (PathNotFoundException pnfe) {
            	/*
            	 * Fall back to Content when the property is missing.
            	 */
            	wcmContent.setContentType(Content.ContentType.Content);
            }

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'ibmcontentwcm:resourceTypeComponentName'");
            try {
                prop = node.getProperty("ibmcontentwcm:resourceTypeComponentName");
                wcmContent.setResourceTypeComponentName(prop.getString());
            } catch (PathNotFoundException pnfe) {
                // we can safely ignore if it doesn't exist
            }

        } catch (PathNotFoundException pnfe) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { pnfe.getMessage() });
                s_log.log(Level.WARNING, "", pnfe);
            }
        } catch (RepositoryException re) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { re.getMessage() });
                s_log.log(Level.WARNING, "", re);
            }
        }
        // The superclass runs after this class's fields and before the template fallback, so a
        // template ID the fallback sets is the last one applied.
        super.implodeControllable(node, obj);

        implodeAuthoringTemplateFallback(node, wcmContent);

    }
    
    /**
     * If the 'ibmcontentwcm:authoringTemplate' property is empty, builds an IdentityReference
     * from the 'ibmcontentwcm:authoringTemplateUuid' property and sets it as the content's
     * template ID. Called after the TemplatedControllableTransformer implodeControllable method.
     * 
     * @param node
     * @param wcmContent
     */
    private void implodeAuthoringTemplateFallback(Node node, Content wcmContent) {
        
        // JCR getProperty throws rather than returning null for an absent property, so the
        // fallback applies only when authoringTemplate exists but is blank; e.g. a value of "  "
        // trims to empty and the UUID property is consulted, while a missing authoringTemplate
        // lands in the PathNotFoundException catch.
        try {
            Property propTemplateRef = node.getProperty("ibmcontentwcm:authoringTemplate");
            if (propTemplateRef == null || propTemplateRef.getString() == null || 
                    propTemplateRef.getString().trim().equals("")) {
                propTemplateRef = node.getProperty("ibmcontentwcm:authoringTemplateUuid");
                if (propTemplateRef != null && propTemplateRef.getString() != null && 
                        !propTemplateRef.getString().trim().equals("")) {
                    // The UUID string is wrapped as a reference typed to Template.
                    IdentityReference ref = new IdentityReference(propTemplateRef.getString(), Template.class);
                    if (ref != null)
                        wcmContent.setTemplateID(ref);
                }
            }
        } catch (ValueFormatException ex) {
            // ignored
        } catch (PathNotFoundException ex) {
            // ignored
        } catch (RepositoryException ex) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { ex.getMessage() });
                s_log.log(Level.WARNING, "", ex);
            }
        }
    }
    
    /**
     * Returns the shared static map built at class load.
     */
    public Map<String, Set<String>> getRequiredProperties() {
        return s_requiredProperties;
    }
}
