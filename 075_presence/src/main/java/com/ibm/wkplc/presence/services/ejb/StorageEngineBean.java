package com.ibm.wkplc.presence.services.ejb;

import com.ibm.wkplc.presence.services.EngineBean;
import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.api.datamodel.Document;
import com.ibm.workplace.presence.api.datamodel.FullData;
import com.ibm.workplace.presence.api.datamodel.PresenceErrorCodes;
import com.ibm.workplace.presence.api.datamodel.PublishData;
import com.ibm.workplace.presence.api.datamodel.SegmentData;
import com.ibm.workplace.presence.api.datamodel.UnpublishData;
import com.ibm.workplace.presence.api.datamodel.XProviderEvent;
import com.ibm.workplace.presence.api.service.SegmentIdFactory;
import com.ibm.workplace.presence.api.service.ejb.StorageEngineLocal;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.sql.DataSource;

/**
 * Keeps the published segments, the composed full documents, the servers interested in external
 * providers and the usage records in the tables of sql/presence.sql, on the data source
 * java:comp/env/DBAlias. Status codes are SIP ones: 200, 412 for an unknown entity tag or
 * version, 500 when the database fails.
 */
public class StorageEngineBean extends EngineBean implements StorageEngineLocal {

	private static final String CLASS_NAME = StorageEngineBean.class.getName();

	private static final String DB_ALIAS = "java:comp/env/DBAlias";

	private static final String SCHEMA = "/sql/presence.sql";

	/**
	 * Creates the tables of sql/presence.sql when the database has none yet.
	 * 
	 * @return true when the tables are there
	 */
	public boolean initDatabase() {
		Connection conn = null;
		try {
			conn = getConnection();
			ResultSet rs = conn.getMetaData().getTables(null, null, "PUBLISH_SEGMENTS", null);
			boolean exists = rs.next();
			rs.close();
			if (!exists) {
				PresenceLogging.log(Level.INFO, CLASS_NAME, "Creating the presence tables from {0}", SCHEMA);
				Statement st = conn.createStatement();
				Iterator iter = readSchema().iterator();
				while (iter.hasNext()) {
					st.executeUpdate((String) iter.next());
				}
				st.close();
			}
			return true;
		} catch (Exception e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "Can not initialize the presence tables, {0}", e.toString());
			return false;
		} finally {
			close(conn);
		}
	}

	/**
	 * Stores a segment. Without a segment id it is a new one, stored under etag; otherwise the
	 * segment whose tag is the segment id gets etag as its new tag, and the document when one is
	 * given (a refresh has none). An external provider's fixed segment is made on its first
	 * publication.
	 * 
	 * @param expires seconds the segment lives, 0 for one that does not expire
	 */
	public int doPublish(PublishData publishData, Document document, String etag, int expires) {
		Long expiresAt = expires > 0 ? new Long(System.currentTimeMillis() + expires * 1000L) : null;
		String presenceId = publishData.getPresenceId();
		String event = publishData.getPresenceType();
		String segmentId = publishData.getSegmentId();
		if (segmentId != null) {
			int rows;
			if (document == null) {
				rows = update("UPDATE PUBLISH_SEGMENTS SET ETAG = ?, EXPIRES = ? WHERE PRESENCE_ID = ? AND EVENT = ? AND ETAG = ?",
						new Object[] { etag, expiresAt, presenceId, event, segmentId });
			} else {
				rows = update("UPDATE PUBLISH_SEGMENTS SET ETAG = ?, EXPIRES = ?, CONTENT_TYPE = ?, CONTENT = ? WHERE PRESENCE_ID = ? AND EVENT = ? AND ETAG = ?",
						new Object[] { etag, expiresAt, document.getContentType(), document.getContent(), presenceId, event, segmentId });
			}
			if (rows != 0) {
				return status(rows);
			}
			if (document == null || !SegmentIdFactory.instance().isFixedSegment(segmentId)) {
				return PresenceErrorCodes.PS_CONDITIONAL_REQUEST_FAILED;
			}
		} else if (document == null) {
			return PresenceErrorCodes.PS_BAD_REQUEST;
		}
		return status(update("INSERT INTO PUBLISH_SEGMENTS (PRESENCE_ID, EVENT, ETAG, PUBLISHER_ID, CONTENT_TYPE, CONTENT, EXPIRES) VALUES (?, ?, ?, ?, ?, ?, ?)",
				new Object[] { presenceId, event, etag, publishData.getPublisherPresenceId(), document.getContentType(), document.getContent(), expiresAt }));
	}

	/**
	 * Removes the segment whose tag is the segment id, or every segment of the presentity and
	 * event when there is no segment id.
	 */
	public int doUnpublish(UnpublishData unpublishData) {
		int rows;
		if (unpublishData.getSegmentId() == null) {
			rows = update("DELETE FROM PUBLISH_SEGMENTS WHERE PRESENCE_ID = ? AND EVENT = ?",
					new Object[] { unpublishData.getPresenceId(), unpublishData.getPresenceType() });
		} else {
			rows = update("DELETE FROM PUBLISH_SEGMENTS WHERE PRESENCE_ID = ? AND EVENT = ? AND ETAG = ?",
					new Object[] { unpublishData.getPresenceId(), unpublishData.getPresenceType(), unpublishData.getSegmentId() });
		}
		return rows == 0 ? PresenceErrorCodes.PS_CONDITIONAL_REQUEST_FAILED : status(rows);
	}

	/**
	 * @param contentId the segment's tag, null for the first segment
	 */
	public SegmentData getSegment(String presentityObject, String presenceEvent, String contentId) {
		List rows;
		if (contentId == null) {
			rows = query("SELECT ETAG, CONTENT_TYPE, CONTENT FROM PUBLISH_SEGMENTS WHERE PRESENCE_ID = ? AND EVENT = ? ORDER BY SEQ",
					new Object[] { presentityObject, presenceEvent });
		} else {
			rows = query("SELECT ETAG, CONTENT_TYPE, CONTENT FROM PUBLISH_SEGMENTS WHERE PRESENCE_ID = ? AND EVENT = ? AND ETAG = ?",
					new Object[] { presentityObject, presenceEvent, contentId });
		}
		if (rows == null || rows.isEmpty()) {
			return null;
		}
		String[] row = (String[]) rows.get(0);
		return new SegmentData(presentityObject, presenceEvent, row[0], row[1], row[2]);
	}

	/**
	 * @return the documents of the presentity's segments of the event, in publication order
	 */
	public ArrayList getPresenceDocuments(String presentityID, String event) {
		List rows = query("SELECT CONTENT_TYPE, CONTENT FROM PUBLISH_SEGMENTS WHERE PRESENCE_ID = ? AND EVENT = ? ORDER BY SEQ",
				new Object[] { presentityID, event });
		ArrayList documents = new ArrayList();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			String[] row = (String[]) rows.get(i);
			documents.add(new Document(row[0], row[1]));
		}
		return documents;
	}

	/**
	 * @return the segments whose time ran out, as PublishData with the segment's tag as segment id
	 */
	public Collection getExpiredPublishData() {
		List rows = query("SELECT PUBLISHER_ID, PRESENCE_ID, EVENT, ETAG, CONTENT_TYPE, CONTENT FROM PUBLISH_SEGMENTS WHERE EXPIRES <= ?",
				new Object[] { new Long(System.currentTimeMillis()) });
		Collection expired = new ArrayList();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			String[] row = (String[]) rows.get(i);
			expired.add(new PublishData(row[0], row[1], row[2], 0, row[3], row[4], row[5], null));
		}
		return expired;
	}

	public void clearAllPublishData() {
		update("DELETE FROM PUBLISH_SEGMENTS", new Object[0]);
		update("DELETE FROM FULL_DOCUMENTS", new Object[0]);
	}

	public void clearPublishData(String presentityObject, String event) {
		Object[] params = new Object[] { presentityObject, event };
		update("DELETE FROM PUBLISH_SEGMENTS WHERE PRESENCE_ID = ? AND EVENT = ?", params);
		update("DELETE FROM FULL_DOCUMENTS WHERE PRESENCE_ID = ? AND EVENT = ?", params);
	}

	public FullData getFullDocument(String presentityObject, String presenceEvent) {
		List rows = query("SELECT CONTENT_TYPE, CONTENT, VERSION FROM FULL_DOCUMENTS WHERE PRESENCE_ID = ? AND EVENT = ?",
				new Object[] { presentityObject, presenceEvent });
		if (rows == null || rows.isEmpty()) {
			return null;
		}
		String[] row = (String[]) rows.get(0);
		return new FullData(presentityObject, presenceEvent, row[0], row[1], row[2]);
	}

	public FullData[] getBatchOfFullDocuments(String[] presentityObject, String presenceEvent) {
		List found = new ArrayList();
		for (int i = 0; i < presentityObject.length; i++) {
			FullData fullData = getFullDocument(presentityObject[i], presenceEvent);
			if (fullData != null) {
				found.add(fullData);
			}
		}
		return (FullData[]) found.toArray(new FullData[found.size()]);
	}

	/**
	 * Stores the full document with etag as its version.
	 * 
	 * @param expires not kept, a full document lives as long as its segments
	 */
	public int updateFullDoc(String presentityObject, String presenceEvent, Document document, String etag, String expires) {
		int rows = update("UPDATE FULL_DOCUMENTS SET CONTENT_TYPE = ?, CONTENT = ?, VERSION = ? WHERE PRESENCE_ID = ? AND EVENT = ?",
				new Object[] { document.getContentType(), document.getContent(), etag, presentityObject, presenceEvent });
		if (rows == 0) {
			rows = update("INSERT INTO FULL_DOCUMENTS (PRESENCE_ID, EVENT, CONTENT_TYPE, CONTENT, VERSION) VALUES (?, ?, ?, ?, ?)",
					new Object[] { presentityObject, presenceEvent, document.getContentType(), document.getContent(), etag });
		}
		return status(rows);
	}

	public String getFullDocumentVersion(String presentityObject, String presenceEvent) {
		return queryString("SELECT VERSION FROM FULL_DOCUMENTS WHERE PRESENCE_ID = ? AND EVENT = ?",
				new Object[] { presentityObject, presenceEvent });
	}

	public int removeFullDoc(String presentityObject, String presenceEvent, String etag) {
		int rows = update("DELETE FROM FULL_DOCUMENTS WHERE PRESENCE_ID = ? AND EVENT = ? AND VERSION = ?",
				new Object[] { presentityObject, presenceEvent, etag });
		return rows == 0 ? PresenceErrorCodes.PS_CONDITIONAL_REQUEST_FAILED : status(rows);
	}

	/**
	 * Records that the server has watchers of the presentity and event; the doctor and the
	 * presence services pass the presence id, the event and the server name in this order.
	 * 
	 * @return the server name, null when it can't be stored
	 */
	public String addXProviderSubscriber(String presenceId, String presenceEvent, String serverName) {
		if (queryString("SELECT SERVER_NAME FROM XPROVIDERS WHERE PRESENCE_ID = ? AND EVENT = ? AND SERVER_NAME = ?",
				new Object[] { presenceId, presenceEvent, serverName }) != null) {
			return serverName;
		}
		int rows = update("INSERT INTO XPROVIDERS (PRESENCE_ID, EVENT, SERVER_NAME, SINCE) VALUES (?, ?, ?, ?)",
				new Object[] { presenceId, presenceEvent, serverName, new Long(System.currentTimeMillis()) });
		return rows > 0 ? serverName : null;
	}

	/**
	 * @return the server name, null when the server had no watchers of oldId
	 */
	public String replaceXProviderSusbscriber(String name, String oldId, String newId, String event) {
		int rows = update("UPDATE XPROVIDERS SET PRESENCE_ID = ? WHERE SERVER_NAME = ? AND PRESENCE_ID = ? AND EVENT = ?",
				new Object[] { newId, name, oldId, event });
		return rows > 0 ? name : null;
	}

	/**
	 * @return the server name, null when it had no watchers of the presentity and event
	 */
	public String removeXProviderSubscriber(String presenceId, String presenceEvent, String serverName) {
		int rows = update("DELETE FROM XPROVIDERS WHERE PRESENCE_ID = ? AND EVENT = ? AND SERVER_NAME = ?",
				new Object[] { presenceId, presenceEvent, serverName });
		return rows > 0 ? serverName : null;
	}

	/**
	 * @return the server that has had watchers longest, null for none
	 */
	public String getManagingServerForPresentity(String presentityObject, String presenceEvent) {
		return queryString("SELECT SERVER_NAME FROM XPROVIDERS WHERE PRESENCE_ID = ? AND EVENT = ? ORDER BY SINCE",
				new Object[] { presentityObject, presenceEvent });
	}

	public Collection getInterestedServersForPresentity(String presentityObject, String presenceEvent) {
		List rows = query("SELECT SERVER_NAME FROM XPROVIDERS WHERE PRESENCE_ID = ? AND EVENT = ? ORDER BY SINCE",
				new Object[] { presentityObject, presenceEvent });
		if (rows == null) {
			return null;
		}
		Collection servers = new ArrayList();
		for (int i = 0; i < rows.size(); i++) {
			servers.add(((String[]) rows.get(i))[0]);
		}
		return servers;
	}

	/**
	 * @return an XProviderEvent per server and presentity, the server as its managing server id
	 */
	public Collection getXProviderSubscribersData() {
		List rows = query("SELECT PRESENCE_ID, EVENT, SERVER_NAME FROM XPROVIDERS ORDER BY SINCE", new Object[0]);
		Collection subscribers = new ArrayList();
		for (int i = 0; rows != null && i < rows.size(); i++) {
			String[] row = (String[]) rows.get(i);
			subscribers.add(new XProviderEvent(row[0], row[1], row[2]));
		}
		return subscribers;
	}

	/**
	 * @return the column's maximum length, -1 when the column is unknown
	 */
	public int getColumnSize(String tableName, String columnName) {
		Connection conn = null;
		try {
			conn = getConnection();
			ResultSet rs = conn.getMetaData().getColumns(null, null, tableName.toUpperCase(), columnName.toUpperCase());
			int size = rs.next() ? rs.getInt("COLUMN_SIZE") : -1;
			rs.close();
			return size;
		} catch (SQLException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "Can not read the size of {0}.{1}, {2}", new Object[] { tableName, columnName, e.getMessage() });
			return -1;
		} finally {
			close(conn);
		}
	}

	public void clearUsageRecords() {
		update("DELETE FROM USAGE_RECORDS", new Object[0]);
	}

	private static int status(int rows) {
		return rows < 0 ? PresenceErrorCodes.PS_INTERNAL_ERROR : PresenceErrorCodes.PS_OK;
	}

	static Connection getConnection() throws SQLException {
		DataSource dataSource = (DataSource) ServiceLocator.getInstance().locate(DB_ALIAS);
		if (dataSource == null) {
			throw new SQLException("No data source at " + DB_ALIAS);
		}
		return dataSource.getConnection();
	}

	/**
	 * @return the number of rows changed, -1 when the statement failed
	 */
	static int update(String sql, Object[] params) {
		Connection conn = null;
		try {
			conn = getConnection();
			PreparedStatement ps = prepare(conn, sql, params);
			int rows = ps.executeUpdate();
			ps.close();
			return rows;
		} catch (SQLException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "Statement {0} failed, {1}", new Object[] { sql, e.getMessage() });
			return -1;
		} finally {
			close(conn);
		}
	}

	/**
	 * @return the rows, each a String[] of the selected columns, null when the query failed
	 */
	private static List query(String sql, Object[] params) {
		Connection conn = null;
		try {
			conn = getConnection();
			PreparedStatement ps = prepare(conn, sql, params);
			ResultSet rs = ps.executeQuery();
			int columns = rs.getMetaData().getColumnCount();
			List rows = new ArrayList();
			while (rs.next()) {
				String[] row = new String[columns];
				for (int i = 0; i < columns; i++) {
					row[i] = rs.getString(i + 1);
				}
				rows.add(row);
			}
			rs.close();
			ps.close();
			return rows;
		} catch (SQLException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "Query {0} failed, {1}", new Object[] { sql, e.getMessage() });
			return null;
		} finally {
			close(conn);
		}
	}

	/**
	 * @return the first column of the first row, null for none
	 */
	private static String queryString(String sql, Object[] params) {
		List rows = query(sql, params);
		return rows == null || rows.isEmpty() ? null : ((String[]) rows.get(0))[0];
	}

	private static PreparedStatement prepare(Connection conn, String sql, Object[] params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			if (params[i] == null) {
				ps.setNull(i + 1, ps.getParameterMetaData().getParameterType(i + 1));
			} else {
				ps.setObject(i + 1, params[i]);
			}
		}
		return ps;
	}

	private static void close(Connection conn) {
		try {
			if (conn != null)
				conn.close();
		} catch (SQLException e) {
			// nothing more to do
		}
	}

	/**
	 * @return the statements of sql/presence.sql, each ended by ';', comment lines left out
	 */
	private static List readSchema() throws Exception {
		InputStream in = StorageEngineBean.class.getResourceAsStream(SCHEMA);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		List statements = new ArrayList();
		StringBuffer statement = new StringBuffer();
		String line;
		while ((line = reader.readLine()) != null) {
			if (line.trim().startsWith("--")) {
				continue;
			}
			statement.append(line).append(' ');
			int end;
			while ((end = statement.indexOf(";")) >= 0) {
				statements.add(statement.substring(0, end).trim());
				statement.delete(0, end + 1);
			}
		}
		reader.close();
		return statements;
	}
}
