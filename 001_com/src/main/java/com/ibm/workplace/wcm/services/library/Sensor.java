package com.ibm.workplace.wcm.services.library;

import com.selmevio.identity.IdentityGenerator;
import com.selmevio.util.SelmevioException;
import com.ibm.workplace.wcm.domain.transformers.objects.SensorSizeTransformer;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.query.CustomQueryOptions;
import com.ibm.workplace.wcm.services.query.PagingIterator;
import com.ibm.workplace.wcm.services.query.QueryService;
import com.ibm.workplace.wcm.services.query.QueryType;
import com.ibm.workplace.wcm.services.query.RepositoryXPathBuilder;
import com.ibm.workplace.wcm.services.query.ResultIterator;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.PrivilegedAdminExceptionAction;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.wmmcomms.exception.MemberNotFoundException;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.StaleValueException;
import javax.jcr.ValueFormatException;
import javax.jcr.Workspace;

/**
 * Tracks statistics about the library data, such as size, last modified, and last accessed dates.
 */
public class Sensor implements Serializable {

	private static final long serialVersionUID = 1L;

	private static Logger s_log = WCMLogger.getLogger(Sensor.class);

	/**
	 * Decimal megabyte (10^6 bytes), not 2^20.
	 */
	private static int ONE_MEGABYTE = 1000000;

	/**
	 * Node name for the hidden node that contains our size, last modified, and last accessed
	 * properties.
	 */
	public static final String SENSOR_DATA_NODE = "sensorData";
	/**
	 * Property to store library last accessed date.
	 */
	public static final String SENSOR_LAST_ACCESSED = "ibmcontentwcm:generalDateOne";
	/**
	 * Property to store library last modified date.
	 */
	public static final String SENSOR_LAST_MODIFIED = "ibmcontentwcm:generalDateTwo";
	/**
	 * Property to store size, in MB of library.
	 */
	public static final String SENSOR_SIZE = "ibmcontentwcm:workflowVersion";
	/**
	 * Size used when no cached value is valid.
	 */
	public static final int INITIAL_SIZE = -1;
	/**
	 * Value used for last accessed and modified date when none is found.
	 */
	public static final int UNSET_DATE_VALUE = -1;
	/**
	 * Default interval for saving last modified and last accessed data.
	 */
	public static final long DEFAULT_SAVE_INTERVAL = 3600000;
	/**
	 * Item limit below which a single query is used instead of a paging iterator.
	 */
	private static final int MAX_SENSOR_ITEMS_FOR_SINGLE_QUERY = 500;

	/**
	 * Max nodes to read, configured by "sensor.maxItemsToRead".
	 */
	private static final int MAX_ITEMS_TO_READ = WCMConfig.getInt(
			"sensor.maxItemsToRead", 100);

	/**
	 * UUID of managed library.
	 */
	private String m_uuid = null;

	/**
	 * Last accessed date and time for this instance.
	 */
	private long m_lastAccessed = UNSET_DATE_VALUE;

	/**
	 * Last modified date and time for this instance.
	 */
	private long m_lastModified = UNSET_DATE_VALUE;

	/**
	 * Size of library in MB.
	 */
	private int m_size = INITIAL_SIZE;

	/**
	 * Indicate if instance is not yet saved.
	 */
	private boolean m_modifiedSinceLastWrite = false;

	/**
	 * Indicate if instance is not yet saved.
	 */
	private boolean m_accessedSinceLastWrite = false;

	/**
	 * Constructor.
	 * 
	 * @param uuid
	 *            Library uuid.
	 */
	public Sensor(String uuid) {
		m_uuid = uuid;
	}

	/**
	 * Constructor not implemented.
	 */
	private Sensor() {
		// Every instance must be bound to a library uuid.
		throw new UnsupportedOperationException();
	}

	/**
	 * Get by time value.
	 * 
	 * @return the last modified date
	 */
	public Date getLastModified() {
		// Initialize timestamp from persistent store, if necessary
		if (UNSET_DATE_VALUE == m_lastModified) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST,
						"reading lastModified date from repository");
			}
			// This also loads the other unset date and the stored size. If nothing can be read, -1
			// remains and the returned Date is one millisecond before the epoch.
			initializeFromPersistentStore();
		}
		// Write pending changes to the data node, if necessary
		updatePersistentStore();
		// Return timestamp
		Date l_lastModified = new Date(m_lastModified);
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(Sensor.class.getName(), "getLastModified",
					l_lastModified);
		}
		return l_lastModified;
	}

	/**
	 * Set by time value.
	 * 
	 * @param modified
	 *            the modified to set
	 */
	public void setLastModified(long modified) {
		// Set the new time
		if (UNSET_DATE_VALUE == m_lastModified) {
			// Save the time and persist the state
			m_lastModified = modified;
			m_modifiedSinceLastWrite = true;
			// When the modified flag is pending, the write calls getSize and may run the full size
			// query before the cached size is invalidated at the end of this method.
			updatePersistentStore();
		} else {
			// The difference is taken from the previous in-memory time, which is updated on every
			// call. Calls arriving less than an hour apart therefore always take the deferred
			// branch, and a time earlier than the stored one gives a negative difference, which
			// also defers.
			if ((modified - m_lastModified) > DEFAULT_SAVE_INTERVAL) {
				// Save the time and persist the state
				m_lastModified = modified;
				// updatePersistentStore writes only fields whose flag is already pending, so the
				// flag is set first and this change is written along with any deferred one.
				m_modifiedSinceLastWrite = true;
				updatePersistentStore();
			} else {
				// Set the time, but do not persist the state
				m_lastModified = modified;
				m_modifiedSinceLastWrite = true;
			}
		}
		// A modification is also an access
		setLastAccessed(modified);
		// also invalidate the cached size
		m_size = INITIAL_SIZE;
	}

	/**
	 * Get by time value.
	 * 
	 * @return the last access.
	 */
	public Date getLastAccessed() {
		// Initialize timestamp from persistent store, if necessary
		if (UNSET_DATE_VALUE == m_lastAccessed) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST,
						"reading lastAccessed date from repository");
			}
			// Loads every unset field, not just last accessed.
			initializeFromPersistentStore();
		}
		// Write pending changes to the data node, if necessary
		updatePersistentStore();
		// Return timestamp
		Date l_lastAccessed = new Date(m_lastAccessed);
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(Sensor.class.getName(), "getLastAccessed",
					l_lastAccessed);
		}
		return l_lastAccessed;
	}

	/**
	 * Update last accessed date.
	 * 
	 * @param accessed
	 *            timestamp the last accessed date to set
	 */
	public void setLastAccessed(long accessed) {
		// Set the new time
		if (UNSET_DATE_VALUE == m_lastAccessed) {
			// Save the time and persist the state
			m_lastAccessed = accessed;
			m_accessedSinceLastWrite = true;
			updatePersistentStore();
		} else {
			// The same one-hour throttling as setLastModified, tracked with its own flag.
			if ((accessed - m_lastAccessed) > DEFAULT_SAVE_INTERVAL) {
				// Save the time and persist the state
				m_lastAccessed = accessed;
				m_accessedSinceLastWrite = true;
				updatePersistentStore();
			} else {
				// Set the time, but do not persist the state
				m_lastAccessed = accessed;
				m_accessedSinceLastWrite = true;
			}
		}
	}

	/**
	 * @return the size of the library in MB
	 */
	public int getSize() {
		// Any value of -1 or below marks the size as not cached. Zero counts as a valid cached
		// size.
		if (INITIAL_SIZE >= m_size) {
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "Calculating size", new Object[] {
						m_size, new Boolean(m_modifiedSinceLastWrite) });
			}
			m_size = calculateSizeByQuery();
		}
		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(Sensor.class.getName(), "getSize", m_size);
		}
		return m_size;
	}

	/**
	 * Calculate the size of contents under this library. Use this for scenarios where the library or
	 * the contents are being initialized for the first time and the total size has not yet been
	 * calculated or stored.
	 * 
	 * @return the total size of the contents of the library in megabytes.
	 */
	private int calculateSizeByQuery() {

		long time_start = 0, time_end = 0, size = 0, count = 0;
		int actualSize = 0;

		if (s_log.isLoggable(Level.FINER)) {
			s_log.entering(Sensor.class.getName(), "calculateSizeByQuery", m_uuid);
			time_start = System.currentTimeMillis();
		}

		try
		{
			// If runAsAdmin throws SelmevioException, actualSize keeps its initial 0. getSize then
			// caches that 0 and does not query again until the size is invalidated.
			actualSize = WCMServiceManager.getService(PACService.class).runAsAdmin(new PrivilegedAdminExceptionAction<Integer>(){
				public Integer runAsAdmin() throws Exception
				{
					Workspace l_sysWsp = ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
					// Pass in the maximum number of items to get the size of
					long actualSizeInBytes = getNodesForSensorSize(l_sysWsp, m_uuid,
																"icm:documentLibrary", MAX_ITEMS_TO_READ);
					// Integer division by decimal megabytes truncates. 2,500,000 bytes gives 2,
					// and any library under 1,000,000 bytes reports 0.
					int actualSize = (int) (actualSizeInBytes / ONE_MEGABYTE);
					return actualSize;
				}});
		}
		catch (SelmevioException e) {
			// The failure is only logged, and the method returns 0.
			s_log.log(Level.FINE, e.getMessage(), e);
		}

		if (s_log.isLoggable(Level.FINEST)) {

			time_end = System.currentTimeMillis();
			long time_elapsed = time_end - time_start;
			s_log.log(Level.FINEST, "UUID: " + m_uuid + ", mB: " + actualSize
					+ ", elapsed time (ms): " + time_elapsed);
		}

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(Sensor.class.getName(), "calculateSizeByQuery",
					actualSize);
		}

		return actualSize;
	}

	/**
	 * If the parameters have been modified, and this instance is regarded stale, update the
	 * repository.
	 */
	private void updatePersistentStore() {

		try
		{
			WCMServiceManager.getService(PACService.class).runAsPrivileged(new PrivilegedAdminExceptionAction<Object>(){
				public Object runAsAdmin() throws Exception
				{
					// With no flag pending, nothing is read or written.
					if (m_accessedSinceLastWrite || m_modifiedSinceLastWrite) {
						try {
							Workspace wsp =
								ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
							// If the node is created here, getSensorDataNode clears both flags,
							// and the pending values are dropped in favour of the freshly
							// initialized ones.
							Node sensorDataNode = getSensorDataNode(wsp);

							// Update last accessed date property if necessary
							if (m_accessedSinceLastWrite) {
								Calendar l_lastAccessed = Calendar.getInstance();
								l_lastAccessed.setTimeInMillis(m_lastAccessed);
								((com.ibm.icm.jcr.Node) sensorDataNode).setProperty(SENSOR_LAST_ACCESSED,
										l_lastAccessed);
							}
							// Update last modified date and size properties if necessary
							if (m_modifiedSinceLastWrite) {
								// Size is persisted only together with the last modified date, and
								// getSize may compute it here.
								Calendar l_lastModified = Calendar.getInstance();
								l_lastModified.setTimeInMillis(m_lastModified);
								((com.ibm.icm.jcr.Node) sensorDataNode).setProperty(SENSOR_LAST_MODIFIED,
										l_lastModified);
								((com.ibm.icm.jcr.Node) sensorDataNode).setProperty(SENSOR_SIZE, getSize());
							}
							// Save node if either property was changed
							if (m_accessedSinceLastWrite || m_modifiedSinceLastWrite) {
								sensorDataNode.save();
							}
							// Turn off the flags
							m_accessedSinceLastWrite = false;
							// Flags are cleared only after a successful save. A repository
							// exception skips this, so the same changes are retried on the next
							// call.
							m_modifiedSinceLastWrite = false;
						}
						catch (ValueFormatException e) {
							if (s_log.isLoggable(Level.FINEST)) {
								e.printStackTrace();
							}
						}
						catch (StaleValueException e) {
							if (s_log.isLoggable(Level.FINEST)) {
								e.printStackTrace();
							}
						}
						catch (RepositoryException e) {
							if (s_log.isLoggable(Level.FINEST)) {
								e.printStackTrace();
							}
						}
					}
					return null;
				}});
		}
		catch (MemberNotFoundException e1) {
			s_log.log(Level.FINE, e1.getMessage(), e1);
		}
		catch (SelmevioException e1) {
			s_log.log(Level.FINE, e1.getMessage(), e1);
		}
	}

	/**
	 * If persisted in the store, initialize any unset values.
	 */
	private void initializeFromPersistentStore() {

		try
		{
			WCMServiceManager.getService(PACService.class).runAsAdmin(new PrivilegedAdminExceptionAction<Object>(){
				public Object runAsAdmin() throws Exception
				{
					try {
						Workspace wsp =
							ServiceLayerManager.getWorkspaceManager().getSystemWorkspace();
						Node sensorDataNode = getSensorDataNode(wsp);
						// Get last accessed property, if necessary
						if (UNSET_DATE_VALUE == m_lastAccessed) {
							Property lastAccessedProperty =
								((com.ibm.icm.jcr.Node) sensorDataNode).getProperty(SENSOR_LAST_ACCESSED);
							// A missing property raises a RepositoryException that ends the whole
							// block, so later fields stay unset. The order accessed, modified,
							// size matters.
							m_lastAccessed = lastAccessedProperty.getDate().getTimeInMillis();
							lastAccessedProperty = null;
						}
						// Get last modified property, if necessary
						if (UNSET_DATE_VALUE == m_lastModified) {
							Property lastModifiedProperty =
								((com.ibm.icm.jcr.Node) sensorDataNode).getProperty(SENSOR_LAST_MODIFIED);
							m_lastModified = lastModifiedProperty.getDate().getTimeInMillis();
							lastModifiedProperty = null;
						}
						// Get size property
						if (INITIAL_SIZE <= m_size) {
							// This runs whenever m_size is -1 or more, which means always, so the
							// stored size replaces any in-memory size. A stored -1 makes getSize
							// recompute.
							Property sizeProperty =
								((com.ibm.icm.jcr.Node) sensorDataNode).getProperty(SENSOR_SIZE);
							m_size = (int) sizeProperty.getLong();
						}
					}
					catch (ValueFormatException e) {
						if (s_log.isLoggable(Level.FINEST)) {
							e.printStackTrace();
						}
					}
					catch (RepositoryException e) {
						if (s_log.isLoggable(Level.FINEST)) {
							e.printStackTrace();
						}
					}
					return null;
				}});
		}
		catch (SelmevioException e1) {
			s_log.log(Level.FINE, e1.getMessage(), e1);
		}
	}

	/**
	 * Get the libraryFolder node to retrieve from/create under for the sensorData node
	 * 
	 * @param wsp
	 *            the workspace
	 * @return the system folder node of the library
	 */
	private Node getSensorDataParentNode(Workspace wsp) {

		LibraryService lService = WCMServiceManager.getService(LibraryService.class);
		return lService.getFolderNode(m_uuid, LibraryFolderStructure.SYSTEM_FOLDER.getName());
	}

	/**
	 * Get, and create if necessary, the node for storing size and time data. This node is hidden
	 * from the end user.
	 * 
	 * @param wsp
	 *            the workspace
	 * @return the sensor data node, or null if it could not be retrieved or created
	 */
	private Node getSensorDataNode(Workspace wsp) {

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.entering(Sensor.class.getName(), "getSensorDataNode");
		}

		Node sensorDataNode = null;
		Node libraryFolder = getSensorDataParentNode(wsp);

		try {
			// Absence of the node is signalled by PathNotFoundException, which leads to creating
			// it below.
			sensorDataNode = libraryFolder.getNode(SENSOR_DATA_NODE);
			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST, "m_sensorDataNode is found: "
						+ sensorDataNode.getUUID());
			}

		}
		catch (PathNotFoundException e1) {
			// Unable to get m_sensorDataNode. Creating and initializing it

			try {
				if (s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST,
							"m_sensorDataNode is not found under "
									+ libraryFolder.getUUID()
									+ ". Proceed to create and initialize . . . ");
				}

				// Create the Node
				sensorDataNode = ((com.ibm.icm.jcr.Node) libraryFolder).addNode(
						IdentityGenerator.generateUID(), SENSOR_DATA_NODE,
						"ibmcontentwcm:webContent", true, true);
				// The parent is saved first so the new child exists before its own properties are
				// saved.
				libraryFolder.save();

				// GregorianCalendar uses TimeZone.getDefault()
				GregorianCalendar sysDate = new GregorianCalendar();
				// Both dates start at creation time, and the size starts unset so the first
				// getSize computes it.
				sysDate.setTimeInMillis(System.currentTimeMillis());

				// Initialize the size as unset and the dates as the current time
				((com.ibm.icm.jcr.Node) sensorDataNode).setProperty(SENSOR_SIZE, (long) INITIAL_SIZE);
				((com.ibm.icm.jcr.Node) sensorDataNode).setProperty(SENSOR_LAST_ACCESSED, sysDate);
				((com.ibm.icm.jcr.Node) sensorDataNode).setProperty(SENSOR_LAST_MODIFIED, sysDate);

				// Hide the sensor data node from the search index
				if (s_log.isLoggable(Level.FINEST)) {
					s_log.finest("Setting SensorDataNode 'icm:searchable' to false");
				}
				((com.ibm.icm.jcr.Node) sensorDataNode).setProperty("icm:searchable", false);
				sensorDataNode.save();
				// The node now holds fresh values, so any pending in-memory changes are discarded
				// rather than written over them.
				m_accessedSinceLastWrite = false;
				m_modifiedSinceLastWrite = false;

				if (s_log.isLoggable(Level.FINEST)) {
					s_log.log(Level.FINEST,
							"created m_sensorDataNode: "
									+ sensorDataNode.getUUID());
				}

			}
			catch (Exception e2) {
				// If addNode failed, null is returned. If a later step failed, the node is
				// returned without all its initial properties.
				if (s_log.isLoggable(Level.FINEST)) {
					e2.printStackTrace();
				}
			}
		}
		catch (RepositoryException e) {
			if (s_log.isLoggable(Level.FINEST)) {
				e.printStackTrace();
			}
		}

		if (s_log.isLoggable(Level.FINEST)) {
			s_log.exiting(Sensor.class.getName(), "getSensorDataNode",
					(null == sensorDataNode) ? "NULL" : sensorDataNode.getUUID());
		}
		return sensorDataNode;
	}

	/**
	 * Convenience method to return the total size, in bytes, of a set of CommonElement nodes. The
	 * nodes are specified by their library and a node type filter. Item count is limited by
	 * maxItem, returning an estimate after that point.
	 * 
	 * @param wsp
	 *            The workspace to query.
	 * @param libUID
	 *            The library UUID identifying the exact library node.
	 * @param nodeType
	 *            The JCR node type to filter on.
	 * @param maxItem
	 *            The maximum number of items to read.
	 * @return A long value indicating the total size of all nodes.
	 */
	private long getNodesForSensorSize(Workspace wsp, String libUID,
			String nodeType, int maxItem) {

		long totalNodesSize = 0;
		String query = RepositoryXPathBuilder.querySizableElements(libUID,
				nodeType).toString();

		long timeStart = 0, timeEnd = 0, stepStart = 0;

		if (s_log.isLoggable(Level.FINER)) {
			s_log.log(Level.FINER, "querying for nodes: " + query);
			timeStart = System.currentTimeMillis();
		}

		// Limit for simple iterator, more or less.
		if (maxItem < MAX_SENSOR_ITEMS_FOR_SINGLE_QUERY) {
			// The single query sizes only half the requested items. The default of 100 reads 50
			// and asks for 51, so the extra result makes hasNext true and triggers estimation. The
			// paging branch below passes the full maxItem instead.
			int maxItemToSize = maxItem/2;
			CustomQueryOptions cqo = new CustomQueryOptions();
			// Fetch one extra item so that remaining items can be detected.
			cqo.setMaxResult(maxItemToSize +1);
			cqo.setIncludePaths(false);
			cqo.setTransformer(SensorSizeTransformer.getInstance());

			if (s_log.isLoggable(Level.FINER)) {
				stepStart = System.currentTimeMillis();
			}

			cqo.setExactLeafTreeDepth(2); // We're sizing LTD(2)
			ResultIterator resultIter =
				WCMServiceManager.getService(QueryService.class).executeQuery(wsp,
						query, QueryType.WCM_OBJECT, cqo);

			if (s_log.isLoggable(Level.FINER)) {
				timeEnd = System.currentTimeMillis();
				long timeElapsed = timeEnd - stepStart;
				s_log.log(Level.FINER, "LTD(2) query ran in: " + timeElapsed
						+ " ms");
				stepStart = System.currentTimeMillis();
			}

			totalNodesSize = sumNodeSizes(resultIter, wsp, maxItemToSize, query, 2);

			if (s_log.isLoggable(Level.FINER)) {
				timeEnd = System.currentTimeMillis();
				long timeElapsed = timeEnd - stepStart;

				s_log.log(Level.FINER, "sizing LTD(2) content ran in: "
						+ timeElapsed + " ms");
			}

			if (s_log.isLoggable(Level.FINER)) {
				timeEnd = System.currentTimeMillis();
				long timeElapsed = timeEnd - timeStart;

				s_log.log(Level.FINER,
						"simple iterator sizing ran in: " + timeElapsed + " ms total elapsed time.");
			}

		} else {

			if (s_log.isLoggable(Level.FINER)) {
				stepStart = System.currentTimeMillis();
			}

			PagingIterator pagingIter = new PagingIterator(wsp, query, SensorSizeTransformer
					.getInstance(), 2); // We're sizing LTD(2)

			if (s_log.isLoggable(Level.FINER)) {
				timeEnd = System.currentTimeMillis();
				long timeElapsed = timeEnd - stepStart;
				s_log.log(Level.FINER, "paging iterator query ran in: "
						+ timeElapsed + " ms");

				stepStart = System.currentTimeMillis();
			}

			// Paging reads as many items as maxItem allows before estimating the rest.
			totalNodesSize = sumNodeSizes(pagingIter, wsp, maxItem, query, 2);

			if (s_log.isLoggable(Level.FINER)) {
				timeEnd = System.currentTimeMillis();
				long timeElapsed = timeEnd - timeStart;

				s_log.log(Level.FINER, "paging iterator sizing ran in: "
						+ timeElapsed + " ms total elapsed time.");
			}
		}
		return totalNodesSize;
	}

	// Sum the Long values returned by the iterator, estimating the rest once maxItem is reached
	@SuppressWarnings("unchecked")
	private long sumNodeSizes(Iterator iter, Workspace wsp, int maxItem, String query,
			Integer depth) {

		CustomQueryOptions cqo;
		long itemCount = 0, cumulativeRealSize = 0, timeStart = 0;
		long timeEnd = 0;

		while (iter.hasNext()) {
			// The iterator must yield Long values, as SensorSizeTransformer supplies here. A null
			// element would fail on unboxing.
			Long aNodeSize = (Long) iter.next();
			itemCount++;
			cumulativeRealSize += aNodeSize.longValue();

			if (s_log.isLoggable(Level.FINEST)) {
				s_log.log(Level.FINEST,
						"Cumalative real size = " + cumulativeRealSize);
			}

			// Estimation starts only when maxItem items are counted and more remain. A result set
			// of exactly maxItem items is summed in full. For example, with maxItem 50, the first
			// 50 sizes summing to 100,000,000 bytes and a count query returning 200, the 150
			// remaining items are estimated at 2,000,000 bytes each, for a total of 400,000,000.
			if (itemCount >= maxItem && iter.hasNext()) {

				if (s_log.isLoggable(Level.FINE)) {
					timeStart = System.currentTimeMillis();
				}

				cqo = new CustomQueryOptions();
				cqo.setExactLeafTreeDepth(depth);
				long totalItemCount =
					WCMServiceManager.getService(QueryService.class).executeCountQuery(wsp,
							query, cqo);

				// The count query uses the same XPath and leaf tree depth as the iterator, so it
				// counts the same set of items the sample was drawn from.
				long itemsToEstimate = totalItemCount - itemCount;
				double averageSize =
					(cumulativeRealSize * 1.0) / itemCount;
				double estimatedSize = averageSize * itemsToEstimate;
				cumulativeRealSize += (long) estimatedSize;

				if (s_log.isLoggable(Level.FINE)) {

					timeEnd = System.currentTimeMillis();

					long timeElapsed = timeEnd - timeStart;

					s_log.log(Level.FINE,
							"Too many Items to check size of."
									+ " Total count of items = "
									+ totalItemCount + ", items to estimate = "
									+ itemsToEstimate
									+ ", average size so far = " + averageSize
									+ ", size of estmated items = "
									+ estimatedSize
									+ ", count query ran in: " + timeElapsed
									+ " ms");
				}
				// The estimate already covers every remaining item, so reading further would count
				// them twice.
				break;
			}
		}

		return cumulativeRealSize;

	}

}
