package com.selmevio.pluto.util;

import com.selmevio.pluto.manager.ManagerStrategyUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.ws.util.WsObjectInputStream;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Filesystem strategy used to serialise POJO objects directly
 * to the filesystem.
 * 
 */
public class SerialisedFileSystemStrategy extends AbstractFileSystemStrategy {

    private static final String EXTENSION_SER = ".ser"; 


    public SerialisedFileSystemStrategy(final File rootPath) {
        super(rootPath);
    }

    @Override
    public String getFileExtension() {
        return EXTENSION_SER;
    }

    @Override
    public void setCachedStrategy(CachedStrategy strategy) {
        // This strategy does not use a CachedStrategy, so simply ignore it
    }

    /**
     * Store the byte stream representing the specified <code>Object</code> in
     * a file with the supplied handle.
     *
     * @param file     the file to store the byte stream in.
     * @param contents the contents to serialise to the filesystem.
     * @throws IOException if the data cannot be saved.
     */
    @Override
    protected void putFileContents(final File file, Object contents) throws IOException {
        // A failed write is retried once with a new FileOutputStream, which truncates the file, so
        // bytes from the partial first attempt do not remain. A second IOException propagates, and
        // other exceptions are never retried.
        try {
            FileOutputStream output = new FileOutputStream(file);
            try {
                ManagerStrategyUtils.storeSerialised(output, contents);
            } finally {
                output.close();
            }
        } catch (IOException e) {
            // Retry the write once
            FileOutputStream output = new FileOutputStream(file);
            try {
                ManagerStrategyUtils.storeSerialised(output, contents);
            } finally {
                output.close();
            }
        }
    }

    @Override
    protected Object getFileContents(File file) throws IOException {
        // This stream is closed inside readSerialised, because closing the ObjectInputStream there
        // closes the buffered stream and this one beneath it.
        InputStream in = new FileInputStream(file);
        return readSerialised(in);
    }

    /**
     * Read a serialised object from the supplied <code>InputStream</code>.
     *
     * @param in the <code>InputStream</code> containing the serialised data.
     * @return the deserialised object.
     * @throws IOException this exception may occur during reading.
     */
    protected Object readSerialised(InputStream in)
        throws IOException
    {
        ObjectInputStream objectInputStream =
            new WsObjectInputStream(
                new BufferedInputStream(in));
        try {
            return objectInputStream.readObject();
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is reported as an IOException, so callers handle a single
            // exception type. The original appears only as text in the message, not as the cause.
            throw new IOException(ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.util.util",
                "SERV_CLASS_NOT_FOUND_1",
                new Object[]{ e }));
        } finally {
            objectInputStream.close();
        }
    }

    /**
     * Return the <code>File</code> in use for this
     * <code>SerialisedFileSystemStrategy</code>.
     *
     * @return the <code>File</code> in use for
     *         this <code>SerialisedFileSystemStrategy</code>.
     */
    @Override
    public File getStrategyPath() {
        return getRootPath();
    }
}
