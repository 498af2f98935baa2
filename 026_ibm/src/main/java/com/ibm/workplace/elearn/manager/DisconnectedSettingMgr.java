package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.model.DisconnectedSettingBean;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Contract for the disconnected setting record and for reading the database server clock.
 */
public interface DisconnectedSettingMgr
{
    /**
     * The key is derived from the interface's class name, so it follows any rename.
     */
    public static final String SERVICE_NAME = DisconnectedSettingMgr.class.getName();
    
    public DisconnectedSettingBean getDisconnectedSetting()  throws MappingException, SQLException;

    /**
     * Builds the setting from an oid and a disconnected client id and returns the created bean.
     */
    public DisconnectedSettingBean createDisconnectedSetting( String oid, String disconnectedClientId)  throws MappingException, SQLException;

    public void updateDisconnectedSetting(DisconnectedSettingBean disconnectedSetting)  throws MappingException, SQLException;

    /**
     * Retrieve database server timestamp.
     *
     * @return database timestamp
     * @throws MappingException
     * @throws SQLException
     */
    public Timestamp getDbSystemTime() throws MappingException, SQLException;
}
