package com.ibm.workplace.wcm.services.repository.deleter;

import com.ibm.icm.jcr.Workspace;
import com.ibm.workplace.wcm.api.query.ResultIterator;
import com.ibm.workplace.wcm.domain.transformers.updater.PropertyUpdaterTransformer;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.PagingParam;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class ReferenceCleaner
{

    static final String s_className = "ReferenceCleaner";

    private static Logger s_log = WCMLogger.getLogger( ReferenceCleaner.class );


    /**
     * clears the referencing property on all nodes of the library that still have it set
     * 
     * @param workspace
     * @param library
     * @param reference
     * 
     * @return the number of processed nodes
     */
    public static long cleanReference( final Workspace workspace,
                                       final Library library,
                                       final ReferenceInformation reference )
    {
        String cn = s_className + "[cleanReferences] ";

        ReferenceInformation.QueryOption option = new ReferenceInformation.QueryOption();
        // Only nodes whose property is still set match. Once the transformer clears the property,
        // a node drops out of later passes.
        option.setCheckPropertyNotNull( true );
        final String queryString = reference.generateXPath( library, option );

        // One level of the result tree is loaded. Nested references need two: the component and
        // the element below it.
        int leafDepth = 1;
        if (reference.isNested())
        {
            leafDepth = 2;// for nested nodes ie siteAreaTemplateName/webComponent/property
        }

        // Rows per pass come from the config key iterator.pagesize, which defaults to 250.
        int nodeMaxLimit = WCMConfig.getInt( "iterator.pagesize", 250 );
        boolean clearState = false;

        if (s_log.isLoggable( Level.FINEST ))
        {
            s_log.finest( cn + "multi value: " + reference.isMultiValue() );
            s_log.finest( cn + "xpath: " + queryString + " nodeType:" + reference.getPropertyName() );
            s_log.finest( cn + "leaf depth: " + leafDepth + " clear ws state: " + clearState + " maxResult: " + nodeMaxLimit );
        }

        CustomQueryOptions customOptions = new CustomQueryOptions();
        // The transformer is given null as the new value of the referencing property for each row
        // the iterator reaches.
        customOptions.setTransformer( new PropertyUpdaterTransformer( reference.getPropertyName(), null ) );
        customOptions.setLeafTreeDepth( leafDepth );

        PagingParam pagingParam = new PagingParam();
        pagingParam.setRowsPerPage( nodeMaxLimit );
        pagingParam.setPagesToInquire( 1 );// get out of paging loop after inquiring one page
        pagingParam.setCurrentPage( 0 );// clearing rows from the first page.
        customOptions.setPagingParam( pagingParam );

        final QueryService queryService = WCMServiceManager.getService( QueryService.class );
        boolean isLastPage = false;
        int processed = 0;
        ResultIterator results = null;

        while (!isLastPage)
        {
            results = queryService.executeQuery( workspace, queryString, QueryType.WCM_OBJECT, customOptions );

            // walk through the rows of the current page
            while ((results != null) && results.hasNext())
            {
                results.next();// will lazily evaluate results for the current pagingParam
                // Counts rows walked, summed over all passes, not distinct properties cleared.
                processed++;
            }

            try
            {
                if (clearState)
                {
                    workspace.clearState();
                }
                // Saving persists the cleared properties. A failure is logged at FINER and
                // rethrown to the caller.
                workspace.save();

            }
            catch (Exception e)
            {
                if (s_log.isLoggable( Level.FINER ))
                {
                    s_log.finer( cn + "failed to save/clear the workspace: " + e.getMessage() );
                }
                throw new IllegalStateException( cn + "failed to save/clear the workspace", e );
            }
            // determine if it was the last page, therefore leave the loop
            PagingParam workingParam = customOptions.getPagingParam();
            isLastPage = workingParam.isLastPage();
            // Page 0 is queried again on each pass because cleared rows no longer match the
            // not-null predicate, so the next rows move up to the first page. The loop ends when
            // the query reports the last page.
            workingParam.setCurrentPage( 0 ); // remains at the first page
        }// end of paging procedure
        if (s_log.isLoggable( Level.FINEST ))
        {
            s_log.finest( cn + " processed: " + processed );
        }

        return processed;
    }
}
