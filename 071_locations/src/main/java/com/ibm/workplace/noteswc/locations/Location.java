/*
 * Holds one location's id, name, online and current flags, plus a Notes time zone string and DST
 * flag that getTimeZone turns into an ICU TimeZone.
 */
package com.ibm.workplace.noteswc.locations;

import com.ibm.icu.util.SimpleTimeZone;
import com.ibm.icu.util.TimeZone;

import java.util.StringTokenizer;

import org.eclipse.core.runtime.Platform;

/**
 * This class represents a Location
 * 
 */

public class Location {

    private String id;
    private String name;
    private boolean online;
    private boolean isCurrent;
    private String notesTimeZone;
    /**
     * Defaults to false, so a zone read from the Notes string drops its daylight saving rules
     * unless setObserveDST(true) was called.
     */
    private boolean isObserveDST = false;

    public String getId() {

        return id;

    }

    public void setId(String id) {

        this.id = id;

    }

    public String getName() {

        return name;

    }

    public void setName(String name) {

        this.name = name;

    }

    public boolean isOnline() {

        return online;

    }

    public void setOnline(boolean online) {

        this.online = online;

    }

    public boolean isCurrent() {

        return isCurrent;

    }

    public void setCurrent(boolean isCurrent) {

        this.isCurrent = isCurrent;

    }
    
    public void setNotesTimeZone(String notesTimeZone){
    	
    	this.notesTimeZone = notesTimeZone;	
    	
    }

    /*
     * The Notes time zone string is split on "$"; the token starting with "ZN=" holds the time zone id.
     */

    public TimeZone getTimeZone() {

        TimeZone timeZone;

        // On win32 the Notes string and DST flag are ignored; the user.timezone property and the
        // ICU default are cleared so getDefault is computed again, then the prior default is
        // restored.
        if(Platform.getOS().equalsIgnoreCase("win32")){
            TimeZone currentTZ = TimeZone.getDefault();
            System.getProperties().remove("user.timezone");
            TimeZone.setDefault(null);
            timeZone = TimeZone.getDefault();
            TimeZone.setDefault(currentTZ);
        } else {
            if (notesTimeZone != null){

        	String tzId = null;
            StringTokenizer st = new StringTokenizer(notesTimeZone, "$");    
            
            // If several tokens start with "ZN=" the last one wins; "A=1$ZN=Europe/Paris" gives
            // tzId "Europe/Paris".
            while (st.hasMoreTokens()) {
                String tzArg = st.nextToken();
                if (tzArg.indexOf("ZN=") == 0)
                    tzId = tzArg.substring(3);
            }
            timeZone = (tzId != null) ? TimeZone.getTimeZone(tzId) : TimeZone.getDefault();
            
            if (timeZone.useDaylightTime() && !isObserveDST) {
                // The new zone keeps the same raw offset and ID but has no DST rules, so its
                // offset stays fixed all year.
                timeZone = new SimpleTimeZone(timeZone.getRawOffset(), timeZone.getID()); // Turn off DST
            }
        	
            } else {
        	// A null Notes string also means DST is not stripped from the default zone.
        	timeZone = TimeZone.getDefault();
            }
            }
        return timeZone;
    }

    public void setObserveDST(boolean observeDST){
    	
    	isObserveDST = observeDST;
    }
}
