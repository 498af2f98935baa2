package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 *<P>
 * Superclass for common fields of the curriculum master edit forms.
 *</P>
 */
public abstract class CurriculumMasterDetailsForm extends CurriculumDetailsForm
{
  public CurriculumMasterDetailsForm()
  {
     // This runs after the base constructors, so the bean type is CurriculumMasterHelper.
     super.mBeanName = CurriculumMasterHelper.class;
  }

  abstract protected BaseMasterHelper getMaster(HttpServletRequest request);

   /**
   * The prepopulate method has the following responsibilities:
   *    1) Populate the form per the wizard state
   *
   * @param request impelements the HttpServletRequest
   *
   */
   public void prepopulate(HttpServletRequest request)
   {
      // The base class fills its fields first. The master fields below then overwrite the ones
      // both set when the input is not fresh.
      super.prepopulate(request);
      // Look for a flag to see if the incoming form is bad because of a failed form validation.
      String freshInput = (String) request.getAttribute(FRESH_INPUT_STALE_BEAN);
      boolean freshInputBoolean = Boolean.valueOf(freshInput).booleanValue();

      // getMaster must return a CurriculumMasterHelper, or the cast below throws
      // ClassCastException.
      BaseMasterHelper helper = getMaster(request);
      //Process the first 'area' of the form
      processMasterFields( (CurriculumMasterHelper)helper, request, freshInputBoolean);      
   }

   /*
    *  Method that handles the Master/Details section.
    *
    */
   protected void processMasterFields( CurriculumMasterHelper actionHelper, HttpServletRequest request, boolean freshInputBoolean ) {
      String userPrefLang = JspUtil.getLanguageAsString(request);
      
      actionHelper.setUserPrefLang( userPrefLang );

      // Skip reloading from the helper when the form holds fresh input that failed validation.
      if (!freshInputBoolean)
      {
         setTitle         ( actionHelper.getTitle() );
         setDescription   ( actionHelper.getDescription() );
         setCode          ( actionHelper.getCode() );
         setRequiresDiscussion(actionHelper.getRequiresDiscussion());
         
         //Set the contents of the language-dependent fields according.
         List langs = actionHelper.getMasterLangs();
         setLangBeans( langs );
         // The language is only defaulted while the master has no content yet.
         if (!actionHelper.getHasContent()){
            if (null != langs && langs.size() > 0) {
               MasterLangBean langBean = (MasterLangBean)langs.get(0);
               setLang(langBean.getLang());          
            } else {
               //No MasterLangBeans exist yet.  Use the current user's locale for this screen
               setLang(userPrefLang);
            }
         }

         //Set the keywords according to the locale.         
         char separator = JspUtil.getFacade(request).getListSeparator(JspUtil.getLocale(request));
         String keywords = CatalogUtil.delimitKeywords(actionHelper.getKeywords(), separator);
         setKeywords(keywords);
         // The same string is stored twice so a later keyword edit can be detected by comparison.
         setUnmodifiedKeywords(keywords);

         Timestamp expire_date = actionHelper.getExpiredate();
         // The array is ordered day, month, year. A null result leaves the expire fields
         // untouched.
         String[] daymonthyear = CatalogUtil.getDateArray(expire_date);
         if (null != daymonthyear) {
            setExpireDay(daymonthyear[0]);
            setExpireMonth(daymonthyear[1]);
            setExpireYear(daymonthyear[2]);
            setExpireDate(expire_date);
         }
         setCreateDate(actionHelper.getCreatedate());
      }
   }

}
