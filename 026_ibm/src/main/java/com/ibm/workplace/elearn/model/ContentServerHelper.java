package com.ibm.workplace.elearn.model;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a ContentServerBean with display data the bean does not hold: content locations, transfer
 * endpoint names and an offering count. Most accessors delegate to the bean, so it must be set
 * before any of them is called. With a null bean they throw NullPointerException.
 */
public class ContentServerHelper {

    private ContentServerBean mContentServerBean = null;
    //text names for the oids in mTransferFrom and mTransferTo
    private String mTransferFromName = null;
    /**
     * These names are set separately, so changing the transfer oids on the bean never updates
     * them.
     */
    private String mTransferToName = null;
	
	// List of Content Locations for this Content Server
    //List<ContentLocationBean>
    private List mContentLocations = new ArrayList();
    
    // Number of Offerings that are associated with this Content Server
    private int mAssociatedOfferingCount;
    
	/**
	 * Returns the contentLocations.
	 * @return List
	 */
	public List getContentLocations() {
		// Returns the held list itself, so changes made by a caller show here. It starts empty but
		// can be null after setContentLocations(null).
		return mContentLocations;
	}

	/**
	 * Sets the contentLocations.
	 * @param contentLocations ,List<ContentLocationBean>
	 */
	public void setContentLocations(List contentLocations) {
		// Keeps the caller's list as given, with no copy.
		mContentLocations = contentLocations;
	}

	/**
	 * Returns the contentServerBean.
	 * @return ContentServerBean
	 */
	public ContentServerBean getContentServerBean() {
		return mContentServerBean;
	}

	/**
	 * Sets the contentServerBean.
	 * @param contentServerBean
	 */
	public void setContentServerBean(ContentServerBean contentServerBean) {
		mContentServerBean = contentServerBean;
	}

    // Convenience methods that delegate to the content server bean
    /**
     * @return Returns the base url.
     */
    public String getBaseUrl() {
         return mContentServerBean.getBaseUrl();
    }

	/**
	 * @return Description
	 */
	public String getDescription() {
		return mContentServerBean.getDescription();
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return mContentServerBean.getName();
	}

	/**
	 * @param baseUrl
	 *            The base url to set.
	 */
	public void setBaseUrl(String baseUrl) {
		mContentServerBean.setBaseUrl(baseUrl);
	}

	/**
	 * @param description
	 *            The description to set.
	 */
	public void setDescription(String description) {
		mContentServerBean.setDescription(description);
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		mContentServerBean.setName(name);
	}

	
    /**
     * @return String
     */
    public String getAssociatedOfferingCountString() {
        // A count of 3 gives "3". The count is 0 until set.
        return Integer.toString(mAssociatedOfferingCount);
    }	
    
    /**
     * @return int
     */
    public int getAssociatedOfferingCount() {
        return mAssociatedOfferingCount;
    }

    /**
     * Sets mAssociatedOfferingCount 
     * @param associatedOfferingCount The mAssociatedOfferingCount to set.
     */
    public void setAssociatedOfferingCount(int associatedOfferingCount) {
        this.mAssociatedOfferingCount = associatedOfferingCount;
    }
    

	/**
	 * @return oid.
	 */
	public String getOid() {
	    return mContentServerBean.getOid();
	}

	/**
	 * @param oid
	 *            The oid to set.
	 */
	public void setOid(String oid) {
	    mContentServerBean.setOid(oid);
	}

	/**
	 * @return createTime.
	 */
	public Timestamp getCreateTime() {
	    return mContentServerBean.getCreateTime();
	}

	/**
	 * @return status
	 */
	public String getStatus() {
	    return mContentServerBean.getStatus();
	}

	/**
	 * @return result
	 */
	public boolean getTestResult() {
	    // Any nonzero stored result reads as true.
	    return mContentServerBean.getTestResult() != 0;
	}

	/**
	 * @return time
	 */
	public Timestamp getTestTime() {
	    return mContentServerBean.getTestTime();
	}

	/**
	 * @return update time.
	 */
	public Timestamp getUpdateTime() {
	    return mContentServerBean.getUpdateTime();
	}

	/**
	 * @param createTime
	 *            The createTime to set.
	 */
	public void setCreateTime(Timestamp createTime) {
	    mContentServerBean.setCreateTime(createTime);
	}

	/**
	 * @param status
	 *            The status to set.
	 */
	public void setStatus(String status) {
	    mContentServerBean.setStatus(status);
	}

	/**
	 * @param testResult
	 *            The testResult to set.
	 */
	public void setTestResult(boolean testResult) {
	    // Stored on the bean as 1 or 0.
	    mContentServerBean.setTestResult(testResult);
	}

	/**
	 * @param testTime
	 *            The testTime to set.
	 */
	public void setTestTime(Timestamp testTime) {
	    mContentServerBean.setTestTime(testTime);
	}

	/**
	 * @param updateTime
	 *            The updateTime to set.
	 */
	public void setUpdateTime(Timestamp updateTime) {
	    mContentServerBean.setUpdateTime(updateTime);
	}
    /**
     * @return Returns the transferInProgress
     */
    public boolean getTransferInProgress() {
        // True only for status "T"; a null status gives false.
        return ((getStatus() != null) && (getStatus().equals("T")));
    }
    /**
     * @return Returns the mTransferFrom.
     */
    public String getTransferFrom() {
        return mContentServerBean.getTransferFrom();
    }

    /**
     * @return Returns the mTransferTo.
     */
    public String getTransferTo() {
        return mContentServerBean.getTransferTo();
    }

    /**
     * @param transferFrom
     *            The transferFrom to set.
     */
    public void setTransferFrom(String transferFrom) {
        mContentServerBean.setTransferFrom(transferFrom);
    }

    /**
     * @return Returns the mTransferFromName.
     */
    public String getTransferFromName() {
        return mTransferFromName;
    }
    /**
     * @param transferFromName The mTransferFromName to set.
     */
    public void setTransferFromName(String transferFromName) {
        this.mTransferFromName = transferFromName;
    }
    /**
     * @return Returns the mTransferToName.
     */
    public String getTransferToName() {
        return mTransferToName;
    }
    /**
     * @param transferToName The mTransferToName to set.
     */
    public void setTransferToName(String transferToName) {
        this.mTransferToName = transferToName;
    }
    /**
     * @param transferTo
     *            The transferTo to set.
     */
    public void setTransferTo(String transferTo) {
        mContentServerBean.setTransferTo(transferTo);
    }

}
