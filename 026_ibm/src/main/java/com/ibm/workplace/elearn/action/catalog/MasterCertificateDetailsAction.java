/*
 * Handles the details step of the certificate master wizard. A change of validity format, or a
 * failed field check, returns to the same page with a request flag telling the form to keep the
 * user's input. Otherwise the form's values are copied into the wizard's current master and fixed
 * attributes are set. The master's own validation then decides whether to stay on the page or move
 * on to the prerequisites step. Every path forwards to "success", and the "nav" request attribute
 * selects the page.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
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

/**
 * <p>This class:</p>
 * <ul><li>Extends LMSAction to achieve action/wizard integration
 * <li>Stores form data in a model
 * </ul>
 * <p><b>Key Responsibilities</b>
 * <ol><li>Load form field data into model. 
 * </ol>
 */

public class MasterCertificateDetailsAction extends MasterCertificateCreationAction
{
	/**
	 * Event sent when the user switches the validity format; it redisplays the page without
	 * validating or touching the model.
	 */
	public static final String EVENT_SELECT_VALIDITY_FORMAT = "change";
	
	protected ActionForward doPerform(ActionMapping aMapping, ActionForm aForm, HttpServletRequest aRequest, HttpServletResponse aResponse) throws IOException, ServletException
	{
		MasterCertificateDetailsForm lForm = (MasterCertificateDetailsForm) aForm;  
		aRequest.getSession();
		Hashtable lErrorList;
		MasterCertificateWizard lWizard;
		String language = JspUtil.getLanguageAsString(aRequest);
		String lEvent = lForm.getUserEvent();
		lErrorList = new Hashtable(15);
		CertificateMasterHelper lCurrentMaster;
		
		if (EVENT_SELECT_VALIDITY_FORMAT.equals(lEvent))
		{
			// user changed the option from "Specific Date" or "Relative Days/Months"
			aRequest.setAttribute(MasterCertificateDetailsForm.FRESH_INPUT_STALE_BEAN, "true");
			// The fresh-input flag makes MasterCertificateDetailsForm.prepopulate skip reloading
			// from the master, so the switched option and typed values survive the redisplay.
			aRequest.setAttribute(
				 "nav", 
				 "catalog.createMaster.certificateMaster");
			return aMapping.findForward("success");
		}
		
		lErrorList = lForm.preValidate();
		// Stops before the wizard is touched when the form's own checks fail; preValidate runs
		// isIntPositiveOrZero on any non-empty period field, which processForm later passes to
		// Integer.parseInt.
		if (lErrorList.size() > 0)
		{
			aRequest.setAttribute(MasterCertificateDetailsForm.FRESH_INPUT_STALE_BEAN, "true");
			lForm.setErrorList(lErrorList);
			aRequest.setAttribute(
				"nav", 
				"catalog.createMaster.certificateMaster");
			return aMapping.findForward("success");
		}
		
		lWizard = (MasterCertificateWizard)getWizard(aRequest);
		lCurrentMaster = lWizard.getCurrentMaster();
		
		// take data from user's form then load it into the wizard's object model
		processForm(lCurrentMaster, lForm, language, aRequest);

		if (0 == lCurrentMaster.getStatus()) 
		{
		    lCurrentMaster.setStatus(2);
		}

		lCurrentMaster.setRegistered(false);
		// Certificate type
		lCurrentMaster.setType(3);
		lCurrentMaster.setStatus(2);
		lCurrentMaster.setVersion(null);
		lCurrentMaster.setStructureVersion("1.0");
		
		// Only for a master without content: the first language bean, or a new one when there are
		// none, gets the form's language and becomes the sole entry in the list. Masters with
		// content keep their list as it is.
		if (!lCurrentMaster.getHasContent())
		{
		    // add new MasterLangBean instance to the collection in the helper
		    List aBeanList = new ArrayList(1);
		    MasterLangBean aLangBean = getActiveLangBean(lCurrentMaster.getMasterLangs());
		    aLangBean.setLang(lForm.getLang());
		    aBeanList.add(aLangBean);
		    
		    lCurrentMaster.setMasterLangs(aBeanList);
		}
		
		// At this point the model already holds the submitted values. The page is redisplayed
		// without the fresh-input flag, so the form reloads its fields from the model along with
		// the errors.
		lErrorList = lCurrentMaster.validate();
		if (lErrorList.size() > 0)
		{
		    lForm.setErrorList(lErrorList);
		    aRequest.setAttribute(
		    	"nav", 
		    	"catalog.createMaster.certificateMaster");
			return aMapping.findForward("success");
		}
		
		aRequest.setAttribute(
            	"nav", 
            	"catalog.createMaster.certificateMaster.prereq");
		return aMapping.findForward("success");
	}	

	/**
	 * Get the only instance of MasterLangBean from the collection
	 * @param aMasterLangBeans
	 * @return MasterLangBean
	 */
	MasterLangBean getActiveLangBean(List aMasterLangBeans) 
	{
		// Returns the first bean for a non-empty list and a new, empty bean for a null or empty
		// one; beans after the first are ignored.
		if (null!=aMasterLangBeans && aMasterLangBeans.size() > 0)
		    return (MasterLangBean)aMasterLangBeans.get(0);
		else
		    return new MasterLangBean();
	}
	
	/**
	 * Copies the form into the helper. A master with an oid gets its title and description through
	 * the update methods, and a new master through setters keyed by the request language.
	 */
	protected void processForm(CertificateMasterHelper aHelper, 
		                       MasterCertificateDetailsForm aForm,
							   String aLanguage,
							   HttpServletRequest aRequest) 
	{
		// Want updates to go through the Helper's methods for integrity, if this is
		// not the master's first save and there is an existing catalog object
		if ((null != aHelper.getOid()))
		{
		    aHelper.updateTitle(aForm.getTitle());
		    aHelper.updateDescription(aForm.getDescription());
		} 
		else 
		{
		    // the master's first save
			aHelper.setTitle(aLanguage, aForm.getTitle());
			aHelper.setDescription(aLanguage, aForm.getDescription());		    
		} 
		
	    // The code is set together with the request's locale.
	    aHelper.setCode(aForm.getCode(), JspUtil.getLocale(aRequest));
	    
	    I18nFacade facade = JspUtil.getFacade(aRequest);
	    
	    // The expiry date is built from the form's separate year, month and day strings through
	    // the request's I18nFacade.
	    aHelper.setExpiredate(
	        facade.getTimestamp(
	        aForm.getExpireYear(), aForm.getExpireMonth(), aForm.getExpireDay()));
	    aHelper.setRequiresDiscussion(aForm.getRequiresDiscussion());

	    String lUnmodifiedKeywords = aForm.getKeywords();
	    
	    // Keywords are re-split only when the text differs from the copy taken when the form was
	    // filled, so untouched keywords are left as the helper has them. Both strings must be
	    // non-null for compareTo.
	    if (lUnmodifiedKeywords.compareTo(aForm.getUnmodifiedKeywords()) != 0) 
	    {
	        // The text is split on the list separator of the request's locale, the same separator
	        // the form used to join the keywords for display.
	        List lSplit = CatalogUtil.unDelimit(lUnmodifiedKeywords, 
	            facade.getListSeparator(JspUtil.getLocale(aRequest)));
	        
	    	// A saved master that already has a keyword language is updated in place; otherwise
	    	// the keywords are replaced under the request language.
	    	if (null != aHelper.getOid() && null != aHelper.getKeywordLang()) 
	    	{
	    	    // TODO: handle multiple languages for keywords
	    		aHelper.updateKeywords(lSplit);
	    	} 
	    	else 
	    	{
	        	aHelper.replaceKeywords(lSplit, aLanguage);
	        }
	    }
	    
	    String lValidityPeriod = aForm.getValidityPeriod();
	    // A null or empty period leaves the helper's value unchanged. This only runs after
	    // preValidate found no errors, and preValidate checks non-empty period text.
	    if(null!= lValidityPeriod && lValidityPeriod.length()>0)
	        aHelper.setCertificateValidityPeriod(Integer.parseInt(lValidityPeriod));
	        
	    // The validity date is always written, whatever the period field holds.
	    aHelper.setCertificateValidityPeriodDate(
	        facade.getTimestamp(
                aForm.getValidityYear(), aForm.getValidityMonth(), aForm.getValidityDay()));
	    
	    String lCompletionPeriod = aForm.getCompletionPeriod();
	    if(null!= lCompletionPeriod && lCompletionPeriod.length()>0)
	        aHelper.setMaxTimeToComplete(Integer.parseInt(lCompletionPeriod));
	    
	    
	    // The renewable flag later decides whether the course-list step moves on to the renewal
	    // page or the folder page.
	    aHelper.setIsRenewable(aForm.getRenewable());
	}
}
