package com.ibm.workplace.elearn.taglib;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.jsp.CustomizationSet;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.locale.LocalCalendar;
import com.ibm.workplace.elearn.model.CalendarElementBean;
import com.ibm.workplace.elearn.module.DeliverySessionFacade;
import com.ibm.workplace.elearn.navigation.NavigationUtil;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.BeanUtil;
import com.ibm.workplace.elearn.view.BrowserSnifferBean;
import com.ibm.workplace.elearn.view.CalendarDataBean;
import com.ibm.workplace.elearn.view.JspUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Base for calendar view tags. doStartTag copies the calendar data from the page bean into the
 * fields below, then hands off to writeHTML. The tag body is never evaluated.
 */
public abstract class CalendarBaseTag extends BodyTagSupport {

    String mName = null;

    private static LogMgr _logger = TaglibLogMgr.get();

    String mProperty = null;

    LocalCalendar mPrimaryCalendar;

    Calendar mSecondaryCalendar;

    HashMap mCalendarEntries;

    String mNavKey;

    String mOidType;

    String mRadioName;

    /**
     * Formatter used to format date if a second calendar is being used
     */
    MessageFormat mFormatter = new MessageFormat("");

    boolean mUseToolTip = true;
    
    boolean mIsBidi =  false;
    
    public void setName(String name) {
        mName = name;
    }

    public void setProperty(String name) {
        mProperty = name;
    }

    public int doStartTag() throws JspException {
        HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
        mNavKey = NavigationUtil.getNavKey(req);
        // A literal "null" string counts as no key. Subclasses treat a null key as rendering
        // inside a popup window.
        if ("null".equals(mNavKey))
            mNavKey = null;

        Locale lang = JspUtil.getLanguage(req);
        Locale locale = JspUtil.getLocale(req);
        I18nFacade i18n = JspUtil.getFacade(req);
        Object obj = BeanUtil.findProperty(mName, mProperty, pageContext);
        // The named bean/property must resolve to a CalendarDataBean. Anything else, including
        // null, fails the tag with a JspException.
        if (obj instanceof CalendarDataBean) {
            CalendarDataBean calDateBean = (CalendarDataBean) obj;
            mPrimaryCalendar = calDateBean.getPrimaryCalendar();
            mSecondaryCalendar = calDateBean.getSecondaryCalendar();
            mCalendarEntries = calDateBean.getEntries();
            mRadioName = calDateBean.getRadioName();
            mOidType = calDateBean.getOidType();
            User user = JspUtil.getUser(req);
            // Tooltips are switched off only for a known user whose preference disables them. With
            // no user, the default of true stays.
            if (user != null) {
                if (!user.getTooltipsPreference()) {
                    mUseToolTip = false;
                }
            }
            BrowserSnifferBean bsBean = (BrowserSnifferBean) pageContext.getRequest().getAttribute("BrowserSniffer");
            // The browser sniffer attribute is optional. Without it, bidi stays false.
            if (bsBean != null) {
               mIsBidi = bsBean.getIsBidiCSS(); 
            }
            writeHTML(lang, locale, i18n);
        } else {
            throw new JspException(_logger.getString("err_general_exceptionid2"));
        }

        return SKIP_BODY;
    }

    /**
     * Render the html for the tag
     *  
     */
    abstract void writeHTML(Locale lang, Locale locale, I18nFacade i18n) throws JspException;

    /**
     * Returns the number of shaded cells prior to the first day of the month
     * 
     * @return the total number of blank cells that have to be inserted before current month
     */
    protected int NumberOfShadedCells(int datesPerCell, int currentMonth, int startCellIndex, int monthCode,
            int definedMonthDays) {

        // Start from (datesPerCell + currentMonth - startCellIndex - definedMonthDays). monthCode
        // must be non-zero, or the % throws.
        int cells = datesPerCell + currentMonth;
        cells = cells - startCellIndex - definedMonthDays;

        // Java's % keeps the sign of the left side, so monthCode is added when currentMonth
        // precedes startCellIndex to lift the difference. Example: 0 + 2 - 5 - 0 = -3, plus 7
        // gives 4, and 4 % 7 = 4.
        if (currentMonth < startCellIndex) {
            cells = cells + monthCode;
        }
        return cells % monthCode;
    }

    /**
     * Returns the launch URL for a deployed calendar entry, or null if none applies.
     */
    protected String getActivityUrl(CalendarElementBean bean) throws JspException {
        String url = null;
        // Only entries with deploy status 2 get a URL. Every other status returns null, which
        // callers render as unlinked text.
        if (bean.getDeployStatus() == 2) {
            String enrollmentOid = bean.getEnrollmentOid();

            // A null or empty enrollment oid gives the instructor URL. With an enrollment, the
            // launch URL is used when the master has content or the delivery medium is not 3.
            // Otherwise the student URL is used.
            if (enrollmentOid == null || enrollmentOid.length() == 0) {
                // This is an instructor.
                url = bean.getInstructorURL();

            } else if (bean.getMasterHasContent() || bean.getDeliveryMedium() != 3) {
                // This is a student URL to launch an activity
                String baseURL = bean.getBaseURL();
                String schedEventRefOid = bean.getSchedulableEventRefOid();
                if (!baseURL.endsWith("/") && !baseURL.endsWith("\\")) {
                    baseURL += '/';
                }

                // If the service lookup fails, the trace is printed and url stays null, so the
                // entry is shown without a link.
                try {
                    DeliverySessionFacade dsf = (DeliverySessionFacade) ServiceLocator
                            .getService(DeliverySessionFacade.SERVICE_NAME);
                    url = dsf.getLaunchURLForActivity(enrollmentOid, schedEventRefOid, false);
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
            } else {
                // This is student view for an offering with
                // no content...use the master content.
                url = bean.getStudentURL();
            }
        }

        return url;
    }

    /**
     * @param image
     * @return the context-relative path of the image
     */
    protected String getImagePath(String image) {
        HttpServletRequest req = (HttpServletRequest) pageContext.getRequest();
        CustomizationSet cs = JspUtil.getCustomizationSet(req);
        String imagePathInfo = "";
        String imagePath = "";
        // Both branches join base path + "/" + image and prefix the context path. Example: context
        // "/app", base "/img", image "a.gif" gives "/app/img/a.gif".
        if (cs != null) {
            imagePathInfo = cs.getLMMImagesPath() + "/" + image;
            imagePath = req.getContextPath() + imagePathInfo;
        } else {
            imagePathInfo = CustomizationSet.IMAGESPATH + "/" + image;
            imagePath = req.getContextPath() + imagePathInfo;
        }

        return imagePath;
    }

    /**
     * @param title
     * @return the tooltip and status line attributes
     */
    protected String getToolTip(String title) {
        String strToolTip = "";
        // With tooltips off, no title attribute is emitted, only a handler that blanks the status
        // line.
        if (!mUseToolTip) {
            // Always clear out the status line txt
            String dynMouse = " onmouseover=\"javascript:window.status='';return true;\" ";
            return dynMouse;
        }
        // Add Tooltip and "on hover string"
        strToolTip += " title=\"" + title + "\" ";
        // Titles containing a quote or backslash are escaped and wrapped in unescape() so the
        // JavaScript string literal stays well formed. Other titles go in as they are.
        if ((title.indexOf('\'') != -1) || (title.indexOf('"') != -1) || (title.indexOf('\\') != -1)) {
            // Need to escape single quote, double quote and backslash
            // for JavaScript
            String escapedTitle = JspUtil.escapeSpecialCharacters(title);

            strToolTip += "onmouseover=\"javascript:window.status=unescape('" + escapedTitle + "');return true;\"";
        } else {
            // Simply use string as is
            strToolTip += "onmouseover=\"javascript:window.status='" + title + "';return true;\"";
        }

        // Additionally, on hover out clear status line
        strToolTip += " onmouseout=\"javascript:window.status='';return true;\" ";

        return strToolTip;
    }

    public void release() {
        super.release();
        mName = null;
        mProperty = null;
        mPrimaryCalendar = null;
        mSecondaryCalendar = null;
        mCalendarEntries = null;
        mNavKey = null;
        mOidType = null;
        mRadioName = null;
        // writeHTML applies patterns to mFormatter, so release swaps in a fresh empty-pattern
        // formatter.
        mFormatter = new MessageFormat("");
    }

}
