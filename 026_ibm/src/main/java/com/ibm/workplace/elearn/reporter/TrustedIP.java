/*
 * Persistent object holding an address string and a last-modified timestamp. Each setter also
 * raises its own bit through BaseObject.setBit, so the matching isXxxDirty method can report that
 * the field has been assigned since the bits were last cleared.
 */
package com.ibm.workplace.elearn.reporter;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Timestamp;

public class TrustedIP extends BaseObject {
	private static final long serialVersionUID = 1L;

	/**
	 * Distinct single-bit masks, 1 and 2, so the two dirty flags are set independently.
	 */
	private static final int BIT_IP_ADDR 	= 0x00000001;
    private static final int BIT_LAST_MOD = 0x00000002;

	public TrustedIP() {
		super();
	}
	
	public TrustedIP(String oid) {
		super(oid);
	}

    
    private String mIpAddr;
    private Timestamp mLastMod;

    public void setIpAddr(String ipAddr)
    {
        mIpAddr = ipAddr;
        // Marks the field dirty even when the new value equals the old one.
        setBit(BIT_IP_ADDR, true);        
    }

    public String getIpAddr()
    {
        return( mIpAddr );
    }

    public boolean isIpAddrDirty()
    {
        return( getBit(BIT_IP_ADDR) );
    }
    

    public void setLastMod(Timestamp lastMod)
    {
        mLastMod = lastMod;
        setBit(BIT_LAST_MOD, true);        
    }

    public Timestamp getLastMod()
    {
        return( mLastMod );
    }

    public boolean isLastModDirty()
    {
        return( getBit(BIT_LAST_MOD) );
    }

}
