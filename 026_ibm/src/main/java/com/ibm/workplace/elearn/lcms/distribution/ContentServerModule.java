package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.elearn.model.ContentServerBean;
import com.ibm.workplace.elearn.model.ContentServerHelper;
import com.ibm.workplace.elearn.module.ContentServerTestResultsBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;

import java.util.List;

/**
 * Service contract for content servers, their content locations and moving offerings between
 * servers; implementations reject failures as SystemBusinessException.
 */
public interface ContentServerModule {
	
	/**
	 * The fully qualified interface name; the implementation looks up its collaborators by the
	 * same kind of SERVICE_NAME key through ServiceLocator.
	 */
	static final String SERVICE_NAME = ContentServerModule.class.getName();
	/**
	 * Set on both servers of a move; a new move is refused while either server holds it, and
	 * setTransferComplete puts both back to STATUS_AVAILABLE.
	 */
	public static final String STATUS_TRANSFER_IN_PROGRESS = "T";
	public static final String STATUS_AVAILABLE = "A";
        public static final String STATUS_DISABLED = "D";
        /**
         * getApiProxyUrl appends this to the server's base URL with exactly one slash between
         * them.
         */
        public static final String API_PROXY_FILENAME = "apiProxy.html";
        public static final String API_PROXY_LOCATION = "";

	
	/**
	 * creates the content server and associates any new content locations.
	 * 
	 * @param contentServer
	 * @throws SystemBusinessException
	 */
	public void createContentServer(ContentServerHelper contentServer) throws SystemBusinessException;
	
	/**
	 * updates the content server and any content locations.
	 * 
	 * if new content locations are added and the content server already has
	 * a content location, the new locations are populated asynchronously.
	 * 
	 * @param contentServer
	 * @throws SystemBusinessException
	 */
	public void updateContentServer(ContentServerHelper contentServer) throws SystemBusinessException;
	
	/**
	 * Get the content server bean
	 * @param oid Oid of the content server
	 * @return the content server bean
	 * @throws SystemBusinessException
	 */
	public ContentServerBean getContentServerBean(String oid) throws SystemBusinessException;
	
	/**
	 * Get the content server by name.
	 * @param name name of the content server
	 * @return the content server bean
	 * @throws SystemBusinessException
	 */
	public ContentServerBean getContentServerBeanByName(String name) throws SystemBusinessException;
	

	/**
	 * Get the content server along with its associated content locations
	 * @param oid Oid of the content server
	 * @return helper that contains the bean and the content locations
	 * @throws SystemBusinessException
	 */
	public ContentServerHelper getContentServerHelperByContentServerOid(String oid) throws SystemBusinessException;
	
	/**
	 * Get the content server by name.
	 * @param name name of the content server
	 * @return helper 
	 * @throws SystemBusinessException
	 */
	public ContentServerHelper getContentServerHelperByName(String name) throws SystemBusinessException;
	
	/**
	 * delete the content server provided it has no associated offerings
	 * @param oid oid of the content server
	 * @throws SystemBusinessException
	 */
	public void deleteContentServerByOid(String oid) throws SystemBusinessException;
	
	/**
	 * moves the associated offerings to the target content server
	 * @param sourceOid Oid of the content server to be emptied.
	 * @param targetOid Oid of the content server to move the offerings to.
	 * @param catalogEntryOids catalog entries whose offerings are moved
	 * @throws SystemBusinessException
	 */
	public void moveAssociatedOfferings(String sourceOid, String targetOid, List catalogEntryOids) throws SystemBusinessException;
	
	/**
	 * Moves all the associated offerings to the target content server
	 * @see ContentServerModule#moveAssociatedOfferings(String, String, List)
	 * @param sourceOid Oid of the content server to be emptied.
	 * @param targetOid Oid of the content server to move offerings to.
	 * @throws SystemBusinessException
	 */
	public void moveAllAssociatedOfferings(String sourceOid, String targetOid) throws SystemBusinessException;
	
	/**
	 * sets the transfer statuses on the source and target content servers
	 * 
	 * @param sourceOid source content server oid
	 * @param targetOid target content server oid
	 * @throws SystemBusinessException
	 */
	public void setTransferInProgress(String sourceOid, String targetOid) throws SystemBusinessException;
	
	/**
	 * sets the transfer statuses on the source and target content servers to
	 * complete
	 *  
	 * @param sourceOid source content server oid
	 * @param targetOid target content server oid
	 * @throws SystemBusinessException
	 */
	public void setTransferComplete(String sourceOid, String targetOid) throws SystemBusinessException;
	
	
	/**
	 * get all the content servers.
	 * @return list of content servers
	 * @throws SystemBusinessException
	 */
	public List getAllContentServers() throws SystemBusinessException;
	
	/**
	 * Test a content server by uploading a file to its content locations, and downloading it from the server
	 * @param contentServer content server to test
	 * @return results of testing
	 * @throws SystemBusinessException
	 */
	public ContentServerTestResultsBean testContentServer(ContentServerHelper contentServer) throws SystemBusinessException;
	
	/**
	 * deploy the package
	 * @param masterOid the master whose active package is deployed
	 * @param catalogEntryOID catalogEntryOid 
	 * @param contentServerOid contentServerOid 
	 * @throws SystemBusinessException
	 */
	public void deployPackage(String masterOid, String catalogEntryOID, String contentServerOid )
			throws SystemBusinessException;
	
	/**
	 * deploy the package asynchronously as a command
	 * @param masterOid the master whose active package is deployed
	 * @param catalogEntryOID catalogEntryOid 
	 * @param contentServerOid contentServerOid 
	 * @throws SystemBusinessException
	 */
	public void deployPackageAsync(String masterOid, String catalogEntryOID, String contentServerOid )
			throws SystemBusinessException;

        /**
         * Returns the location of the api proxy file that this
         * server can see for a given content server
         * @param contentServer the content server to get the proxy location for
         * @return the location of the api proxy file
         */
        public String getApiProxyUrl(ContentServerBean contentServer);
        

	
	
}
