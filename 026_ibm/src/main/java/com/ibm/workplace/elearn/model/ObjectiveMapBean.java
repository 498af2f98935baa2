/*
 * Persistent record linking a global objective oid to a local objective oid, with two boolean
 * flags. Each setter stores a value only when it differs from the current one, then raises a
 * numbered bit through the inherited setBit. The matching isXDirty method reads that bit back with
 * getBit, so callers can tell which of the four fields have changed since the bits were last
 * cleared. Bits 1 to 4 follow field order: global oid, local oid, satisfied status, normalized
 * measure.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

/**
 * Base Java bean.
 */
public class ObjectiveMapBean extends BaseObject
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;


    private String mGlobalObjectiveOid;
    private String mLocalObjectiveOid;
    private boolean mMapSatisfiedStatus;
    private boolean mMapNormalizedMeasure;


    public ObjectiveMapBean()
    {
	super();
    }

    public ObjectiveMapBean(String oid)
    {
	super(oid);
    }

    /**
     * @return the mGlobalObjectiveOid
     */
    public String getGlobalObjectiveOid()
    {
	return mGlobalObjectiveOid;
    }

    public boolean isGlobalObjectiveOidDirty()
    {
	return getBit(1);
    }

    /**
     * @param globalObjectiveOid
     *            the global objective oid to set
     */
    public void setGlobalObjectiveOid(String globalObjectiveOid)
    {
	// The null-aware test treats null-to-null as no change, and null-to-value or value-to-null as
	// a change; for example, setting "A" when the field already holds "A" leaves bit 1 untouched.
	if (((globalObjectiveOid == null) && (mGlobalObjectiveOid != null))
		|| ((globalObjectiveOid != null) && !globalObjectiveOid
			.equals(mGlobalObjectiveOid)))
	{
	    this.mGlobalObjectiveOid = globalObjectiveOid;
	    setBit(1, true);
	}
    }

    /**
     * @return the mLocalObjectiveOid
     */
    public String getLocalObjectiveOid()
    {
	return mLocalObjectiveOid;
    }

    public boolean isLocalObjectiveOidDirty()
    {
	return getBit(2);
    }

    /**
     * @param localObjectiveOid
     *            the local objective oid to set
     */
    public void setLocalObjectiveOid(String localObjectiveOid)
    {
	if (((localObjectiveOid == null) && (mLocalObjectiveOid != null))
		|| ((localObjectiveOid != null) && !localObjectiveOid
			.equals(mLocalObjectiveOid)))
	{
	    this.mLocalObjectiveOid = localObjectiveOid;
	    setBit(2, true);
	}
    }

    /**
     * @return the mMapSatisfiedStatus
     */
    public boolean getMapSatisfiedStatus()
    {
	return mMapSatisfiedStatus;
    }

    public boolean isMapSatisfiedStatusDirty()
    {
	return getBit(3);
    }

    /**
     * @param mapSatisfiedStatus
     *            the map satisfied status to set
     */
    public void setMapSatisfiedStatus(boolean mapSatisfiedStatus)
    {
	// Unlike the string setters, the boolean setters also mark their bit when isNew() is true, so
	// on a new bean even setting false over the default false still raises bit 3.
	if ((mapSatisfiedStatus != mMapSatisfiedStatus) || isNew())
	{
	    this.mMapSatisfiedStatus = mapSatisfiedStatus;
	    setBit(3, true);
	}
    }

    /**
     * @return the mMapNormalizedMeasure
     */
    public boolean getMapNormalizedMeasure()
    {
	return mMapNormalizedMeasure;
    }

    public boolean isMapNormalizedMeasureDirty()
    {
	return getBit(4);
    }

    /**
     * @param mapNormalizedMeasure
     *            the map normalized measure to set
     */
    public void setMapNormalizedMeasure(boolean mapNormalizedMeasure)
    {
	if ((mapNormalizedMeasure != mMapNormalizedMeasure) || isNew())
	{
	    this.mMapNormalizedMeasure = mapNormalizedMeasure;
	    setBit(4, true);
	}
    }
}
