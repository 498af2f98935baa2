package com.selmevio.util;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * <p>Extension of {@link ZipInputStream} that can handle missing and invalid CRC data.</p>
 * 
 *
 */
public class NoCrcZipInputStream extends ZipInputStream {
    /**
     * Shared by all instances.
     */
    private static Logger s_log = WCMLogger.getLogger(NoCrcZipInputStream.class);
    
    /**
     * Bytes left in the current entry, taken from the entry size and lowered on each read. It is
     * reset when getNextEntry finds an entry and cleared once a CRC error has returned it.
     */
    private long m_remaining = 0;
    private boolean m_ignoreCrc = false;
    /**
     * One-byte buffer so that read() goes through the CRC-tolerant read(byte[], int, int).
     */
    private byte[] m_bite = new byte[1];
    
    /**
     * <p>Constructor.</p>
     * @param in Input stream.
     */
    public NoCrcZipInputStream(InputStream in) {
        super(in);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ZipEntry getNextEntry() throws IOException {
        // Save size and CRC info
        ZipEntry nextEntry = super.getNextEntry();
        if (nextEntry != null) {
            // Resets both the byte count and the CRC flag for each new entry.
            m_remaining = nextEntry.getSize();
            
            // Ignore CRC if there is no valid CRC info
            m_ignoreCrc = nextEntry.getCrc() == 0;
            
            if (m_ignoreCrc) {
                s_log.log(Level.FINER, "No CRC for ZipEntry, CRC check will be ignored. This may affect performance. Resave the item to correct the problem.");
            }
        }
        
        return nextEntry;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read() throws IOException {
        int numRead = read(m_bite, 0, 1);
        // Masks to 0-255, so a 0xFF byte returns 255 and is not mistaken for -1, end of stream.
        return numRead <= 0 ? -1 : (m_bite[0] & 0xff);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        try {
            int numRead = super.read(b, off, len);
            m_remaining -= numRead;
            return numRead;
        } catch (IOException e) {
            // If this is an invalid CRC error and we should be ignoring CRCs then ignore it
            // by pretending the read was succcessfull and return however many bytes are left as the number read
            if (m_ignoreCrc && e.getMessage().contains("invalid entry CRC")) {
                s_log.log(Level.FINE, "CRC error caught. Using remaining bytes: " + m_remaining, e);
                // The count is narrowed to int, and the buffer contents for this call are whatever
                // super.read left there. Later calls report the end of the entry.
                int remaining = (int) m_remaining;
                m_remaining = 0;
                return remaining > 0 ? remaining : -1;
            }
            
            // Otherwise rethrow the exception
            throw e;
        }
    }
}
