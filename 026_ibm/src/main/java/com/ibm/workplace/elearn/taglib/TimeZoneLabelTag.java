package com.ibm.workplace.elearn.taglib;

import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.JspUtil;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.ResponseUtils;

public class TimeZoneLabelTag extends TagSupport
{
    private static final long serialVersionUID = 1L;
    private String mProperty;
    private String mName;
    
    /**
     * Writes the user's preferred zone as short name plus whole-hour offset, for example "EST(GMT
     * - 5)". A Date found through name and property picks standard or daylight naming; otherwise
     * the current time is used.
     */
    public int doStartTag()
        throws JspException
    {
        String label;
        String utcOffsetLabel;
        TimeZone zone;

        // Do the work to build the label
        
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

	    zone = TimeZone.getTimeZone(JspUtil.getUser(request).getTimezonePreference());
        
        Date labelDate = new Date();
        
        if (mName != null) {
        	Object val = BeanUtil.findProperty(mName, mProperty, pageContext);
        	if ( val instanceof Date) {
	        	labelDate = (Date) val;
        	}
        }
        
        // Determine whether daylight savings in effect
        boolean daylight;

        // Daylight state only chooses the short name. The offset below comes from the raw offset
        // and never includes daylight saving.
        daylight = zone.inDaylightTime(labelDate);
        
 
        /*
         * Convert milliseconds of timezone to hours by dividing milliseconds
         * by 3600000
         */
        int offsetInHours = 0;
        // Integer division truncates toward zero, so +5:30 (19800000 ms) gives 5 and -3:30 gives
        // -3.
        offsetInHours = zone.getRawOffset() / 3600000;
            
        // The sign is printed separately with the absolute hours, and zero prints as "(GMT + 0)".
        if (offsetInHours < 0) 
        {
            Integer offsetInt = new Integer(offsetInHours * -1);

            utcOffsetLabel = new StringBuffer().append("(GMT - ").append(offsetInt.toString()).append(")").toString();
        }
        else
        {
            Integer offsetInt = new Integer(offsetInHours);

            utcOffsetLabel = new StringBuffer().append("(GMT + ").append(offsetInt.toString()).append(")").toString();
        }

        label = new StringBuffer().append(zone.getDisplayName(daylight, java.util.TimeZone.SHORT)).append(utcOffsetLabel).toString();  

        // Write out the label to the screen

        ResponseUtils.write(pageContext, label);
    
        return SKIP_BODY;
    }

    public int doEndTag()
        throws JspException
    {
        return EVAL_PAGE;
    }

    /**
     * Sets the mName to name.
     * @param name The mName to set.
     */
    public void setName(String name)
    {
        this.mName = name;
    }
    /**
     * Gets the mName.
     * @return Returns a String
     */
    public String getName()
    {
        return mName;
    }
    /**
     * Sets the mProperty to property.
     * @param property The mProperty to set.
     */
    public void setProperty(String property)
    {
        this.mProperty = property;
    }
    /**
     * Gets the mProperty.
     * @return Returns a String
     */
    public String getProperty()
    {
        return mProperty;
    }
    public void release()
    {
        super.release();
    }
}
