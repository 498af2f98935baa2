/*
 * Writes one recorded page activity tree to a text file through TextActivityWriter. The page is
 * either the oldest one taken from ActivityService's queue or one passed in directly. File names
 * join a fixed prefix, the current time in milliseconds and a .txt suffix.
 */
package com.ibm.workplace.wcm.services.activity;

import com.ibm.workplace.wcm.data.activity.PageActivityEvent;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ActivityFileWriter {
	private static Logger s_log =
		WCMLogger.getLogger(ActivityFileWriter.class);


	private final static String PREFIX_FILENAME = "WCMProfile_";
	private final static String SUFFIX_FILENAME = ".txt";

	public static void dumpOldestToFile() {
		dumpOldestToFile(false);
	}
	public static void dumpOldestToFile(boolean isDebugOn) {

		String filename = createFilename();
		dumpOldestToFile(filename, isDebugOn);
	}

	public static String createFilename() {

		long longDate = System.currentTimeMillis();

		String filename = PREFIX_FILENAME + longDate + SUFFIX_FILENAME;

		return filename;
	}

	/**
	 * Removes the page from the queue before writing it, so afterwards peekOldestPage and
	 * queueIterator no longer see it. An empty queue writes nothing.
	 */
	public static void dumpOldestToFile(String outputFilename, boolean isDebugOn) {
		ActivityService activityService = WCMServiceManager.getService(ActivityService.class);

		PageActivityEvent pae = activityService.removeOldestPage();

		if (pae != null) {
			dumpEventToDisk(outputFilename, isDebugOn, pae);
		}
	}

	/**
	 * Opening the PrintWriter by file name creates or truncates the file. A failure to open is
	 * logged, with a stack trace only at FINE, and is not rethrown. PrintWriter does not throw on
	 * later write errors.
	 */
	public static void dumpEventToDisk(String outputFilename, boolean isDebugOn, PageActivityEvent pae) {
		PrintWriter pw = null;
		try {
			pw = new PrintWriter(outputFilename);

			ActivityWriter aw = new TextActivityWriter();
			aw.write(pw, pae, isDebugOn);

		} catch (IOException ex) {
			if (s_log.isLoggable(Level.FINE)) {
				s_log.log(Level.FINE, ex.getMessage(), ex);
			}
			else if (s_log.isLoggable(Level.WARNING)) {
				s_log.log(Level.WARNING, ex.getMessage());
			}

		} finally {
			if (pw != null) {
				pw.close();
			}
		}
	}
}
