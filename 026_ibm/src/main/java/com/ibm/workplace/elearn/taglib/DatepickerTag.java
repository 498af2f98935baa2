package com.ibm.workplace.elearn.taglib;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.LocalCalendar;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.CalendarDataBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Date;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * Custom tag used to display a calendar.
 */
public class DatepickerTag extends BodyTagSupport {

	private static final long serialVersionUID = 1L;

    /** name of the bean */
    private String mName = null;

    private static LogMgr _logger = TaglibLogMgr.get();

    /** property of the bean */
    private String  mProperty = null;

    // The calendar that the user will be able to choose a date from
    // using the data picker.
    private LocalCalendar  mDatepickerCalendar;

    // A possible secondary calendar the user will know the date corresponds
    // to.
    private Calendar  mSecondaryCalendar;

    // javascript to run when datepicked
    private String mPickDateJS = "javascript:window.opener.pickDate({0},{1},{2},{3})";

    /**
     * Property setter for name
     */
    public void setName( String name ) {

      mName = name;

    } // end setter - name


    /**
     * Property setter for property
     */
    public void setProperty( String property ) {

      mProperty = property;

    } // end setter - property


    /**
     * Render the HTML for this tag's body
     */
    public int doStartTag() throws JspException {
      
      HttpServletRequest lRequest = ( HttpServletRequest ) pageContext.getRequest();
      I18nFacade lFacade = JspUtil.getFacade( lRequest ); 
      Locale lLocale = JspUtil.getLocale( lRequest );
      Locale lLanguage = JspUtil.getLanguage(lRequest);
      
      Object data = BeanUtil.findProperty( mName, mProperty, pageContext );
      
      
      // A null bean also fails this check, so both a missing bean and a wrongly typed bean raise a
      // JspException.
      if (data instanceof CalendarDataBean) {
      
        CalendarDataBean lCDB = ( CalendarDataBean ) data;

        mDatepickerCalendar  = lCDB.getDatepickerCalendar();
        mSecondaryCalendar = lCDB.getSecondaryDatepicker();
        
        String lAction = lCDB.getOnSelectAction();
        
        // mPickDateJS uses the bean's action when it has one, otherwise the default template.
        if (lAction != null) {
          // replace double quotes with apostrophes so the action fits in the href attribute
          mPickDateJS = lAction.replace('"', '\'');
        } else {
          mPickDateJS = "javascript:window.opener.pickDate({0},{1},{2},{3})";
        }
        
        writeHTML(lLanguage, lLocale, lFacade);
        return SKIP_BODY;
      }
      else {
        throw new JspException(_logger.getString("err_general_exceptionid2"));
      }

    }
    
   private void writeHTML( Locale pLanguage, Locale pLocale, I18nFacade pFacade ) 
      throws JspException {
      
      StringBuffer lBuf = new StringBuffer();
      
        int daysInWeek = mDatepickerCalendar.getDaysInWeek( );
        int firstDayOfWeek = mDatepickerCalendar.getFirstDayOfWeek();
        int minDay = mDatepickerCalendar.getMinDay();
        int firstDayInMonth = mDatepickerCalendar.getFirstDayInMonth();
        int numWeeks = mDatepickerCalendar.getNumWeeks( );
        int daysInMonth = mDatepickerCalendar.getDaysInMonth();
        
        // find the day of week for first day of month, we keep main calendar pointing to
        // current month in case we move outside that month
        Calendar lCnew = (Calendar)mDatepickerCalendar.getCalendar().clone();
        // The grid walk starts from day 1 of the calendar's current month.
        lCnew.set(Calendar.DAY_OF_MONTH, 1);
        
        // This first bit of logic writes out the days of the week in the first
        // row of the calendar. This is based on labeled resource names 
        // calendar.datepicker.dayn where n is the day of the week, starting
        // with the locale's first day of the week.

        String ldayValuePrefix = "calendar.datepicker.day";
        String lidPrefix = "calID";


        lBuf.append( startRow( "tabHeader" ) );
     
        for(int i = 0; i < daysInWeek; i++ ) {
            // Rotates the day numbers so the header starts at the locale's first day of the week.
            // With minDay 1, firstDayOfWeek 2 and 7 days, i = 0 gives day 2 and i = 6 wraps to day
            // 1.
            int lNextDay = ((i + minDay + firstDayOfWeek - 2 ) % daysInWeek) + 1;
            String lDirname = pFacade.getString(pLocale,ldayValuePrefix + lNextDay);
            // Header ids calID1 to calIDn are referenced from each body cell's headers attribute.
            String lidValue =  lidPrefix + Integer.toString( i + 1 ) ;
            lBuf.append( dayLabel( lDirname, lidValue));
        }
        lBuf.append( endRow() );
        
 
        // now write out the calendar month. We check to see how many of the first and last
        // few days in the month should be blank based on first day of month
        int lBlankStart = NumberOfShadedCells(1, firstDayInMonth , firstDayOfWeek , 
                                        daysInWeek , minDay);
        // lBlankStart is the count of empty cells before day 1. lBlankEnd is the zero-based column
        // of the last day, and cells after it are empty. With firstDayInMonth 4, firstDayOfWeek 1,
        // minDay 1, 7 days a week and 30 days in the month, lBlankStart is 3 and lBlankEnd is 32 %
        // 7 = 4, leaving columns 5 and 6 empty.
        int lBlankEnd = NumberOfShadedCells(daysInMonth, firstDayInMonth , firstDayOfWeek , 
                                        daysInWeek , minDay);                                      
        String lDateFormat = "calendar.date";

        
        for( int i =  0; i < numWeeks; i++ ) {
            lBuf.append( startRow( "calDataCellOFF" ) );
            for ( int j = 0; j < daysInWeek; j++ ) {
              
                // Day numbers come from resource keys such as calendar.date15, so they can be
                // localized. The key uses lCnew's current day, which only advances on date cells.
                String ldayValue = pFacade.getString(pLocale,lDateFormat + lCnew.get(Calendar.DAY_OF_MONTH));
                // unique id values start at 1
                String lidValue =  lidPrefix + Integer.toString( j + 1 ) ;
                // For week 2, column 3 this gives calID3W02D03.
                String lRowColId = lidValue + "W0" + Integer.toString( i + 1 ) + "D0" +  Integer.toString( j + 1 );

                // first cells in fist week may be off calendar based on start of month day
                // likewise for end days
                if ( (i == 0 && j < lBlankStart) || (i == numWeeks - 1 && j > lBlankEnd)) {
                    // Empty cells do not advance lCnew, so the dates stay aligned with their
                    // columns.
                    lBuf.append( noDateCell( lidValue , lRowColId   ) );
                } else {
                    lBuf.append( dateCell( lCnew, ldayValue, pLocale, 
                            pFacade,lidValue , lRowColId, mDatepickerCalendar.isToday(lCnew)  ) );
                    lCnew.add(Calendar.DAY_OF_MONTH, 1);
                }
                  
            }
            lBuf.append( endRow() );
        }

        ResponseUtils.write(pageContext, lBuf.toString());

    }

    private String dayLabel( String dayName, String id  ) {
        StringBuffer lRet = new StringBuffer();
        
        lRet.append( new StringBuffer().append("\n           <th id=\"").append(id).append("\"").append(" width=\"11%\"").append(" class=\"calDatePickerHeader\">").toString());
        lRet.append( new StringBuffer().append("\n            <div class=\"calDatePickerHeader\">" ).append( dayName).append("</div>").toString());
        lRet.append( "\n           </th>" );
        return lRet.toString();
    }
    
    private String startRow( String rClass ) {
        String lRetVal = new StringBuffer().append("\n          <tr class=\"").append(rClass).append("\"  valign=\"top\">").toString();
        return lRetVal;
    }
    
    private String endRow( ) {
        String lRetVal = new StringBuffer().append("\n          </tr>").toString();
        return lRetVal;
    } 

    private String noDateCell( String rColumnHeaderId , String rCellId ) {
        StringBuffer lRet = new StringBuffer();
        lRet.append( new StringBuffer().append("\n           <td headers=\"").append(rColumnHeaderId).append("\" class=\"calDataCellOFF\" id=\"").append(rCellId).append("\">").toString());
        lRet.append( "\n            <div class=\"calDatePickerPosition\">&nbsp;</div>");
        lRet.append( "\n           </td>");
        return lRet.toString();
    }

    private String dateCell( Calendar rCalendar, String rBuf, Locale pLocale, 
                I18nFacade pFacade, String rColumnHeaderId , String rCellId, boolean rIsToday ) {
        StringBuffer lRet = new StringBuffer();
        // Each value is quoted so it becomes a JavaScript string argument in the pick-date call.
        String lYear = "'" + Integer.toString(rCalendar.get(Calendar.YEAR)) + "'";
        String lMonth = "'" +  Integer.toString(rCalendar.get(Calendar.MONTH)+ 1) + "'";
        String lDay = "'" +  Integer.toString(rCalendar.get(Calendar.DAY_OF_MONTH)) + "'";
        // getFormattedDate returns date','pattern. After quoting, {3} therefore expands to two
        // arguments: the formatted date and its pattern.
        String lDate = "'" + getFormattedDate( rCalendar, pLocale, pFacade) + "'";
        // add the alt text for the second calendar
        String lAltInfo = getFormattedSecondaryDate(pLocale, pFacade, rCalendar.getTime());
        String lImage =  getImagePath("images/px.gif");
        String lJSCall =  substituteParameters(mPickDateJS,new String[]{lYear, lMonth, lDay, lDate});
                
        lRet.append( new StringBuffer().append("\n           <td headers=\"").append(rColumnHeaderId).append("\" class=\"calDataCell\" id=\"").append(rCellId).append("\">").toString());
        lRet.append( new StringBuffer().append("<A href=\"").append(lJSCall).append("\" class=\"calDatePickerDate\"").toString());
        lRet.append( new StringBuffer().append("onmouseover=\"datePickerShowDaySelection('").append(rCellId).append("')\" onmouseout=\"datePickerHideDaySelection('").append(rCellId).append("')\"").append(">").toString());
        if( rIsToday )
            lRet.append( new StringBuffer().append("\n            <span class=\"calDayDateToday\">").append( rBuf).append("</span>").toString());
        else
            lRet.append( new StringBuffer().append("\n            <span class=\"calDatePickerPosition\">").append( rBuf).append("</span>").toString());
        // The alt text is the HTML-encoded secondary-calendar date, or empty when there is no
        // secondary calendar.
        lRet.append( new StringBuffer().append("<img src='").append(lImage).append("' width='20' height='15' alt='").append(lAltInfo).append("' border='0'> </a>").toString());
        lRet.append( "\n           </td>" );
        
        return lRet.toString();
    }
    
    private int NumberOfShadedCells( int pCurDayInMonth, int pFirstDayInMonth, 
                int pFirstDayInWeek, int pNumDaysInWeek, int pMinDay ) {
        // Zero-based column of pCurDayInMonth in the grid.
        int lBase = pCurDayInMonth + pFirstDayInMonth - pFirstDayInWeek - pMinDay;
        // Adding a full week keeps lBase from going negative, since Java's % keeps the sign of the
        // left operand. With pFirstDayInMonth 1, pFirstDayInWeek 2 and pMinDay 1, day 1 gives -1 +
        // 7 = 6.
        if ( pFirstDayInMonth < pFirstDayInWeek )
           lBase += pNumDaysInWeek;
        return ((lBase % pNumDaysInWeek));
    }
    // formats a date in the locale style passing out also for use in JS
    private String getFormattedDate( Calendar rDate, Locale pLocale, I18nFacade pFacade ) {
        String lPattern;
        DateFormat lDateFormat;
        // The formatter gets a clone, not the calendar that is being advanced through the month.
        lDateFormat = pFacade.getDateFormat( (Calendar) rDate.clone(), DateFormat.SHORT, pLocale );
        // The cast throws ClassCastException unless the facade returns a SimpleDateFormat.
        lPattern = ((SimpleDateFormat) lDateFormat).toPattern();
        Date lDate = rDate.getTime();
        String lDateResult = escapeJsQuotes( lDateFormat.format( lDate ) ) + "','" + escapeJsQuotes( lPattern );
        
        return lDateResult;
    }
    // escapes backslashes and apostrophes for use inside a single-quoted JS string
    private static String escapeJsQuotes( String pValue ) {
        return pValue.replace( "\\", "\\\\" ).replace( "'", "\\'" );
    }
    // returns formatted secondary date (ALT tag)
    private String getFormattedSecondaryDate ( Locale pLocale, I18nFacade pFacade, Date rDate ) {
      String lSecondaryInfo = "";
      
      if(mSecondaryCalendar != null) {
        lSecondaryInfo = JspUtil.htmlEncode(pFacade.formatDate(pLocale, rDate,  (Calendar)mSecondaryCalendar.clone() , DateFormat.FULL  ))  ;
      }
      return lSecondaryInfo;
    }
    /**
     * Parameterize a string by substituting parameter values into it. Parameters
     * are represented within the string by the numbers 0 to 3 preceded and followed
     * by curly braces, for instance {0}.
     */
    private String substituteParameters (String pParms, String[] pReplacements) {
    	
    	String lPropStr = pParms;
    	int lIndex;
    	int lIndex0;
    	
		// Only {0} to {3} are replaced, and a placeholder beyond the end of the replacements array
		// is removed. Any other '{' drops itself and the next two characters. A '{' within the
		// last two characters makes substring throw StringIndexOutOfBoundsException.
		lIndex = pParms.indexOf('{');
		if (lIndex != -1) {
			lIndex0 = 0;
			StringBuffer lPropStrBuf = new StringBuffer();
			
			while (lIndex != -1) {
				lPropStrBuf.append(pParms.substring(lIndex0,lIndex));
				String lSubStr = pParms.substring(lIndex, lIndex + 3);

        // This is ugly we check 4 text string for parameters and replace with
        // replacement - could change code to take array of replacements but not worth
        // it at this time.
				if (lSubStr.equals("{0}")) {
					if (pReplacements.length > 0)
						lPropStrBuf.append(pReplacements[0]);
				}
				else if (lSubStr.equals("{1}")) {
					if (pReplacements.length > 1)
						lPropStrBuf.append(pReplacements[1]);
				}
				else if (lSubStr.equals("{2}")) {
					if (pReplacements.length > 2)
						lPropStrBuf.append(pReplacements[2]);
				}
				else if (lSubStr.equals("{3}")) {
					if (pReplacements.length > 3)
						lPropStrBuf.append(pReplacements[3]);
				}
				lIndex0 = lIndex + 3;
				lIndex = pParms.indexOf('{', lIndex0);
				
			}
			// Copies the text after the last placeholder.
			lPropStrBuf.append(pParms.substring(lIndex0));
			lPropStr = lPropStrBuf.toString();
		}
		
		return lPropStr;
    }
    
      /**
     * Returns the correct image path for the image displayed according to
     * the customization set of the account in which the user resides.
     */
    protected String getImagePath( String imageURL ) {

        HttpServletRequest lRequest = ( HttpServletRequest ) pageContext.getRequest();
        CustomizationSet lCustomizationSet = JspUtil.getCustomizationSet( lRequest );
        String ImagePath = "";
        String retValue;

        // Images come from the account's customization set when there is one, otherwise from the
        // default images path. Both are prefixed with the context path.
        if( lCustomizationSet != null ) {
            ImagePath = lCustomizationSet.getLMMImagesPath() + "/" + imageURL;
            retValue = lRequest.getContextPath() + ImagePath;
		} else {
            ImagePath = CustomizationSet.IMAGESPATH + "/" + imageURL;
            retValue = lRequest.getContextPath() + ImagePath;
		}

        return retValue;
    }        
    /**
     * Release any acquired resources.
     */
    public void release() {
      super.release();
      mName = null;
      mProperty = null;
      mDatepickerCalendar = null;
      mSecondaryCalendar = null;
      // Restores the template, which doStartTag may have replaced with the bean's action.
      mPickDateJS = "javascript:window.opener.pickDate({0},{1},{2},{3})";
    }
}
