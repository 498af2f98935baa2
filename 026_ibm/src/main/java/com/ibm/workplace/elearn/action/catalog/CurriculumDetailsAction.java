package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * This class provides the superclass for all helper classes of named subdirectory.
 */
public abstract class CurriculumDetailsAction extends LMSAction
{
   /**
    * Validates the form and its associated bean.
    *
    * @param actionHelper is the curriculum helper to validate and update.
    * @param actionForm is the curriculum form to validate and store.
    * @param defaultLocale is the locale used when the master record is new.
    * @param request is the Http request from the client.
    * @return the status of this operation. 
    */
   protected boolean processForm(BaseMasterHelper actionHelper,
                                 CurriculumDetailsForm actionForm,
                                 String defaultLocale,
                                 HttpServletRequest request)
   {
      // The form is checked before anything is copied into the helper, so input that fails here
      // never reaches the helper.
      boolean isOK = true;

      //Validate the form.
      isOK = validateForm(actionForm, request);
      if (isOK == false)
      {
         // validateForm has already set FRESH_INPUT_STALE_BEAN, so the page shows the submitted
         // values again and the helper keeps its earlier state.
         return false;
      }

      //Update the helper with form data.
      process(actionHelper, actionForm, defaultLocale, request);

      //Validate the bean.
      isOK = validateBean(actionForm, actionHelper);
      // Bean validation runs after process(), so on failure the helper already holds the form
      // values. Only the error list is set on the form; the fresh-input flag is not.
      if (isOK == false)
      {
         return false;
      }

      return true;
   }
   
   /**
    * Stores data from the form to the helper.
    *
    * @param actionHelper stores the form data.
    * @param actionForm is the parameter data received from the client.
    * @param defaultLocale is the locale used when the master record is new.
    * @param request is the Http request from the client.
    */
   protected void process(BaseMasterHelper actionHelper,
                          CurriculumDetailsForm actionForm, 
                          String defaultLocale,
                          HttpServletRequest request)
   {
      //Store the attributes of the master record.
      if (null == actionHelper.getOid()) {
         // A helper with no oid is a new master record, so title and description are stored under
         // defaultLocale. Existing records are updated without a locale.
         actionHelper.setTitle(defaultLocale, actionForm.getTitle());
         actionHelper.setDescription(defaultLocale, actionForm.getDescription());
      } else {
         actionHelper.updateTitle(actionForm.getTitle());
         actionHelper.updateDescription(actionForm.getDescription());
      }
      // The code is stored with the request's locale, not with defaultLocale.
      actionHelper.setCode(actionForm.getCode(), JspUtil.getLocale(request));
      I18nFacade  facade = JspUtil.getFacade(request);
      Timestamp expire_date =  facade.getTimestamp(actionForm.getExpireYear(),
                                                 actionForm.getExpireMonth(),
                                                 actionForm.getExpireDay());
      actionHelper.setExpiredate(expire_date);
      
      // The language list is only rebuilt while the master has no content. It becomes a
      // one-element list holding the first existing bean, or a new one, with the form's language
      // set. A list of two beans shrinks to its first.
      if (!actionHelper.getHasContent()) {
         //Create the initial MasterLangBean from the contents of the form.
         ArrayList langs =  new ArrayList(1);
         MasterLangBean langBean = getActiveLangBean(actionHelper.getMasterLangs());
         langBean.setLang(actionForm.getLang());
         langs.add(langBean);
         actionHelper.setMasterLangs(langs);
      }
      
      actionHelper.setRequiresDiscussion(actionForm.getRequiresDiscussion());
      
      //Store the per-locale attributes of the master record.

      //Only do this if the keywords line is different than it originally was.
      String keywords = actionForm.getKeywords();
      // Both keyword strings must be non-null. The unmodified copy is set when the form is filled,
      // so keywords the user left unchanged are not written back.
      if (keywords.compareTo(actionForm.getUnmodifiedKeywords()) != 0) {
         // The separator comes from the request locale, which is the same one used to join the
         // keywords for display.
         List keywordList = CatalogUtil.unDelimit(keywords, facade.getListSeparator(JspUtil.getLocale(request)));
         // The keywords are replaced when the master is new or has no keyword language yet.
         // Otherwise the existing keyword record is updated in place.
         if (null == actionHelper.getOid() || null == actionHelper.getKeywordLang()) {
            //Replace the keyword records.
            actionHelper.replaceKeywords(keywordList, defaultLocale);
         } else {
            //Modify the existing keyword record.
            actionHelper.updateKeywords(keywordList);
         }
      }
         
   }

   /**
    * Returns the master bean of the given list, or if the given list
    * is empty creates a new bean and returns that.
    * 
    * @param langs is the List of MasterLangBeans to get one from.
    * @return The master bean.
    */
   MasterLangBean getActiveLangBean(List langs)
   {
      // A null or empty list yields a new, unsaved bean.
      if (null != langs && langs.size() > 0) {
         //The first bean is the active one.
         return (MasterLangBean)langs.get(0);
      } else {
         return new MasterLangBean();
      }
   }

   /**
    * Validates the attributes of the helper/bean.  The form will connect an error list to the form
    * if the data does not validate.
    *
    * @param actionForm is the form that will store the error list.
    * @param actionHelper is the bean to validate.
    * @return true if the validation is OK, false otherwise.
    */
   protected boolean validateBean(CurriculumDetailsForm actionForm, BaseMasterHelper actionHelper) 
   {
      Hashtable errorList;
      boolean retval = true;

      errorList = actionHelper.validate();
      // An empty table means the bean is valid.
      if (errorList.size() > 0) {
         actionForm.setErrorList(errorList);
         retval = false;
      }
      return(retval);
   }
   
   /**
    * Validates the incoming form.
    *
    * @param actionForm is the data from the client.
    * @param request is the Http request from the client.
    * @return true if the validation is OK, false otherwise.
    */
   protected boolean validateForm(CurriculumDetailsForm actionForm, HttpServletRequest request)
   {
      Hashtable errorList;
      boolean retval = true;

      //Validate the form.
      errorList = actionForm.validateInput();
      if (errorList.size() > 0) {
         // This flag tells prepopulate to keep the submitted values rather than reload them from
         // the helper.
         request.setAttribute(LMSActionForm.FRESH_INPUT_STALE_BEAN, "true");
         actionForm.setErrorList(errorList);
         retval = false;
      }
      return(retval);
   }
   
}
