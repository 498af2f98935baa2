/*
 * Fills a course-details form from a master, after the parent form's own prepopulation. A subclass
 * supplies the master through getMaster. prepopulate reads a request attribute to decide whether
 * the form's current values for the editable fields should be kept, and processMasterFields copies
 * those fields only when they should not. Owner, delivery medium, schedulability and dates are
 * copied on every call, and package and technical metadata only when the master has content.
 */
package com.ibm.workplace.elearn.action.catalog;

import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.MasterLangBean;
import com.ibm.workplace.elearn.model.MetaDataTextBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.text.MessageFormat;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public abstract class MasterDetailsForm extends CourseDetailsForm {

    protected abstract MasterHelper getMaster(HttpServletRequest request);

    public MasterDetailsForm() {
        super.mBeanName = MasterHelper.class;
    }

    public void prepopulate(HttpServletRequest request) {
        super.prepopulate(request);
        // The attribute holds a string, and Boolean.valueOf yields true only for "true" in any
        // case, so a missing attribute (null) means false and the master's values overwrite the
        // form.
        boolean freshInput = (Boolean.valueOf((String) request.getAttribute(FRESH_INPUT_STALE_BEAN))).booleanValue();
        MasterHelper master = getMaster(request);
        processMasterFields(master, request, freshInput);
    }

    protected void processMasterFields(MasterHelper master, HttpServletRequest request, boolean freshInput) {
        String locale = getLanguageCode(request);
        // The language code is stored on the master first, then reused below as the fallback
        // language and as the key for the metadata text.
        master.setUserPrefLang(locale);
        // When freshInput is true this block is skipped, so the form keeps the values it already
        // holds for these fields instead of taking the master's.
        if (!freshInput) {
            setTitle(master.getTitle());
            setDescription(master.getDescription());
            setCode(master.getCode());
            setRequiresChat(master.getRequiresChat());
            setRequiresDiscussion(master.getRequiresDiscussion());

            List langs = master.getMasterLangs();
            setLangBeans(langs);
            // A language is chosen only for masters without content: the first entry of the
            // master's language list, or the user's language when that list is null or empty; e.g.
            // a list [fr, de] gives fr.
            if (!master.getHasContent()) {
                if (null != langs && langs.size() > 0) {
                    MasterLangBean bean = (MasterLangBean) langs.get(0);
                    setLang(bean.getLang());
                } else
                    setLang(locale);
            }

            // The editable and the unmodified keyword fields both start from the same string,
            // joined with the list separator of the request's locale.
            char listSeparator = JspUtil.getFacade(request).getListSeparator(JspUtil.getLocale(request));
            String keywords = CatalogUtil.delimitKeywords(master.getKeywords(), listSeparator);
            setKeywords(keywords);
            setUnmodifiedKeywords(keywords);
            // A null date array leaves the expire day, month and year fields untouched; otherwise
            // elements 0, 1 and 2 go to day, month and year.
            String[] dateArray = CatalogUtil.getDateArray(master.getExpiredate());
            if (null != dateArray) {
                setExpireDay(dateArray[0]);
                setExpireMonth(dateArray[1]);
                setExpireYear(dateArray[2]);
            }
        }

        // The fields from here to the content block are refreshed from the master on every call,
        // whatever freshInput is.
        setOwnerOid(master.getOwnerOid());
        setHasContent(master.getHasContent());
        setDeliveryMediumString(getDeliveryMediumAsString(request, CatalogUtil.determineDeliveryMedium(master)));
        setIsSchedulable(CatalogUtil.determineIsSchedulable(master));

        setCreateDate(master.getCreatedate());
        setExpireDate(master.getExpiredate());

        if (master.getHasContent()) {
            setTechDuration(master.getTechDuration());
            setRgtsCost(master.getRgtsCost());
            setRgtsCopyright(master.getRgtsCopyright());
            setRgtsConditionOfUse(master.getRgtsConditionsOfUse());

            // The metadata text for the user's language may be null, so its two fields are set
            // only when it exists; hasTechReqInfo also accepts the null.
            MetaDataTextBean metaDataText = master.getMetaDataText(locale);
            if (null != metaDataText) {
                setTechOtherplatformReqs(metaDataText.getTechOtherplatformReqs());
                setTechInstallRemarks(metaDataText.getTechInstallRemarks());
            }

            List technicalRequirements = master.getTechnicalRequirements();
            guifyTechReqs(technicalRequirements, request);
            setTechnicalRequirements(technicalRequirements);

            List metaDataContributors = master.getMetaDataContributors();
            setMetaDataContributors(metaDataContributors);
            // The flag is only ever set to true here; an empty contributor list leaves it
            // untouched.
            if (metaDataContributors.size() > 0)
                setHasContributorMetaData(true);

            if (hasTechReqInfo(metaDataText, technicalRequirements))
                setHasTechReqMetaData(true);

            setPackageName(master.getPackageName());
            setPackageImportDir(master.getPackageImportDir());

            // A null package size leaves the field unset; otherwise the size is the single
            // argument of a localized message pattern.
            String temppkgSize = master.getPackageSize();
            if (null != temppkgSize) {
                setPackageSize(MessageFormat.format(JspUtil.getFacade(request).getString("catalog.attrib.course.pkgSizeInMb"), new String[] { temppkgSize }));
            }
        }
    }

    /**
     * Returns true if there is at least one requirement, or if either free-text field of the
     * metadata is non-null and non-empty; e.g. no requirements and null metadata gives false. The
     * requirements list must not be null.
     */
    private boolean hasTechReqInfo(MetaDataTextBean metaData, List requirements) {
        if (requirements.size() > 0)
            return true;

        if (null != metaData) {
            String temp = metaData.getTechOtherplatformReqs();
            if (null != temp && !"".equals(temp))
                return true;
            temp = metaData.getTechInstallRemarks();
            if (null != temp && !"".equals(temp))
                return true;
        }

        return false;
    }
}
