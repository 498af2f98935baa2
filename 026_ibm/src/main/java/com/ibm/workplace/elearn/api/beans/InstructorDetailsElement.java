/*
 * Converts an instructor between the model's InstructorHelper and an XML element whose fields live
 * in named BaseElement slots: an Id attribute, scalar child elements, and nested vendor, group,
 * skills and zones elements that carry only ids. The no-argument constructor registers those
 * slots. The InstructorHelper constructor fills them from a stored instructor. getInstructorHelper
 * builds a new helper from the element, while updateInstructorHelper merges only the supplied
 * fields into an existing one. The type field, "Internal" or "External", decides where names and
 * email come from: an internal instructor takes them from the directory user found by LDAP id
 * through the UserModule service, an external one from the element itself. validateForCreate and
 * validateForUpdate check incoming elements against these type rules.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.model.SkillBean;
import com.ibm.workplace.elearn.model.UserBean;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.user.UserModule;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

public class InstructorDetailsElement extends BaseElement
{
    private static final long serialVersionUID = 1L;

    public static final String ELEMENT_INSTRUCTORDETAILS = "InstructorDetails";

    public static final String ELEMENT_INSTRUCTOR = "Instructor";
    
    /**
     * Registered as an XML attribute rather than a child element, unlike the other field names
     * below.
     */
    private static final String INSTRUCTORDETAILS_ID = "Id";

    private static final String INSTRUCTORDETAILS_FIRST_NAME = "FirstName";

    private static final String INSTRUCTORDETAILS_SECOND_NAME = "SecondName";

    private static final String INSTRUCTORDETAILS_LAST_NAME = "LastName";
    
    private static final String INSTRUCTORDETAILS_EMAIL = "Email";

    private static final String INSTRUCTORDETAILS_PHONE = "Phone";
    
    private static final String INSTRUCTORDETAILS_LDAP_ID = "LdapId";
    
    private static final String INSTRUCTORDETAILS_INSTRUCTOR_TYPE = "InstructorType";

    private static final String INSTRUCTORDETAILS_VENDOR = "Vendor";

    private static final String INSTRUCTORDETAILS_INSTRUCTOR_GROUP = "InstructorGroup";

    private static final String INSTRUCTORDETAILS_SKILLS = "Skills";

    private static final String INSTRUCTORDETAILS_ZONES = "Zones";
    
    /**
     * The only two accepted type values; isInstructorInternal matches them case-insensitively, and
     * getInstructorType(InstructorHelper) derives one of them from a stored instructor.
     */
    private static final String INSTRUCTOR_TYPE_INTERNAL = "Internal";
    private static final String INSTRUCTOR_TYPE_EXTERNAL = "External";
  

    public void validateForCreate() throws IllegalXmlArgumentException
    {
        // The type is checked against the two allowed values first, so isInstructorInternal below
        // can rely on a value being present.
        checkField(0, INSTRUCTORDETAILS_INSTRUCTOR_TYPE, new String[] { INSTRUCTOR_TYPE_INTERNAL, INSTRUCTOR_TYPE_EXTERNAL });
        // An internal instructor must name its directory user by LdapId; an external one has no
        // directory user and must supply FirstName and LastName itself.
        if (isInstructorInternal())
        {
            checkField(0, INSTRUCTORDETAILS_LDAP_ID);
        }
        else
        {
            checkField(0, INSTRUCTORDETAILS_FIRST_NAME);
            checkField(0, INSTRUCTORDETAILS_LAST_NAME);
        }
        // Vendor and instructor group are optional; when one is present, only the id of its nested
        // element is checked.
        if (isElementPresent(INSTRUCTORDETAILS_VENDOR))
        {
            ((VendorElement) basicGet(INSTRUCTORDETAILS_VENDOR, 0)).checkId();   
        }
        if (isElementPresent(INSTRUCTORDETAILS_INSTRUCTOR_GROUP))
        {   
            ((InstructorGroupElement) basicGet(INSTRUCTORDETAILS_INSTRUCTOR_GROUP, 0)).checkId();
        }
        // Every skill and zone child must carry an id; a missing Skills or Zones container is
        // allowed.
        validateSkills();
        validateZones();
    }

    /**
     * Update validation compares the element with the stored instructor. Most fields may be
     * omitted, but type and LDAP id may not be changed.
     */
    public void validateForUpdate(InstructorHelper aInstructor)
            throws ServiceException, SystemBusinessException, MethodCheckException
    {
        checkField(1, INSTRUCTORDETAILS_INSTRUCTOR_TYPE, new String[] { INSTRUCTOR_TYPE_INTERNAL, INSTRUCTOR_TYPE_EXTERNAL });
        // The stored type comes from whether the stored helper has a user oid, not from any
        // element field.
        boolean isInternal = getInstructorType(aInstructor).equals(INSTRUCTOR_TYPE_INTERNAL);
        // The type may be left out on update; if it is given it must match the stored one.
        // Example: the stored user oid is "u1", so the stored type is Internal; an element saying
        // "External" gives false != true, and the update is rejected.
        if (isElementPresent(INSTRUCTORDETAILS_INSTRUCTOR_TYPE) && isInstructorInternal() != isInternal)
        {
            throw new IllegalXmlArgumentException("Intructor type cannot be changed"); 
        }
        if (isInternal)
        {
            if (isElementPresent(INSTRUCTORDETAILS_LDAP_ID))
            {
                // This strict lookup throws if the stored user oid is blank or unknown. The
                // comparison below is case-sensitive, while the lookups in ldapIdToUserBean
                // lowercase the id.
                String lOldLdapId = userOidToLdapId(aInstructor.getUserOid());
                if (!getLdapId().equals(lOldLdapId))
                {
                    throw new IllegalXmlArgumentException("Intructor Ldap Id cannot be changed");                    
                }                
            }
        }
        else
        {
            checkField(1, INSTRUCTORDETAILS_FIRST_NAME);
            checkField(1, INSTRUCTORDETAILS_LAST_NAME);
        }
        if (isElementPresent(INSTRUCTORDETAILS_VENDOR))
        {
            ((VendorElement) basicGet(INSTRUCTORDETAILS_VENDOR, 0)).checkId();   
        }
        if (isElementPresent(INSTRUCTORDETAILS_INSTRUCTOR_GROUP))
        {   
            ((InstructorGroupElement) basicGet(INSTRUCTORDETAILS_INSTRUCTOR_GROUP, 0)).checkId();
        }
        validateSkills();
        validateZones();
    }
    
    /**
     * Finds the directory user by the "LdapId" unique attribute, lowercasing the id first. A
     * missing user becomes IllegalXmlArgumentException, so callers never get null back.
     */
    private UserBean ldapIdToUserBean(String aLdapId) throws ServiceException,
            SystemBusinessException, MethodCheckException
    {
            UserModule lUserModule = (UserModule)ServiceLocator.getService(UserModule.class.getName());
            UserBean lUserBean = lUserModule.getUserBeanByUniqueAttribute("LdapId", aLdapId.toLowerCase());
            if (lUserBean == null)
            {
                throw new IllegalXmlArgumentException("Invalid ldap id: " +aLdapId);
            }
            return lUserBean;
    }

    /**
     * Strict variant used during update validation: a null or blank oid, or an oid with no user,
     * throws; a user without an LDAP id yields "".
     */
    protected String userOidToLdapId(String aUserOid) throws ServiceException, SystemBusinessException, MethodCheckException
    {
        if ((aUserOid == null) || (aUserOid.trim().length() == 0)) 
        {
        	throw new IllegalXmlArgumentException("Invalid user id: " +aUserOid);
        }
        UserModule lUserModule = (UserModule)ServiceLocator.getService(UserModule.class.getName());
        User lUserBean = lUserModule.getUserByOid(aUserOid);
        if (lUserBean == null)
        {
            throw new IllegalXmlArgumentException("Invalid user id: " +aUserOid);
        }
        String lLdapId = lUserBean.getLdapId();
        if (lLdapId == null) {
            lLdapId = "";
        }
        return lLdapId;
    }

    /**
     * Lenient variant used when serialising: it returns "" instead of throwing. An external
     * instructor, who has no user oid, is therefore written with an empty LdapId.
     */
    protected String userOidToLdapId_2(String aUserOid) throws ServiceException, SystemBusinessException, MethodCheckException
    {
        if ((aUserOid == null) || (aUserOid.trim().length() == 0)) 
        {
        	return "";
        }
        UserModule lUserModule = (UserModule)ServiceLocator.getService(UserModule.class.getName());
        User lUserBean = lUserModule.getUserByOid(aUserOid);
        if (lUserBean == null)
        {
            return "";
        }
        String lLdapId = lUserBean.getLdapId();
        if (lLdapId == null) {
            lLdapId = "";
        }
        return lLdapId;
    }
    
    /**
     * Fills every slot from a stored instructor. The type is derived from the user oid, so an
     * instructor without one is written as External.
     */
    public InstructorDetailsElement(InstructorHelper aInstructor) throws ServiceException, SystemBusinessException, MethodCheckException
    {
        // this() sets the element name and registers the slots that the setters below write into.
        this();
        setId(notnull(aInstructor.getOid()));
        setFirstName(notnull(aInstructor.getFirstName()));
        setSecondName(notnull(aInstructor.getSecondName()));
        setLastName(notnull(aInstructor.getLastName()));
        setEmail(notnull(aInstructor.getInstructorEmail()));
        setPhone(notnull(aInstructor.getInstructorPhone()));
        setLdapId(userOidToLdapId_2(aInstructor.getUserOid()));
        setInstructorType(notnull(getInstructorType(aInstructor)));
        setVendorOid(notnull(aInstructor.getVendorOid()));
        setInstructorGroupOid(notnull(aInstructor.getInstructorGroupOid()));
        // Only the oids of the skill and zone beans are kept, each as an id-only child element.
        setSkillsAsList(aInstructor.getSkills());
        setZonesAsList(aInstructor.getZones());        
    }
    
    /**
     * A null list is treated as empty. Every entry must be a SkillBean. Example: beans with oids
     * "s1" and "s2" become the array ["s1","s2"] and then a Skills container with two Skill
     * children.
     */
    private void setSkillsAsList(List aSkills)
    {
        if (aSkills == null) aSkills = new ArrayList();
        String[] lSkillOids = new String[aSkills.size()];
        ListIterator lIterator = aSkills.listIterator();
        int i = 0;
        while (lIterator.hasNext())
        {
            SkillBean lSkillBean = (SkillBean) lIterator.next();
            lSkillOids[i++] = lSkillBean.getOid();
        }
        setSkillOids(lSkillOids);
    }

    /**
     * Turns each Skill child back into a bean for the given locale and keeps document order. A
     * missing container gives an empty list, never null.
     */
    private List getSkillsAsList(Locale aLocale)
    {
        SkillsElement lSkillsElement = (SkillsElement) basicGet(INSTRUCTORDETAILS_SKILLS, 0);
        if (lSkillsElement == null) return new ArrayList();
        SkillElement[] lSkillElements = lSkillsElement.getSkillElement();
        int size = lSkillElements.length;
        ArrayList lSkills = new ArrayList(size);
        for (int i = 0; i < size; i++)
        {
            lSkills.add(lSkillElements[i].getSkillBean(aLocale));
        }
        return lSkills;
    }

    /**
     * Same conversion as setSkillsAsList, applied to ZoneBean oids.
     */
    private void setZonesAsList(List aZones)
    {
        if (aZones == null) aZones = new ArrayList();
        String[] lZoneOids = new String[aZones.size()];
        ListIterator lIterator = aZones.listIterator();
        int i = 0;
        while (lIterator.hasNext())
        {
            ZoneBean lZoneBean = (ZoneBean) lIterator.next();
            lZoneOids[i++] = lZoneBean.getOid();
        }
        setZoneOids(lZoneOids);
    }

    /**
     * Same as getSkillsAsList for zones; a missing Zones container gives an empty list.
     */
    private List getZonesAsList(Locale aLocale)
    {
        ZonesElement lZonesElement = (ZonesElement) basicGet(INSTRUCTORDETAILS_ZONES, 0);
        if (lZonesElement == null) return new ArrayList();
        ZoneElement[] lZoneElements = lZonesElement.getZoneElement();
        int size = lZoneElements.length;
        ArrayList lZones = new ArrayList(size);
        for (int i = 0; i < size; i++)
        {
            lZones.add(lZoneElements[i].getZoneBean(aLocale));
        }
        return lZones;
    }
    
    /**
     * Registers the element's local name and its typed slots. Vendor, group, skills and zones are
     * nested element classes, and the rest are strings.
     */
    public InstructorDetailsElement()
    {
        changeLocalName(ELEMENT_INSTRUCTORDETAILS);
        addAttribute(INSTRUCTORDETAILS_ID, String.class);
        addElement(INSTRUCTORDETAILS_FIRST_NAME, String.class);
        addElement(INSTRUCTORDETAILS_SECOND_NAME, String.class);
        addElement(INSTRUCTORDETAILS_LAST_NAME, String.class);
        addElement(INSTRUCTORDETAILS_EMAIL, String.class);
        addElement(INSTRUCTORDETAILS_PHONE, String.class);
        addElement(INSTRUCTORDETAILS_LDAP_ID, String.class);
        addElement(INSTRUCTORDETAILS_INSTRUCTOR_TYPE, String.class);
        addElement(INSTRUCTORDETAILS_VENDOR, VendorElement.class);
        addElement(INSTRUCTORDETAILS_INSTRUCTOR_GROUP, InstructorGroupElement.class);
        addElement(INSTRUCTORDETAILS_SKILLS, SkillsElement.class);
        addElement(INSTRUCTORDETAILS_ZONES, ZonesElement.class);
    }

    /**
     * The match ignores case, so "internal" also returns true. A missing type and an unrecognised
     * type raise different messages.
     */
    private boolean isInstructorInternal() throws IllegalXmlArgumentException
    {
        String lInstructorType = getInstructorType();
        if (lInstructorType == null)
        {
            throw new IllegalXmlArgumentException("Missing instructor type parameter");
        }
        if (lInstructorType.equalsIgnoreCase(INSTRUCTOR_TYPE_INTERNAL))
        {
            return true;
        }
        if (lInstructorType.equalsIgnoreCase(INSTRUCTOR_TYPE_EXTERNAL))
        {
            return false;
        }
        throw new IllegalXmlArgumentException("Invalid instructor type");
    }

    public InstructorHelper getInstructorHelper(Locale aLocale) throws Exception,
    ServiceException, SystemBusinessException
    {
        return getInstructorHelper(new InstructorHelper(), aLocale);
    }

    /**
     * The internal path links the helper to the directory user and copies that user's names and
     * email. The external path clears the user oid and uses the element's own values. Phone,
     * vendor, group, skills and zones are then set in both cases, even when absent, so a missing
     * vendor element gives a null vendor oid.
     */
    private InstructorHelper getInstructorHelper(InstructorHelper aInstructor, Locale aLocale) throws Exception,
            ServiceException, SystemBusinessException
    {
        aInstructor.setOid(getId());
        if (isInstructorInternal())
        {
            // The id is lowercased here and again inside ldapIdToUserBean.
            UserBean lUserBean = ldapIdToUserBean(getLdapId().toLowerCase());
            aInstructor.setUserOid(lUserBean.getOid());
            aInstructor.setFirstName(lUserBean.getFirstName(), aLocale);
            aInstructor.setSecondName(lUserBean.getSecondName(), aLocale);
            aInstructor.setLastName(lUserBean.getLastName(), aLocale);
            aInstructor.setInstructorEmail(lUserBean.getEmailAddress());
        }
        else
        {
            aInstructor.setUserOid(null);
            aInstructor.setFirstName(notnull(getFirstName()), aLocale);
            aInstructor.setSecondName(notnull(getSecondName()), aLocale);
            aInstructor.setLastName(notnull(getLastName()), aLocale);
            aInstructor.setInstructorEmail(notnull(getEmail()));
        }
            
        aInstructor.setInstructorPhone(getPhone());
        aInstructor.setVendorOid(getVendorOid());
        aInstructor.setInstructorGroupOid(getInstructorGroupOid());
        aInstructor.setSkills(getSkillsAsList(aLocale));
        aInstructor.setZones(getZonesAsList(aLocale));
        return aInstructor;
    }

    /**
     * Merges the element into an existing instructor. A field is overwritten only if the element
     * supplies it, so omitted fields keep their stored values.
     */
    public void updateInstructorHelper(InstructorHelper aInstructor, Locale aLocale) throws Exception,
            ServiceException, SystemBusinessException
    {
        // The element's Id attribute must name the same instructor as the helper; otherwise a
        // plain Exception is thrown.
        if (!getId().equals(aInstructor.getOid()))
        {
            throw new Exception("Instructor Id mismatches");
        }

        String lLdapId = getLdapId();
        if (lLdapId != null) lLdapId = lLdapId.toLowerCase();
        // Set true when names and email should be taken from the element rather than left alone or
        // copied from a directory user.
        boolean lSetEntryFromUpperLayer;
        // 0 = external, 1 = internal, 2 = type not given
        int lInstructorType = (getInstructorType() == null) ? 2 : (isInstructorInternal() ? 1 : 0);
        boolean lUserOidExists = aInstructor.getUserOid() != null;
        // First case: no LdapId, type Internal or omitted, and the helper is already linked to a
        // user, so the linked user's names stay untouched.
        if ((lLdapId == null) &&
            ((lInstructorType == 2) || (lInstructorType == 1)) &&
            (lUserOidExists))
        {
            lSetEntryFromUpperLayer = false;
        }
        else if ((lInstructorType == 0) && (lUserOidExists))
        {
            aInstructor.setUserOid(null);
            lSetEntryFromUpperLayer = true;
        }
        else if ((lLdapId != null) && (lInstructorType != 0))
        {
            UserBean lUserBean = ldapIdToUserBean(lLdapId);
            aInstructor.setUserOid(lUserBean.getOid());
            aInstructor.setFirstName(lUserBean.getFirstName(), aLocale);
            aInstructor.setSecondName(lUserBean.getSecondName(), aLocale);
            aInstructor.setLastName(lUserBean.getLastName(), aLocale);
            aInstructor.setInstructorEmail(lUserBean.getEmailAddress());
            lSetEntryFromUpperLayer = false;
        }
        else
        {
            lSetEntryFromUpperLayer = true;
        }
        // Only non-null element values overwrite, so an omitted FirstName keeps the helper's
        // current name.
        if (lSetEntryFromUpperLayer)
        {
            if (getFirstName() != null)
                aInstructor.setFirstName(getFirstName(), aLocale);
            if (getSecondName() != null)
                aInstructor.setSecondName(getSecondName(), aLocale);
            if (getLastName() != null)
                aInstructor.setLastName(getLastName(), aLocale);
            if (getEmail() != null)
                aInstructor.setInstructorEmail(getEmail());
        }
        // Phone, vendor and group follow the same rule; a vendor or group element without an id
        // leaves the stored oid unchanged.
        if (getPhone() != null) aInstructor.setInstructorPhone(getPhone());
        if (getVendorOid() != null) aInstructor.setVendorOid(getVendorOid());
        if (getInstructorGroupOid() != null) aInstructor.setInstructorGroupOid(getInstructorGroupOid());

        // A Skills or Zones container that is present replaces the whole stored list, and an empty
        // one clears it. An absent container leaves the list alone.
        if (basicGet(INSTRUCTORDETAILS_SKILLS, 0) != null)
            aInstructor.setSkills(getSkillsAsList(aLocale));
        if (basicGet(INSTRUCTORDETAILS_ZONES, 0) != null)
            aInstructor.setZones(getZonesAsList(aLocale));
    }
    
    /**
     * A null or "" user oid means External and any other value means Internal, so a
     * whitespace-only oid counts as Internal.
     */
    private String getInstructorType(InstructorHelper aInstructor)
    {
        String lInstructorUserOid = aInstructor.getUserOid();
        if ((lInstructorUserOid == null) || (lInstructorUserOid.equals("")))
        {
            return INSTRUCTOR_TYPE_EXTERNAL;
        }
        else
        {
            return INSTRUCTOR_TYPE_INTERNAL;
        }
    }
    
    public String getId()
    {
        return (String) basicGet(INSTRUCTORDETAILS_ID, 0);
    }

    public void setId(String id)
    {
        basicSet(INSTRUCTORDETAILS_ID, 0, id);
    }

    public String getFirstName()
    {
        return (String) basicGet(INSTRUCTORDETAILS_FIRST_NAME, 0);
    }

    public void setFirstName(String firstName)
    {
        basicSet(INSTRUCTORDETAILS_FIRST_NAME, 0, firstName);
    }

    public String getSecondName()
    {
        return (String) basicGet(INSTRUCTORDETAILS_SECOND_NAME, 0);
    }

    public void setSecondName(String secondName)
    {
        basicSet(INSTRUCTORDETAILS_SECOND_NAME, 0, secondName);
    }

    public String getLastName()
    {
        return (String) basicGet(INSTRUCTORDETAILS_LAST_NAME, 0);
    }

    public void setLastName(String lastName)
    {
        basicSet(INSTRUCTORDETAILS_LAST_NAME, 0, lastName);
    }

    public String getEmail()
    {
        return (String) basicGet(INSTRUCTORDETAILS_EMAIL, 0);
    }

    public void setEmail(String email)
    {
        basicSet(INSTRUCTORDETAILS_EMAIL, 0, email);
    }
    
    public String getPhone()
    {
        return (String) basicGet(INSTRUCTORDETAILS_PHONE, 0);
    }
    
    public void setPhone(String phone)
    {
        basicSet(INSTRUCTORDETAILS_PHONE, 0, phone);
    }

    public String getLdapId()
    {
        return (String) basicGet(INSTRUCTORDETAILS_LDAP_ID, 0);
    }
    
    public void setLdapId(String ldapId)
    {
        basicSet(INSTRUCTORDETAILS_LDAP_ID, 0, ldapId);
    }

    public String getInstructorType()
    {
        return (String) basicGet(INSTRUCTORDETAILS_INSTRUCTOR_TYPE, 0);
    }

    public void setInstructorType(String instructorType)
    {
        basicSet(INSTRUCTORDETAILS_INSTRUCTOR_TYPE, 0, instructorType);
    }

    /**
     * Reads the id of the nested vendor element, or null when there is none.
     */
    public String getVendorOid()
    {
        VendorElement vendorBean = (VendorElement) basicGet(INSTRUCTORDETAILS_VENDOR, 0);
        if (vendorBean == null)
        {
            return null;
        }
        return vendorBean.getId();
    }

    /**
     * Always stores a new VendorElement, even for a null oid, and replaces any previous vendor
     * child.
     */
    public void setVendorOid(String vendorBeanOid)
    {
        VendorElement vendorBean = new VendorElement();
        vendorBean.setId(vendorBeanOid);
        basicSet(INSTRUCTORDETAILS_VENDOR, 0, vendorBean);
    }
    
    /**
     * Reads the id of the nested group element, or null when there is none.
     */
    public String getInstructorGroupOid()
    {
        InstructorGroupElement instructorGroupBean = (InstructorGroupElement) basicGet(INSTRUCTORDETAILS_INSTRUCTOR_GROUP, 0);
        if (instructorGroupBean == null)
        {
            return null;
        }
        return instructorGroupBean.getId();
    }

    /**
     * Like setVendorOid, this always replaces the group child with a new one holding only the id.
     */
    public void setInstructorGroupOid(String instructorGroupBeanOid)
    {
        InstructorGroupElement instructorGroupBean = new InstructorGroupElement();
        instructorGroupBean.setId(instructorGroupBeanOid);
        basicSet(INSTRUCTORDETAILS_INSTRUCTOR_GROUP, 0, instructorGroupBean);
    }

    /**
     * Checks every skill child's id. Without a Skills container there is nothing to check.
     */
    private void validateSkills()
    {
        SkillsElement skillsBean = (SkillsElement) basicGet(INSTRUCTORDETAILS_SKILLS, 0);
        if (skillsBean == null)
        {
            return;
        }
        SkillElement[] skillBeans = skillsBean.getSkillElement();
        for (int i = 0; i < skillBeans.length; i++)
        {
            skillBeans[i].checkId();
        }
    }

    /**
     * Returns the skill ids in document order. Both a missing container and a missing child array
     * give an empty array rather than null.
     */
    public String[] getSkillOids()
    {
        SkillsElement skillsBean = (SkillsElement) basicGet(INSTRUCTORDETAILS_SKILLS, 0);
        if (skillsBean == null)
        {
            return new String[0];
        }
        SkillElement[] skillBeans = skillsBean.getSkillElement();
        if (skillBeans == null)
        {
            skillBeans = new SkillElement[0];
        }
        int size = skillBeans.length;
        String[] skillOids = new String[size];
        for (int i = 0; i < size; i++)
        {
            skillOids[i] = skillBeans[i].getId();
        }
        return skillOids;
    }

    /**
     * Builds a new Skills container and replaces the existing one. Example: ["a","b"] becomes two
     * Skill children with ids "a" and "b".
     */
    public void setSkillOids(String[] skillBeanOids)
    {
        int size = skillBeanOids.length;
        SkillElement[] skillBeans = new SkillElement[size];
        for (int i = 0; i < size; i++)
        {
            skillBeans[i] = new SkillElement();
            skillBeans[i].setId(skillBeanOids[i]);
        }
        SkillsElement elements = new SkillsElement();
        elements.setSkillElement(skillBeans);
        basicSet(INSTRUCTORDETAILS_SKILLS, 0, elements);
    }
    
    /**
     * Checks every zone child's id. Without a Zones container there is nothing to check.
     */
    private void validateZones()
    {
        ZonesElement zonesBean = (ZonesElement) basicGet(INSTRUCTORDETAILS_ZONES, 0);
        if (zonesBean == null)
        {
            return;
        }
        ZoneElement[] zoneBeans = zonesBean.getZoneElement();
        for (int i = 0; i < zoneBeans.length; i++)
        {
            zoneBeans[i].checkId();
        }
    }

    /**
     * Same as getSkillOids for zones: ids come back in document order, and an empty array replaces
     * null.
     */
    public String[] getZoneOids()
    {
        ZonesElement zonesBean = (ZonesElement) basicGet(INSTRUCTORDETAILS_ZONES, 0);
        if (zonesBean == null)
        {
            return new String[0];
        }
        ZoneElement[] zoneBeans = zonesBean.getZoneElement();
        if (zoneBeans == null)
        {
            zoneBeans = new ZoneElement[0];
        }
        int size = zoneBeans.length;
        String[] zoneOids = new String[size];
        for (int i = 0; i < size; i++)
        {
            zoneOids[i] = zoneBeans[i].getId();
        }
        return zoneOids;
    }

    /**
     * Builds a new Zones container and replaces the existing one, with one id-only Zone child per
     * oid.
     */
    public void setZoneOids(String[] zoneBeanOids)
    {
        int size = zoneBeanOids.length;
        ZoneElement[] zoneBeans = new ZoneElement[size];
        for (int i = 0; i < size; i++)
        {
            zoneBeans[i] = new ZoneElement();
            zoneBeans[i].setId(zoneBeanOids[i]);
        }
        ZonesElement elements = new ZonesElement();
        elements.setZoneElement(zoneBeans);
        basicSet(INSTRUCTORDETAILS_ZONES, 0, elements);
    }
}
