/*
 * A text-entry form widget that reads a duration typed as a clock time and parses it with a locale
 * time pattern forced to a 24-hour clock in GMT, so "1:30" becomes a Date of 5,400,000 ms. The
 * constructor stores the globalization preferences before building the format, because the format
 * is built from their locale. On submit, the inner callback's setCurrentValue parses the request
 * text into currentTime_, validate passes its millisecond value to any registered validators, and
 * formUpdated marks the widget validated. The minimum and maximum duration setters keep the
 * minimum no greater than the maximum, firing a property change for each value they move.
 */
package com.ibm.workplace.util.portal.wcl.widget;

import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.TimeZone;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.form.AWInputComponent;
import com.ibm.psw.wcl.core.form.IFormUpdateCallback;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.psw.wcl.core.form.WTextEntry;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.text.ParsePosition;
import java.util.Date;
import java.util.Iterator;

public class WclDurationChooser extends WTextEntry
{
    private static final String COPYRIGHT = "Licensed Materials-Property of Example\nExample Presentation Services (Web)\n(C)Copyright Example Corp 2000,2003\nAll rights reserved\nUS Govt Users Restricted Rights-Use,duplication,or disclosure restricted by GSA ADP Schedule Contract w/Example Corp";

    /**
     * Taken from the class object's hash code, so its value can differ between JVM runs; isOfType
     * matches against it.
     */
    public final static int WTIMECHOOSER_TYPE = WclDurationChooser.class.hashCode();

    public final static String FDA_ID_VIEW_TIME_PANEL = "WDateChooserViewTimePanel";

    public final static String CURRENT_TIME = "currentTime";

    public final static String MIN_INTERVAL = "minInterval";

    public final static String MINIMUM_DURATION = "minimumDuration";

    public final static String MAXIMUM_DURATION = "maximumDuration";

    /**
     * The last parsed duration, or null when the text is empty, missing or did not parse
     * completely.
     */
    private Date currentTime_ = null;

    /**
     * Picks the MEDIUM time style, which shows seconds, over SHORT in setDateFormat.
     */
    private boolean showSeconds_ = true;

    private EWclDurationChooserUpdateCallback wcllDurationChooserUpdate_ = null;

    protected PortalGlobalizationPreferences globPrefs_;

    protected DateFormat dateFormat_;

    protected int minInterval_;

    /**
     * Durations are in milliseconds; the maximum starts at 86,400,000, which is 24 hours.
     */
    protected long minimumDuration_;

    protected long maximumDuration_;

    public WclDurationChooser(PortalGlobalizationPreferences globPrefs)
    {
        this(null, globPrefs);
    }

    public WclDurationChooser(Date currentTime, PortalGlobalizationPreferences globPrefs)
    {
        setLayering(true);
        // setCurrentTime fires a property change here, before the rest of the fields are set.
        setCurrentTime(currentTime);

        wcllDurationChooserUpdate_ = new EWclDurationChooserUpdateCallback();

        // Must come before setDateFormat, which reads the locale from globPrefs_.
        setGlobPrefs(globPrefs);
        setDateFormat();

        minInterval_ = 15;

        minimumDuration_ = 0L;

        maximumDuration_ = 24 * 60 * 60 * 1000L; // 24 hours
    }

    protected void setDateFormat()
    {
        // The cast assumes the ICU time instance is a SimpleDateFormat; the style follows the
        // seconds flag.
        SimpleDateFormat f = (SimpleDateFormat)DateFormat.getTimeInstance(isSecondsFieldVisible() ? DateFormat.MEDIUM : DateFormat.SHORT, globPrefs_.getLocale());

        String timePattern = f.toPattern();
        // Turns the 12-hour pattern into a 24-hour one and drops the am/pm field, e.g. "h:mm a"
        // becomes "H:mm " and then "H:mm" after the trim.
        timePattern = timePattern.replace('h', 'H');
        timePattern = timePattern.replace('a', ' ');
        timePattern = timePattern.trim();

        f.applyPattern(timePattern);
        dateFormat_ = f;
        // In GMT the parsed milliseconds carry no zone offset, so "2:00" gives exactly 7,200,000.
        dateFormat_.setTimeZone(TimeZone.getTimeZone("GMT"));

    }

    public void setGlobPrefs(PortalGlobalizationPreferences globPrefs)
    {
        globPrefs_ = globPrefs;
    }

    public PortalGlobalizationPreferences getGlobPrefs()
    {
        return globPrefs_;
    }

    public DateFormat getDateFormat()
    {
        return dateFormat_;
    }

    public void setMinInterval(int minInterval)
    {
        // Zero and negative values are ignored.
        if (minInterval > 0)
        {
            int oldVal = minInterval_;
            minInterval_ = minInterval;

            firePropertyChange(MIN_INTERVAL, oldVal, minInterval_);
        }
    }

    public int getMinInterval()
    {
        return minInterval_;
    }

    public void setMinimumDuration(long minimumDuration)
    {
        // Zero, negative and unchanged values are ignored, but the clamp below still runs either
        // way.
        if (minimumDuration > 0 && minimumDuration_ != minimumDuration)
        {
            long oldVal = minimumDuration_;
            minimumDuration_ = minimumDuration;

            firePropertyChange(MINIMUM_DURATION, new Long(oldVal), new Long(minimumDuration_));
        }

        // if minimum time is now greater than set maximum
        // set maximum to minimum
        if (minimumDuration_ > maximumDuration_)
        {
            long oldVal = maximumDuration_;
            maximumDuration_ = minimumDuration_;
            firePropertyChange(MAXIMUM_DURATION, new Long(oldVal), new Long(maximumDuration_));
        }
    }

    public long getMinimumDuration()
    {
        return minimumDuration_;
    }

    public void setMaximumDuration(long maximumDuration)
    {
        if (maximumDuration > 0 && maximumDuration_ != maximumDuration)
        {
            long oldVal = maximumDuration_;
            maximumDuration_ = maximumDuration;

            firePropertyChange(MAXIMUM_DURATION, new Long(oldVal), new Long(maximumDuration_));
        }

        // The mirror of setMinimumDuration: lowering the maximum below the minimum pulls the
        // minimum down to it.
        if (minimumDuration_ > maximumDuration_)
        {
            long oldVal = minimumDuration_;
            minimumDuration_ = maximumDuration_;
            firePropertyChange(MINIMUM_DURATION, new Long(oldVal), new Long(minimumDuration_));
        }
    }

    public long getMaximumDuration()
    {
        return maximumDuration_;
    }

    public boolean isOfType(int iType)
    {
        boolean retVal = false;
        if (WTIMECHOOSER_TYPE == iType)
        {
            retVal = true;
        }
        else
        {
            retVal = super.isOfType(iType);
        }

        return retVal;
    }

    public boolean isSecondsFieldVisible()
    {
        return showSeconds_;
    }

    public void setCurrentTime(Date currentTime)
    {
        // Compares references, so an equal but separate Date still counts as a change.
        if (currentTime != currentTime_)
        {

            Date oldVal = currentTime_;
            // keep a private copy of the given date

            currentTime_ = currentTime != null ? (Date)currentTime.clone() : null;

            firePropertyChange(CURRENT_TIME, oldVal, currentTime_);
        }
    }

    public void setSecondsFieldVisible(boolean showSeconds)
    {
        showSeconds_ = showSeconds;
        setDateFormat();
        setDirty(true);
    }

    public Date getCurrentTime()
    {
        // Hands out a copy so callers cannot change the stored time.
        return currentTime_ != null ? (Date)currentTime_.clone() : null;
    }

    public void reset()
    {
        Object defaultVal = getDefaultValue();

        // A Date default is stored as given, without copying and without an event, and the text is
        // left as it is.
        if (defaultVal instanceof Date)
        {
            currentTime_ = (Date)defaultVal;
        }
        else
        {
            setText(null);
            currentTime_ = null;
        }
    }

    public Object getCurrentValue()
    {
        // The value is the raw text, not the parsed Date.
        return getText();
    }

    public IFormUpdateCallback getFormUpdateCallback()
    {
        return wcllDurationChooserUpdate_;
    }

    private class EWclDurationChooserUpdateCallback implements IFormUpdateCallback
    {
        private static final long serialVersionUID = -4140349383666141276L;

        public EWclDurationChooserUpdateCallback()
        {
            super();
        }

        public void formUpdated(TriggerContext tctxt)
        {
            // Marks the widget as validated; a hidden widget keeps its values.
            setValidated(true);
            // if this panel is hidden then don't set its values
            if (!isHidden())
                setCurrentTime(currentTime_);
        }

        public boolean validate(TriggerContext tctxt, AWInputComponent comp)
        {
            // Text that failed to parse is invalid; an empty or absent text is valid.
            boolean valid = currentTime_ != null || getText() == null || getText().length() <= 0;
            setValidated(false);

            if (currentTime_ != null && hasValidators())
            {
                Iterator itrValidator = getValidators();
                // Every validator runs, but once one returns false the result stays false.
                while (itrValidator.hasNext())
                {
                    boolean thisval = ((IValidator)itrValidator.next()).validate(tctxt, comp, new Long(currentTime_.getTime()));
                    if (valid)
                    {
                        valid = thisval;
                    }
                }
            }
            // Sets status flag 2 to the inverse of the result.
            setStatus(2, !valid);

            return valid;
        }

        public void setCurrentValue(TriggerContext tctxt)
        {

            // The value comes from the request parameter that has this component's name.
            String txtvalue = tctxt.getParameter(getName());
            Object oldValue = getCurrentValue();

            setValidated(false);
            // A missing parameter or a hidden widget clears both the text and the time.
            if (txtvalue == null || isHidden())
            {
                setText(null);
                currentTime_ = null;
            }
            else
            {
                // parse the value with the internal date format; it is
                // only accepted if the whole trimmed text was consumed
                ParsePosition pp = new ParsePosition(0);
                Date parseDate = dateFormat_.parse(txtvalue.trim(), pp);
                setText(txtvalue);
                // Example: "1:30" is read up to index 4, which equals its length, so it is
                // accepted; "1:30x" stops at 4 of 5, so the time is cleared but the text is kept
                // and validate reports it as invalid.
                if (null == parseDate || pp.getIndex() != txtvalue.trim().length())
                {
                    currentTime_ = null;
                }
                else
                {
                    currentTime_ = parseDate;
                }
            }
            // Compares references, so a new but equal string still fires the event.
            if (oldValue != getCurrentValue())
                firePropertyChange("currentValue", oldValue, getCurrentValue());
        }
    }
}
