/*
 * Carries one audit event: an action id, a subject type, an optional subject id and names, and a
 * Hashtable of template arguments. Action oid, user and action time are set later through
 * protected setters, so only code in this package or a subclass can set them. Constructors store
 * the given args table as is, without copying it.
 */
package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.elearn.user.User;

import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * This class represents an auditing data record(s).
 */
public class AuditData implements AuditConstants
{
   /**
    * Null after either constructor; only setActionOid assigns it.
    */
   private String mActionOid             = null;
   private String mActionId              = null;
   private String mSubjectType           = null;
   private String mSubjectId             = null;
   private String mSubjectFirstName      = null;
   private String mSubjectLastName      = null;
   /**
    * May stay null; addTemplateArgument creates it on first use, and removeTemplateArgument treats
    * null as an empty table.
    */
   private Hashtable mTemplateArguments  = null;
   private User mUser                    = null;
   private Timestamp mActionTime         = null;

   /**
    * With this constructor the subject id, first name and last name stay null.
    */
   public AuditData(String actionId, String subjectType, Hashtable args)
   {
      mActionId = actionId;
      mSubjectType = subjectType;
      mTemplateArguments = args;
   }

   public AuditData(String actionId, String subjectType, String subjectId, String fname, String lname, Hashtable args)
   {
      mActionId = actionId;
      mSubjectType = subjectType;
      mSubjectId = subjectId;
      mSubjectFirstName = fname;
      mSubjectLastName = lname;
      mTemplateArguments = args;
   }

   protected void setActionOid(String oid)                      { mActionOid = oid; }
   protected String getActionOid()                              { return mActionOid; }

   public void setActionId(String actionId)                     { mActionId = actionId; }
   public String getActionId()                                  { return mActionId; }

   public void setSubjectType(String subjectType)               { mSubjectType = subjectType; }
   public String getSubjectType()                               { return mSubjectType; }

   public void setSubjectId(String id)                          { mSubjectId = id; }
   public String getSubjectId()                                 { return mSubjectId; }

   public void setSubjectFirstName(String fname)                { mSubjectFirstName = fname; }
   public String getSubjectFirstName()                          { return mSubjectFirstName; }
   
   public void setSubjectLastName(String lname)                 { mSubjectLastName = lname; }
   public String getSubjectLastName()                           { return mSubjectLastName; }
   
   public void setTemplateArguments(Hashtable element)          { mTemplateArguments = element; }
   public Hashtable getTemplateArguments()                      { return mTemplateArguments; }

   /**
    * Hashtable.put throws NullPointerException for a null key or value, so both must be non-null.
    */
   public void addTemplateArgument(String key, String value)
   {
      if(mTemplateArguments == null) mTemplateArguments = new Hashtable();
      mTemplateArguments.put(key,value);
   }

   /**
    * Returns null when there is no table or the key is absent; the cast throws ClassCastException
    * if setTemplateArguments supplied a table holding a non-String value under that key.
    */
   public String removeTemplateArgument(String key)
   {
      if(mTemplateArguments == null) return null;
      return (String)mTemplateArguments.remove(key);
   }
   
   protected void setUser(User user)                            { mUser = user; }
   protected User getUser()                                     { return mUser; }

   protected void setActionTime(Timestamp time)                 { mActionTime = time; }
   protected Timestamp getActionTime()                          { return mActionTime; }

}
