/*
 * Keeps one instructor's record as a persistent object: user and vendor links, four name parts
 * with lowercase copies, phone, email, group, display name, state and status. Each setter raises a
 * numbered dirty bit inherited from BaseObject when its value changes. Bits run in field order
 * from 1 for the user oid to 16 for the status. The skills and zones lists and the conflict flag
 * carry no bit. The Locale-taking name setters also derive the matching lowercase field through
 * its own setter, so one call can raise two bits. validate() collects length errors keyed by field
 * name, and equals and hashCode rest on the oid alone.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Holds an individual for the purpose of providing instruction.
 */
public class InstructorBean extends BaseObject
{
    private static final long serialVersionUID = 1L;
      
    /**
     * Named values for mStatus; setStatus takes any int without checking it against these.
     */
    public static final int STATUS_NOTDELETED = 0;
    public static final int STATUS_DELETED = 1;

    private String mUserOid;
    private String mVendorOid;
    private String mFirstName;
    /**
     * Set only through setFirstNameLower, which the Locale overload of setFirstName calls; the
     * one-argument setFirstName leaves it as it was.
     */
    private String mFirstNameLower;   	// for case-insensitive sorting
    private String mLastName;
    private String mLastNameLower;	  	// for case-insensitive sorting
    private String mSecondName;
    private String mSecondNameLower;	// for case-insensitive sorting
    private String mSecondLastName;
    private String mSecondLastNameLower;// for case-insensitive sorting
    private String mInstructorPhone;
    private String mInstructorEmail;
    private boolean mStateType;
    private String mInstructorGroupOid;
    private String mDisplayName; 		// display name in UI
    private int mStatus;
    /**
     * Neither list has a dirty bit, and each setter keeps the reference it is given.
     */
    private List mSkills;
    private List mZones;

    // Field length limits and validation rules
    public static final int FIRST_NAME_LEN = 128;
    public static final int LAST_NAME_LEN = 128;
    public static final int SECOND_NAME_LEN = 128;
    public static final int SECONDLAST_NAME_LEN = 128;
    public static final int INSTRUCTOR_PHONE_LEN = 128;
    public static final int INSTRUCTOR_EMAIL_LEN = 256;
    public static final int DISPLAY_NAME_LEN = 128;
    /**
     * All six rule arrays are empty; validate() passes them to ValidationUtil and then applies its
     * own length limits whatever they contain.
     */
    private String[] firstNameRules = new String[] {};

	private String[] lastNameRules = new String[] {};
	
	private String[] secondNameRules = new String[] {};
	
	private String[] secondLastNameRules = new String[] {};
	
	private String[] displayNameRules = new String[] {};
		
	private String[] phoneRules = new String[] {};

    // bit not used by any field
    public static final int UNUSEDBIT = 17;
    
    // flag for update conflicts; not tracked by the dirty bits
    private boolean mHasConflict;
    
    /**
     * Default Constructor
     */
    public InstructorBean()
    {
        super();
    }

    /**
     * Constructor taking an oid
     */
    public InstructorBean(String identifier)
    {
        super(identifier);
    }
    
    /**
     * Getter for UserOid()
     */
    public String getUserOid()
    {
        return mUserOid;
    }
    
    /**
     * Reads bit 1, which setUserOid raises; nothing in this class lowers it again apart from
     * resetState.
     */
    public boolean isUserOidDirty()
    {
        return getBit(1);
    }
    
    public void setUserOid(String aUserOid)
    {
        // The bit is raised only on a real change, with null treated as a value: null to "A" or
        // "A" to null raises it, while "A" to an equal "A", or null to null, leaves both the field
        // and the bit alone.
        if ((aUserOid == null && mUserOid != null) || (aUserOid != null && !aUserOid.equals(mUserOid)))
        {
            mUserOid = aUserOid;
            setBit(1, true);
        }
    }
    
    /**
     * Getter for VendorOid()
     */
    public String getVendorOid()
    {
        return mVendorOid;
    }
    
    public boolean isVendorOidDirty()
    {
        return getBit(2);
    }
    
    public void setVendorOid(String aVendorOid)
    {
        if ((aVendorOid == null && mVendorOid != null) || (aVendorOid != null && !aVendorOid.equals(mVendorOid)))
        {
            mVendorOid = aVendorOid;
            setBit(2, true);
        }
    }
    
    /**
     * Getter for FirstName()
     */
    public String getFirstName()
    {
        return mFirstName;
    }
    
    public boolean isFirstNameDirty()
    {
        return getBit(3);
    }
    
    public void setFirstName(String aFirstName)
    {
        if ((aFirstName == null && mFirstName != null) || (aFirstName != null && !aFirstName.equals(mFirstName)))
        {
            mFirstName = aFirstName;
            setBit(3, true);
        }
    }
    
    /**
     * Unlike the one-argument form, this overload also refreshes mFirstNameLower, so the lowercase
     * copy only follows the name when changes go through this form.
     */
    public void setFirstName(String aFirstName, Locale locale)
    {
        if ((aFirstName == null && mFirstName != null) || (aFirstName != null && !aFirstName.equals(mFirstName)))
        {
            mFirstName = aFirstName;
            setBit(3, true);
            String firstNameLower = aFirstName;
            // Null and empty strings skip lowercasing and are passed on as they are, so a null
            // name also sets the lowercase copy to null.
            if (firstNameLower != null && !firstNameLower.equals(""))
            {
                if (null != locale)
                    firstNameLower = firstNameLower.toLowerCase(locale);
                else
                    firstNameLower = firstNameLower.toLowerCase();
            }
            // Going through the setter keeps its change check: with state reset between setting
            // "Ann" and then "ANN", the second call raises bit 3 but not bit 4, since the
            // lowercase result is again "ann".
            this.setFirstNameLower(firstNameLower);
        }
    }
    
    /**
     * Getter for FirstNameLower()
     */
    public String getFirstNameLower()
    {
        return mFirstNameLower;
    }
    
    public boolean isFirstNameLowerDirty()
    {
        return getBit(4);
    }
    
    public void setFirstNameLower(String aFirstNameLower)
    {
        if ((aFirstNameLower == null && mFirstNameLower != null) || (aFirstNameLower != null && !aFirstNameLower.equals(mFirstNameLower)))
        {
            mFirstNameLower = aFirstNameLower;
            setBit(4, true);
        }
    }
    
    /**
     * Getter for LastName()
     */
    public String getLastName()
    {
        return mLastName;
    }
    
    public boolean isLastNameDirty()
    {
        return getBit(5);
    }
    
    public void setLastName(String aLastName)
    {
        if ((aLastName == null && mLastName != null) || (aLastName != null && !aLastName.equals(mLastName)))
        {
            mLastName = aLastName;
            setBit(5, true);
        }
    }
    
    /**
     * Same pattern as the Locale form of setFirstName, writing mLastName under bit 5 and the
     * lowercase copy under bit 6.
     */
    public void setLastName(String aLastName, Locale locale)
    {
        if ((aLastName == null && mLastName != null) || (aLastName != null && !aLastName.equals(mLastName)))
        {
            mLastName = aLastName;
            setBit(5, true);
            String lastNameLower = aLastName;
            if (lastNameLower != null && !lastNameLower.equals(""))
            {
                if (null != locale)
                    lastNameLower = lastNameLower.toLowerCase(locale);
                else
                    lastNameLower = lastNameLower.toLowerCase();
            }
            this.setLastNameLower(lastNameLower);
        }
    }
    
    /**
     * Getter for LastNameLower()
     */
    public String getLastNameLower()
    {
        return mLastNameLower;
    }
    
    public boolean isLastNameLowerDirty()
    {
        return getBit(6);
    }
    
    public void setLastNameLower(String aLastNameLower)
    {
        if ((aLastNameLower == null && mLastNameLower != null) || (aLastNameLower != null && !aLastNameLower.equals(mLastNameLower)))
        {
            mLastNameLower = aLastNameLower;
            setBit(6, true);
        }
    }
    
    /**
     * Getter for SecondName()
     */
    public String getSecondName()
    {
        return mSecondName;
    }
    
    public boolean isSecondNameDirty()
    {
        return getBit(7);
    }
    
    /**
     * The name itself goes under bit 7 and the lowercase copy, through setSecondNameLower, under
     * bit 8.
     */
    public void setSecondName(String aSecondName, Locale locale)
    {
        if ((aSecondName == null && mSecondName != null) || (aSecondName != null && !aSecondName.equals(mSecondName)))
        {
            mSecondName = aSecondName;
            setBit(7, true);
            String secondNameLower = aSecondName;
            if (secondNameLower != null && !secondNameLower.equals(""))
            {
                if (null != locale)
                    secondNameLower = secondNameLower.toLowerCase(locale);
                else
                    secondNameLower = secondNameLower.toLowerCase();
            } 
            this.setSecondNameLower(secondNameLower);
        }
    }
    
    /**
     * Leaves mSecondNameLower unchanged, so the two fields can disagree until the Locale overload
     * or setSecondNameLower is used.
     */
    public void setSecondName(String aSecondName)
    {
        if ((aSecondName == null && mSecondName != null) || (aSecondName != null && !aSecondName.equals(mSecondName)))
        {
            mSecondName = aSecondName;
            setBit(7, true);
        }
    }
    
    /**
     * Getter for SecondNameLower()
     */
    public String getSecondNameLower()
    {
        return mSecondNameLower;
    }
    
    public boolean isSecondNameLowerDirty()
    {
        return getBit(8);
    }
        
    public void setSecondNameLower(String aSecondNameLower)
    {
        if ((aSecondNameLower == null && mSecondNameLower != null) || (aSecondNameLower != null && !aSecondNameLower.equals(mSecondNameLower)))
        {
            mSecondNameLower = aSecondNameLower;
            setBit(8, true);
        }
    }
    
    /**
     * Getter for SecondLastName()
     */
    public String getSecondLastName()
    {
        return mSecondLastName;
    }
    
    public boolean isSecondLastNameDirty()
    {
        return getBit(9);
    }
    
    public void setSecondLastName(String aSecondLastName)
    {
        if ((aSecondLastName == null && mSecondLastName != null) || (aSecondLastName != null && !aSecondLastName.equals(mSecondLastName)))
        {
            mSecondLastName = aSecondLastName;
            setBit(9, true);
        }
    }
    
    /**
     * Writes the name under bit 9 and, through setSecondLastNameLower, the lowercase copy under
     * bit 10.
     */
    public void setSecondLastName(String aSecondLastName, Locale locale)
    {
        if ((aSecondLastName == null && mSecondLastName != null) || (aSecondLastName != null && !aSecondLastName.equals(mSecondLastName)))
        {
            mSecondLastName = aSecondLastName;
            setBit(9, true);
            String secondLastNameLower = aSecondLastName;
            if (secondLastNameLower != null && !secondLastNameLower.equals(""))
            {
                if (null != locale)
                    secondLastNameLower = secondLastNameLower.toLowerCase(locale);
                else
                    secondLastNameLower = secondLastNameLower.toLowerCase();
            }
            this.setSecondLastNameLower(secondLastNameLower);
        }
    }
    
    /**
     * Getter for SecondLastNameLower()
     */
    public String getSecondLastNameLower()
    {
        return mSecondLastNameLower;
    }
    
    public boolean isSecondLastNameLowerDirty()
    {
        return getBit(10);
    }
    
    public void setSecondLastNameLower(String aSecondLastNameLower)
    {
        if ((aSecondLastNameLower == null && mSecondLastNameLower != null) || (aSecondLastNameLower != null && !aSecondLastNameLower.equals(mSecondLastNameLower)))
        {
            mSecondLastNameLower = aSecondLastNameLower;
            setBit(10, true);
        }
    }
    
    /**
     * Getter for InstructorPhone()
     */
    public String getInstructorPhone()
    {
        return mInstructorPhone;
    }
    
    public boolean isInstructorPhoneDirty()
    {
        return getBit(11);
    }
    
    public void setInstructorPhone(String aInstructorPhone)
    {
        if ((aInstructorPhone == null && mInstructorPhone != null) || (aInstructorPhone != null && !aInstructorPhone.equals(mInstructorPhone)))
        {
            mInstructorPhone = aInstructorPhone;
            setBit(11, true);
        }
    }
    
    /**
     * Getter for InstructorEmail()
     */
    public String getInstructorEmail()
    {
        return mInstructorEmail;
    }
    
    public boolean isInstructorEmailDirty()
    {
        return getBit(12);
    }
    
    public void setInstructorEmail(String aInstructorEmail)
    {
        if ((aInstructorEmail == null && mInstructorEmail != null) || (aInstructorEmail != null && !aInstructorEmail.equals(mInstructorEmail)))
        {
            mInstructorEmail = aInstructorEmail;
            setBit(12, true);
        }
    }
   
    
    /**
     * Getter for StateType()
     */
    public boolean getStateType()
    {
        return mStateType;
    }
    
    public boolean isStateTypeDirty()
    {
        return getBit(13);
    }
    
    public void setStateType(boolean stateType)
    {
        // On a new object the bit is raised even when the value equals the current one, so a false
        // written to a fresh bean is still marked; once the object is not new, only a change
        // raises bit 13.
        if ((stateType != mStateType) || this.isNew())
        {
            mStateType = stateType;
            setBit(13, true);
        }
    }
       
    /**
     * Getter for InstructorGroupOid()
     */
    public String getInstructorGroupOid()
    {
        return mInstructorGroupOid;
    }
    
    public boolean isInstructorGroupOidDirty()
    {
        return getBit(14);
    }
    
    public void setInstructorGroupOid(String aInstructorGroupOid)
    {
        if ((aInstructorGroupOid == null && mInstructorGroupOid != null) || (aInstructorGroupOid != null && !aInstructorGroupOid.equals(mInstructorGroupOid)))
        {
            mInstructorGroupOid = aInstructorGroupOid;
            setBit(14, true);
        }
    }
    
    /**
     * Getter for DisplayName ()
     */
    public String getDisplayName()
    {
        return mDisplayName;
    }
    
    public boolean isDisplayNameDirty()
    {
        return getBit(15);
    }
    
    public void setDisplayName(String aDisplayName)
    {
        if ((aDisplayName == null && mDisplayName != null) || (aDisplayName != null && !aDisplayName.equals(mDisplayName)))
        {
            mDisplayName = aDisplayName;
            setBit(15, true);
        }
    }
    
    /**
     * Getter for Status()
     */
    public int getStatus()
    {
        return mStatus;
    }
    
    public boolean isStatusDirty()
    {
        return getBit(16);
    }
    
    public void setStatus(int status)
    {
        // Same rule as setStateType: on a new object, setting 0 over the initial 0 still raises
        // bit 16.
        if ((status != mStatus) || this.isNew())
        {
            mStatus = status;
            setBit(16, true);
        }
    }
    
        
    public List getSkills()
    {
        return mSkills;
    }
    
    /**
     * Stores the given list reference itself, so later changes to that list show through getSkills
     * and raise no dirty bit.
     */
    public void setSkills(List value)
    {
        mSkills = value;
    }
    
    public List getZones()
    {
        return mZones;
    }
    
    /**
     * Like setSkills, keeps the caller's list and marks nothing dirty.
     */
    public void setZones(List value)
    {
        mZones = value;
    }

    
    /**
     * Getter for field HasConflict()
     * Tracks whether updates have conflicted with other updates to the field.
     * Not tracked by the dirty bits.
     */
    public boolean getHasConflict()
    {
        return mHasConflict;
    }
    
    public void setHasConflict(boolean cflict)
    {
        mHasConflict = cflict;
    }
    
      
    /**
     * This method is required to manage the state of the object, set it to the
     * "just retrieved" state. It resets all the dirty bits to false.
     */
    public void resetState()
    {
        // Clears the inherited state first, then passes the two lists, which have no bits of their
        // own, to the inherited list overload of resetState.
        super.resetState();
        resetState(mSkills);
        resetState(mZones);
    }


	public Hashtable validate()
	{
		// Checks run only when mUserOid is null or empty; with a non-empty user oid the table
		// comes back empty. Keys are field names such as FIRST_NAME, each mapped to a list of
		// ValidationError.
		Hashtable errorTable = new Hashtable();
		// Build a list of errors if user is created in bean
		if ((mUserOid == null || mUserOid.length() < 1)) {
		   // The length check below reuses any list already stored under FIRST_NAME and creates
		   // one only if none exists, so it appends rather than replaces.
		   ValidationUtil.validate(errorTable, mFirstName, firstNameRules, "FIRST_NAME");
		   // The limit counts Java string length (UTF-16 units): 128 passes, while 129 adds one
		   // FIELD_EXCEED_LENGTH error; a null name is never flagged here.
		   if (mFirstName != null && mFirstName.length() > FIRST_NAME_LEN) {
			   // The stored value is cast to ArrayList, so anything placed under this key must be
			   // an ArrayList.
			   List errors = (ArrayList) errorTable.get("FIRST_NAME");
		       if (errors == null) {
		          errors = new ArrayList();
		          errorTable.put("FIRST_NAME", errors);
		       }
		       errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		   }
		   
		   ValidationUtil.validate(errorTable, mLastName, lastNameRules, "LAST_NAME");
		   if (mLastName != null && mLastName.length() > LAST_NAME_LEN) {
		       List errors = (ArrayList) errorTable.get("LAST_NAME");
		       if (errors == null) {
		          errors = new ArrayList();
		          errorTable.put("LAST_NAME", errors);
		       }
		       errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		   }
		   
		   ValidationUtil.validate(errorTable, mSecondName, secondNameRules, "SECOND_NAME");
		   if (mSecondName != null && mSecondName.length() > SECOND_NAME_LEN) {
			   List errors = (ArrayList) errorTable.get("SECOND_NAME");
		       if (errors == null) {
		          errors = new ArrayList();
		          errorTable.put("SECOND_NAME", errors);
		       }
		       errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		   }
		    	
		   ValidationUtil.validate(errorTable, mSecondLastName, secondLastNameRules, "SECOND_LAST_NAME");
		   if (mSecondLastName != null && mSecondLastName.length() > SECONDLAST_NAME_LEN) {
			   List errors = (ArrayList) errorTable.get("SECOND_LAST_NAME");
		       if (errors == null) {
		          errors = new ArrayList();
		          errorTable.put("SECOND_LAST_NAME", errors);
		       }
		       errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		   }
		   
		   
		   // Phone shares the 128-character limit and the same append-or-create step as the name
		   // fields.
		   ValidationUtil.validate(errorTable, mInstructorPhone, phoneRules, "INSTRUCTOR_PHONE");
		   if (mInstructorPhone != null && mInstructorPhone.length() > INSTRUCTOR_PHONE_LEN) {
			   List errors = (ArrayList) errorTable.get("INSTRUCTOR_PHONE");
		       if (errors == null) {
		          errors = new ArrayList();
		          errorTable.put("INSTRUCTOR_PHONE", errors);
		       }
		       errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		   }
		   
		   // This is the last check. A 200-character first name and last name each add one length
		   // error, under two separate keys.
		   ValidationUtil.validate(errorTable, mDisplayName, displayNameRules, "DISPLAY_NAME");
		   if (mDisplayName != null && mDisplayName.length() > DISPLAY_NAME_LEN) {
			   List errors = (ArrayList) errorTable.get("DISPLAY_NAME");
		       if (errors == null) {
		          errors = new ArrayList();
		          errorTable.put("DISPLAY_NAME", errors);
		       }
		       errors.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
		   }
		}			
		// The table is empty when nothing failed, never null.
		return errorTable;	
	}
	
    /**
    * Overriding Object.hashCode and Object.equals
    * These return the hashCode and equals of the business logical Key,
    * which for us is the Oid field.
    */
    
    
    public boolean equals(Object o)
    {
    	// instanceof admits subclasses too, so any InstructorBean subclass with the same oid
    	// compares equal.
    	if ((o != null) && (o instanceof InstructorBean) )
    	{
    		InstructorBean otherInstructor = (InstructorBean)o;
    		// Compares oids only, so two beans with different field values but one oid are equal.
    		return ( otherInstructor.getOid().equals(this.getOid()) );
    	}
    	return false;
    }
        
        
    public int hashCode()
    {
    	int hash = 31;
    	// A set oid gives 31 * 7 + oid.hashCode(); for example oid "A" (hash 65) gives 217 + 65 =
    	// 282, and a null oid gives 0. Equal oids give equal hashes, matching equals.
    	if (this.getOid() != null)
    		hash = (hash * 7) + getOid().hashCode();
    	else
    		hash = 0;
    	return hash;
    }

}
