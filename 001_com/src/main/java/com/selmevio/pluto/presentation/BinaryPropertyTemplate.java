/*
 * Holds the rules for a binary file property and checks values against them. The rules are an
 * optional minimum and maximum byte count and a list of allowed MIME types, all kept as
 * attributes. validate checks a BinaryPropertyValue (resource name plus size) for a user's
 * content: a missing mandatory file is an error, while size and file-extension mismatches are
 * recorded as warnings. validateTemplate checks the settings themselves for consistency. For
 * hidden properties, it also runs validate on the prototype value. The digital asset chooser
 * settings are passed through to DigitalAssetResourcePropertyTemplateHelper with this template as
 * the target.
 */
package com.selmevio.pluto.presentation;

import com.selmevio.pluto.control.MessageContainer;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitialAssetChooserModel;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.services.config.WCMConfig;

import java.util.Locale;

/**
 * <p>
 * A property representing a file of binary data
 *
 */
public class BinaryPropertyTemplate extends AbstractPropertyTemplate implements IDigitalAssetResourcePropertyTemplate
{
    private static final long serialVersionUID = 1L;

    /**
     * Returned by getAllowedMimeTypes when no list is set, so callers can take length and loop
     * without a null check.
     */
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Attribute keys for the nullable byte bounds and the allowed MIME type array.
     */
    private static final String MIN_BYTES = "MIN_BYTES";
    private static final String MAX_BYTES = "MAX_BYTES";
    private static final String ALLOWED_MIME_TYPES = "ALLOWED_MIME_TYPES";

    public BinaryPropertyTemplate()
    {
        // Needed for persistency
    }

    protected BinaryPropertyTemplate(PersistencyConstructorArgument persistencyArgument)
    {
        super(persistencyArgument);
    }

    public String[] getAllowedMimeTypes()
    {
        String[] types = (String[]) getAttribute(ALLOWED_MIME_TYPES);

        if (types == null)
            types = EMPTY_STRING_ARRAY;
        return types;
    }

    public void setAllowedMimeTypes(String[] mimeTypes)
    {
        setAttribute(ALLOWED_MIME_TYPES, mimeTypes);
    }

    /**
     * A null bound means unset. In validate, an unset minimum skips the minimum check, and an
     * unset or zero maximum skips the maximum check.
     */
    public Long getMaxBytes()
    {
        return (Long) getAttribute(MAX_BYTES);
    }

    public void setMaxBytes(Long maxBytes)
    {
        setAttribute(MAX_BYTES, maxBytes);
    }

    public Long getMinBytes()
    {
        return (Long) getAttribute(MIN_BYTES);
    }

    public void setMinBytes(Long minBytes)
    {
        setAttribute(MIN_BYTES, minBytes);
    }

    /**
     * Each chooser, selection-model and resource-management accessor forwards to the helper and
     * passes this template, so the helper decides how the value is kept.
     */
    public String getPreferredDigitalAssetChooser()
    {
        return DigitalAssetResourcePropertyTemplateHelper.getPreferredDigitalAssetChooser(this);
    }

    public void setPreferredDigitalAssetChooser(String classname)
    {
        DigitalAssetResourcePropertyTemplateHelper.setPreferredDigitalAssetChooser(this, classname);
    }

    public DigitialAssetChooserModel.ResourceSelectionModel getResourceSelectionModel()
    {
        return DigitalAssetResourcePropertyTemplateHelper.getResourceSelectionModel(this);
    }

    public void setResourceSelectionModel(DigitialAssetChooserModel.ResourceSelectionModel selectionModel)
    {
        DigitalAssetResourcePropertyTemplateHelper.setResourceSelectionModel(this, selectionModel);
    }

    public boolean isResourceSelectionModel(DigitialAssetChooserModel.ResourceSelectionModel selectionModel)
    {
        return DigitalAssetResourcePropertyTemplateHelper.isResourceSelectionModel(this, selectionModel);
    }

    public IDigitalAsset.ResourceManagementOption getResourceManagementOption()
    {
        return DigitalAssetResourcePropertyTemplateHelper.getResourceManagementOption(this);
    }

    public void setResourceManagementOption(IDigitalAsset.ResourceManagementOption rmOption)
    {
        DigitalAssetResourcePropertyTemplateHelper.setResourceManagementOption(this, rmOption);
    }

	/**
	 * Class representing primitive property value
	 */
    public static class BinaryPropertyValue
    {
    	/**
    	 * Name of binary resource
    	 */
        public String resourceName;
        
        /**
         * Number of bytes of binary resource
         */
        public long numBytes;
    }

    /**
     * Runs the mandatory check first. Only if it adds nothing and a resource name is present are
     * the size bounds and the file extension checked. An empty name on a non-mandatory property
     * still reaches these later checks, because only null is excluded.
     */
    @Override
    public MessageContainer validate(Object originalValue /* BinaryPropertyValue */, String propertyName, Locale locale)
    {
        MessageContainer container = new MessageContainer();

        BinaryPropertyValue propertyValue = (BinaryPropertyValue) originalValue;

        // The 0 defaults are placeholders. The minimum is only compared when getMinBytes() is
        // non-null, and the maximum only when it is above 0.
        long minBytes = 0;
        if (getMinBytes() != null)
        {
            minBytes = getMinBytes().longValue();
        }
        long maxBytes = 0;
        if (getMaxBytes() != null)
        {
            maxBytes = getMaxBytes().longValue();
        }

        String resourceName = propertyValue.resourceName;
        if (isMandatory() && (resourceName == null || resourceName.length() <= 0))
        {
            TemplateUtils.addMandatoryError(this, container, locale, propertyName);
        }

        if (!container.containsErrors() && resourceName != null)
        {
            // When both bounds are set, either violation uses the combined between message, so the
            // user sees the full allowed range.
            boolean between = getMinBytes() != null && getMaxBytes() != null;
            long numBytes = propertyValue.numBytes;

            // With min 10, max 100 and numBytes 5, this branch adds
            // SERV_VALIDATION_ON_BETWEEN_BYTES_FOR_CMPNT with arguments 10, 100, 5 and the
            // property name. The else-if means at most one size warning is added.
            if (getMinBytes() != null && numBytes < minBytes)
            {
                if (between)
                {
                    container.warning(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation",
                            "SERV_VALIDATION_ON_BETWEEN_BYTES_FOR_CMPNT",
                            new Object[] { getMinBytes(), getMaxBytes(), Long.valueOf(numBytes), propertyName }, locale));
                }
                else
                {
                    container.warning(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation",
                            "SERV_VALIDATION_ON_MIN_BYTES", new Object[] { getMinBytes(), Long.valueOf(numBytes), propertyName }, locale));
                }
            }
            else if (maxBytes > 0 && numBytes > maxBytes)
            {
                if (between)
                {
                    container.warning(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation",
                            "SERV_VALIDATION_ON_BETWEEN_BYTES_FOR_CMPNT",
                            new Object[] { getMinBytes(), getMaxBytes(), Long.valueOf(numBytes), propertyName }, locale));
                }
                else
                {
                    container.warning(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation",
                            "SERV_VALIDATION_ON_MAX_BYTES", new Object[] { getMaxBytes(), Long.valueOf(numBytes), propertyName }, locale));
                }
            }

            // warn if the file extension does not match any MIME type extension from the allowed MIME types
            validateAllowedMimeTypes(propertyName, locale, container, resourceName);
        }
        return container;
    }

    /**
     * Adds one warning when allowed MIME types are configured and none of them lists the
     * resource's file extension among its known extensions. With no configured types, nothing is
     * checked.
     */
    private void validateAllowedMimeTypes(String propertyName, Locale locale, MessageContainer container, String resourceName)
    {
        String extension = null;
        // The extension is the lowercased text after the last dot, so "a.tar.GZ" gives "gz". A
        // name without a dot, or whose only dot is the first character, leaves the extension null.
        if (resourceName.indexOf(".") > 0)
        {
            extension = resourceName.substring(resourceName.lastIndexOf(".") + 1).toLowerCase().toLowerCase();
        }

        String[] mimeTypes = getAllowedMimeTypes();
        int numMime = mimeTypes.length;

        int i = 0;
        String mimeTypesString = "";
        // i is declared outside the loop so that its final value shows whether a match broke out
        // early.
        for (i = 0; i < numMime; i++)
        {
            mimeTypesString += mimeTypes[i];
            mimeTypesString += ",";
            // The MIME type is lowercased before the lookup. A type with no known extensions
            // returns null here and simply cannot match.
            String[] ext = WCMConfig.getExtensions(mimeTypes[i].toLowerCase());
            boolean fileExtensionIsMimeTypeExtension = false;
            if (ext != null)
            {
                for (int j = 0; j < ext.length; j++)
                {
                    // A null extension never matches, so a file without an extension always fails
                    // the check when types are configured.
                    if ((extension != null) && (extension.compareTo(ext[j]) == 0))
                    {
                        fileExtensionIsMimeTypeExtension = true;
                        break;
                    }
                }
                if (fileExtensionIsMimeTypeExtension)
                {
                    break;
                }
            }
        }
        // Removes the trailing comma left by the loop. For example, "image/png,image/gif," becomes
        // "image/png,image/gif".
        if (mimeTypesString.indexOf(',') > 0)
        {
            mimeTypesString = mimeTypesString.substring(0, mimeTypesString.length() - 1);
        }

        // i equals numMime only when the loop ran to the end without a match. For example, allowed
        // {image/png} and "logo.bmp" warns if that type's extensions lack "bmp". An empty list
        // never warns.
        if ((numMime > 0) && (i == numMime))
        {
            String displayExtension = extension;
            if (displayExtension == null)
            {
                // Shows the localized NONE text in place of a missing extension.
                displayExtension = ResourceBundleUtils.getString("com.selmevio.pluto.ui.ui", "NONE", locale);
            }
            container.warning(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation",
                    "SERV_VALIDATION_ON_MIME_TYPE_CMPNT", new Object[] { resourceName, displayExtension, mimeTypesString, propertyName }, locale));
        }
    }

    /**
     * Checks the configured settings and reports every problem as an error: nonsensical bounds for
     * a mandatory file, negative or crossed bounds, and MIME types without known extensions.
     */
    @Override
    public MessageContainer validateTemplate(Object originalValue /* BinaryPropertyValue */, String propertyName, Locale locale)
    {
        MessageContainer msgs = new MessageContainer();
        Object[] msgArgs = new Object[] { propertyName };
        Long minBytes, maxBytes;

        // A mandatory file must allow at least one byte. For example, mandatory with min -1 adds
        // both SERV_VALIDATION_BINARY_MIN_BYTE_ONE and, further down,
        // SERV_VALIDATION_MIN_BYTES_LT_ZERO.
        if ((minBytes = getMinBytes()) != null && minBytes < 1 && isMandatory())
        {
            msgs.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_BINARY_MIN_BYTE_ONE", msgArgs, locale));
        }
        if ((maxBytes = getMaxBytes()) != null && maxBytes < 1 && isMandatory())
        {
            msgs.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_BINARY_MAX_BYTE_ONE", msgArgs, locale));
        }

        if (getMinBytes() != null && getMinBytes() < 0)
        {
            msgs.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_MIN_BYTES_LT_ZERO", msgArgs, locale));
        }
        if (getMaxBytes() != null && getMaxBytes() < 0)
        {
            msgs.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_MAX_BYTES_LT_ZERO", msgArgs, locale));
        }
        // Crossed bounds, such as min 200 with max 100, are reported even when each bound is valid
        // on its own.
        if (getMinBytes() != null && getMaxBytes() != null && getMinBytes() > getMaxBytes())
        {
            msgs.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_MIN_BYTES_GT_MAX", msgArgs, locale));
        }

        // Check the list of MIME types
        String[] mimeTypes = getAllowedMimeTypes();
        if (mimeTypes.length > 0)
        {
            for (int i = 0; i < mimeTypes.length; i++)
            {
                String mimeType = mimeTypes[i];
                // The lookup uses the type as stored, whereas validateAllowedMimeTypes lowercases
                // it first. A null result is taken to mean the type is unknown.
                final String[] exts = WCMConfig.getExtensions(mimeType);
                if (exts == null)
                {
                    msgs.error(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.presentation.validation", "SERV_VALIDATION_UNKNOWN_MIME", new Object[] { mimeType, propertyName }, locale));

                }
            }
        }

        // Runs only when the settings have no errors and the property is hidden. The prototype
        // value is then validated, and its messages are copied only if they contain errors, so
        // warnings alone are dropped. Any copied messages follow a hidden-invalid error.
        if (!msgs.containsErrors() && isHidden())
        {
            MessageContainer valueErrors = validate(originalValue, propertyName, locale);
            if (valueErrors.containsErrors())
            {
                TemplateUtils.addHiddenInvalidError(msgs, locale, propertyName);
                msgs.addAll(valueErrors);
            }
        }

        return msgs;
    }
}
