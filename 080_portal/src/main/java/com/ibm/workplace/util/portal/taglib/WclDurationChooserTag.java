/*
 * Builds a WclDurationChooser widget for a JSP page, configures it from tag attributes, keeps it
 * in the enclosing FoundationTag's object scope and adds it to the surrounding container tag.
 * doStartTag reuses a chooser already held in object scope. Only when none is found does it create
 * one through getTimeChooser, apply the attributes and store it. getTimeChooser takes its
 * globalization preferences from portlet request attributes. The forwarding methods (validators,
 * listeners, style, attributes) act on the same lazily created instance held in durationChooser.
 * doEndTag adds that instance to the container and then reset clears every field, so the tag
 * object can be reused for another use on the page.
 */
package com.ibm.workplace.util.portal.taglib;

import com.ibm.icu.text.NumberFormat;
import com.ibm.psw.wcl.core.ICommandListener;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.skin.AStyleInfo;
import com.ibm.psw.wcl.tags.core.FoundationTag;
import com.ibm.psw.wcl.tags.core.form.WTextEntryTag;
import com.ibm.workplace.util.portal.wcl.widget.WclDurationChooser;
import com.ibm.wps.psw.wcl.util.globPrefs.WpsPortalGlobalizationPreferencesHelper;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.beans.PropertyChangeListener;
import java.util.Date;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTag;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

public class WclDurationChooserTag extends WTextEntryTag {

	/**
	 * Attribute values stay as given until setWTimeChooserAttributes applies them; null means the
	 * attribute was not set and the chooser keeps its own value.
	 */
	private String currentTime = null;
	private String showSeconds = null;
	private String minInterval = null;
	private Long minimumDuration = null;
	private Long maximumDuration = null;
	/**
	 * Set by doStartTag or on first use by getTimeChooser, and cleared by reset.
	 */
	private WclDurationChooser durationChooser = null;

	public void setShowSeconds(String showSeconds) {
		this.showSeconds = showSeconds;
	}

	public void setCurrentTime(String currentTime) {
		this.currentTime = currentTime;
	}

	public void setMinInterval(String minInterval) {
		this.minInterval = minInterval;
	}

	public void setMinimumDuration(Long _minimumDuration) {
		minimumDuration = _minimumDuration;
	}

	public void setMaximumDuration(Long _maximumDuration) {
		maximumDuration = _maximumDuration;
	}

	/**
	 * Order matters: the min/max durations are applied before currentTime, because currentTime is
	 * checked against the chooser's bounds. The inherited text-entry and input attributes go last.
	 * A null chooser is ignored.
	 */
	protected void setWTimeChooserAttributes(WclDurationChooser lclTimeChooser)
		throws JspException {
		if (lclTimeChooser != null) {
			FoundationTag findTimeChooser =
				(FoundationTag) findAncestorWithClass(this, FoundationTag.class);
			if (findTimeChooser == null) {
				throw new JspTagException(
					"Error. WTimeChooser tag must be nested inside of a WFoundation tag");
			}

			if (showSeconds != null) {
				lclTimeChooser.setSecondsFieldVisible(Boolean.valueOf(showSeconds));
			}

			if (minimumDuration != null) {
				// Any exception from the setter is rethrown as a JspTagException naming the value.
				try {
					lclTimeChooser.setMinimumDuration(minimumDuration);

				} catch (Exception e) {
					throw new JspTagException("Error parsing minimumDuration: " + minimumDuration);
				}
			}
			if (maximumDuration != null) {

				try {
					lclTimeChooser.setMaximumDuration(maximumDuration);

				} catch (Exception e) {
					throw new JspTagException("Error parsing maximumDuration: " + maximumDuration);
				}

			}

			if (currentTime != null) {
				// The current time is either a formatted time or a plain number of milliseconds
				java.text.ParsePosition pp = new java.text.ParsePosition(0);
				// The date parse starts at position 0 and counts as a match only if it consumes
				// the whole string.
				java.util.Date foo = lclTimeChooser.getDateFormat().parse(currentTime, pp);

				// Falls back to an integer parse when the date parse fails or leaves trailing
				// characters. For example, "60000", if the date format does not fully consume it,
				// becomes 60000 milliseconds.
				if (null == foo || pp.getIndex() != currentTime.length()) {
					NumberFormat nf = NumberFormat.getIntegerInstance();
					nf.setParseIntegerOnly(true);
					// The date parse moved the position, so it is rewound before the number parse.
					pp.setIndex(0);
					java.lang.Number number = nf.parse(currentTime, pp);

					if (null == number || pp.getIndex() != currentTime.length()) {
						throw new JspTagException("Error parsing current time: " + currentTime);
					} else {
						// The bounds are inclusive: a value equal to the minimum or maximum
						// duration is accepted.
						if ((number.longValue() < lclTimeChooser.getMinimumDuration())
							|| (number.longValue() > lclTimeChooser.getMaximumDuration())) {
							throw new JspTagException(
								"Error current time over Min/Max Duration: " + currentTime);
						}
						lclTimeChooser.setCurrentTime(new Date(number.longValue()));
					}
				} else {
					if ((foo.getTime() < lclTimeChooser.getMinimumDuration())
						|| (foo.getTime() > lclTimeChooser.getMaximumDuration())) {
						throw new JspTagException(
							"Error current time over Min/Max Duration: " + currentTime);
					}
					lclTimeChooser.setCurrentTime(foo);
				}
			}
			if (minInterval != null) {
				try {
					// Integer.parseInt rejects text such as "15m", and the resulting exception is
					// reported as a JspTagException.
					lclTimeChooser.setMinInterval(Integer.parseInt(minInterval));
				} catch (Exception e) {
					throw new JspTagException("Error parsing minInterval: " + minInterval);
				}
			}
			setWTextEntryAttributes(lclTimeChooser);
			setAWInputComponentAttributes(lclTimeChooser);
		}
	}

	public int doStartTag() throws JspException {
		FoundationTag foundationTag =
			(FoundationTag) findAncestorWithClass(this, FoundationTag.class);
		if (foundationTag != null) {
			foundationTag.getObjectScope();

			// If the component is already in object scope, its attributes are not reapplied and
			// the body is skipped.
			durationChooser = (WclDurationChooser) getComponentFromObjectScope();
			if (null == durationChooser) {

				durationChooser = getTimeChooser();
				setWTimeChooserAttributes(durationChooser);
				putComponentInObjectScope(durationChooser);
				// Buffered body evaluation lets nested tags add validators or listeners to the new
				// chooser through the forwarding methods below.
				return BodyTag.EVAL_BODY_BUFFERED;

			} else {
				return SKIP_BODY;
			}
		} else {
			throw new JspTagException("Error. WTimeChooser tag must be nested inside of a WFoundation tag");
		}
	}

	/**
	 * Body content is never read, so the body is evaluated at most once.
	 */
	public int doAfterBody() {
		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		boolean componentAdded = addComponentToContainer(durationChooser);
		// reset runs before the possible exception, so the tag state is cleared on failure too.
		reset();
		if (!componentAdded) {
			throw new JspTagException(
				"Error: WTimeChooser tag must be nested inside a container tag.  The top-most container tag must be a Foundation tag.");
		}
		return EVAL_PAGE;
	}

	/**
	 * Every forwarding method goes through getTimeChooser, creating the chooser if doStartTag has
	 * not set one.
	 */
	public void setAttribute(String name, String value) {
		getTimeChooser().setAttribute(name, value);
	}

	public void addValidator(IValidator validator) {
		getTimeChooser().addValidator(validator);
	}

	public void addCommandListener(ICommandListener commandListener) {
		getTimeChooser().addCommandListener(commandListener);
	}

	public void addPropertyChangeListener(PropertyChangeListener propListener) {
		getTimeChooser().addPropertyChangeListener(propListener);
	}

	public void addPropertyChangeListener(String prop, PropertyChangeListener propListener) {
		getTimeChooser().addPropertyChangeListener(prop, propListener);
	}

	public void setStyleInfo(AStyleInfo styleInfo) {
		getTimeChooser().setStyleInfo(styleInfo);
	}

	/**
	 * The portlet config is looked up under "PORTLET_CONFIG" and then "javax.portlet.config". The
	 * preferences built below are replaced in both branches, with a null context passed when no
	 * config is found.
	 */
	private WclDurationChooser getTimeChooser() {
		if (null == durationChooser) {
			//Determine the globalization preferences based on the portlet context
			PortletConfig config =
				(PortletConfig) pageContext.getRequest().getAttribute(
					"PORTLET_CONFIG");
			PortalGlobalizationPreferences globalizationPreferences =
				new PortalGlobalizationPreferences();
			if (config == null) {
				config =
					(PortletConfig) pageContext.getRequest().getAttribute(
						"javax.portlet.config");
			}
			if (config != null) {

				globalizationPreferences =
					WpsPortalGlobalizationPreferencesHelper.getGlobalizationPreferences(
						config.getContext(),
						(PortletRequest) pageContext.getRequest().getAttribute("javax.portlet.request"));
			} else {

				globalizationPreferences =
					WpsPortalGlobalizationPreferencesHelper.getGlobalizationPreferences(
						null,
						(PortletRequest) pageContext.getRequest().getAttribute("javax.portlet.request"));
			}

			durationChooser = new WclDurationChooser(globalizationPreferences);
		}
		return durationChooser;
	}

	/**
	 * Clears every attribute and the cached chooser after the inherited reset.
	 */
	protected void reset() {
		super.reset();
		currentTime = null;
		showSeconds = null;
		durationChooser = null;
		minInterval = null;
		minimumDuration = null;
		maximumDuration = null;
	}

}
