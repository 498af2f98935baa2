package com.ibm.workplace.elearn.module;

/**
 * Provide information about a master catalog entry which has been updated.
 */
public class UpdateMasterEvent
{
    private String mOldMasterOID;
    private String mNewMasterOID;

    /**
     * Package-private, so only this package creates events. The old OID is what
     * getIDOfUpdatedMaster returns.
     */
    UpdateMasterEvent( String oldMasterOID, String newMasterOID)
    {
        mOldMasterOID = oldMasterOID;
        mNewMasterOID = newMasterOID;
    }
    public String getIDOfUpdatedMaster()
    {
        return mOldMasterOID;
    }
    public String getIDOfReplacementMaster()
    {
        return mNewMasterOID;
    }
}
