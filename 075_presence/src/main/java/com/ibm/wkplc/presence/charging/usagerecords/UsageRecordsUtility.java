package com.ibm.wkplc.presence.charging.usagerecords;

import com.ibm.wkplc.presence.util.ServiceLocator;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.charging.SipChargingInterface;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.logging.Level;

import javax.servlet.sip.SipServletMessage;
import javax.sql.DataSource;

/**
 * The default usage records utility: writes a row of the USAGE_RECORDS table of the presence
 * data source for each chargeable message, with its method, From, To, Call-ID and the status
 * it was answered with.
 */
public class UsageRecordsUtility implements SipChargingInterface {

	private static final String CLASS_NAME = UsageRecordsUtility.class.getName();

	private static final String DB_ALIAS = "java:comp/env/DBAlias";

	private DataSource _dataSource;

	/**
	 * @return true when the presence data source is there
	 */
	public boolean initChargingUtility() {
		_dataSource = (DataSource) ServiceLocator.getInstance().locate(DB_ALIAS);
		return _dataSource != null;
	}

	public void reportChargeableInformation(SipServletMessage message, int errorCode) {
		if (_dataSource == null) {
			return;
		}
		Connection conn = null;
		try {
			conn = _dataSource.getConnection();
			PreparedStatement ps = conn.prepareStatement("INSERT INTO USAGE_RECORDS (RECORD_TIME, METHOD, FROM_ID, TO_ID, CALL_ID, STATUS) VALUES (?, ?, ?, ?, ?, ?)");
			ps.setLong(1, System.currentTimeMillis());
			ps.setString(2, message.getMethod());
			ps.setString(3, message.getFrom().getURI().toString());
			ps.setString(4, message.getTo().getURI().toString());
			ps.setString(5, message.getCallId());
			ps.setInt(6, errorCode);
			ps.executeUpdate();
			ps.close();
		} catch (SQLException e) {
			PresenceLogging.log(Level.WARNING, CLASS_NAME, "Can not write the usage record of {0}, {1}", new Object[] { message.getMethod(), e.getMessage() });
		} finally {
			try {
				if (conn != null)
					conn.close();
			} catch (SQLException e) {
				// nothing more to do
			}
		}
	}
}
