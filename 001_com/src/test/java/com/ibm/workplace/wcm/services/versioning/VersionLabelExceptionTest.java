package com.ibm.workplace.wcm.services.versioning;

import static org.junit.Assert.assertEquals;

import com.selmevio.util.ResourceBundleUtils;

import org.junit.Test;

/**
 * The message of a version label error names what the versioning bundle's message asks for.
 */
public class VersionLabelExceptionTest
{
    @Test
    public void namesTheInvalidLabelsTheItemAndTheMaximumLength()
    {
        VersionLabelException exception = new VersionLabelException("item1", new String[] { "v1", "v2" });

        assertEquals(ResourceBundleUtils.getFormattedString(VersioningServiceBundleKeyConstants.BUNDLE_NAME,
            VersioningServiceBundleKeyConstants.ERROR_INVALID_VERSION_LABELS_3,
            new Object[] { "v1,v2", "item1", exception.getMaxLength() }), exception.getMessage());
    }
}
