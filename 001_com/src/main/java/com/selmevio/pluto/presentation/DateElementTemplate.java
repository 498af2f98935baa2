/*
 * Checks date components against a DatePropertyTemplate stored as an attribute of this element
 * template. Both validation paths copy the component's date type and date, plus the owner's
 * creation date, into a DatePropertyValue and pass it to the property template. validateTemplate
 * also starts from the messages of the superclass, which handles the custom JSP settings. The two
 * paths label messages with the component title and the component name respectively.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.DateCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * An element template for one or more Date properties
 */
public class DateElementTemplate extends AbstractCustomJSPElementTemplate
{
    private static final Logger s_log = WCMLogger.getLogger(DateElementTemplate.class);

    /**
     * Attribute key under which the DatePropertyTemplate is stored and read back by the accessors
     * below.
     */
    private static final String DATE_PROPERTY = "DATE_PROPERTY";

    public DateElementTemplate()
    {
        // Needed for persistency
    }

    protected DateElementTemplate(PersistencyConstructorArgument persistencyArgument)
    {
        super(persistencyArgument);
    }

    public DatePropertyTemplate getDateTemplate()
    {
        return (DatePropertyTemplate) getAttribute(DATE_PROPERTY);
    }

    public void setDateTemplate(DatePropertyTemplate tmpl)
    {
        setAttribute(DATE_PROPERTY, tmpl);
    }

    @Override
    public MessageContainer validate(TemplatedControllable owner, Cmpnt cmpnt, Locale locale)
    {
        MessageContainer msgs = new MessageContainer();
        // The component must be a DateCmpnt, and a date template must already be set, because the
        // result of getDateTemplate() is used without a check.
        DateCmpnt dateCmpnt = (DateCmpnt) cmpnt;
        DatePropertyTemplate.DatePropertyValue dateValue = new DatePropertyTemplate.DatePropertyValue();
        dateValue.dateType = dateCmpnt.getDateType();
        dateValue.dateValue = dateCmpnt.getDate();
        // With no owner, the creation date stays null rather than causing a failure. This lets the
        // value be built before any owning item exists.
        dateValue.creationDate = owner == null ? null : owner.getCreationDate();
        msgs.addAll(getDateTemplate().validate(dateValue, cmpnt.getCmpntTitle(), locale));
        return msgs;
    }

    @Override
    public MessageContainer validateTemplate(TemplatedControllable owner, Cmpnt cmpnt, Locale locale)
    {
        // Starts from the superclass's template messages, so its findings come before the date
        // template's own checks in the returned container.
        MessageContainer msgs = super.validateTemplate(owner, cmpnt, locale);

        DateCmpnt dateCmpnt = (DateCmpnt) cmpnt;
        DatePropertyTemplate.DatePropertyValue dateValue = new DatePropertyTemplate.DatePropertyValue();
        dateValue.dateType = dateCmpnt.getDateType();
        dateValue.dateValue = dateCmpnt.getDate();
        dateValue.creationDate = owner == null ? null : owner.getCreationDate();
        msgs.addAll(getDateTemplate().validateTemplate(dateValue, cmpnt.getName(), locale));

        return msgs;
    }

}
