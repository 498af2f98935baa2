/*
 * Holds discussion and collaboration-space settings for a referenced object, recording which
 * persistent fields changed through numbered bits read and written with getBit and setBit from
 * BaseObject. Each persistent setter compares the new value with the stored one and sets its bit
 * only on a real change, so callers can use the isXxxDirty methods to pick the fields to write.
 * Transient fields carry the collaboration-space name, description, extra moderators and locale.
 * Name and description are fetched lazily from the integration service through refreshCache once
 * an instance id is known. The file-name and template setters add their extensions before
 * comparing.
 */
package com.ibm.workplace.elearn.model;

import com.ibm.workplace.db.persist.BaseObject;
import com.ibm.workplace.elearn.collaborationspaces.data.Application;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceException;
import com.ibm.workplace.elearn.module.CdoServiceNotifierImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CollaborationBean extends BaseObject
{
   private static final long serialVersionUID = 1L;

   private String mRefOid;

   private String mChatServerId;

   private String mDiscussionServerId;

   private String mDiscussionDbFileName;

   private String mDiscussionDbTitle;

   private boolean mDiscussionDbIndexing;

   private boolean mUseDiscussionDbTemplate;

   private String mDiscussionDbTemplate;

   /**
    * Types 5 and 6 are the values isCollaborationSpace treats as collaboration spaces.
    */
   private int mDiscussionType;

   private String mDiscussionUrl;

   private boolean mAllowEmail;

   private boolean mAllowStudentEmail;

   /**
    * A non-null value is what allows the lazy name and description lookup in refreshCache.
    */
   private String mDiscussionNcsInstanceId;

   private String mDiscussionNcsTemplateGuid;

   // transient
   private transient String mCollabSpaceName;

   private transient String mCollabSpaceDesc;

   /**
    * Java does not rerun this initializer when an object is deserialized, so the field can be null
    * afterwards; getAdditionalModerators covers that case.
    */
   private transient List mAdditionalModerators = new ArrayList();

   private transient Locale mLocale;

   public static final String CREATE_FILENAME = "dbfilename";

   public static final String CREATE_SERVERID = "dbserverid";

   public static final String CREATE_TEMPLATE = "dbtemplate";

   public static final String UPDATE_INDEXING = "indexing";

   public static final String UPDATE_TITLE = "title";

   public static final String UPDATE_TYPE = "type";

   public static final String UPDATE_URL = "url";

   // first dirty bit not used by this bean (bits 1 to 14 are taken)
   public static final int UNUSEDBIT = 15;

   private static Logger LOGGER = Logger.getLogger(CollaborationBean.class.getName());

   public CollaborationBean()
   {
      super();
   }

   public CollaborationBean(String id)
   {
      super(id);
   }

   public String getRefOid()
   {
      return mRefOid;
   }

   public boolean isRefOidDirty()
   {
      return getBit(1);
   }

   public void setRefOid(String value)
   {
      // The bit is set when exactly one side is null or the strings differ. For example, "a" over
      // "a" leaves bit 1 untouched, and null over "a" sets it.
      if (value == null && mRefOid != null || value != null && !value.equals(mRefOid))
      {//they are not both null or both equal to something
         mRefOid = value;
         setBit(1, true);
      }
   }

   public String getChatServerId()
   {
      return mChatServerId;
   }

   public boolean isChatServerIdDirty()
   {
      return getBit(2);
   }

   public void setChatServerId(String value)
   {
      if (value == null && mChatServerId != null || value != null && !value.equals(mChatServerId))
      {//they are not both null or both equal to something
         mChatServerId = value;
         setBit(2, true);
      }
   }

   public String getDiscussionServerId()
   {
      return mDiscussionServerId;
   }

   public boolean isDiscussionServerIdDirty()
   {
      return getBit(3);
   }

   public void setDiscussionServerId(String value)
   {
      if (value == null && mDiscussionServerId != null || value != null && !value.equals(mDiscussionServerId))
      {//they are not both null or both equal to something
         mDiscussionServerId = value;
         setBit(3, true);
      }
   }

   public String getDiscussionFileName()
   {
      return mDiscussionDbFileName;
   }

   public boolean isDiscussionFileNameDirty()
   {
      return getBit(4);
   }

   public void setDiscussionFileName(String value)
   {
      // Adds ".nsf" unless the name is empty or already ends with it, ignoring case. "forum"
      // becomes "forum.nsf", "Forum.NSF" is kept, and "" is stored as is. Because this runs before
      // the comparison, passing "forum" when "forum.nsf" is stored marks nothing dirty.
      if (value != null && !value.equals("") && !value.toLowerCase().endsWith(".nsf"))
         value = value + ".nsf";

      if (value == null && mDiscussionDbFileName != null || value != null && !value.equals(mDiscussionDbFileName))
      {//they are not both null or both equal to something
         mDiscussionDbFileName = value;
         setBit(4, true);
      }
   }

   public String getDiscussionDbTitle()
   {
      return mDiscussionDbTitle;
   }

   public boolean isDiscussionDbTitleDirty()
   {
      return getBit(5);
   }

   public void setDiscussionDbTitle(String value)
   {
      if (value == null && mDiscussionDbTitle != null || value != null && !value.equals(mDiscussionDbTitle))
      {//they are not both null or both equal to something
         mDiscussionDbTitle = value;
         setBit(5, true);
      }
   }

   /**
    * This flag has no dirty bit, so changing it never shows up in any isXxxDirty check.
    */
   public void setUseDiscussionDbTemplate(boolean value)
   {
      mUseDiscussionDbTemplate = value;
   }

   public boolean getUseDiscussionDbTemplate()
   {
      return mUseDiscussionDbTemplate;
   }

   public String getDiscussionTemplate()
   {
      return mDiscussionDbTemplate;
   }

   public boolean isDiscussionTemplateDirty()
   {
      return getBit(6);
   }

   public void setDiscussionTemplate(String value)
   {
      // Same normalisation as the file name, with ".ntf": "base" becomes "base.ntf" before it is
      // compared with the stored template.
      if (value != null && !value.equals("") && !value.toLowerCase().endsWith(".ntf"))
         value = value + ".ntf";

      if (value == null && mDiscussionDbTemplate != null || value != null && !value.equals(mDiscussionDbTemplate))
      {//they are not both null or both equal to something
         mDiscussionDbTemplate = value;
         setBit(6, true);
      }
   }

   public int getDiscussionType()
   {
      return mDiscussionType;
   }

   public boolean isDiscussionTypeDirty()
   {
      return getBit(7);
   }

   public void setDiscussionType(int value)
   {
      // Unlike the other setters, this sets bit 7 on every call, even when the value is unchanged.
      mDiscussionType = value;// ints are never null
      setBit(7, true);
   }

   public String getDiscussionUrl()
   {
      return mDiscussionUrl;
   }

   public boolean isDiscussionUrlDirty()
   {
      return getBit(8);
   }

   public void setDiscussionUrl(String value)
   {
      if (value == null && mDiscussionUrl != null || value != null && !value.equals(mDiscussionUrl))
      {//they are not both null or both equal to something
         mDiscussionUrl = value;
         setBit(8, true);
      }
   }

   public String getDiscussionNcsInstanceId()
   {
      return mDiscussionNcsInstanceId;
   }

   public void setDiscussionNcsInstanceId(String value)
   {
      // The NCS instance id uses bit 14, and the template GUID below uses bit 13.
      if (value == null && mDiscussionNcsInstanceId != null || value != null && !value.equals(mDiscussionNcsInstanceId))
      {//they are not both null or both equal to something
         mDiscussionNcsInstanceId = value;
         setBit(14, true);
      }
   }

   public boolean isDiscussionNcsInstanceIdDirty()
   {
      return getBit(14);
   }

   public String getDiscussionNcsTemplateGuid()
   {
      return mDiscussionNcsTemplateGuid;
   }

   public void setDiscussionNcsTemplateGuid(String value)
   {
      if (mDiscussionNcsTemplateGuid != null && value == null
            || value != null && !value.equals(mDiscussionNcsTemplateGuid))
      {//they are not both null or both equal to something
         mDiscussionNcsTemplateGuid = value;
         setBit(13, true);
      }
   }

   public boolean isDiscussionNcsTemplateGuidDirty()
   {
      return getBit(13);
   }

   public boolean getFullTextIndexing()
   {
      return mDiscussionDbIndexing;
   }

   public boolean isFullTextIndexingDirty()
   {
      return getBit(9);
   }

   public void setFullTextIndexing(boolean value)
   {
      // A boolean field starts as false, so a new object passed false would see no change. The
      // isNew() check still sets bit 9 so the value is recorded.
      if (value != mDiscussionDbIndexing || isNew())
      {
         mDiscussionDbIndexing = value;
         setBit(9, true);
      }
   }

   public boolean getAllowEmail()
   {
      return mAllowEmail;
   }

   public boolean isAllowEmailDirty()
   {
      return getBit(10);
   }

   public void setAllowEmail(boolean allowEmail)
   {
      if (allowEmail != mAllowEmail || isNew())
      {
         mAllowEmail = allowEmail;
         setBit(10, true);
      }
   }

   public boolean getAllowStudentEmail()
   {
      return mAllowStudentEmail;
   }

   public boolean isAllowStudentEmailDirty()
   {
      return getBit(11);
   }

   public void setAllowStudentEmail(boolean allowStudentEmail)
   {
      if (allowStudentEmail != mAllowStudentEmail || isNew())
      {
         mAllowStudentEmail = allowStudentEmail;
         setBit(11, true);
      }
   }

   /**
    * Always returns false, and setIsDiscussionNcs keeps nothing, so the value passed to the setter
    * has no effect.
    */
   public boolean getIsDiscussionNcs()
   {
      return false;
   }

   public void setIsDiscussionNcs(boolean value)
   {
   }

   public boolean isIsDiscussionNcsDirty()
   {
      return false;
   }

   // discussion types 5 and 6 are collaboration spaces
   public boolean isCollaborationSpace()
   {
      return mDiscussionType == 5
            || mDiscussionType == 6;
   }

   public String getCollaborationSpaceName()
   {
      // loaded lazily from the integration service
      if (mCollabSpaceName == null && mDiscussionNcsInstanceId != null)
      {
         // One lookup fills both name and description. If the name stays null, for example after a
         // failed lookup, each later call repeats the lookup.
         refreshCache();
      }

      return mCollabSpaceName;
   }

   public String getDiscussionName()
   {
      return getCollaborationSpaceName();
   }

   private void refreshCache()
   {
      try
      {
         // The integration service is chosen by the discussion server id, and the application is
         // looked up by the instance id. Only the parts the application reports as set are copied,
         // so an unset name leaves the current cached value in place.
         Application app = CdoServiceNotifierImpl.getIntegrationService(mDiscussionServerId).getApplication(
               mDiscussionNcsInstanceId);
         if (app.isNameSet())
            mCollabSpaceName = app.getName();
         if (app.isDescriptionSet())
            mCollabSpaceDesc = app.getDescription();
      }
      catch (CollaborationSpaceException cse)
      {
         // A CollaborationSpaceException is logged at SEVERE under a message key and then
         // swallowed, so the getters return whatever was cached before, possibly null.
         if (LOGGER.isLoggable(Level.SEVERE))
         {
            LOGGER.log(Level.SEVERE, "err.stale.cache", cse); //$NON-NLS-1$
         }
      }
   }

   public void setCollaborationSpaceName(String name)
   {
      // Setting the name directly skips the service lookup and sets no dirty bit, since the field
      // is transient.
      mCollabSpaceName = name;
   }

   public String getCollaborationSpaceDescription()
   {
      // loaded lazily from the integration service
      if (mCollabSpaceDesc == null && mDiscussionNcsInstanceId != null)
      {
         // A description that stays null also triggers another lookup on every call while the
         // instance id is set.
         refreshCache();
      }

      return mCollabSpaceDesc;
   }

   public String getCollaborationSpaceTemplateId()
   {
      // The template id is the NCS template GUID under another name, so
      // setCollaborationSpaceTemplateId also sets bit 13.
      return getDiscussionNcsTemplateGuid();
   }

   public void setCollaborationSpaceDescription(String desc)
   {
      mCollabSpaceDesc = desc;
   }

   public void setCollaborationSpaceTemplateId(String templateId)
   {
      setDiscussionNcsTemplateGuid(templateId);
   }

   public List getAdditionalModerators()
   {
      // This recreates the list when it is null, for example after deserialization, so callers
      // never receive null.
      if (mAdditionalModerators == null)
         mAdditionalModerators = new ArrayList();
      return mAdditionalModerators;
   }

   public void addAdditionalModerator(String moderator)
   {
      // Adds to the bean's own list, which is also the one returned to callers. No check is made
      // for duplicates.
      getAdditionalModerators().add(moderator);
   }

   public Locale getCollaborationSpaceLocale()
   {
      return mLocale;
   }

   public void setCollaborationSpaceLocale(Locale locale)
   {
      // The locale is only kept in memory: it is transient and has no dirty bit.
      mLocale = locale;
   }
}
