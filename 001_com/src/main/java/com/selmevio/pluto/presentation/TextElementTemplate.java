/*
 * Validates a text component against a TextPropertyTemplate stored as one of this template's
 * attributes, casting the component to TextCmpnt and passing its text on to that property
 * template. validateTemplate runs the superclass template checks first and appends the text checks
 * to the same container.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.TextCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;

import java.util.Locale;

public class TextElementTemplate extends AbstractCustomJSPElementTemplate
{
    private static final String TEXT_TEMPLATE = "TEXT_TEMPLATE";

    public TextElementTemplate()
    {
    }

    public TextElementTemplate(PersistencyConstructorArgument arg)
    {
        super(arg);
    }

    public TextPropertyTemplate getTextTemplate()
    {
        return (TextPropertyTemplate) getAttribute(TEXT_TEMPLATE);
    }

    public void setTextTemplate(TextPropertyTemplate p_textTemplate)
    {
        setAttribute(TEXT_TEMPLATE, p_textTemplate);
    }

    /**
     * Messages are keyed by the component's title here, while validateTemplate keys them by its
     * name. The text template must be set, or the call throws a NullPointerException.
     */
    public MessageContainer validate(TemplatedControllable comp, Cmpnt p_instanceElement, Locale p_locale)
    {
        TextCmpnt textElement = (TextCmpnt) p_instanceElement;
        return getTextTemplate().validate(textElement.getText(), textElement.getCmpntTitle(), p_locale);
    }

    public MessageContainer validateTemplate(TemplatedControllable comp, Cmpnt p_instanceElement, Locale p_locale)
    {
        MessageContainer messageContainer = super.validateTemplate(comp, p_instanceElement, p_locale);
        TextCmpnt textElement = (TextCmpnt) p_instanceElement;

        messageContainer.addAll(
            getTextTemplate().validateTemplate(textElement.getText(), textElement.getName(), p_locale));

        return messageContainer;
    }
}
