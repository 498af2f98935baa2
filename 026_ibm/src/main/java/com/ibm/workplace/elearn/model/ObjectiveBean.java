/*
 * Holds one objective attached to a metadata tree entry: its id, primary flag, satisfaction
 * settings, and lists of user objectives and objective texts. Scalar setters set bits 1 to 6 in
 * field order. They store a value only on a change, except that the modified-state, primary and
 * satisfied setters also store it whenever isNew() is true. The two lists have no dirty bits and
 * are stored as given. The class implements ModifiableState, and resetState also hands the
 * objective texts list to an inherited resetState overload.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class ObjectiveBean extends BaseObject implements ModifiableState

{

    private static final long serialVersionUID = 1L;

    // Variables

    private String mMetadataTreeOid;

    private String mObjId;
    
    /**
     * The field starts at NOT_MODIFIED (0), but both constructors then call
     * setModifiedState(MODIFIED_CREATED). Since 1 differs from 0, the value is stored and bit 3 is
     * set on every newly constructed bean.
     */
    private short mModifiedState = NOT_MODIFIED;
    
    private boolean mIsPrimary;
    
    private Boolean mSatisfiedByMeasure;
    
    private Double mMinSatisfiedMeasure;
    
    private List mUserObjectives;
    
    /**
     * Starts as an empty list with room for 15 entries; setObjectiveTexts may replace it with
     * another list or null.
     */
    private List mObjectiveTexts = new ArrayList( 15 );

    // Constructors

    public ObjectiveBean()

    {
    	// when created initially, it should be set as created
    	this.setModifiedState( MODIFIED_CREATED );
    }

    public ObjectiveBean(String oid)

    {
        super(oid);
    	// when created initially, it should be set as created
    	this.setModifiedState( MODIFIED_CREATED );
    }

    // Properties

    public String getMetadataTreeOid()

    {
        return mMetadataTreeOid;
    }

    public boolean isMetadataTreeOidDirty()

    {
        return getBit(1);
    }

    public void setMetadataTreeOid(String metadataTreeOid)

    {
        if ((metadataTreeOid == null && mMetadataTreeOid != null)
                || (metadataTreeOid != null && !metadataTreeOid
                        .equals(mMetadataTreeOid)))
        {
            mMetadataTreeOid = metadataTreeOid;
            setBit(1, true);
        }
    }

    public String getObjId()

    {
        return mObjId;
    }

    public boolean isObjIdDirty()

    {
        return getBit(2);
    }

    public void setObjId(String objId)

    {
        if ((objId == null && mObjId != null)
                || (objId != null && !objId.equals(mObjId)))
        {
            mObjId = objId;
            setBit(2, true);
        }
    }
    
    public short getModifiedState()

    {
        return mModifiedState;
    }

    public boolean isModifiedStateDirty()

    {
        return getBit(3);
    }

    public void setModifiedState(short modifiedState)

    {
        // For example, setModifiedState(NOT_MODIFIED) on a bean already at NOT_MODIFIED changes
        // nothing, unless isNew() is true. In that case the value is stored again and bit 3 is
        // set.
        if (modifiedState != mModifiedState || isNew())
        {
            mModifiedState = modifiedState;
            setBit(3, true);
        }
    }
    
    public boolean getIsPrimary()

    {
        return mIsPrimary;
    }

    public boolean isIsPrimaryDirty()

    {
        return getBit(4);
    }

    public void setIsPrimary(boolean value)

    {
        if (value != mIsPrimary || isNew())
        {
            mIsPrimary = value;
            setBit(4, true);
        }
    }
    
    public Boolean getSatisfiedByMeasure()

    {
        return mSatisfiedByMeasure;
    }

    public boolean isSatisfiedByMeasureDirty()

    {
        return getBit(5);
    }

    public void setSatisfiedByMeasure(Boolean value)

    {
        if (value != mSatisfiedByMeasure || isNew())
        {
            mSatisfiedByMeasure = value;
            setBit(5, true);
        }
    }
    
    public Double getMinSatisfiedMeasure()

    {
        return mMinSatisfiedMeasure;
    }

    public boolean isMinSatisfiedMeasureDirty()

    {
        return getBit(6);
    }

    public void setMinSatisfiedMeasure(Double value)

    {
        // Double.equals compares bit patterns, so NaN equals NaN, while 0.0 and -0.0 count as
        // different values.
        if ((value == null && mMinSatisfiedMeasure != null)
                || (value != null && !value.equals(mMinSatisfiedMeasure)))
        {
        	mMinSatisfiedMeasure = value;
            setBit(6, true);
        }
    }
    
    public List getUserObjectives() {
        return this.mUserObjectives;
    }
    
    public void setUserObjectives( List value ) {
        this.mUserObjectives = value;
    }


    public List getObjectiveTexts() {
        return this.mObjectiveTexts;
    }
    
    public void setObjectiveTexts( List value ) {
        this.mObjectiveTexts = value;
    }

    public void resetState()
    {
        super.resetState();
        resetState( mObjectiveTexts );
    }
}
