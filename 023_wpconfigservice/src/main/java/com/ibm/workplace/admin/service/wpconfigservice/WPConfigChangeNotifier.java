/*
 * Immutable record of one changed document: its URI and a change type. WPConfigRepositoryImpl
 * builds one for each platform change it receives. The type is copied unchanged, and the three
 * constants name the values 0, 1 and 2.
 */
package com.ibm.workplace.admin.service.wpconfigservice;

// Referenced classes of package com.ibm.workplace.admin.service.wpconfigservice:
//			WPConfigRepositoryImpl

public class WPConfigChangeNotifier {

	private static com.ibm.workplace.util.logging.LogMgr logger;
	private String uri;
	private int changeType;
	public static final int DOCUMENT_ADDED = 0;
	public static final int DOCUMENT_DELETED = 1;
	public static final int DOCUMENT_MODIFIED = 2;
	// Cached class used to obtain the logger.
	static Class cachedClassWPConfigRepositoryImpl;

	static {
		// The logger is keyed to WPConfigRepositoryImpl, so these traces appear under that class's
		// logger.
		logger = com.ibm.workplace.util.logging.Log.get(cachedClassWPConfigRepositoryImpl != null ? cachedClassWPConfigRepositoryImpl : (cachedClassWPConfigRepositoryImpl = loadClass("com.ibm.workplace.admin.service.wpconfigservice.WPConfigRepositoryImpl")));
	}

	WPConfigChangeNotifier(String uri, int changeType) {
		this.uri = uri;
		this.changeType = changeType;
		if (logger.isTraceEventEnabled())
			logger.traceEvent(this, "WPConfigChangeNotifier()", "Create a WPConfigChangeNotifier");
	}

	public String getUri() {
		return uri;
	}

	public int getChangeType() {
		return changeType;
	}

	/*package*/ static Class loadClass(String className) {
		// Turns a missing class into NoClassDefFoundError, an unchecked error, so the static
		// initializer can call it.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
