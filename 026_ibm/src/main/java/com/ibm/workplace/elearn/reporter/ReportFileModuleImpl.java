/*
 * Implements the report file service on top of the persistence module. init must run first: it
 * loads the persistence module, records this server's IP in the trusted IP table and registers
 * this object with the task scheduler. New entries are stamped with database time and this
 * server's IP, so locality checks and cleanup can tell which rows this server owns. The scheduled
 * runTask deletes this server's files and rows older than 120 minutes and counts successes and
 * failures for debug tracing.
 */
package com.ibm.workplace.elearn.reporter;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Criteria;
import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.SQLQuery;
import com.ibm.workplace.db.persist.SQLUpdate;
import com.ibm.workplace.db.persist.TableInfo;
import com.ibm.workplace.elearn.service.Initializable;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.settings.TaskOwner;
import com.ibm.workplace.elearn.settings.TaskScheduler;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.net.InetAddress;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;

public class ReportFileModuleImpl implements Initializable, ReportFileModule,
		TaskOwner {
	private static final String IP_ADDR_COLUMN = "ip_addr";
	private static final String HOST_IP_COLUMN = "host_ip";
	private static final String CR_DATE_COLUMN = "createdate";
	private static final String LAST_MOD_COLUMN = "last_mod";
	private static final String OWNER_ID = "TS_reporter.CleanupTask";

	/**
	 * Set by init. Every database method dereferences it, so calling them before init throws
	 * NullPointerException.
	 */
	private PersistenceModule mPM;
	/**
	 * This server's address, fixed at init. It stamps new entries, drives the locality checks and
	 * limits cleanup to this server's rows.
	 */
	private String mMyIPAddr;
	private static LogMgr _logger = ReporterLogMgr.get();

	public void init() throws Exception {
		mPM = PMSettings.getPersistenceModule();
		// Order matters: mPM must be set before updateOrCreateTrustedIp queries through it, and
		// the address must be known before the cleanup task, which filters on it, is activated.
		mMyIPAddr = getServerIp();

		updateOrCreateTrustedIp(mMyIPAddr);

		TaskScheduler scheduler = TaskScheduler.getInstance();
		scheduler.activateTask(this);
	}

	/**
	 * Builds and saves only the database record, stamped with database time rather than JVM time
	 * and with this server's IP. The file itself is not created here.
	 */
	public ReportFileEntry createReportFileEntry(String filename,
			String userOid, String contentType) throws MappingException,
			SQLException {
		if (_logger.isTraceDebugEnabled()) {
			_logger.traceDebug("ReportFileModuleImpl",
					"createReportFileEntry", _logger.getString(
							"DEBUG001",
							new Object[] { filename, userOid, contentType }));
		}
		ReportFileEntry rfe = new ReportFileEntry();

		rfe.setFilename(filename);
		rfe.setUserOid(userOid);
		rfe.setContentType(contentType);
		Timestamp dt = mPM.getDBSystemTime();
		rfe.setCreatedate(dt);
		rfe.setHostIp(mMyIPAddr);
		mPM.saveObject(rfe);
		return rfe;
	}

	public ReportFileEntry findReportFileEntryByKey(String fileOid)
			throws MappingException, SQLException {
		return (ReportFileEntry) mPM.findByKey(ReportFileEntry.class, fileOid);
	}

	/**
	 * Exact string match on ip_addr. Any matching row makes the IP trusted, however old its
	 * last_mod is.
	 */
	public boolean isIPTrusted(String ip) throws MappingException,
			SQLException {
		TableInfo tableInfo = mPM.getTableInfo(TrustedIP.class);
		SQLQuery query = new SQLQuery(tableInfo);
		ColumnInfo ipCol = tableInfo.getColumn(IP_ADDR_COLUMN);

		Criteria crit = new Criteria();
		crit.addElement(ipCol, "=", ip);

		query.setCriteria(crit);

		List results = mPM.getListOfObjects(TrustedIP.class, query);
		return results.size() > 0;
	}

	/**
	 * Plain string equality, so a null host IP gives false, and the same host written in another
	 * textual form is not treated as local.
	 */
	public boolean isFileEntryLocal(ReportFileEntry rfe) {
		return mMyIPAddr.equals(rfe.getHostIp());
	}

	public boolean isIPLocal(String ip) {
		return mMyIPAddr.equals(ip);
	}

	/**
	 * Returns the textual address of the local host. On failure it logs and rethrows, which aborts
	 * init.
	 */
	protected String getServerIp() throws Exception {
		String ip = null;
		try {
			InetAddress myAddr = InetAddress.getLocalHost();

			ip = myAddr.getHostAddress();
		} catch (Exception e) {
			if (_logger.isErrorEnabled()) {
				_logger.error("err_reportfilemodule_init", "Configure", null, e);
			}
			throw e;
		}
		return ip;
	}

	/**
	 * Acts as an upsert: it first sets last_mod to database time on rows matching ip, then inserts
	 * a new row only if the update touched none.
	 */
	protected void updateOrCreateTrustedIp(String ip)
			throws MappingException, SQLException {
		SQLUpdate updateSQL = new SQLUpdate();
		TableInfo tableInfo = mPM.getTableInfo(TrustedIP.class);
		Timestamp now = mPM.getDBSystemTime();

		Criteria crit = new Criteria();
		ColumnInfo info = tableInfo.getColumn(IP_ADDR_COLUMN);

		ColumnInfo lastModCol = tableInfo.getColumn(LAST_MOD_COLUMN);
		updateSQL.addElement(lastModCol, now);

		crit.addElement(info, "=", ip);
		updateSQL.setCriteria(crit);

		// insert a new row only if no existing row was touched
		int exists = mPM.executeUpdate(updateSQL);
		if (exists > 0)
			return;

		TrustedIP tip = new TrustedIP();
		tip.setIpAddr(ip);
		tip.setLastMod(now);
		mPM.saveObject(tip);
	}

	/**
	 * Selects entries whose host_ip is this server's address and whose createdate is before the
	 * cutoff. For each entry it deletes the file and then the row, each in its own try block.
	 */
	private void deleteExpiredFiles() throws Exception {
		int deleted = 0;
		int notDeleted = 0;
		int deleteError = 0;
		int objDeleted = 0;
		int objDeleteError = 0;

		Timestamp now = mPM.getDBSystemTime();
		// getTime() is in milliseconds, so the cutoff is 120 minutes (7,200,000 ms) before database
		// time. For example, 10,000,000 gives 2,800,000.
		Timestamp expiredBefore = new Timestamp(now.getTime() - 120L * 60L * 1000L);
		TableInfo tableInfo = mPM.getTableInfo(ReportFileEntry.class);
		SQLQuery query = new SQLQuery(tableInfo);
		ColumnInfo hostCol = tableInfo.getColumn(HOST_IP_COLUMN);

		ColumnInfo createDateCol = tableInfo.getColumn(CR_DATE_COLUMN);

		Criteria crit = new Criteria();
		// Only this server's rows are chosen, because the File deletion below reaches only this
		// machine's disk.
		crit.addElement(hostCol, "=", mMyIPAddr);
		crit.addElement(createDateCol, "<", expiredBefore);

		query.setCriteria(crit);

		List results = mPM.getListOfObjects(ReportFileEntry.class, query);
		if (_logger.isTraceDebugEnabled()) {
			_logger.traceDebug("ReportFileModuleImpl", "deleteExpiredFiles",
					_logger.getString("DebugMessageid4", new Object[] { Integer
							.toString(results.size()) }));
		}
		Iterator it = results.iterator();
		while (it.hasNext()) {
			ReportFileEntry rfe = (ReportFileEntry) it.next();
			try {
				File f = new File(rfe.getFilename());
				// A false result, as when the file is already gone, counts as notDeleted. Only
				// thrown exceptions count as deleteError.
				if (f.delete()) {
					deleted++;
				} else {
					notDeleted++;
				}
			} catch (Exception e) {
				deleteError++;
				if (_logger.isErrorEnabled()) {
					_logger.error("err_delete_expired_report_file", "Configure",
							new Object[] { e.getMessage(), rfe.getFilename() },
							e);
				}
			}

			// The row is deleted even when the file was not, so a file left behind is not picked
			// up by later runs.
			try {
				mPM.deleteObject(rfe);
				objDeleted++;
			} catch (Exception e) {
				objDeleteError++;
				if (_logger.isErrorEnabled()) {
					_logger.error("err_delete_expired_report_file", "Configure",
							new Object[] { e.getMessage(), rfe.getFilename() },
							e);
				}
			}
		}
		if (_logger.isTraceDebugEnabled()) {
			_logger.traceDebug("ReportFileModuleImpl", "deleteExpiredFiles",
					_logger.getString(
							"DebugMessageid5",
							new Object[] { new Integer(deleted),
									new Integer(notDeleted),
									new Integer(deleteError),
									new Integer(objDeleted),
									new Integer(objDeleteError) }));
		}
	}

	/**
	 * Invoked by the task scheduler. Every exception from cleanup is caught and logged here
	 * instead of being thrown to the scheduler.
	 */
	public void runTask() {
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.reporter.ReportFileModuleImpl",
					"runTask");
		}
		try {
			deleteExpiredFiles();
		} catch (Exception e) {
			if (_logger.isErrorEnabled()) {
				_logger.error("err_delete_expired_report_files", "Configure",
						new Object[] { e.getMessage() }, e);
			}
		}
		if (_logger.isTraceEntryExitEnabled()) {
			_logger.traceEntry("com.ibm.workplace.elearn.reporter.ReportFileModuleImpl",
					"runTask");
		}
	}

	/**
	 * Returns OWNER_ID, the fixed id that identifies this object as a task owner to the scheduler.
	 */
	public String getOwnerId() {
		return OWNER_ID;
	}
}
