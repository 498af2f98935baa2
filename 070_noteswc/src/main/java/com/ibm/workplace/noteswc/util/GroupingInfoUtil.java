package com.ibm.workplace.noteswc.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The composite-application grouping information the plug-in keeps per perspective id.
 */
public class GroupingInfoUtil {

	private static final GroupingInfoUtil s_instance = new GroupingInfoUtil();

	/** perspective id to its composite-application information */
	private final Map _caInfo = new HashMap();

	private GroupingInfoUtil() {
	}

	public static GroupingInfoUtil getInstance() {
		return s_instance;
	}

	/**
	 * Forgets the information of the perspective, which has closed.
	 */
	public synchronized void removeCAInfo(String perspectiveId) {
		_caInfo.remove(perspectiveId);
	}
}
