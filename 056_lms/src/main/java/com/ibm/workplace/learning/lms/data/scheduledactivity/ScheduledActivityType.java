/*
 * Typesafe enumeration of scheduled activity kinds. Each constant is built once at class load and
 * registers itself in a static map keyed by its string value. fromValue and fromString turn a
 * stored string back into that shared instance, so identity comparison in equals is enough.
 */
package com.ibm.workplace.learning.lms.data.scheduledactivity;

import com.ibm.learning.common.data.BaseLearningDataObject;

import java.util.HashMap;

public class ScheduledActivityType extends BaseLearningDataObject{

    private String value;
    
    /**
     * Must stay declared above the constants at the bottom. Static initializers run in text order,
     * so moving it below them would leave it null when their constructors call put.
     */
    private static HashMap table = new HashMap();

    protected ScheduledActivityType (String value) {
        this.value = value;
        // A later instance with the same value replaces the earlier one in the map.
        table.put( this.value, this );
    }

    public String getValue(){
        return this.value;
    }
    
    public static ScheduledActivityType fromValue(String value) throws IllegalStateException {
        ScheduledActivityType type = (ScheduledActivityType) table.get(value);
        // Unregistered values, including null, throw rather than fall back to
        // SCHEDULED_ACTIVITY_TYPE_UNKNOWN.
        if (type == null) {
            throw new IllegalStateException();
        } else {
            return type;
        }
    }
    
    public static ScheduledActivityType fromString(String value) throws IllegalStateException {
        return fromValue(value);
    }
    
    public boolean equals(Object obj){
        return (obj == this);
    }

    public int hashCode(){
        return toString().hashCode();
    }

    public String toString(){
        return value;
    }
    
    public static final String _SCHEDULED_ACTIVITY_TYPE_BOOKING = "SCHEDULED_ACTIVITY_TYPE_BOOKING" ;
    public static final String _SCHEDULED_ACTIVITY_TYPE_UNKNOWN = "SCHEDULED_ACTIVITY_TYPE_UNKNOWN";
    public static final String _SCHEDULED_ACTIVITY_TYPE_LVC = "SCHEDULED_ACTIVITY_TYPE_LVC";
    public static final String _SCHEDULED_ACTIVITY_TYPE_NONLEARNING = "SCHEDULED_ACTIVITY_TYPE_NONLEARNING";
    
    public static final ScheduledActivityType SCHEDULED_ACTIVITY_TYPE_BOOKING        = new ScheduledActivityType(_SCHEDULED_ACTIVITY_TYPE_BOOKING);
    public static final ScheduledActivityType SCHEDULED_ACTIVITY_TYPE_UNKNOWN        = new ScheduledActivityType(_SCHEDULED_ACTIVITY_TYPE_UNKNOWN);
    public static final ScheduledActivityType SCHEDULED_ACTIVITY_TYPE_LVC            = new ScheduledActivityType(_SCHEDULED_ACTIVITY_TYPE_LVC);
    public static final ScheduledActivityType SCHEDULED_ACTIVITY_TYPE_NONLEARNING    = new ScheduledActivityType(_SCHEDULED_ACTIVITY_TYPE_NONLEARNING);
}
