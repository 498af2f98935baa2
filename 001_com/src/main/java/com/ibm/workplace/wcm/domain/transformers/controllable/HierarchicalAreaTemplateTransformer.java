/*
 * Maps a HierarchicalAreaTemplate's allow-any-child flag and its list of allowed child template
 * identities to and from JCR node properties, on top of the base template fields handled by
 * TemplateTransformer. addControllableFields has super write first and then writes these two
 * properties. implodeControllable also runs super first and then fills the template from the node.
 * On read, an absent property leaves the template's value as it was, and other repository errors
 * are logged but not rethrown. Both methods cast the given Template to HierarchicalAreaTemplate,
 * so callers must pass that type.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.presentation.HierarchicalAreaTemplate;
import com.selmevio.pluto.presentation.Template;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * NodeTransformer implementation for HierarchicalAreaTemplates which describes transforms to/from the
 * Pluto object model and the corresponding representation in the JCR content repository.
 */
public abstract class HierarchicalAreaTemplateTransformer extends TemplateTransformer {

	private static Logger s_log = WCMLogger.getLogger(HierarchicalAreaTemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    //========================================================================
    // NodeTransform OVERRIDES
    //========================================================================

    @Override
    protected String getPrototypeNodename() {
    	// Fixed node name this transformer reports as its prototype, in place of the one from
    	// TemplateTransformer.
    	return "ibmcontentwcm:hierarchicalPrototype";
    }

 
    /**
     * Writes the base template fields through super first, then the allow-any-child flag and the
     * allowed child template ids. Repository failures while writing these two properties are
     * logged at WARNING and rethrown, so the caller does not see success. Failures from super
     * are not caught here and propagate.
     */
    @Override
    public void addControllableFields(final Node node, final Template template) throws RepositoryException {
        super.addControllableFields(node, template);
        // Any other Template subtype makes this cast throw ClassCastException, which the catches
        // below do not cover, and by then super has already written its fields.
        final HierarchicalAreaTemplate areaTemplate = (HierarchicalAreaTemplate) template;
        try {
            // allowAnyChild
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'ibmcontentwcm:allowAnyChild' = " + areaTemplate.isAllowAnyChildTemplate());
            }
            node.setProperty("ibmcontentwcm:allowAnyChild", areaTemplate.isAllowAnyChildTemplate());
            // allowedChildTemplates
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'ibmcontentwcm:allowedChildAuthoringTemplates' = " +
                        areaTemplate.getAllowedChildTemplates());
            }
            final IdentityReference[] allowedChildTemplates = areaTemplate.getAllowedChildTemplates();
            // A null array and an empty array are handled the same way: both take the removal
            // branch, so this method never writes an empty list.
            if (allowedChildTemplates != null && allowedChildTemplates.length > 0) {
                final String[] allowedChildTemplateIds = new String[allowedChildTemplates.length];
                for (int i = 0; i < allowedChildTemplates.length; i++) {
                    // A null entry leaves a null at the same index, so ids keep their source
                    // positions; for [A, null, B] the array passed on is [idA, null, idB].
                    if (allowedChildTemplates[i] != null) {
                        allowedChildTemplateIds[i] = allowedChildTemplates[i].getID();
                    }
                }
                // Stored as a multi-valued PATH property, so the repository must convert each id
                // string to a path; when it cannot, it raises ValueFormatException, which the last
                // catch handles.
                node.setProperty("ibmcontentwcm:allowedChildAuthoringTemplates", allowedChildTemplateIds, PropertyType.PATH);
            } else {
                // The String cast selects the single-valued overload, and under JCR a null value
                // removes the property. A later implode then finds it missing and keeps whatever
                // list the template already holds.
                node.setProperty("ibmcontentwcm:allowedChildAuthoringTemplates", (String) null);
            }
        } catch (ItemExistsException ex) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{ex.getMessage()});
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        } catch (PathNotFoundException ex) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ex.getMessage()});
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        } catch (NoSuchNodeTypeException ex) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{ex.getMessage()});
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        } catch (RepositoryException ex) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ex.getMessage()});
                s_log.log(Level.WARNING, "", ex);
            }
            throw ex;
        }
    }

    /**
     * Reads super's fields first, then the two hierarchy properties into the template. Nothing is
     * rethrown: absent properties are skipped and other repository errors are logged, so the
     * caller may get back a template that is only partly filled.
     */
    @Override
    public void implodeControllable(final Node node, final Template template) {
        super.implodeControllable(node, template);
        final HierarchicalAreaTemplate areaTemplate = (HierarchicalAreaTemplate) template;
        try {
            // allowAnyChild
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'allowAnyChild'");
            }
            try {
                // A missing property leaves the template's current flag in place. A failure of
                // another kind jumps to the outer catch and skips reading the allowed child
                // templates as well.
                final boolean allowAnyChild = node.getProperty("ibmcontentwcm:allowAnyChild").getBoolean();
                areaTemplate.setAllowAnyChild(allowAnyChild);
            } catch (PathNotFoundException ex) {
                // Ignore missing allowAnyChild property.
            }
            // allowedChildTemplates
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'allowedChildAuthoringTemplates'");
            }
            try {
                // The returned property must be an instance of this Property type; otherwise a
                // ClassCastException escapes, since no catch here handles it.
                final String[] allowedChildTemplateIds = ((Property) node.getProperty("ibmcontentwcm:allowedChildAuthoringTemplates")).getStrings();
                // An empty stored array leaves the template's existing list untouched instead of
                // setting an empty one.
                if (allowedChildTemplateIds.length > 0) {
                    final IdentityReference[] allowedChildTemplates = new IdentityReference[
                                                                                allowedChildTemplateIds.length];
                    for (int i = 0; i < allowedChildTemplateIds.length; i++) {
                        // Each stored id is turned back into an identity reference by the shared
                        // transformer utilities, in the stored order.
                        allowedChildTemplates[i] =
                        	DataLayerManager.getTransformerUtils().implodeIdentityReference(allowedChildTemplateIds[i]);
                    }
                    areaTemplate.setAllowedChildTemplates(allowedChildTemplates);
                }
            } catch (PathNotFoundException ex) {
                // Ignore missing allowedChildTemplate property.
            }
        } catch (PathNotFoundException ex) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{ex.getMessage()});
                s_log.log(Level.WARNING, "", ex);
            }
        } catch (RepositoryException ex) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{ex.getMessage()});
                s_log.log(Level.WARNING, "", ex);
            }
        }
    }
}
