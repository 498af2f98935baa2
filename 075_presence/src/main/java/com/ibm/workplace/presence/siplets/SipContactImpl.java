/*
 * Holds a snapshot of one SIP Contact address for the register service. It keeps the address text,
 * display name, expiry and q value, a lowercased URI as the contact id, and the Call-ID and CSeq
 * number of the REGISTER that carried it. Values are copied at construction, so later changes to
 * the Address are not seen; only the expiry can be changed afterwards.
 */
package com.ibm.workplace.presence.siplets;

import com.ibm.workplace.presence.api.datamodel.Contact;

import javax.servlet.sip.Address;

/**
 * Sip implementation of contact 
 */
public class SipContactImpl implements Contact {
    public SipContactImpl(Address address, String callId, int seq) {
        _address = address.toString();
        _callId = callId;
        _seq = seq;
        _displayName = address.getDisplayName();
        _expires = address.getExpires();
        _q = address.getQ();
        // Lowercasing the whole URI makes ids that differ only in case equal, e.g. sip:Bob@Host
        // and sip:bob@host.
        _contactId = address.getURI().toString().toLowerCase();
    }
    
    /**
     * getCallId
     * 
     * Return the Call-ID string as received from the SIP message.
     */
    public String getCallId() {
        return _callId;
    }

    public int getSeq() {
        return _seq;
    }
    
    public String getDisplayName() {
        return _displayName;
    }
    
    public String getContactId() {
        return _contactId;
    }
    
    public float getQ() {
        return _q;
    }

    public int getExpires() {
        return _expires;
    }
    
    public void setExpires(int seconds) {
        _expires = seconds;
    }

    public String getAddress() {
        return _address;
    }
            
    private String _address;
    private int _seq;
    private String _callId;
    private String _displayName;
    private int _expires;
    private float _q;
    private String _contactId;
}
