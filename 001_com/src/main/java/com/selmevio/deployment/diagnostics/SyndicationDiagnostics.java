/*
 * Writes a diagnostic report for a syndication subscription. A caller gets a SubscriptionMonitor
 * from trackSubscription, or a do-nothing NullMonitor from createNullMonitor, and must call
 * openFile first: only then does SyndicationFormatter open its writer, print the header and column
 * titles, and set its open flag. Until that happens, log, logp and entry rows are dropped without
 * any output. At PAYLOAD_GENERATION the package document is also serialized to a separate file.
 * closeFile writes the closing border and closes the writer.
 */
package com.selmevio.deployment.diagnostics;

import com.selmevio.syndication.business.SubscriptionUpdateInfo;
import com.selmevio.syndication.data.xml.IcePackage;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.eventlog.model.EntryContainer;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.util.log.Trace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.util.Date;

public class SyndicationDiagnostics {
	/**
	 * Read once, when the class loads. Both the report and payload paths are built under this
	 * directory.
	 */
	private static final String DIAGNOSTIC_DIR = WCMConfig.getString("deployment.syndication.diagnostics.dir");
	private static final String PAYLOAD_FILE = "payload.xml";
	private static final String REPORT = "SubscriptionReport.log";

	private SyndicationDiagnostics(String string) {
	}

	public static enum Phases {
		ITEM_GENERATION, PAYLOAD_GENERATION, RETRIEVAL, PROCESSING
	}

	/**
	 * Returns false on every call.
	 */
	public static boolean isEnabled() {
		return false;
	}

	/**
	 * Track the given subscription by returning a subscription monitor.
	 * 
	 * @param info The subscription info object that describes the subscription
	 * @return A {@link SubscriptionMonitor} object
	 */
	public static SubscriptionMonitor trackSubscription(SubscriptionUpdateInfo info) {
		return new SubscriptionMonitor(info);
	}

	/**
	 * Passes calls through to one SyndicationFormatter, which is named after the subscription's
	 * syndicator.
	 */
	public static class SubscriptionMonitor {
		private transient SubscriptionUpdateInfo m_info;
		SyndicationFormatter m_formatter = null;

		protected SubscriptionMonitor(SubscriptionUpdateInfo info) {
			m_info = info;
			// Requires info and its syndicator to be non-null. NullMonitor also runs this
			// constructor, so it builds a formatter too.
			m_formatter = new SyndicationFormatter(m_info.getSyndicator().getName());
		}

		public void log(String s){
			m_formatter.log(s);
		}

		/**
		 * Writes s and then an empty timestamped line, so the message stands apart from the next
		 * output.
		 */
		public void logp(String s){
			m_formatter.log(s);
			m_formatter.println();
		}
		
		/**
		 * The type of obj depends on phase. ITEM_GENERATION needs an EntryContainer and
		 * PAYLOAD_GENERATION needs an IcePackage; any other object fails the cast with a
		 * ClassCastException. RETRIEVAL and PROCESSING do nothing.
		 */
		public void notifyMonitor(Phases phase, Object obj) {
			switch (phase) {
			case ITEM_GENERATION:
				EntryContainer<?> e = (EntryContainer<?>) obj;
				m_formatter.log(e);
				break;
			case PAYLOAD_GENERATION:
				ObjectOutputStream oos = null;
				IcePackage pkgDoc = (IcePackage) obj;
				m_formatter.println();
				m_formatter.println();
				String message = ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME,FormatterBundleKeyConstants.GEN_PAYLOAD);
				m_formatter.log(message);
				m_formatter.println();
				try{
					// Every call uses the same file name, so a later payload replaces the earlier
					// one; FileOutputStream truncates an existing file.
					File file = new File(DIAGNOSTIC_DIR+File.separator+PAYLOAD_FILE);
					if(!file.exists()){
						file.createNewFile();
					}
					oos = new ObjectOutputStream(new FileOutputStream(file));
					// Uses Java object serialization of the document, not XML text, despite the
					// .xml file name.
					oos.writeObject(pkgDoc.getXMLDocument());
					oos.close();
					String payload = ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME, FormatterBundleKeyConstants.PAYLOAD_DUMPED);
					m_formatter.log(payload+file.getAbsolutePath());
					m_formatter.println();
				}catch (IOException exe) {
					Trace.error(SyndicationDiagnostics.class.getName(), exe
							.getMessage(), exe);
				} finally {
					if (oos != null) {
						try {
							oos.close();
						} catch (IOException exe) {
							Trace.error(SyndicationDiagnostics.class.getName(),
									exe.getMessage(), exe);
						}
					}
				}
				break;
			case RETRIEVAL:
				break;
			case PROCESSING:
				break;
			default:
				break;

			}
		}
		
		public void openFile(SubscriptionUpdateInfo info) throws IOException{
			m_formatter.openFile(info);
		}
		
		public void closeFile(){
			m_formatter.closeFile();
		}
	}

	/**
	 * Writes the report file and its entry table. Every column has width 32 for the border length,
	 * while rows use the fixed TABLE_PATTERN.
	 */
	public static class SyndicationFormatter extends TableFormatter {
		private static final String m_columnTitles[] = { "VPID", "UID", "Name",
				"Type", "State", "Workflow", "Last Modified", " Date" };
		File m_logFile = null;
		PrintWriter m_writer = null;
		boolean isLogOpen = false;

		private static final String INFO_PATTERN = "%-16s : %-32s";

		/**
		 * The eight %s slots match the eight column titles and the eight values that
		 * TableFormatter.log passes, in the same order. Widths are minimums, so a longer value
		 * widens its cell.
		 */
		private static final String TABLE_PATTERN = "| %32s | %32s | %16s | %16s | %8s | %1s | %14s | %32s";

		public SyndicationFormatter(String name) {
			super(name, 32, m_columnTitles);
			this.setFormatPattern(TABLE_PATTERN);
		}

		public void openFile(SubscriptionUpdateInfo info) throws IOException {
			// The report sits at DIAGNOSTIC_DIR/<syndicator name>/SubscriptionReport.log.
			m_logFile = new File(DIAGNOSTIC_DIR + File.separator
					+ info.getSyndicator().getName() + File.separator + REPORT);
			boolean logOpen = true;
			// If createNewFile returns false, logOpen stays false. No writer is opened and later
			// log calls write nothing.
			if (!m_logFile.exists()) {
				logOpen = m_logFile.createNewFile();
			}
			if(logOpen){

				// PrintWriter on a File truncates an existing report, so each openFile starts a
				// new report.
				m_writer = new PrintWriter(m_logFile);
				String header;
				m_writer.println();
				m_writer.println();
				header = ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME,
				FormatterBundleKeyConstants.SYNDICATION_DIAGNOSTIC_REPORT);
				String phase = ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME,
				FormatterBundleKeyConstants.PHASE);
				String type = ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME,
				FormatterBundleKeyConstants.TYPE);
				m_writer.println(sdf.format(new Date())+TAB10+header);
				m_writer.println(sdf.format(new Date())+TAB
						+ String.format(INFO_PATTERN, phase,ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME, FormatterBundleKeyConstants.PACKAGE_GENERATE_PHASE)));
				m_writer.println(sdf.format(new Date())+TAB
						+ String.format(INFO_PATTERN, ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME, FormatterBundleKeyConstants.ATTEMPTED),new Date().toString()));
				// The type line always shows the PARTIAL_UPDATE label, and the phase line above
				// always shows the package-generation label.
				m_writer.println(sdf.format(new Date())+TAB
						+ String.format(INFO_PATTERN, type,ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME, FormatterBundleKeyConstants.PARTIAL_UPDATE)));
				m_writer.println(sdf.format(new Date())+TAB
						+ String.format(INFO_PATTERN, ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME, FormatterBundleKeyConstants.SYND), info.getSyndicator()
						.getName()));
				m_writer.println(sdf.format(new Date())+TAB
						+ String.format(INFO_PATTERN, ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME, FormatterBundleKeyConstants.SYND_URL), info.getSyndicator()
						.getUrl()));
				m_writer.println(sdf.format(new Date())+TAB
						+ String.format(INFO_PATTERN, ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME, FormatterBundleKeyConstants.SUB), info.getSubscriber()
						.getName()));
				m_writer.println(sdf.format(new Date())+TAB
						+ String.format(INFO_PATTERN, ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME, FormatterBundleKeyConstants.SUB_URL), info.getSubscriber()
						.getUrl()));
				m_writer.println();
				m_writer.println(sdf.format(new Date())+TAB+ResourceBundleUtils.getString(FormatterBundleKeyConstants.BUNDLE_NAME, FormatterBundleKeyConstants.EXEC_RESULTS));

				printBorder(m_writer);
				printColumnTitles(m_writer);
				printBorder(m_writer);
				// Set only after the header and titles are written, so entry rows can never come
				// before them.
				isLogOpen = true;
			}
		}

		public void log(EntryContainer<?> entry) {
			if (isLogOpen) {
				super.log(m_writer, entry);
			}
		}

		/**
		 * Does the same as log(EntryContainer).
		 */
		public void logLibrary(EntryContainer<?> entry) {
			if (isLogOpen) {
				super.log(m_writer, entry);
			}
		}

		public void log(String s){
			if(isLogOpen){
				super.log(m_writer,s);
			}
		}
		
		/**
		 * Calls the two-argument base log, which prints the timestamp and tab with empty text.
		 */
		public void println() {
			if (isLogOpen) {
				this.log(m_writer, "");
			}
		}

		/**
		 * Writes a closing border and clears the open flag, so later log calls are ignored until
		 * openFile runs again.
		 */
		public void closeFile() {
			printBorder(m_writer);
			m_writer.println();
			m_writer.close();
			isLogOpen = false;
		}
	}

	public static SubscriptionMonitor createNullMonitor(SubscriptionUpdateInfo info) {
		return new NullMonitor(info);
	}

	/**
	 * Overrides each public monitor method with an empty body, so callers can keep their calls in
	 * place with diagnostics off.
	 */
	public static class NullMonitor extends SubscriptionMonitor {
		protected NullMonitor(SubscriptionUpdateInfo info) {
			super(info);
		}

		public void log(String s){}
		
		public void logp(String s) {}

		public void notifyMonitor(Phases phase, Object obj) {}

		public void openFile(SubscriptionUpdateInfo info) throws IOException {}

		public void closeFile() {}
	}
}
