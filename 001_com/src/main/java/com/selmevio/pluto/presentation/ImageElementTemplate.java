package com.selmevio.pluto.presentation;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

/**
 * Template which controls the database columns for an {@link ImageResourceCmpnt}
 */
public class ImageElementTemplate extends AbstractSerialisableTemplate
        implements ElementTemplate {

    // property names

    private static final String BORDER_TEMPLATE      = "BORDER_TEMPLATE";
    /**
     * One dimensions template is used for both width and height, so both values follow the same
     * rules.
     */
    private static final String DIMENSIONS_TEMPLATE  = "DIMENSIONS_TEMPLATE";
    private static final String ALT_TEXT_TEMPLATE    = "ALT_TEXT_TEMPLATE";
    private static final String HTML_TAG_TEMPLATE    = "HTML_TAG_TEMPLATE";
    private static final String FILE_TEMPLATE        = "FILE_TEMPLATE";

    /**
     * A new template has no property templates set. They are supplied afterwards through the
     * setters.
     */
    public ImageElementTemplate() {
        super();
    }

    /**
     *
     * @param unused Implementing classes can cast the argument into a specific value object to build
     * the object
     */
    protected ImageElementTemplate(PersistencyConstructorArgument unused) {
    }

    /* (non-Javadoc)
     * @see com.selmevio.pluto.presentation.ElementTemplate#validate(com.selmevio.pluto.control.TemplatedControllable, com.selmevio.pluto.cmpnt.Cmpnt, java.util.Locale)
     */
    @Override
    public MessageContainer validate(TemplatedControllable ctrl, Cmpnt change, Locale locale) {
        MessageContainer msgs = new MessageContainer();
        // The cast is unchecked, so a Cmpnt that is not an ImageResourceCmpnt throws
        // ClassCastException.
        ImageResourceCmpnt irc = (ImageResourceCmpnt) change;
        String lab = null;
        String text = null;

        // The display title starts every message label, e.g. "Logo" plus the localized border
        // label.
        String cmpntTitle = irc.getCmpntTitle();

        // images have a filename and the image file
        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_BORDER", locale);
        String border = irc.getBorder();

        msgs.addAll(getBorderTemplate().validate(border, lab, locale));

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_WIDTH", locale);
        String width = irc.getWidth();
        // With no explicit width, the base width is validated instead, so the dimension check
        // still gets a value.
        if (width == null) {
            width = irc.getBaseWidth();
        }
        msgs.addAll(getDimensionsTemplate().validate(width, lab, locale));

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_HEIGHT", locale);
        String height = irc.getHeight();
        // This follows the same fallback as width, using the base height.
        if (height == null) {
            height = irc.getBaseHeight();
        }
        msgs.addAll(getDimensionsTemplate().validate(height, lab, locale));

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_ALT", locale);
        text = irc.getAltText();

        msgs.addAll(getAltTextTemplate().validate(text, lab, locale));

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_HTMLTAG", locale);
        text = irc.getHTMLName();

        msgs.addAll(getHTMLTagTemplate().validate(text, lab, locale));

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_FILE", locale);
        // The file is checked only by its byte count and resource name, wrapped in a
        // BinaryPropertyValue for the binary template.
        BinaryPropertyTemplate.BinaryPropertyValue bpv = new BinaryPropertyTemplate.BinaryPropertyValue();
        bpv.numBytes = irc.getSize();
        bpv.resourceName = irc.getResourceName();

        msgs.addAll(getFileTemplate().validate(bpv, lab, locale));
        // By now msgs holds messages from every earlier field. An error in the border, dimensions,
        // alt text or HTML tag therefore also resets the resource, not only a file error.
        if (msgs.containsErrors()) {
            irc.resetResourceCmpnt();
        }

        return msgs;
    }
    
    /* (non-Javadoc)
     * @see com.selmevio.pluto.presentation.ElementTemplate#validateTemplate(com.selmevio.pluto.control.TemplatedControllable, com.selmevio.pluto.cmpnt.Cmpnt, java.util.Locale)
     */
    @Override
    public MessageContainer validateTemplate(TemplatedControllable ctrl, Cmpnt change, Locale locale) {
        MessageContainer msgs = new MessageContainer();
        ImageResourceCmpnt irc = (ImageResourceCmpnt) change;
        String lab = null;
        String text = null;

        // validateTemplate labels messages with getName, where validate uses getCmpntTitle.
        String cmpntTitle = irc.getName();

        // images have a filename and the image file
        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_BORDER", locale);
        String border = irc.getBorder();

        msgs.addAll(getBorderTemplate().validateTemplate(border, lab, locale));

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_WIDTH", locale);
        String width = irc.getWidth();
        if (width == null) {
            width = irc.getBaseWidth();
        }
        msgs.addAll(getDimensionsTemplate().validateTemplate(width, lab, locale));

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_HEIGHT", locale);
        String height = irc.getHeight();
        if (height == null) {
            height = irc.getBaseHeight();
        }
        msgs.addAll(getDimensionsTemplate().validateTemplate(height, lab, locale));

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_ALT", locale);
        text = irc.getAltText();

        msgs.addAll(getAltTextTemplate().validateTemplate(text, lab, locale));

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_HTMLTAG", locale);
        text = irc.getHTMLName();

        msgs.addAll(getHTMLTagTemplate().validateTemplate(text, lab, locale));

        lab = cmpntTitle + " " + ResourceBundleUtils.getString("com.selmevio.pluto.serverbundle","SERV_IMAGE_FILE", locale);
        BinaryPropertyTemplate.BinaryPropertyValue bpv = new BinaryPropertyTemplate.BinaryPropertyValue();
        bpv.numBytes = irc.getSize();
        bpv.resourceName = irc.getResourceName();

        // Unlike validate, this method never calls resetResourceCmpnt. It only reports messages
        // and leaves the component as it is.
        msgs.addAll(getFileTemplate().validateTemplate(bpv, lab, locale));

        return msgs;
    }

    /**
     *
     * @return The property template used for the actual property value
     */
    public TextPropertyTemplate getAltTextTemplate() {
        return (TextPropertyTemplate) getAttribute(ALT_TEXT_TEMPLATE);
    }

    /**
     * Set the property template used for the actual property value
     * @param prop The property template to use
     */
    public void setAltTextTemplate(TextPropertyTemplate prop) {
        setAttribute(ALT_TEXT_TEMPLATE, prop);
    }

    /**
     *
     * @return The property template used for the border value
     */
    public PropertyTemplate getBorderTemplate() {
        return (PropertyTemplate) getAttribute(BORDER_TEMPLATE);
    }

    /**
     * Set the property template used for the border value
     * @param prop The property template to use
     */
    public void setBorderTemplate(PropertyTemplate prop) {
        setAttribute(BORDER_TEMPLATE, prop);
    }

    /**
     *
     * @return The property template used for the image file
     */
    public BinaryPropertyTemplate getFileTemplate() {
        // The stored attribute must be a BinaryPropertyTemplate. Anything else set under this key
        // throws ClassCastException here.
        return (BinaryPropertyTemplate) getAttribute(FILE_TEMPLATE);
    }

    /**
     * Set the property template used for the image file
     * @param prop The property template to use
     */
    public void setFileTemplate(BinaryPropertyTemplate prop) {
        setAttribute(FILE_TEMPLATE, prop);
    }

    /**
     *
     * @return The property template used for the HTML name tag
     */
    public TextPropertyTemplate getHTMLTagTemplate() {
        return (TextPropertyTemplate) getAttribute(HTML_TAG_TEMPLATE);
    }

    /**
     * Set the property template used for the HTML name tag
     * @param prop The property template to use
     */
    public void setHTMLTagTemplate(TextPropertyTemplate prop) {
        setAttribute(HTML_TAG_TEMPLATE, prop);
    }

    /**
     *
     * @return The property template used for the width and height properties
     */
    public PropertyTemplate getDimensionsTemplate() {
        return (PropertyTemplate) getAttribute(DIMENSIONS_TEMPLATE);
    }

    /**
     * Sets the property template used for the width and height properties
     * @param prop The property template to use
     */
    public void setDimensionsTemplate(PropertyTemplate prop) {
        setAttribute(DIMENSIONS_TEMPLATE, prop);
    }
}
