package com.ibm.workplace.elearn.util;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.locale.CalendarStore;

import java.io.File;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Utility class providing validation methods for String values.
 */
public class ValidationUtil {
	public final static String NOT_NULL = "notNull";
	public final static String NOT_WHITESPACE = "notWhitespace";
	public final static String REQUIRED = "required";
        public final static String MESSAGE_REQUIRED = "messageRequired";
	public final static String ALPHA = "alpha";
	public final static String NUMERIC = "numeric";
	public final static String ALPHANUMERIC = "alphanumeric";
        public final static String IS_STRING = "isString";
	public final static String IS_BOOLEAN = "isBoolean";
	public final static String IS_DOUBLE = "isDouble";
	public final static String IS_FLOAT = "isFloat";
	public final static String IS_INT = "isInt";
	public final static String IS_INT_POSITIVE = "isIntPositive";
	public final static String IS_INT_POSITIVEORZERO = "isIntPositiveOrZero";
	public final static String IS_INTEGER_POSITIVE = "isIntegerPositive";
	public final static String IS_INTEGER_POSITIVEORZERO = "isIntegerPositiveOrZero";
	public final static String IS_PERCENTAGE = "isPercentage";

	public final static String IS_DATETIME = "isDateTime";
	public final static String HAS_WHITESPACE = "hasWhitespace";
	public final static String IS_EMAIL_ADDRESS = "isEmailAddress";
	public final static String IS_VALID_FILE_NAME = "isValidFileName";
        public final static String IS_FUTURE_DATE = "isFutureDate";
        /* Used for numeric (double) scores -- allows an empty (if not required) score entry */
        public final static String IS_BETWEEN_ZERO_AND_ONE_OR_EMPTY = "isBetweenZeroAndOneOrEmpty";
        /* Used for numeric (double) scores -- allows an empty (if not required) score entry */
        public final static String IS_DOUBLE_OR_EMPTY = "isDoubleOrEmpty";

    /* field cannot contain wildcards like "*" */
    public final static String CONTAINS_WILDCARDS = "containsWildcards";

    private static final Random ID_GENERATOR = new Random();
	
	/**
	 * Test whether the String argument is not null.
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isNotNull(String value) {
		if (value == null) 
			return false;
		return true;
	}

	/**
	 * Test whether the String argument is empty.  This will return 
	 * true if the String is null, or has a length of 0.
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isNullOrEmpty(String value)
	{
		if (value == null)
			return true;
		else if (value.length() <= 0)
			return true;
		else
			return false;
	}

	// method for hepler ui:is the value is only alpha
	public static boolean isAlpha(String value) {
		for (int i = 0; i < value.length(); i++) {
			if( ! Character.isLetter(value.charAt(i)) ) return false;
		}
		return true;
	}
	// method for helper ui:is the value is only numeric
	public static boolean isNumeric(String value) {
		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			if( ! Character.isDigit(ch) && ch != '.') {
				return false;
			}
		}
		return true;
	}
	// method for helper ui:is the value is only alphaNumeric
	public static boolean isAlphaNumeric(String value) {
		for (int i = 0; i < value.length(); i++) {
			if( ! Character.isLetterOrDigit(value.charAt(i)) ) return false;
		}
		return true;
	}
    // method for helper ui:is the value is valid DateTime
    public static boolean isValidDateTime(String value)
	{
			StringTokenizer st = new StringTokenizer(value, "-");
			if (st.countTokens() != 7) 
			{
				return false;
			}
			
			try 
			{
				int[] arr = new int[7];		
				int i = 0;

				while (st.hasMoreTokens())  
				{
					String val = st.nextToken();
					arr[i++] = Integer.parseInt(val);
				}
				if (arr[6] == -1)
					return false;
				Calendar cal = CalendarStore.getUniversalCalendar();
				if (arr[6] == 1)// 12-hr pm
				{
					if (arr[3] != 12)
					{
						arr[3] = arr[3] + 12; //add 12 to get 24 hr time
					}
				}
				else if (arr[6] == 0)// 12-hr am
				{
					if (arr[3] == 12)
					{
						arr[3] = arr[3] - 12;
					}
				}
				cal.clear();
				cal.set(arr[0], arr[1]-1, arr[2], arr[3], arr[4], arr[5]);
				cal.setLenient(false);
				cal.getTime();	
			}
			catch (Exception exc) 
			{ 
				return false;
			}
			
			return true;			
	}	
	// method for helper ui:is the date part of the value not before now
	public static boolean isFutureDate(String value)
	{
		StringTokenizer st = new StringTokenizer(value, "-");
		if (st.countTokens() != 7)
		{
			return false;
		}
		
		try
		{
			int[] arr = new int[7];
			int i = 0;

			while (st.hasMoreTokens())  
			{
				String val = st.nextToken();
				arr[i++] = Integer.parseInt(val);
			}
			Calendar cal = CalendarStore.getUniversalCalendar();
			//now date
			java.util.Date now = new java.util.Date();
			cal.setTime(now);
			//new date
						
			cal.set(Calendar.YEAR, arr[0]);
			cal.set(Calendar.MONTH, arr[1]-1);
			cal.set(Calendar.DAY_OF_MONTH,arr[2]);
			
			Date newDate = cal.getTime();
			if (newDate.before(now))
			{
				return false;
			}
		}
		catch (Exception exc)
		{
			return false;
		}
		
		return true;
	}
	// method for helper ui:is the value is hasWhiteSpace
	public static boolean hasWhiteSpace(String value)
	{
		char c;
		for (int i=0;i<value.length();i++)
		{
		   c=value.charAt(i);
		   if (Character.isSpaceChar(c))
			   return true;
		}		
		return false;
	}
	// method for helper ui:is the value is Percentage
	public static boolean isPercentage(String value)
	{
		
		double d2=100;
		Double d1;
		try {
			d1=new Double(value);
		}
		catch (NumberFormatException e) {
			// any exception means the user set this to some invalid string
			return false;
		}
		double diff=d1-d2;
		double percent=diff;
		if(percent>0 || d1<0)
			return false;
		else
			return true;	
	}
	// method for helper ui:is the value is Integer
	public static boolean isInt(String value) {
		try {
			Integer.parseInt(value);
		}
		catch (Exception e) {
			// any exception means the user set this to some invalid string
			return false;
		}
		return true;
	}

    // method for helper ui:is this int a postive postive
	public static boolean isIntPostive(String value) {
		try {
			int t1=Integer.parseInt(value);
           if(t1<=0)
			  return false;
		}
		catch (Exception e) {
			// any exception means the user set this to some invalid string
			return false;
		}
		return true;
	}
            // method for helper ui:is the value is int

	public static boolean isInteger(String value) {
		try {
			Integer.parseInt(value);
		}
		catch (Exception e) {
			// any exception means the user set this to some invalid string
			return false;
		}
		return true;
	}
	// method for helper ui:is this int a postive postive
	public static boolean isIntegerPostive(String value) {
			try {
				Integer t = new Integer (value);
				
               if(t.intValue()<=0)
				  return false;
			}
			catch (Exception e) {
				// any exception means the user set this to some invalid string
				return false;
			}
			return true;
		}
     // method for helper ui:is this int a postive postive or zero
	public static boolean isIntPostiveOrZero(String value) {
					try {
						Integer t = new Integer (value);
						
		               if(t.intValue()<0)
						  return false;
					}
					catch (Exception e) {
						// any exception means the user set this to some invalid string
						return false;
					}
					return true;
				}

	// method for helper ui:is this boolean check
	public static boolean isBoolean(String value) {
		try {
			if (!"true".equalsIgnoreCase(value) && !"false".equalsIgnoreCase(value))
				return false;
		}
		catch (Exception e) {
			// any exception means the user set this to some invalid string
			return false;
		}
		return true;
	}
    // method for helper ui:is the value is double
	public static boolean isDouble(String value) {
		try {
			Double.parseDouble(value);
		}
		catch (Exception e) {
			// any exception means the user set this to some invalid string
			return false;
		}
		return true;
	}
    // method for helper ui:is the value a double between zero and one
	public static boolean isBetweenZeroAndOne(String value) {
		try {
			
			 double d1=Double.parseDouble(value);
              if(d1>1 || d1<0)
            	  return false;
		}
		catch (Exception e) {
			// any exception means the user set this to some invalid string
			return false;
		}
		return true;
	}
	// method for helper ui:is the value is float
	public static boolean isFloat(String value) {
		try {
			Float.parseFloat(value);
		}
		catch (Exception e) {
			// any exception means the user set this to some invalid string
			return false;
		}
		return true;
	}
    //method for helper ui:is thevalue in bound  
	public static boolean isFloatInRange(String value, String minBound, String maxBound) {
		try {
			float f1 = Float.parseFloat(value);
			float minLimit=Float.parseFloat(minBound);			
			float maxLimit=Float.parseFloat(maxBound);				
           if(f1<minLimit || f1>maxLimit)
        	   return false;   
		}
		catch (Exception e) {
			// any exception means the user set this to some invalid string
			return false;
		}
		return true;
	}
	//method for helper ui:is thevalue in bound  
	public static boolean isIntInRange(String value, String minBound, String maxBound) {
		try {
			int number = Integer.parseInt(value);
			int minLimit=Integer.parseInt(minBound);			
			int maxLimit=Integer.parseInt(maxBound);				
           if(number<minLimit || number>maxLimit)
        	   return false;   
		}
		catch (Exception e) {
			// any exception means the user set this to some invalid string
			return false;
		}
		return true;
	}
	//method for helper ui:is thevalue in bound  
	public static boolean isDoubleInRange(String value, String minBound, String maxBound) {
		try {
			double d1 = Double.parseDouble(value);
			double minLimit=Double.parseDouble(minBound);			
			double maxLimit=Double.parseDouble(maxBound);				
           if(d1<minLimit || d1>maxLimit)
        	   return false;   
		}
		catch (Exception e) {
			// any exception means the user set this to some invalid string
			return false;
		}
		return true;
	}
	// method for helper ui:is the value is required
	public static boolean hasValue(String value) {
		// value has data 
		if (value.length()>0)
			return true;
		else
			return false;
	}

	/**
	 * Check for whitespace, which is:
	 * <code>^[ \t\n\x0B\f\r\u00A0]+$</code>
	 * 
	 * @param value
	 * @return whether the value consists solely of whitespace
	 * 
	 */
	public static boolean isWhitespace(String value) {
		boolean isWhitespace = (value != null && value.length() > 0);
		if (isWhitespace) {
			Pattern pattern = Pattern.compile("^[ \t\n\\x0B\f\r\\u00A0]+$");
	        Matcher matcher = pattern.matcher(value);
	        isWhitespace = matcher.find();
		}
		return isWhitespace;
	}
    // method for helper ui:is the value is valid Email ID
	public static boolean isValidEmailAddress(String value) {		
		    if((value.indexOf('@')>=0) &&(value.indexOf('.') >=0))
		    	return true;
		    else
		    	return false;
	}
	
	// method for helper ui:is the value a file name that can be created
		public static boolean isValidFileName(String value) {	
			try
			{
			File file = new File(value);
			if (file.exists())
				return file.isFile() && file.canWrite();
			if (file.createNewFile())
				file.delete();
			return true;
			}
			catch(Exception e)
			{
			return false;	
			}
		}
    public static boolean containsWildcards(String value)
    {
    //detects a * in the value
        if(value.indexOf("*")==-1)
        	return false;
        return true;
    }

	/**
	 * This method runs specified validation rules against the passed in value.
	 * If there are any validation failures, the Validation errors are added to
	 * the errors Hashtable, with the passed in fieldName as the key. Valid values for
	 * the Validation rules String[] arg are:
	 * 
	 * ValidationUtil.REQUIRED
	 * ValidationUtil.MESSAGE_REQUIRED
	 * ValidationUtil.ALPHA
	 * ValidationUtil.NUMERIC
	 * ValidationUtil.ALPHANUMERIC
	 * ValidationUtil.IS_DATETIME
	 * ValidationUtil.HAS_WHITESPACE
	 * ValidationUtil.IS_PERCENTAGE 
	 * ValidationUtil.IS_INT_POSITIVE 
	 * 
	 * @param errors
	 * @param value
	 * @param rules
	 * @param fieldName
	 * @return
	 */
	public static Hashtable validate(Hashtable errors, String value, String[] rules, String fieldName) {
		ArrayList list = new ArrayList();
		
		if (value == null) {
			if (rules != null && rules.length > 0) {
				String errorCode = "error.FIELD_NULL";
				ValidationError error = new ValidationError(errorCode);
				list.add(error);
			}
		}
		else {	
			for (int i=0; i<rules.length; i++) {
				if (rules[i].equals(NOT_NULL) && !isNotNull(value)) {
					String errorCode = "error.FIELD_NULL";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
				if (rules[i].equals(NOT_WHITESPACE) && isWhitespace(value)) {
					String errorCode = "error.FIELD_REQUIRED";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
				if (rules[i].equals(REQUIRED) && !hasValue(value)) {
					String errorCode = "error.FIELD_REQUIRED";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
                if (rules[i].equals(MESSAGE_REQUIRED) && !hasValue(value)) {
                	String errorCode = "error.MESSAGE_REQUIRED";
    					ValidationError error = new ValidationError(errorCode);
    					list.add(error);
    				}
				if (rules[i].equals(NUMERIC) && !isNumeric(value)) {
					String errorCode = "error.FIELD_NOT_NUMERIC";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
				if (rules[i].equals(ALPHANUMERIC) && !isAlphaNumeric(value)) {
					String errorCode = "error.FIELD_NOT_ALPHANUMERIC";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
				if (rules[i].equals(IS_BOOLEAN) && !isBoolean(value)) {
					String errorCode = "error.FIELD_NOT_BOOLEAN";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}			
				if (rules[i].equals(IS_DOUBLE) && !isDouble(value)) {
					String errorCode = "error.FIELD_NOT_DOUBLE";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}				
				if (rules[i].equals(IS_FLOAT) && !isFloat(value)) {
					String errorCode = "error.FIELD_NOT_FLOAT";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}	
				if (rules[i].equals(IS_INT) && !isInt(value)) {
					String errorCode = "error.FIELD_NOT_INT";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
				if (rules[i].equals(IS_INT_POSITIVE) && !isIntPostive(value)) {
					String errorCode = "error.INT_NOT_POSITIVE";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
				if (rules[i].equals(IS_INT_POSITIVEORZERO) && !isIntPostiveOrZero(value)) {
					String errorCode = "error.INT_NOT_POSITIVE";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
				if (rules[i].equals(IS_INTEGER_POSITIVE) && !isIntegerPostive(value)) {
					String errorCode = "error.INT_NOT_POSITIVE";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
if (rules[i].equals(IS_INTEGER_POSITIVEORZERO) && !isIntPostiveOrZero(value)) {
					String errorCode = "error.INT_NOT_POSITIVE";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
				if (rules[i].equals(IS_PERCENTAGE) && !isPercentage(value)) {
					String errorCode = "error.FIELD_NOT_PERCENTAGE";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}	
				if (isNotNull(value) && hasValue(value)) 
				{
				if (rules[i].equals(IS_BETWEEN_ZERO_AND_ONE_OR_EMPTY) && !isBetweenZeroAndOne(value)) {
					String errorCode = "error.SCORE_VALIDATION_FAILURE";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
		        if (rules[i].equals(IS_DOUBLE_OR_EMPTY) && !isDouble(value)) 
		        {
					String errorCode = "error.FIELD_NOT_DOUBLE";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
		        }
                if (rules[i].equals(HAS_WHITESPACE) && hasWhiteSpace(value)) {
					String errorCode = "error.FIELD_HAS_WHITESPACE";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
    
				if (rules[i].equals(ALPHA) && !isAlpha(value)) {
					String errorCode = "error.FIELD_NOT_ALPHA";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}				
				if (rules[i].equals(IS_DATETIME) && !isValidDateTime(value)) {
					String errorCode = "error.FIELD_NOT_DATETIME";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
				
				if (rules[i].equals(IS_EMAIL_ADDRESS) && !isValidEmailAddress(value)) {
					String errorCode = "error.INVALID_CONTACT_EMAIL";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
				}
				if (rules[i].equals(IS_FUTURE_DATE) && !isFutureDate(value))
				{
					String errorCode = "error.CAT_DATE_FUTURE_FAILURE";
					String[] ValidationErrorString = new String[]{new String()};
					ValidationError error = new ValidationError(errorCode, ValidationErrorString);
					list.add(error);
				}
		        if (rules[i].equals(CONTAINS_WILDCARDS) && containsWildcards(value)) 
		        {
					String errorCode = "error.CONTAINS_WILDCARDS";
					ValidationError error = new ValidationError(errorCode);
					list.add(error);
		        }    
			}	
			}
		}

		if (list.size() > 0) {
			if (null == errors) errors = new Hashtable();
			errors.put(fieldName, list);
		}
		
		return errors;
	}
	
	/**
	 * same as method above but designed for specific coding condition, same field but different validation,
	 * when same validation used, we should add all validation inside one method,otherwise, will overwrite original value
	 * Example: status field needs do status validation and the submit the form needs also validate status
	 * can use this new method;
	 * @param errors
	 * @param fieldName
	 * @param errorCode
	 * @return
	 */
	public static Hashtable updateValidation (Hashtable errors, String fieldName, String errorCode) {
		ArrayList list = new ArrayList();
		ValidationError error = new ValidationError(errorCode);
		list.add(error);	
		if (null == errors) errors = new Hashtable();
			errors.put(fieldName, list);
		return errors;
	}
	
	
	public static void validateLength(Hashtable errors, String fieldValue, int maxLength, String fieldName) {
		if (null != fieldValue) {
			if (fieldValue.length() > maxLength) {
				ArrayList list = (ArrayList)errors.get(fieldName);
				if (null == list)
					list = new ArrayList(5);
				list.add(new ValidationError("error.FIELD_EXCEED_LENGTH"));
				errors.put(fieldName, list);
			}
		}
	}
	
	/**
	 * validate a URL structure without connecting to it.
	 * validateURL methods will try to access and connect to it.
	 *
	 * @param errors
	 * @param urlStr
	 * @param fieldName
	 */
	public static Hashtable validateURLStructure (Hashtable errors, String urlStr, String fieldName) {
		return validateURLInternal(errors, urlStr, fieldName, false);
	}
	
	/**
	 * validate a URL structure and try to connect to it.
	 * A very simply test, Not a wheel-tight test.
	 * @param errors
	 * @param urlStr
	 * @param fieldName
	 */
	public static Hashtable validateURL(Hashtable errors, String urlStr, String fieldName) {
		return validateURLInternal(errors, urlStr, fieldName, true);
	}
	
	private static Hashtable validateURLInternal(Hashtable errors, String urlStr, String fieldName, boolean testConnectivity) {
		boolean isValid = false;
		if ( (null != urlStr) && (0 != urlStr.length()) ) {
			try {
				URL theUrl = new URL(urlStr);
				if (testConnectivity) {
					URLConnection connection = theUrl.openConnection ();
					connection.connect();	
				}
				isValid = true;
			}
			catch (MalformedURLException e) {
				// bad structure.
				isValid = false;
			}
			catch (IOException e) {
				// does not exist
				isValid = false;
			}
		}
		
		if ( !isValid ) {
			if (null == errors)
				errors = new Hashtable();
			ArrayList list = (ArrayList)errors.get(fieldName);
			if (null == list)
				list = new ArrayList();
			list.add(new ValidationError("error.INVALID_URL"));
			errors.put(fieldName, list);
		}
		
		return errors;
	}

	/**
	 * for non-ClientValidation
	 * 
	 * @param errMsg
	 * @param vError
	 * @return
	 */
	public static java.util.Vector saveError(String errMsg,
			java.util.Vector vError) {
		if (vError == null)
			vError = new java.util.Vector();
		ValidationError verror = new ValidationError(errMsg);
		vError.add(verror);
		return vError;

	}
	
	/**
	 * Generates a date-time string of the form
	 * year-month-day-hour-minute-sec-period
	 */
	public static String toDateTimeString(String year, String month,
			String day) {
		return toDateTimeString(year, month, day, "0", "0", "0", "0");
	}
	
	/**
	 * Generates a date-time string of the form
	 * year-month-day-hour-minute-sec-period
	 */
	public static String toDateTimeString(String year, String month,
			String day, String hour, String minute, String sec, String period) {
		if (year.trim().length() < 4) {
			year = "0000";
		}
		String periodCode;
		if (period != null) {
			if (period.equalsIgnoreCase("am"))
				periodCode = Integer.toString(0);
			else if (period.equalsIgnoreCase("pm"))
				periodCode = Integer.toString(1);
			else
				periodCode = "-1";
		}
		else
			periodCode = "3";
		
		return (new StringBuffer())
				.append(year.trim()).append('-')
				.append(month.trim()).append('-')
				.append(day.trim()).append('-')
				.append(hour.trim()).append('-')
				.append(minute.trim()).append('-')
				.append(sec.trim()).append("-")
				.append(periodCode.trim()).toString();
	}
	
	/**
	 * This method is used to generate ValidationId used for validation identification.
	 * The method generates a int random number, and prefix the "vid" string
	 * to make it a valid identifier.
	 * 
	 * @return ValidationId The method will return a validation id.
	 */
	public static String generateValidationLabelId() {
		int intRandomNum = ID_GENERATOR.nextInt();
		
		StringBuffer returnString = new StringBuffer(40);
		returnString.append("vid");		// prefix to make it a valid identifier
		returnString.append(intRandomNum);
		
		return returnString.toString();
	}
}
