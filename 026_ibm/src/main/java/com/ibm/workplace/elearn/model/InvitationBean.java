/*
 * Holds an invitation record made of four oid strings, a sent date and two active flags. Each
 * setter stores a value only when it differs from the current one, then sets the matching
 * DIRTY_BIT_ constant through setBit; each isXDirty method reads that same bit back. Unlike the
 * other beans here, no setter consults isNew(), so writing the current value, such as false into a
 * fresh flag, never marks a bit.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.sql.Date;

public class InvitationBean extends BaseObject
{
    /**
     * Bit numbers shared by each setter and its isXDirty reader; changing one means keeping both
     * sides on the same number.
     */
    public static final int DIRTY_BIT_CATALOGENTRYOID = 1;
    public static final int DIRTY_BIT_OFFERINGOID = 2;
    public static final int DIRTY_BIT_INVITEROID = 3;
    public static final int DIRTY_BIT_INVITEEOID = 4;
    public static final int DIRTY_BIT_DATESENT = 5;
    public static final int DIRTY_BIT_ACTIVEFORINVITER = 6;
    public static final int DIRTY_BIT_ACTIVEFORINVITEE= 7;
    public static final int UNUSEDBIT = 8;

    private String _catalogentryOid;
    private String _offeringOid;
    private String _inviterOid;
    private String _inviteeOid;
    /**
     * Uses java.sql.Date, matching the import, rather than the java.util.Date that InteractionBean
     * uses.
     */
    private java.sql.Date _dateSent;
    /**
     * Primitive flags default to false and cannot be null, so their setters compare with !=
     * instead of equals.
     */
    private boolean _activeForInviter;
    private boolean _activeForInvitee;


    public String getCatalogentryOid ()
    {
        return _catalogentryOid; //Return the member variable belonging to this property.
    }
    //Set the value by the parameter, set the dirty bit if caused a change.
    public void setCatalogentryOid(String param)
    {
        if (((param == null) && (_catalogentryOid != null)) ||
            ((param != null) && (param.equals(_catalogentryOid) == false)))
        {                                                    //This needs to return true when one is null and the other one isn't.
            _catalogentryOid = param;
            setBit(DIRTY_BIT_CATALOGENTRYOID,true);    //If the values were different, set the bit.
        }
    }

    // Returns true when the property was set, but not saved yet.
    public boolean isCatalogentryOidDirty()
    {
        return getBit(DIRTY_BIT_CATALOGENTRYOID);
    }

    public String getOfferingOid() {
        return _offeringOid;
    }

    public void setOfferingOid(String param)
    {
        // Same rule as setCatalogentryOid: a null replacing a value, or any unequal string,
        // updates the field and sets bit 2.
        if (((param == null) && (_offeringOid != null)) ||
            ((param != null) && (param.equals(_offeringOid) == false)))
        {
            _offeringOid = param;
            setBit(DIRTY_BIT_OFFERINGOID,true);
        }
    }

    public boolean isOfferingOidDirty()
    {
        return getBit(DIRTY_BIT_OFFERINGOID);
    }

    public String getInviterOid() {
        return _inviterOid;
    }

    public void setInviterOid(String param)
    {
        if (((param == null) && (_inviterOid != null)) ||
            ((param != null) && (param.equals(_inviterOid) == false)))
        {
            _inviterOid = param;
            setBit(DIRTY_BIT_INVITEROID,true);
        }
    }

    public boolean isInviterOidDirty()
    {
        return getBit(DIRTY_BIT_INVITEROID);
    }

    public String getInviteeOid() {
        return _inviteeOid;
    }

    public void setInviteeOid(String param)
    {
        if (((param == null) && (_inviteeOid != null)) ||
            ((param != null) && (param.equals(_inviteeOid) == false)))
        {
            _inviteeOid = param;
            setBit(DIRTY_BIT_INVITEEOID,true);
        }
    }

    public boolean isInviteeOidDirty()
    {
        return getBit(DIRTY_BIT_INVITEEOID);
    }

    public java.sql.Date getDateSent() {
        return _dateSent;
    }

    public void setDateSent(java.sql.Date param)
    {
        // java.sql.Date inherits equals from java.util.Date, which compares millisecond times, so
        // two dates for the same instant count as unchanged.
        if (((param == null) && (_dateSent != null)) ||
            ((param != null) && (param.equals(_dateSent) == false)))
        {
            _dateSent = param;
            setBit(DIRTY_BIT_DATESENT,true);
        }
    }

    public boolean isDateSentDirty()
    {
        return getBit(DIRTY_BIT_DATESENT);
    }

    public boolean getActiveForInviter() {
        return _activeForInviter;
    }

    public void setActiveForInviter(boolean param)
    {
        // Only a real change marks bit 6; a new invitation given false leaves the bit unset, since
        // false is already the default.
        if (param != _activeForInviter)
        {
            _activeForInviter = param;
            setBit(DIRTY_BIT_ACTIVEFORINVITER,true);
        }
    }

    public boolean isActiveForInviterDirty()
    {
        return getBit(DIRTY_BIT_ACTIVEFORINVITER);
    }

    public boolean getActiveForInvitee() {
        return _activeForInvitee;
    }

    public void setActiveForInvitee(boolean param)
    {
        // Mirrors the inviter flag on bit 7. Setting true and then false ends with the field back
        // at false, but bit 7 is not cleared here.
        if (param != _activeForInvitee)
        {
            _activeForInvitee = param;
            setBit(DIRTY_BIT_ACTIVEFORINVITEE,true);
        }
    }

    public boolean isActiveForInviteeDirty()
    {
        return getBit(DIRTY_BIT_ACTIVEFORINVITEE);
    }
}
