package com.ibm.workplace.elearn.audit;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.db.persist.Cacheable;

import java.sql.Timestamp;

/**
 * This class represents an audit action (a row in the AUDITACTION db table).
 */
public class AuditAction extends BaseObject implements Cacheable
{
   /**
    * Must change if the serialized form of this class changes, or older serialized instances will
    * no longer deserialize.
    */
   private static final long serialVersionUID = 1L;
   
   /** An audit action id (unique identifier for an action). [mandatory]*/
   private String      mActionId         = null;

   /** A natural language description used as the message template for rendering. [mandatory]*/
   private String      mDescriptionTemplate = null;

   /** A module name identifying the module this action belongs to. [mandatory]*/
   private String      mModuleName          = null;

   /** A flag indicating whether the action is active ("A") or inactive. [mandatory]*/
   private String      mStatus              = null;

   /** A date representing a moment at which this action was added or updated. [mandatory]*/
   private Timestamp   mUpdatetime      = null;

   /**
    * Bits 1 to 5 are the dirty flags of the five fields below, so 6 is the first bit these setters
    * never touch.
    */
   public static final int UNUSEDBIT = 6;

   /** Returns an uninitialized instance of AuditAction */
   public AuditAction()
   {
   }
        
   /**
    * The oid goes to the base object. All fields stay null and no dirty bit is set.
    */
   public AuditAction(String oid)
   {
      super(oid);
   }

   /** 
    * Constructs a new active audit action.
    * @param actionId      a reference id for action -- must be unique in the namespace of all actions
    * @param description   a natural language description used as the message template for rendering
    * @param componentId   a module name identifying the module this action belongs to
    */
   public AuditAction(String actionId, String description, String componentId)
   {
      // Each value goes through its setter, so every non-null argument sets its dirty bit. Status
      // "A" makes isActive() return true.
      setActionId(actionId);
      setDescriptionTemplate(description);
      setModuleName(componentId);
      setStatus("A");
   }


   /**
    * @return the audit action's action id
    */
   public String getActionId()                      {  return mActionId; }

   /**
    * The dirty bit stays set once set; nothing in this class clears it.
    */
   public boolean isActionIdDirty()                 { return getBit(1); } 

   public void setActionId(String id) { 
      // The bit is set only on a real change, including to or from null. Setting the same value
      // again leaves the bit as it was.
      if (((id == null) && (mActionId != null)) || 
            ((id != null) && (!id.equals(mActionId)))) {
         mActionId = id;
         setBit(1,true);
      }
   }

   /**
    * @return the audit action's description (template)
    */
   public String  getDescriptionTemplate()          { return mDescriptionTemplate; }

   public boolean isDescriptionTemplateDirty()      { return getBit(2); }

   public void setDescriptionTemplate(String v) {
      if (((v == null) && (mDescriptionTemplate != null)) || 
            ((v != null) && (!v.equals(mDescriptionTemplate)))) { 
         mDescriptionTemplate = v;
         setBit(2,true);
      }
   }

   /**
    * @return the audit action's module (system component) identifier
    */
   public String  getModuleName()                       { return mModuleName; }

   public boolean isModuleNameDirty()                   { return getBit(3); }

   public void setModuleName(String v) {
      if (((v == null) && (mModuleName != null)) || 
            ((v != null) && !v.equals(mModuleName))) {
         mModuleName = v;
         setBit(3,true);
      }
   }

   /**
    * @return the audit action's status
    */
   public String  getStatus()                              { return mStatus; }

   public boolean isStatusDirty()                          { return getBit(4); }

   public void setStatus(final String v) {
      if (((v == null) && (mStatus != null)) || ((v != null) && !v.equals(mStatus))) {
         mStatus = v;
         setBit(4,true);
      }
   }

   /**
    * @return the audit action's update time
    */
   public Timestamp  getUpdatetime()                       { return mUpdatetime; }

   public boolean isUpdatetimeDirty()                      { return getBit(5); }

   /**
    * Timestamp.equals also compares nanoseconds, so two times that differ only below the
    * millisecond still count as a change.
    */
   public void setUpdatetime(final Timestamp v) { 
      if (((v == null) && (mUpdatetime != null)) ||
            ((v != null) && !v.equals(mUpdatetime))) {
         mUpdatetime = v;
         setBit(5,true);
      }
   }

   /** 
    * Boolean indicating whether an action is active.
    */
   public boolean isActive()  { return "A".equalsIgnoreCase(mStatus); }

}
