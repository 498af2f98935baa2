package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.elearn.serverlocator.ServerBean;
import com.ibm.workplace.elearn.serverlocator.ServerLocator;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.settings.PMSettings;
import com.ibm.workplace.elearn.util.Base64;
import com.ibm.workplace.elearn.util.HashUtil;

import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.List;

/**
 * Implements a class that can generate unique OIDs for a specific class.
 */
public class TrackingOIDGenerator {
    /**
     * The single shared instance; getInstance creates it lazily while holding the class lock.
     */
    private static TrackingOIDGenerator mTrackingOIDGenerator = null;

    private String uniqueOidExtension = null;

    private PersistenceModule mPM = null;

    /**
     * default constructor.
     */
    private TrackingOIDGenerator() {
        // The persistence module is read once here, so later changes to PMSettings are not seen by
        // this instance.
        mPM = PMSettings.getPersistenceModule();
    }

    /**
     * Gets the static instance of this class.
     */
    public static synchronized TrackingOIDGenerator getInstance() {
        if (mTrackingOIDGenerator == null) {
            mTrackingOIDGenerator = new TrackingOIDGenerator();
        }
        return mTrackingOIDGenerator;
    }

    /**
     * Allocates a tracking OID.
     * 
     * @param mappedClass
     *            the class to which this OID applies.
     * @return the allocated oid String.
     */
    public synchronized String getNextOID(Class mappedClass) throws SQLException, MappingException {
        String newOID = null;
        StringBuffer combined = new StringBuffer();

        // The result is the allocated OID followed directly by the extension, with no separator.
        // The extension is looked up again on every call, so a change in the server list affects
        // the next OID. The method is synchronized on the instance, so calls do not interleave
        // their writes to uniqueOidExtension.
        String nextOid = mPM.allocateOID(mappedClass);
        // The constructor is private, so mTrackingOIDGenerator is this same instance.
        uniqueOidExtension = mTrackingOIDGenerator.getUniqueOidExtension();
        combined.append(nextOid);
        combined.append(uniqueOidExtension);

        newOID = combined.toString();
        return newOID;
    }

    /**
     * Determines the oid extension from the first server of type 1, or from the
     * disconnected client settings when there is no such server.
     * 
     * @return the unique oid extension that identifies the current eLearning
     *         instance.
     */
    private String getUniqueOidExtension() throws MappingException {
        String oidExt = null;
        try {
            // Only the first server in the returned list is used, so the extension depends on the
            // order the locator returns.
            List servers = getServerLocator().findServersByType(1);
            if (servers != null && servers.size() != 0) {
                ServerBean repSer = (ServerBean) servers.get(0);
                String serverId = repSer.getServerId();
                oidExt = Base64.encodeBytes(getMD5StringDigest(serverId));
            }
            else {
                DisconnectedSettingMgr disMgr = (DisconnectedSettingMgr) ServiceLocator.getService(DisconnectedSettingMgr.SERVICE_NAME);
                // This is the fallback when no type 1 server is registered. The client id is used
                // as is, without hashing.
                oidExt = disMgr.getDisconnectedSetting().getDisconnectedClientId();
            }
        }
        catch (Exception e) {
            // Every failure, including service lookup and digest errors, is wrapped so callers
            // only see the declared exception.
            throw new MappingException(e);
        }
        return oidExt;
    }

    /**
     * Gets MD5 Digest of a string.
     * 
     * @param myString
     *            the string to get the MD5 Digest of.
     * @return the string digest bytes.
     */
    private byte[] getMD5StringDigest(String myString) throws NoSuchAlgorithmException {
        return HashUtil.getStringDigest(myString);
    }

    /**
     * Gets the ServerLocator service instance.
     */
    private ServerLocator getServerLocator() throws ServiceException {
        return (ServerLocator) ServiceLocator.getService(ServerLocator.SERVICE_NAME);
    }
}
