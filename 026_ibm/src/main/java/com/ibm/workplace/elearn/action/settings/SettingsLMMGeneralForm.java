/*
 * Holds general settings as plain Strings: a help path, a help email address and its content type,
 * a Duc URL and Duc version, and a maximum records per page. A user event rides along. All start
 * null and are stored unchanged, so numeric values such as the page size are neither parsed nor
 * bounded here. getHelpEmailTypes supplies the fixed content-type choices. prepopulate only makes
 * sure a session exists.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.taglib.LabelValueBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMGeneralForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   private String mUserEvent = null;
   /**
    * Every field in this group starts null, and each setter stores its argument without a null
    * check, so any getter can return null.
    */
   private String mHelpPath = null;
   private String mHelpEmail  = null;
   private String mHelpEmailType = null;
   private String mDucURL = null;
   private String mDucVersion = null;
   /**
    * Text, not a number; a value such as "0" or "abc" is kept as given.
    */
   private String mMaxRecsPerPageIterator = null;

   //------------------------------------------------------------------------
   public SettingsLMMGeneralForm() { }

   //------------------------------------------------------------------------
   public String getMaxRecsPerPageIterator() { return mMaxRecsPerPageIterator; }
   /**
    * Stores the argument directly with no parsing or range check.
    */
   public void   setMaxRecsPerPageIterator(String recs)
   {
     mMaxRecsPerPageIterator = recs;
   }

   //------------------------------------------------------------------------
   public String getDucURL() { return mDucURL; }
   public void   setDucURL(String version) { mDucURL = version; }

   //------------------------------------------------------------------------
   public String getDucVersion() { return mDucVersion; }
   public void   setDucVersion(String version) { mDucVersion = version; }

   //------------------------------------------------------------------------
   public String getHelpEmailType() { return mHelpEmailType; }
   /**
    * Takes any string; it is not checked against the two choices getHelpEmailTypes offers.
    */
   public void   setHelpEmailType(String helpemail) { mHelpEmailType = helpemail; }

   //------------------------------------------------------------------------
   public String getHelpEmail() { return mHelpEmail; }
   public void   setHelpEmail(String helpemail) { mHelpEmail = helpemail; }

   //------------------------------------------------------------------------
   public String getHelpPath() { return mHelpPath; }
   public void   setHelpPath(String path) { mHelpPath = path; }

   //------------------------------------------------------------------------
   public ArrayList getHelpEmailTypes()
   {
     // A new list on every call, so changes a caller makes do not carry over. It always holds two
     // entries, "text/plain" then "text/html".
     ArrayList types = new ArrayList();
     // Both LabelValueBean arguments are the same string, so shown and submitted text match.
     types.add(new LabelValueBean("text/plain", "text/plain"));
     types.add(new LabelValueBean("text/html", "text/html"));

     return types;
   }

   //------------------------------------------------------------------------
   public String getUserEvent() { return mUserEvent; }
   public void   setUserEvent(String userEvent) { mUserEvent = userEvent; }

   //------------------------------------------------------------------------
   public void prepopulate( HttpServletRequest request )
   {
      // The returned session is unused; the call only makes sure one exists for this request.
      request.getSession();
   }
}
