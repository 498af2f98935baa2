/*
 * Runs four database health checks, each returning a TestResultDescriptor instead of throwing. One
 * resolves the DBAlias datasource through ServiceLocator, and one opens and closes a connection
 * from it. The other two use the storage engine to write test rows and then remove them. Every
 * check catches any Throwable, prints its stack trace and reports a failure, so a broken database
 * never aborts the caller. The storage checks call initDatabase before they touch any data.
 */
package com.ibm.workplace.presence.doctor;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.workplace.presence.api.datamodel.Document;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.datamodel.UnpublishData;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocal;

import java.util.Collection;

import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

/**
 * run few test to determine if DB side of the presence is working.
 */
public class DBDoctor {

	/**
	 * check that a connection can be opened through the datasource.
	 */
	static TestResultDescriptor checkDBConnection() {
		boolean pass = false;
		try {
			javax.sql.DataSource _dataSource;
			_dataSource = (DataSource) ServiceLocator.getInstance().locate("java:comp/env/DBAlias");
			// A missing datasource short-circuits to a null connection, so both a failed lookup
			// and a null connection land in the failing branch below.
			java.sql.Connection connection = _dataSource == null ? null : _dataSource.getConnection();
			if (connection == null) {
				pass = false;
			} else {
				// The connection is only borrowed to prove that one can be opened. The check
				// passes only if close also succeeds, since an exception from close goes to the
				// catch.
				connection.close();
				pass = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("DB 2 - Datasource connection", pass,
				"Unable to open connection the the db, check that the db variable are properly defined , usually happen when there are no client db client jars.");
	}

	/**
	 * test the lookup for the datasource in the jndi tree
	 */
	static TestResultDescriptor checkJDBCLookup() {
		boolean pass = false;
		try {
			javax.sql.DataSource _dataSource;

			_dataSource = (DataSource) ServiceLocator.getInstance().locate("java:comp/env/DBAlias");

			// A null lookup result fails the check without an exception, and a lookup that throws
			// fails it through the catch below.
			if (_dataSource == null) {
				pass = false;
			} else {
				pass = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
			pass = false;
		}
		return new TestResultDescriptor("DB 1 - JDBC jndi lookup", pass,
				"check the datasource definitions in the admin console, try to test the connection");
	}

	/**
	 * check that the expected tables exists and data can be inserted into and
	 * deleted from them.
	 */
	static TestResultDescriptor checkDBTables() {
		boolean pass = false;
		try {
			StorageEngineLocal seLocal;
			seLocal = ServiceLocator.getInstance().locateStorageEngine();
			// Prepares the storage engine before any read or write, so the steps below run against
			// an initialised database.
			seLocal.initDatabase();
			Document doc = new Document("test-format", "test content");
			// Publishes a fixed test document for userId1 under event testEvent with r1 as the
			// last argument; the read and unpublish below repeat the same user, event and r1.
			PublishData publishData = new PublishData("userId1", "userId1", "testEvent", 60, null, "test-format",
					"test content", "r1");
			int res = seLocal.doPublish(publishData, doc, "newETag", 0);
			// Each stage runs only if the previous one succeeded: the publish must return HTTP
			// 200, the read must find at least one document, and the unpublish must also return
			// 200; anything else leaves pass false.
			if (res == HttpServletResponse.SC_OK) {
				Collection docs = seLocal.getPresenceDocuments("userId1", "testEvent");
				if (docs != null && !docs.isEmpty()) {
					res = seLocal.doUnpublish(new UnpublishData("userId1", "userId1", "testEvent", null, "r1"));
					if (res == HttpServletResponse.SC_OK) {
						pass = true;
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return new TestResultDescriptor("DB 3 - Table structure ", pass,
				"Unable to insert and remove data from db tables , check the table structure. ");
	}

	/**
	 * test that the table xproviders are accessable and data can be inserted and
	 * removed in it.
	 */
	static TestResultDescriptor checkDBXPRoviderTable() {
		boolean pass = false;
		try {
			StorageEngineLocal seLocal;
			seLocal = ServiceLocator.getInstance().locateStorageEngine();
			seLocal.initDatabase();
			// A null return from the insert ends the check at once, with the same failing
			// descriptor as the normal path.
			String res = seLocal.addXProviderSubscriber("test-presenceId", "test-presenceType", "test-serverName");

			if (res != null) {
				res = seLocal.getManagingServerForPresentity("test-presenceId", "test-presenceType");
			} else {
				return new TestResultDescriptor("DB 4 - Table structure (xproviders)", pass,
						"Unable to insert and remove data from db xproviders table , check the table structure. ");
			}
			// The presentity must resolve to a managing server before removal is tried. After the
			// subscriber is removed, the check passes only when the interested-server collection
			// is non-null and empty.
			if (res != null) {
				res = seLocal.removeXProviderSubscriber("test-presenceId", "test-presenceType", "test-serverName");
				Collection interestedServers = seLocal.getInterestedServersForPresentity("test-presenceId",
						"test-presenceType");
				if (interestedServers != null && interestedServers.isEmpty()) {
					pass = true;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();

		}
		return new TestResultDescriptor("DB 4 - Table structure (xproviders)", pass,
				"Unable to insert and remove data from db xproviders table , check the table structure. ");
	}
};
