/*
 * Fills a certificate details form from the certificate master that a subclass supplies through
 * getMaster. prepopulate runs the superclass population first, reads the stale-input flag from the
 * request, and then hands the master to processMasterFields. The language and validity option
 * lists are refreshed on every call. The master's own values are copied into the form only when
 * the fresh input is not stale, so fields already on the form otherwise keep their values.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.BaseMasterHelper;
import com.ibm.workplace.elearn.model.CertificateMasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Certificate details form.
 */

public abstract class CertificateMasterDetailsForm extends CertificateDetailsForm
{
    public CertificateMasterDetailsForm()
    {
        super.mBeanName = CertificateMasterHelper.class;
    }

    /**
     * Subclasses return the master being shown. prepopulate casts it to CertificateMasterHelper,
     * so any other type fails with a ClassCastException.
     */
    protected abstract BaseMasterHelper getMaster(HttpServletRequest req);

    public void prepopulate(HttpServletRequest req)
    {
        super.prepopulate(req);

        String feature = (String) req.getAttribute(FRESH_INPUT_STALE_BEAN);
        // Boolean.valueOf gives false for a missing attribute or any text other than "true"
        // (ignoring case), so by default the master's values are copied.
        boolean isFreshInputStale = Boolean.valueOf(feature).booleanValue();

        CertificateMasterHelper master = (CertificateMasterHelper) getMaster(req);
        processMasterFields(master, req, isFreshInputStale);
    }

    /**
     * Populates this form's fields from the given certificate master.
     * 
     * @param master master the form information is taken from
     * @param req The HttpServletRequest
     * @param isFreshInputStale True if the fresh input of the form was determined to be stale
     */

    protected void processMasterFields(CertificateMasterHelper master, HttpServletRequest req, boolean isFreshInputStale)
    {
        // set preferred languages
        String prefUserLanguageCode = JspUtil.getLanguageAsString(req);
        // The preferred language is set on the master before its title, description, language
        // beans and keywords are read below.
        master.setUserPrefLang(prefUserLanguageCode);

        // set validity info

        List validity[] = CatalogUtil.determineValidityOptions(req);
        // Index 0 holds the option names and index 1 the matching values.
        setValidityTypeOptionNames(validity[0]);
        setValidityTypeOptionVals(validity[1]);

        // When the input is stale, only the language and validity options above are refreshed and
        // the remaining fields are left as they are.
        if (!isFreshInputStale)
        {
            setTitle(master.getTitle());
            setDescription(master.getDescription());
            setCode(master.getCode());

            setRequiresDiscussion(master.getRequiresDiscussion());

            List langBeans = master.getMasterLangs();
            setLangBeans(langBeans);

            // A language is picked only for a master without content. It is the first language
            // bean's language if any beans exist, otherwise the user's preferred language.
            if (!master.getHasContent())
            {
                if (null != langBeans && langBeans.size() > 0)
                {
                    MasterLangBean currLangBean = (MasterLangBean) langBeans.get(0);
                    setLang(currLangBean.getLang());
                }
                else
                {
                    setLang(prefUserLanguageCode);
                }
            }

            char separator = JspUtil.getFacade(req).getListSeparator(JspUtil.getLocale(req));

            // Keywords are joined with the locale's list separator, and the same string is also
            // stored as the unmodified keywords.
            String keywords = CatalogUtil.delimitKeywords(master.getKeywords(), separator);
            setKeywords(keywords);
            setUnmodifiedKeywords(keywords);

            Timestamp timestamp = master.getExpiredate();
            String[] dateComponents = CatalogUtil.getDateArray(timestamp);
            // A null component array leaves the expiry fields untouched. Otherwise entries 0, 1
            // and 2 fill day, month and year.
            if (null != dateComponents)
            {
                setExpireDay(dateComponents[0]);
                setExpireMonth(dateComponents[1]);
                setExpireYear(dateComponents[2]);
                setExpireDate(timestamp);
            }

            // set validity period date values
            Timestamp validityDate = master.getCertificateValidityPeriodDate();
            String[] validityDateComponents = CatalogUtil.getDateArray(validityDate);
            if (null != validityDateComponents)
            {
                setValidityDay(validityDateComponents[0]);
                setValidityMonth(validityDateComponents[1]);
                setValidityYear(validityDateComponents[2]);
                setValidityDate(validityDate);
            }

            // Integer values are converted to strings for the form. For example, a validity period
            // of 12 becomes "12".
            setMaxTimeToComplete(Integer.toString(master.getMaxTimeToComplete()));
            setRenewable(master.getIsRenewable());
            setValidityPeriod(Integer.toString(master.getCertificateValidityPeriod()));
            setCreateDate(master.getCreatedate());
        }
    }
}
