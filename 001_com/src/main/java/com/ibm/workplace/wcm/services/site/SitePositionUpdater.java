/*
 * Writes a numeric ibmcontentwcm:position onto site nodes in the system workspace, either for one
 * site given by UUID or for all sites in title order. Both paths do the same steps per node: if
 * jcr:lastModified exists, its current date is written back through the repository's own Node type
 * with a true flag, then the position is set and the node saved. The bulk path runs inside
 * PACService.runAsAdmin and numbers sites 0, 1, 2 and so on in query order.
 */
package com.ibm.workplace.wcm.services.site;

import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.PropertyType;

public class SitePositionUpdater
{

    /**
     * Selects siteArea nodes classified 'Site', sorted ascending by the title sort key for the
     * 'en' locale; this sort decides which position each site receives in updateAllSitePosition.
     */
    public static final String ALL_SITES = "//element(*, ibmcontentwcm:siteArea)[@ibmcontentwcm:classification='Site'] order by sortkey(@icm:title, 'en') ascending";

    private static Logger s_log = WCMLogger.getLogger(SitePositionUpdater.class);

    /**
     * Updates the position of the site with the given site id.
     * 
     * @param siteId
     * @param position
     * @throws Exception
     */
    public void updateSitePosition(String siteId, double position) throws Exception
    {
        String methodName = "updateSitePosition";

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(methodName + "===>");
        }

        // siteId must be the UUID of a node in the system workspace; in JCR, getNodeByUuid throws
        // ItemNotFoundException when no node has it.
        Node siteNode = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace().getNodeByUuid(siteId);
        // The stored date is read and written back unchanged before the position is set; nodes
        // without jcr:lastModified skip this step.
        if (siteNode.hasProperty("jcr:lastModified"))
        {
            Calendar lastModified = siteNode.getProperty("jcr:lastModified").getDate();
            ((com.ibm.icm.jcr.Node) siteNode).setProperty("jcr:lastModified",
                    new DateValue(lastModified), PropertyType.DATE, true);
        }
        // The double overload stores a DOUBLE property, whereas updateAllSitePosition passes a
        // long and so stores a LONG.
        siteNode.setProperty("ibmcontentwcm:position", position);

        // Nothing is persisted if an earlier step throws.
        siteNode.save();

        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest(methodName + "<===");
        }
    }

    /**
     * Updates all sites position with an ascending number starting at 0
     * 
     * @throws Exception
     */
    public void updateAllSitePosition() throws Exception
    {
        if (s_log.isLoggable(Level.FINEST))
        {
            s_log.finest("updateAllSitePosition===>");
        }
        PACService pacService = WCMServiceManager.getService(PACService.class);

        // The action returns null because the caller needs no result.
        pacService.runAsAdmin(new PrivilegedAdminExceptionAction<Object>()
        {
            @Override
            public Object runAsAdmin() throws Exception
            {
                PagingIterator<Node> sits = new PagingIterator<Node>(ServiceLayerManager.getWorkspaceManager()
                        .getSystemWorkspace(), ALL_SITES, QueryType.NODE);
                // For sites titled Beta, Alpha and Gamma, the query yields Alpha, Beta, Gamma,
                // which get positions 0, 1 and 2.
                long position = 0;

                while (sits.hasNext())
                {
                    Node siteNode = sits.next();

                    if (siteNode.hasProperty("jcr:lastModified"))
                    {
                        Calendar lastModified = siteNode.getProperty("jcr:lastModified").getDate();
                        ((com.ibm.icm.jcr.Node) siteNode).setProperty(
                                "jcr:lastModified", new DateValue(lastModified), PropertyType.DATE, true);
                    }
                    siteNode.setProperty("ibmcontentwcm:position", position);

                    // Each node is saved on its own, so a failure partway leaves earlier sites
                    // renumbered and later ones unchanged.
                    siteNode.save();
                    s_log.info("Site id: " + siteNode.getUUID() + " succesfully updated with position: " + position);

                    // Reached only after a successful save.
                    position++;
                }
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("updateAllSitePosition<===");
                }
                return null;
            }

        });
    }
}
