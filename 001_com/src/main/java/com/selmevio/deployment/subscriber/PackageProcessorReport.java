/*
 * Builds a per-subscription report of package processing: the constructor names and prepares a
 * summary file and a detail file, the add methods record sections and failures into them, and
 * outputToLog echoes totals and the summary file into the logger. The summary writer is opened
 * lazily and held open until outputToLog flushes and closes it, while the detail file is reopened
 * in append mode for every message. Failure ids and root-cause references are kept in sets so that
 * repeated failures are written in full only at the finest log level. Sections must open with
 * addStartMessage before addEndMessage, which reads the start date it set.
 */
package com.selmevio.deployment.subscriber;

import com.selmevio.identity.Identity;
import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.data.Subscriber;
import com.selmevio.syndication.data.Syndicator;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.memberfixer.MemberFixerResults;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Generates summary and detail report files from package processor method calls
 * and writes the report to the log.
 */
public class PackageProcessorReport {
	/**
	 * The logging level for "General" details. Use this level to
	 * ensure that all failures are being written to the output log file.
	 */
	public static final Level SUMMARY_LEVEL = Level.INFO;
	
	/**
	 * The logging level for "All" details. Use this level to
	 * ensure that all failures (and associated details) are written
	 * to the detail log file. At levels lower than this only the first failure 
	 * will be reported in the detail log file.
	 */
	public static final Level ALL_FAILURE_LEVEL = Level.FINEST;
	
	/**
	 * Resource bundle used both for the logger's messages and for every report string looked up
	 * through ResourceBundleUtils.
	 */
	private static final String BUNDLE_NAME = "com.selmevio.deployment.deployment";
	private static Logger s_log = WCMLogger.getLogger(PackageProcessorReport.class, BUNDLE_NAME);
	
	/**
	 * Folder that holds both report files; set once by the constructor.
	 */
	private File m_directory;
	private SubscriptionUpdateInfo m_updateInfo;
	/**
	 * Null when initialiseLogFile failed, which makes every later write to that file a silent
	 * no-op.
	 */
	private File m_summaryLog;
	private File m_detailLog;
	/**
	 * Set after the first failed open so later writes don't retry opening the file or log the
	 * warning again.
	 */
	private boolean m_summaryFailed;
	private boolean m_detailFailed;
	/**
	 * Opened on the first summary write and kept open, so summary lines stay buffered until
	 * outputToLog flushes them.
	 */
	private PrintWriter m_summaryOut;
	private PrintWriter m_detailOut;
	
	/**
	 * Local time with milliseconds and no zone, for example 2000-01-31T13:05:09.007.
	 */
	private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS";
	private final SimpleDateFormat m_dateFormat = new SimpleDateFormat(ISO_FORMAT);
	
	/**
	 * Distinct reference strings passed to addFailureRef; its size chooses the root-cause wording
	 * in outputToLog.
	 */
	private Set m_rootCauses = new HashSet();
	
	/**
	 * Target ids seen by addFailure and addFailureRef, plus formatted general failure messages;
	 * membership decides whether a failure is the first for its id.
	 */
	private Set m_allFailures = new HashSet();
	
	/**
	 * Taken when the report is built, so the overall duration covers the report's whole life.
	 */
	private Date m_overallStart = new Date();
	/**
	 * Per-section state, reset by addStartMessage and read by addEndMessage and the failure
	 * methods.
	 */
	private Date m_sectionStartDate;
	private int m_sectionTotal;
	private int m_sectionRootCauses;
	private int m_sectionErrors;
	private long m_totalProcessedUpdates;
	private long m_totalProcessedRemoves;
	private long m_totalProcessedMoves;
	private long m_totalItemsUpToDate;
	
	/**
	 * Creates the summary and detail log files in the specified directory.
	 * @param directory The directory to store the log files in.
	 * @param updateInfo The subscription update being reported on.
	 */
	public PackageProcessorReport(File directory, SubscriptionUpdateInfo updateInfo) {
		m_directory = directory;
		m_updateInfo = updateInfo;
		m_updateInfo.getId();
		// Both file names share this base; a syndicator named A and a subscriber named B give
		// A_To_B_summary.log and A_To_B_detail.log.
		String baseName = m_updateInfo.getSyndicator().getName() + "_To_" + m_updateInfo.getSubscriber().getName();
		m_summaryLog = initialiseLogFile(baseName, "_summary.log"); //$NON-NLS-1$
		m_detailLog = initialiseLogFile(baseName, "_detail.log"); //$NON-NLS-1$
	}
	
	/**
	 * Returns the file handle after making sure the file exists, or null if it can't be created or
	 * opened. An existing file gets two blank lines appended to separate this run from the last; a
	 * new file gets one. The writer is closed here; real writes reopen the file later in append
	 * mode.
	 */
	private File initialiseLogFile(String baseName, String suffix) {
		File result = new File(m_directory, baseName + suffix);
		PrintWriter out = null;
		try {
			if (result.exists()) {
				out = new PrintWriter(new FileOutputStream(result, true));
				out.println();
				out.println();
				out.flush();
			} else {
				result.createNewFile();
				out = new PrintWriter(new FileOutputStream(result, true));
				out.println();
				out.flush();
			}
		} catch (IOException e) {
			// Failed to initialise the file, so return null.
			result = null;
		} finally {
			// Closing in finally releases the file handle even when println or flush throws.
			if (out != null)
				out.close();
		}
		return result;
	}
	
	/**
	 * Are we capturing errors for the specified Level?
	 * @param level The level to check.
	 * @return <code>true</code> if we are logging at the specified level, 
	 * <code>false</code> otherwise.
	 */
	public boolean isLoggable(Level level) {
		// Delegates to the shared static logger, so the answer is the same for every report
		// instance.
		return s_log.isLoggable(level);
	}
	
	/**
	 * Writes to both files whatever the log level, and adds the formatted text, not an id, to the
	 * failure set.
	 */
	public void addGeneralFailure(String message) {
		String formatted = ResourceBundleUtils.getFormattedString(BUNDLE_NAME, "REPORT_GENERAL_FAILURE_1", new Object[] {message}); //$NON-NLS-1$
		m_allFailures.add(formatted);
		writeSummary("REPORT_GENERAL_FAILURE_1", new Object[] {message}); //$NON-NLS-1$
		writeDetail("REPORT_GENERAL_FAILURE_1", new Object[] {message}); //$NON-NLS-1$
	}
		
	/**
	 * The first failure for an id goes to both files, and later ones for the same id only count
	 * toward the section's errors. Example at INFO: two calls for id X each raise m_sectionErrors,
	 * but only the first writes; at FINEST the second also goes to the detail file only.
	 */
	public void addFailure(Identity target, String failure) {
		final String id = target.getID();
		boolean first = false;
		if (!m_allFailures.contains(id)) {
			m_allFailures.add(id);
			first = true;
		}
		m_sectionErrors++;
		// Repeats are written only when FINEST is enabled; a first occurrence is always written.
		if (s_log.isLoggable(ALL_FAILURE_LEVEL) || first) {
			Object[] args = new Object[] {target, failure};
			if (s_log.isLoggable(ALL_FAILURE_LEVEL) && !first)
				writeDetail("REPORT_FAILED_ITEM_1", args); //$NON-NLS-1$
			else {
				writeSummary("REPORT_FAILED_ITEM_1", args); //$NON-NLS-1$
				writeDetail("REPORT_FAILED_ITEM_1", args); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Every call counts as both a root cause and an error for the section, and marks the target as
	 * failed. The reference, not the target id, decides first occurrence, so many targets sharing
	 * one reference produce one summary line at lower levels.
	 */
	public void addFailureRef(Identity target, String reference) {
		boolean first = false;
		if (!m_rootCauses.contains(reference)) {
			m_rootCauses.add(reference);
			first = true;
		}
		m_sectionRootCauses++;
		m_sectionErrors++;
		m_allFailures.add(target.getID());
		if (s_log.isLoggable(ALL_FAILURE_LEVEL) || first) {
			Object[] args = new Object[] {target, reference};
			if (s_log.isLoggable(ALL_FAILURE_LEVEL) && !first)
				writeDetail("REPORT_FAILED_ITEM_WITH_REFERENCE_2", args); //$NON-NLS-1$
			else {
				writeSummary("REPORT_FAILED_ITEM_WITH_REFERENCE_2", args); //$NON-NLS-1$
				writeDetail("REPORT_FAILED_ITEM_WITH_REFERENCE_2", args); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Opens a section: stores the start time and item count and resets the error counters. The
	 * summary gets the date and count; the detail file gets the count followed by the list's
	 * string form, so large lists make long detail lines.
	 */
	public void addStartMessage(String key, List items) {
		m_sectionStartDate = new Date();
		m_sectionTotal = items.size();
		m_sectionRootCauses = 0;
		m_sectionErrors = 0;
		if (s_log.isLoggable(SUMMARY_LEVEL)) {
			// The message for key must accept two arguments: the formatted date, then the count
			// (or count and items for the detail file).
			writeSummary(key, new Object[] {formatDate(m_sectionStartDate), Integer.valueOf(m_sectionTotal)});
			writeDetail(key, new Object[] {formatDate(m_sectionStartDate), Integer.valueOf(m_sectionTotal) + " " + items.toString()});
		}
	}
	
	/**
	 * Closes a section in the summary file with counts and elapsed milliseconds; needs
	 * addStartMessage to have run first for m_sectionStartDate.
	 */
	public void addEndMessage(String key) {
		if (s_log.isLoggable(SUMMARY_LEVEL)) {
			// Both keys receive all three counts, total, errors and root causes, and the key alone
			// decides how many are shown.
			Object[] countArgs = new Object[] {m_sectionTotal, m_sectionErrors, m_sectionRootCauses};
			writeSummary(m_sectionErrors == 0 ? 
					"REPORT_SECTION_COUNTS_1" : "REPORT_SECTION_COUNTS_3", countArgs); //$NON-NLS-1$ //$NON-NLS-2$
			Date endDate = new Date();
			// Elapsed time in milliseconds since addStartMessage, for example 1500 for a section
			// started 1.5 seconds earlier.
			Long millis = Long.valueOf(endDate.getTime() - m_sectionStartDate.getTime());
			writeSummary(key, new Object[] {formatDate(endDate), millis});
		}
	}
	
	/**
	 * Appends one localized line to the summary file, opening the writer on first use. Null args
	 * select the plain string; otherwise the message is formatted with them.
	 */
	private void writeSummary(String key, Object[] args) {
		if (m_summaryOut == null && !m_summaryFailed && m_summaryLog != null) {
			try {
				m_summaryOut = new PrintWriter(new FileOutputStream(m_summaryLog, true));
			} catch (FileNotFoundException e) {
				m_summaryFailed = true;
				s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
			}
		}
		if (m_summaryOut != null) {
			String msg =  args == null ? 
					ResourceBundleUtils.getString(BUNDLE_NAME, key) : 
					ResourceBundleUtils.getFormattedString(BUNDLE_NAME, key, args);
			m_summaryOut.println(msg);
		}
	}
	
	/**
	 * Same lookup and formatting as writeSummary, but every message opens, writes, flushes and
	 * closes the file, so the detail file is complete on disk after each call at the cost of
	 * reopening it per line.
	 */
	private void writeDetail(String key, Object[] args) {
		if (m_detailOut == null && !m_detailFailed && m_detailLog != null) {
			try {
				m_detailOut = new PrintWriter(new FileOutputStream(m_detailLog, true));
			} catch (FileNotFoundException e) {
				m_detailFailed = true;
				s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
			}
		}
		if (m_detailOut != null) {
			try {
				String msg =  args == null ? 
						ResourceBundleUtils.getString(BUNDLE_NAME, key) : 
						ResourceBundleUtils.getFormattedString(BUNDLE_NAME, key, args);
				m_detailOut.println(msg);
				m_detailOut.flush();
			} finally {
				m_detailOut.close();
				// Reopened in append mode on the next write
				m_detailOut = null;
			}
		}
	}
	
	/**
	 * Flushes and closes the summary writer so the file holds every buffered line, then rereads
	 * the file and sends each line to the logger under the subject heading. A null stream means
	 * nothing was ever written to it, and then not even the subject is logged.
	 */
	private void outputToLog(PrintWriter stream, File file, String subject) {
		if (stream != null) {
			s_log.log(SUMMARY_LEVEL, subject);
			BufferedReader in = null;
			try {
				stream.flush();
			} finally {
				stream.close();
			}
			try {
				in = new BufferedReader(new FileReader(file));
				String line = null;
				while (null != (line = in.readLine())) {
					s_log.log(SUMMARY_LEVEL, line);
				}
			} catch (FileNotFoundException e) {
				// Read errors are logged as warnings rather than thrown, so outputToLog still
				// reaches its footer.
				s_log.log(Level.WARNING, e.getMessage(), e);
			} catch (IOException e) {
				s_log.log(Level.WARNING, e.getMessage(), e);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
					}
				}
			}
		}
	}
	
	/**
	 * Output the contents of this report to the log.
	 */
	public void outputToLog() {
		// All output, including the closing of the writers in finally, happens only when
		// SUMMARY_LEVEL is loggable.
		if (s_log.isLoggable(SUMMARY_LEVEL)) {
			try {
				Date endDate = new Date();
				s_log.log(SUMMARY_LEVEL, ResourceBundleUtils.getString(BUNDLE_NAME, "REPORT_HEADER")); //$NON-NLS-1$
				String startFormatted = formatDate(m_overallStart);
				String endFormatted = formatDate(endDate);
				Long millis = Long.valueOf(endDate.getTime() - m_overallStart.getTime());
				s_log.log(SUMMARY_LEVEL, ResourceBundleUtils.getFormattedString(BUNDLE_NAME, "REPORT_START_OVERALL_1", new Object[] {startFormatted})); //$NON-NLS-1$
				s_log.log(SUMMARY_LEVEL, ResourceBundleUtils.getFormattedString(BUNDLE_NAME, "REPORT_END_OVERALL_2", new Object[] {endFormatted, millis})); //$NON-NLS-1$
				Syndicator syndicator = m_updateInfo.getSyndicator();
				Subscriber subscriber = m_updateInfo.getSubscriber();
				s_log.log(SUMMARY_LEVEL, ResourceBundleUtils.getFormattedString(BUNDLE_NAME, "REPORT_SYNDICATOR_2", new Object[] {syndicator.getName(), syndicator.getUrl()})); //$NON-NLS-1$
				s_log.log(SUMMARY_LEVEL, ResourceBundleUtils.getFormattedString(BUNDLE_NAME, "REPORT_SUBSCRIBER_2", new Object[] {subscriber.getName(), subscriber.getUrl()})); //$NON-NLS-1$
				if (m_updateInfo.isFullUpdate()) {
					s_log.log(SUMMARY_LEVEL, UPDATE_TYPE + ResourceBundleUtils.getString(BUNDLE_NAME, "SERV_FULL_UPDATE")); //$NON-NLS-1$
				} else {
					s_log.log(SUMMARY_LEVEL, UPDATE_TYPE + ResourceBundleUtils.getString(BUNDLE_NAME, "SERV_PARTIAL_UPDATE")); //$NON-NLS-1$
				}
				// These totals come from the update info's own summary, not from the counters this
				// report keeps.
				s_log.log(SUMMARY_LEVEL, "SyndicationSummary results | start date: " + m_updateInfo.getSummary().getStartDate());
				s_log.log(SUMMARY_LEVEL, "Total Updates: " + m_updateInfo.getSummary().getUpdatesProcessed());
				s_log.log(SUMMARY_LEVEL, "Total Updates Succeeded: " + m_updateInfo.getSummary().getTotalUpdatesSucceeded());
				s_log.log(SUMMARY_LEVEL, "Total Updates Failed: " + m_updateInfo.getSummary().getTotalUpdatesFailed());
				s_log.log(SUMMARY_LEVEL, "Updates: " + m_updateInfo.getSummary().getUpdates());
				s_log.log(SUMMARY_LEVEL, "Updates created: " + m_updateInfo.getSummary().getUpdatesCreated());
				s_log.log(SUMMARY_LEVEL, "Updates updated: " + m_updateInfo.getSummary().getUpdatesToExistingItems());
				s_log.log(SUMMARY_LEVEL, "Updates Failed: " + m_updateInfo.getSummary().getUpdatesFailed());
				s_log.log(SUMMARY_LEVEL, "Updates Not required: " + m_updateInfo.getSummary().getUpdatesNotRequired());
				s_log.log(SUMMARY_LEVEL, "Moves: " + m_updateInfo.getSummary().getMoves());
				s_log.log(SUMMARY_LEVEL, "Already moved: " + m_updateInfo.getSummary().getAlreadyMoved());
				s_log.log(SUMMARY_LEVEL, "Moves Succeeded: " + m_updateInfo.getSummary().getMovesThisRun());
				s_log.log(SUMMARY_LEVEL, "Moves failed: " + m_updateInfo.getSummary().getMovesFailed());
				s_log.log(SUMMARY_LEVEL, "Removals: " + m_updateInfo.getSummary().getRemoves());
				s_log.log(SUMMARY_LEVEL, "Already removed: " + m_updateInfo.getSummary().getAlreadyRemoved());
				s_log.log(SUMMARY_LEVEL, "Removes Succeeded: " + m_updateInfo.getSummary().getRemovesThisRun());
				s_log.log(SUMMARY_LEVEL, "Removals failed: " + m_updateInfo.getSummary().getRemovesFailed());
				
				// Member fixer results are printed only when present.
				MemberFixerResults memberFixerResults = m_updateInfo.getSummary().getMemberFixerResults();
				if ( memberFixerResults != null ) {
					s_log.log(SUMMARY_LEVEL, "MemberFixerService was run during syndication. "
							                 + "Below are the results of the MemberFixerService..." );
					
					s_log.log(SUMMARY_LEVEL, "Items Processed: " + memberFixerResults.getItemsProcessed());
					s_log.log(SUMMARY_LEVEL, "Items Saved: " + memberFixerResults.getItemsSaved());
					s_log.log(SUMMARY_LEVEL, "Member References removed: " + memberFixerResults.getMemberReferencesRemoved());
					s_log.log(SUMMARY_LEVEL, "Member References updated: " + memberFixerResults.getMemberReferencesUpdated());
					s_log.log(SUMMARY_LEVEL, "Virtual Members updated: " + memberFixerResults.getLocalizedDNsUpdated());
					s_log.log(SUMMARY_LEVEL, "Errors: " + memberFixerResults.getErrors());
					s_log.log(SUMMARY_LEVEL, "Non-exist member references that have alternate DNs: " + memberFixerResults.getNonExistMemberReferencesThatHaveAlternateDNs());
					s_log.log(SUMMARY_LEVEL, "Non-exist member references that have no alternate DNs: " + memberFixerResults.getNonExistMemberReferencesThatHaveNoAlternateDNs());
					s_log.log(SUMMARY_LEVEL, "Member References with mismatch ExtIds: " + memberFixerResults.getMemberReferencesWithMismatchedExtIds());
					s_log.log(SUMMARY_LEVEL, "Member References not in realm: " + memberFixerResults.getMemberReferencesNotInRealm());
					s_log.log(SUMMARY_LEVEL, "Number of wrong Dn cases: " + memberFixerResults.getNumberOfDNsWrongCase() );
					s_log.log(SUMMARY_LEVEL, "Unremoved Creators: " + memberFixerResults.getUnremovedCreators());					
				}

				// Error wording is chosen by count: 0 and 1 use fixed messages; above 1 the
				// root-cause set picks the key. For example, 5 errors and 2 references give
				// REPORT_ERRORS_AND_ROOT_CAUSES_2 with 5 and 2; exactly one reference uses the
				// singular key.
				int summaryErrors = m_updateInfo.getSummary().getErrorSummary().size();
				if (summaryErrors == 0) {
					s_log.log(SUMMARY_LEVEL, ResourceBundleUtils.getString(BUNDLE_NAME, "REPORT_NO_ERRORS")); //$NON-NLS-1$
				} else if (summaryErrors == 1){
					s_log.log(SUMMARY_LEVEL, ResourceBundleUtils.getString(BUNDLE_NAME, "REPORT_SINGLE_ERROR")); //$NON-NLS-1$
				} else {
					if (m_rootCauses.size() == 1) {
						s_log.log(SUMMARY_LEVEL, ResourceBundleUtils.getFormattedString(BUNDLE_NAME, "REPORT_ERRORS_AND_ROOT_CAUSE_1", new Object[] {Integer.valueOf(summaryErrors)})); //$NON-NLS-1$
					} else {
						s_log.log(SUMMARY_LEVEL, ResourceBundleUtils.getFormattedString(BUNDLE_NAME, "REPORT_ERRORS_AND_ROOT_CAUSES_2", new Object[] {Integer.valueOf(summaryErrors), Integer.valueOf(m_rootCauses.size())})); //$NON-NLS-1$
					}
				}
				// The summary file's contents are echoed after the totals and before the footer.
				outputToLog(m_summaryOut, m_summaryLog, ResourceBundleUtils.getString(BUNDLE_NAME, "REPORT_HIGH_LEVEL_DETAILS")); //$NON-NLS-1$
				s_log.log(SUMMARY_LEVEL, ResourceBundleUtils.getString(BUNDLE_NAME, "REPORT_FOOTER")); //$NON-NLS-1$
			} finally {
				// Runs even if a lookup or logging call above throws, so the writers are closed
				// either way.
				if (s_log.isLoggable(Level.FINEST))
					s_log.finest("Closing stream..");
				if (m_summaryOut != null) m_summaryOut.close();
				if (m_detailOut != null) m_detailOut.close();
			}
		}
	}
	
	/**
	 * Fixed English prefix joined to the localized full or partial update text.
	 */
	private static final String UPDATE_TYPE = "Update Type: ";

	/**
	 * Uses the single SimpleDateFormat held by this instance for every date in both files and the
	 * log.
	 */
	private String formatDate(Date date) {
		return m_dateFormat.format(date);
	}
}
