/*
 * Handles the details page of the curriculum master wizard. The form's preValidate runs first; if
 * it reports errors, the details page is shown again with those errors. Otherwise processForm
 * copies the form's values into the wizard's current master, fixed type, status and version fields
 * are set, and a language bean is ensured. The master's own validate then decides between staying
 * on the details page and moving on to the prerequisite page. Every path forwards to "success";
 * only the "nav" request attribute differs.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CurriculumMasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class MasterCurriculumDetailsAction extends MasterCurriculumCreationAction {

	/*
	 * @see com.ibm.workplace.elearn.action.LMSAction#doPerform(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse))
	 */
	protected ActionForward doPerform(ActionMapping mapping, 
									  ActionForm form, 
									  HttpServletRequest request,
									  HttpServletResponse response)
		throws IOException, ServletException {
		MasterCurriculumDetailsForm aForm = (MasterCurriculumDetailsForm) form;
		request.getSession();
		String lang = JspUtil.getLanguageAsString(request);
		Hashtable errorList = aForm.preValidate(null);
		if ( errorList.size() > 0 ) {
			request.setAttribute(MasterCurriculumDetailsForm.FRESH_INPUT_STALE_BEAN, "true");
			aForm.setErrorList(errorList);
			// Set up the navigation, in case we went back and forth to the 
	        // create master setFolder page.
	        request.setAttribute("nav","catalog.createMaster.curriculumMaster");
			return (mapping.findForward("success"));	
		}
		// The wizard and its current master are used without null checks.
		MasterCurriculumWizard wizard = (MasterCurriculumWizard) getWizard(request);
		CurriculumMasterHelper master = wizard.getCurrentMaster();
		processForm(master,aForm,lang, request);

		if(0 ==  master.getStatus())
		{
			master.setStatus(2);
		}		
		// These fields are reset on every successful submission. A master revisited through back
		// navigation is therefore again unregistered, with a null version and structure version
		// "1.0".
		master.setRegistered(false);			       
		master.setType(2);
		master.setStatus(2);
		master.setVersion(null);
		master.setStructureVersion("1.0");
		
		// Builds a one-element language list: it reuses the master's first MasterLangBean, or a
		// new one if there is none, and sets that bean's language from the form. For example, an
		// existing list of two beans becomes a list holding only the first bean.
		if ( !master.getHasContent() ) {
		    // Apparently, there are no language arrays initialized yet.
		    List langList = new ArrayList(1);
		    MasterLangBean langBean = getActiveLangBean(master.getMasterLangs());
		    langBean.setLang(aForm.getLang());
		    langList.add(langBean);
		    master.setMasterLangs(langList);
		}

		// Some cases still require that the user returns to this form to modify their
	    // input. For these cases, don't waste time contacting the middle-tier
		errorList = master.validate();
		// The second validation round covers checks that need the filled-in master. Failures
		// return to the details page before the wizard moves on.
		if ( errorList.size() > 0 ) {
			aForm.setErrorList(errorList);
			// Set up the navigation, in case we went back and forth to the 
	        // create master setFolder page.
	        request.setAttribute("nav","catalog.createMaster.curriculumMaster");
			return (mapping.findForward("success"));	
		}

		// Success path: the prerequisite page of the curriculum wizard comes next.
		request.setAttribute("nav","catalog.createMaster.curriculumMaster.prereq");
		return (mapping.findForward("success"));		
	}

	/**
	 * Returns the first bean for a non-empty list. For a null or empty list it returns a new
	 * MasterLangBean, so callers never receive null.
	 */
	MasterLangBean getActiveLangBean(List langList)
	{
		if ((null != langList) && (langList.size() > 0)) {
			return (MasterLangBean) langList.get(0);
		} else {
			return new MasterLangBean();
		}
	}
	protected void processForm(
		CurriculumMasterHelper master,
		MasterCurriculumDetailsForm aForm,
		String lang, 
		HttpServletRequest request) {
		// A master with an oid has its existing title and description updated. A master without
		// one gets values stored under the request language.
		if (null != master.getOid()) {
			master.updateTitle(aForm.getTitle());
			master.updateDescription(aForm.getDescription());
		} else {
			master.setTitle(lang, aForm.getTitle());
			master.setDescription(lang, aForm.getDescription());
		}
		master.setCode(aForm.getCode(), JspUtil.getLocale(request));
		I18nFacade facade = JspUtil.getFacade(request);
		master.setExpiredate(
			facade.getTimestamp(
				aForm.getExpireYear(),
				aForm.getExpireMonth(),
				aForm.getExpireDay()));
		master.setRequiresDiscussion((boolean) aForm.getRequiresDiscussion());
		// getKeywords must not be null, because compareTo is called on it.
		String keywords = aForm.getKeywords();
		// Keywords are rewritten only when the text differs from the unmodified copy. The text is
		// split using the locale's list separator from the I18nFacade.
		if (keywords.compareTo(aForm.getUnmodifiedKeywords()) != 0) {
			List keywordsList =
				CatalogUtil.unDelimit(
					keywords,
					facade.getListSeparator(JspUtil.getLocale(request)));
			// The list is updated in place only when the master has both an oid and a keyword
			// language. Otherwise the keywords are replaced under the request language.
			if (null != master.getOid() && null != master.getKeywordLang()) {
				master.updateKeywords(keywordsList);
			} else {
				master.replaceKeywords(keywordsList, lang);
			}
		}
	}
}
