/*
 * Manages content servers and their content locations through the server and location stores, and
 * queues background commands that copy content between locations or deploy packages. The public
 * methods other than getApiProxyUrl rely on collaborator fields that init() fetches from
 * ServiceLocator, so init() must run first. Reads wrap each bean in a ContentServerHelper through
 * getContentServerHelperFromBean, which adds the offering count, the locations and the names of
 * transfer partners. Offering moves put setTransferInProgress and setTransferComplete around a
 * queued PopulateContentLocationCommand, and the status field acts as a lock against overlapping
 * moves. Testing and deployment push files to every location of a server.
 */
package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.commandqueue.CommandQueueModule;
import com.ibm.workplace.elearn.commandqueue.EnQueueException;
import com.ibm.workplace.elearn.commandqueue.IncompleteParametersException;
import com.ibm.workplace.elearn.commandqueue.NonExistantQueueException;
import com.ibm.workplace.elearn.contentmanager.MasterPackageBean;
import com.ibm.workplace.elearn.contentmanager.MasterPackageMgr;
import com.ibm.workplace.elearn.lcms.filemanager.ContentManagerException;
import com.ibm.workplace.elearn.lcms.filemanager.MasterPackageModule;
import com.ibm.workplace.elearn.manager.CatalogEntryDeploymentMgr;
import com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean;
import com.ibm.workplace.elearn.model.ContentLocationBean;
import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.model.ContentServerHelper;
import com.ibm.workplace.elearn.module.ContentServerTestResultsBean;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.BaseModule;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ContentServerModuleImpl extends BaseModule implements ContentServerModule 
{
	/**
	 * These collaborators stay null until init() assigns them, so no store or queue call here can
	 * run before init().
	 */
	private ContentLocationModule mContentLocationModule = null;
	private ContentServerMgr mContentServerMgr = null;
	private CommandQueueModule mCommandQueueModule = null;
	private OfferingsModule mOfferingsModule = null;
	private MasterPackageModule mMasterPackageModule = null;
	private MasterPackageMgr mMasterPackageMgr = null;
	private CatalogEntryDeploymentMgr mCatalogEntryDeploymentMgr = null;
    /**
     * Used only by deployPackage, to log warnings before it rethrows or after it ignores a status
     * update failure.
     */
    private Logger _logger = Logger.getLogger("com/ibm/workplace/elearn/lcms/distribution/distribution");
    
	/**
	 * Creates the server row first and then each location tied to it. A null location list creates
	 * only the server. A MappingException or SQLException from any step becomes a
	 * SystemBusinessException, and locations created before the failure are not removed here.
	 */
	public void createContentServer(ContentServerHelper contentServer) throws SystemBusinessException
	{
		ContentServerBean bean = contentServer.getContentServerBean();
		List contentLocations = contentServer.getContentLocations();
		try {
			mContentServerMgr.createContentServer(bean);
			if (contentLocations != null) {
				for (Iterator i = contentLocations.iterator(); i.hasNext();) {
					ContentLocationBean cl = (ContentLocationBean)i.next();
					// Set after createContentServer so each location gets the oid the bean carries
					// once the server has been created.
					cl.setContentServerOid(bean.getOid());
					mContentLocationModule.createContentLocation(cl);
				}
			}
		}
		catch (MappingException me) {
			throw new SystemBusinessException("error.CREATE_CONTENT_SERVER", me);
		}
		catch (SQLException se) {
			throw new SystemBusinessException("error.CREATE_CONTENT_SERVER", se);
		}	
	}
	
	/**
	 * Brings the stored locations in line with the helper's list. Incoming existing locations are
	 * updated, new ones are created, and stored ones missing from the list are deleted. Example:
	 * stored X and Y, with incoming X and a new Z, gives X updated, Z created with status "C", Y
	 * deleted, and a populate command from X to [Z]. Unlike createContentServer, the incoming list
	 * must not be null.
	 */
	public void updateContentServer(ContentServerHelper contentServer) throws SystemBusinessException
	{
		ContentServerBean bean = contentServer.getContentServerBean();
		List contentLocations = contentServer.getContentLocations();
		
		try {
			mContentServerMgr.updateContentServer(bean);
			
			// Read after the server update and before any location changes, so this is the set as
			// it was before this call.
			List storedContentLocations = mContentLocationModule.findContentLocationsByContentServerOid(bean
							.getOid());
			String originalContentLocationOid = null;
			List originalCourseLocations = new ArrayList();
			// Maps each oid to the stored bean instance. The update loop can then remove that
			// exact instance from storedContentLocations, even though the incoming bean is a
			// separate object.
			Hashtable storedCourseLocationsTable = new Hashtable();
			for (Iterator i = storedContentLocations.iterator(); i.hasNext();) {
				ContentLocationBean cl = (ContentLocationBean) i.next();
				storedCourseLocationsTable.put(cl.getOid(), cl);
				// The source oid is taken below from the last incoming location that is not new,
				// so it is always a location that the update keeps.
			}
			
			// look for an existing location
			for (Iterator i = contentLocations.iterator(); i.hasNext();) {
				ContentLocationBean cl = (ContentLocationBean) i.next();
				if (!cl.isNew()) {
					originalContentLocationOid = cl.getOid(); 
				}
			}

			// update the locations
			for (Iterator i = contentLocations.iterator(); i.hasNext();) {
				ContentLocationBean cl = (ContentLocationBean) i.next();
				cl.setContentServerOid(bean.getOid());

				if (cl.isNew()) {
					// Any oid the caller put on a new location is dropped before it is created.
					cl.setOid(null);
					// When an existing location is available to copy from, the new location gets
					// "C". When there is none, it gets "A", the same string as STATUS_AVAILABLE.
					if (originalContentLocationOid != null)
						cl.setStatus("C");
					else
						cl.setStatus("A");
					mContentLocationModule.createContentLocation(cl);
					// Read after the create, so the list holds the oid the bean carries once it
					// has been stored.
					originalCourseLocations.add(cl.getOid());
				} else {
					mContentLocationModule.updateContentLocation(cl);
					// Whatever is still in storedContentLocations after this loop is absent from
					// the incoming list, and the next loop deletes it.
					storedContentLocations.remove(storedCourseLocationsTable.get(cl.getOid()));
				}
			}

			// remove unused locations
			for (Iterator i = storedContentLocations.iterator(); i.hasNext();) {
				ContentLocationBean cl = (ContentLocationBean) i.next();
				mContentLocationModule.deleteContentLocation(cl.getOid());
			}
			// A copy is queued only when new locations were created and a non-empty source oid is
			// known. A server that had no existing location gets its new locations as "A", and
			// nothing is queued.
			if (originalCourseLocations.size() > 0 && originalContentLocationOid != null
					&& !"".equals(originalContentLocationOid)) {
				// send populate command
				PopulateContentLocationCommand pclc = new PopulateContentLocationCommand(
						originalContentLocationOid, originalCourseLocations, false);
				try {
					mCommandQueueModule.addCommandToQueue(pclc);
				} catch (NonExistantQueueException e) {
					// Queue failures are reported under their own message key. The location
					// changes made above are already stored.
					throw new SystemBusinessException("error.POPULATE_CONTENT_LOCATION_COMMAND", e);
				} catch (EnQueueException e) {
					throw new SystemBusinessException("error.POPULATE_CONTENT_LOCATION_COMMAND", e);
				}
			}
		}
		catch (MappingException me) {
			throw new SystemBusinessException("error.UPDATE_CONTENT_SERVER", me);
		}
		catch (SQLException se) {
			throw new SystemBusinessException("error.UPDATE_CONTENT_SERVER", se);
		}	
	}
	
		
	/**
	 * Returns null when no server has the oid. Otherwise it returns the helper with locations,
	 * offering count and transfer names filled in.
	 */
	public ContentServerHelper getContentServerHelperByContentServerOid(String contentServerOid) throws SystemBusinessException
	{
		ContentServerHelper contentServer = null;
		ContentServerBean bean = null;
		try {
			bean = mContentServerMgr.findContentServerByOid(contentServerOid);			
		} catch (MappingException me) {
			throw new SystemBusinessException("error.FIND_CONTENT_SERVER", me);
		} catch (SQLException se) {
			throw new SystemBusinessException("error.FIND_CONTENT_SERVER", se);			
		}
		if (bean == null)
			return null;

		contentServer = getContentServerHelperFromBean(bean, true, true);
		return contentServer;		
	}
	
	/**
	 * Store errors are rethrown with their own message text. A missing oid returns whatever
	 * findContentServerByOid returns.
	 */
	public ContentServerBean getContentServerBean(String oid) throws SystemBusinessException {
		try {
			return mContentServerMgr.findContentServerByOid(oid);			
		} catch (MappingException e) {
			throw new SystemBusinessException(e.getMessage(), e);
		} catch (SQLException e) {
			throw new SystemBusinessException(e.getMessage(), e);			
		}			
	}
	
	public ContentServerBean getContentServerBeanByName(String name) throws SystemBusinessException {
		try {
			return mContentServerMgr.findContentServerByName(name);			
		} catch (MappingException e) {
			throw new SystemBusinessException(e.getMessage(), e);
		} catch (SQLException e) {
			throw new SystemBusinessException(e.getMessage(), e);			
		}			
	}

	
	/**
	 * Returns null when no server has this name. Lookup errors from building the helper propagate
	 * as they are.
	 */
	public ContentServerHelper getContentServerHelperByName(String contentServerName) throws SystemBusinessException
	{
		ContentServerHelper contentServer = null;
		ContentServerBean bean = null;
		try {
			bean = mContentServerMgr.findContentServerByName(contentServerName);
			if (bean != null) {
				contentServer = getContentServerHelperFromBean(bean, true, true);
			}
			return contentServer;
		} catch (MappingException me) {
			throw new SystemBusinessException(me.getMessage(), me);
		} catch (SQLException se) {
			throw new SystemBusinessException(se.getMessage(), se);			
		}
		
	}
	
	/**
	 * Refuses while any catalog entry is counted against the server. Otherwise it deletes each
	 * location one by one and then the server row. The oid must name an existing server.
	 */
	public void deleteContentServerByOid(String contentServerOid) throws SystemBusinessException
	{
		ContentServerHelper contentServer = getContentServerHelperByContentServerOid(contentServerOid);
		ContentServerBean bean = contentServer.getContentServerBean();
		
		// test that there are no associated offerings
                int count = mOfferingsModule.findCatalogEntryCountByContentServerOid(bean
						.getOid());

		if ( count > 0 ) {
			throw new SystemBusinessException("This Content Server has deployed offerings. Move or remove the offerings before deleting the Content Server");
		}
				
		// delete any content locations
		List contentLocations = contentServer.getContentLocations();
		if (contentLocations != null) {
			for (Iterator i = contentLocations.iterator(); i.hasNext();) {
				ContentLocationBean cl = (ContentLocationBean)i.next();
				mContentLocationModule.deleteContentLocation(cl.getOid());
			}
		}		
		
		try {
			// If this final delete fails, the locations deleted above are already gone.
			mContentServerMgr.deleteContentServer(bean.getOid());			
		} catch (MappingException e) {
			throw new SystemBusinessException("Could not delete the Content Server", e);
		} catch (SQLException e) {
			throw new SystemBusinessException("Could not delete the Content Server", e);			
		}		
	}
	
	/**
	 * Queues a single PopulateContentLocationCommand. It copies from the first location of the
	 * server given as fromContentServerOid into every location of the server given as
	 * toContentServerOid, limited to catalogEntryOidsToMove.
	 */
	public void moveAssociatedOfferings(String fromContentServerOid, 
										String toContentServerOid, List catalogEntryOidsToMove) throws SystemBusinessException 
	{
		// toCs is loaded from fromContentServerOid, and fromCs is loaded from toContentServerOid.
		ContentServerHelper toCs = getContentServerHelperByContentServerOid(fromContentServerOid);
		ContentServerHelper fromCs = getContentServerHelperByContentServerOid(toContentServerOid);
		
		List toContentLocations = toCs.getContentLocations();
		// A source server with no locations has nothing to copy from, so the move is refused
		// before any status changes. A target with no locations gives an empty target list and is
		// not refused.
		if (toContentLocations.size() < 1) {
			throw new SystemBusinessException("There are no content locations associated with the source content server");
		}
		// Only the first source location is used as the copy source. Any further source locations
		// are not passed to the command.
		ContentLocationBean firstToContentLocation = (ContentLocationBean)toContentLocations.get(0);
				
		List fromContentLocations = fromCs.getContentLocations();
		List fromContentLocOids = new ArrayList(fromContentLocations.size());
		
		for (Iterator i = fromContentLocations.iterator(); i.hasNext(); ) {
			ContentLocationBean bean = (ContentLocationBean)i.next();
			fromContentLocOids.add(bean.getOid());
		}	
		
		// Both servers are marked before the command is queued, so a second move touching either
		// one is refused from now on. The mark is cleared if queueing throws.
		setTransferInProgress(fromContentServerOid, toContentServerOid);		
		// The command takes the source location oid, the target location oids, the catalog entry
		// list (null means move all) and true.
		PopulateContentLocationCommand pclc = new
		PopulateContentLocationCommand(firstToContentLocation.getOid(), fromContentLocOids, catalogEntryOidsToMove, true);
		
		try {
 			mCommandQueueModule.addCommandToQueue(pclc);			
		} catch (NonExistantQueueException e) {
			// Restores both servers to available before reporting the failure, so a failed enqueue
			// leaves neither server blocked.
			setTransferComplete(fromContentServerOid, toContentServerOid);
			throw new SystemBusinessException("Could not send PopulateContentLocationCommand", e);
		} catch (EnQueueException e) {
			setTransferComplete(fromContentServerOid, toContentServerOid);
			throw new SystemBusinessException("Could not send PopulateContentLocationCommand", e);
		}		
	}

	public void moveAllAssociatedOfferings(String fromContentServerOid,
										   String toContentServerOid) throws SystemBusinessException 
	{
		// Passes null as the catalog entry list, and the command receives it unchanged.
		moveAssociatedOfferings(fromContentServerOid, toContentServerOid, null);										   	
	}
	
	
	/**
	 * mark both content servers as having a transfer in progress
	 * @throws SystemBusinessException
	 */
	public void setTransferInProgress(String fromContentServerOid, String toContentServerOid) throws SystemBusinessException 
	{
		try {
			ContentServerBean fromBean = mContentServerMgr.findContentServerByOid(fromContentServerOid);
			ContentServerBean toBean = mContentServerMgr.findContentServerByOid(toContentServerOid);
		
			// A null status counts as not transferring. Example: from "A" with to "T" is refused.
			// From "A" with to "D" (STATUS_DISABLED) goes ahead, and both become "T".
			String fromStatus = fromBean.getStatus();
			String toStatus = toBean.getStatus(); 
	
			// one of them is currently tranferring, so this is an invalid operation.				
			if ( (fromStatus != null && STATUS_TRANSFER_IN_PROGRESS.equals(fromStatus)) || 
				 (toStatus != null && STATUS_TRANSFER_IN_PROGRESS.equals(toStatus)) ) {
				
				throw new SystemBusinessException("Content Transfer Already in progress");				
			}
			
			// Each bean records its partner's oid: the source gets transferTo and the target gets
			// transferFrom.
			fromBean.setTransferTo(toBean.getOid());
			toBean.setTransferFrom(fromBean.getOid());
			fromBean.setStatus(STATUS_TRANSFER_IN_PROGRESS);
			toBean.setStatus(STATUS_TRANSFER_IN_PROGRESS);
	
			// The source is saved before the target, so if the second update fails, the source
			// stays marked as transferring.
			mContentServerMgr.updateContentServer(fromBean);
			mContentServerMgr.updateContentServer(toBean);
			
		} catch (SQLException sql) { throw new SystemBusinessException("", sql); }
		catch (MappingException me) { throw new SystemBusinessException("", me); }
	}
	
	/**
	 * Clears both partner links and sets both servers to STATUS_AVAILABLE whatever their earlier
	 * status was, so a STATUS_DISABLED server becomes available too. It does not check that the
	 * two servers were paired with each other.
	 */
	public void setTransferComplete(String fromContentServerOid, String toContentServerOid) throws SystemBusinessException 
	{
		try {
			ContentServerBean fromBean = mContentServerMgr.findContentServerByOid(fromContentServerOid);
			ContentServerBean toBean = mContentServerMgr.findContentServerByOid(toContentServerOid);
		
			fromBean.setTransferTo(null);
			toBean.setTransferFrom(null);
			fromBean.setStatus(STATUS_AVAILABLE);
			toBean.setStatus(STATUS_AVAILABLE);
	
			mContentServerMgr.updateContentServer(fromBean);
			mContentServerMgr.updateContentServer(toBean);
			
		} catch (SQLException sql) { throw new SystemBusinessException("", sql); }
		catch (MappingException me) { throw new SystemBusinessException("", me); }
	}
	
	
	/**
	 * Builds a helper for each server. Each entry costs an offering count call and a location
	 * lookup, plus name lookups for servers in the middle of a transfer. With no servers it
	 * returns an empty list.
	 */
	public List getAllContentServers() throws SystemBusinessException
	{
		List  results = null;
		Collection contentServers = null;
		try {			
			contentServers  = mContentServerMgr.findAllContentServers();			
		} catch (MappingException me) {
			throw new SystemBusinessException("error.FIND_CONTENT_SERVER", me);
		} catch (SQLException se) {
			throw new SystemBusinessException("error.FIND_CONTENT_SERVER", se);
		}
		
		results = new ArrayList(contentServers.size());		
		for (Iterator i = contentServers.iterator(); i.hasNext(); ) {
			ContentServerBean b = (ContentServerBean)i.next();
			ContentServerHelper s = getContentServerHelperFromBean(b, true, true);
			results.add(s);
		}
				
		return results;
	}
	

    /**
     * Looks up each collaborator in turn, so a ServiceException leaves the later fields null.
     * OfferingsModule is found by a literal service name rather than a SERVICE_NAME constant.
     */
    public void init() throws ServiceException
    {
    	mContentLocationModule = (ContentLocationModule)ServiceLocator.getService(ContentLocationModule.SERVICE_NAME);
    	mContentServerMgr = (ContentServerMgr)ServiceLocator.getService(ContentServerMgr.SERVICE_NAME);
    	mCommandQueueModule = (CommandQueueModule)ServiceLocator.getService(CommandQueueModule.SERVICE_NAME);
    	mOfferingsModule = (OfferingsModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.OfferingsModule");
    	mMasterPackageMgr = (MasterPackageMgr)ServiceLocator.getService(MasterPackageMgr.SERVICE_NAME);
    	mMasterPackageModule = (MasterPackageModule) ServiceLocator.getService(MasterPackageModule.SERVICE_NAME);
		mCatalogEntryDeploymentMgr = (CatalogEntryDeploymentMgr) ServiceLocator.getService(CatalogEntryDeploymentMgr.SERVICE_NAME);
    }

    /**
     * Records each location's test outcome and uploads a test file to every location. It then
     * downloads the file through the server's base URL and compares the first line, removes the
     * file from every location, and stores the pass flag on the bean. Upload and delete failures
     * are ignored. Only the URL and download checks set failure flags on results here.
     */
    public ContentServerTestResultsBean testContentServer(ContentServerHelper cs) throws SystemBusinessException
    {
    	ContentServerTestResultsBean results = new ContentServerTestResultsBean();
    	results.setContentServerOid(cs.getOid());
    	results.setContentServerName(cs.getName());
    	
    	// Passed to createTestFile and expected back as the first line of the download.
    	String content = "Content Server Test";
    	File testFile = null;
    	try {
    		testFile = TestUtil.createTestFile(content);
    	} catch ( TestFileCreationException tfce) {
    		throw new SystemBusinessException("error.CREATE_TEST_FILE", tfce);
    	}
    	
    	List contentLocationOutcomes = new ArrayList(cs.getContentLocations().size());
    	
    	for (Iterator i = cs.getContentLocations().iterator(); i.hasNext(); ) {
    		ContentLocationBean cl = (ContentLocationBean)i.next();
    		
    		// Recorded before the upload attempt and kept whether or not that upload succeeds,
    		// since upload errors are swallowed.
    		contentLocationOutcomes.add(mContentLocationModule.testContentLocation(cl));
    		try {
    			mContentLocationModule.uploadToContentLocation(cl, testFile);
    		} catch (ContentManagerException cue) {
    			// nop
    		}    		 
    	}
    	
    	String baseUrl = cs.getBaseUrl();
    	URL getTestFile = null;
    	try {
    		// The file name is appended after a "/" to the base URL, so a base URL that already
    		// ends in "/" gets a doubled slash, unlike in getApiProxyUrl. A malformed result marks
    		// the URL invalid and skips the download.
    		getTestFile = new URL(baseUrl + "/" + testFile.getName());
    	} catch (MalformedURLException mue) {
    		results.setContentServerUrlValid(false);    		
    	}
    	
    	try {
	    	if (getTestFile != null) {
				// Only the first line is compared, and a missing line (null) counts as a mismatch.
				// An IOException while opening or reading marks the download as failed instead.
				BufferedReader r = new BufferedReader(new InputStreamReader(getTestFile.openStream()));
				String contentLine = r.readLine();
				if (!content.equals(contentLine)) {
					results.setContentServerDownloadMatches(false);					
				}
	    	}
    	} catch (IOException io) {
			results.setContentServerDownload(false);
    	}   	


    	for (Iterator i = cs.getContentLocations().iterator(); i.hasNext(); ) {
    		ContentLocationBean cl = (ContentLocationBean)i.next();    			
    		try {
    			// Deletes by file name from every location, including any where the upload failed.
    			// Errors are ignored.
    			mContentLocationModule.deleteFromContentLocation(cl, testFile.getName());
    		} catch (ContentManagerException cde) {
    			// nop
    		}
    	}
    	    	
    	// getTestPassed is read before the location outcomes are attached to results with
    	// setContentLocationTestResults.
    	updateContentServerTestInformation(cs.getContentServerBean(), results.getTestPassed());
    	results.setContentLocationTestResults(contentLocationOutcomes);    		    	  		    	
    	return results;
    }
    
    /**
     * Wraps a bean with its associated offering count and, when the flags are set, its locations
     * and the names of its transfer partners. Names are looked up only while the helper reports a
     * transfer in progress and the matching oid is non-empty. Store errors there are swallowed,
     * leaving that name unset.
     */
    private ContentServerHelper getContentServerHelperFromBean(ContentServerBean contentServerBean, boolean getLocations, boolean transferNames) throws SystemBusinessException 
    {
    	ContentServerHelper contentserver = new ContentServerHelper();
        contentserver.setContentServerBean(contentServerBean);
        
		int assocCount = mOfferingsModule.findCatalogEntryCountByContentServerOid(contentServerBean.getOid());
		contentserver.setAssociatedOfferingCount(assocCount);    
		
		if (getLocations) {		
			List contentLocations = mContentLocationModule.findContentLocationsByContentServerOid(contentServerBean.getOid());
			contentserver.setContentLocations(contentLocations);		
		}
		
		if (transferNames) {
			if (contentserver.getTransferInProgress()) {
				String fromOid = contentserver.getTransferFrom();		
				String toOid = contentserver.getTransferTo();
				
				try {
					if (fromOid != null && fromOid.length() != 0) {
						ContentServerBean b = mContentServerMgr.findContentServerByOid(fromOid);
						contentserver.setTransferFromName(b.getName());
					}					
					if (toOid != null && toOid.length() != 0) {
						ContentServerBean b = mContentServerMgr.findContentServerByOid(toOid);
						contentserver.setTransferToName(b.getName());
					}				
				} catch (SQLException sql) {
					// eat it.
				} catch (MappingException me) {
					// eat it.
				}
			}
		}
		return contentserver;

    }
        
    
    /**
     * The test time and result are always set on the bean. The save is skipped for a dirty or new
     * bean, and errors from the save are ignored.
     */
    private void updateContentServerTestInformation(ContentServerBean cs, boolean result) {
    	
        // if the content server is dirty, then we don't save the information to the database.
        // the user will probably be saving it anyway, in which case we want the 
        // updated information along with other content server changes.
        boolean dirty = cs.isDirty() || cs.isNew();
    	cs.setTestTime(new Timestamp(System.currentTimeMillis()));
    	cs.setTestResult(result);
        
        if (!dirty) {
	        try { 
	        	mContentServerMgr.updateContentServer(cs); 
	        } catch (MappingException me) { } 
	        catch(SQLException sqle) { }   	     
        }       
    }
    
    /**
     * deploy the content onto the content server.
     * @param masterOid masterOid
     * @param catalogEntryOID catalogEntryOid
     * @param contentServerOid contentServerOid
     * @throws SystemBusinessException
     */
    public void deployPackage(String masterOid, String catalogEntryOID, String contentServerOid) throws SystemBusinessException {
        
        // Uploads the active master package to every location of the server. It then stores the
        // package directory as the deployment URL of the catalog entry and updates that entry's
        // deployment status. Database errors are logged and rethrown as ContentManagerException.
        try {
            // get MasterPackageBean
       		MasterPackageBean masterPackageBean = mMasterPackageMgr.findActiveMasterPackage(masterOid);
       		// With no active master package for the master oid there is nothing to deploy.
       		if (masterPackageBean == null) {
       			if (_logger.isLoggable(Level.WARNING)) {
       				_logger.log(Level.WARNING, "err_course_structure_id_not_found");
       			}
       			throw new ContentManagerException("err_course_structure_id_not_found");
       		}       		       		
       		       			       		
       		// Path of the master package on disk, uploaded as one File to each location.
       		String masterPackageLocation = mMasterPackageModule.getMasterPackageLocation(masterPackageBean);       			       	
       		
       		// retrieve master package directory from MasterPackageBean
       		String deploymentDirectory = masterPackageBean.getDirectory();
       		
       		// Loop through list of content locations and deploy to them.
       		//[loop start]
       		List contentLocations = mContentLocationModule.findContentLocationsByContentServerOid(contentServerOid);
       		
       		// The first location whose upload fails stops the loop, and locations already uploaded
       		// keep the files. The error carries the package path and the failing location's name.
       		for (Iterator it = contentLocations.iterator(); it.hasNext();) {
       			ContentLocationBean clb = (ContentLocationBean) it.next();
	       		try {
		       			mContentLocationModule.uploadToContentLocation(clb, new File(masterPackageLocation));
		       			// only upload the api proxy if the mp is not rtf deployed
		       			if (!clb.getRtfDeployed()) {
		       				mContentLocationModule.uploadApiProxyToContentLocation(clb);
		       			}
		       	} catch (SystemBusinessException sbe) {
		       			Object[] args = new Object[2];
		       			args[0] = masterPackageLocation;
		       			args[1] = clb.getName();
		       			throw new ContentManagerException("error.UPLOAD_TO_CONTENT_LOCATION", args, sbe);
		       	}
       		}//[loop end]
       		// a content server without content locations serves the master packages' own folder
       		if (contentLocations.isEmpty()) {
       			// A bare bean holding only a path and a filesystem type. It is passed to the proxy
       			// upload and never created as a stored location.
       			ContentLocationBean packages = new ContentLocationBean();
       			packages.setLocation(mMasterPackageModule.getRootPackageDirectory());
       			packages.setLocationType(ContentLocationBean.FILESYSTEM_CONTENT_LOCATION);
       			mContentLocationModule.uploadApiProxyToContentLocation(packages);
       		}
	       	
	       	// set the url in the Catalog Entry Deployment Bean
	       	CatalogEntryDeploymentBean catalogEntryDeploymentBean = mCatalogEntryDeploymentMgr.findCatalogEntryDeploymentBean(catalogEntryOID, contentServerOid);
	       	// The value stored is the master package directory itself. A deployment bean must
	       	// exist for this catalog entry and server.
	       	catalogEntryDeploymentBean.setDeploymentUrl(deploymentDirectory);
	       	mCatalogEntryDeploymentMgr.updateCatalogEntryDeploymentBean(catalogEntryDeploymentBean);
	       	
	       	// set the DeploymentStatus Flag on the catalog entry
               	try {
               		// The status value 2 is passed as it is. A failure here is only logged and
               		// does not undo the uploads or the deployment URL update.
               		mOfferingsModule.updateCatalogEntryDeploymentStatus(catalogEntryOID, 2);       		                	               
               	} catch (Exception e) {
                       if (_logger.isLoggable(Level.WARNING)) {
                       	_logger.log(Level.WARNING,"err_general_excep", e);                       	
                       }       		
               	}
        } catch (SQLException sqle) {
            if (_logger.isLoggable(Level.WARNING)) {
            	_logger.log(Level.WARNING,"err_db_failure", sqle);
            }
            throw new ContentManagerException("err_db_failure", sqle);
        } catch (MappingException mpe) {
            if (_logger.isLoggable(Level.WARNING)) {
            	_logger.log(Level.WARNING,"err_db_failure", mpe);
            }
            throw new ContentManagerException("err_db_failure", mpe);            
        }        
    }
	
	public void deployPackageAsync(String masterOid, String catalogEntryOid, String contentServerOid )
    	throws SystemBusinessException{
		
		DeployWebServerContentCommand deployWebContentCommand = null;
		try {
			deployWebContentCommand = new DeployWebServerContentCommand(contentServerOid, masterOid, catalogEntryOid);
		} catch (IncompleteParametersException ipe) {
			// Missing command parameters and queue errors are rethrown with their own messages. No
			// upload happens in this method.
			throw new SystemBusinessException(ipe.getMessage(), ipe);
		}
		
    	try {
    		mCommandQueueModule.addCommandToQueue(deployWebContentCommand);
    	} catch (NonExistantQueueException e) {
            throw new SystemBusinessException(e.getMessage(), e);
        } catch (EnQueueException e) {
            throw new SystemBusinessException(e.getMessage(), e);
        }                
    }

    /**
     * Example: base URL "/content" gives "/content/apiProxy.html", and "/content/" gives the same
     * result, because a slash is added only when missing. The base URL must not be null.
     */
    public String getApiProxyUrl(ContentServerBean contentServer)
    {
        String apiFile = ContentServerModule.API_PROXY_FILENAME;
        String baseUrl = contentServer.getBaseUrl();

        if(!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }

        StringBuffer urlBuf =
            new StringBuffer().append(baseUrl).append(apiFile);

        return urlBuf.toString();
    }
	

}
