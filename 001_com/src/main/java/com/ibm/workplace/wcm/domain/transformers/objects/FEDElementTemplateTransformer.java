/*
 * Stores the reference, version and user property templates of a FEDElementTemplate as child
 * references under fixed names, and reads them back. explode passes each one to the shared
 * transformer utils from DataLayerManager and then sets icm:isdoc to false; implode builds the
 * object with createObject and sets each template only when its lookup returns non-null. All steps
 * share one try block, so the first repository error stops the steps after it. The error is logged
 * at WARNING, and the node or the partly filled object is still returned.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.FEDElementTemplate;
import com.selmevio.pluto.presentation.PropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class FEDElementTemplateTransformer extends AbstractTransformer {
	private static Logger s_log = WCMLogger.getLogger(FEDElementTemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	public FEDElementTemplateTransformer() {
		super();
	}

	@Override
	public Node explode(Node node, Object obj) {
		// The caller must pass a FEDElementTemplate, or this cast throws ClassCastException.
		FEDElementTemplate oFedElt = (FEDElementTemplate) obj;
		try {
			DataLayerManager.getTransformerUtils().explodeChildReference(oFedElt.getReferenceTemplate(), node,
					"ibmcontentwcm:referenceTemplate");
			DataLayerManager.getTransformerUtils().explodeChildReference(oFedElt.getVersionTemplate(), node,
					"ibmcontentwcm:versionTemplate");
			DataLayerManager.getTransformerUtils().explodeChildReference(oFedElt.getUserTemplate(), node, "ibmcontentwcm:userTemplate");

			if(s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'isdoc'");
			}
			// Written last, so isdoc is only set when all three references were written.
			node.setProperty("icm:isdoc", false);

		} catch (ItemExistsException iee) {

			// Each JCR subclass is caught before RepositoryException, as Java requires. Each
			// handler logs a message key with the exception text and then the stack trace.
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] {iee.getMessage()});
				s_log.log(Level.WARNING, "", iee);
			}

		} catch (PathNotFoundException pnf) {

			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {pnf.getMessage()});
				s_log.log(Level.WARNING, "", pnf);
			}

		} catch (NoSuchNodeTypeException nsnt) {

			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] {nsnt.getMessage()});
				s_log.log(Level.WARNING, "", nsnt);
			}

		} catch (RepositoryException er) {

			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {er.getMessage()});
				s_log.log(Level.WARNING, "", er);
			}
		}

		return node;
	}

	@Override
	public Class getObjectClass(Node node) {
		// The class comes from the node through the shared utils rather than being fixed to
		// FEDElementTemplate.
		return DataLayerManager.getTransformerUtils().getWCMClassForNode(node);
	}

	@Override
	public Object implode(Node node) {
		FEDElementTemplate oFedElt = (FEDElementTemplate) createObject(node);

		try {
			Object ret = DataLayerManager.getTransformerUtils().implodeChildReference(node, "ibmcontentwcm:referenceTemplate");
			// A null lookup leaves the value that createObject gave that template.
			if (ret != null) {
				oFedElt.setReferenceTemplate((PropertyTemplate) ret);
			}

			ret = DataLayerManager.getTransformerUtils().implodeChildReference(node, "ibmcontentwcm:versionTemplate");
			if (ret != null) {
				oFedElt.setVersionTemplate((PropertyTemplate) ret);
			}

			ret = DataLayerManager.getTransformerUtils().implodeChildReference(node, "ibmcontentwcm:userTemplate");
			if (ret != null) {
				oFedElt.setUserTemplate((PropertyTemplate) ret);
			}
		} catch (PathNotFoundException pnf) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {pnf.getMessage()});
				s_log.log(Level.WARNING, "", pnf);
			}
		} catch (RepositoryException er) {
			if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(
					Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", 
					new Object[] {er.getMessage()});
				s_log.log(
					Level.WARNING, "", er);
			}
		}

		// If an error happened, the templates after the failing lookup keep their created values.
		return oFedElt;

	}
}
