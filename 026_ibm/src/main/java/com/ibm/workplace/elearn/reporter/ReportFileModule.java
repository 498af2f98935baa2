/*
 * Service contract for recording generated report files and for telling whether an IP address or
 * file entry belongs to this server or to a trusted address. The lookup methods can raise
 * persistence mapping or SQL errors.
 */
package com.ibm.workplace.elearn.reporter;

import com.ibm.workplace.db.persist.MappingException;

import java.sql.SQLException;

public interface ReportFileModule {
	static final String SERVICE_NAME = ReportFileModule.class.getName();

	ReportFileEntry createReportFileEntry(String filename, String userOid,
			String contentType) throws MappingException, SQLException;

	ReportFileEntry findReportFileEntryByKey(String oid) throws MappingException,
			SQLException;

	boolean isIPTrusted(String ip) throws MappingException, SQLException;

	boolean isFileEntryLocal(ReportFileEntry entry);

	boolean isIPLocal(String ip);
}
