/*
 * Converts a custom-JSP element template to and from a JCR node. explode passes the object's
 * custom JSP to the shared transformer utilities as the child reference "ibmcontentwcm:customJSP",
 * then marks the node with "icm:isdoc" set to false. implode gets a fresh object from createObject
 * and restores the custom JSP from that same child reference name. Repository errors are logged at
 * WARNING and swallowed, so both methods return their node or object even after a partial write or
 * read. Subclasses such as the date element transformer build on both methods by calling them
 * first.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.cmpnt.JSPCmpnt;
import com.selmevio.pluto.presentation.AbstractCustomJSPElementTemplate;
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

public abstract class CustomJSPElementTemplateTransformer extends
		AbstractTransformer {
	private static Logger s_log = WCMLogger.getLogger(CustomJSPElementTemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

	/**
	 * Order matters here: if the child reference step throws, control jumps to the handlers and
	 * "icm:isdoc" is never set on the node. If obj is not an AbstractCustomJSPElementTemplate, the
	 * cast throws a ClassCastException that none of the handlers below catch.
	 */
	public Node explode(Node node, Object obj) {
		AbstractCustomJSPElementTemplate cjet = (AbstractCustomJSPElementTemplate) obj;

		try {
			DataLayerManager.getTransformerUtils().explodeChildReference(
					cjet.getCustomJSP(), node,
					"ibmcontentwcm:customJSP");

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.finest("Setting 'isdoc'");
			}
			node
					.setProperty("icm:isdoc",
							false);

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

	public Object implode(Node node) {
		AbstractCustomJSPElementTemplate eci = (AbstractCustomJSPElementTemplate) createObject(node);

		try {

			Object chObj = DataLayerManager.getTransformerUtils()
					.implodeChildReference(node,
							"ibmcontentwcm:customJSP");
			// A null result leaves the object's custom JSP as createObject produced it, rather
			// than setting it to null.
			if (chObj != null) {

				eci.setCustomJSP((JSPCmpnt) chObj);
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

		return eci;
	}

}
