package com.ibm.workplace.elearn.lcms.distribution;

import com.ibm.workplace.elearn.commandqueue.BaseCommand;
import com.ibm.workplace.elearn.commandqueue.EnvironmentalBusinessException;
import com.ibm.workplace.elearn.lcms.filemanager.ContentManagerException;
import com.ibm.workplace.elearn.model.CatalogEntryDeploymentBean;
import com.ibm.workplace.elearn.model.ContentLocationBean;
import com.ibm.workplace.elearn.module.OfferingsModule;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.util.LocalTransaction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Copies packages from one source content location to one or more destinations. It can optionally
 * move the catalog entry deployments to the destination server. Finally it marks the transfer
 * complete.
 */
public class PopulateContentLocationCommand
extends BaseCommand
{
	private static final long serialVersionUID = -8773764453198768055L;
	
	/**
	 * The logger has a resource bundle, so the message strings passed to it are looked up as keys
	 * in that bundle.
	 */
	private static transient Logger _logger = Logger.getLogger(
			"populateContentLocation", 
			"com/ibm/workplace/elearn/lcms/distribution/distribution");
	
	private String _sourceContentLocationOid = null;
	
	private List _destinationContentLocationOidList = null;
	
	private List _catalogEntriesToDeployList = null;
	
	private boolean _deployAllCatalogEntries = false;
	
	private boolean _updateOfferings = false;
	
	/**
	 * These are transient, so after deserialization the flag is false and the modules are null.
	 * initializeServices then looks them up again.
	 */
	private transient boolean _servicesInitialized = false;
	
	private transient ContentServerModule _contentServerModule = null;
	
	private transient ContentLocationModule _contentLocationModule = null;
	
	private transient OfferingsModule _offeringsModule = null;
	
	/**
	 * Constructs a command for repopulating a given subset of packages from a
	 * given source content location to 1 or more given destination content
	 * locations.
	 * @param sourceContentLocationOid The content location to be populated from.
	 * @param destinationContentLocationOids The content locations to be populated to.
	 * @param catalogEntryOids The catalog entries to populate. <code>null</code>
	 *     means copy all catalog entries.
	 * @param updateOfferings Whether the catalog entry deployments are moved to
	 *     the destination content server.
	 */
	public PopulateContentLocationCommand(
			String sourceContentLocationOid, 
			List destinationContentLocationOids,
			List catalogEntryOids, boolean updateOfferings)
	{
		super();
		
		// Transactions are begun and committed inside this class: one per catalog entry update and
		// one for the transfer-complete flag.
		setManageOwnTransactions(true);
		
		_sourceContentLocationOid = sourceContentLocationOid;
		_destinationContentLocationOidList = destinationContentLocationOids;
		_updateOfferings = updateOfferings;
		
		// Only null selects every deployment on the source server. An empty list is passed on as
		// is and is not treated as all.
		if (catalogEntryOids != null)
		{
			_catalogEntriesToDeployList = catalogEntryOids;			
		}
		else
		{
			_deployAllCatalogEntries = true;
		}
	}
	
	/**
	 * Constructs a command for repopulating a given source content location to
	 * 1 or more given destination content locations.
	 * @param sourceContentLocationOid The content location to be populated from.
	 * @param destinationContentLocationOids The content locations to be populated to.
	 * @param updateOfferings Whether the catalog entry deployments are moved to
	 *     the destination content server.
	 */
	public PopulateContentLocationCommand(
			String sourceContentLocationOid, 
			List destinationContentLocationOids, boolean updateOfferings)
	{
		this(sourceContentLocationOid, destinationContentLocationOids, null,
				updateOfferings);
	}

	public void execute() throws EnvironmentalBusinessException, 
	SystemBusinessException
	{
		if (_logger.isLoggable(Level.FINE))
		{
			_logger.log(Level.FINE, "info.PopulateContentLocationCommand.started", 
					_sourceContentLocationOid);
		}
		
		initializeServices();
		
		List<ContentLocationBean> destinationContentLocations = null;
		String destinationServerOid = null;
		String sourceServerOid = null;
		File tempDir = null;
		
		try
		{
			ContentLocationBean sourceContentLocation = 
					_contentLocationModule.findContentLocationByOid(_sourceContentLocationOid);
			
			// The destination oid list must not be null, because its size is read while the lookup
			// list is built.
			destinationContentLocations = getContentLocationsByOids(
					_destinationContentLocationOidList);
			
			// Only the first destination's content server is used
			if (destinationContentLocations.size() > 0)
			{				
				// With no destinations this stays null, and null is then passed to each offering
				// update and to setTransferComplete.
				destinationServerOid = destinationContentLocations.get(0).getContentServerOid();
			}
						
			sourceServerOid = sourceContentLocation.getContentServerOid();
			
			// One temporary directory is shared by every download in this run. Each package lands
			// under it at its deployment URL.
			tempDir = getTemporaryDirectory("package");
			
			if (_logger.isLoggable(Level.FINE))
			{
				_logger.log(Level.FINE, "info.PopulateContentLocationCommand.tempDir", 
						tempDir.getAbsolutePath());
			}
			
			// Keep track of what we have downloaded, which is the URL of the deployment
			Map downloadedDeployments = new HashMap();
			
			// Keep track of any failures here
			final class FailureInfo
			{
				private String _catalogEntryOid;
				
				private Exception _exception;
				
				public FailureInfo(String catalogEntryOid, Exception exception)
				{
					_catalogEntryOid = catalogEntryOid;
					_exception = exception;
				}
				
				public String getCatalogEntryOid()
				{
					return _catalogEntryOid;
				}
				
				public Exception getException()
				{
					return _exception;
				}
			}			
			// Failures are collected per entry, so one bad package does not stop the rest of the
			// loop.
			List failures = new ArrayList();
			
			// Get content-location - content-package mappings
			List catalogEntryDeployments = null;
			
			if (_deployAllCatalogEntries)
			{
				catalogEntryDeployments = 
					_offeringsModule.findCatalogEntryDeploymentsByContentServerOid(
							sourceServerOid);
			}
			else
			{
				catalogEntryDeployments = 
					_offeringsModule.findCatalogEntryDeployments(
							_catalogEntriesToDeployList);
				
				if (catalogEntryDeployments.size() 
						!= _catalogEntriesToDeployList.size())
				{
					// TODO log and/or throw an exception here?
				}
			}
			
			// Download and upload each as we go
			for (Iterator i = catalogEntryDeployments.iterator(); i.hasNext();)
			{
				// Declared outside the try so the catch can record the entry. It is still null if
				// next() or the cast throws.
				String catalogEntryOid = null;
				
				try
				{
					
					CatalogEntryDeploymentBean catalogEntryDeployment = 
						(CatalogEntryDeploymentBean)i.next();
					
					catalogEntryOid = catalogEntryDeployment.getCatalogentryOid(); 
					
					String deploymentUrl = catalogEntryDeployment.getDeploymentUrl();
					
					// Copy only if we have not already done so. 
					if (!downloadedDeployments.containsKey(deploymentUrl))
					{
						// The URL is recorded after a successful copy, so a URL whose copy fails is
						// retried for later entries that share it.
						
						copyCatalogEntryDeployment(
								catalogEntryDeployment, 
								destinationContentLocations,
								tempDir);
						downloadedDeployments.put(deploymentUrl, deploymentUrl);
					}
						
					// This runs even when the copy was skipped as a duplicate, so every entry
					// sharing a URL is moved.
					if (_updateOfferings)
					{
						// Update the catalog entry record
						updateCatalogEntryWithNewDeployment(
								catalogEntryDeployment, destinationServerOid);					
					}
				}
				catch (Exception e)
				{
					FailureInfo failureInfo = new FailureInfo(catalogEntryOid, e);
					failures.add(failureInfo);
					
					if (_logger.isLoggable(Level.WARNING))
					{
						_logger.log(Level.WARNING, 
								"error.PopulateContentLocationCommand.packageTransferFailed", 
								e);
					}
				}
			}
			
			// Reached after the loop even when some entries failed, since per-entry errors were
			// caught above.
			beginTransaction();
			try
			{
		        _contentServerModule.setTransferComplete(sourceServerOid, destinationServerOid);
			}
			catch (SystemBusinessException e)
			{
				rollbackTransaction();
				throw e;
			}
	        commitTransaction();
			
			if (_logger.isLoggable(Level.FINE))
			{
				_logger.log(Level.FINE, 
						"info.PopulateContentLocationCommand.serversEnabled");
				_logger.log(Level.FINE, 
						"info.PopulateContentLocationCommand.transferComplete");
			}
			
			// TODO return some error information
		}
		catch (SystemBusinessException sbe)
		{
			// Only a SystemBusinessException thrown outside the per-entry catch gets here. An
			// EnvironmentalBusinessException from the transaction helpers bypasses this handler.
			if (_logger.isLoggable(Level.WARNING))
			{
				_logger.log(Level.WARNING, 
						"error.PopulateContentLocationCommand.transferFailed", 
						sbe.getLocalizedMessage());
			}
			
			try
			{
				// The transfer is still marked complete for the two servers before the original
				// error is rethrown.
				beginTransaction();
		        _contentServerModule.setTransferComplete(sourceServerOid, destinationServerOid);
		        commitTransaction();		
		
				if (_logger.isLoggable(Level.FINE))
				{
					_logger.log(Level.FINE, 
							"info.PopulateContentLocationCommand.serversEnabled");
				}			
			}
			catch (SystemBusinessException sbe2)
			{
				rollbackTransaction();
				if (_logger.isLoggable(Level.WARNING))
				{
					_logger.log(Level.WARNING, 
							"error.PopulateContentLocationCommand.serverEnableFailed", 
							sbe2.getLocalizedMessage());
				}
				
				// A failure here replaces the original error, and only its NLS id is carried over.
				throw new EnvironmentalBusinessException(sbe2.getNLSID());
			}
			
			throw sbe;
		}
		finally
		{
			if (tempDir != null)
			{
				deleteDirectory(tempDir);
			}
		}
		
	}

	/**
	 * Downloads a deployment from its source content location and uploads it
	 * to each of the destination content locations.
	 * @param deployment The catalog entry/deployment mapping.
	 * @param destinationContentLocations The destination content location beans.
	 * @param tempDir The temporary directly where we can download/upload from.
	 * @throws SystemBusinessException Thrown if an error occurs during the copy.
	 */
	private void copyCatalogEntryDeployment(
			CatalogEntryDeploymentBean deployment,
			List destinationContentLocations,
			File tempDir)
	throws SystemBusinessException
	{
		String deploymentUrl = deployment.getDeploymentUrl();
		
		// Get the content location for this source content server
		List contentLocations =
				_contentLocationModule.findContentLocationsByContentServerOid(
						deployment.getContentServerOid());
		
		ContentLocationBean sourceContentLocation = null;
		// If the source server has no content location, null is what gets passed to the download.
		if (contentLocations.size() > 0)
		{
			sourceContentLocation = (ContentLocationBean)contentLocations.get(0);
		}
		
		// Download the package to a temporary directory
		_contentLocationModule.downloadFromContentLocation(
				sourceContentLocation, deploymentUrl, tempDir);
		
		// Check to see if the downloaded file is there
		File downloadedFile = new File(tempDir, deploymentUrl);
		// The file is expected at tempDir joined with the deployment URL, e.g. "course1/pkg.zip"
		// gives tempDir/course1/pkg.zip.
		if (!downloadedFile.exists())
		{
			throw new ContentManagerException(
			"error.PopulateContentLocationCommand.downloadFailed");
		}
		
		if (_logger.isLoggable(Level.FINE))
		{
			_logger.log(Level.FINE, "info.PopulateContentLocationCommand.downloadedPackage",
					deploymentUrl);
			_logger.log(Level.FINE, "info.PopulateContentLocationCommand.downloadedPackage",
					deploymentUrl);
		}
		
		// Now upload the deployment to the destination content location
		// Iterate through all the destinations and copy to each one
		for (Iterator i = destinationContentLocations.iterator(); i.hasNext();)
		{
			ContentLocationBean destinationContentLocation = 
				(ContentLocationBean) i.next();
			
			if (_logger.isLoggable(Level.FINE))
			{
				_logger.log(Level.FINE, 
					"info.PopulateContentLocationCommand.uploadPackage",
					new Object[] {deploymentUrl, destinationContentLocation.getName()});
			}
			
			// The same downloaded file goes to every destination. An exception on one skips the
			// remaining destinations for this entry.
			_contentLocationModule.uploadToContentLocation(
					destinationContentLocation, 
					downloadedFile);		
		}
	}
	
	/**
	 * Replaces the catalog entry deployment with one on the new content server,
	 * in its own transaction.
	 * @param existingDeployment The existing catalog entry deployment.
	 * @param destinationServerOid The new content server OID.
	 * @throws SystemBusinessException Thrown if an error occurs while updating 
	 *     the catalog entry.
	 * @throws EnvironmentalBusinessException Thrown if the transaction cannot
	 *     be begun or committed.
	 */
	private void updateCatalogEntryWithNewDeployment(
			CatalogEntryDeploymentBean existingDeployment,
			String destinationServerOid)
	throws SystemBusinessException, EnvironmentalBusinessException
	{
		// Need to create a whole new mapping bean here, replacing the old one
		CatalogEntryDeploymentBean newDeployment =
			new CatalogEntryDeploymentBean();
		
		// Only the catalog entry, server and URL carry over; any other field of the old bean is
		// not copied.
		newDeployment.setCatalogentryOid(existingDeployment.getCatalogentryOid());
		newDeployment.setContentServerOid(destinationServerOid);
		newDeployment.setDeploymentUrl(existingDeployment.getDeploymentUrl());
		
		// The delete and the create are committed together in one transaction.
		beginTransaction();
		
		try
		{
		// Delete the old one
		_offeringsModule.deleteCatalogEntryDeployment(
				existingDeployment.getOid());
		
		// Create the new one
		_offeringsModule.createCatalogEntryDeployment(newDeployment);
		}
		catch (SystemBusinessException e)
		{
			rollbackTransaction();
			throw e;
		}
		
		commitTransaction();
	}
	
	private List getContentLocationsByOids(List destinationContentLocationOidList)
	throws SystemBusinessException
	{
		// Keeps the order of the given oids, so index 0 corresponds to the first destination oid.
		List contentLocationList = 
				new ArrayList(destinationContentLocationOidList.size());
		
		for (Iterator i = destinationContentLocationOidList.iterator(); i.hasNext();)
		{
			String oid = (String)i.next();
			
			ContentLocationBean contentLocation = 
					_contentLocationModule.findContentLocationByOid(oid);
			
			contentLocationList.add(contentLocation);
		}
		
		return contentLocationList;
	}

	private File getTemporaryDirectory(String prefix)
	throws SystemBusinessException
	{
		File tempDir = null;
		
		try
		{
			// Turn a fresh temporary file into a directory of the same name
			tempDir = File.createTempFile(prefix, null);
			// createTempFile reserves a unique name. Deleting it and then calling mkdir reuses
			// that name for a directory.
			tempDir.delete();
			tempDir.mkdir();
		}
		catch (IOException ioe)
		{
			throw new SystemBusinessException("Could not create temporary directory");
		}
		
		return tempDir;
	}	
	
	private void deleteDirectory(File dir)
	{
		File[] children = dir.listFiles();
		if (children != null)
		{
			for (int j = 0; j < children.length; j++)
			{
				deleteDirectory(children[j]);
			}
		}
		dir.delete();
	}
	
	private void rollbackTransaction()
	{
		try
		{
			LocalTransaction.rollback();
		}
		catch (Exception e)
		{
			if (_logger.isLoggable(Level.SEVERE)) 
			{
				_logger.log(Level.SEVERE, 
						"Could not roll back transaction", 
						e);
			}
		}
	}
	
	private void initializeServices() throws SystemBusinessException
	{
		// Services are looked up once per instance. A failed lookup leaves the flag false, so the
		// next call tries again.
		if (_servicesInitialized != true)
		{
			try
			{
				_contentServerModule = 
						(ContentServerModule)ServiceLocator.getService(
								ContentServerModule.SERVICE_NAME);
				
				_contentLocationModule = 
						(ContentLocationModule)ServiceLocator.getService(
								ContentLocationModule.SERVICE_NAME);
				
				_offeringsModule = 
						(OfferingsModule)ServiceLocator.getService(
								"com.ibm.workplace.elearn.module.OfferingsModule");
				
				_servicesInitialized = true;				
			}
			catch (ServiceException se)
			{
				throw new SystemBusinessException("Could not get one or more required services", se);
			}			
		}
	}
	
	private void beginTransaction() throws EnvironmentalBusinessException
	{
		try
		{
			LocalTransaction.begin();
		}
		catch (Exception e)
		{
			if (_logger.isLoggable(Level.SEVERE)) 
			{
				_logger.log(Level.SEVERE, 
						"Could not begin transaction", 
						e);
			}
			throw new EnvironmentalBusinessException(e.getMessage(), e);
		}		
	}
	
	private void beginTransaction(int timeout) throws EnvironmentalBusinessException
	{
		try
		{
			LocalTransaction.begin(timeout);
		}
		catch (Exception e)
		{
			if (_logger.isLoggable(Level.SEVERE)) 
			{
				_logger.log(Level.SEVERE, 
						"Could not begin transaction", 
						e);
			}
			throw new EnvironmentalBusinessException(e.getMessage(), e);
		}		
	}	
	
	private void commitTransaction() throws EnvironmentalBusinessException
	{
		try
		{
			LocalTransaction.commit();
		}
		catch (Exception e)
		{
			if (_logger.isLoggable(Level.SEVERE)) 
			{
				_logger.log(Level.SEVERE, 
						"Could not begin transaction", 
						e);
			}	
			throw new EnvironmentalBusinessException(e.getMessage(), e);
		}		
	}
}
