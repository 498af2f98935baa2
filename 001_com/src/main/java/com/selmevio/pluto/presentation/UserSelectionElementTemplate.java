/*
 * Validates a user selection component by casting it to UserSelectionCmpnt and handing only its
 * selection count to a UserSelectionPropertyTemplate held as an attribute of this template.
 * validateTemplate runs the superclass checks first and appends the property template's results to
 * that same container.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.UserSelectionCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

/**
 * Element specific template definition for user selection custom elements.
 */
public class UserSelectionElementTemplate extends AbstractCustomJSPElementTemplate
{
    /**
     * Attribute key under which the property template is stored by the setter and read back by the
     * getter below.
     */
    private static final String USER_SELECTION_PROPERTY_TEMPLATE
        = "USER_SELECTION_PROPERTY_TEMPLATE";

    public UserSelectionElementTemplate()
    {
    }

    public UserSelectionElementTemplate(PersistencyConstructorArgument arg)
    {
        super(arg);
    }

    public UserSelectionPropertyTemplate getUserSelectionTemplate()
    {
        return (UserSelectionPropertyTemplate) getAttribute(USER_SELECTION_PROPERTY_TEMPLATE);
    }

    public void setUserSelectionTemplate(
        UserSelectionPropertyTemplate p_userSelectionTemplate)
    {
        setAttribute(USER_SELECTION_PROPERTY_TEMPLATE, p_userSelectionTemplate);
    }

    /**
     * The component's title keys the messages here, and its name keys them in validateTemplate. If
     * no property template has been set, the call throws a NullPointerException, and a component
     * of any other type fails the cast to UserSelectionCmpnt.
     */
    public MessageContainer validate(
        TemplatedControllable comp, 
        Cmpnt p_instanceElement, 
        Locale p_locale)
    {
        UserSelectionCmpnt userSelectionElement = (UserSelectionCmpnt) p_instanceElement;
        return getUserSelectionTemplate().validate(
            userSelectionElement.getSelectionCount(),
            userSelectionElement.getCmpntTitle(),
            p_locale);
    }

    public MessageContainer validateTemplate(
        TemplatedControllable comp, 
        Cmpnt p_instanceElement, 
        Locale p_locale)
    {
        MessageContainer messageContainer =
            super.validateTemplate(comp, p_instanceElement, p_locale);

        UserSelectionCmpnt userSelectionElement = (UserSelectionCmpnt) p_instanceElement;
        messageContainer.addAll(
            getUserSelectionTemplate().validateTemplate(
                userSelectionElement.getSelectionCount(),
                userSelectionElement.getName(),
                p_locale));

        return messageContainer;
    }
}
