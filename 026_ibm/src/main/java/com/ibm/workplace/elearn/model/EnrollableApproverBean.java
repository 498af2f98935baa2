/*
 * Persistent link record pairing an enrollable helper oid with a user oid. Setters mark inherited
 * bits 1 and 2 only when a value really changes. Equality and hashing cover the inherited oid plus
 * both link oids. validate runs named rules over both link oids and gathers the results into one
 * table.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.Hashtable;

public class EnrollableApproverBean extends com.ibm.workplace.db.persist.BaseObject
{
    private static final long serialVersionUID = 1L;
    private String mEnrollablehelperOid;
    private String mUserOid;
    /**
     * Next free bit after the two that the setters use.
     */
    public static final int UNUSEDBIT = 3;
    public static final boolean ENROLLABLEHELPER_OID_REQ = true;
    public static final boolean USER_OID_REQ = true;
    /**
     * Rule names passed to ValidationUtil for each link oid; the two arrays are separate but hold
     * the same rules.
     */
    private String[] enrollableHelperOidRules = {"notNull", "required"};
    private String[] userOidRules = {"notNull", "required"};
   
    public EnrollableApproverBean()
    {
       super();
    }

    public EnrollableApproverBean( String aOid )
    {
       super( aOid );
    }

    /**
     * Getter method for EnrollablehelperOid
     * 
     */
    public String getEnrollablehelperOid()
    {
       return mEnrollablehelperOid;
    }

    public boolean isEnrollablehelperOidDirty()
    {
      return getBit( 1 );
    }

    /**
     * Setter method for EnrollablehelperOid.
     * 
     */
    public void setEnrollablehelperOid(String aEnrollablehelperOid)
    {
      // Null-safe change test: assigning the current value, including null over null, neither
      // replaces the field nor marks bit 1.
      if (
         (aEnrollablehelperOid == null && mEnrollablehelperOid != null) ||
         (aEnrollablehelperOid != null && !aEnrollablehelperOid.equals(mEnrollablehelperOid))
         )
      {
       mEnrollablehelperOid = aEnrollablehelperOid;
       setBit( 1, true );
      }
    }

    /**
     * Getter method for UserOid
     * 
     */
    public String getUserOid()
    {
       return mUserOid;
    }

    public boolean isUserOidDirty()
    {
      return getBit( 2 );
    }

    /**
     * Setter method for UserOid.
     * 
     */
    public void setUserOid(String aUserOid)
    {
      // Same test as above, guarding bit 2 for the user oid.
      if (
         (aUserOid == null && mUserOid != null) ||
         (aUserOid != null && !aUserOid.equals(mUserOid))
         )
      {
       mUserOid = aUserOid;
       setBit( 2, true );
      }
    }

    public int hashCode()
    {
       // Starts at 17 and folds in each non-null oid as 37 * hash + field hash, skipping nulls.
       // With only the user oid set to a string whose hash is 5, the result is 37 * 17 + 5 = 634.
       int hashCode = 17;

       if ( null != mOid )
       {
          hashCode = 37 * hashCode + mOid.hashCode();
       }

       if ( null != mEnrollablehelperOid )
       {
          hashCode = 37 * hashCode + mEnrollablehelperOid.hashCode();
       }

       if ( null != mUserOid )
       {
          hashCode = 37 * hashCode + mUserOid.hashCode();
       }

       return hashCode;
    }

    public boolean equals( Object obj )
    {
       boolean result = false;
       // instanceof is false for null and for other types, so those return false; the three oids
       // are then each compared null-safely.
       if ( obj instanceof EnrollableApproverBean )
       {
          EnrollableApproverBean bean = (EnrollableApproverBean) obj;

          result =  ((this.getOid() == null ? bean.getOid() == null : this.getOid().equals(bean.getOid())) &&
                     (this.getEnrollablehelperOid() == null ? bean.getEnrollablehelperOid() == null : this.getEnrollablehelperOid().equals(bean.getEnrollablehelperOid())) &&
                     (this.getUserOid() == null ? bean.getUserOid() == null : this.getUserOid().equals(bean.getUserOid()))
                    );
       }

       return result;
    }

	/**
	 * Validate the business rules 
	 * @return HashTable with key = property name, and entry = error key
	 */       
   public Hashtable validate()
   {
      Hashtable errors = new Hashtable();

      // Each call's returned table replaces errors, so the table returned for enrollablehelper_oid
      // is the one passed to the user_oid check, and the last one returned is the result.
      errors = ValidationUtil.validate(errors, mEnrollablehelperOid, enrollableHelperOidRules, "enrollablehelper_oid");
      errors = ValidationUtil.validate(errors, mUserOid, userOidRules, "user_oid");

      return errors ;
  } 

}
