package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.persistency.xml.XMLConverter;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Creates a zip of a set of ResourceCmpnt objects. The client application can add a resource by calling
 * addResource() and can then retrieve an inputStream, the result of calling <code>getInputStream</code>, from
 * which to read the resulting zip. Care should be taken to ensure any resource components remain valid
 * (i.e. don't close a session, publication, or content server connection while still using the input stream.)
 */
public class ResourcesZip
{
    private static final String s_className = ResourcesZip.class.getName();
    private static Logger s_log = WCMLogger.getLogger(ResourcesZip.class);

    /**
     * Positions of the fields in the "|"-separated comment stored in each entry's extra field.
     */
    static final int COMMENT_TYPE_INDEX = 0;
    static final int COMMENT_MIME_TYPE_INDEX = 1;
    static final int COMMENT_EXTERNAL_ASSET_INDEX = 2;
    
    private List<ResourceZipEntry> m_resources;
    private long m_resourceSize = 0; //The size the resources that make up the zip. 
    private long m_estimatedZipSize = 0;//The size of the zip (with some padding to account for file headers and other zip file overhead)

    /**
     * Construct an empty ResourcesZip object
     */
    public ResourcesZip()
    {
        m_resources = new ArrayList<>();
    }

    /**
     * Add a resource 
     * @param resource The resource to add
     * @throws IOException If the resource is invalid
     */
    public void addResource(ResourceCmpnt resource) throws IOException
    {
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.entering(s_className, "addResource", resource);
        }
        
        // Get the title of the content within the zip. This will be the zip file entry name.
        StringBuilder titleBuffer = new StringBuilder(100);
        // Prefixing the 1-based position keeps entry names unique even when two resources share a
        // name, because ZipOutputStream throws ZipException on a duplicate entry name. For
        // example, the third resource "logo.gif" becomes "3|logo.gif".
        titleBuffer.append( m_resources.size()+1);
        titleBuffer.append("|");
        titleBuffer.append(resource.getResourceName());
        
        //Build up the comment that will be used in the extra field.
        StringBuilder sb = new StringBuilder(50);
        // The comment has the form class name|mime type|managed-externally flag, such as
        // "<class>|image/gif|false". The COMMENT_*_INDEX constants give the position of each field
        // after splitting on "|".
        sb.append(resource.getClass().getName());
        sb.append("|");
        sb.append(resource.getMimeType());
        sb.append("|");
        sb.append(resource.isManagedExternally());   
        
        String title = titleBuffer.toString();
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.finer("Adding resource zip entry with title " + title);
        }

        ResourceZipEntry resourceZipEntry = new ResourceZipEntry(resource, title, sb.toString());
        
        m_resources.add(resourceZipEntry);
        
        //Keep track of the size of our resources (this is used to estimate the zip size)
        m_resourceSize += resourceZipEntry.getSize();
        
        //The size of the zip entry is made up from this overhead plus the size of the resource itself.
        long estimatedZipEntrySize = (10*3)+ title.length() + sb.length();
        //add on the size of the actual resource
        estimatedZipEntrySize += resourceZipEntry.getSize();
        m_estimatedZipSize += estimatedZipEntrySize;
        
        if (s_log.isLoggable(Level.FINER))
        {
            s_log.exiting(s_className, "addResource");
        }

    }

    
    /**
     * Get the estimated size of the resources that this class has added
     * @return the size of the resources that this class has added. 
     */
    public long getResourceSize()
    {
        return m_resourceSize;
    }

    /**
     * Get the estimated size of the to be created zip file
     * @return the estimated size of the to be created zip file
     */
    public long getEstimatedZipSize()
    {
        return m_estimatedZipSize;
    }
    
    /**
     * Gets the inputStream from with the zip can be read from. 
     * @return An InputStream from with the zip can be read from.
     */
    public InputStream getInputStream()
    {
        // Each call starts a new stream at the first resource of the same list. Adding a resource
        // afterwards makes the list iterator throw ConcurrentModificationException on its next
        // advance.
        InputStream zipStream = new ResourcesZipInputStream(m_resources.iterator());

        return zipStream;
    }
    
    /**
     * Inner class that wraps a resource so it can be zipped.
     */
    private class ResourceZipEntry
    {
        private ResourceCmpnt m_resourceCmpnt;
        private String m_title;
        private String m_comment;
        
        /**
         * 0 means the CRC is computed while the data is written.
         */
        private long m_crc32 = 0;
        /**
         * Must equal the number of bytes getByteStream yields, because the STORED entry is checked
         * against it.
         */
        private long m_size = 0;
        
        //Input stream for the data of a DigitalAsset instance, may not be set
        private InputStream m_digitalAssetStream = null;
        
        public ResourceZipEntry(ResourceCmpnt resourceCmpnt, String title, String comment) throws IOException
        {
            m_resourceCmpnt = resourceCmpnt;
            m_title = title;
            m_comment = comment;
            
            // A nonzero CRC from the component goes into the STORED entry header as is and must
            // match the bytes later read.
            m_crc32 = resourceCmpnt.getCrc();
            m_size  = resourceCmpnt.getSize();
            
            // If the resource is managed externally its data is held in another system, so instead of the
            // resource data the XML describing its DigitalAsset is zipped.
            if (m_resourceCmpnt.isManagedExternally())
            {
                // generate the "standard" XML format for DigitalAsset(s) for the resource as a stream - we use the XMLConverter.
                ByteArrayOutputStream byteOut  = new ByteArrayOutputStream( 4096 );
                // The XML is encoded as UTF-8 and held entirely in memory, so the entry size is
                // known before the zip header is written.
                OutputStreamWriter    daWriter = new OutputStreamWriter( byteOut, "UTF8" );
                try
                {
                    XMLConverter.newInstance().toXML( daWriter, null, m_resourceCmpnt.getDigitalAsset() );
                }
                catch (IOException e)
                {
                    s_log.warning("Unable to save DigitalAsset information in the resource zip " + e.getMessage());
                    // Rethrowing makes the constructor fail, so addResource adds nothing and
                    // neither size total changes.
                    throw e;
                }
                finally
                {
                    // Closing the writer flushes its encoder buffer into byteOut. toByteArray must
                    // come after this, or the tail of the XML would be missing.
                    daWriter.close();
                }
                byte [] data = byteOut.toByteArray();
                
                // setup the length of DigitalAsset XML data as the size of this entry
                m_size = data.length;
                // The same in-memory stream is returned by every getByteStream call, so successive
                // reads continue where the last one stopped.
                m_digitalAssetStream = new ByteArrayInputStream( data );

                // reset the crc32 so that it is calculated while the data is written
                m_crc32 = 0;
    
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest(" Resource is externally managed DigitalAsset setup zipStream for DigitalAsset info");
                }
            }
         
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Calculated crc32 = " + m_crc32 + " for resource " + m_title + " of size " + m_size);
            }
        }
        
        /** 
         * @return the size in bytes of the resource.
         */
        public long getSize()
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.exiting("ResourceZipEntry", "getSize", m_size);
            }
  
            return m_size;
        }
        
        /**
         * @return the CRC-32 of the uncompressed resource data. 0 means it has to be calculated.
         */
        public long getCRC()
        {
            return m_crc32;
        }
        
        /**
         * @return An input stream from which the resource can be read. 
         */
        public InputStream getByteStream()
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.entering("ResourceZipEntry", "getByteStream", m_resourceCmpnt);
            }

            InputStream resourceByteStream = m_digitalAssetStream;
            
            if (resourceByteStream == null)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.finer("Retrieving resource cmpnt byteStream");
                }
                resourceByteStream = m_resourceCmpnt.getByteStream();
            }
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.exiting("ResourceZipEntry", "getByteStream", resourceByteStream);
            }

            return resourceByteStream;
        }
        
        /**
         * @return The title of the content.
         */
        public String getTitle()
        {
            return m_title;
        }
        
        /**
         * @return The comment holding the class name, mime type and external management flag of the resource.
         */
        public String getComment()
        {
            return m_comment;
        }
    }
    
    /**
     * InputStream that produces the zip content of the resources as it is read.
     */
    private class ResourcesZipInputStream extends InputStream
    {
        private Iterator<ResourceZipEntry> m_resourceZipEntries;
        // Current object being zipped
        private ResourceZipEntry         m_currentEntry;
        private ZipEntry                 m_currentInternalZipEntry;
        private ByteArrayOutputStream    m_byteArrayOutputStream;
        // Stream used to output zip information
        private ZipOutputStream          m_zipOutputStream;
        private byte[]                   m_singleByteBuf = new byte[1];
        
        private byte[]                   m_unwrittenBytes; //If all the bytes that the zip stream has written
        // are not written to the stream because the stream has no room, they will be stored in this array until
        //they can be written out. Only one array of unwrittenBytes is stored at any one time, therefore 
        //the internal state must be preserved in ENTRY_START or ENTRY_CLOSE in order to ensure all previously 
        //written bytes are written out before the state is changed. 
        
        private int                      m_unwrittenBytesIndex; //Where writing stopped in the unwrittenBytes array
        private long                     m_totalBytesRead;
        private long                     m_bytesReadForCurrentEntry;
        private boolean                  m_closed = false;

        //Reading from the stream involves a 3 state machine
        private int                       m_state;
        
        private CRC32                    m_crc = null;
        
        //Buffer size
        private static final int MAX_BUFFER_SIZE = 4096;
        
        //The states for reading an entry out of the zip. 
        private static final int ENTRY_START = 0;
        private static final int ENTRY_BYTES = 1;
        private static final int ENTRY_CLOSE = 2;
        
        public ResourcesZipInputStream(Iterator<ResourceZipEntry> resourceIterator)
        {
            m_resourceZipEntries = resourceIterator;
            //set the buffer size that the client expects to read
            m_byteArrayOutputStream = new ByteArrayOutputStream(MAX_BUFFER_SIZE);
            // The zip writer targets an in-memory buffer. Every step takes the buffer's bytes and
            // then resets it, so the buffer only ever holds the output of one step.
            m_zipOutputStream = new ZipOutputStream(m_byteArrayOutputStream);
            
            // Instruct the zip to not use compression
            m_zipOutputStream.setLevel(Deflater.NO_COMPRESSION);
            //Initialise the stream reader to be at the start of an entry. 
            m_state = ENTRY_START;
        }

        // Overrides method in InputStream
        public int read() throws IOException
        {
            // Ensure that the file has not been closed prior to attempting the read()
            ensureOpen();
            // Masking gives a value from 0 to 255, so a 0xFF byte is not mistaken for end of
            // stream. The single-byte buffer is reused on every call.
            return read(m_singleByteBuf, 0, 1) == -1 ? -1 : m_singleByteBuf[0] & 0xff;
        }

        // Overrides method in InputStream
        public int read(byte buffer[], int offset, int length) throws IOException
        {
            int bytesReadIntoBuffer;

            // Ensure that the file has not been closed prior to attempting the read()
            ensureOpen();

            // Check that the arguments are sensible
            if ((offset < 0) || (length < 0) || buffer.length < (offset + length))
            {
                throw new IndexOutOfBoundsException();
            }

            // Read the archive if anything was requested from the read
            if (length > 0)
            {
                bytesReadIntoBuffer = writeIntoByteArray(buffer, offset, length);
                // For a nonzero request, writeIntoByteArray returns 0 only once every entry has
                // been written, so 0 becomes the end-of-stream value -1.
                if (bytesReadIntoBuffer == 0)
                {
                    // If we have got zero bytes written to the buffer, then we
                    // are done
                    bytesReadIntoBuffer = -1;
                }
                else
                {
                    //Increase the total bytes that have been read off this stream
                    m_totalBytesRead += bytesReadIntoBuffer;
                }
            }
            else
            {
                // If the user did not ask for anything, we don't do any work
                // which may create confusion
                bytesReadIntoBuffer = 0;
            }
            return bytesReadIntoBuffer;
        }

        /**
         * Writes information from the archive into the passed byte array. A call is made to the archive to get the zip
         * information (the header, data, etc.). The information is then read off the input stream the archive has
         * provided in order to get the actual information for the resources that have been requested to be archived.
         * 
         * @param buffer
         *            byte array that the information will be read into
         * @param offset
         *            offset at which the data should be written to the byte array
         * @param length
         *            the amount of data requested to be read into the byte array
         * @return the bytes read
         * @throws IOException
         *             if the archive fails to be created
         */
        private int writeIntoByteArray(byte[] buffer, int offset, int length) throws IOException
        {
            int totalBytesWrittenToBuffer = 0;
            boolean finished = false;
            int currentOffset = offset;
            int remainingLength = length;
            // Stops when the caller's range is full or when no entries remain. Zero-byte steps,
            // such as reaching the end of a resource, just move the state machine on.
            while (totalBytesWrittenToBuffer < length && !finished)
            {
                int writtenBytes = 0;
                
                // Pending bytes are always drained before any state handler runs. That is why a
                // handler may change state right after a partial copy without losing output. Only
                // one pending array can exist at a time.
                if (m_unwrittenBytes != null)
                {
                    //We have some bytes that have not yet been written yet so write them out. 
                    writtenBytes = writeAnyUnwrittenBytes(buffer, offset, length);
                }
                else 
                {
                    switch (m_state)
                    {
                        case ENTRY_START:
                            // Check to see whether there are any more entries to be archived
                            if (m_resourceZipEntries.hasNext())
                            {
                                writtenBytes = writeEntryStart(buffer, currentOffset, remainingLength);
                            }
                            else
                            {
                                //Nothing left to read
                                if (s_log.isLoggable(Level.FINE))
                                {
                                    s_log.finer("No more entries");
                                }
                                
                                writtenBytes = 0;
                                finished = true;
                            }
                            break;

                        case ENTRY_BYTES:
                            writtenBytes = writeEntryBytes(buffer, currentOffset, remainingLength);
                            break;

                        case ENTRY_CLOSE:
                            writtenBytes = writeEntryClose(buffer, currentOffset, remainingLength);
                            break;
                        
                        default:
                            throw new IllegalStateException();
                    }
                }
                
                //Write some bytes to the buffer, so increase the offset and decrease the remaining length.
                if ( writtenBytes > 0)
                {
                    totalBytesWrittenToBuffer += writtenBytes;
                    currentOffset += writtenBytes;
                    remainingLength -= writtenBytes;
                }
            }
            return totalBytesWrittenToBuffer;
        }
        
        /**
         * Writes the header information for zip content, and any bytes from that are needed for the start of the zip
         * entry. This is called from <CODE>writeIntoByteArray</CODE>.
         * After reading all of these bytes, the state will have changed to ENTRY_BYTES. <br>
         * If all the bytes that are wanted to be written to the Stream don't fit in the passed byte array, then they
         * will be stored, by method <code>copyBytesAsFarAsPossible</code>, until they can be written to the stream. Any
         * subsequent call to <CODE>writeIntoByteArray</CODE> will always call <CODE>writeAnyUnwrittenBytes</CODE> to
         * clear any of these bytes from the byte array prior to reading any more files.
         * 
         * @param buffer
         *            byte array that the information will be written into
         * @param offset
         *            offset at which the information will be written
         * @param length
         *            length of information requested
         * @return amount of information written to the buffer
         * @throws IOException
         */
        private int writeEntryStart(byte[] buffer, int offset, int length) throws IOException
        {
            // Only reached after hasNext returned true in writeIntoByteArray.
            m_currentEntry = m_resourceZipEntries.next();
            
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.finer("Writing entry start for "+ m_currentEntry.getTitle() + " (size " +m_currentEntry.getSize()+" bytes)");
            }
            
            m_currentInternalZipEntry = new ZipEntry(m_currentEntry.getTitle());

            m_currentInternalZipEntry.setSize(m_currentEntry.getSize());
            
            long crc32 = m_currentEntry.getCRC();
            m_currentInternalZipEntry.setCrc(crc32);

            //If the entry has no crc32, calculate it while the data is written
             m_crc = null;
            // Zero marks a CRC that is not known yet, as set for externally managed entries. A
            // running CRC32 is then fed every data chunk and written into the entry at
            // ENTRY_CLOSE. A resource whose real CRC happens to be zero is simply recalculated.
            if (crc32==0)
            {
                m_crc = new CRC32();
            }
            try
            {
                m_currentInternalZipEntry.setExtra(m_currentEntry.getComment().getBytes("UTF-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                m_currentInternalZipEntry.setExtra(m_currentEntry.getComment().getBytes());
            }
            // STORED makes ZipOutputStream copy the data bytes unchanged. It needs the size and
            // CRC set on the entry before putNextEntry, and closeEntry throws ZipException if the
            // byte count or CRC of the data written differs. So getSize must equal exactly the
            // number of bytes the resource stream yields.
            m_currentInternalZipEntry.setMethod(ZipEntry.STORED);
            
            m_zipOutputStream.putNextEntry(m_currentInternalZipEntry);
            // Flush the stream to ensure the entry start has been
            // written to the byte array output stream
            m_zipOutputStream.flush();

            //Get the bytes that we have just written to the zip buffer
            byte[] entryStartBytes = m_byteArrayOutputStream.toByteArray();
            //Reset the zip buffer
            m_byteArrayOutputStream.reset();
            
            // Any header bytes that do not fit are held back and written before the data of this
            // entry.
            int bytesWrittenToBuffer = copyBytesAsFarAsPossible(entryStartBytes, buffer, offset, length);       
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Entry Start of length "+entryStartBytes.length + " bytes has been created: "+new String(entryStartBytes));
                s_log.finest(bytesWrittenToBuffer + " of the start bytes have been written to the stream. Changing state to ENTRY_BYTES");
            }

            m_state = ENTRY_BYTES;
            return bytesWrittenToBuffer;
        }
        
        /**
         * Writes the data bytes for zip content if there is room in the passed byte array. This is called from <CODE>writeIntoByteArray</CODE>.
         * After reading all of these bytes, the state may have changed to ENTRY_CLOSE. <br>
         * If all the bytes that are wanted to be written to the Stream don't fit in the passed byte array, then they
         * will be stored, by method <code>copyBytesAsFarAsPossible</code>, until they can be written to the stream. Any
         * subsequent call to <CODE>writeIntoByteArray</CODE> will always call <CODE>writeAnyUnwrittenBytes</CODE> to
         * clear any of these bytes from the byte array prior to reading any more files.
         * 
         * @param buffer
         *            byte array that the information will be written into
         * @param offset
         *            offset at which the information will be written
         * @param length
         *            length of information requested
         * @return amount of information written to the buffer
         * @throws IOException
         */
        private int writeEntryBytes(byte[] buffer, int offset, int length) throws IOException
        {
            int bytesWrittenToBuffer = 0;
            InputStream resourceInputStream = m_currentEntry.getByteStream();
            

            // Read the resource using buffer of either the size remaining or the max size
            byte[] resourceBytes = new byte[length > MAX_BUFFER_SIZE ? MAX_BUFFER_SIZE : length];
            int readBytes = resourceInputStream.read(resourceBytes);
            if (readBytes != -1)
            {
                m_zipOutputStream.write(resourceBytes, 0, readBytes);
                
                // Flush the stream to ensure the resource has been written to the byte array output stream
                m_zipOutputStream.flush();

                //Update the calculated crc32 with the data just written
                if (m_crc!=null)
                {
                    m_crc.update(resourceBytes, 0,readBytes);
                }
                
                byte[] entryBytes = m_byteArrayOutputStream.toByteArray();
                m_byteArrayOutputStream.reset();
                
                // Then write this byte[] into the byte[] supplied if there is room
                bytesWrittenToBuffer = copyBytesAsFarAsPossible(entryBytes, buffer, offset, length);
                // Counts only bytes handed to the caller; it is used only for logging.
                m_bytesReadForCurrentEntry+=bytesWrittenToBuffer;
                
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest(bytesWrittenToBuffer + " resource bytes have been written to the stream");
                }
            }
            else
            {
                // The end of this resource has been reached
                // Change the state to ENTRY_CLOSE.
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("End of resource stream - changing state to ENTRY_CLOSE");
                }

                // The end of the resource returns 0 bytes. The loop in writeIntoByteArray keeps
                // going and handles ENTRY_CLOSE in the same call.
                m_state = ENTRY_CLOSE;
            }
            return bytesWrittenToBuffer;
        }
        
        /**
         * Writes any zip close bytes for a closed zip entry if there is room in the passed byte array. 
         * This is called from <CODE>writeIntoByteArray</CODE>. 
         * After reading all of these bytes, the state will have changed to ENTRY_START. <br>
         * If all the bytes that are wanted to be written to the Stream don't fit in the passed byte array, then they
         * will be stored, by method <code>copyBytesAsFarAsPossible</code>, until they can be written to the stream. Any
         * subsequent call to <CODE>writeIntoByteArray</CODE> will always call <CODE>writeAnyUnwrittenBytes</CODE> to
         * clear any of these bytes from the byte array prior to reading any more files.
         * 
         * @param buffer
         *            byte array that the information will be written into
         * @param offset
         *            offset at which the information will be written
         * @param length
         *            length of information requested
         * @return amount of information written to the buffer
         * @throws IOException
         */
        private int writeEntryClose(byte[] buffer, int offset, int length) throws IOException
        {
            if (s_log.isLoggable(Level.FINER))
            {
                s_log.finer("Writing entry close for: "+ m_currentEntry.getTitle() + " after writing: "+m_bytesReadForCurrentEntry +
                " resource bytes");
            }
            int bytesWrittenToBuffer = 0;
            // Reset here so the count logged for the next entry starts from zero.
            m_bytesReadForCurrentEntry=0;
            
            // This must run before closeEntry below, which checks a STORED entry's CRC against the
            // data actually written.
            if (m_crc!=null)
            {
                //We now have all the data, so we can set the calculated crc32 of the entry
                long crc32 = m_crc.getValue();
                m_currentInternalZipEntry.setCrc(crc32);
                
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.finer("Updating CRC to "+crc32+"( 0x"+Long.toString(crc32, 16) +" )");
                }
            }

            m_currentInternalZipEntry=null;
            m_zipOutputStream.closeEntry();
            
            // Flush the stream to ensure the entry close has been
            // written to the byte array output stream
            m_zipOutputStream.flush();
            
            // Get the bytes to be written out
            byte[] bytes = m_byteArrayOutputStream.toByteArray();
            m_byteArrayOutputStream.reset();
            
            // Write bytes to buffer
            if (bytes.length > 0)
            {
                bytesWrittenToBuffer = copyBytesAsFarAsPossible(bytes, buffer, offset, length);
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Entry Close of length: " + bytesWrittenToBuffer + " bytes has been written");
                }
            }
            else
            {
                // If nothing written out, no need to write anything
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Entry Closed, no closing bytes to write");
                }
            }
            
            // Change state to ENTRY_START
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Changing state to ENTRY_START");
            }

            // The next call either starts the next entry or reports that there are no more.
            m_state = ENTRY_START;

            return bytesWrittenToBuffer;
        }
        
        /**
         * Copy from the byte source into the destination bytes array, starting from an offset in the destination bytes
         * array and continuing until either there is no more space in the destination byte array or there are no more
         * source bytes to write. If there are unwritten bytes they will be stored in an unwrittenBytes field and
         * retrieved from a call to <CODE>writeAnyUnwrittenBytes</CODE> at a later date.
         * 
         * @param byteSrc
         *            Source bytes to write to the destination byte array.
         * @param dataDest
         *            Bytes array that data will be written to. *
         * @param offset
         *            At which byte to start writing to the destination byte array.
         * @param length
         *            the length of the destination buffer.
         * @return the total amount of bytes written to the destination data byte array, this should be less than or
         *         equal to the length of the dataDest array.
         */
        private int copyBytesAsFarAsPossible(byte[] byteSrc, byte[] dataDest,int offset, int length)
        {
            //Dont try to write more bytes than are available.
            //Ideally we should write ALL the source bytes in each call, as we create a byte array for each part of
            //the zip entry that is to be written to the byteArrayOutputStream, but this will not always be the case.
            int bytesToWrite = (byteSrc.length > length) ? length : byteSrc.length;
            
            System.arraycopy(byteSrc, 0, dataDest, offset, bytesToWrite);
            
            //Finally check to see if we have any bytes that still need writing to the stream
            if (bytesToWrite < byteSrc.length)
            {
                // Keeps the whole source array plus the index of the first uncopied byte. For
                // example, a 46-byte entry header copied into 20 free bytes leaves index 20, and
                // the remaining 26 bytes go out on later calls. This is only reached when nothing
                // was pending, so no earlier array is overwritten.
                this.m_unwrittenBytes = byteSrc;
                m_unwrittenBytesIndex = bytesToWrite;
            }
            return bytesToWrite;
        }
        
        /**
         * Write any bytes that still need writing to the stream.
         * @param dataDest data byte array that the bytes will be written into
         * @param offset the offset at which the bytes will be written
         * @param length the length of the maximum space in the data byte array that the bytes can be written into
         * @return the total amount of bytes written.
         */
        private int writeAnyUnwrittenBytes(byte[] dataDest, int offset, int length)
        {
            // The maximum bytes that we will read now and store the value of the bytes actually read
            int unwrittenBytesRemaining = m_unwrittenBytes.length - m_unwrittenBytesIndex;
            int bytesToWrite = (unwrittenBytesRemaining > length) ? length : unwrittenBytesRemaining;
            
            System.arraycopy(m_unwrittenBytes, m_unwrittenBytesIndex, dataDest, offset, bytesToWrite);
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest(bytesToWrite + " previously unwritten bytes have been written to the stream.");
            }

            m_unwrittenBytesIndex += bytesToWrite;
            
            if (m_unwrittenBytesIndex >= m_unwrittenBytes.length)
            {
                //we have written all these bytes so clean up the array of unreadBytes
                m_unwrittenBytesIndex = 0;
                m_unwrittenBytes = null;
            }
            return bytesToWrite;
        }       

        public void close() throws IOException
        {

            if (s_log.isLoggable(Level.FINE))
            {
                s_log.fine("Stream closed. Estimated zip size was "+m_estimatedZipSize+" bytes, actual size was " + m_totalBytesRead + " bytes");
            }
            //close the zip
            m_zipOutputStream.close();
            // After this, every read throws IOException through ensureOpen.
            m_closed = true;
        }

        // Overrides method in InputStream
        public int available() throws IOException
        {
            // Derived from the estimated zip size, so this is an approximation, not the exact
            // number of bytes left.
            int validBytesInStream = (int) (m_estimatedZipSize - m_totalBytesRead);
            
            return validBytesInStream;
        }

        private void ensureOpen() throws IOException
        {
            if (m_closed)
                throw new IOException("Stream closed");
        }
    }
}
