/*
 * Represents a booking as a BookingDetails XML element with an Id attribute and eleven child
 * fields. The no-argument constructor registers these slots. The other two constructors fill them
 * from a BookingHelper model or from a BookingInputElement. validateForCreate and
 * validateForUpdate check field values through the inherited checkField. Every accessor reads or
 * writes index 0 of its slot through basicGet/basicSet. Instructor ids are held in a nested
 * Instructors element with one Instructor child per id.
 */
package com.ibm.workplace.elearn.api.beans;

import com.ibm.workplace.elearn.api.service.BookingInputElement;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.model.InstructorBean;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BookingDetailsElement
        extends BaseElement {

    private static final long serialVersionUID = 1;

    public static final String ELEMENT_BOOKINGDETAILS = "BookingDetails";

    public static final String BOOKINGDETAILS_ID = "Id";

    public static final String BOOKINGDETAILS_OFFERINGID = "OfferingId";

    public static final String BOOKINGDETAILS_ACTIVITYTYPE = "ActivityType";

    public static final String BOOKINGDETAILS_TITLE = "Title";

    private static final String BOOKINGDETAILS_DESCRIPTION = "Description";

    private static final String BOOKINGDETAILS_EQUIPMENTREQUEST = "EquipmentRequest";

    public static final String BOOKINGDETAILS_STARTDATE = "StartDate";

    private static final String BOOKINGDETAILS_DURATION = "Duration";

    public static final String BOOKINGDETAILS_STARTTIME = "StartTime";

    public static final String BOOKINGDETAILS_ENDTIME = "EndTime";

    public static final String BOOKINGDETAILS_ROOMID = "RoomId";

    private static final String BOOKINGDETAILS_INSTRUCTORS = "Instructors";

    /**
     * Both activity-type labels are read from English resources when the class is initialised.
     * That first call also builds the shared facade in BaseElement, and validateForCreate compares
     * ActivityType against these exact strings.
     */
    private static String CLASSROOM = getResourceString("resources.activityType.classroomCourse");

    private static String LEARNING_EVENT = getResourceString("resources.activityType.learningEvent");

    /**
     * Each name registered here must match the name its accessor passes to basicGet/basicSet. A
     * new field needs both a registration and an accessor, and the literals must keep the same
     * values as the constants above.
     */
    public BookingDetailsElement() {
        super();
        changeLocalName("BookingDetails");
        addAttribute("Id", String.class);
        addElement("OfferingId", String.class);
        addElement("ActivityType", String.class);
        addElement("Title", String.class);
        addElement("Description", String.class);
        addElement("EquipmentRequest", String.class);
        addElement("StartDate", Date.class);
        addElement("Duration", Integer.class);
        addElement("StartTime", Date.class);
        addElement("EndTime", Date.class);
        addElement("RoomId", String.class);
        addElement("Instructors", Instructors.class);
    }

    /**
     * ActivityType must be one of the two resource labels. RoomId is required only when the type
     * equals the classroom label exactly (case-sensitive), so a learning-event booking may have no
     * room.
     */
    public void validateForCreate() {
        checkField(0, "OfferingId");
        String[] activityTypes = {
            CLASSROOM, LEARNING_EVENT
        };
        checkField(0, "ActivityType", activityTypes);
        String theType = getActivityType();
        if ((theType != null) && (theType.equals(CLASSROOM))) {
            checkField(0, "RoomId");
        }
        checkField(0, "Title");
        checkField(0, "StartDate");
        checkField(0, "StartTime");
        checkField(0, "EndTime");
    }

    /**
     * bookingbean is dereferenced, so it must not be null. OfferingId and ActivityType are
     * compared with the stored booking's values, while Title, StartDate, StartTime and EndTime are
     * checked with 1 as the first argument instead of the 0 used for Id.
     */
    public void validateForUpdate(BookingHelper bookingbean) {
        checkField(0, "Id");
        checkFieldHasNotBeenUpdated("OfferingId", bookingbean.getOfferingOid());
        checkFieldHasNotBeenUpdated("ActivityType", bookingbean.getActivitytype());
        checkField(1, "Title");
        checkField(1, "StartDate");
        checkField(1, "StartTime");
        checkField(1, "EndTime");
    }

    /**
     * Copies the model into the element. A null title or description becomes "". EquipmentRequest
     * is set only when the model has an equipment request, and RoomId only when it has a room.
     */
    public BookingDetailsElement(BookingHelper bh) {
        this();
        setId(bh.getOid());
        setOfferingId(bh.getOfferingOid());
        setActivityType(bh.getActivitytype());
        setTitle(notnull(bh.getTitle()));
        setDescription(notnull(bh.getDescription()));
        EquipmentRequestBean erb = bh.getEquipmentRequest();
        if (erb != null)
            setEquipmentRequest(notnull(erb.getRequestorComment()));
        setStartDate(bh.getStartDate());
        setDuration(new Integer(bh.getDuration()));
        setStartTime(bh.getStartTime());
        setEndTime(bh.getEndTime());
        // getInstructors on the model must return a list, since size() is called on it. With an
        // empty list the Instructors slot stays unset, so getInstructors later returns null, not
        // an empty array.
        List instructors = bh.getInstructors();
        if (instructors.size() > 0) {
            String[] inst = new String[instructors.size()];
            int inc = 0;
            for (Iterator iterator = instructors.iterator(); iterator.hasNext();) {
                InstructorBean instbean = (InstructorBean) iterator.next();
                inst[inc++] = instbean.getOid();
            }

            setInstructors(inst);
        }
        if (bh.getRoom() != null) {
            setRoomId(notnull(bh.getRoomOid()));
        }
    }

    /**
     * Only non-null input values are copied, so absent fields stay unset. Id and OfferingId are
     * never taken from the input.
     */
    public BookingDetailsElement(BookingInputElement bie) {
        this();
        if (bie.getActivityType() != null) {
            setActivityType(bie.getActivityType());
        }
        if (bie.getTitle() != null) {
            setTitle(bie.getTitle());
        }
        if (bie.getDescription() != null) {
            setDescription(bie.getDescription());
        }
        if (bie.getEquipRequest() != null) {
            setEquipmentRequest(bie.getEquipRequest());
        }
        if (bie.getStartDate() != null) {
            setStartDate(bie.getStartDate());
        }
        if (bie.getDuration() != null) {
            setDuration(bie.getDuration());
        }
        if (bie.getStartTime() != null) {
            setStartTime(bie.getStartTime());
        }
        if (bie.getEndTime() != null) {
            setEndTime(bie.getEndTime());
        }
        // Each list entry is cast to String, so a list of two ids becomes a two-element array; an
        // entry that is not a String throws ClassCastException.
        List theList = bie.getInstructors();
        if ((theList != null) && (theList.size() > 0)) {
            String[] theArray = new String[theList.size()];
            int inc = 0;
            for (Iterator iterator = theList.iterator(); iterator.hasNext();) {
                String theString = (String) iterator.next();
                theArray[inc++] = theString;
            }

            setInstructors(theArray);
        }
        if (bie.getRoomId() != null) {
            setRoomId(bie.getRoomId());
        }
    }

    public String getId() {
        return (String) basicGet("Id", 0);
    }

    public void setId(String str) {
        basicSet("Id", 0, str);
    }

    public String getOfferingId() {
        return (String) basicGet("OfferingId", 0);
    }

    public void setOfferingId(String str) {
        basicSet("OfferingId", 0, str);
    }

    public String getActivityType() {
        return (String) basicGet("ActivityType", 0);
    }

    public void setActivityType(String str) {
        basicSet("ActivityType", 0, str);
    }

    public String getTitle() {
        return (String) basicGet("Title", 0);
    }

    public void setTitle(String str) {
        basicSet("Title", 0, str);
    }

    public String getDescription() {
        return (String) basicGet("Description", 0);
    }

    public void setDescription(String str) {
        basicSet("Description", 0, str);
    }

    public String getEquipmentRequest() {
        return (String) basicGet("EquipmentRequest", 0);
    }

    public void setEquipmentRequest(String str) {
        basicSet("EquipmentRequest", 0, str);
    }

    public Date getStartDate() {
        return (Date) basicGet("StartDate", 0);
    }

    public void setStartDate(Date sd) {
        basicSet("StartDate", 0, sd);
    }

    public Integer getDuration() {
        return (Integer) basicGet("Duration", 0);
    }

    public void setDuration(Integer i) {
        basicSet("Duration", 0, i);
    }

    public Date getStartTime() {
        return (Date) basicGet("StartTime", 0);
    }

    public void setStartTime(Date st) {
        basicSet("StartTime", 0, st);
    }

    public Date getEndTime() {
        return (Date) basicGet("EndTime", 0);
    }

    public void setEndTime(Date et) {
        basicSet("EndTime", 0, et);
    }

    public String getRoomId() {
        return (String) basicGet("RoomId", 0);
    }

    public void setRoomId(String rid) {
        basicSet("RoomId", 0, rid);
    }

    /**
     * Returns null when setInstructors has never been called on this element.
     */
    public String[] getInstructors() {
        Instructors p_x = (Instructors) basicGet("Instructors", 0);
        String[] result;
        if (p_x != null)
            result = p_x.getInstructors();
        else
            result = null;
        return result;
    }

    /**
     * Replaces the whole Instructors child with a new one on each call instead of adding to the
     * existing ids.
     */
    public void setInstructors(String[] v) {
        Instructors p_x = new Instructors();
        p_x.setInstructors(v);
        basicSet("Instructors", 0, p_x);
    }

    /**
     * Nested element holding a list of Instructor strings, read by index or as a whole array.
     */
    public static class Instructors
            extends BaseElement {

        private static final long serialVersionUID = 1;

        public static final String ELEMENT_INSTRUCTORS = "Instructors";

        private static final String INSTRUCTORS_INSTRUCTOR = "Instructor";

        public Instructors() {
            super();
            changeLocalName("Instructors");
            addElement("Instructor", String.class, -1);
        }

        public String getInstructor(int i) {
            return (String) basicGet("Instructor", i);
        }

        public void setInstructor(int i, String instr) {
            basicSet("Instructor", i, instr);
        }

        /**
         * The array is sized from the current list, so an element with no Instructor children
         * yields a zero-length array.
         */
        public String[] getInstructors() {
            List inst_list = basicGet("Instructor");
            return (String[]) basicToArray(inst_list, new String[inst_list.size()]);
        }

        public void setInstructors(String[] instrields) {
            List inst_list = basicToList(instrields);
            basicSet("Instructor", inst_list);
        }

        public int getInstructorCount() {
            List inst_list = basicGet("Instructor");
            return inst_list.size();
        }
    }

}
