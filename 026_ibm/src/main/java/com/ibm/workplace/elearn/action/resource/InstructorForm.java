package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.model.SkillBean;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

/**
 * Form for the instructor create, edit and search pages. prepopulate copies values out of the
 * ManageInstructorWizard kept in the session as "wizard".
 */
public class InstructorForm extends LMSActionForm
{    

    static final private long serialVersionUID = 1L;

    private String mOid = null;
    private String mUserOid = null;
    private String mName = null;
    private String mFirstName = null;
    private String mLastName = null;
    private String mSecondName = null;
    private String mSecondLastName = null;
    private String mEmail = null;
    private String mPhone = null;
    private String mVendorOid = null;
    private String mVendorName = null;
    private String mStateType = null;
    private String mInstructorGroupId = null;
    private String mInstructorGroupName = null;
    // mInstructorType can be 'internal' or 'external'
    private String mInstructorType = "internal";
    // mSkills and mZones are used by the jsp for display
    private List mSkills = null;
    private List mAllSkills = null;
    private List mCustomFields = null;
    // mSkillOids is a String array for the jsp to do comparison
    private String[] mSkillOids = null;
    private String mSkill = null;
    // mZones and mAllZones are used by the jsp for display
    private List mZones = null;
    private List mAllZones = null;
    // mZoneOids is a String array for the jsp to do comparison
    private String[] mZoneOids = null;
    private String mZone = null;
    private List mInstructorGroups = null;
    
       
    public InstructorForm()
    {
        super();
        // mBeanName is the Class of InstructorBean, loaded on first use and then cached in a
        // static field.
        mBeanName = getClass$com$ibm$workplace$elearn$model$InstructorBean();
    }    
    
    /**
     * Only the multi-value skill and zone fields are cleared. A deselected multi-value field
     * submits no parameter, so without this the previous selection would survive. All other fields
     * keep their values between requests.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {

        mSkillOids = null;
        mSkill = null;
        
        mZoneOids = null;
        mZone = null;
    }
    
    public String getOid()
    {
        return mOid;
    }

    public void setOid(String oid)
    {
        this.mOid = oid;
    }
    
    public String getUserOid()
    {
        return mUserOid;
    }

    public void setUserOid(String oid)
    {
        this.mUserOid = oid;
    }
    
    public void setName(String lang)
    {
        this.mName = lang;
    }
    
    public String getName()
    {
        return mName;
    }
    
    /**
     * @return Returns the firstName.
     */
    public String getFirstName()
    {
        return mFirstName;
    }
    
    /**
     * @param firstName The firstName to set.
     */
    public void setFirstName(String firstName)
    {
        this.mFirstName = firstName;
    }
    
    /**
     * @return Returns the lastName.
     */
    public String getLastName()
    {
        return mLastName;
    }
    
    /**
     * @param lastName The lastName to set.
     */
    public void setLastName(String lastName)
    {
        this.mLastName = lastName;
    }
    
    /**
     * @return Returns the secondName.
     */
    public String getSecondName()
    {
        return mSecondName;
    }
    
    /**
     * @param secondName The secondName to set.
     */
    public void setSecondName(String secondName)
    {
        this.mSecondName = secondName;
    }
    
    /**
     * @return Returns the secondLastName.
     */
    public String getSecondLastName()
    {
        return mSecondLastName;
    }
    
    /**
     * @param secondLastName The secondLastName to set.
     */
    public void setSecondLastName(String secondLastName)
    {
        this.mSecondLastName = secondLastName;
    }
    
    /**
     * @return Returns the instructorEmail.
     */
    public String getInstructorEmail()
    {
        return mEmail;
    }

    /**
     * @param instructorEmail The instructorEmail to set.
     */
    public void setInstructorEmail(String instructorEmail)
    {
        this.mEmail = instructorEmail;
    }

    /**
     * @return Returns the instructorPhone.
     */
    public String getInstructorPhone()
    {
        // Returns "" instead of null and stores it, so after the first read mPhone is never null.
        if(mPhone == null)
            mPhone = "";
        return mPhone;
    }

    /**
     * @param instructorPhone The instructorPhone to set.
     */
    public void setInstructorPhone(String instructorPhone)
    {
        this.mPhone = instructorPhone;
    }
    

    /**
     * @return Returns the vendorOid.
     */
    public String getVendorOid()
    {
        return mVendorOid;
    }
    
    /**
     * @param vendorOid The vendorOid to set.
     */
    public void setVendorOid(String vendorOid)
    {        
        this.mVendorOid = vendorOid;
    }
    
    /**
     * @return Returns the vendorName.
     */
    public String getVendorName()
    {
    	return mVendorName;
    }
    
    /**
     * @param vendorName The name of the vendor corresponding to this instructor's vendorOid.
     */
    public void setVendorName(String vendorName)
    {
    	this.mVendorName = vendorName;
    }
    
    /**
     * @return Returns the stateType.
     */
    public String getStateType()
    {
        return mStateType;
    }
    
    /**
     * @param stateType The stateType to set.
     */
    public void setStateType(String stateType)
    {
        this.mStateType = stateType;
    }
    
    /**
     * @return Returns the instructorGroupOid.
     */
    public String getInstructorGroupOid()
    {
        return mInstructorGroupId;
    }
    
    /**
     * @param instructorGroupOid The instructorGroupOid to set.
     */
    public void setInstructorGroupOid(String instructorGroupOid)
    {
        this.mInstructorGroupId = instructorGroupOid;
    }
    
    /**
     * @return Returns the instructorGroupName.
     */
    public String getInstructorGroupName()
    {
        // Same as the phone getter: a null name becomes "" and is kept.
        if (mInstructorGroupName == null)
            mInstructorGroupName = "";
    	return mInstructorGroupName;
    }
    
    /**
     * @param instructorGroupName The name of the instructor group corresponding to this instructors instructorGroupOid.
     */
    public void setInstructorGroupName(String instructorGroupName)
    {
    	this.mInstructorGroupName = instructorGroupName;
    }
    
    /**
     * @return Returns the instructorType.
     */
    public String getInstructorType()
    {        
    	return mInstructorType;
    }
    
    /**
     * @param instructorType The instructorType to set, 'internal' or 'external'.
     */
    public void setInstructorType(String instructorType)
    {
    	this.mInstructorType = instructorType;
    }

    /**
     * @return Returns the allSkills.
     */
    public List getAllSkills()
    {
        return mAllSkills;
    }
    
    /**
     * @param allSkills The allSkills to set.
     */
    public void setAllSkills(List allSkills)
    {
        this.mAllSkills = allSkills;
    }

    /**
     * @return Returns the skills.
     */
    public List getSkills()
    {
        return mSkills;
    }

    /**
     * @param skills The skills to set.
     */
    public void setSkills(List skills)
    {
        this.mSkills = skills;
    }

    /**
     * @return Returns the zones.
     */
    public List getZones()
    {
        return mZones;
    }

    /**
     * @param zones The zones to set.
     */
    public void setZones(List zones)
    {
       this.mZones = zones;
    }

    /**
     * @return Returns the allZones.
     */
    public List getAllZones()
    {
        return mAllZones;
    }
    
    /**
     * @param allZones The allZones to set.
     */
    public void setAllZones(List allZones)
    {
       this.mAllZones = allZones;
    }

    /**
     * @return Returns the instructorGroups.
     */
    public List getInstructorGroups()
    {
        return mInstructorGroups;
    }

    /**
     * @param instructorGroups The instructorGroups to set.
     */
    public void setInstructorGroups(List instructorGroups)
    {
       this.mInstructorGroups = instructorGroups;
    }

    /**
     * @return Returns the skillOids.
     */
    public String[] getSkillOids()
    {
        return mSkillOids;
    }
    /**
     * @param skillOids The skillOids to set.
     */
    public void setSkillOids(String[] skillOids)
    {
        this.mSkillOids = skillOids;
    }
    
    /**
     * @param oids The zoneOids to set.
     */
    public void setZoneOids(String[] oids)
    {
       this.mZoneOids = oids;
    }
    
    /**
     * @return Returns the zoneOids.
     */
    public String[] getZoneOids(){
        return mZoneOids;
    }
    
    /**
     * @param skill The skill to set.
     */
    public void setSkill(String skill)
    {        
        this.mSkill = skill;
    }
    
    public String getSkill(){
        return mSkill;
    }
    /**
     * @param zone The zone to set.
     */
	public void setZone(String zone)
	{
		this.mZone = zone;
	}

	public String getZone()
	{
		return mZone;
	}

    public void prepopulate(HttpServletRequest request)
    {
     
        Object wizard = getWizard(request);
        JspUtil.getLanguage(request);
        JspUtil.getFacade(request);
        
        // With no wizard, or a wizard of another type, the form is left untouched.
        if (wizard instanceof ManageInstructorWizard)
        {
            ManageInstructorWizard manageInstructorWizard = (ManageInstructorWizard) wizard;
            
            // Only active customfields are displayed.
            List displayCFs = new ArrayList();
            List cfs = manageInstructorWizard.getCustomFields();
            // Order is kept. An empty wizard list gives an empty display list, and the wizard's
            // list must not be null.
            for (int i = 0; i < cfs.size(); i++) 
            {
                CustomFieldHelper cfHelper = (CustomFieldHelper) cfs.get(i);
                if(cfHelper.getActive())
                {
                    displayCFs.add(cfHelper);
                }
            }
            
            setCustomFields(displayCFs);
            
            InstructorHelper instructor = manageInstructorWizard.getInstructor();

            // Without an instructor only the custom fields are set, and every other field keeps
            // its current value.
            if(instructor != null)
            {
                setAllSkills(instructor.getAllSkills());
                setAllZones(instructor.getAllZones());
                setInstructorGroups(instructor.getInstructorGroups());
                setVendorOid(instructor.getVendorOid());
                // The vendor name is only overwritten when a vendor is present. Otherwise the
                // earlier value stays.
                if(instructor.getVendor() != null)
                    setVendorName(instructor.getVendor().getName());
                    
                String event = this.getUserEvent();
                
                // The "internal" event blanks the identifying fields so the user starts from empty
                // input. Any other event, including null, copies them from the helper.
                if("internal".equals(event))
                {
                    //reset fields;
                    setOid(null);
                    setFirstName(null);
                    setLastName(null);
                    setSecondName(null);
                    setSecondLastName(null);
                    setInstructorPhone(null);
                    setInstructorEmail(null);
                    setInstructorGroupOid(null);
                    setUserOid(null);
                }
                else
                {
                    setOid(instructor.getOid());
                    setFirstName(instructor.getFirstName());
                    setLastName(instructor.getLastName());
                    setSecondName(instructor.getSecondName());
                    setSecondLastName(instructor.getSecondLastName());
                    setInstructorPhone(instructor.getInstructorPhone());
                    setInstructorEmail(instructor.getInstructorEmail());
                    setInstructorGroupOid(instructor.getInstructorGroupOid());
                    setUserOid(instructor.getUserOid());
                }
                
                // Without a group the earlier name stays, and the getter reads it as "". In the
                // type test below, an existing oid with a null userOid gives "external". Once the
                // form's type is "external" it stays so, since the current type is part of the
                // test. mInstructorType must not be null there.
                if(instructor.getGroup() != null)
                	setInstructorGroupName(instructor.getGroup().getName());
               
                // An existing instructor without a user is external
                if( ((instructor.getOid() != null) && (instructor.getUserOid() == null)) 
                        || ((event != null) &&  (event.equals("external")))
                        || this.getInstructorType().equals("external"))
                    setInstructorType("external");
                else 
                    setInstructorType("internal");
                	
                List skillsList = instructor.getSkills();
                setSkills(skillsList);
                // The array has one entry per skill in list order, holding each SkillBean's oid.
                // For example, 3 skills give a length-3 array. getSkills must not return null.
                String[] skillOids = new String[skillsList.size()];
                for(int j = 0; j < skillsList.size(); j++)
                {
                    skillOids[j] = ((SkillBean)skillsList.get(j)).getOid();
                }
                setSkillOids(skillOids);
                List zonesList = instructor.getZones();
                setZones(zonesList);
                // One entry per zone in list order, holding each ZoneBean's oid. getZones must
                // not return null.
                String[] zoneOids = new String[zonesList.size()];
                for(int k = 0; k < zonesList.size(); k++)
                {
                    zoneOids[k] = ((ZoneBean)zonesList.get(k)).getOid();
                }
                setZoneOids(zoneOids);
            }
            

        }
    }

    /**
     * @return Returns the customFields.
     */
    public List getCustomFields()
    {
        return mCustomFields;
    }
    /**
     * @param customFields The customFields to set.
     */
    public void setCustomFields(List customFields)
    {
        this.mCustomFields = customFields;
    }

    /**
     * Cached Class for InstructorBean, filled by the first call to the getter below.
     */
    static Class class$com$ibm$workplace$elearn$model$InstructorBean;

    /**
     * Loads a class by name. A ClassNotFoundException is rethrown as NoClassDefFoundError with the
     * original as its cause, so callers handle no checked exception.
     */
    static  Class class$(String className)
    {
        try
        {
            return Class.forName(className);
        } catch(ClassNotFoundException e)
        
        {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }

    /**
     * Returns the cached Class, calling class$ only while the cache is still null.
     */
    static  Class getClass$com$ibm$workplace$elearn$model$InstructorBean()
    {
        return class$com$ibm$workplace$elearn$model$InstructorBean != null ? class$com$ibm$workplace$elearn$model$InstructorBean : (class$com$ibm$workplace$elearn$model$InstructorBean = class$("com.ibm.workplace.elearn.model.InstructorBean"));
    }
}
