/*
 * Holds the inputs of an instructor search and the option lists shown beside them, and fills those
 * lists from the wizard that opened the search. Plain fields carry the names, vendor, group, the
 * internal-only flag and the selected skill and zone oids, which InstructorSearchComponent reads
 * when searching. prepopulate sets the skill, zone, group and custom field lists from either a
 * ManageInstructorWizard or a ReportWizard, found through getWizard on the request.
 */
package com.ibm.workplace.elearn.action.search;

import com.ibm.workplace.elearn.action.report.ReportWizard;
import com.ibm.workplace.elearn.action.resource.ManageInstructorWizard;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.InstructorHelper;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

public class InstructorSearchForm extends BaseSearchForm {

	private static final long serialVersionUID = 1L;

	private String mFirstName;
	private String mLastName = null;
	private String mSecondName;
	private String mSecondLastName = null;
	private String mVendorOid = null;
	private String mVendorName = null;
	private String mInstructorGroupId = null;
	private String mInstructorGroupName = null;
	/**
	 * Defaults to false, so internal-only filtering is off until set.
	 */
	private boolean mInternalOnly;

	/**
	 * These are option lists to choose from. They are kept apart from mSkillOids and mZoneOids,
	 * which hold the chosen oids.
	 */
	private List mSkills = null;
	private String mSkillOids[] = null;

	private List mZones = null;
	private String mZoneOids[] = null;

	private List mInstructorGroups = null;

	/**
	 * Holds CustomFieldHelper objects; InstructorSearchComponent reads their searchable flags and
	 * new values at search time.
	 */
	private List mCustomFields = null;

	public InstructorSearchForm() {
	}

	public boolean getInternalOnly() {
		return mInternalOnly;
	}
	public void setInternalOnly(boolean internalOnly) {
		mInternalOnly = internalOnly;
	}

	public String getFirstName() {
		return mFirstName;
	}
	public void setFirstName(String firstName) {
		mFirstName = firstName;
	}
	public String getLastName() {
		return mLastName;
	}
	public void setLastName(String lastName) {
		mLastName = lastName;
	}
	public String getSecondName() {
		return mSecondName;
	}
	public void setSecondName(String secondName) {
		mSecondName = secondName;
	}
	public String getSecondLastName() {
		return mSecondLastName;
	}
	public void setSecondLastName(String secondLastName) {
		mSecondLastName = secondLastName;
	}
	public String getVendorOid() {
		return mVendorOid;
	}
	public void setVendorOid(String vendorOid) {
		mVendorOid = vendorOid;
	}
	public String getVendorName() {
		return mVendorName;
	}
	public void setVendorName(String VendorName) {
		mVendorName = VendorName;
	}
	/**
	 * Returns the field stored as mInstructorGroupId; oid and id name the same value here.
	 */
	public String getInstructorGroupOid() {
		return mInstructorGroupId;
	}
	public void setInstructorGroupOid(String instructorGroupId) {
		mInstructorGroupId = instructorGroupId;
	}
	public String getInstructorGroupName() {
		return mInstructorGroupName;
	}
	public void setInstructorGroupName(String instructorGroupName) {
		mInstructorGroupName = instructorGroupName;
	}
	public String[] getSkillOids() {
		return mSkillOids;
	}
	public void setSkillOids(String skillOids[]) {
		mSkillOids = skillOids;
	}
	public String[] getZoneOids() {
		return mZoneOids;
	}
	public void setZoneOids(String zoneOids[]) {
		mZoneOids = zoneOids;
	}
	public List getSkills() {
		return mSkills;
	}
	public void setSkills(List list) {
		mSkills = list;
	}
	public List getZones() {
		return mZones;
	}
	public void setZones(List list) {
		mZones = list;
	}
	public List getInstructorGroups() {
		return mInstructorGroups;
	}
	public void setInstructorGroup(List instructorGroups) {
		mInstructorGroups = instructorGroups;
	}
	public List getCustomFields() {
		return mCustomFields;
	}
	public void setCustomFields(List list) {
		mCustomFields = list;
	}
	/**
	 * "Super" method. Allows this Search Form to prepopulate itself from the appropriate wizard. 
	 * @param request
	 */
	public void prepopulate(HttpServletRequest request) {
		// The kind of wizard found decides where the lists come from; for any other kind, nothing
		// on the form changes.
		Object wizardObject = this.getWizard(request);
		List customFields = null;

		if (wizardObject instanceof com.ibm.workplace.elearn.action.resource.ManageInstructorWizard) {
			ManageInstructorWizard myWizard =
				(ManageInstructorWizard) wizardObject;
			InstructorHelper helperObj = myWizard.getInstructor();
			// Only searchable fields are kept from a ManageInstructorWizard; for example, two of
			// five fields flagged searchable leave a two-element list.
			customFields = new ArrayList();

			List fields = myWizard.getCustomFields();
			for (int i = 0; i < fields.size(); i++) {
				CustomFieldHelper customFieldH = (CustomFieldHelper) fields.get(i);
				if (customFieldH.getSearchable()) {
					customFields.add(customFieldH);
					//Now we have a list of all searchable custom fields.
				}
			}
			// Custom fields are set even when the wizard has no instructor; skills, zones and
			// groups are then left as they were.
			setCustomFields(customFields);

			if (helperObj != null) {
				setSkills(helperObj.getAllSkills());
				setZones(helperObj.getAllZones());
				setInstructorGroup(helperObj.getInstructorGroups());
			}
		}

		// A ReportWizard supplies its lists whole, and its custom fields are not filtered by the
		// searchable flag here.
		if (wizardObject instanceof ReportWizard) {
			ReportWizard myWizard = (ReportWizard) wizardObject;
			setSkills(myWizard.getAllSkills());
			setZones(myWizard.getAllZones());
			setInstructorGroup(myWizard.getAllInstructorGroups());
			setCustomFields(myWizard.getCustomFields());
		}
	}

}
