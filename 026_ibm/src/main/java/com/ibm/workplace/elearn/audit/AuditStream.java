package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.db.persist.Cacheable;
import com.ibm.workplace.elearn.user.Matchable;

import java.sql.Timestamp;

/**
 * Business object for audit streams
 */
public class AuditStream extends BaseObject
        implements Cacheable, Matchable {
    private static final long serialVersionUID = 1L;

    /**
     * Each field has a dirty bit in BaseObject: 1 match string, 2 match type, 3 match value, 4
     * code, 5 status, 6 update time. Setters only ever set bits; nothing here clears them.
     */
    private String mMatchString = null; //Part of the matchString

    private int mMatchType = -1; //The type of the matchString

    private String mMatchValue = null; //The value of the matchString

    private String mCode = null; //the code associated with the matchString.

    private String mStatus = null; //The Status of the row

    private Timestamp mUpdatetime = null; //a timestamp of this row's last update

    public static final int UNUSEDBIT = 7; //Unused

    public AuditStream() {
    }

    public AuditStream(String oid) {
        super(oid);
    }

    /**
     * Every non-null argument marks its field dirty. Status is forced to "A", so new streams start
     * active.
     */
    public AuditStream(String inMatchString, int inMatchType, String inMatchValue, String inCode) {
        this.setMatchString(inMatchString);
        this.setMatchType(inMatchType);
        this.setMatchValue(inMatchValue);
        this.setCode(inCode);
        this.setStatus("A");
    }

    /**
     * 
     * @return Returns the mMatchString.
     */
    public String getMatchString() {
        return mMatchString;
    }

    public boolean isMatchStringDirty() {
        return getBit(1);
    }

    /**
     * Sets the MatchString .
     * 
     * @param matchString
     *            The MatchString to set.
     */
    public void setMatchString(String matchString) {
        // The bit is set only on a real change; null replacing null is a no-op.
        if (( matchString == null && mMatchString != null ) 
                || ( matchString != null && !matchString.equals( mMatchString ))) 
        {
            this.mMatchString = matchString;
            setBit(1, true);
        }
    }

    /**
     * 
     * @return Returns the mMatchType.
     */
    public int getMatchType() {
        return mMatchType;
    }

    public boolean isMatchTypeDirty() {
        return getBit(2);
    }

    /**
     * Sets the mMatchType.
     * 
     * @param matchType
     *            The MatchType to set.
     */
    public void setMatchType(int matchType) {
        // Negative means unset. -1 over -1 is stored and marked dirty, 3 over 3 is ignored, and -1
        // over 3 is ignored, so a set type can never be cleared.
        if (( matchType < 0 && mMatchType < 0 ) 
                || ( matchType >= 0 && matchType != mMatchType )) 
        {
            this.mMatchType = matchType;
            setBit(2, true);
        }
    }

    public String getMatchValue() {
        return mMatchValue;
    }

    public boolean isMatchValueDirty() {
        return getBit(3);
    }

    /**
     * Sets the MatchValue.
     * 
     * @param matchValue
     *            The MatchValue to set.
     */
    public void setMatchValue(String matchValue) {
        if (( matchValue == null && mMatchValue != null ) 
                || ( matchValue != null && !matchValue.equals( mMatchValue ) )) 
        {
            this.mMatchValue = matchValue;
            setBit(3, true);
        }
    }

    public String getCode() {
        return mCode;
    }

    public boolean isCodeDirty() {
        return getBit(4);
    }

    /**
     * Sets the Code.
     * 
     * @param code
     *            The Code to set.
     */
    public void setCode(String code) {
        if (( code == null && mCode != null )
                || ( code != null && !code.equals( mCode ))) 
        {
            this.mCode = code;
            setBit(4, true);        
        }
    }

    public String getStatus() {
        return mStatus;
    }

    public boolean isStatusDirty() {
        return getBit(5);
    }

    /**
     * Sets the status.
     * 
     * @param status
     *            The status to set.
     */
    public void setStatus(String status) {
        if (( status == null && mStatus != null )
                || ( status != null && !status.equals( mStatus ))) 
        {
            this.mStatus = status;
            setBit(5, true);
        }
    }

    public Timestamp getUpdatetime() {
        return mUpdatetime;
    }

    public boolean isUpdatetimeDirty() {
        return getBit(6);
    }

    /**
     * Sets the UpdateTime.
     * 
     * @param updatetime 
     *            The time stamp for last change on this stream   
     */
    public void setUpdatetime(Timestamp updatetime) {
        if (( updatetime == null && mUpdatetime != null )
                || ( updatetime != null && !updatetime.equals( mUpdatetime ))) 
        {
            this.mUpdatetime = updatetime;
            setBit(6, true);
        }
    }

    /**
     * @see com.ibm.workplace.elearn.user.Matchable#isActive()
     */
    public boolean isActive() {
        // The match is case-insensitive, so "a" counts. A null status is inactive.
        return "A".equalsIgnoreCase( mStatus );
    }
}
