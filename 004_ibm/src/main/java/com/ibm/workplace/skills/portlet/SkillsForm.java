package com.ibm.workplace.skills.portlet;

import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Backing bean containing the new skills info.
 */
public class SkillsForm extends ActionForm {
    /**
     * ActionForm is Serializable; a fixed value keeps stored forms readable after the class
     * changes.
     */
    private static final long serialVersionUID = 1L;
    private String _skillAction = null;
    private String _name = null;
    /**
     * Id and vendor id start as "", while the other text fields start as null. validate treats
     * both as empty, so an id that was never set fails the save check.
     */
    private String _id = "";
    private String _vendorId = "";
    private String _description = null;
    private String _proficiencySet = null;
    private boolean _isSystem = false;

    /**
     * Get the specified action.
     *
     * @return value of the action
     */
    public String getSkillAction() {
        return _skillAction;
    }

    /**
     * Set the specified action.
     * @param skillAction
     */
    public void setSkillAction(String skillAction) {
        _skillAction = skillAction;
    }

    /**
     * Get the specified name.
     *
     * @return value of the name
     */
    public String getName() {
        return _name;
    }

    /**
     * Set the specified name.
     * @param name
     */
    public void setName(String name) {
        _name = name;
    }

    /**
     * Get the description.
     *
     * @return value of the description
     */
    public String getDescription() {
        return _description;
    }

    /**
     * Set the description.
     *
     * @param description - the description
     */
    public void setDescription(String description) {
        _description = description;
    }

    /**
     * Get the proficiency set.
     *
     * @return value of the proficiency set
     */
    public String getProficiencySet() {
        return _proficiencySet;
    }

    /**
     * Set the proficiency set.
     *
     * @param proficiencySet
     */
    public void setProficiencySet(String proficiencySet) {
        _proficiencySet = proficiencySet;
    }

    /**
     * Retrieve the id attribute of the Skills object.
     *
     * @return The id value
     */
    public String getId() {
        return _id;
    }

    /**
     * Set the id attribute of the Skills object.
     *
     * @param _id The new Id value
     */
    public void setId(String _id) {
        this._id = _id;
    }

    /**
     * Retrieve the vendorId attribute of the Skills object.
     *
     * @return The vendorId value
     */
    public String getVendorId() {
        return _vendorId;
    }

    /**
     * Set the vendorId attribute of the Skills object.
     *
     * @param _vendorId The new vendorId value
     */
    public void setVendorId(String _vendorId) {
        this._vendorId = _vendorId;
    }

    /**
     * Indicate if skill is a system skill
     *
     * @return The possible values are true and false
     */
    public boolean getIsSystem() {
        // Under JavaBeans naming, this getter gives a read-only property "isSystem" and setSystem
        // gives a write-only property "system"; these are two different property names.
        return _isSystem;
    }

    /**
     * Set the system flag.
     *
     */
    public void setSystem(boolean b) {
        _isSystem = b;
    }

    /**
     * Checks that name, id and proficiency set are filled in when saving.
     */
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {
        // This stays null when every check passes, and Struts treats a null result as no errors.
        // The object is only created on the first failure.
        ActionErrors errors = null;

        // Only the exact, case-sensitive action "save" is checked. Any other action, or none,
        // passes with empty fields.
        if (getSkillAction() != null && getSkillAction().equals("save")) {

            /* Need all entries for adding a new skill */
            /* Need name   */
            if (getName() == null || getName().equals("")) {
                if (errors == null) {
                    errors = new ActionErrors();
                }
                // All three failures go under the one property "error", each naming its field with
                // a label taken from the skills bundle.
                errors.add("error", new ActionError("shared.field.validation",
                                                    PortletUtil.getString(request,
                                                    "str.search.skills.label2",
                                                    SkillsConst.
                                                    SKILLS_BUNDLE_NAME)));
            }

            if ((getId() == null) || getId().equals("")) {
                if (errors == null) {
                    errors = new ActionErrors();
                }
                errors.add("error", new ActionError("shared.field.validation",
                                                    PortletUtil.getString(request,
                                                    "sd.search.skillId",
                                                    SkillsConst.
                                                    SKILLS_BUNDLE_NAME)));
            }

                // need proficiency range scale
                if (getProficiencySet() == null || getProficiencySet().equals("")) {
                    if (errors == null) {
                        errors = new ActionErrors();
                    }
                    errors.add("error", new ActionError("shared.field.validation",
                                                        PortletUtil.getString(request,
                                                        "sd.ratingScale",
                                                        SkillsConst.
                                                        SKILLS_BUNDLE_NAME)));
                }
            //assume we're in solo mode so make this go wide
            //we actually have to do it through the PortletWindow
            if (errors != null) {
                // Only a portlet request has a window to change; other requests just get the
                // errors.
                if (request instanceof PortletRequest) {
                    PortletWindow pw = ((PortletRequest) request).getWindow();
                    try {
                        // Switching to SOLO state shows the form again with its errors. If the
                        // switch is denied, the state stays as it was and the errors are still
                        // returned.
                        pw.setWindowState(PortletWindow.State.SOLO);
                    } catch (AccessDeniedException e) { //might be an installable portlet
                    }
                }
            }
        }

        return errors;
    }
    
}
