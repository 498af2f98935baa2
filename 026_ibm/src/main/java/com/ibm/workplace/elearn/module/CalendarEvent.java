package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.model.CalendarEntry;

/**
 * Event Object that is fired when anything is modified within a Calendar Entry
 * Having an Event Object allows for Listeners to learn more about what is actually changed.
 */
public class CalendarEvent
{
    /**
     * The event type is one of these three strings, so compare with equals.
     */
    public static final String UPDATE = "update";
    public static final String CREATE = "create";
    public static final String DELETE = "delete";
    private CalendarEntry mCalendarEntry;
    private String mEventType;
    
    public CalendarEvent( CalendarEntry entry, String type){
        mCalendarEntry = entry;
        mEventType = type;
    }
    /**
     * Leaves entry and type null until the setters are called.
     */
    public CalendarEvent(){
        
    }    
    public String getEventType(){
        return mEventType;
    }
    public CalendarEntry getCalendarEntry(){
        return mCalendarEntry;
    }
   
    public void setEventType(String eventType){
        mEventType=eventType;
    }
    public void setCalendarEntry(CalendarEntry calEntry){
        mCalendarEntry=calEntry;
    }

}
