/*
 * Holds from, to and type strings plus a user event for an error-mail settings screen. getTypes
 * supplies the fixed choices for the type field. All four strings start null and are stored
 * unchanged. prepopulate only makes sure a session exists.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.taglib.LabelValueBean;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMErrorForm extends LMSActionForm

   implements ActionConstants
{
   private static final long serialVersionUID = 1L;

   private String mUserEvent = null;

   private String mFrom = null;
   private String mTo   = null;
   private String mType = null;

   //------------------------------------------------------------------------
   public SettingsLMMErrorForm() { }

   //------------------------------------------------------------------------
   public String getFrom() { return mFrom; }
   public void   setFrom(String period) { mFrom = period; }

   //------------------------------------------------------------------------
   public String getTo() { return mTo; }
   public void   setTo(String repeat) { mTo = repeat; }

   //------------------------------------------------------------------------
   public String getType() { return mType; }
   public void   setType(String timeout) { mType = timeout; }
   /**
    * Builds a new raw list on every call, so a caller may change the result without affecting
    * later calls. It has two entries in a fixed order: "text/plain" first, then "text/html".
    */
   public ArrayList getTypes()
   {
     ArrayList types = new ArrayList();
     // Each LabelValueBean gets the same string for both arguments, so the shown and submitted
     // text are identical.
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
     request.getSession();
   }
}
