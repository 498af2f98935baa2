package com.ibm.workplace.elearn.util;

import com.ibm.workplace.util.logging.LogMgr;

public class XSDDuration {
	private  static LogMgr _logger = UtilLogMgr.get();
	
	private String durationString;
	private String dateString;
	private String timeString;
	
	private boolean isNegDuration = false;
	private int numYears = 0;
	private int numMonths = 0;
	private int numDays = 0;
	private int numHours = 0;
	private int numMinutes = 0;
	private float numSeconds = 0;
	
	public XSDDuration() {
		
	}
	
	/**
	 *  Given an XSD duration string, create a Duration object out of it
	 *  , by calculating the number of Years, Months, Days, Hours, Minutes and Seconds in the duration
	 *	The format of this duration string is 'PnYnMnDTnHnMnS'
	 *  All the fields after 'P' are optional
	 *  Field followed by 'T' are time components and others are all date componemnts
	 */
	public XSDDuration(String durString) throws RuntimeException {
		
		this.durationString = durString;
		
		// if the string begins with a minus
		isNegDuration = (this.durationString.charAt(0) == '-');
		
		if(isNegDuration) {
			this.durationString = this.durationString.substring(1);
		}
		
		if(this.durationString.charAt(0) != 'P') {
		
			throw new RuntimeException(_logger.getString("err_xsdduration_invalid_start"));
		}
		else {
			// split the duration string into date and time parts
			SplitXSDDurationString();
			// parse the date part of the string
			ParseComponent("date");
			// parse the time part of the string
			ParseComponent("time");
			// accumulate the days, hours etc. to get number of months and years
			AccumulateDateTimeComponents();
		}
	}
	
	private void AccumulateDateTimeComponents() {
		
		// accumulate all days in years and months
		numDays += (365 * numYears) + (31 * numMonths);
		// accumulate all hours in days			
		numHours+= 24 * numDays;
		// accumulate all minutes in hours
		numMinutes += 60 * numHours;
		// accumulate all seconds in minutes
		numSeconds += 60 * numMinutes;
		
		// recompute the total minutes, hours and days from the seconds
		numMinutes = (int)(numSeconds / 60.0f);
		numHours = numMinutes / 60;
		numDays = numHours / 24;
		
		// get the total months and years from days
		numMonths = numDays / 31;
		numYears = numDays / 365;
	}
	
	/**
	 * Splits the xsd durtion string into date and time parts
	 */
	private void SplitXSDDurationString() throws RuntimeException {
		
		int indexOfTDesignator = durationString.indexOf('T');
		
		if(indexOfTDesignator < 0)  {
			// the string is only of the form P[nY][nM][nD], hence the whole string is a date part
			dateString = durationString.substring(1);
			
			if(dateString.length() == 0) {
				
				throw new RuntimeException(_logger.getString("err_not_enought_present_chars"));
			}
			
			timeString = "";
		}
		else {
			dateString = durationString.substring(1, indexOfTDesignator);
			timeString = durationString.substring(indexOfTDesignator + 1);
			
			if(timeString.length() == 0) {
				
				throw new RuntimeException(_logger.getString("err_the_t_designer_shall_be_absent"));
			}
		}
	}
	
	/**
	 * Parses the component to get the number of year, month, day, hour, minute and second in the xsd duration string
	 * @param compType - Either "date" or "time" , whether the component to be parsed is date or time
	 * @throws the method might throw a runtime exception if the format and content of the component string is invalid
	 */
	private void ParseComponent(String compType) throws RuntimeException {
		
		boolean isDateComponent = compType.equalsIgnoreCase("date");
		
		char[] dateDesignators = {'Y', 'M', 'D'};
		char[] timeDesignators = {'H', 'M', 'S'};
		String[] dateCompName = {"year", "month", "day"};
		String[] timeCompName = {"hour", "minute", "second"};
		
		int[] componentResult = {0, 0, 0};
		
		String dateOrTimeString;
		int i;
		
		char[] currentDesignators;
		String[] currentCompNameList;
		
		if(isDateComponent) {
			dateOrTimeString = dateString;
			currentDesignators = dateDesignators;
			currentCompNameList = dateCompName;
		}
		else {
			dateOrTimeString = timeString;
			currentDesignators = timeDesignators;
			currentCompNameList = timeCompName;
		}
		
		for(i = 0; i < 3; i++) {
			
			int currentCompEndPosn = dateOrTimeString.indexOf(currentDesignators[i]);
			
			if(currentCompEndPosn >= 0) {
				
				if((i == 2) && (!isDateComponent)) {
					numSeconds = getFloatVal(
								dateOrTimeString.substring(0, currentCompEndPosn), currentCompNameList[i]);
				}
				else {
					componentResult[i] = 
						getIntegerVal(dateOrTimeString.substring(0, currentCompEndPosn), currentCompNameList[i]);
				}
				
				// Remove the parsed portion of the string
				dateOrTimeString = dateOrTimeString.substring(currentCompEndPosn + 1);
			}
		}
		
		if(isDateComponent) {
			
			numYears = componentResult[0];
			numMonths = componentResult[1];
			numDays = componentResult[2];
		}
		else {
			numHours = componentResult[0];
			numMinutes = componentResult[1];
		}
		
		if(dateOrTimeString.length() != 0)
			throw new RuntimeException(_logger.getString("err_the_t_designer_shall_be_absent",new Object[] {compType}));

	}
	
	/**
	 * Gets the integer value present in the component field
	 * @param compVal - string containing the integer value
	 * @param compName - name of the field (for exception message formatting)
	 * @return The parsed integer value in the field
	 * @throws A runtime exception in case the component is not a valid integer
	 */
	private int getIntegerVal(String compVal, String compName) throws RuntimeException {
		
		try {
			
			int parsedVal = Integer.parseInt(compVal);
			
			if(parsedVal < 0)
				throw new RuntimeException(_logger.getString("err_comp_cannot_be_negative", new Object[] {compName}));
			
			return parsedVal;
		}
		catch (NumberFormatException e) {

			throw new RuntimeException(_logger.getString("err_comp_not_valid_integer", new Object[] {compName}));
		}
	}
	
	/**
	 * Gets the float value present in the component field
	 * @param compVal - string containing the float value
	 * @param compName - name of the field (for exception message formatting)
	 * @return The parsed float value in the field
	 * @throws A runtime exception in case the component is not a valid float
	 */
	private float getFloatVal(String compVal, String compName) throws RuntimeException {
		
		try {
			
			float parsedVal = Float.parseFloat(compVal);
			
			if(parsedVal < 0) 
				throw new RuntimeException(_logger.getString("err_comp_cannot_be_negative",new Object[] {compName}));
				
			return parsedVal;
		}
		catch (NumberFormatException e) {
			
			throw new RuntimeException(compName + " component not valid float");
		}
	}
	
	// Property Getters
	public int getYears() {
		
		return (isNegDuration)?(-numYears):(numYears);
	}
	
	public int getMonths() {
		
		return (isNegDuration)?(-numMonths):(numMonths);
	}
	
	public int getDays() {
		
		return (isNegDuration)?(-numDays):(numDays);
	}
	
	public int getHours() {
		
		return (isNegDuration)?(-numHours):numHours;
	}
	
	public int getMinutes() {
		
		return (isNegDuration)?(-numMinutes):numMinutes;
	}
	
	public float getSeconds() {
		
		return (isNegDuration)?(-numSeconds):numSeconds;
	}
}
