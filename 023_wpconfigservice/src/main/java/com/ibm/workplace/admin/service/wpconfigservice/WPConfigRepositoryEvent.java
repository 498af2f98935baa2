/*
 * Event that WPConfigRepositoryImpl passes to each WPConfigChangeListener. Its source is the
 * repository that received the change, and it carries one WPConfigChangeNotifier per changed
 * document, in the platform's order. The logger is keyed to WPConfigRepositoryImpl.
 */
package com.ibm.workplace.admin.service.wpconfigservice;

import java.util.EventObject;

// Referenced classes of package com.ibm.workplace.admin.service.wpconfigservice:
//			WPConfigRepositoryImpl, WPConfigChangeNotifier

public class WPConfigRepositoryEvent extends EventObject {

	private static com.ibm.workplace.util.logging.LogMgr logger;
	private WPConfigChangeNotifier notifiers[];
	// Cached class used to obtain the logger.
	static Class cachedClassWPConfigRepositoryImpl;

	static {
		logger = com.ibm.workplace.util.logging.Log.get(cachedClassWPConfigRepositoryImpl != null ? cachedClassWPConfigRepositoryImpl : (cachedClassWPConfigRepositoryImpl = loadClass("com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryImpl")));
	}

	public WPConfigRepositoryEvent(WPConfigRepository source, WPConfigChangeNotifier notifiers[]) {
		super(source);
		this.notifiers = notifiers;
		if (logger.isTraceEventEnabled())
			logger.traceEvent(this, "WPConfigRepositoryEvent()", "Construct a WPConfigRepositoryEvent");
	}

	/**
	 * Returns the same array given to the constructor, not a copy, so changes made by one listener
	 * are seen by the later ones.
	 */
	public WPConfigChangeNotifier[] getNotifiers() {
		return notifiers;
	}

	/*package*/ static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
