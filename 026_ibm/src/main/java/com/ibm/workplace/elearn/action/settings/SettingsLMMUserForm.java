/*
 * Holds a user's preference choices as strings plus a tool-tips flag, and builds the option lists
 * the page offers for them. prepopulate looks up a PreferenceStore through the request's
 * I18nFacade and language, and every list getter reads its rows from that store, so prepopulate
 * must run before any of them. Each list getter turns rows of String arrays into LabelValueBean
 * objects in the store's order. Seven of the setters ignore null, so a missing value keeps the
 * earlier choice.
 */
package com.ibm.workplace.elearn.action.settings;

import com.ibm.workplace.elearn.action.ActionConstants;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.PreferenceStore;
import com.ibm.workplace.elearn.taglib.LabelValueBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class SettingsLMMUserForm extends LMSActionForm implements ActionConstants
{
   private static final long serialVersionUID = 1L;
   private String mUserEvent = null;
   /**
    * Backs the recsPerPage property; the getter and setter names differ from this field's name.
    */
   private String mUserRecords = null;
   private String mTimeZone = null;
   private String mLang = null;
   private String mLocale = null;
   private String mState = null;
   private String mPrimary = null;
   private String mSecondary = null;
   private String mPicker = null;
   private Boolean mToolTips = Boolean.FALSE;
   private String mFirstDay = null;
   /**
    * These three are filled only by prepopulate and stay null until it runs.
    */
   private I18nFacade mFacade = null;
   private PreferenceStore mPreferenceStore = null;
   private Locale mLanguage = null;
   
   public String getFirstDay() {return mFirstDay;}
   public void setFirstDay(String firstDay){mFirstDay = firstDay;}

   public String getRecsPerPage() {return mUserRecords;}
   public void setRecsPerPage(String userRecords){mUserRecords = userRecords;}
   
   public Boolean getToolTips() {return mToolTips;}
   public void setToolTips(Boolean toolTips){mToolTips = toolTips;}
   
   public String getZone(){return mTimeZone;}
   /**
    * A null argument is ignored and the previous value kept, so setZone(null) after setZone("x")
    * leaves "x"; the same rule holds for each setter from here down to setPicker.
    */
   public void setZone(String zone){ if(null != zone) mTimeZone = zone;}
   
   public String getLanguage() {return mLang;}
   public void setLanguage(String language) { if(null != language) mLang = language; }

   public String getLocale() {return mLocale;}
   public void setLocale(String userLocale){ if(null != userLocale) mLocale = userLocale;}

   public String getCalState() {return mState;}
   public void setCalState(String calState){ if(null != calState) mState = calState;}

   public String getPrimary(){return mPrimary;}
   public void setPrimary(String primary){ if(null != primary) mPrimary = primary;}

   public String getSecondary(){return mSecondary;}
   public void setSecondary(String secondary){ if(null != secondary)mSecondary = secondary;}
  
   public String getPicker(){return mPicker;}
   public void setPicker(String picker){ if(null != picker) mPicker = picker;}

   /**
    * Builds one LabelValueBean per row of the store's date-picker list, passing element 1 as the
    * first constructor argument and element 0 as the second, so a row {"a","b"} becomes new
    * LabelValueBean("b","a"). An empty store list gives an empty result, a row shorter than two
    * throws ArrayIndexOutOfBoundsException, and a null mPreferenceStore (prepopulate not yet
    * called) throws NullPointerException.
    */
   public ArrayList getPickers()
   {
      ArrayList labelValueBeans = new ArrayList();
      ArrayList datePicker = mPreferenceStore.getDatePicker();
      for(int i=0; i<datePicker.size(); i++)
      {
         String[] elements = (String[]) datePicker.get(i);
         LabelValueBean bean = new LabelValueBean(elements[1], elements[0]);
         labelValueBeans.add(bean);
      }

      return labelValueBeans;
   }

   /**
    * Same row-to-bean conversion as getPickers, over the store's calendar names; getFirstDays,
    * getCalStates, getLocales, getZones and getLanguages repeat it for their own store lists.
    */
   public ArrayList getCalendars()
   {
      ArrayList labelValueBeans = new ArrayList();
      ArrayList calendarNames = mPreferenceStore.getCalendarNames();
      for(int i=0; i<calendarNames.size(); i++)
      {
         String[] elements = (String[]) calendarNames.get(i);
         LabelValueBean bean = new LabelValueBean(elements[1], elements[0]);
         labelValueBeans.add(bean);
      }
      return labelValueBeans;
   }

   public ArrayList getFirstDays()
   {
      ArrayList labelValueBeans = new ArrayList();
      ArrayList dayNames = mPreferenceStore.getDayNames();
      for(int i=0; i<dayNames.size(); i++)
      {
         String[] values = (String[]) dayNames.get(i);
         LabelValueBean bean = new LabelValueBean(values[1], values[0]);
         labelValueBeans.add(bean);
      }
      return labelValueBeans;
   }

   public ArrayList getCalStates()
   {
      ArrayList labelValueBeans = new ArrayList();
      ArrayList calendarView = mPreferenceStore.getCalendarView();
      for(int i=0; i<calendarView.size(); i++)
      {
         String[] view = (String[]) calendarView.get(i);
         LabelValueBean bean = new LabelValueBean(view[1], view[0]);
         labelValueBeans.add(bean);
      }
      return labelValueBeans;
   }

   public ArrayList getLocales()
   {
      ArrayList labelValueBeans = new ArrayList();
      ArrayList locales = mPreferenceStore.getLocales();
      for(int i=0; i<locales.size(); i++)
      {
         String[] userlocale = (String[]) locales.get(i);
         LabelValueBean bean = new LabelValueBean(userlocale[1], userlocale[0]);
         labelValueBeans.add(bean);
      }
      
      return labelValueBeans;
   }

   /**
    * Result order follows the store's list, so the page shows time zones in whatever order
    * getTimezones returns them.
    */
   public ArrayList getZones()
   {
      ArrayList labelValueBeans = new ArrayList();        
      ArrayList timezones = mPreferenceStore.getTimezones();
      for(int i=0; i<timezones.size(); i++)
      {
         String[] timezone = (String[]) timezones.get(i);
         LabelValueBean bean = new LabelValueBean(timezone[1], timezone[0]);
         labelValueBeans.add(bean);
      }
      
      return labelValueBeans;
   }

   public ArrayList getLanguages()
   {
      ArrayList labelValueBeans = new ArrayList();
      ArrayList languages = mPreferenceStore.getLanguages();
      for(int i=0; i<languages.size(); i++)
      {
         String[] lang = (String[]) languages.get(i);
         LabelValueBean bean = new LabelValueBean(lang[1], lang[0]);
         labelValueBeans.add(bean);
      }
      
      return labelValueBeans;
   }
  
   public String getUserEvent(){return  mUserEvent;}
   public void setUserEvent(String userEvent){mUserEvent = userEvent;} // set the user action
      
   /**
    * Order matters: the facade and language must be set before getPreferenceStoreInstance is
    * called with that language, and a null facade from JspUtil.getFacade would throw here.
    * getSession() creates an HTTP session when none exists.
    */
   public void prepopulate(HttpServletRequest req)
   {
      req.getSession();
      mFacade = JspUtil.getFacade(req);
      mLanguage = JspUtil.getLanguage(req);
      mPreferenceStore = mFacade.getPreferenceStoreInstance(mLanguage);
   }
}
