/*
 * Creates, stores, looks up, lists, deletes and renders reports kept as nodes in the system
 * workspace of a JCR repository. createReport builds a Report by reflection and stamps it with the
 * current time. It then hands the report to prepareJcrForReport, which ensures a chain of folders
 * ending in a category folder and a timestamp folder, writes the report onto the timestamp folder
 * node and saves the library node. For a non-system report it then deletes the other reports the
 * category query returns, so only the new one remains. A static set shared by every instance
 * records report UUIDs already cleaned up, and failures are logged at FINEST and rethrown wrapped
 * in the service's own exception types.
 */
package com.ibm.workplace.wcm.services.report;

import com.selmevio.identity.IdentityReference;
import com.ibm.workplace.wcm.data.report.Report;
import com.ibm.workplace.wcm.data.report.ReportComponent;
import com.ibm.workplace.wcm.domain.report.hints.ReportHints;
import com.ibm.workplace.wcm.domain.report.renderer.HTMLReportFormatter;
import com.ibm.workplace.wcm.domain.report.renderer.ReportRenderer;
import com.ibm.workplace.wcm.domain.transformers.objects.ReportTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryFolderStructure;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.services.library.LibraryServiceUtils;
import com.ibm.workplace.wcm.services.library.SystemLibraryUtils;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Workspace;

public class ReportServiceImpl implements ReportService
{
	private static Logger s_log = WCMLogger.getLogger(ReportServiceImpl.class);
	/**
	 * One static transformer serves every call; explode writes a report onto its folder node.
	 */
	private static ReportTransformer s_reportTransformer = new ReportTransformer();
	/**
	 * Holds report UUIDs for which deleteAllReportsInSameCategory finished; static, so it is
	 * shared across instances, and cleared once it passes 10000 entries.
	 */
	private static HashSet s_CategoryCleanup = new HashSet();
	
	/**
	 * Nothing in this class changes it, so isAvailable always returns true.
	 */
	private boolean m_available = true;

	public Report createReport(String name, String category, Library library)
			throws ReportCreationException {
		return createReport(name,
				"com.ibm.workplace.wcm.data.report.Report", category, library);
	}

	/**
	 * className must name a loadable class with a public (String name, String category, Boolean
	 * system) constructor; any failure here or in the JCR step surfaces as ReportCreationException
	 * wrapping the cause.
	 */
	public Report createReport(String name, String className, String category,
			Library library) throws ReportCreationException {
		// Read once so the FINEST log calls below cost nothing when that level is off.
		boolean isLoggable = s_log.isLoggable(Level.FINEST);

		Boolean bSystemReport = Boolean.FALSE;

		try {
			Class[] parmTypes = { String.class, String.class, Boolean.class };

			Class theClass = Class.forName(className);

			Constructor constructor = theClass.getConstructor(parmTypes);

			// A null library means the system library, and the report is then marked as a system
			// report.
			if (library == null) {
				library = SystemLibraryUtils.getSystemLibrary();
				// Mark it as System report
				bSystemReport = Boolean.TRUE;
			}

			// Check is this systemReport? ("SYSTEM" library)
			if (bSystemReport == Boolean.FALSE)
				if (SystemLibraryUtils.getSystemLibrary().equals(library))
					bSystemReport = Boolean.TRUE;

			// The system flag is TRUE both when library was null and when the given library equals
			// the system library.
			Report report = (Report) constructor.newInstance(new Object[] { name, category, bSystemReport });

			// Must be set before prepareJcrForReport, which asserts it is positive and uses it as
			// the report's folder name.
			report.setReportCreationTimeStamp(System.currentTimeMillis());

			// Prepare report data in JCR
			report = prepareJcrForReport(report, library);

			if (isLoggable) {
				s_log.finest("Report " + name + " of category=" + category
						+ " has been created.");
			}

			return report;
		} catch (Exception e) {
			if (isLoggable) {
				s_log.log(Level.FINEST, e.getMessage(), e);
			}
			throw new ReportCreationException(e);
		}
	}

	private Report prepareJcrForReport(Report report, Library library)
			throws ReportServiceException {
        Assert.GREATER_THAN(report.getReportCreationTimeStamp(), 0L);
        
		boolean isLoggable = s_log.isLoggable(Level.FINEST);

		Node node = null;
		// Resolves null to the system library here as well, so this method does not depend on the
		// caller having done so.
		library = getReportLibrary(library);

		try {
			Locale locale = ReportServiceUtils.getReportLocale(library);
			Workspace workspace = ServiceLayerManager.getWorkspaceManager()
					.getSystemWorkspace();
			// The library id serves as the UUID of the library's node in the system workspace.
			Node libraryNode = workspace.getNodeByUuid(library.getId());
			LibraryFolderStructure.Folder folderStru = null;
			LibraryFolderStructure.Folder childFolder = null;

			try {
				// The category and timestamp folders are added to this clone of
				// SYSTEM_LIBRARY_SYSTEM_FOLDER, whose single child is the reports folder.
				folderStru = (LibraryFolderStructure.Folder) LibraryFolderStructure.SYSTEM_LIBRARY_SYSTEM_FOLDER
						.clone();

				// Reports only go in this system folder.
				// There should be only one folder in list.
				childFolder = folderStru.getChildren()
						.iterator().next();
			} catch (CloneNotSupportedException e) {
				if (isLoggable) {
					s_log.log(Level.FINEST, e.getMessage(), e);
				}

				throw new ReportServiceException(e);
			}

			// will create a folder structure for a report of form:
			// SYSTEM/REPORTS/(report category)/(report timestamp)
			LibraryFolderStructure.Folder rootFolder = LibraryFolderStructure.REPORTS_FOLDER;
			// The category folder takes its block-propagation and grant-access flags from
			// REPORTS_FOLDER, and the timestamp folder takes them from the category folder;
			// category "links" with timestamp 12345 gives the chain REPORTS/links/12345.
			LibraryFolderStructure.Folder categoryFolder = new LibraryFolderStructure.Folder(
					report.getReportCategory(), rootFolder.isBlockPropagation(),
					rootFolder.isGrantAccess());
			LibraryFolderStructure.Folder timeStampFolder = new LibraryFolderStructure.Folder(
					String.valueOf(report.getReportCreationTimeStamp()),
					categoryFolder.isBlockPropagation(),
					categoryFolder.isGrantAccess());

			// Built bottom-up, then hung under the child folder so ensureFolder receives the whole
			// chain.
			categoryFolder.addChild(timeStampFolder);
			childFolder.addChild(categoryFolder);

			// Creates any missing folders and returns a map from each folder definition to its
			// node.
			Map map = LibraryServiceUtils.ensureFolder(libraryNode, folderStru,
					locale);

			Map templates = new HashMap(map);

			Iterator it = templates.entrySet().iterator();

			// Get final folder node
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();

				// Paths are compared case-insensitively; if none matches, node stays null and the
				// exception from the next call is rethrown below as ReportServiceException.
				if (((LibraryFolderStructure.Folder) entry.getKey()).getPath()
						.equalsIgnoreCase(timeStampFolder.getPath())) {
					node = (Node) entry.getValue();

					break;
				}
			}

			// set report uuid
			report.setReportUUID(node.getUUID());

			report.setSaveAll();
			report.getReportHeader().setInitialized();
			report.getReportSummary().setInitialized();
			report.getReportStatus().setInitialized();
			s_reportTransformer.explode(node, report); // explode it

			// Persists the new folders and the exploded report data in one save.
			libraryNode.save();

			// Runs after the save, so the new report is already stored when the category query
			// runs and is kept by its UUID.
			if (report.isSystemReport() == false) // Skip this for SYSTEM report
				deleteAllReportsInSameCategory(report);

		} catch (Exception e) {
			if (isLoggable) {
				s_log.log(Level.FINEST, e.getMessage(), e);
			}

			throw new ReportServiceException(report, e);
		}

		return report;
	}

	@Override
    public Report getReportByUUID(String reportUuid) throws ReportRetrievalException
    {
		boolean isLoggable = s_log.isLoggable(Level.FINEST);

        try
        {
            RepositoryService reposService = WCMServiceManager.getService(RepositoryService.class);
            Workspace ws = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
            
            // The object found under the UUID is cast to Report; any failure, a failed cast
            // included, becomes ReportRetrievalException carrying the UUID.
            return (Report) reposService.getByUUID(ws, reportUuid);
        }
        catch (Exception e)
        {
    		if (isLoggable) {
    			s_log.log(Level.FINEST, e.getMessage(), e);
    		}
    		
            throw new ReportRetrievalException(reportUuid, e);
        }
    }
	
	@Override
	public void deleteReport(String reportUUID) throws ReportDeletionException {
		boolean isLoggable = s_log.isLoggable(Level.FINEST);

		try {
			RepositoryService service = WCMServiceManager
					.getService(RepositoryService.class);
					
            // The node is removed through an identity reference typed as the base Report class.
            service.remove(ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), new IdentityReference(reportUUID, "com.ibm.workplace.wcm.data.report.Report"));
		} catch (Exception e) {
			if (isLoggable) {
				s_log.log(Level.FINEST, e.getMessage(), e);
			}
			throw new ReportDeletionException(e);
		}

		// Reached only when remove returned without an exception.
		if (s_log.isLoggable(Level.FINER)) {
			s_log.finer("Report with UUID" + reportUUID
					+ " has been successfully deleted from JCR.");
		}
	}

	public Report getLatestReportByCategory(String category, Library library)
        throws ReportRetrievalException
    {
		Assert.NOT_EMPTY(category);
		Assert.NOT_NULL(library);

		boolean isLoggable = s_log.isLoggable(Level.FINEST);
		Report retVal = null;
		// Limits the query to one result; the loop below keeps the last one returned, and null is
		// returned when none is found.
		int maxElements = 1;
		try 
		{
			Iterator iter = ServiceLayerManager.getCoreQueries().findLatestReportsByCategory(
				ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), category,
					library, maxElements);

			// There should be only one
			while (iter.hasNext()) 
			{
				retVal = (Report) iter.next();
			}
		} 
		catch (Exception e) 
		{
			if (isLoggable) 
			{
				s_log.log(Level.FINEST, e.getMessage(), e);
			}
			throw new ReportRetrievalException(e);
		}

		return retVal;
	}

	public Iterator getReportsByCategory(String category, Library library)
	        throws ReportRetrievalException
	{
		boolean isLoggable = s_log.isLoggable(Level.FINEST);
		try 
		{
			// A limit of -1 asks for every report in the category; unlike
			// getLatestReportByCategory, category and library are not asserted here.
			return ServiceLayerManager.getCoreQueries().findLatestReportsByCategory(
				ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(), category,
					library, -1);
		} 
		catch (Exception e) 
		{
			if (isLoggable) 
			{
				s_log.log(Level.FINEST, e.getMessage(), e);
			}
			throw new ReportRetrievalException(e);
		}
	}

	public void sendNotification(Set recipients, String userNote,
			String restrictedParam, ReportComponent reportComp) {
	}

	public void saveReport(Report report) throws ReportStoreException {
		// Delegates to Report.save, whose exceptions propagate unchanged.
		report.save();
	}

	private void deleteAllReportsInSameCategory(Report report)
	        throws ReportDeletionException
	{
		boolean isLoggable = s_log.isLoggable(Level.FINEST);

		// Sanity check
		if (s_CategoryCleanup.size() > 10000)
			s_CategoryCleanup.clear();

		// Skip reports whose category has already been cleaned up
		if (s_CategoryCleanup.contains(report.getReportUUID())) {
			return;
		}

		Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();

		try {

			RepositoryService reposService = (WCMServiceManager
					.getService(RepositoryService.class));

			// The new report's node, used to find its library and to tell it apart from the
			// reports to delete.
			Node unusedReportNode = reposService.getNodeByUUID(workspace,
					report.getReportUUID());

			Library library = null;
			// System reports are queried in the system library; others in the library that holds
			// their node.
			if (report.isSystemReport())
				library = SystemLibraryUtils.getSystemLibrary();
			else {
				LibraryService libSvc = WCMServiceManager
						.getService(LibraryService.class);
				library = libSvc.getLibraryForNode(unusedReportNode);
			}

			// Returns every report of this category in the library, the new one included.
			Iterator iter = ServiceLayerManager.getCoreQueries().findLatestReportsByCategory(
				ServiceLayerManager.getWorkspaceManager().getSystemWorkspace(),
					report.getReportCategory(), library, -1);

			while (iter.hasNext()) {
				Report oldReport = (Report) iter.next();

				// Then Delete it!!
				if (oldReport.getReportUUID().equalsIgnoreCase(
						unusedReportNode.getUUID()) == false)
					deleteReport(oldReport.getReportUUID());
			}
		} catch (Exception e) {
			if (isLoggable) {
				s_log.log(Level.FINEST, e.getMessage(), e);
			}

			throw new ReportDeletionException(report, e);
		}

		// Mark this category as done
		s_CategoryCleanup.add(report.getReportUUID());
	}

	private Library getReportLibrary(Library library) {
		if (library != null) // Use given library first
		{
			return library;
		} else // Default is system library
		{
			return SystemLibraryUtils.getSystemLibrary();
		}
	}

	/**
	 * Categories are the names of the child nodes of the library's reports folder; a library
	 * without that folder yields an empty iterator.
	 */
	public Iterator getReportCategories(Library library)
	        throws ReportRetrievalException
	{
        Assert.NOT_NULL(library);
        
		boolean isLoggable = s_log.isLoggable(Level.FINEST);
		Workspace workspace = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
		// The path is relative (system folder name, separator, reports folder name) and is
		// resolved against the library by hasFolderNode and getFolderNode.
		String folderPath = ReportServiceUtils.getReportsFolderPath(library).toString();

		try {
			LibraryService libSvc = WCMServiceManager
					.getService(LibraryService.class);

			// No reports folder means no categories
			if (!libSvc.hasFolderNode(workspace, library, folderPath)) {
				return Collections.EMPTY_LIST.iterator();
			}

			// Get folder node
			Node node = library.getFolderNode(folderPath);

			// Get categories
			List categories = new ArrayList();
			// Every child node counts as a category, in the order the repository returns them.
			NodeIterator nodeIter = node.getNodes();

			while (nodeIter.hasNext()) {
				node = nodeIter.nextNode();
				categories.add(node.getName());
			}

			return categories.iterator();
		} catch (Exception e) {
			if (isLoggable) {
				s_log.log(Level.FINEST, e.getMessage(), e);
			}

			throw new ReportRetrievalException(e);
		}
	}

	public void destroy() {
	}

	public void init(Map params) {
	}

	public boolean isAvailable() {
		return m_available;
	}

	/**
	 * The renderer and the HTML formatter share the given locale, and a fresh ReportHints supplies
	 * the hints.
	 */
	public String renderReport(Report report, Locale locale)
	{
		// Use default ReportHints
		return new ReportRenderer(locale).renderReport(report, new ReportHints(), new HTMLReportFormatter(locale));
    }
}
