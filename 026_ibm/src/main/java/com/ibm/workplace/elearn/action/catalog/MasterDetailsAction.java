package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.action.LMSAction;
import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Copies a validated details form into a master helper.
 */
public abstract class MasterDetailsAction
    extends LMSAction
{


    /**
     * Extract data from the <code>MasterDetailsForm</code>
     * form and place it into the <code>MasterHelper</code>
     * object <code>record</code>. If the form is invalid then
     * this method will return false.  If it is valid then it will
     * return true.  If it returns true the helper should be ready to
     * be saved.
     * @param MasterHelper - The helper object to be updated
     * @param MasterDetailsForm - The form to retrieved values from
     * @param HttpServletRequest - The servlet request to retrieve user
     * info from
     * @return boolean - Did the form and helper contain valid data
     *
     */
    protected boolean processForm(MasterHelper record, MasterDetailsForm form, String orderByClause, HttpServletRequest request )
    {
        // When form validation fails, the record is left untouched.
        if (!validateForm(form, request)) {
            return false;
        }

        // to update i18n fields the active language must both exist in the bean AND be the active language.
        if ( null == record.getOid() || null == record.getTextLang() ) {
            record.setTitle( orderByClause, form.getTitle() );
            record.setDescription( orderByClause, form.getDescription() );
        }
        else {
            record.updateTitle( form.getTitle() );
            record.updateDescription( form.getDescription() );
        }

        // update the other fields
        record.setCode(form.getCode(), JspUtil.getLocale(request));
        I18nFacade facade = JspUtil.getFacade( request );
        // Note the year, month, day argument order, which differs from the form's day, month, year
        // fields.
        record.setExpiredate( facade.getTimestamp( form.getExpireYear(), form.getExpireMonth(), form.getExpireDay() ) );

        // we need to update the course language but only if the course doesn't have content. we don't allow
        // users to change the language of a course that already has content.
        if ( !record.getHasContent() ) {
            // All master languages are replaced by one bean. The first existing bean is reused
            // with the new language, or a new bean is created, so any further language beans are
            // dropped.
            ArrayList courseLangs = new ArrayList( 1 );
            MasterLangBean temp = getActiveLangBean( record.getMasterLangs() );
            temp.setLang( form.getLang() );
            courseLangs.add( temp );
            record.setMasterLangs( courseLangs );
        }
        record.setRequiresChat(form.getRequiresChat());
        record.setRequiresDiscussion(form.getRequiresDiscussion());

        String formKeywords = form.getKeywords();

        // if the keywords haven't been modified then there is no need to update them.
        if ( formKeywords.compareTo( form.getUnmodifiedKeywords() ) != 0 ) {
            char separator = facade.getListSeparator( JspUtil.getLocale( request ) );
            // Keywords are split on the same locale list separator that was used to join them when
            // the form was filled.
            List keywords = CatalogUtil.unDelimit( formKeywords, separator );

            // if the course hasn't been saved yet then replace all keywords
            if (   null == record.getOid() || null == record.getKeywordLang() ) {
                record.replaceKeywords( keywords, orderByClause );
            }
            else {
                record.updateKeywords( keywords );
            }
        }

        // Bean validation runs after every field is copied, so the record is already modified even
        // when this returns false.
        if (!validateBean(form, record)) {
            return false;
        }

        return true;
    }


    /**
     * Returns the first bean, or a new unsaved bean when the list is null or empty.
     */
    MasterLangBean getActiveLangBean(List langBeans) {
        if (null != langBeans && langBeans.size() > 0) {
            // first check to see if the language is set.  this will be set even in the case
            // where we user had to correct information.  finally, create new language bean
            // and set the default language to the activeLanguage.
            return (MasterLangBean)langBeans.get(0);
        }
        else {
            // create a new lang bean
            return new MasterLangBean();
        }
    }

    /**
     * Any errors from the helper replace the form's error list.
     */
    private boolean validateBean(MasterDetailsForm form, MasterHelper helper) {
        boolean returnVal = true;
        Hashtable errors = null;

        // try to validate the bean.
        if ( (errors = helper.validate()).size() > 0) {
            form.setErrorList(errors);
            returnVal = false;
        }

        return returnVal;
    }


    /**
     * Validate the form contents.
     * Here check to make sure that data is present in the
     * fields.
     */
    private boolean validateForm ( CourseDetailsForm form, HttpServletRequest request ) {
        Hashtable formErrors = null;
        boolean returnVal = true;

	// Check the form entries first to make sure the user has something resembling valid data.
        if ((formErrors = form.validateInput()).size() > 0) {
            // if the list of page errors isn't empty then load it into the request so that the user sees them
            // on the next pass.
            //this is needed for backwards navigation
                request.setAttribute( LMSActionForm.FRESH_INPUT_STALE_BEAN, "true" );  //$NON-NLS-1$
            form.setErrorList(formErrors);
            returnVal = false;
        }

        return returnVal;
    }


}
