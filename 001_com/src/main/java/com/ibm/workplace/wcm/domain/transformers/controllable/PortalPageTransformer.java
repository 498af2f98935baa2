/*
 * Converts portal pages to and from JCR nodes, adding handling of the page XML binary to the
 * inherited hierarchical templated mapping. On load, implodeControllable sets the internal UUID
 * and then decides how the XML is attached: as a stream reference marked changed, as a stream read
 * now, or not at all. The changed flag decides whether addControllableFields writes or removes the
 * XML property on save. implodeControls also makes sure every loaded page carries a
 * ProfileControl.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.pluto.StreamReference;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.site.portal.PortalPage;
import com.selmevio.pluto.taxonomy.ProfileControl;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.domain.transformers.ObjectTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.InputStream;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;

/**
 * A transformer that transforms between Pluto PortalPage objects and JCR
 * nodes.
 */
@SuppressWarnings("restriction")
public class PortalPageTransformer extends HierarchicalTemplatedControllableTransformer<PortalPage> {

    /** The Constant CLASS_NAME. */
    private static final String CLASS_NAME = PortalPageTransformer.class
            .getName();

    /** The static s_log. */
    private static final Logger s_log = WCMLogger
            .getLogger(PortalPageTransformer.class);

    /**
     * Instantiates a new portal page transformer.
     */
    public PortalPageTransformer() {
        super();
        // Turns off the inherited child-node prefetch setting for this transformer.
        setPrefetchChildNodes(false);
    }

    @Override
    public Class<PortalPage> getObjectClass(Node node) {
        return PortalPage.class;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.domain.transformers.
     * HierarchicalTemplatedControllableTransformer#implodeControllable
     * (javax.jcr.Node, com.selmevio.pluto.control.Controllable)
     */
    @Override
    public void implodeControllable(Node node,
            PortalPage controllable) {
        final boolean isLoggable = s_log.isLoggable(Level.FINER);
        if (isLoggable) {
            s_log
                    .entering(CLASS_NAME,
                            "implodeControllable");
        }
        PortalPage fPortalPage = controllable;
        try {
            // The UUID is set before the XML property is looked up, so it is kept even when the
            // page has no XML property. A node that cannot return a UUID raises a
            // RepositoryException, which is logged at SEVERE.
            fPortalPage.setInternalUUID(node.getUUID());
            Property jcrPortalPageXML = node
                    .getProperty("ibmcontentwcm:portalPageXML");
            ContentService contentService = WCMServiceManager
                    .getService(ContentService.class);

            if (jcrPortalPageXML != null && jcrPortalPageXML.getStream() != null) {
                // Either of two conditions makes the page keep a reference to the property and
                // mark its XML as changed, which makes addControllableFields write it back on the
                // next save. The first is a TransportNode in syndication mode; the second is the
                // utilities' portal-page-stream-loaded setting.
                if ((node instanceof TransportNode && contentService
                        .isSyndicationModeEnabled())
                        || DataLayerManager.getTransformerUtils()
                                .isPortalPageStreamLoaded()) {
                    fPortalPage.setXmlStreamReference(new StreamReference(
                            jcrPortalPageXML));
                    fPortalPage.setPortalPageXmlChanged(true);
                } else if (DataLayerManager.getTransformerUtils()
                        .isResourcePreLoading()) {
                    // With resource preloading on, the stream is read from the property now and
                    // marked unchanged, so a later save does not rewrite it. In the last branch no
                    // XML is attached at all.
                    fPortalPage.setPortalPageXmlStream(jcrPortalPageXML
                            .getStream());
                    fPortalPage.setPortalPageXmlChanged(false);
                } else {
                    fPortalPage.setPortalPageXmlChanged(false);
                }
            }
        } catch (PathNotFoundException e) {
            // safe to swallow; node does not have Property and nothing needs to
            // happen
        } catch (RepositoryException e) {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }

        // The superclass mapping runs after the XML handling, even when the XML step hit a
        // repository error.
        super.implodeControllable(node, controllable);
        if (isLoggable) {
            s_log.exiting(CLASS_NAME,
                    "implodeControllable");
        }
    }

    /**
     * Gets the portal page xml stream associated with the given path.
     * 
     * @param pagePath
     *            the page path
     * @return the portal page xml stream
     */
    public static InputStream getPortalPageXmlStream(String pagePath) {
        // Static helper that reads the page XML binary for a page path through the resource
        // component transformer, using the same property name as this class.
        return ResourceCmpntTransformer.getStream(pagePath,
                "ibmcontentwcm:portalPageXML");
    }

    @Override
    protected void implodeControls(Node jcrNode,
            Controllable controllable,
            Map<ObjectTransformer<? extends Control>, Class<? extends Control>> controlTransformers) {
        super.implodeControls(jcrNode, controllable,
                controlTransformers);
        // After the inherited controls are read, a default ProfileControl is added only if none
        // was loaded, so callers can rely on one being present.
        if (controllable.getControl(ProfileControl.class) == null) {
            controllable
                    .putControl(new ProfileControl());
        }
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.domain.transformers.
     * HierarchicalTemplatedControllableTransformer#addControllableFields
     * (javax.jcr.Node, com.selmevio.pluto.control.Controllable)
     */
    @Override
    public void addControllableFields(Node node,
            PortalPage controllable) throws RepositoryException {
        final boolean isLoggable = s_log.isLoggable(Level.FINER);
        if (isLoggable) {
            s_log
                    .entering(CLASS_NAME,
                            "addControllableFields");
        }
        PortalPage fPortalPage = controllable;
        // The XML is touched only when the page is marked changed. A null stream then removes any
        // existing property, and a non-null stream is stored as a binary with type
        // application/xml.
        if (fPortalPage.isPortalPageXmlChanged()) {
            InputStream xmlStream = fPortalPage.getPortalPageXmlStream();
            if (xmlStream != null) {
                node.setProperty("ibmcontentwcm:portalPageXML",
                        new BinaryValue(xmlStream,
                                "application/xml"));
            } else if (node.hasProperty("ibmcontentwcm:portalPageXML")) {
                node.remove("ibmcontentwcm:portalPageXML");
            }
        }
        super.addControllableFields(node, controllable);
        if (isLoggable) {
            s_log.exiting(CLASS_NAME,
                    "addControllableFields");
        }
    }
}
