package com.ibm.workplace.ui.widgets.skins;

import org.eclipse.swt.graphics.RGB;

/**
 * Skin info for the calendar widget. The part constants run 1 to 24 with no gaps. The flags below
 * refine how a part is painted and default to false or null, so a caller sets only those that
 * apply.
 */
public class CalendarSkinInfo extends AbstractSkinInfo {
    /**
     * This part represents the header that shows the day number to the left.
     */
    public static final int DAY_HEADER_NUMBER_ITEM = 1;
    
    /**
     * This part represents the header that shows the day of the week on top of the day number.
     */
    public static final int DAY_HEADER_DAY_ITEM = 2;
    
    /**
     * This part represents the month header in the far left column in the time slot section used to
     * display the names of the months when multiple days are displayed at a time.
     */
    public static final int DAY_HEADER_MONTH_ITEM = 3;
    
    public static final int TIME_SLOT_GRID = 4;
    
    /**
     * The general time slot area. Note, this isn't totally correct since the right and bottom lines
     * are not part of the time slot, they are part of the grid and must be painted separately.
     */
    public static final int TIME_SLOT_ITEM = 5;
    
    /**
     * The AM/PM vertical headers that are depicted in the time slot section to the left if the
     * slots aren't full hour slots.
     */
    public static final int TIME_SLOT_AMPM_ITEM = 6;
    
    /**
     * Reference to grid/time spill out bounds top with correct color preference. (white in comand
     * line and notes)
     */
    public static final int MAJOR_GRID_LINE = 7;
    
    /**
     * Reference to grid lines right of titlebar in time spill section of day view with correct color
     * preference.
     */
    public static final int MINOR_GRID_LINE = 8;
    
    /**
     * Part numbers are distinct only within this class. DateNavigatorSkinInfo reuses 1 to 11 for
     * unrelated parts, so a part value is meaningful only together with its info class.
     */
    public static final int CALENDAR_CONTROL = 9;
    public static final int DAY_BACKGROUND = 10;
    
    public static final int CALENDAR_ENTRY_BORDER = 11;
    public static final int CALENDAR_ENTRY_CONFLICT_BAR = 12;
    
    public static final int SDAYHEADER_RULE = 13;
    public static final int GUTTER_GRID = 14;
    
    public static final int POLISHED_LINE = 15;
    public static final int SASH_BAR = 16;
    public static final int MONTH_DOW_HEADER = 17;
    public static final int BORDER_CORNER_ARC = 18;
    public static final int TIME_SLOT_DST_ITEM = 19;
    
    public static final int ALTERNATE_TIMEZONE_GUTTER_GRID = 20;
    public static final int CALENDAR_ENTRY_TEXT = 21;
    
    public static final int DAY_HEADER_MONTH_VIEW_DATE_ITEM = 22;
    
    /**
     * This is used to paint th beackgroud of the CalendarEntry. It takes into consideration the
     * prefered accent color.
     */
    public static final int CALENDAR_ENTRY_BACKGROUND = 23;
    
    /**
     * This is the calendar entry shadow.
     */
    public static final int CALENDAR_ENTRY_SHADOW = 24;
    
    /**
     * These fields are public and never reset here. An instance reused for another part keeps
     * whatever the previous caller set.
     */
    public boolean isSystemDate = false;
    public boolean isWorkTime = false;
    public boolean isVertical = false;

    /**
     * This field is used to know if the time slot is in DST or not.
     */
    public boolean isDSTTimeSlot = false;

    /**
     * Null means no border color has been supplied.
     */
    public RGB borderRGB = null;
    
    /**
     * This field may be set to false to indicate that the day for which header is to be rendered is
     * outside the current month that is being displayed.
     */
    public boolean isDateInCurrentMonth = false;

    /**
     * This is set by the month view to indicate that the calendar component is in month view.
     */
    public boolean isInMonthView = false;
    public String property = null;
    /**
     * This field is used to remember if we are in the alternate timezone time slot or not. Used when
     * painting the win95 border around the time slots.
     */                       
    public boolean isAlternateTimezoneSlot = false;
    
    /**
     * Sets only part. state stays 0, which equals NORMAL.
     */
    public CalendarSkinInfo (int part){
        this.part = part;
    }
    
    /**
     * Leaves part at 0, which matches none of the constants above. The caller must set part before
     * painting.
     */
    public CalendarSkinInfo (){
        
    }
}
