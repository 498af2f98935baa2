/*
 * Copies a portal page's state onto a JCR node: the page XML is written as a binary property, or
 * dropped, only when the page reports its XML changed. Any identity or security control on the
 * page is then handed to the transformer for its class, which explodes it onto the same node.
 * updateAllowed reads the same changed flag, so it returns false exactly when
 * explodeSynchronizedItem would rewrite or remove the XML property. The node passed in is changed
 * in place and returned to the caller.
 */
package com.ibm.workplace.wcm.api.synchronize;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.security.SecurityControl;
import com.selmevio.pluto.site.portal.PortalPage;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.util.log.Trace;

import java.io.InputStream;

import javax.jcr.Node;
import javax.jcr.RepositoryException;

/**
 * Update PortalPage control of PortalContent
 *
 */
public class PortalPageUpdater implements Updater<PortalPage> {

	/**
	 * logging class
	 */
	private final static String LOG_CLASS = PortalPageUpdater.class.getName();
	
	/**
	 * Explode the passed PortalPage control into transformer
	 * 
	 */
	@Override
	public Node explodeSynchronizedItem(PortalPage portalPage, Node node) throws RepositoryException {
		Trace.entering(LOG_CLASS, "explodeSynchronizedItem()");
		// Only a changed page touches the XML property; otherwise whatever XML the node already
		// holds stays as it is.
		if(portalPage.isPortalPageXmlChanged()) {
			Trace.finer(LOG_CLASS, "Portal xml changed updating node");
			InputStream xmlStream = portalPage.getPortalPageXmlStream();
			if(null != xmlStream) {
				String mimeType = "application/xml";
				BinaryValue propertyValue = new BinaryValue(xmlStream, mimeType);
				node.setProperty("ibmcontentwcm:portalPageXML",propertyValue );
			}
			else {
				// A changed page with no XML stream means the XML is gone, so the property is
				// dropped; the hasProperty check skips removal when the node has nothing to
				// remove.
				if(node.hasProperty("ibmcontentwcm:portalPageXML")) {
					Trace.finer(LOG_CLASS, "Null InputStream , removing xml property...");
					node.remove("ibmcontentwcm:portalPageXML");
				}
			}	
		}
		else {
			Trace.finer(LOG_CLASS,"Portal page XML has not changed, not updating node");
		}
		
		// Controls are exploded after the XML step whether or not the XML changed; a control the
		// page lacks comes back null and is skipped.
		IdentityControl idControl = portalPage.getControl(IdentityControl.class);
		if(null != idControl ) {
			Trace.finer(LOG_CLASS,"Attempting to expode Identity Control...");
			ObjectTransformer<IdentityControl> transformer = TransformerFactory.getTransformer(IdentityControl.class);
			transformer.explode(node, idControl);
		}
		
		SecurityControl secControl = portalPage.getControl(SecurityControl.class);
		if(null != secControl) {
			Trace.finer(LOG_CLASS,"Attempting to expode Security Control...");
			ObjectTransformer<SecurityControl> transformer = TransformerFactory.getTransformer(SecurityControl.class);
			transformer.explode(node, secControl);
		}
		Trace.exiting(LOG_CLASS, "explodeSynchronizedItem()");
		return node;
	}

	/**
	 * Is update allowed?
	 * Updates are not allowed when the portal page xml has changed.
	 * 
	 */
	@Override
	public boolean updateAllowed(PortalPage item) {
		Trace.entering(LOG_CLASS, "updateAllowed()");
		boolean updateAllowed = true;
		if(item.isPortalPageXmlChanged()) {
			Trace.finer(LOG_CLASS, "XML has changed , update not allowed");
			updateAllowed= false;
		}
		Trace.exiting(LOG_CLASS, "updateAllowed()");
		return updateAllowed;
	}

}
