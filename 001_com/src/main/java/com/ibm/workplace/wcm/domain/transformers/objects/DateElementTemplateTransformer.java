/*
 * Extends the custom-JSP element mapping with a date template, stored as the child reference
 * "ibmcontentwcm:template". explode and implode each run the parent's version first, so the custom
 * JSP and "icm:isdoc" are handled before the date template. Because the parent swallows repository
 * errors, a failure in the parent's step does not stop the date template step. Errors in this
 * class's own step are also logged at WARNING, and the node or object is still returned.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.DateElementTemplate;
import com.selmevio.pluto.presentation.DatePropertyTemplate;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

public class DateElementTemplateTransformer extends
		CustomJSPElementTemplateTransformer {
	private static Logger s_log = WCMLogger.getLogger(DateElementTemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * obj goes through two casts, first to AbstractCustomJSPElementTemplate in the parent and then
	 * to DateElementTemplate here, so both must hold.
	 */
	public Node explode(Node node, Object obj) {
		super.explode(node, obj);

		DateElementTemplate det = (DateElementTemplate) obj;

		try {

			DataLayerManager.getTransformerUtils().explodeChildReference(
					det.getDateTemplate(), node,
					"ibmcontentwcm:template");

		} catch (ItemExistsException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		} catch (PathNotFoundException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		} catch (NoSuchNodeTypeException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		} catch (RepositoryException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		}

		return node;
	}

	/**
	 * Always reports DateElementTemplate, whatever the node contains.
	 */
	public Class getObjectClass(Node node) {
		return DateElementTemplate.class;
	}

	public Object implode(Node node) {
		// The parent's result must be a DateElementTemplate, or this cast throws a
		// ClassCastException out of implode.
		DateElementTemplate det = (DateElementTemplate) super.implode(node);

		try {
			Object chObj = DataLayerManager.getTransformerUtils()
					.implodeChildReference(node,
							"ibmcontentwcm:template");
			// The child is assumed to be a DatePropertyTemplate. When the reference yields null,
			// the date template stays as the parent produced it.
			if (chObj != null) {

				DatePropertyTemplate datePropTD = (DatePropertyTemplate) chObj;

				det.setDateTemplate(datePropTD);
			}
		} catch (PathNotFoundException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		} catch (RepositoryException e) {
			if ( s_log.isLoggable( Level.WARNING ) ) {
				s_log.log( Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] { e.getMessage() } );
				s_log.log( Level.WARNING, "", e );
			}
		}

		return det;
	}

}
