package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Persistent enrollment settings for one catalog entry. Ten fields use dirty bits 1 to 10, and
 * UNUSEDBIT 11 is the next free bit. The approver and attendee lists have no dirty bit.
 */
public class EnrollableHelperBean extends com.ibm.workplace.db.persist.BaseObject implements Enrollable
{
    private static final long serialVersionUID = 1L;
    private String mCatalogentryOid;
    private int mEnrollmin;
    private int mEnrollmax;
    private boolean mHaswaitlist;
    private boolean mAllowselfenrollment;
    private boolean mAllowselfunenrollment;
    private boolean mRequiresmanagerapproval;
    private boolean mRequiresapproverapproval;
    private boolean mRequirespayment;
    private boolean mRequiresstudentoncanattendlist;
    public static final int UNUSEDBIT = 11;
    public static final boolean CATALOGENTRY_OID_REQ = true;
    private String[] catalogentryOidRules = {"notNull", "required"};
    
    /**
     * Both lists start empty and not null. The capacities 15 and 50 only size the initial arrays;
     * they set no limit.
     */
    List mApprovers = new ArrayList(15);
    List mAllowedAttendees = new ArrayList(50);

    public EnrollableHelperBean()
    {
       super();
    }

    public EnrollableHelperBean( String aOid )
    {
       super( aOid );
    }

    /**
     * Getter method for CatalogentryOid
     * 
     */
    public String getCatalogentryOid()
    {
       return mCatalogentryOid;
    }

    public boolean isCatalogentryOidDirty()
    {
      return getBit( 1 );
    }

    /**
     * Setter method for CatalogentryOid.
     * 
     */
    public void setCatalogentryOid( String aCatalogentryOid )
    {
      if (
         (aCatalogentryOid == null && mCatalogentryOid != null) ||
         (aCatalogentryOid != null && !aCatalogentryOid.equals(mCatalogentryOid))
         )
      {
       mCatalogentryOid = aCatalogentryOid;
       setBit( 1, true );
      }
    }

    /**
     * Getter method for Enrollmin
     * 
     * @return The property Enrollmin
     */
    public int getEnrollmin()
    {
       return mEnrollmin;
    }

    public boolean isEnrollminDirty()
    {
      return getBit( 2 );
    }

    /**
     * Setter method for Enrollmin.
     * 
     * @param aEnrollmin The new value for Enrollmin
     */
    public void setEnrollmin( int aEnrollmin )
    {
       // For a new object the bit is set even if the value is unchanged. So setEnrollmin(0) on a
       // new bean sets bit 2 although mEnrollmin is already 0. The catalog entry setter has no
       // such clause.
       if ( aEnrollmin != mEnrollmin 
       || isNew() )
      {
       mEnrollmin = aEnrollmin;
       setBit( 2, true );
      }
    }

    /**
     * Getter method for Enrollmax
     * 
     * @return The property Enrollmax
     */
    public int getEnrollmax()
    {
       return mEnrollmax;
    }

    public boolean isEnrollmaxDirty()
    {
      return getBit( 3 );
    }

    /**
     * Setter method for Enrollmax.
     * 
     * @param aEnrollmax The new value for Enrollmax
     */
    public void setEnrollmax( int aEnrollmax )
    {
       if ( aEnrollmax != mEnrollmax 
       || isNew() )
      {
       mEnrollmax = aEnrollmax;
       setBit( 3, true );
      }
    }

    /**
     * Getter method for Haswaitlist
     * 
     * @return The property Haswaitlist
     */
    public boolean getHaswaitlist()
    {
       return mHaswaitlist;
    }

    public boolean isHaswaitlistDirty()
    {
      return getBit( 4 );
    }

    /**
     * Setter method for Haswaitlist.
     * 
     * @param aHaswaitlist The new value for Haswaitlist
     */
    public void setHaswaitlist( boolean aHaswaitlist )
    {
       if ( aHaswaitlist != mHaswaitlist 
       || isNew() )
      {
       mHaswaitlist = aHaswaitlist;
       setBit( 4, true );
      }
    }

    /**
     * Getter method for Allowselfenrollment
     * 
     * @return The property Allowselfenrollment
     */
    public boolean getAllowselfenrollment()
    {
       return mAllowselfenrollment;
    }

    public boolean isAllowselfenrollmentDirty()
    {
      return getBit( 5 );
    }

    /**
     * Setter method for Allowselfenrollment.
     * 
     * @param aAllowselfenrollment The new value for Allowselfenrollment
     */
    public void setAllowselfenrollment( boolean aAllowselfenrollment )
    {
       if ( aAllowselfenrollment != mAllowselfenrollment 
       || isNew() )
      {
       mAllowselfenrollment = aAllowselfenrollment;
       setBit( 5, true );
      }
    }

    /**
     * Getter method for Allowselfunenrollment
     * 
     * @return The property Allowselfunenrollment
     */
    public boolean getAllowselfunenrollment()
    {
       return mAllowselfunenrollment;
    }

    public boolean isAllowselfunenrollmentDirty()
    {
      return getBit( 6 );
    }

    /**
     * Setter method for Allowselfunenrollment.
     * 
     * @param aAllowselfunenrollment The new value for Allowselfunenrollment
     */
    public void setAllowselfunenrollment( boolean aAllowselfunenrollment )
    {
       // This flag has no Enrollable counterpart. It is reached only through its own getter.
       if ( aAllowselfunenrollment != mAllowselfunenrollment 
       || isNew() )
      {
       mAllowselfunenrollment = aAllowselfunenrollment;
       setBit( 6, true );
      }
    }

    /**
     * Getter method for Requiresmanagerapproval
     * 
     * @return The property Requiresmanagerapproval
     */
    public boolean getRequiresmanagerapproval()
    {
       return mRequiresmanagerapproval;
    }

    public boolean isRequiresmanagerapprovalDirty()
    {
      return getBit( 7 );
    }

    /**
     * Setter method for Requiresmanagerapproval.
     * 
     * @param aRequiresmanagerapproval The new value for Requiresmanagerapproval
     */
    public void setRequiresmanagerapproval( boolean aRequiresmanagerapproval )
    {
       if ( aRequiresmanagerapproval != mRequiresmanagerapproval 
       || isNew() )
      {
       mRequiresmanagerapproval = aRequiresmanagerapproval;
       setBit( 7, true );
      }
    }

    /**
     * Getter method for Requiresapproverapproval
     * 
     * @return The property Requiresapproverapproval
     */
    public boolean getRequiresapproverapproval()
    {
       return mRequiresapproverapproval;
    }

    public boolean isRequiresapproverapprovalDirty()
    {
      return getBit( 8 );
    }

    /**
     * Setter method for Requiresapproverapproval.
     * 
     * @param aRequiresapproverapproval The new value for Requiresapproverapproval
     */
    public void setRequiresapproverapproval( boolean aRequiresapproverapproval )
    {
       if ( aRequiresapproverapproval != mRequiresapproverapproval 
       || isNew() )
      {
       mRequiresapproverapproval = aRequiresapproverapproval;
       setBit( 8, true );
      }
    }

    /**
     * Getter method for Requirespayment
     * 
     * @return The property Requirespayment
     */
    public boolean getRequirespayment()
    {
       return mRequirespayment;
    }

    public boolean isRequirespaymentDirty()
    {
      return getBit( 9 );
    }

    /**
     * Setter method for Requirespayment.
     * 
     * @param aRequirespayment The new value for Requirespayment
     */
    public void setRequirespayment( boolean aRequirespayment )
    {
       if ( aRequirespayment != mRequirespayment 
       || isNew() )
      {
       mRequirespayment = aRequirespayment;
       setBit( 9, true );
      }
    }

    /**
     * Getter method for Requiresstudentoncanattendlist
     * 
     * @return The property Requiresstudentoncanattendlist
     */
    public boolean getRequiresstudentoncanattendlist()
    {
       return mRequiresstudentoncanattendlist;
    }

    public boolean isRequiresstudentoncanattendlistDirty()
    {
      return getBit( 10 );
    }

    /**
     * Setter method for Requiresstudentoncanattendlist.
     * 
     * @param aRequiresstudentoncanattendlist The new value for Requiresstudentoncanattendlist
     */
    public void setRequiresstudentoncanattendlist( boolean aRequiresstudentoncanattendlist )
    {
       if ( aRequiresstudentoncanattendlist != mRequiresstudentoncanattendlist 
       || isNew() )
      {
       mRequiresstudentoncanattendlist = aRequiresstudentoncanattendlist;
       setBit( 10, true );
      }
    }

    
	/**
	 * Returns the list itself, not a copy, so callers' changes alter this bean's approvers.
	 */
	public List getApprovers()
	{
		return mApprovers;
	}
    
	/**
	 * The reference is stored without a copy or null check. A null reaches resetState(List) later.
	 */
	public void setApprovers(List aApprovers)
	{
		mApprovers = aApprovers;
	}
    
	
	/**
	 * The bean's own attendee list is returned, so edits by the caller are seen here.
	 */
	public List getAllowedAttendees()
	{
		return mAllowedAttendees;
	}
    
	public void setAllowedAttendees(List aAllowedAttendees)
	{
		mAllowedAttendees = aAllowedAttendees;
	}
    
	
// hooks to provide additional functionality for Enrollable
	public boolean hasWaitList()
	{
		// Each Enrollable method below returns the matching stored flag. The allowed attendee
		// check reads the can-attend-list flag.
		return getHaswaitlist();
	}

	public boolean allowSelfEnrollment()
	{
		return getAllowselfenrollment();
	}

	public boolean requiresManagerApproval()
	{
		return getRequiresmanagerapproval();
	}

	public boolean requiresApproverApproval()
	{
		return getRequiresapproverapproval();
	}

	public boolean requiresPayment()
	{
		return getRequirespayment();
	}

	public boolean requiresStudentOnAllowedAttendeeList()
	{
		return getRequiresstudentoncanattendlist();
	}
	
	/**
	 * Resets the state of this object and of its dependent
	 * approver and allowed attendee lists.
	 */	
	public void resetState() {
		// This object's own state is reset first, then each dependent list's, so the helper and
		// its approver and attendee entries are reset in one call.
		super.resetState();
		resetState(mApprovers);
		resetState(mAllowedAttendees);
	}
	
	 /**
	 * Validate the business rules 
	 * @return HashTable with key = property name, and entry = error key
	 */       
	  public Hashtable validate()
	  {
	     Hashtable errors = new Hashtable();
	
	     // Only the catalog entry oid has rules here. The limits and flags are not validated.
	     errors = ValidationUtil.validate(errors, mCatalogentryOid, catalogentryOidRules, "catalogentry_oid");

	     return errors ;
	 } 

}
