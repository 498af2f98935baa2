package com.ibm.workplace.wcm.services.statistics;

import com.ibm.workplace.wcm.domain.transformers.controllable.ObjectSummaryTransformer;
import com.ibm.workplace.wcm.domain.transformers.summary.ResourceSizeTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.query.PagingParam;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.jcr.Node;

/**
 * Implementation for the StatisticsService
 */
public class StatisticsServiceImpl implements StatisticsService
{
    
    private static Logger s_log = WCMLogger.getLogger(StatisticsServiceImpl.class);
    /**
     * One static transformer is shared by every eager getTopResources call.
     */
    private static ObjectSummaryTransformer s_ost = new ObjectSummaryTransformer();
    /**
     * Nothing in this class changes this, so isAvailable only returns true.
     */
    private boolean m_available = true;

    /**
     * @param minSize
     *            the minimum size of images or resources.
     * @return a query that can be used to select images and resources larger
     *         then a certain size.
     */
    private String getLargestResourcesXPath(int minSize)
    {
        // Builds //(image|resource elements)[not(dataLength null) and dataLength > minSize] order
        // by @icm:dataLength descending. Elements with no dataLength are left out, and the largest
        // come first.
        StringBuffer query = new StringBuffer();
        query.append("//(");
        query.append(XPathUtil.elementByType("*", "ibmcontentwcm:imageElement"));
        query.append("|");
        query.append(XPathUtil.elementByType("*", "ibmcontentwcm:resourceElement"));
        query.append(")[not(");
        query.append(XPathUtil.isNullPredicate("icm:dataLength"));
        query.append(") and ");

        // The comparison is strictly greater, so with minSize 1048576 a resource of exactly
        // 1048576 bytes is not returned.
        query.append(XPathUtil.predicateByProperty(XPathUtil.EXPR_GT, "icm:dataLength", minSize));
        query.append("] order by @icm:dataLength descending");
        return query.toString();
    }

    /**
     * See {@link StatisticsService#getTopResources(PagingParam, int)}.
     * 
     * @param pagination
     *            PagingParam to control how results are bought back
     * @param minSize
     *            minimum size of resources to consider.
     * @return an iterator of ObjectSummaries
     * @see com.ibm.workplace.wcm.domain.transformers.summary.ResourceSizeTransformer
     */
    @Override
    public Iterator getTopResources(PagingParam pagination, int minSize)
    {

        String query = getLargestResourcesXPath(minSize);

        Iterator ret = null;
        // Both branches query the current workspace, not the system workspace. With null
        // pagination, results are loaded lazily through ResourceSizeTransformer. Otherwise one
        // page is fetched and converted with s_ost.
        if (pagination == null)
        {
            ret = new PagingIterator(ServiceLayerManager.getWorkspaceManager().getWorkspace(), query,
                    new ResourceSizeTransformer());
        } else
        {
            // load the requested page eagerly into a list
            List results = new ArrayList();
            CustomQueryOptions qo = new CustomQueryOptions();
            qo.setTransformer(new ResourceSizeTransformer());
            qo.setPagingParam(pagination);
            // QueryType.NODE makes the iterator yield Node objects, which the cast below relies
            // on.
            Iterator it = WCMServiceManager.getService(QueryService.class).executeQuery(
                    ServiceLayerManager.getWorkspaceManager().getWorkspace(), query, QueryType.NODE, qo);
            while (it.hasNext())
            {
                Node node = (Node) it.next();
                results.add(s_ost.implode(node));
            }
            ret = results.iterator();
        }

        return ret;
    }

    /**
     * Nothing to do on destroy.
     */
    public void destroy()
    {
    }

    /**
     * Nothing to do on init.
     */
    public void init(Map map)
    {
    }

    /**
     * This service is always available and there for always returns true.
     */
    public boolean isAvailable()
    {
        return m_available;
    }
}
