package com.ibm.workplace.wcm.services.content;

import com.selmevio.identity.IdentityReference;
import com.obvelix.connect.wmmcomms.PrincipalInformation;

import java.io.Serializable;
import java.util.List;

/**
 * This holds the per-item copy settings. Every non-transient field must itself be serializable, or
 * Java serialization throws NotSerializableException at runtime.
 */
public class CopyInfo implements Serializable
{
   /**  Serialization UID for this class  */
   private static final long serialVersionUID = 2L;

   private ParentInfo newParentInfo;

   private IdentityReference oldId;

   private IdentityReference newId;
   
   private boolean isDraft;
   
   private String targetName;
   
   /**
    * Null means no target project has been given.
    */
   private String projectUuid = null;
   
   /**
    * Both stay null until set, and null means no new creator or authors were chosen.
    */
   private PrincipalInformation m_creator = null;
   private List<PrincipalInformation> m_authors = null;
   private String m_newTitle;
   /**
    * False until clearTextProvider is called.
    */
   private boolean m_clearTitleTextProvider = false;
   private String m_titleTextProviderName = null;
   private String m_titleTextProviderKey = null;
   
   public final ParentInfo getNewParentInfo() 
   {
      return newParentInfo;
   }

   public final void setNewParentInfo(ParentInfo newParentInfo) {
      this.newParentInfo = newParentInfo;
   }

   public final IdentityReference getNewId() {
      return newId;
   }

   public final void setNewId(IdentityReference newId) {
      this.newId = newId;
   }

   public final IdentityReference getOldId() {
      return oldId;
   }

   public final void setOldId(IdentityReference oldId) {
      this.oldId = oldId;
   }

   public final boolean isDraft() {
      return isDraft;
   }

   public final void setDraft(boolean isDraft) {
      this.isDraft = isDraft;
   }
   
   public final String getTargetName() 
   {
      return targetName;
   }

   public final void setTargetName(String targetName) {
      this.targetName = targetName;
   }
   
   /**
    * @return The project, if any, that is the target of the copy, according to the user.
    */
   public String getProjectUuid() {
      return projectUuid;
   }

   /**
    * @param projectUuid The project, if any, that is the target of the copy, according to the user.
    */
   public void setProjectUuid(String projectUuid) {
      this.projectUuid = projectUuid;
   }
   
   /**
    * @return The user-chosen new user (creator) information.
    */
   public PrincipalInformation getCreator()
   {
       return m_creator;
   }
   
   /**
    * @param creator The user's selected new creator information.
    */
   public void setCreator(PrincipalInformation creator)
   {
       m_creator = creator;
   }
   
   
   /**
    * @return The user-chosen new user (authors).
    */
   public List<PrincipalInformation> getAuthors()
   {
       // This returns the stored list itself, so changes made through it alter this object.
       return m_authors;
   }
   
   /**
    * @param authors The user's selected new author information.
    */
   public void setAuthors(List<PrincipalInformation> authors)
   {
       // This keeps the caller's list, not a copy.
       m_authors = authors;
   }
   
   public void setNewTitle(String newTitle)
   {
	   m_newTitle = newTitle;
   }
   
   public String getNewTitle()
   {
	   return m_newTitle;
   }
   
   /**
    * This is a setter, and passing false undoes an earlier true.
    */
   public void clearTextProvider(boolean clear)
   {
	   m_clearTitleTextProvider = clear;
   }
   
   public boolean isClearingTextProvider()
   {
	   return m_clearTitleTextProvider;
   }
   
   /**
    * This is package-private, so only this package can set the name, although the getter is
    * public.
    */
   void setTitleTextProviderName(String textProviderName)
   {
	   m_titleTextProviderName = textProviderName;
   }
   
   public String getTitleTextProviderName()
   {
	   return m_titleTextProviderName;
   }
   
   /**
    * This is package-private like the name setter.
    */
   void setTitleTextProviderKey(String key)
   {
	   m_titleTextProviderKey = key;
   }
   
   public String getTitleTextProviderKey()
   {
	   return m_titleTextProviderKey;
   }
}
