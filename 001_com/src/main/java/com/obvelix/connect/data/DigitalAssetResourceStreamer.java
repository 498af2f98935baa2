package com.obvelix.connect.data;

import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.DigitalAssetMetaData;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.digitalasset.DigitalAssetManagerService;
import com.ibm.workplace.wcm.util.asserts.Assert;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <code>
 * Implementation of <code>LazyResourceStreamer</code> interface,
 * streaming out content from Digital Asset.
 * 
 *  </code>
 */
public class DigitalAssetResourceStreamer implements LazyResourceStreamer
{
    /**
     * Logger used for this class
     */
    private static final Logger s_log = WCMLogger.getLogger(DigitalAssetResourceStreamer.class);

    /**
     * Class Name used for this class
     */
    private static final String CLASS_NAME = DigitalAssetResourceStreamer.class.getSimpleName();

    /**
     * Maintain one long lived instance of the DAM service
     */
    static private DigitalAssetManagerService damService = null;

    /**
     * static initializer to acquire the DAM service
     */
    static
    {
        // Any exception from the lookup is swallowed so class loading still succeeds. damService
        // then stays null.
        try
        {
            damService = WCMServiceManager
                    .getService(DigitalAssetManagerService.class);
        }
        catch (Exception e)
        { // we don't care about this
        }
    }

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 123L;

    /**
     * DigitalAsset
     */
    protected IDigitalAsset m_da;

    /**
     * size of digital asset
     */
    protected long m_size = 0;

    /**
     * DigitalAssetResourceStreamer constructor<br\> <br\> Description: Constructor taking a
     * DigitalAsset <br\>
     * 
     * @param d - DigitalAsset
     * @param size - size of digital asset
     */
    public DigitalAssetResourceStreamer(IDigitalAsset d, int size)
    {
        Assert.NOT_NULL(d);

        m_da = d;
        m_size = size;

        // A non-positive size for an externally managed asset falls back to the metadata size when
        // that is positive. For example, size 0 with metadata size 2048 gives 2048.
        if (m_size <= 0 && m_da.isManagedExternally())
    	{
        	DigitalAssetMetaData metaData = m_da.getMetaData();
        	if(metaData != null && metaData.getSize() > 0)
        	{
        		m_size = metaData.getSize();
        	}
        }

        // Negative sizes left after the fallback are clamped to 0 here.
        if (m_size < 0)
        {
            m_size = 0;
        }

        // The exit trace is built only when FINER is enabled, which avoids the string
        // concatenation otherwise.
        if (s_log.isLoggable(Level.FINER))
            s_log.exiting(CLASS_NAME, CLASS_NAME, "DigitalAsset: " + m_da + "  size:" + m_size);
    }

    /**
     * Get Size of Digital Asset <br\> <br\> Description: Get Size of Digital Asset <br\>
     * 
     * @return long - size of asset
     */
    public long getSize()
    {
        return m_size;
    }

    public InputStream getInputStream() throws IOException
    {
        InputStream stream;
        try
        {
            // Each call opens a fresh stream from the DAM service, and the caller owns and closes
            // it.
            stream = damService.getAssetInputStream(this.m_da);
            return stream;
        }
        catch (DigitalAssetException e)
        {
            // DigitalAssetException is wrapped so that callers only deal with IOException.
            throw new IOException(e);
        }
    }

    public void writeTo(OutputStream os) throws IOException
    {
        InputStream is = getInputStream();

        if (is != null)
        {
            try
            {
                // Copies in 1 KB chunks until read returns -1. The input is closed even if a write
                // fails, and os is left open for the caller.
                byte[] buf = new byte[1024];

                int read = is.read(buf);

                while (read >= 0)
                {
                    os.write(buf, 0, read);
                    read = is.read(buf);
                }
            }
            finally
            {
                is.close();
            }
        }
    }
}
