/*
 * Stores an 11-byte temp file as a digital asset and reads it back. The asset is given the file's
 * URL as its path, an ID from the service and fixed metadata. Its fields are copied into a new
 * `DigitalAsset` through `getFields`/`setState`, and the copy must yield the same metadata and,
 * through its deserialized ID, the same bytes. tearDown destroys the services.
 */
package com.ibm.workplace.wcm.services.digitalasset;

import static org.junit.Assert.assertEquals;

import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaData;
import com.ibm.workplace.wcm.services.WCMServiceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;

/**
 * Stores digital assets in condensed form and reads them back.
 */
public class DigitalAssetManagerServiceImplTest
{
    @After
    public void tearDown()
    {
        WCMServiceManager.destroy();
    }

    @Test
    public void reloadedAssetKeepsItsIdMetadataAndBytes() throws Exception
    {
        File file = File.createTempFile("asset", ".txt");
        // The file is deleted when the JVM exits, not at the end of the test.
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write("asset bytes".getBytes("UTF-8"));
        out.close();
        String url = file.toURI().toURL().toString();

        DigitalAssetManagerService service = (DigitalAssetManagerService) WCMServiceManager.getService(DigitalAssetManagerService.class);
        DigitalAsset asset = new DigitalAsset();
        asset.setPath(url);
        asset.setId(service.createDigitalAssetID(asset));
        asset.setMetaData(new DigitalAssetMetaData()
        {
            public long getSize()
            {
                // Matches the byte length of "asset bytes" in UTF-8.
                return 11;
            }

            public String getContentType()
            {
                return "text/plain";
            }

            public String getResourceName()
            {
                return "asset.txt";
            }

            public Object getProperty(String name)
            {
                return null;
            }
        });

        DigitalAsset reloaded = new DigitalAsset();
        // This round trip is the reloaded asset's only link to the original one.
        reloaded.setState(asset.getFields());

        assertEquals("asset.txt", reloaded.getMetaData().getResourceName());
        assertEquals(11, reloaded.getMetaData().getSize());
        SerializedDigitalAssetID id = (SerializedDigitalAssetID) reloaded.getId();
        InputStream in = service.getAssetInputStream(service.getDigitalAsset(id.deserialize()));
        // The buffer is larger than the 11 stored bytes, and the test reads them with a single
        // `read`. `n` bounds the decoded string.
        byte[] bytes = new byte[32];
        int n = in.read(bytes);
        in.close();
        assertEquals("asset bytes", new String(bytes, 0, n, "UTF-8"));
    }
}
