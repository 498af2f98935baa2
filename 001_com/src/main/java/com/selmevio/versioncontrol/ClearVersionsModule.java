package com.selmevio.versioncontrol;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.SelmevioVersion;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.objects.IdentityReferenceTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.query.WorkflowStatusSelector;
import com.ibm.workplace.wcm.services.query.XPathUtil;
import com.ibm.workplace.wcm.services.versioning.VersioningService;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 * Removes old versions on demand
 */
public class ClearVersionsModule extends PlutoUtilityModule implements ServletModule
{
	/**
	* Keep Parameter
	*/
	public static final String PARAM_KEEP = "keep";
	/**
	* Default keep Parameter
	*/
	public static final int DEFAULT_MIN_KEEP = 10;
	// logging
	private static Logger s_log = WCMLogger.getLogger(ClearVersionsModule.class);
	
	public Collection m_controllableTypes;
	/**
	 * Per instance, so each instance reads the value set by its own processUtility call;
	 * removeEntries uses it.
	 */
	public long m_minKeep = DEFAULT_MIN_KEEP;
	/**
	 * Per instance like m_minKeep and set before any item is processed; a run never reaches the item
	 * passes with this still null.
	 */
	public Date m_minDate  = null;
	
	/**
	 * These three totals are reset at the start of each processUtility run and reported by
	 * displayUtilityResults.
	 */
	private long m_errorCount = 0;
	private long m_totalRemovedEntry = 0;
	private long m_totalEffectedItems = 0;
	

	@Override
	protected String getConfigurationKey()
	{
		// No configuration key; buildInfo passes this null on to ModuleInfo.
		return null;
	}

	/**
	 * Builds and returns Panaton module information
	 * @return Panaton module information
	 */
	protected ModuleInfo buildInfo()
	{
	  return new ModuleInfo( getName(), getDescription(), 
									SelmevioVersion.getVersion(),
									SelmevioVersion.getVersion(),
									SelmevioVersion.getVersion(),
									getConfigurationKey() );
	}

	/** 
	 * Returns the module name
	 * @return name
	 */
	protected String getName()
	{
		return ResourceBundleUtils.getString("com.selmevio.servermisc",
												"SERV_CLEAR_VERSION_NAME");
	}

	/** 
	 * Returns the module description
	 * @return description
	 */
	private String getDescription()
	{
		return ResourceBundleUtils.getString("com.selmevio.servermisc",
												"SERV_CLEAR_VERSION_DESC");
	}


	/**
     * Process a request
     *
	 * @param  context - the request context
	 * @throws PlutoException if there was an unexpected error
     */
	public void processUtility( PlutoRequestContext context )  throws PlutoException
	{
		// Initialisation
		// Initialise class vars
		m_errorCount = 0;
		m_totalRemovedEntry = 0;
		m_totalEffectedItems = 0;
		
		Assert.NOT_NULL( context );

		//process the KeepParam
		try
		{
			// A missing parameter gives DEFAULT_MIN_KEEP (10); a non-numeric one throws
			// NumberFormatException, caught below; zero or negative ends the run before any item
			// is touched.
			m_minKeep = getMinKeepParamValue(context.getParameter( PARAM_KEEP, null ));
			if(m_minKeep<1)
			{
				s_log.info( ResourceBundleUtils.getString("com.selmevio.servermisc",
				 												"SERV_CLEAR_VERSION_KEEP_PARAM_ERROR"));
				return;
				}
			
		}
		catch ( NumberFormatException e )
		{
			//this is a user procedure issue so only logged
			s_log.info( ResourceBundleUtils.getString("com.selmevio.servermisc",
														"SERV_CLEAR_VERSION_KEEP_PARAM_ERROR"));
			return;
			}
		
		//process the date param - if error server has already logged load no need to log again
		try
		{
			m_minDate = processDateParam(context);
			// A null date ends the run without a further log entry here.
			if(m_minDate==null) return;
		}
		catch(NumberFormatException e)
		{
			s_log.info( ResourceBundleUtils.getString("com.selmevio.servermisc",
														"SERV_CLEAR_VERSION_MINDATE_ERROR"));
			return;
			}
		
		
		// Retrieve the class names from the configuration
        m_controllableTypes = getControllableTypeList( context );

     	// if no restricted types were specified then process all
     	if( (m_controllableTypes == null) || m_controllableTypes.isEmpty() )
     	{
     		// process all objects in the library
     		processAll( context );
     	}
     	else // process the restricted types
     	{                   		
     		// Each listed class gets its own published, deleted and expired passes.
     		processRestricted( context );
     	}

	}


    /**
     * Process all items in the library
     *
	 * @param  context - the request context
     */
	protected void processAll( PlutoRequestContext context )
	{
	  // get the live (current) items
	  ContentService contentService = WCMServiceManager.getService(ContentService.class);
	  //get all live items from the rep
	  Iterator iter = contentService.iterator( AccessContext.SYSTEM_ACCESS, m_library.getName(),
			  						new IdentityReferenceTransformer(),
								    WorkflowStatusSelector.selectPublishOnly());
	  // Three passes over the whole library with system access: published items, then deleted
	  // items, then expired items.
	  while ( iter.hasNext() )
	  {
		  processItem( (IdentityReference)iter.next(), context );
	  }

	  // get all deleted items
	  iter = ServiceLayerManager.getCoreQueries().findAllDeletedIds(
			  ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), m_library );

	  while ( iter.hasNext() )
	  {
		  processItem( (IdentityReference)iter.next(), context );
	  }

	  iter = contentService.iterator( AccessContext.SYSTEM_ACCESS, m_library.getName(),
				new IdentityReferenceTransformer(),
				WorkflowStatusSelector.selectExpireOnly());
		while ( iter.hasNext() )
		{
		  processItem( (IdentityReference)iter.next(), context );
		}
	}


    /**
     * Process all items in the library based on the restricted types
     *
	 * @param  context - the request context
     */
    protected void processRestricted( PlutoRequestContext context )
	{
    	for( Iterator i = m_controllableTypes.iterator(); i.hasNext(); )
        {
    		Class theClass = (Class)i.next();
    		// Add status
			s_log.info( ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
    													   "SERV_CLEAR_VERSION_PROCESS_TYPE",
    													   new Object[] {theClass.toString()} ) );
            // Get the class (eg contentItem) items
    		Iterator iter = ServiceLayerManager.getCoreQueries().findByType(
    				ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), m_library, theClass,
    				new IdentityReferenceTransformer(),
    				WorkflowStatusSelector.selectPublishOnly());
	    	
	    	while ( iter.hasNext() )
	    	{
	    		processItem( (IdentityReference)iter.next(), context );
	      	}
    		
		    // get deleted items by classification then
	    	String classification =  null; 
	    	// EQ is used with the classification derived from the class; LIKE only when the core
	    	// queries supply their own query value.
	    	XPathUtil.CmpExpr cmpOperator = XPathUtil.EXPR_EQ;
	    	classification = ServiceLayerManager.getCoreQueries().getClassificationQueryValue( theClass );
		    if ( classification == null )
		    {
		        classification = DataLayerManager.getTransformerUtils().getClassificationForWCMClass( theClass );
		    }
		    else 
		    {
	        	cmpOperator = XPathUtil.EXPR_LIKE;
	        }
		    iter = ServiceLayerManager.getCoreQueries().findDeletedByClassification(
		    		ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), m_library, classification, cmpOperator,
			  					new IdentityReferenceTransformer() );
		    
		    while ( iter.hasNext() )
		    {
		    	processItem( (IdentityReference)iter.next(), context );
		      }
    			    	
		    //get all expired items matching this type
			iter = ServiceLayerManager.getCoreQueries().findByType(
					  ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), m_library, theClass,
					  new IdentityReferenceTransformer(),
					  WorkflowStatusSelector.selectExpireOnly() );
			while ( iter.hasNext() )
			{
			  processItem( (IdentityReference)iter.next(), context );
			}
	    }			
	}

    /**
     * Removes the old versions of a single item and updates the totals
     *
	 * @param  item - item to process
	 * @param  context - the request context
     */
	protected void processItem( IdentityReference item, 
						PlutoRequestContext context )
	{
		// Write log for current item being processed
		s_log.info( ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
													"SERV_CLEAR_VERSION_LOG_ENTRY",
													new Object[] {item} ) );
		
		// A failure on one item is logged and counted, and the run goes on with the next item.
		try
		{
			int removedEntries = 0;

			//
			// Remove all (before date param) versions except the most recent depending on
			// the parameter value specified.

			removedEntries = removeEntries(context.getUser(), item );
			// Only items that lost at least one version count as affected.
			if(removedEntries>0)
			{
				m_totalEffectedItems++;
				m_totalRemovedEntry+= removedEntries;
			}
		}
		catch( Exception e )
		{
			// something screwed up stop this one
			s_log.info( "Exception occurred saving updated controllable (" + item.toString() +
			 			"), Error: " + e.toString() );
			// Increment error count
			m_errorCount++;
		}
	}


    /**
     * Removes the old versions of the given item if it is versioned
     *
     * @param user The requesting user
     * @param deleteItem The item whose versions are removed
     * @return number of removed versions
     */
    public int removeEntries( PrincipalInformation user, IdentityReference deleteItem )
    {
    	Assert.NOT_NULL( deleteItem );
    	
    	// Unversioned items return 0 without their versions being read.
    	int removedCount = 0;
    	
    	
    	// If the item is not versioned then abort
    	if( (WCMServiceManager.getService(VersioningService.class))
    			.isVersioned(deleteItem) )
    	{
    		//remove all versions before incremental date and min keep param
			removedCount = removeVersionEntries( deleteItem,m_minKeep,m_minDate );
			
			if( removedCount > 0 )
			{
			   s_log.info( ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
    													   "SERV_CLEAR_VERSION_LOGS_REVOMED",
    													   new Object[] {new Long(removedCount)} ) );
			}
    	}
		
		return removedCount;
	}

    /**
     * Display stats
     */
    public void displayUtilityResults()
    {
    	// Blank lines frame the summary heading, which is read in the module's locale.
    	logInfoAndAddToResponse( "" );
    	logInfoAndAddToResponse( ResourceBundleUtils.getString("com.obvelix.connect.wmmcomms.usermanagement",
    															"SUMMARY_INFO", m_locale) );
    	logInfoAndAddToResponse( "" );
		logInfoAndAddToResponse( "Total Removed Version Entries: " + m_totalRemovedEntry );
		logInfoAndAddToResponse( "Total Effected Items: " + m_totalEffectedItems );
		logInfoAndAddToResponse( "Errors: " + m_errorCount );
    }
    
    
	/**
	 * Removes the versions of the item that are older than the given date,
	 * always keeping the given number of most recent versions.
	 *
	 * @param identityReference the IdentityReference of the item
	 * @param minKeep - min versions to keep
	 * @param versionDate - version Date
	 * @return number of removed versions
	 */
	private int removeVersionEntries( IdentityReference identityReference,long minKeep,Date versionDate)
	{
		int counter = 0;
		VersioningService versionService = WCMServiceManager.getService(VersioningService.class);
		
		//get all the versions data
		
		VersionData[] vd = versionService.getAllVersionData( identityReference );
		// Index 0 is the newest version, so the walk starts at the oldest.
		int x = vd.length-1;
		
		//get all versions and reverse loop (oldest first)
		s_log.info( ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
			   "SERV_CLEAR_VERSION_LOGS",
			   new Object[] {new Integer(vd.length)} ) );
		
		// Stops once only minKeep versions remain at or above x. Example: 15 versions, minKeep 10,
		// so x runs 14 down to 10, at most 5 removals, indexes 0 to 9 always kept.
		while((x+1)>minKeep){ //only keep minkeep most recent versions
			try{
				//stop at the first version that is not before the incremental date
				if(!vd[x].getVersionDate().before(versionDate)){
					break;
				}
				
				// Outside fix mode nothing is removed, but the counter still grows, so the totals
				// report what would be removed.
				if(isFixMode()){
					versionService.removeVersion(AccessContext.SYSTEM_ACCESS,
											identityReference,
											vd[x].getVersionName());
				}
				
				// Reached only when the version was not rejected by an exception, so failed
				// removals are not counted.
				counter++;
			}
			catch ( Exception e )
			{
				// something screwed up with this version
				s_log.info( "Exception occurred when deleting version for item (" +
													identityReference.toString() +
													"), Error: " + e.toString() );
				// Increment error count
				m_errorCount++;
			}

			// Runs after a failure too, so a version that cannot be removed is skipped and the
			// walk continues.
			x--;
		}
	
		return counter;
	}
    
	/**
	 * returns the keep parameter or the default if not set
	 * @param keepP the configuration parameter value
	 * @return min versions to keep if set
	 */
    public int getMinKeepParamValue(String keepP) throws NumberFormatException{

    	String keepValue = keepP;
    	
    	int minKeep = DEFAULT_MIN_KEEP;
    	
     	if(keepValue!=null){
    		// Zero and negative values are returned as they are; processUtility rejects anything
    		// below 1.
    		minKeep = Integer.parseInt( keepValue );
    		
       		s_log.info( ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
				   "SERV_CLEAR_VERSION_KEEP_PARAM",
				   new Object[] {new Long(minKeep)} ) );
    	
     	}else{
		   	s_log.info( ResourceBundleUtils.getFormattedString("com.selmevio.servermisc",
				   													"SERV_CLEAR_VERSION_KEEP_PARAM_DEFAULT",
				   													new Object[] {new Long(minKeep)} ) );
    	}
     	
     	return minKeep;
    			

    }
}
