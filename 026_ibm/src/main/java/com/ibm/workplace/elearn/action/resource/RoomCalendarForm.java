/*
 * Holds the values of one room calendar entry as strings: title, description, duration, start date
 * split into day, month and year, and start and end times split into hour, minute and AM/PM.
 * prepopulate fills the form from whatever object getWizard returns for the request. It copies
 * only the room oid from a RoomBean. From a ManageRoomWizard it also copies the calendar form the
 * wizard keeps. The Struts validate(mapping, request) never reports field errors. Field checks
 * happen in validate(RoomCalendarForm), which builds a Hashtable of error lists keyed by field
 * group through ValidationUtil.validate and adds its own length checks.
 */
package com.ibm.workplace.elearn.action.resource;

import com.ibm.workplace.elearn.action.LMSActionForm;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.util.ValidationError;
import com.ibm.workplace.elearn.util.ValidationUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class RoomCalendarForm extends LMSActionForm implements Serializable
{
    private static final long serialVersionUID = 1448317711204009958L;

    /**
     * Room identifier, copied from the room's oid by prepopulate.
     */
    private String mOid = null;
    private String mName = null;
    private String mTitle = null;
    private String mDescription = null;
    private String mDuration = null;
    private String mFrequency = null;
    private String mSetupInstructions = null;
    private String mDestination = null;
    /**
     * Date parts are separate strings, and validate(RoomCalendarForm) checks each one under the
     * shared "startDate" key.
     */
    private String mStartMonth = null;
    private String mStartDay = null;
    private String mStartYear = null;
    private String mEndMonth = null;
    private String mEndDay = null;
    private String mEndYear = null;
    /**
     * Hour, minute and the AM/PM marker are held apart. validate(RoomCalendarForm) checks hour and
     * minute but not the AM/PM fields.
     */
    private String mStartHour = null;
    private String mStartMin = null;
    private String mEndHour = null;
    private String mEndMin = null;
    private String mStartAMPM = null;
    private String mEndAMPM = null;
    private String mDeleteOid = null;

    /**
     * Maximum lengths. validate(RoomCalendarForm) applies TITLE_LEN and DESCRIPTION_LEN, so a
     * 256-character title gets an error.FIELD_EXCEED_LENGTH entry under "title".
     */
    public static final int TITLE_LEN = 255;
    public static final int DESCRIPTION_LEN = 4000;
    public static final int DURATION_LEN = 2;
    /**
     * Public requirement flags. The checks that actually run take their rules from the rule arrays
     * below, not from these booleans.
     */
    public static final boolean TITLE_REQ = true;
    public static final boolean DESCRIPTION_REQ = false;
    public static final boolean STARTDATE_REQ = true;
    public static final boolean STARTTIME_REQ = true;
    public static final boolean ENDTIME_REQ = true;
    public static final boolean STARTYEAR_REQ = true;
    public static final boolean STARTMONTH_REQ = true;
    public static final boolean STARTDAY_REQ = true;
    public static final boolean ENDDATE_REQ = false;
    public static final boolean STARTHOUR_REQ = true;
    public static final boolean STARTMIN_REQ = true;
    public static final boolean ENDHOUR_REQ = true;
    public static final boolean ENDMIN_REQ = true;
    public static final boolean DURATION_REQ = true;
    
    /**
     * Rule names passed to ValidationUtil.validate. The empty description array gives the
     * description no rule there, so only its length check applies.
     */
    private String[] titleRules = new String[] { "required" };
    private String[] descriptionRules = new String[] { };
    private String[] startDateRules = new String[] { "required" };
    private String[] startTimeRules = new String[] { "required" };
    private String[] endTimeRules = new String[] { "required" };
    private String[] durationRules = new String[] { "required" };

    /**
     * Default constructor
     */
    public RoomCalendarForm()
    {
        super();
        // Records this form's own class in the inherited mBeanName field, where RoomForm records
        // RoomBean.class.
        mBeanName = RoomCalendarForm.class;
    }

    /**
     * Setter for mStartAMPM.
     * 
     * @param startAMPM
     *            The start AMPM to set.
     */
    public void setStartAMPM(String startAMPM)
    {
        mStartAMPM = startAMPM;
    }

    /**
     * Getter for mStartAMPM.
     * 
     * @return Returns the startAMPM.
     */
    public String getStartAMPM()
    {
        return mStartAMPM;
    }

    /**
     * Setter for mEndAMPM.
     * 
     * @param endAMPM
     *            The end AMPM to set.
     */
    public void setEndAMPM(String endAMPM)
    {
        mEndAMPM = endAMPM;
    }

    /**
     * Getter for mEndAMPM.
     * 
     * @return Returns the endAMPM.
     */
    public String getEndAMPM()
    {
        return mEndAMPM;
    }

    public void setName(String arg)
    {
        mName = arg;
    }

    public String getName()
    {
        return mName;
    }

    public void setTitle(String arg)
    {
        mTitle = arg;
    }

    public String getTitle()
    {
        return mTitle;
    }

    public void setDescription(String arg)
    {
        mDescription = arg;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public void setDuration(String arg)
    {
        mDuration = arg;
    }

    public String getDuration()
    {
        return mDuration;
    }

    public void setFrequency(String arg)
    {
        mFrequency = arg;
    }

    public String getFrequency()
    {
        return mFrequency;
    }

    public String getSetupInstructions()
    {
        return mSetupInstructions;
    }

    public void setSetupInstructions(String arg)
    {
        mSetupInstructions = arg;
    }

    public String getOid()
    {
        return mOid;
    }

    public void setOid(String oid)
    {
        mOid = oid;
    }

    public String getDestination()
    {
        return mDestination;
    }

    public void setDestination(String destination)
    {
        mDestination = destination;
    }

    /**
     * @return mEndMin.
     */
    public String getEndMin()
    {
        return mEndMin;
    }

    /**
     * @param endMin
     *            set mEndMin to endMin.
     */
    public void setEndMin(String endMin)
    {
        mEndMin = endMin;
    }

    /**
     * @return mEndHour.
     */
    public String getEndHour()
    {
        return mEndHour;
    }

    /**
     * @param endHour
     *            set mEndHour to endHour.
     */
    public void setEndHour(String endHour)
    {
        mEndHour = endHour;
    }

    /**
     * @return mStartMin.
     */
    public String getStartMin()
    {
        return mStartMin;
    }

    /**
     * @param startMin
     *            set mStartMin to startMin.
     */
    public void setStartMin(String startMin)
    {
        mStartMin = startMin;
    }

    /**
     * @return mStartHour.
     */
    public String getStartHour()
    {
        return mStartHour;
    }

    /**
     * @param startHour
     *            set mStartHour to startHour.
     */
    public void setStartHour(String startHour)
    {
        mStartHour = startHour;
    }

    /**
     * @return mStartMonth.
     */
    public String getStartMonth()
    {
        return mStartMonth;
    }

    /**
     * @param startMonth
     *            set mStartMonth to startMonth.
     */
    public void setStartMonth(String startMonth)
    {
        mStartMonth = startMonth;
    }

    /**
     * @return mStartDay.
     */
    public String getStartDay()
    {
        return mStartDay;
    }

    /**
     * @param startDay
     *            set mStartDay to startDay.
     */
    public void setStartDay(String startDay)
    {
        mStartDay = startDay;
    }

    /**
     * @return mStartYear.
     */
    public String getStartYear()
    {
        return mStartYear;
    }

    /**
     * @param startYear
     *            set mStartYear to startYear.
     */
    public void setStartYear(String startYear)
    {
        mStartYear = startYear;
    }

    /**
     * @return mEndMonth.
     */
    public String getEndMonth()
    {
        return mEndMonth;
    }

    /**
     * @param endMonth
     *            set mEndMonth to endMonth.
     */
    public void setEndMonth(String endMonth)
    {
        mEndMonth = endMonth;
    }

    /**
     * @return mEndDay.
     */
    public String getEndDay()
    {
        return mEndDay;
    }

    /**
     * @param endDay
     *            set mEndDay to endDay.
     */
    public void setEndDay(String endDay)
    {
        mEndDay = endDay;
    }

    /**
     * @return mEndYear.
     */
    public String getEndYear()
    {
        return mEndYear;
    }

    /**
     * @param endYear
     *            set mEndYear to endYear.
     */
    public void setEndYear(String endYear)
    {
        mEndYear = endYear;
    }

    public String getDeleteOid()
    {
        return mDeleteOid;
    }

    public void setDeleteOid(String DeleteOid)
    {
        mDeleteOid = DeleteOid;
    }

    /**
     * Validate form field.
     * 
     * @param mapping
     *            action mapping
     * @param request
     *            http request
     * @return an empty ActionErrors when the request has a "validate" parameter, otherwise null
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        // errors stays null when the request has no "validate" parameter. Struts treats both null
        // and an empty ActionErrors as "no errors", so this method never blocks a submit.
        ActionErrors errors = null;

        String validate = request.getParameter("validate");
        if (validate != null)
        {
            errors = new ActionErrors();
        }
        return errors;
    }

    /**
     * Copies values kept by the room wizard into this form. If getWizard returns neither a
     * RoomBean nor a ManageRoomWizard, nothing is set and the fields keep their current values.
     */
    public void prepopulate(HttpServletRequest request)
    {
        // getSession() creates an HTTP session if the request has none yet. Its return value is
        // not kept.
        request.getSession();
        ManageRoomWizard wizard = null;
        RoomCalendarForm calendarForm = null;
        RoomBean room = null;
        Object persistentObject = getWizard(request);
        
        if (persistentObject instanceof RoomBean)
        {
            room = (RoomBean) persistentObject;
            setOid(room.getOid());
        }
        else if (persistentObject instanceof ManageRoomWizard)
        {
            wizard = (ManageRoomWizard)persistentObject;
            calendarForm = wizard.getCalendarForm();
            // Precondition: the wizard must hold a room, because its oid is read on the next line
            // without a null check.
            room = wizard.getRoom();
            setOid(room.getOid());
            // When the wizard holds no calendar form, only the oid is set. Title, frequency, setup
            // instructions, destination and the end date are never copied, so they keep whatever
            // this form already holds.
            if (calendarForm != null)
            {
                setName(calendarForm.getName());
                setDescription(calendarForm.getDescription());
                setStartYear(calendarForm.getStartYear());
                setStartMonth(calendarForm.getStartMonth());
                setStartDay(calendarForm.getStartDay());
                setStartHour(calendarForm.getStartHour());
                setStartMin(calendarForm.getStartMin());
                setStartAMPM(calendarForm.getStartAMPM());
                setEndHour(calendarForm.getEndHour());
                setEndMin(calendarForm.getEndMin());
                setEndAMPM(calendarForm.getEndAMPM());
                setDuration(calendarForm.getDuration());
            }
        }
    }
    
    /**
     * Checks this form's own fields. The passed form is not read. Returns a table from field key
     * to an ArrayList of ValidationError entries, and an empty table means every check passed.
     */
    public Hashtable validate(RoomCalendarForm form)
    {
        Hashtable ht = new Hashtable();
        
        // ValidationUtil.validate receives and returns the table, so each call's result must be
        // reassigned to ht for later checks to build on it.
        ht = ValidationUtil.validate(ht, mTitle, titleRules, "title");
        
        // The length check appends to the same list that the "required" rule uses. If no list
        // exists yet, one is created and stored, so a 300-character title always ends up with at
        // least the exceed-length error under "title".
        if((mTitle != null) && (mTitle.length() > TITLE_LEN))
        {
            // Assumes ValidationUtil stores each key's errors as an ArrayList. Any other list type
            // would fail this cast.
            ArrayList errorMsgArray = (ArrayList) ht.get("title");
            
            if(errorMsgArray == null)
            {
                errorMsgArray = new ArrayList();
                ht.put("title", errorMsgArray);
            }
            
            errorMsgArray.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }
                
        ht = ValidationUtil.validate(ht, mDescription, descriptionRules, "description");
        // The same pattern applies at 4000 characters. A 4001-character description yields one
        // exceed-length entry under "description".
        if((mDescription != null) && (mDescription.length() > DESCRIPTION_LEN))
        {
            ArrayList errorMsgArray = (ArrayList) ht.get("description");
            
            if(errorMsgArray == null)
            {
                errorMsgArray = new ArrayList();
                ht.put("description", errorMsgArray);
            }
            
            errorMsgArray.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
        }
        
        // String.valueOf turns a null field into the four-character text "null", so the "required"
        // rule receives that text rather than null. Day, month and year all report under
        // "startDate", and how repeated results for one key combine is up to ValidationUtil.
        ht = ValidationUtil.validate(ht, String.valueOf(mStartDay), startDateRules, "startDate");                
        ht = ValidationUtil.validate(ht, String.valueOf(mStartMonth), startDateRules, "startDate");                
        ht = ValidationUtil.validate(ht, String.valueOf(mStartYear), startDateRules, "startDate");
        
        // Hour and minute share the "startTime" key, and the same String.valueOf null handling
        // applies.
        ht = ValidationUtil.validate(ht, String.valueOf(mStartHour), startTimeRules, "startTime");
        ht = ValidationUtil.validate(ht, String.valueOf(mStartMin), startTimeRules, "startTime");
        
        // End hour and minute are checked under "endTime" even though the end date is not checked.
        ht = ValidationUtil.validate(ht, String.valueOf(mEndHour), endTimeRules, "endTime");
        ht = ValidationUtil.validate(ht, String.valueOf(mEndMin), endTimeRules, "endTime");
        
        // Duration is only checked against "required" here. DURATION_LEN is not applied.
        ht = ValidationUtil.validate(ht, String.valueOf(mDuration), durationRules, "duration");
        
        return ht;
    }
}
