/*
 * Backs the room search page by holding the criteria a user types in: capacity and computer count
 * (each with its own operator string), contact, location, name and room type. prepopulate supplies
 * the choice data the page needs. It always rebuilds the room type options. It sets the custom
 * fields only when the wizard is a ManageRoomWizard or a ReportWizard. getRoomTypes returns null
 * until prepopulate has run.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.action.report.ReportWizard;
import com.ibm.workplace.elearn.action.resource.ManageRoomWizard;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.taglib.LabelValueBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class RoomSearchForm extends BaseSearchForm {

	private static final long serialVersionUID = 1L;
	/**
	 * Null when no capacity was entered, since it is an Integer rather than an int.
	 */
	private Integer mCapacity;
    private String mCapacityOperator = null;
    private Integer mComputerCount;
    private String mComputerCountOperator = null;
    private String mContactName = null;
    private String mLocationOid = null;
    private String mLocationName = null;
    private String mName = null;
    private String mRoomType = null;
    /**
     * LabelValueBean options built by prepopulate; null before the first call.
     */
    private ArrayList mRoomTypes = null;
    /**
     * Custom field helpers shown as extra criteria. prepopulate sets these only for the two wizard
     * types; otherwise whatever a caller last set stays.
     */
    private List mCustomFields = null;

    public Integer getCapacity() {
        return mCapacity;
    }

    public String getCapacityOperator() {
        return mCapacityOperator;
    }

    public Integer getComputerCount() {
        return mComputerCount;
    }

    public String getComputerCountOperator() {
        return mComputerCountOperator;
    }

    public String getContactName() {
        return mContactName;
    }

    public String getLocationOid() {
        return mLocationOid;
    }

    public String getName() {
        return mName;
    }

    public String getLocationName() {
        return mLocationName;
    }

    public void setCapacity(Integer capacity) {
        mCapacity = capacity;
    }

    public void setCapacityOperator(String capacityOper) {
        mCapacityOperator = capacityOper;
    }

    public void setComputerCount(Integer computerCount) {
        mComputerCount = computerCount;
    }

    public void setComputerCountOperator(String computerCountOper) {
        mComputerCountOperator = computerCountOper;
    }

    public void setContactName(String contactName) {
        mContactName = contactName;
    }

    public void setLocationOid(String locationOid) {
        mLocationOid = locationOid;
    }

    public void setLocationName(String locationName) {
        mLocationName = locationName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setRoomType(String roomType) {
        mRoomType = roomType;
    }
    public String getRoomType() {
        return mRoomType;
    }
    public ArrayList getRoomTypes() {
        return mRoomTypes;
    }
    public void setRoomTypes(ArrayList roomTypes) {
        mRoomTypes = roomTypes;
    }

    public List getCustomFields() {
        return mCustomFields;
    }

    public void setCustomFields(List customFields) {
        mCustomFields = customFields;
    }

    /**
     * Locale and facade are read from the request, so the room type labels follow the user's
     * language. With a wizard of any other type, or none, mCustomFields is left unchanged.
     */
    public void prepopulate(HttpServletRequest request) {
        Locale mLoc = JspUtil.getLanguage(request);
        I18nFacade mFacade = JspUtil.getFacade(request);
        ArrayList temp = new ArrayList();

/* This is a resource search form -- check if we came from the ManageRoomWizard or ReportWizard paths */
        Object wizard = getWizard(request);        
        if (wizard instanceof ManageRoomWizard) {
            ManageRoomWizard roomWiz = (ManageRoomWizard)wizard;
            List searches = new ArrayList();
            List customFields = roomWiz.getCustomFields();
            // Keeps only searchable helpers, in their original order. For example, fields A
            // (searchable), B (not) and C (searchable) give [A, C]. A new list is built, so the
            // wizard's own list is not modified here.
            for (int i = 0; i < customFields.size(); i++) {
                CustomFieldHelper cfHelper = (CustomFieldHelper)customFields.get(i);
                if (cfHelper.getSearchable()) {
                    searches.add(cfHelper);
                }
            }
            setCustomFields(searches);
        } else if (wizard instanceof ReportWizard) {
            ReportWizard rWizard = (ReportWizard)wizard;
            // The report path takes the wizard's list as it is, with no searchable filter.
            setCustomFields(rWizard.getCustomFields());
        }

        // Each option's label is localized text, but its value is the message key itself. A
        // submitted roomType is therefore a key such as resources.roomType.lab, not display text.
        // Options appear in the order added here.
        temp.add(new LabelValueBean(mFacade.getString(mLoc,"resources.roomType.classroom"), "resources.roomType.classroom"));
        temp.add(new LabelValueBean(mFacade.getString(mLoc,"resources.roomType.conferenceRoom"), "resources.roomType.conferenceRoom"));
        temp.add(new LabelValueBean(mFacade.getString(mLoc,"resources.roomType.auditorium"), "resources.roomType.auditorium"));
        temp.add(new LabelValueBean(mFacade.getString(mLoc,"resources.roomType.lab"), "resources.roomType.lab"));

        // A fresh list replaces the old one on every call, so calling prepopulate again does not
        // duplicate entries.
        setRoomTypes(temp);

    }
}
