/*
 * Reports image and file resources larger than a size threshold. processUtility reads the min_size
 * request parameter, asks StatisticsService for matching resources with no paging parameter so
 * results load lazily, and writes one formatted line per result followed by a total to the
 * response. The module's name and description come from the statistics resource bundle, its three
 * versions are all 0.0.0, and it has no configuration key. initUtility and displayUtilityResults
 * do nothing.
 */
package com.ibm.workplace.wcm.services.statistics;

import com.selmevio.pluto.InitialisationException;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;

import java.util.Iterator;
import java.util.logging.Logger;

public class FindLargeResourcesModule extends PlutoUtilityModule implements ServletModule
{
    private static Logger s_log = WCMLogger.getLogger(FindLargeResourcesModule.class);
    private static final String PARAM_MINIMUM_RESOURCE_SIZE = "min_size";
    /**
     * 1024 * 1024 = 1,048,576 bytes.
     */
    private static final int DEFAULT_MIN_SIZE = 1024 * 1024; // Default to 1M

    @Override
    protected String getConfigurationKey()
    {
        // This null key is also passed into the ModuleInfo built by buildInfo.
        return null;
    }

    @Override
    protected ModuleInfo buildInfo()
    {
        return new ModuleInfo(getName(), getDescription(), new Version(0, 0, 0), new Version(0, 0, 0), new Version(0,
                0, 0), getConfigurationKey());
    }

    private String getDescription()
    {
        return ResourceBundleUtils.getString(StatisticsBundleKeysConstants.BUNDLE_NAME,
                StatisticsBundleKeysConstants.FIND_LARGE_RESOURCES_MODULE_DESC);
    }

    @Override
    protected String getName()
    {
        return ResourceBundleUtils.getString(StatisticsBundleKeysConstants.BUNDLE_NAME,
                StatisticsBundleKeysConstants.FIND_LARGE_RESOURCES_MODULE_NAME);
    }

    @Override
    protected void initUtility(PlutoRequestContext prc) throws AuthorisationException, InitialisationException
    {

    }

    @Override
    public void processUtility(PlutoRequestContext prc) throws PlutoException, ReferentialIntegrityException
    {
        // Without min_size the default string "1048576" is parsed; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException.
        int minSize = Integer.parseInt(prc.getParameter(PARAM_MINIMUM_RESOURCE_SIZE,
                Integer.toString(DEFAULT_MIN_SIZE)));
        s_log.info("Utility to find large resources");
        logInfoAndAddToResponse("Will find large image and file component resources that are greater then " + minSize
                + " bytes.");
        logInfoAndAddToResponse("Also finds embedded images in Rich Text and HTML Components that are greater then 2M");
        logInfoAndAddToResponse("-------------");

        StatisticsService statService = WCMServiceManager.getService(StatisticsService.class);
        // A null PagingParam gives the lazily loading PagingIterator; the query keeps resources
        // strictly larger than minSize, largest first.
        Iterator results = statService.getTopResources(null, minSize);
        int count = 0;
        while (results.hasNext())
        {
            // Counts every result iterated; with none, only the header, separators and "Total
            // Items found: 0" are written.
            count++;
            ObjectSummary summary = (ObjectSummary) results.next();
            logInfoAndAddToResponse(getSummaryInformation(summary));
        }
        logInfoAndAddToResponse("-------------");
        logInfoAndAddToResponse("Total Items found: " + count);
    }

    private String getSummaryInformation(ObjectSummary summary)
    {
        // Fills the four-argument bundle message with SIZE, COMPONENT_TYPE, NAME and CONTENT_PATH,
        // in that order.
        return ResourceBundleUtils.getFormattedString(StatisticsBundleKeysConstants.BUNDLE_NAME,
                StatisticsBundleKeysConstants.DISPLAY_RESOURCE_SIZE_4, new Object[] { summary.getValue("SIZE"),
                        summary.getValue("COMPONENT_TYPE"), summary.getValue("NAME"), summary.getValue("CONTENT_PATH") });
    }

    @Override
    public void displayUtilityResults()
    {

    }
}
