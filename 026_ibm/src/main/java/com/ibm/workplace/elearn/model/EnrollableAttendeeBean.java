/*
 * Persistent link record tying a user oid to an enrollable helper oid, laid out like the approver
 * link. Each setter marks its own inherited bit (1 or 2) only when the value differs from the
 * current one. equals and hashCode both use the inherited oid and the two link oids. validate
 * applies a named rule list to each link oid and returns one table of results.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.elearn.util.ValidationUtil;

import java.util.Hashtable;

public class EnrollableAttendeeBean extends com.ibm.workplace.db.persist.BaseObject
{
    private static final long serialVersionUID = 1L;
    private String mEnrollablehelperOid;
    private String mUserOid;
    /**
     * First bit not claimed by the two setters.
     */
    public static final int UNUSEDBIT = 3;
    public static final boolean ENROLLABLEHELPER_OID_REQ = true;
    public static final boolean USER_OID_REQ = true;
    /**
     * Rule names handed to ValidationUtil, one array per link oid, both holding the same two
     * rules.
     */
    private String[] enrollableHelperOidRules = {"notNull", "required"};
    private String[] userOidRules = {"notNull", "required"};
   
    public EnrollableAttendeeBean()
    {
       super();
    }

    public EnrollableAttendeeBean(String aOid)
    {
       super(aOid);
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
      // Marks bit 1 only on a change: "b" over "a" or null over "a" does, while "a" over "a" or
      // null over null keeps the field and bit as they are.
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
    public void setUserOid( String aUserOid )
    {
      // Same null-safe change check, here for bit 2.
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
       // Seed 17; every non-null oid adds its hash after multiplying the running value by 37, and
       // nulls are skipped. With only the inherited oid set and hashing to 3, the result is 37 *
       // 17 + 3 = 632.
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
       // Anything that is not this type, null included, yields false; otherwise all three oids
       // must match, with two nulls counting as a match.
       if ( obj instanceof EnrollableAttendeeBean )
       {
           EnrollableAttendeeBean bean = (EnrollableAttendeeBean) obj;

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

      // The table returned by the enrollablehelper_oid check is fed into the user_oid check, so
      // whatever the first call returns is carried forward into the single result.
      errors = ValidationUtil.validate(errors, mEnrollablehelperOid, enrollableHelperOidRules, "enrollablehelper_oid");
      errors = ValidationUtil.validate(errors, mUserOid, userOidRules, "user_oid");

      return errors ;
  } 

}
