/*
 * Fills a master folder with two subfolders and two certificate masters and renders it to a DOM
 * element. A fresh folder is then populated from that element. checkForErrors must pass, and both
 * child arrays must come back with two entries each, the second entry keeping its id, which shows
 * no child after the first is lost.
 */
package com.ibm.workplace.elearn.api.beans;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A master folder as the master catalog's getMasterFolder writes it, read back by a client.
 */
public class MasterFolderElementTest
{
    @Test
    public void folderWithSeveralChildrenIsReadBackWhole() throws Exception
    {
        MasterFolderElement sub1 = new MasterFolderElement();
        sub1.setId("F1");
        MasterFolderElement sub2 = new MasterFolderElement();
        sub2.setId("F2");
        CertificateMasterElement cert1 = new CertificateMasterElement();
        cert1.setId("M1");
        CertificateMasterElement cert2 = new CertificateMasterElement();
        cert2.setId("M2");
        MasterFolderElement folder = new MasterFolderElement();
        folder.setTitle("Safety");
        folder.setMasterFolderElement(new MasterFolderElement[] { sub1, sub2 });
        folder.setCertificateMasterElement(new CertificateMasterElement[] { cert1, cert2 });

        MasterFolderElement read = new MasterFolderElement();
        // populateFrom reads back the element that createElement wrote, so the test covers writing
        // and reading together.
        read.populateFrom(folder.createElement());
        read.checkForErrors();
        assertEquals(2, read.getMasterFolderElementCount());
        // Index 1 is the second child; checking it rather than index 0 shows that later children
        // survive the round trip.
        assertEquals("F2", read.getMasterFolderElement(1).getId());
        assertEquals(2, read.getCertificateMasterElementCount());
        assertEquals("M2", read.getCertificateMasterElement(1).getId());
    }
}
