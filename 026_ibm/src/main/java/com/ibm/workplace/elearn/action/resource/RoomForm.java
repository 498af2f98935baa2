/*
 * Backs a room edit page. It holds the room's details as strings, the room's equipment as display
 * text and as a label/value list, the wizard's active custom fields, and the localized room-type
 * choices. prepopulate reads the object returned by getWizard, which may be a RoomBean or a
 * ManageRoomWizard that also supplies a location and custom fields. It copies the room's values
 * into the fields, or clears the oid when there is no room. On every call it rebuilds the four
 * room-type options. The capacity and PC-count getters replace an empty value with "0".
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CustomFieldHelper;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.taglib.LabelValueBean;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * This form is based on the meta data specified in the RoomBean object.
 * 
 */
public class RoomForm extends LMSActionForm
{

	private static final long serialVersionUID = 1L;
	private String mOid = null;
    private String mName = null;
    private String mDescription = null;
    /**
     * Numeric values are kept as strings. Their getters turn null or "" into "0".
     */
    private String mCapacity = null;
    private String mNumPcs = null;
    private String mComments = null;
    private String mContactPhone = null;
    private String mContactEmail = null;
    private String mContactComment = null;
    private String mContactName = null;
    private String mContactOid = null;
    private String mLocationName = null;
    private String mLocationOid = null;
    private String mPhoneNumber1 = null;
    private String mPhoneNumber2 = null;
    private String mRoomType = null;
    private String mDestination = null;
    /**
     * Set by prepopulate to only the active CustomFieldHelper entries from the wizard. It stays
     * null until a ManageRoomWizard is seen.
     */
    private List mCustomFields = null;
    /**
     * LabelValueBean entries whose label and value are both the equipment name. getEquipment
     * creates it lazily.
     */
    private ArrayList mEquipment = null;
    private String[] mSelectedEquipment = null;
    /**
     * Display text joined with ", ", built by setEquipmentString from a tilde-separated list.
     */
    private String mEquipmentString = null;
    private String mEquipmentName = null;
    /**
     * Localized room-type options, replaced on each prepopulate.
     */
    private ArrayList mRoomTypes = null;

    /**
     * Default RoomForm constructor.
     */
    public RoomForm()
    {
        super();
        // Records RoomBean as this form's bean class in the inherited mBeanName field.
        mBeanName = RoomBean.class;
    }

    public void setName(String arg)
    {
        mName = arg;
    }

    public String getName()
    {
        return mName;
    }

    public void setDescription(String arg)
    {
        mDescription = arg;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setCapacity(String arg)
    {
        mCapacity = arg;
    }

    public String getCapacity()
    {
    	// A null or empty capacity is stored as "0", not only returned as it, so later reads also
    	// see "0". For example, "" becomes "0" and "12" stays "12".
    	if( mCapacity == null || mCapacity.length() < 1 )
    	    setCapacity("0");
        
        return mCapacity;
    }

    public void setNumPcs(String arg)
    {
        mNumPcs = arg;
    }

    public String getNumPcs()
    {
    	// The same defaulting as getCapacity: null or "" is stored and returned as "0".
    	if( mNumPcs == null || mNumPcs.length() < 1 )
    		setNumPcs("0");
    	
        return mNumPcs;
    }

    public void setComments(String arg)
    {
        mComments = arg;
    }

    public String getComments()
    {
        return mComments;
    }

    public void setContactEmail(String arg)
    {
        mContactEmail = arg;
    }

    public String getContactEmail()
    {
        return mContactEmail;
    }

    public void setContactComment(String arg)
    {
        mContactComment = arg;
    }

    public String getContactComment()
    {
        return mContactComment;
    }

    public void setContactName(String arg)
    {
        mContactName = arg;
    }

    public String getContactName()
    {
        return mContactName;
    }

    public void setContactOid(String arg)
    {
        mContactOid = arg;
    }

    public String getContactOid()
    {
        return mContactOid;
    }

    public String getLocationName()
    {
        return mLocationName;
    }

    public void setLocationName(String name)
    {
        mLocationName = name;
    }

    public String getLocationOid()
    {
        return mLocationOid;
    }

    public void setLocationOid(String oid)
    {
        mLocationOid = oid;
    }

    public String getPhoneNumber1()
    {
        return mPhoneNumber1;
    }

    public void setPhoneNumber1(String number)
    {
        mPhoneNumber1 = number;
    }

    public String getPhoneNumber2()
    {
        return mPhoneNumber2;
    }

    public void setPhoneNumber2(String number)
    {
        mPhoneNumber2 = number;
    }

    public String getContactPhone()
    {
        return mContactPhone;
    }

    public void setContactPhone(String arg)
    {
        mContactPhone = arg;
    }

    public String getOid()
    {
        return mOid;
    }

    public void setOid(String oid)
    {
        mOid = oid;
    }

    public void setRoomType(String arg)
    {
        mRoomType = arg;
    }

    public String getRoomType()
    {
        return mRoomType;
    }

    public ArrayList getRoomTypes()
    {
        return mRoomTypes;
    }

    public void setRoomTypes(ArrayList roomTypes)
    {
        mRoomTypes = roomTypes;
    }
    
    public ArrayList getEquipment()
    {
       // Creates an empty list on first read, including after setEquipment(null), so this getter
       // never returns null.
       if( mEquipment == null)
            mEquipment = new ArrayList();
        return mEquipment;
    }

    public void setEquipment(ArrayList alEquipment)
    {
        mEquipment = alEquipment;
    }

    /**
     * @return Returns the mSelectedEquipment.
     */
    public String[] getSelectedEquipment()
    {
        return mSelectedEquipment;
    }
    /**
     * @param selectedEquipment The mSelectedEquipment to set.
     */
    public void setSelectedEquipment(String[] selectedEquipment)
    {
        mSelectedEquipment = selectedEquipment;
    }

    /**
     * @return Returns the mEquipmentString.
     */
    public String getEquipmentString() 
    {
       return mEquipmentString;
    }
    
    /**
     * @param arg Tilde-separated equipment list, stored comma-separated in mEquipmentString.
     */
    public void setEquipmentString(String arg) 
    {
        // StringTokenizer skips empty tokens, so "Projector~~Whiteboard" and
        // "Projector~Whiteboard" both become "Projector, Whiteboard". An empty argument yields "".
        // A null argument makes the tokenizer throw, and prepopulate checks for null before
        // calling.
        StringTokenizer st = new StringTokenizer(arg, "~");
        String tempEqpString = new String();
                
        for (int i = 0; st.hasMoreTokens();) 
        {
            String tempEqp = st.nextToken();
            tempEqpString += tempEqp;
            // The separator is added only when another token follows, so the result never ends
            // with ", ".
            if (st.hasMoreTokens())
            {
                 tempEqpString += ", ";
            }
        }
        mEquipmentString = tempEqpString;
    }
    
    /**
     * @return Returns the mEquipmentName.
     */
    public String getEquipmentName()
    {
        return mEquipmentName;
    }
    
    /**
     * @param name The mEquipmentName to set.
     */
    public void setEquipmentName(String name)
    {
        mEquipmentName = name;
    }

    public String getDestination()
    {
        return mDestination;
    }

    public void setDestination(String arg)
    {
        mDestination = arg;
    }

    public void prepopulate(HttpServletRequest request)
    {
        RoomBean room = null;
        LocationBean location = null;
        // The result decides which branch supplies the room. Location and custom fields come only
        // from a ManageRoomWizard.
        Object persistentObject = getWizard(request);
        
        if (persistentObject instanceof RoomBean)
        {
            room = (RoomBean) persistentObject;
        }
        else if (persistentObject instanceof ManageRoomWizard)
        {
            ManageRoomWizard wizard = (ManageRoomWizard)persistentObject;
            room = wizard.getRoom();
            location = wizard.getLocation();
            List activeFields = new ArrayList();
            List customFields = wizard.getCustomFields();
            // Assumes the wizard's custom field list is non-null. Inactive fields are dropped, so
            // the page only sees active ones.
            for (int i = 0; i < customFields.size(); i++) {
                CustomFieldHelper field = (CustomFieldHelper)customFields.get(i);
                if (field.getActive()) {
                    activeFields.add(field);
                }
            }
            setCustomFields(activeFields);
        }
            
        // No room, either from an unrecognised object or from a wizard without one, clears the
        // oid. Every other field keeps its current value.
        if (room != null)
        {
            setOid(room.getOid());
            setName(room.getName());
            setLocationOid(room.getLocationOid());
            // Null numbers from the bean leave the fields untouched, and the getters then fall
            // back to "0".
            if (room.getNumPcs() != null)
            	setNumPcs((room.getNumPcs()).toString());
            if (room.getCapacity() != null)
            	setCapacity((room.getCapacity()).toString());
            setPhoneNumber1(room.getPhoneNum1());
            setPhoneNumber2(room.getPhoneNum2());
            setComments(room.getRoomcomment());
            setContactName(room.getContactName());
            setContactEmail(room.getContactEmail());
            setContactPhone(room.getContactPhone());
            setContactComment(room.getContactComment());
            // The location name is only filled when a ManageRoomWizard supplied a location. A
            // plain RoomBean leaves it as it was.
            if (location != null)
            {
                setLocationName(location.getName());
            }
            if (room.getEquipment() != null)
            {
                // One equipment value feeds both the joined display string and the per-item list
                // built from getEquipmentArray.
                setEquipmentString(room.getEquipment());
                
                String[] sArray = room.getEquipmentArray();
                
                ArrayList equipment = new ArrayList();
                
                for(int i = 0; i < sArray.length; i++)
                {
                    equipment.add(new LabelValueBean(sArray[i], sArray[i]));
                }
                
                // An empty equipment array keeps the existing list. getEquipment then still
                // returns a list, empty if none was ever set.
                if(sArray.length != 0)
                {
                    setEquipment(equipment); 
                }
            }
            
            setRoomType(room.getRoomtype());            
        }
        else
        {
            setOid(null);
        }
        
        // Runs in every case. Each option's label is the localized text and its value is the
        // message key, so the submitted roomType holds a key such as "resources.roomType.lab", not
        // the translated name.
        Locale locale = JspUtil.getLanguage(request);
        I18nFacade facade = JspUtil.getFacade(request);
        ArrayList roomTypes = new ArrayList();
        
        roomTypes.add(new LabelValueBean(facade.getString(locale, "resources.roomType.classroom"), "resources.roomType.classroom"));
        roomTypes.add(new LabelValueBean(facade.getString(locale, "resources.roomType.conferenceRoom"), "resources.roomType.conferenceRoom"));
        roomTypes.add(new LabelValueBean(facade.getString(locale, "resources.roomType.auditorium"), "resources.roomType.auditorium"));
        roomTypes.add(new LabelValueBean(facade.getString(locale, "resources.roomType.lab"), "resources.roomType.lab"));
        
        setRoomTypes(roomTypes);
    }

    public void setCustomFields(List customFields)
    {
        mCustomFields = customFields;
    }
    
    public List getCustomFields()
    {
        return mCustomFields;
    }
}
