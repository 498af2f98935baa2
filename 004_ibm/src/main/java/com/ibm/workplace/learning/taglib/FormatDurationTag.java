/*
 * Writes a count of seconds into the page as zero-padded hours, minutes and seconds. doStartTag
 * looks up the value with Struts RequestUtils.lookup, using the name, property and scope given
 * through the setters. It splits the count, joins the parts with a localized separator,
 * HTML-filters the string and writes it. A missing or non-numeric value writes nothing, and any
 * exception is discarded. The body is always skipped.
 */
package com.ibm.workplace.learning.taglib;

import com.ibm.workplace.learning.portlet.PortletUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class FormatDurationTag extends TagSupport {
    private static final long serialVersionUID = 1L;

    private String _name = null;
    private String _property = null;
    private String _scope = null;

    public int doStartTag() throws JspException {
        try {
            Object value = RequestUtils.lookup(pageContext, _name, _property,
                    _scope);
            if (value != null && value instanceof Number) {
                long duration = ((Number) value).longValue();
                // duration / 3600 is already long integer division, so floor and round leave it
                // unchanged. For example, 3725 gives hours 1, minutes (3725 - 3600) / 60 = 2 and
                // seconds 5. With a ":" separator this prints 01:02:05.
                long hours = Math.round(Math.floor(duration / 3600));
                long minutes = Math.round(Math.floor((duration - hours * 3600)
                        / 60));
                long seconds = duration - hours * 3600 - minutes * 60;

                String strHours = Long.toString(hours);
                String strMinutes = Long.toString(minutes);
                String strSeconds = Long.toString(seconds);
                // Padding adds a single zero only below 10. Hours of 100 or more keep all their
                // digits, so 360000 seconds gives 100 hours.
                if (hours < 10) {
                    strHours = new StringBuffer().append("0").append(strHours).toString();
                }
                if (minutes < 10) {
                    strMinutes = new StringBuffer().append("0").append(strMinutes).toString();
                }
                if (seconds < 10) {
                    strSeconds = new StringBuffer().append("0").append(strSeconds).toString();
                }

                String separator = PortletUtil.getString(pageContext,
                        "shared.time.separator");

                StringBuffer strBuffer = new StringBuffer();
                strBuffer.append(strHours).append(separator)
                        .append(strMinutes).append(separator).append(strSeconds);

                ResponseUtils.write(pageContext, ResponseUtils
                        .filter(strBuffer.toString()));
            }
        } catch (Exception e) {
            // don't do anything
        }
        return SKIP_BODY;
    }

    /**
     * Clears the lookup attributes when the container releases the tag.
     */
    public void release() {
        super.release();

        _name = null;
        _property = null;
        _scope = null;
    }

    public void setName(String name) {
        _name = name;
    }

    public void setProperty(String property) {
        _property = property;
    }

    public void setScope(String scope) {
        _scope = scope;
    }
}
