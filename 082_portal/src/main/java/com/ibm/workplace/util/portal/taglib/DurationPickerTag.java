package com.ibm.workplace.util.portal.taglib;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 ********************************************************************
 * Class to render a garden-variety <select> form element for
 * duration choices..
 ********************************************************************
 */
public class DurationPickerTag extends LwpTag {
	
	
	
	
	private String _onchange = null;
	
	/**
	 * Set the optional onchange handler..
	 * @param onchange
	 */
	public void setOnchange(String onchange)
	{
	    _onchange = onchange;
	}
	
	/**
	 * Returns the onchange handler set for this tag.
	 * 
	 * @return String The onchange handler set for this tag.
	 */
	public String getOnchange()
	{
	    return _onchange;
	}
	
	private String _dir = "ltr";
	
	/**
	 * @param dir
	 */
	public void setDir(String dir) {
	    _dir = dir;
	}

	/**
	 * @return String
	 */
	public String getDir() {
	    return _dir;
	}
	
	//The appearances of the duration picker.
	//display means only the duration is shown as plain text
	//hours means  just the Hour selector ugly combo box is displayed
	//minutes means just the Minutes selector ugly combo box is displayed
	//hoursminutes (Default) means both selectors are displayed
	private String _style = "hoursminutes";
	
	/**
	 * @param style
	 */
	public void setStyle(String style) {
	    _style = style;
	}

	/**
	 * @return String
	 */
	public String getStyle() {
	    return _style;
	}
	
	private String _hourLabel = "Hours";
	
	/**
	 * @param hourLabel
	 */
	public void sethourLabel(String hourLabel) 
	{
		_hourLabel = hourLabel;
	}

	/**
	 * @return String
	 */
	public String getHourLabel() 
	{
		return _hourLabel;	 
	}
    
    
	private String _minuteLabel = "Minutes";
	
	/**
	 * @param minuteLabel
	 */
	public void setMinuteLabel(String minuteLabel) 
	{
		_minuteLabel = minuteLabel;
	}

	/**
	 * @return String
	 */
	public String getMinuteLabel() 
	{
		return _minuteLabel;	 
	}
  	
    
	private String _maxDuration = "24";
	
	/**
	 * @param maxDuration
	 */
	public void setMaxDuration(String maxDuration) 
	{
		_maxDuration = maxDuration;
	}

	/**
	 * @return String
	 */
	public String getMaxDuration() 
	{
		return _maxDuration;	 
	}
	
	private String _minInterval = "15";
	
	/**
	 * @param minInterval
	 */
	public void setMinInterval(String minInterval) 
	{
		_minInterval = minInterval;
	}

	/**
	 * @return minInterval
	 */
	public String getMinInterval() 
	{
		return _minInterval;	 
	}
  	
    
	private String _hourSelected = "1";
	
	/**
	 * @param hourSelected
	 */
	public void setHourSelected(String hourSelected) 
	{
		_hourSelected = hourSelected;
	}

	/**
	 * @return String
	 */
	public String getHourSelected() 
	{
		return _hourSelected;	 
	}
  	
  	
	private String _minuteSelected = "0";
	
	/**
	 * @param minuteSelected
	 */
	public void setMinuteSelected(String minuteSelected) 
	{
		_minuteSelected = minuteSelected;
	}

	/**
	 * @return String
	 */
	public String getMinuteSelected() 
	{
		return _minuteSelected;	 
	}

	private String _scheduledDuration = "0";
	
	/**
	 * @param scheduledDuration
	 */
	public void setScheduledDuration(String scheduledDuration) 
	{
		_scheduledDuration = scheduledDuration;
	}

	/**
	 * @return String
	 */
	public String getScheduledDuration() 
	{
		return _scheduledDuration;	 
	}
  	
	/**
	 * Holds the result of the latest getDuration call; every call overwrites it.
	 */
	private String _hoursandminutes = "1 30";
	
	/**
	 * Converts a duration in milliseconds into "hours minutes".
	 */
	public String getDuration(String millis)
	{
		// Input is a whole number of milliseconds; anything else throws NumberFormatException,
		// which nothing in this class catches.
		final long durationMS = Long.parseLong(millis);
		// duration is stored in milliseconds (long), divide into minutes
		final long minutes =  (durationMS / (60 * 1000) ); //60*1000 milliseconds / minute
		// calculate hours from minutes
		final long hours = minutes/60;
		// apply hours to minutes
		final String hoursandmin = (hours + " "+( minutes - (hours * 60)));
		
		_hoursandminutes = new String (hoursandmin);
		return _hoursandminutes;
	}

	    /**
	     * Start processing of the tag
	     * 
	     * @return TagSupport.SKIP_BODY
	     */
    public int doStartTagImpl() throws LwpTagException
    {
	    String output;
	    final JspWriter out = pageContext.getOut();
	    try
	    {
	    	// Any style other than "display" (case ignored) takes the picker path. A style outside
	    	// the four listed values renders only the script block.
	    	if(_style.equalsIgnoreCase("display"))
	    	{
		    	//no ugly combo boxes rendered, just the actual duration
		    	output = generateDisplayHtml();
		    	out.print(output);
	    	}
	    	else
	    	{
		    	output = generatePickerHtml();
		    	out.print(output);
	    	}
	    	
	    }
	    catch (IOException e)
	    {
	    	// A failed write is only logged; the tag still skips its body.
	    	log("error:" + e.toString());
	    }
	    
        return (TagSupport.SKIP_BODY);
        
    }




    /**
     * @return int
     * 
     * Called by JSP run-time at the end of the tag. Always returns
     * TagSupport.EVAL_PAGE.
     */
    public int doEndTagImpl() throws LwpTagException
    {
        return (TagSupport.EVAL_PAGE);
    }

    /**
     * Return a short description of the tag.
     * 
     * @return String
     */
    public String getDebugInfo()
    {
        return ("DurationPicker Tag");
    }



    /**
     * Renders the scheduled duration as plain text.
     * 
     * @return String The duration with its hour and minute labels.
     */
private String generateDisplayHtml()
{
	final StringBuffer html = new StringBuffer("");
	String hours = "";
	String minutes = "";
	getDuration(_scheduledDuration);
	//The first token is the hours, the second token is the minutes.
	StringTokenizer tokenizer = new StringTokenizer(getDuration(_scheduledDuration));
	try 
	{
		hours = tokenizer.nextToken();
		minutes = tokenizer.nextToken();
		
	}
	catch (Exception e)
	{
		//might get no tokens, or only 1
	}
	// Output shape is " H  Hours  M  Minutes ", for example " 1  Hours  30  Minutes ".
	html.append(" ");
	html.append(hours);
	html.append("  ");
	html.append(_hourLabel);
	html.append("  ");
	html.append(minutes);
	html.append("  ");
	html.append(_minuteLabel);
	html.append(" ");
	return html.toString();
}

private String generatePickerHtml()
{
	// These stay empty when _scheduledDuration is "0". The option loops then pick the selection
	// from _hourSelected and _minuteSelected instead.
	String hours = "";
	String minutes = "";
	//Only split the scheduled duration into hours and minutes when one is set.
	if (!_scheduledDuration.equals("0"))
	{
		getDuration(_scheduledDuration);
		hours = "";
		minutes = "";
		StringTokenizer tokenizer = new StringTokenizer(getDuration(_scheduledDuration));
		try 
		{
			hours = tokenizer.nextToken();
			minutes = tokenizer.nextToken();
			
		}
		catch (Exception e)
		{
			//might get no tokens, or only 1
		}
	}

	final StringBuffer html = new StringBuffer("");
	// The script creates a page variable named after the tag id. It is handed the two select ids,
	// id + "Hour" and id + "Minute", so the ids below must match these. The onchange text goes
	// inside a double-quoted script string exactly as given.
	html.append("<script>");
	html.append("var ");
	html.append(id);
	html.append("= new DurationPicker(document, ");
	html.append("\"");
	html.append(id);
	html.append("Hour");
	html.append("\",");
	html.append("\"");
	html.append(id);
	html.append("Minute");
	html.append("\",");
	html.append("\"");
	if (_onchange != null && _onchange.length() != 0)
	   html.append(_onchange);
	html.append("\");");

	html.append("</script>");


	if(_style.equalsIgnoreCase("hours") || _style.equalsIgnoreCase("hoursminutes"))
	{
		html.append("\n<SELECT ID=\"");
		html.append(id +"Hour");
		html.append("\" ");
		html.append("NAME=\"" + id + "Hour\"");
		html.append(" ");
		html.append("onchange=\"");
		html.append(id);
		html.append(".durationChanged(event);\" ");
		html.append(">");
		html.append("\n");
		
		
		// Offers 0 through _maxDuration inclusive, so the default "24" gives 25 options. A
		// scheduled hour above the maximum leaves no option selected.
		for (int i = 0; i <= Integer.parseInt(_maxDuration); i++) 
		{
		  html.append("<OPTION VALUE=\"");
		  html.append(i);
		  html.append("\" ");
		  if (!_scheduledDuration.equals("0"))
		  {
		  	if (i == Integer.parseInt(hours))
		  	{
		  		html.append("SELECTED=\"selected\" ");
		  	}
		  }
		  else if (i == Integer.parseInt(_hourSelected))
		  {
		  	html.append("SELECTED=\"selected\" ");
		  }
		  html.append(">");
		  html.append(i);
		  html.append("</OPTION>");
			
		 
		}
		
		html.append("</SELECT>");
		html.append("\n");
		html.append(_hourLabel);
	}
	
    //************Render the minutes
	if(_style.equalsIgnoreCase("minutes") || _style.equalsIgnoreCase("hoursminutes"))
	{
		html.append("\n<SELECT ID=\"");
		html.append(id +"Minute");
		html.append("\" ");
		html.append("NAME=\"" + id + "Minute\"");
		html.append(" ");
		html.append("onchange=\"");
		html.append(id);
		html.append(".durationSelected(event);\" ");
		html.append(">");
		html.append("\n");
	
	
	
	
	
		// Steps from 0 up to 59 by _minInterval, which must be a positive whole number. The
		// default 15 gives 0, 15, 30 and 45. A scheduled minute that is not on a step leaves no
		// option selected.
		for (int i = 0; i <= 59; i+=Integer.parseInt(_minInterval)) 
		{
		  html.append("<OPTION VALUE=\"");
		  html.append(i);
		  html.append("\" ");
		  if (!_scheduledDuration.equals("0"))
		  {
		  	if (i == Integer.parseInt(minutes))
		  	{
		  		html.append("SELECTED=\"selected\" ");
		  	}
		  }
		  else if (i == Integer.parseInt(_minuteSelected))
		  {
		  	html.append("SELECTED=\"selected\" ");
		  }  
		  html.append(">");
		  html.append(i);
		  html.append("</OPTION>");
			
		 
		}
	
		html.append("</SELECT>");
		html.append("\n");
	 	html.append(_minuteLabel);
	}
	return html.toString();
}//end generatePickerHtml
 
    
}
