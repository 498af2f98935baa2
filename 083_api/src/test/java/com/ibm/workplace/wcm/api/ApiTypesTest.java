package com.ibm.workplace.wcm.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ibm.workplace.wcm.data.folder.Folder;
import com.selmevio.util.ResourceBundleUtils;

import java.util.Locale;

import org.junit.Test;

/**
 * The values of the API types that the web content server stores and reads back, and the
 * messages it builds from the API bundle.
 */
public class ApiTypesTest
{
    /**
     * A folder keeps the document types it accepts as ordinal strings in the repository; read
     * back, they give the same types.
     */
    @Test
    public void folderDocumentTypesSurviveStorage()
    {
        Folder stored = new Folder();
        stored.setFolderDocumentTypes(new FolderDocumentType[] {FolderDocumentType.PRESENTATION_TEMPLATE, FolderDocumentType.COMPONENT});

        Folder read = new Folder();
        read.setFolderDocumentTypesAsStringArray(stored.getFolderDocumentTypesAsStringArray());

        assertArrayEquals(stored.getFolderDocumentTypes(), read.getFolderDocumentTypes());
    }

    /**
     * A navigator stores its start option as a number; each number gives its option back, and a
     * number no option has gives none.
     */
    @Test
    public void startOptionSurvivesStorage()
    {
        for (StartOption option : StartOption.values())
        {
            assertSame(option, StartOption.getOption(option.getOption()));
        }
        assertNull(StartOption.getOption(-1));
    }

    /**
     * The repository reports a server that is not ready with the message of the API bundle.
     */
    @Test
    public void serverNotReadyMessageComesFromTheBundle()
    {
        String message = ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.api.api", "SERVER_NOT_READY_1",
                new Object[] {"Web content"}, Locale.ENGLISH);

        assertEquals("Web content is not ready yet.", message);
    }
}
