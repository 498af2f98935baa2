/*
 * Holds a last-update timestamp and two strings on top of the inherited persistent base object,
 * and records which of them were set in numbered bits of that base: bit 1 for the timestamp, 2 for
 * the client id and 3 for the update URL. Each isXDirty method reads back the bit that its setter
 * writes.
 */
package com.ibm.workplace.elearn.model;

public class DisconnectedSettingBean extends com.ibm.workplace.db.persist.BaseObject
{
    private static final long serialVersionUID = 1L;
    private java.sql.Timestamp mLastUpdate;
    private String mDisconnectedClientId;
    private String mClientUpdateUrl;
    /**
     * One past the highest bit this class uses, which runs from 1 to 3.
     */
    public static final int UNUSEDBIT = 4;

    public DisconnectedSettingBean()
    {
       super();
    }

    public DisconnectedSettingBean( String aOid )
    {
       super( aOid );
    }

    /**
     * Getter method for LastUpdate
     * 
     * @return The property LastUpdate
     */
    public java.sql.Timestamp getLastUpdate()
    {
       return mLastUpdate;
    }

    public boolean isLastUpdateDirty()
    {
      return getBit( 1 );
    }

    /**
     * Setter method for LastUpdate.
     * 
     * @param aLastUpdate The new value for LastUpdate
     */
    public void setLastUpdate(java.sql.Timestamp aLastUpdate)
    {
       mLastUpdate = aLastUpdate;
       // Bit 1 is marked on every call, even when the same timestamp is passed again, unlike the
       // two string setters below.
       setBit( 1, true );
    }

    /**
     * Getter method for DisconnectedClientId
     * 
     */
    public String getDisconnectedClientId()
    {
       return mDisconnectedClientId;
    }

    public boolean isDisconnectedClientIdDirty()
    {
      return getBit( 2 );
    }

    /**
     * Setter method for DisconnectedClientId.
     * 
     */
    public void setDisconnectedClientId(String aDisconnectedClientId)
    {
      // Marks bit 2 only on a real change, compared null-safely: null over "a" or "b" over "a"
      // marks it, while "a" over "a" or null over null leaves both field and bit untouched.
      if (
         (aDisconnectedClientId == null && mDisconnectedClientId != null) ||
         (aDisconnectedClientId != null && !aDisconnectedClientId.equals(mDisconnectedClientId))
         )
      {
       mDisconnectedClientId = aDisconnectedClientId;
       setBit( 2, true );
      }
    }

    /**
     * Getter method for ClientUpdateUrl
     * 
     */
    public String getClientUpdateUrl()
    {
       return mClientUpdateUrl;
    }

    public boolean isClientUpdateUrlDirty()
    {
      return getBit( 3 );
    }

    /**
     * Setter method for ClientUpdateUrl.
     * 
     */
    public void setClientUpdateUrl(String aClientUpdateUrl)
    {
      // Same null-safe change test as the client id setter, here guarding bit 3.
      if (
         (aClientUpdateUrl == null && mClientUpdateUrl != null) ||
         (aClientUpdateUrl != null && !aClientUpdateUrl.equals(mClientUpdateUrl))
         )
      {
       mClientUpdateUrl = aClientUpdateUrl;
       setBit( 3, true );
      }
    }

}
