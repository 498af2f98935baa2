package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;

import javax.servlet.jsp.JspException;

import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * <p>
 * Tag that formats a duration from a number of seconds to a string of the form HH:MM:SS.
 * </p>
 * 
 * <p>
 * Properties:
 * </p>
 * <ul>
 * <li><b>name</b> - The Beans' name to lookup (required).</li>
 * <li><b>property</b> - The Beans' property name to lookup (optional)</li>
 * <li><b>scope</b> - The Beans' scope to lookup (optional)</li>
 * </ul>
 * 
 */
public class FormatDurationTag extends DeliveryBodyTagSupport {
	private static final long serialVersionUID = 1L;

	private String mName = null;
	private String mProperty = null;
	private String mScope = null;

	public int doStartTag() throws JspException {
		// Without a delivery context only a warning is logged and nothing is written.
		if (((HttpDeliveryContext) pageContext.getRequest().getAttribute("delivery_context")) == null) {
			LOGGER.warning("warn_NO_DELIVERY_CONTEXT");
		}
		else {
			try {
				Object testVal = RequestUtils.lookup(pageContext, mName, mProperty, mScope);

				// A missing value or a non-Number writes nothing. Any fraction is dropped by
				// longValue(), so 59.9 prints as 00:00:59.
				if (testVal != null && testVal instanceof Number) {
					Number numSeconds = (Number)testVal;
					long seconds = numSeconds.longValue();
					// Long division already truncates, so for 3725 seconds this gives 1 hour. The
					// remaining 125 seconds give 2 minutes and 5 seconds, written as 01:02:05.
					long wholeHours = Math.round(Math.floor(seconds / 3600));
					long wholeMinutes = Math.round(Math.floor((seconds - (wholeHours * 3600)) / 60));
					long wholeSeconds = seconds - (wholeHours * 3600) - (wholeMinutes * 60);

					String hours = Long.toString(wholeHours);
					String minutes = Long.toString(wholeMinutes);
					String secs = Long.toString(wholeSeconds);

					// Each part is padded to two digits only when it is below ten, so 100 hours or
					// more prints with three or more hour digits.
					if (wholeHours<10)
						hours = "0" + hours;
					if (wholeMinutes<10)
						minutes = "0"+minutes;
					if (wholeSeconds<10)
						secs = "0"+secs;

					String duration = hours + ":" + minutes + ":" + secs;
					ResponseUtils.write(this.pageContext, ResponseUtils.filter(duration));
				}
			}
			catch (Exception e) {

			}
		}

		// 0 is SKIP_BODY, so the tag body is never evaluated.
		return 0;
	}

	public void release() {
		super.release();
		mName = null;
		mProperty = null;
		mScope = null;
	}

	/**
	 * Set the Bean's name.
	 * 
	 * @param name The Bean's name.
	 */
	public void setName (String name) {
		this.mName = name;
	}

	/**
	 * Set the Bean's property name.
	 * 
	 * @param property The Bean's property name.
	 */
	public void setProperty (String property) {
		this.mProperty = property;
	}

	/**
	 * Set the Bean's scope.
	 * 
	 * @param scope The Bean's scope.
	 */
	public void setScope (String scope) {
		this.mScope = scope;
	}
}
