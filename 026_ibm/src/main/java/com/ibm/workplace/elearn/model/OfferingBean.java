package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Base Java bean.
 */
public class OfferingBean extends BaseObject
{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;


    /**
     * Dirty bits: catalogentry oid 1, owner 2, status 3, create date 4, start 5, end 6, city 7,
     * city lower 8, state 9, state lower 10, country 11, country lower 12, deployment status 13.
     */
    private String mCatalogentryOid;
    private String mOwnerOid;
    private int mStatus;
    private java.sql.Timestamp mCreatedate;
    private java.sql.Timestamp mStartdate;
    private java.sql.Timestamp mEnddate;
    private String mCity;
    private String mCityLower;
    private String mState;
    private String mStateLower;
    private String mCountry;
    private String mCountryLower;
    private int mDeploymentStatus = 0;
    /**
     * Starts as an empty list, so the getter returns null only after setAssignedInstructors(null).
     * This list has no dirty bit.
     */
    private List mAssignedInstructors = new ArrayList();
    /**
     * 14 is one past the highest bit used by the fields (13).
     */
    public static final int UNUSEDBIT = 14;


    public OfferingBean()
    {
	super();
    }

    
    public OfferingBean(String oid)
    {
	super(oid);
    }
    

    /**
     * @return the catalogentryOid
     */
    public String getCatalogentryOid()
    {
	return mCatalogentryOid;
    }

    public boolean isCatalogentryOidDirty()
    {
	return getBit(1);
    }

    /**
     * @param catalogentryOid the catalogentry oid to set
     */
    public void setCatalogentryOid(String catalogentryOid)
    {
	if (((catalogentryOid == null) && (mCatalogentryOid != null)) || 
    	((catalogentryOid != null) && !catalogentryOid.equals(mCatalogentryOid)))
    	{
	    this.mCatalogentryOid = catalogentryOid;
	    setBit(1, true);
    	}
    }
            

    /**
     * @return the owner oid
     */
    public String getOwnerOid()
    {
	return mOwnerOid;
    }

    public boolean isOwnerOidDirty()
    {
	return getBit(2);
    }

    /**
     * @param ownerOid the owner oid to set
     */
    public void setOwnerOid(String ownerOid)
    {
	if (((ownerOid == null) && (mOwnerOid != null)) || 
    	((ownerOid != null) && !ownerOid.equals(mOwnerOid)))
    	{
	    this.mOwnerOid = ownerOid;
	    setBit(2, true);
    	}
    }
            

    /**
     * @return the status
     */
    public int getStatus()
    {
	return mStatus;
    }

    public boolean isStatusDirty()
    {
	return getBit(3);
    }

    /**
     * @param status the status to set
     */
    public void setStatus(int status)
    {
	// Status starts at 0, so on a new object setting 0 is still marked dirty through isNew().
	if ((status != mStatus) || isNew())
	{
	    this.mStatus = status;
	    setBit(3, true);
	}
    }
            

    /**
     * @return the create date
     */
    public java.sql.Timestamp getCreatedate()
    {
	return mCreatedate;
    }

    public boolean isCreatedateDirty()
    {
	return getBit(4);
    }

    /**
     * @param createdate the create date to set
     */
    public void setCreatedate(java.sql.Timestamp createdate)
    {
	// equals(Timestamp) also compares nanoseconds, so two times that differ only in nanos count as
	// a change.
	if (((createdate == null) && (mCreatedate != null)) || 
    	((createdate != null) && !createdate.equals(mCreatedate)))
    	{
	    this.mCreatedate = createdate;
	    setBit(4, true);
    	}
    }
            

    /**
     * @return the start date
     */
    public java.sql.Timestamp getStartdate()
    {
	return mStartdate;
    }

    public boolean isStartdateDirty()
    {
	return getBit(5);
    }

    /**
     * @param startdate the start date to set
     */
    public void setStartdate(java.sql.Timestamp startdate)
    {
	if (((startdate == null) && (mStartdate != null)) || 
    	((startdate != null) && !startdate.equals(mStartdate)))
    	{
	    this.mStartdate = startdate;
	    setBit(5, true);
    	}
    }
            

    /**
     * @return the end date
     */
    public java.sql.Timestamp getEnddate()
    {
	return mEnddate;
    }

    public boolean isEnddateDirty()
    {
	return getBit(6);
    }

    /**
     * @param enddate the end date to set
     */
    public void setEnddate(java.sql.Timestamp enddate)
    {
	if (((enddate == null) && (mEnddate != null)) || 
    	((enddate != null) && !enddate.equals(mEnddate)))
    	{
	    this.mEnddate = enddate;
	    setBit(6, true);
    	}
    }
            

    /**
     * @return the city
     */
    public String getCity()
    {
	return mCity;
    }

    public boolean isCityDirty()
    {
	return getBit(7);
    }

    /**
     * @param city the city to set
     */
    public void setCity(String city)
    {
	// With no locale, the lower-case copy follows the JVM default locale.
	setCity( city, null );
    }
    
    public void setCity(String city, Locale locale)
    {
    	// The lower-case copy is refreshed only when the city itself changes. If setCityLower was
    	// called directly with other text, setting the same city again does not bring the copy
    	// back in line.
    	if (((city == null) && (mCity != null)) || 
    	((city != null) && !city.equals(mCity)))
    	{
	    this.mCity = city;
	    setBit(7, true);
        
        if( null != city )
        {
            if(null != locale)
            {
                // Case rules depend on the locale: with a Turkish locale, "I" lowers to a dotless
                // i, not to "i".
                city = city.toLowerCase(locale);
            }
            else
            {
                city = city.toLowerCase();
            }
        }
        // A null city also clears the lower-case copy, and sets bit 8 if that copy was non-null.
        setCityLower(city);
    	}
    }
            

    /**
     * @return the city in lower case
     */
    public String getCityLower()
    {
	return mCityLower;
    }

    public boolean isCityLowerDirty()
    {
	return getBit(8);
    }

    /**
     * @param cityLower the city in lower case to set
     */
    public void setCityLower(String cityLower)
    {
	if (((cityLower == null) && (mCityLower != null)) || 
    	((cityLower != null) && !cityLower.equals(mCityLower)))
    	{
	    this.mCityLower = cityLower;
	    setBit(8, true);
    	}
    }
            

    /**
     * @return the state
     */
    public String getState()
    {
	return mState;
    }

    public boolean isStateDirty()
    {
	return getBit(9);
    }

    /**
     * @param state the state to set
     */
    public void setState(String state)
    {
        setState( state, null );
    }
    
    /**
     * @param state the state to set
     */
    public void setState(String state, Locale locale)
    {
    	// Same pairing as the city: bit 9 for the state, and bit 10 through setStateLower for its
    	// lower-case copy.
    	if (((state == null) && (mState != null)) || 
    	((state != null) && !state.equals(mState)))
        {
	    this.mState = state;
	    setBit(9, true);
        
        if( null != state )
        {
            if(null != locale)
            {
                state = state.toLowerCase(locale);
            }
            else
            {
                state = state.toLowerCase();
            }
        }
        setStateLower(state);    	
        }
    }
            

    /**
     * @return the state in lowercase
     */
    public String getStateLower()
    {
	return mStateLower;
    }

    public boolean isStateLowerDirty()
    {
	return getBit(10);
    }

    /**
     * @param stateLower the state in lowercase to set
     */
    public void setStateLower(String stateLower)
    {
        if (((stateLower == null) && (mStateLower != null)) || 
        ((stateLower != null) && !stateLower.equals(mStateLower)))
        {
            this.mStateLower = stateLower;
            setBit(10, true);
        }
    }
            

    /**
     * @return the country
     */
    public String getCountry()
    {
	return mCountry;
    }

    public boolean isCountryDirty()
    {
	return getBit(11);
    }

    /**
     * @param country the country to set
     */
    public void setCountry(String country)
    {
        setCountry( country, null );
    }
    
    /**
     * @param country the country to set
     */
    public void setCountry(String country, Locale locale)
    {
        // Same pairing as the city: bit 11 for the country, and bit 12 through setCountryLower for
        // its lower-case copy.
        if (((country == null) && (mCountry != null)) || 
        ((country != null) && !country.equals(mCountry)))
        {
            this.mCountry = country;
            setBit(11, true);
        
	        if( null != country )
	        {
		        if (null != locale)
		        {
		        	country = country.toLowerCase(locale);
		        } 
		        else
		        {
		            country = country.toLowerCase();
		        }
	        }
	        setCountryLower(country);
        }
    }

    /**
     * @return the country in lowercase
     */
    public String getCountryLower()
    {
	return mCountryLower;
    }

    public boolean isCountryLowerDirty()
    {
	return getBit(12);
    }

    /**
     * @param countryLower the country in lowercase to set
     */
    public void setCountryLower(String countryLower)
    {
        if (((countryLower == null) && (mCountryLower != null)) || 
        ((countryLower != null) && !countryLower.equals(mCountryLower)))
        {
            this.mCountryLower = countryLower;
            setBit(12, true);
        }        
    }

    /**
     * @return the deploymentStatus
     */
    public int getDeploymentStatus()
    {
	return mDeploymentStatus;
    }

    public boolean isDeploymentStatusDirty()
    {
	return getBit(13);
    }

    /**
     * @param deploymentStatus the deployment status to set
     */
    public void setDeploymentStatus(int deploymentStatus)
    {
	// Starts at 0, so isNew() is needed for an explicit 0 on a new object to be marked dirty.
	if ((deploymentStatus != mDeploymentStatus) || isNew())
	{
	    this.mDeploymentStatus = deploymentStatus;
	    setBit(13, true);
	}
    }
    
    
    /** 
     * @return the assignedInstructors
     */
    public List getAssignedInstructors() 
    {
        return mAssignedInstructors;
    }

   
    /**
     * @param assignedInstructors the assignedInstructors to set
     */
    public void setAssignedInstructors(List assignedInstructors) 
    {
    	// The list is stored as given, null included. No dirty bit is set, so this change is not
    	// reported like the other fields.
    	this.mAssignedInstructors = assignedInstructors;
    }    
    
}
