/*
 * Converts an option-selection element template to and from a JCR node by extending the custom JSP
 * element transformer. The superclass handles its own fields first. The selection property
 * template is then stored as, or read back from, a child reference named ibmcontentwcm:template
 * through the shared transformer utilities. Repository errors are logged at WARNING and swallowed,
 * so each method still returns its node or object.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.OptionSelectionElementTemplate;
import com.selmevio.pluto.presentation.SelectionPropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class OptiontSelectionElementTemplateTransformer extends CustomJSPElementTemplateTransformer {

    private static Logger s_log = WCMLogger.getLogger(OptiontSelectionElementTemplateTransformer.class,
            "com.ibm.workplace.wcm.domain.transformers.transformers");

    @Override
    public Node explode(Node jcrNode, Object object) {

        //delegate to the superclass to write out the base CustomJsp fields
        super.explode(jcrNode, object);

        // The cast sits outside the try, so an object of another type throws ClassCastException
        // after super.explode has already written the base fields.
        OptionSelectionElementTemplate optionSelectionElementTemplate = (OptionSelectionElementTemplate) object;
        SelectionPropertyTemplate selectionTemplate = optionSelectionElementTemplate.getSelectionTemplate();
        // The whole write is the single explodeChildReference call, so any RepositoryException it
        // raises is reported by the catch chain below and the node is still returned.
        try {

            //------------------------------ Write Out Selection Property Template -------------------------------
            DataLayerManager.getTransformerUtils().explodeChildReference(selectionTemplate, jcrNode, "ibmcontentwcm:template");

        } catch (javax.jcr.ItemExistsException e) {
            // The subtype catches precede RepositoryException as Java requires. Each logs a
            // message key with the exception text as its one parameter, plus the stack trace, and
            // nothing is rethrown.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (javax.jcr.PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (javax.jcr.nodetype.NoSuchNodeTypeException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        return jcrNode;
    }

    @Override
    public Class getObjectClass(Node jcrNode) {
        // The class is fixed whatever the node holds, whereas the other transformers here ask the
        // transformer utilities to decide from the node.
        return OptionSelectionElementTemplate.class;
    }

    @Override
    public Object implode(Node jcrNode) {
        // This relies on super.implode returning an OptionSelectionElementTemplate; anything else
        // fails this cast with ClassCastException, outside the try.
        OptionSelectionElementTemplate elementTemplate = (OptionSelectionElementTemplate) super.implode(jcrNode);

        try {
            //------------------------------ Get Selection Property Template -------------------------------
            SelectionPropertyTemplate selectionTemplate = (SelectionPropertyTemplate) DataLayerManager.getTransformerUtils().implodeChildReference(
                                                                                                                                                  jcrNode,
                                                                                                                                                  "ibmcontentwcm:template");
            // A null result leaves whatever selection template super.implode set, rather than
            // clearing it.
            if (selectionTemplate != null)
                elementTemplate.setSelectionTemplate(selectionTemplate);

        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

        return elementTemplate;
    }
}
