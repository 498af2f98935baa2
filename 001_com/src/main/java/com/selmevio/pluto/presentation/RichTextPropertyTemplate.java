package com.selmevio.pluto.presentation;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.CmpntUtils;
import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitialAssetChooserModel;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Logger;

/**
 * A RichTextPropertyTemplate contains user-definable constraints on rich text,
 * such as allowable maximum length, number of paragraphs, style-driven markup
 * and so on.
 * 
 *
 */
public class RichTextPropertyTemplate extends TextPropertyTemplate
    implements IDigitalAssetResourcePropertyTemplate
{
    /** Serial version id */
    private static final long serialVersionUID = 1L;

    protected final static Logger s_log = WCMLogger.getLogger(RichTextPropertyTemplate.class);
    
    public static final int DEFAULT_WIDTH = 840;
    public static final int DEFAULT_HEIGHT = 350;
    
    /** The name of the attribute indicating whether this property should be styledriven */
    private static final String IS_STYLE_DRIVEN = "IS_STYLE_DRIVEN";
    
    /** The name of the attribute indicating whether this property should have restricted rich text mode only */
    private static final String IS_RICHTEXT_ONLY = "IS_RICHTEXT_ONLY";
    
    /** The name of the attribute indicating whether this property should be limited to the library image picker */
    private static final String LIBRARY_IMAGES_ONLY = "LIBRARY_IMAGES_ONLY";

    /** The name of the attribute indicating which alternate JSP to use when rendering */
    private static final String EDITOR_JSP = "EDITOR_JSP";
    
    /** The style sheet selection property*/
    private static final String STYLE_SHEET_IDR = "STYLE_SHEET_IDR";
        
    private static final String IS_FILTER_ACTIVE_CONTENT = "IS_FILTER_ACTIVE_CONTENT";
    
    // fields used within the CMS
    /** Rich text editors available in the CMS */
    private static final String EDITOR_SELECTION = "EDITOR_SELECTION";
        
    /** Value of the EDITOR_SELECTION field indicating the portlet default selection. */
    public static final String EDITOR_SELECTION_PORTLET_DEFAULT = "RICH_TEXT_EDITOR_PORTLET_DEFAULT_SELECTION";

    /** Value of the EDITOR_SELECTION field indicating the custom selection defined further in the system. */
    public static final String EDITOR_SELECTION_CUSTOM = "RICH_TEXT_EDITOR_CUSTOM_SELECTION";

    /**
     * The prefix of an image tag in a rich text component (including the first
     * part although this is not a fully valid tag (e.g. no end tag) to allow
     * further parameters which are contained in the image component to be used,
     * such as comments.
     */
    public static final String IMG_TAG_PREFIX = "<img";

    /** The marker prepended to extracted rich text that contains an image component */
    public static final String IMG_CMPNT_PREFIX = "<img>";

    /**
     * Constructor for new (empty) instances.
     * 
     */
    public RichTextPropertyTemplate()
    {
        super();
        // New instances start with no height or width. The persistence constructor leaves any
        // stored size in place.
        setHeight(null);
        setWidth(null);
    }

    /**
     * Construct a RichTextPropertyTemplate reconstituted from persistence.
     * 
     * @param pca
     *            passed on to the superclass
     */
    protected RichTextPropertyTemplate(PersistencyConstructorArgument pca)
    {
        // Unlike the public constructor, this does not clear the height or width.
        super(pca);
    }

    /**
     * Get whether style-driven markup checking is enabled.
     * 
     * @return <code>Boolean.TRUE</code> if enabled
     */
    public Boolean isStyleDriven()
    {
        // Returns a Boolean object, not a primitive, so unboxing a null result would throw.
        return (Boolean) getAttribute(IS_STYLE_DRIVEN);
    }

    /**
     * Set whether style-driven markup checking is enabled.
     * 
     * @param value
     *            The new value
     */
    public void setStyleDriven(Boolean value)
    {
        setAttribute(IS_STYLE_DRIVEN, value);
    }

    /**
     * Get whether restricted rich text mode checking is enabled.
     * 
     * @return <code>Boolean.TRUE</code> if enabled
     */
    public Boolean isRichTextModeOnly()
    {
        return (Boolean) getAttribute(IS_RICHTEXT_ONLY);
    }

    /**
     * Set whether restricted rich text mode checking is enabled.
     * 
     * @param value
     *            The new value
     */
    public void setRichTextModeOnly(Boolean value)
    {
        setAttribute(IS_RICHTEXT_ONLY, value);
    }

    public Boolean isFilterActiveContent()
    {
        return (Boolean) getAttribute(IS_FILTER_ACTIVE_CONTENT);
    }

    public void setFilterActiveContent(Boolean activeContentFiltering)
    {
        setAttribute(IS_FILTER_ACTIVE_CONTENT, activeContentFiltering);
    }

    /**
     * Get whether limited to the library image picker or not.
     * 
     * @return <code>Boolean.TRUE</code> if enabled
     */
    public Boolean isLimitedToLibraryImagePicker()
    {
        return (Boolean) getAttribute(LIBRARY_IMAGES_ONLY);
    }

    /**
     * Set the limited to library image picker setting.
     * 
     * @param val The new value
     */
    public void setLimitedToLibraryImagePicker(Boolean val)
    {
        setAttribute(LIBRARY_IMAGES_ONLY, val);
    }
            
    /** @see IDigitalAssetResourcePropertyTemplate#getPreferredDigitalAssetChooser() */
    public String getPreferredDigitalAssetChooser()
    {
        // All digital asset settings are delegated to the shared helper, with this template passed
        // in.
        return DigitalAssetResourcePropertyTemplateHelper.getPreferredDigitalAssetChooser(this);
    }
    
    /** @see IDigitalAssetResourcePropertyTemplate#setPreferredDigitalAssetChooser(String) */
    public void setPreferredDigitalAssetChooser(String daAdapterName)
    {
        DigitalAssetResourcePropertyTemplateHelper.setPreferredDigitalAssetChooser(this, daAdapterName);
    }
    
    /** @see IDigitalAssetResourcePropertyTemplate#getResourceSelectionModel() */
    public DigitialAssetChooserModel.ResourceSelectionModel getResourceSelectionModel()
    {
        return DigitalAssetResourcePropertyTemplateHelper.getResourceSelectionModel(this);
    }
    
    /** @see IDigitalAssetResourcePropertyTemplate#setResourceSelectionModel(DigitialAssetChooserModel.ResourceSelectionModel) */
    public void setResourceSelectionModel(DigitialAssetChooserModel.ResourceSelectionModel resourceSelectionModel)
    {
        DigitalAssetResourcePropertyTemplateHelper.setResourceSelectionModel(this, resourceSelectionModel);
    }
    
    /** @see IDigitalAssetResourcePropertyTemplate#isResourceSelectionModel(DigitialAssetChooserModel.ResourceSelectionModel) */
    public boolean isResourceSelectionModel(DigitialAssetChooserModel.ResourceSelectionModel resourceSelectionModel)
    {
        return DigitalAssetResourcePropertyTemplateHelper.isResourceSelectionModel(this, resourceSelectionModel);
    }

    /** @see IDigitalAssetResourcePropertyTemplate#getResourceManagementOption() */
    public IDigitalAsset.ResourceManagementOption getResourceManagementOption()
    {
        return DigitalAssetResourcePropertyTemplateHelper.getResourceManagementOption(this);
    }

    /** @see IDigitalAssetResourcePropertyTemplate#setResourceManagementOption(IDigitalAsset.ResourceManagementOption) */
    public void setResourceManagementOption(IDigitalAsset.ResourceManagementOption resourceManagementOption)
    {
        DigitalAssetResourcePropertyTemplateHelper.setResourceManagementOption(this, resourceManagementOption);
    }

    /**
     * @see PropertyTemplate#validate(Object,String,Locale)
     */
    public MessageContainer validate(Object obj, String propName, Locale context)
    {
        MessageContainer messages = new MessageContainer();

        String text = (String) obj;
        // Non-breaking space entities are removed first, so "&nbsp;&nbsp;" becomes empty and
        // counts as having no content.
        text = text.replaceAll("&nbsp;", "");

        // This first count decides whether any non-white-space content exists. When no length
        // limit is set, the same result is reused for the length check.
        CmpntUtils.CountResults files = CmpntUtils.countEncodedString(text, true, true);
        // Empty or white-space-only text is only a mandatory error when no image is present.
        if (text == null || text.length() == 0 || !files.hasNonWhiteSpace)
        {
            // Special case: allow images even if the rich text component has no text
            boolean containsImage = text.toLowerCase().contains(RichTextPropertyTemplate.IMG_TAG_PREFIX);
            // The text is lower-cased before the search, so "<IMG" also matches. The prefix has no
            // closing bracket, so both full image tags and the "<img>" marker match.
            if(!containsImage)
            {        
                // No component
                TemplateUtils.addMandatoryError(this, messages, context, propName);
            }
        }

        // Check amount of text. Only count text if there is a value
        // restriction
        if (getMinChars() != null || getMaxChars() != null || getMinWords() != null || getMaxWords() != null)
        {
            // A second count with different flags is only made when a character or word limit
            // exists.
            files = CmpntUtils.countEncodedString(text, false, false);
        }
        // This runs even after a mandatory error, so length messages can be reported alongside it.
        validateValueLength(messages, context, propName, files.numChars, files.numWords);

        return messages;
    }    
    
    /**
     * Gets an alternate JSP to use when rendering
     * 
     * @return the alternate JSP path
     */
    public String getEditorJSP()
    {
        return (String) getAttribute(EDITOR_JSP);
    }

    /** 
     * Sets an alternate JSP to use when rendering
     * 
     * @param jsp the alternate JSP path
     */
    public void setEditorJSP(String jsp)
    {
        setAttribute(EDITOR_JSP, jsp);
    }

    /**
     * Gets the selected rich text editor for the portlet.
     * @return The editor selection, predefined options and a custom string. 
     */
    public String getEditorSelection()
    {
        // Holds EDITOR_SELECTION_PORTLET_DEFAULT, EDITOR_SELECTION_CUSTOM or another string.
        return (String) getAttribute(EDITOR_SELECTION);
    }
    
    /**
     * Sets the selected rich text editor for the portlet.
     * @param editorSelection The editor selection, predefined options and a custom string.
     */
    public void setEditorSelection(String editorSelection)
    {
        setAttribute(EDITOR_SELECTION, editorSelection);
    }


    public IdentityReference getStyleSheetIdr()
    {
        return (IdentityReference)getAttribute(STYLE_SHEET_IDR);
    }
    
    public void setStyleSheetIdr(IdentityReference ref)
    {
        setAttribute(STYLE_SHEET_IDR, ref);
    }
}
