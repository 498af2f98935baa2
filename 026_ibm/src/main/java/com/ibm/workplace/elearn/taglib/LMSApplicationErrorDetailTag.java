package com.ibm.workplace.elearn.taglib;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.struts.util.ResponseUtils;

/**
 * The LMSApplicationErrorDetailTag writes the current GMT time followed by the
 * details of the application exception and the JSP exception, if present.
 */
public class LMSApplicationErrorDetailTag 
    extends BodyTagSupport {

    /**
     * use serialVersionUID for interoperability
     */
    private final static long serialVersionUID = 1L;

    public int doAfterBody()
        throws JspException {
        /*
         * Our tag never allows the body to be processed.
         */
        return SKIP_BODY;
    }

    /**
     * Writes a GMT timestamp, two line breaks, then the HTML-filtered exception text. With no
     * exception present, only the timestamp and the breaks are written.
     */
    public int doEndTag()
        throws JspException {
        TimeZone gmtTimeZone = TimeZone.getTimeZone("GMT");

        String errorMessage = null;
        String errorMsg = "";

        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        Object appErrorObject = request.getAttribute("applicationException");

        // get jspException from within request first
        Object jspErrorObject = request.getAttribute("javax.servlet.jsp.jspException");

        /*
         * If the jspException request parameter is set, the exception is taken
         * from the session instead and then cleared from the session so that it
         * is not present for any other request.
         */
        if (null != request.getParameter("jspException")) {
            HttpSession session = request.getSession();
            jspErrorObject = session.getAttribute("jspException");
            session.setAttribute("jspException", null);
        }

        if (null != appErrorObject) {
            Throwable appError = (Throwable) appErrorObject;
            errorMsg = appError.toString();
            if (null != appError.getMessage()) {
                errorMsg += appError.getMessage();
            }
        }
        if (null != jspErrorObject) {
            Throwable jspError = (Throwable) jspErrorObject;
            // The "---" separator is added only when application exception text comes first, so a
            // JSP exception shown alone has no leading separator.
            if (errorMsg.length() > 0) {
                errorMsg += "---";
            }
            errorMsg += jspError.toString();
            if (null != jspError.getMessage()) {
                errorMsg += jspError.getMessage();
            }
        }
        // "hh" is the 12-hour field and the pattern has no AM/PM marker, so 13:05 GMT prints as
        // 01:05.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        dateTimeFormat.setTimeZone(gmtTimeZone);

        Calendar calendar = Calendar.getInstance(gmtTimeZone);
        errorMessage = dateTimeFormat.format(calendar.getTime());
        ResponseUtils.write(pageContext, errorMessage);
        ResponseUtils.write(pageContext, "<br><br>");
        // The exception text is passed through filter so HTML-special characters are escaped
        // before output. The timestamp and the line breaks are written as they are.
        ResponseUtils.write(pageContext, ResponseUtils.filter(errorMsg));
        return EVAL_PAGE;
    }

    public int doStartTag()
        throws JspException {
        return EVAL_BODY_BUFFERED;
    }

    public void release() {
        super.release();
    }
}
