package com.ibm.workplace.elearn.model;

import java.io.Serializable;

/**
 * Serializable holder for a CustomizationSetBean's values, with toBean to convert back. It keeps
 * plain fields and does no dirty tracking. A new field must be added to the bean constructor and
 * to toBean, or it is lost on the round trip.
 */
public class CustomizationSetHelper implements Serializable
{
   /**
    * Keep this value fixed. Changing it makes instances serialized under the old value fail to
    * deserialize.
    */
   private static final long serialVersionUID = 9119374735454163223L;
   private String mOid;
   private String mName;
   /**
    * Left at 0 by the no-argument constructor, as the boolean flags below are left false and the
    * Strings null.
    */
   private int mMatchType;
   private String mMatchValue;
   private String mMatchString;
   private String mLmmWebDir;
   private String mLmmResourceDir;
   private String mDsWebDir;
   private String mDsResourceDir;
   private String mLogoUrl;
   private String mLogoffUrl;
   private boolean mUseImages;
   private boolean mUseHelp;
   private boolean mUseCss;
   private boolean mUseJsp;
   private boolean mUseTemplates;
   private boolean mUseText;
   private String mStatus;

   /** Constructor: default no argument */
   public CustomizationSetHelper()
   {
      super();
   }
   
   /** Constructor: required value object */
   public CustomizationSetHelper(CustomizationSetBean bean)
   {
      // The bean must not be null, since its getters are called straight away. Every field is read
      // from it, including nulls.
      super();
      mOid = bean.getOid();
      mName = bean.getName();
      mMatchType = bean.getMatchType();
      mMatchValue = bean.getMatchValue();
      mMatchString = bean.getMatchString();
      mLmmWebDir = bean.getLmmWebDir();
      mLmmResourceDir = bean.getLmmResourceDir();
      mDsWebDir = bean.getDsWebDir();
      mDsResourceDir = bean.getDsResourceDir();
      mLogoUrl = bean.getLogoUrl();
      mLogoffUrl = bean.getLogoffUrl();
      mUseImages = bean.getUseImages();
      mUseHelp = bean.getUseHelp();
      mUseCss = bean.getUseCss();
      mUseJsp = bean.getUseJsp();
      mUseTemplates = bean.getUseTemplates();
      mUseText = bean.getUseText();
      mStatus = bean.getStatus();
   }

   /**
    * Getter method for Oid
    * 
    * @return The property Oid
    */
   public String getOid()
   {
      return mOid;
   }

   /**
    * Setter method for Oid.
    * 
    * @param aOid The new value for Oid
    */
   public void setOid(String aOid)
   {
      mOid = aOid;
   }

   /**
    * Convert the helper back to the bean (so that it can be passed to the model)
    * @return A bean version of this class.
    */
   public CustomizationSetBean toBean ()
   {
      // Both a null and an empty oid produce a bean from the no-argument constructor, so an empty
      // string is never passed on as an oid. Any other value goes to the oid constructor.
      CustomizationSetBean bean = (mOid==null || mOid.equals("") 
         ? new CustomizationSetBean() 
         : new CustomizationSetBean(mOid));

      // Every field is set, including null Strings and false or 0 values, so the bean gets the
      // helper's full state rather than only the changed fields.
      bean.setName (mName);
      bean.setMatchType (mMatchType);
      bean.setMatchValue (mMatchValue);
      bean.setMatchString (mMatchString);
      bean.setLmmWebDir (mLmmWebDir);
      bean.setLmmResourceDir (mLmmResourceDir);
      bean.setDsWebDir (mDsWebDir);
      bean.setDsResourceDir (mDsResourceDir);
      bean.setLogoUrl (mLogoUrl);
      bean.setLogoffUrl (mLogoffUrl);
      bean.setUseImages (mUseImages);
      bean.setUseHelp (mUseHelp);
      bean.setUseCss (mUseCss);
      bean.setUseJsp (mUseJsp);
      bean.setUseTemplates (mUseTemplates);
      bean.setUseText (mUseText);
      bean.setStatus (mStatus);

      return bean;
   }

   /**
    * Getter method for Name
    *
    * @return The property Name
    */
   public String getName()
   {
      return mName;
   }

   /**
    * Setter method for Name.
    *
    * @param aName The new value for Name
    */
   public void setName(String aName)
   {
      mName = aName;
   }

   /**
    * Getter method for matchtype
    *
    * @return int - The property matchtype
    */
   public int getMatchType()
   {
      return mMatchType;
   }

   /**
    * Setter method for matchtype
    *
    * @param matchType - the new value for matchtype
    */
   public void setMatchType(int matchType)
   {
      mMatchType = matchType;
   }

   /**
    * Getter method for MatchValue
    *
    * @return The property MatchValue
    */
   public String getMatchValue()
   {
      return mMatchValue;
   }

   /**
    * Setter method for MatchValue.
    *
    * @param aMatchValue The new value for MatchValue
    */
   public void setMatchValue(String aMatchValue)
   {
      mMatchValue = aMatchValue;
   }

   /**
    * Getter method for MatchString
    *
    * @return The property MatchString
    */
   public String getMatchString()
   {
      return mMatchString;
   }

   /**
    * Setter method for MatchString.
    *
    * @param aMatchString The new value for MatchString
    */
   public void setMatchString(String aMatchString)
   {
      mMatchString = aMatchString;
   }

   /**
    * Getter method for LmmWebDir
    *
    * @return The property LmmWebDir
    */
   public String getLmmWebDir()
   {
      return mLmmWebDir;
   }

   /**
    * Setter method for LmmWebDir.
    *
    * @param aLmmWebDir The new value for LmmWebDir
    */
   public void setLmmWebDir(String aLmmWebDir)
   {
      mLmmWebDir = aLmmWebDir;
   }

   /**
    * Getter method for LmmResourceDir
    *
    * @return The property LmmResourceDir
    */
   public String getLmmResourceDir()
   {
      return mLmmResourceDir;
   }

   /**
    * Setter method for LmmResourceDir.
    *
    * @param aLmmResourceDir The new value for LmmResourceDir
    */
   public void setLmmResourceDir(String aLmmResourceDir)
   {
      mLmmResourceDir = aLmmResourceDir;
   }

   /**
    * Getter method for DsWebDir
    *
    * @return The property DsWebDir
    */
   public String getDsWebDir()
   {
      return mDsWebDir;
   }

   /**
    * Setter method for DsWebDir.
    *
    * @param aDsWebDir The new value for DsWebDir
    */
   public void setDsWebDir(String aDsWebDir)
   {
      mDsWebDir = aDsWebDir;
   }

   /**
    * Getter method for DsResourceDir
    *
    * @return The property DsResourceDir
    */
   public String getDsResourceDir()
   {
      return mDsResourceDir;
   }

   /**
    * Setter method for DsResourceDir.
    *
    * @param aDsResourceDir The new value for DsResourceDir
    */
   public void setDsResourceDir(String aDsResourceDir)
   {
      mDsResourceDir = aDsResourceDir;
   }

   /**
    * Getter method for LogoUrl
    *
    * @return The property LogoUrl
    */
   public String getLogoUrl()
   {
      return mLogoUrl;
   }

   /**
    * Setter method for LogoUrl.
    *
    * @param aLogoUrl The new value for LogoUrl
    */
   public void setLogoUrl(String aLogoUrl)
   {
      mLogoUrl = aLogoUrl;
   }

   /**
    * Getter method for LogoffUrl
    *
    * @return The property LogoffUrl
    */
   public String getLogoffUrl()
   {
      return mLogoffUrl;
   }

   /**
    * Setter method for LogoffUrl.
    *
    * @param aLogoffUrl The new value for LogoffUrl
    */
   public void setLogoffUrl(String aLogoffUrl)
   {
      mLogoffUrl = aLogoffUrl;
   }

   /**
    * Getter method for UseImages
    *
    * @return The property UseImages
    */
   public boolean getUseImages()
   {
      return mUseImages;
   }

   /**
    * Setter method for UseImages.
    *
    * @param aUseImages The new value for UseImages
    */
   public void setUseImages(boolean aUseImages)
   {
      mUseImages = aUseImages;
   }

   /**
    * Getter method for UseHelp
    *
    * @return The property UseHelp
    */
   public boolean getUseHelp()
   {
      return mUseHelp;
   }

   /**
    * Setter method for UseHelp.
    *
    * @param aUseHelp The new value for UseHelp
    */
   public void setUseHelp(boolean aUseHelp)
   {
      mUseHelp = aUseHelp;
   }

   /**
    * Getter method for UseCss
    *
    * @return The property UseCss
    */
   public boolean getUseCss()
   {
      return mUseCss;
   }

   /**
    * Setter method for UseCss.
    *
    * @param aUseCss The new value for UseCss
    */
   public void setUseCss(boolean aUseCss)
   {
      mUseCss = aUseCss;
   }

   /**
    * Getter method for UseJsp
    *
    * @return The property UseJsp
    */
   public boolean getUseJsp()
   {
      return mUseJsp;
   }

   /**
    * Setter method for UseJsp.
    *
    * @param aUseJsp The new value for UseJsp
    */
   public void setUseJsp(boolean aUseJsp)
   {
      mUseJsp = aUseJsp;
   }

   /**
    * Getter method for UseTemplates
    *
    * @return The property UseTemplates
    */
   public boolean getUseTemplates()
   {
      return mUseTemplates;
   }

   /**
    * Setter method for UseTemplates.
    *
    * @param aUseTemplates The new value for UseTemplates
    */
   public void setUseTemplates(boolean aUseTemplates)
   {
      mUseTemplates = aUseTemplates;
   }

   /**
    * Getter method for UseText
    *
    * @return The property UseText
    */
   public boolean getUseText()
   {
      return mUseText;
   }

   /**
    * Setter method for UseText.
    *
    * @param aUseText The new value for UseText
    */
   public void setUseText(boolean aUseText)
   {
      mUseText = aUseText;
   }

   /**
    * Getter method for Status
    *
    * @return String - The property Status
    */
   public String getStatus()
   {
      return mStatus;
   }

   /**
    * Setter method for Status
    *
    * @param aStatus - the new value for Status
    */
   public void setStatus(String aStatus)
   {
      mStatus = aStatus;
   }

}
