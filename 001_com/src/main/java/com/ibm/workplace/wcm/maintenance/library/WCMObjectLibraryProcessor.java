package com.ibm.workplace.wcm.maintenance.library;

import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorCompletedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorListener;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStartedEvent;
import com.ibm.workplace.wcm.maintenance.library.event.WCMObjectLibraryProcessorStatusEvent;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * <p>
 * The class <code>WCMObjectLibraryProcessor</code> acts as a library processor, based on a
 * possible ObjectPersistenceHandler implementation.
 * </p>
 */
public abstract class WCMObjectLibraryProcessor implements Serializable,
		WCMObjectLibraryProcessorConstants {

	private static final Logger s_log = WCMLogger.getLogger(WCMObjectLibraryProcessor.class);

	/** The <code>ObjectPersistenceHandler</code> instance used for processing */
	private ObjectPersistenceHandler m_handler;

	/** The library name */
	private String m_libraryName;

	/** The <code>Library</code> instance that is processed */
	private Library m_library;

	/** Whether the processor is currently processing */
	private boolean m_processing;

	/** <code>WCMObjectLibraryProcessorListener</code> list*/
	private Vector<WCMObjectLibraryProcessorListener> m_listeners = new Vector<WCMObjectLibraryProcessorListener>();

	/**
	 * Constructor.
	 */
	public WCMObjectLibraryProcessor() {
		// The default library name is resolved through the LibraryService right away, so
		// constructing a processor needs that service available; if the lookup fails, the library
		// stays null and only a warning is logged.
		setLibraryName("shared resources");
	}

	/**
	 * Constructor
	 * @param handler the <code>ObjectPersistenceHandler</code>
	 */
	public WCMObjectLibraryProcessor(ObjectPersistenceHandler handler) {
		// this() runs first, so the default library lookup happens before the handler is set.
		this();
		setPersistenceHandler(handler);
	}

	/**
	 * Returns the ObjectPersistenceHandler
	 * 
	 * @return ObjectPersistenceHandler
	 */
	public ObjectPersistenceHandler getPersistenceHandler() {
		return m_handler;
	}

	/**
	 * Sets the ObjectPersistenceHandler
	 * 
	 * @param handler
	 *            the ObjectPersistenceHandler
	 */
	public void setPersistenceHandler(ObjectPersistenceHandler handler) {
		this.m_handler = handler;
	}

	/**
	 * Returns the library.
	 *
	 * @return Library
	 */
	public Library getLibrary() {
		return m_library;
	}

	/**
	 * Sets the library.
	 *
	 * @param library the library
	 */
	public void setLibrary(Library library) {
		m_library = library;
		// A null library throws a NullPointerException here; the name is taken from the library so
		// the two stay in step.
		m_libraryName = library.getName();
	}

	/**
	 * Returns the library name. Defaults to "shared resources".
	 * 
	 * @return String
	 */
	public String getLibraryName() {
		return m_libraryName;
	}

	/**
	 * Sets the library name.
	 * 
	 * @param libraryName
	 *            the library name
	 */
	public void setLibraryName(String libraryName) {
		// The name is kept even when no library is found, so getLibraryName() can be non-null
		// while getLibrary() returns null.
		m_libraryName = libraryName;
		LibraryService libraryService = WCMServiceManager
			.getService(LibraryService.class);
		Library library = libraryService.getLibrary(libraryName);
		if (library == null) {
			s_log.warning("WCMObjectLibraryProcessor.setLibraryName(): Unable to locate library "
					+ libraryName);
			// Clearing the reference keeps a library from an earlier name from staying paired with
			// a new, unresolved name.
			m_library = null;
		} else {
			m_library = library;
		}
	}

	/**
	 * Returns whether processing is currently in progress
	 * 
	 * @return boolean
	 */
	public boolean isProcessing() {
		return m_processing;
	}

	/**
	 * Sets the flag for whether processing is in progress
	 * 
	 * @param processing
	 *            processing flag
	 */
	public void setProcessing(boolean processing) {
		// Nothing in this class sets this flag; subclasses or callers must keep it accurate.
		this.m_processing = processing;
	}

	/**
	 * Adds a listener to receive status events
	 * 
	 * @param listener
	 *            The <code>WCMObjectLibraryProcessorListener</code>
	 */
	public void addWCMObjectLibraryProcessorListener(WCMObjectLibraryProcessorListener listener) {
		// Duplicates are allowed, so a listener added twice is notified twice and remove() drops
		// only one copy.
		m_listeners.add(listener);
	}

	/**
	 * Removes a listener waiting for status events
	 * 
	 * @param listener
	 *            The <code>WCMObjectLibraryProcessorListener</code> instance
	 */
	public void removeWCMObjectLibraryProcessorListener(WCMObjectLibraryProcessorListener listener) {
		m_listeners.remove(listener);
	}

	/**
	 * Processes the library
	 * 
	 * @throws WCMObjectLibraryProcessorException
	 */
	public abstract void processLibrary() throws WCMObjectLibraryProcessorException;

	/**
	 * Notifies the listeners that processing started
	 * 
	 * @param stage
	 *            what stage of processing started
	 */
	protected void notifyStarted(int stage) {
		if (!m_listeners.isEmpty()) {
			// Listeners are iterated over a copy, so a listener may add or remove listeners during
			// a callback without a ConcurrentModificationException.
			Iterator iter = ((Vector) m_listeners.clone()).iterator();
			// One event instance is shared by every listener of this call.
			WCMObjectLibraryProcessorStartedEvent event = new WCMObjectLibraryProcessorStartedEvent(
					this, stage);
			while (iter.hasNext()) {
				// Each listener's Exception is swallowed, so one failing listener neither stops
				// the others nor aborts processing; Errors still propagate.
				try {
					((WCMObjectLibraryProcessorListener) iter.next()).started(event);
				} catch (Exception e) {
					// Ignore issues with listeners
				}
			}
		}

	}

	/**
	 * Notifies the listeners of the processing status
	 * 
	 * @param stage
	 *            the processing stage
	 * @param status
	 *            the current processing status
	 */
	protected void notifyStatus(int stage, String status) {
		if (!m_listeners.isEmpty()) {
			Iterator iter = ((Vector) m_listeners.clone()).iterator();
			WCMObjectLibraryProcessorStatusEvent event = new WCMObjectLibraryProcessorStatusEvent(
					this, stage, status);
			while (iter.hasNext()) {
				try {
					((WCMObjectLibraryProcessorListener) iter.next()).status(event);
				} catch (Exception e) {
					// Ignore issues with listeners
				}
			}
		}
	}

	/**
	 * Notifies the listeners that processing completed
	 * 
	 * @param stage
	 *            What stage completed
	 * @param error
	 *            The error message
	 */
	protected void notifyCompleted(int stage, String error) {
		if (!m_listeners.isEmpty()) {
			Iterator iter = ((Vector) m_listeners.clone()).iterator();
			WCMObjectLibraryProcessorCompletedEvent event = new WCMObjectLibraryProcessorCompletedEvent(
					this, stage);
			// A null error means success; only a non-null message changes the event's status and
			// sets the message.
			if (error != null) {
				// Mark the event as failed
				event.setStatus(2);
				event.setErrorMessage(error);
			}
			while (iter.hasNext()) {
				try {
					((WCMObjectLibraryProcessorListener) iter.next()).completed(event);
				} catch (Exception e) {
					// Ignore issues with listeners
				}
			}
		}
	}

}
