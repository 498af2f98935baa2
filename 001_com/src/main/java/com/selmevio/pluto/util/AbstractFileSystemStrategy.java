package com.selmevio.pluto.util;

import com.selmevio.identity.Identity;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Implements ManagerStrategy by using on-disk files for persistence.
 * 
 * This class DOES ensure that key <-> value pairs are not corrupted because of concurrent access
 * 
 * Subclasses of this class must implement a few simple methods that take care of reading and writing on-disk files.
 * 
 */
public abstract class AbstractFileSystemStrategy implements ManagerStrategy 
{
    private static final Logger s_log = WCMLogger.getLogger(AbstractFileSystemStrategy.class);

    /**
     * Each entry "<id><ext>" has a sibling "<id>.lock". A caller holds the lock while that file
     * exists. Because createNewFile is atomic, at most one caller creates it. This file serialises
     * every read, write and remove of the entry.
     */
    private static final String EXTENSION_LOCK = ".lock";

    /**
     * All times here are in milliseconds. Lock polling gives up once the summed sleep times reach
     * 60000.
     */
    private static final long TOTAL_RETRY_TIME = 60000;

    private static final double MIN_RETRY_TIME = 50;

    private static final double MAX_RUSH_TIME = 250;

    private static final double MAX_RETRY_TIME = 1000;

    /**
     * The short-delay windows are the first 15000 ms and the time after 55000 ms (60000 - 5000).
     * In these windows a delay lies in 50..249 ms. Between them it lies in 50..999 ms.
     */
    private static final double BEGINNING_RUSH_TIME = 15000;

    private static final double END_RUSH_TIME = 5000;
  
    private File m_root;

    /**
     * Creates the root directory if it is absent. Throws IllegalArgumentException when the path is
     * not a directory and cannot be created, e.g. when a regular file already has that name.
     */
    public AbstractFileSystemStrategy(File rootDir) 
    {
        m_root = rootDir;
        if (!m_root.isDirectory() && !m_root.mkdirs()) 
        {
            throw new IllegalArgumentException(ResourceBundleUtils
                    .getFormattedString("com.selmevio.pluto.util.util",
                            "SERV_FAILED_TO_CREATE_ROOT_DIRECTORY_1",
                            new Object[] { rootDir }));
        }
    }

    public File getRootPath()
    {
        return m_root;
    }

    /**
     * Every type except byte[] is accepted. For byte[], put throws IllegalArgumentException.
     */
    public boolean canHandle(Class<?> clazz) 
    {
        // Disallow byte[]
        return !byte[].class.equals(clazz);
    }

    /**
     * Checks only that the data file is readable, without taking the lock. A concurrent remove can
     * make the answer stale at once.
     */
    public boolean contains(Identity id) 
    {
        boolean contains = false;
        if (id != null) 
        {
            File file = getFile(id.getID(), getFileExtension());
            contains = file.canRead();
        }
        return contains;
    }

    /**
     * Returns null for a null id or an unreadable file. It also returns null when the read fails
     * or the lock wait times out, since that IOException is only logged. Callers cannot tell a
     * missing entry from a failed read.
     */
    public Object get(Identity id) throws IOException 
    {
        // Peform a get which is guaranteed to return the complete
        // data stored for this id. Compare to nonblockingGet()
        // which may not return all data (or any data)

        // if we are called with id==null then this id s not in the
        // hashtable, just return 
        if (id==null)
            return null;

        Object result = null;
        File file = getFile(id.getID(), getFileExtension());
        if (file.canRead()) 
        {
            try 
            {
                result = blockingGet(id.getID(), file);
            } catch (IOException ex) 
            {
                s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
                            "SERV_FAILED_TO_RETRIEVE_FILE_2",
                                new Object[] { file, ex }), ex);
            }
        } 
        else 
        {
            boolean exists = file.exists();

            s_log.log(Level.WARNING, "file.canRead() returned false for file " + file.getAbsolutePath() + ". file.exists() = " + exists);
        }
        return result;
    }

    /**
     * The type check runs before the id check. A null obj skips the type check and is handed to
     * putFileContents as is. A null id throws IOException.
     */
    public void put(Identity id, Object obj) throws IOException 
    {
        // check that the type is legal 
        if (obj != null && !canHandle(obj.getClass())) 
        {
            throw new IllegalArgumentException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "SERV_STRATEGY_DOES_NOT_SUPPORT_TYPE_2", new Object[] { 
                "AbstractFileSystemStrategy", obj.getClass()}));
        }
        
        // have we been inited with a valid id? If not, throw the exception 
        if (id==null)
        {
            throw new IOException(ResourceBundleUtils.getString("com.selmevio.pluto.util.util", "SERV_BAD_IDENTITY")); 
        }

        blockingPut(id, getFile(id.getID(), getFileExtension()), obj);
    }

    public void remove(Identity id) throws IOException 
    {
        if (id == null) {
            return;
        }

        File file = getFile(id.getID(), getFileExtension());
        File lockFile = getFile(id.getID(), EXTENSION_LOCK);

        // Waits for the lock so the delete never interleaves with a read or write in progress. The
        // data file goes first, then the lock file, which releases the lock.
        if (pollUntilLocked(lockFile)) 
        {
            file.delete();
            lockFile.delete();
        } else 
        {
            throw new IOException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "SERV_ERROR_FILE_IS_LOCKED_1", new Object[] { id }));
        }
    }

    /**
     * The ids are a snapshot of the directory when this is called. Files added later are not
     * visited.
     */
    public Iterator iterator() 
    {
        Set ids = new HashSet();

        //	 get the list of files being managed by this strategy
        File[] list = m_root.listFiles(new FileFilter() {
            public boolean accept(File pathname) {
                return pathname.isFile() && pathname.getName().endsWith(getFileExtension());
            }
        });
        if (list != null) 
        {
            for (int index = 0; index < list.length; index++) 
            {
                // determine the identity associated with the file (just by the file name)
                String filename = list[index].getName();
                // The id is the file name with its last occurrence of the extension cut off, e.g.
                // "abc.dat" with extension ".dat" gives "abc".
                ids.add(filename.substring(0, filename.lastIndexOf(getFileExtension())));
            }
        }

        return new ObjectIterator(ids);
    }

    public long getLastModified(Identity id) 
    {
        if (id == null)
            return 0;

        return getFile(id.getID(), getFileExtension()).lastModified();
    }

    public void terminate()
    {
        // no op
    }

    protected abstract String getFileExtension();

    /**
     * The id is used directly as a file name under m_root. A null ext adds no suffix.
     */
    private File getFile(String filename, String ext) 
    {
        StringBuilder temp = new StringBuilder(32);
        temp.append(filename);

        if (ext != null)
            temp.append(ext);

        return new File(m_root, temp.toString());
    }

    //  Returns a random time that the caller should wait before
    //  retrying a lock request. The retry time varies depending 
    //  on how long the caller has already been waiting.
    //  The details of the retry algorithm follow:
    //
    //  1.  For the first BEGINNING_RUSH_TIME milliseconds, 
    //       return a retry delay, randomly chosen in the
    //       range [MIN_RETRY_TIME, MAX_RUSH_TIME]
    //  2.  After BEGINNING_RUSH_TIME has elapsed, return a 
    //       retry delay, randomly chosen in the range
    //       [MIN_RETRY_TIME, MAX_RETRY_TIME]
    //  3.  If [TOTAL_RETRY_TIME - END_RUSH_TIME] of the
    //       TOTAL_RETRY_TIME has elapsed, then revert to
    //       the algorithm described in step 1 above
    //  
    protected long computeRetryTime(long totalTimeElapsed) 
    {
        double maxRetryTime = 0;

        if (totalTimeElapsed < BEGINNING_RUSH_TIME
                || totalTimeElapsed > (TOTAL_RETRY_TIME - END_RUSH_TIME)) {
            maxRetryTime = MAX_RUSH_TIME;
        } else {
            maxRetryTime = MAX_RETRY_TIME;
        }

        // Math.random() is in [0,1) and the cast truncates. For example, at 20000 ms elapsed the
        // maximum is 1000, so the delay is 50..999.
        return (long) (MIN_RETRY_TIME + (Math.random() * (maxRetryTime - MIN_RETRY_TIME)));
    }

    /**
     * Returns true as soon as no lock file exists, but does not take the lock. Another caller may
     * create it right after.
     */
    protected boolean pollUntilUnlocked(File lockFile) 
    {
        boolean unlocked = false;

        // loop until 1 minute (60 seconds) has elapsed trying get the lock
        // until it is received or we've tried for one minute to get the lock
        long totalTimeSlept = 0;
        // Elapsed time counts only the requested sleeps. Time spent in the file checks, or
        // sleeping past the request, is not counted, so the real wait can exceed 60 s.
        do {
            if (!lockFile.exists()) 
            {
                unlocked = true;
                break;
            } 
            else 
            {
                // sleep the thread for the appropriate time interval
                // to allow for retry attempts
                long sleepTime = computeRetryTime(totalTimeSlept);
                totalTimeSlept += sleepTime;

                try {
                    // An interrupt ends only the current sleep. Polling goes on, that sleep still
                    // counts in full, and the thread's interrupt flag is left cleared.
                    Thread.sleep(sleepTime);
                } catch (InterruptedException ex) 
                {
                }
            }
        } while (totalTimeSlept < TOTAL_RETRY_TIME);

        return unlocked;
    }

    /**
     * Returns true once this caller has created the lock file. Returns false after about 60 s of
     * sleeps. An IOException from createNewFile propagates.
     */
    protected boolean pollUntilLocked(File lockFile) throws IOException 
    {
        boolean locked = false;

        // loop until 1 minute (60 seconds) has elapsed trying
        // to get the lock until it is received or we've tried for one minute to get the lock
        long totalTimeSlept = 0;
        do {
            if (lockFile.createNewFile())
            {
                // success
                locked = true;
                break;
            } 
            else 
            {
                // sleep the thread for the appropriate time interval
                // to allow for retry attempts
                long sleepTime = computeRetryTime(totalTimeSlept);
                totalTimeSlept += sleepTime;

                try {
                    // As in pollUntilUnlocked, an interrupt cuts only this sleep short and clears
                    // the interrupt flag.
                    Thread.sleep(sleepTime);
                } catch (InterruptedException ex) 
                {
                }
            }
        } while (totalTimeSlept < TOTAL_RETRY_TIME);

        return locked;
    }

    protected Object blockingGet(String filename, File sourceFile) throws IOException {
        Object result = null;
        File lockFile = getFile(filename, EXTENSION_LOCK);

        if (pollUntilLocked(lockFile)) 
        {
            try 
            {
                result = getFileContents(sourceFile);
            } finally 
            {
                // Released in finally, so a read that throws does not leave the entry locked.
                lockFile.delete();
            }
        }
        else 
        {
            throw new IOException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "SERV_ERROR_FILE_IS_LOCKED_1", new Object[] { filename }));
        }
        
        return result;
    }

    /**
     * Tries the lock exactly once. A null result means either the lock was taken or the stored
     * content read as null. An IOException from getFileContents propagates after the lock is
     * released.
     */
    protected Object nonblockingGet(String filename, File sourceFile) throws IOException 
    {
        Object result = null;

        // try to get the lock exactly once; give up if it is taken
        File lockFile = getFile(filename, EXTENSION_LOCK);
        boolean locked;

        try 
        {
            locked = lockFile.createNewFile();
        } catch (IOException ex) 
        {
            locked = false;
        }

        if (locked)
        {
            try {
                result = getFileContents(sourceFile);
            } finally 
            {
                lockFile.delete();
            }
        }
        return result;
    }

    protected void blockingPut(Identity id, File targetFile, Object obj) throws IOException {
        // wait until the lock is received or the retry time has been exceeded
        File lockFile = getFile(id.getID(), EXTENSION_LOCK);
        try 
        {
            if (pollUntilLocked(lockFile)) 
            {
                putFileContents(targetFile, obj);
            } else 
            {
                throw new IOException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util", "SERV_ERROR_FILE_IS_LOCKED_1", new Object[] { id }));
            }
        } catch (IOException ex)
        { // If put fails, log a hint when low disk space or missing
            // write permission may be the cause.
            if (m_root.getFreeSpace() < 100 * 1024) 
            {
                s_log.warning("Possible out of disk space creating file: " + targetFile);
            } 
            else if (m_root.getUsableSpace() < 100 * 1024)  
            {
                s_log.warning("Possible write permission restriction creating file: " + targetFile);
            }
            throw ex;
        } finally 
        {
            lockFile.delete();
        }
    }

    protected boolean nonblockingPut(Identity id, File targetFile, Object obj) throws IOException 
    {
        boolean result = false;
        File lockFile = getFile(id.getID(), EXTENSION_LOCK);
        try 
        {
            result = lockFile.createNewFile();

            if (result)
            {
                putFileContents(targetFile, obj);
            }

        } catch (IOException ex) 
        {
            // If put fails, log a hint when low disk space or missing
            // write permission may be the cause.
            if (m_root.getFreeSpace() < 100 * 1024) 
            {
                s_log.warning("Possible out of disk space creating file: " + targetFile);
            } 
            else if (m_root.getUsableSpace() < 100 * 1024)  
            {
                s_log.warning("Possible write permission restriction creating file: " + targetFile);
            }
            // A failure is rethrown only when this call created the lock. Otherwise it returns
            // false.
            if (result) 
            {
                throw ex;
            }
        } finally 
        {
            if (result)
            {
                lockFile.delete();
            }
        }

        return result;
    }

    protected abstract void putFileContents(File file, Object obj) throws IOException;

    protected abstract Object getFileContents(File file) throws IOException;

    /**
     * This ObjectIterator class is an implementation of an
     * iterator over a collection of Java Objects. This iterator
     * MUST be provided with a list of unique keys which can be
     * used to locate the objects that this iterator should
     * return. 
     *
     * Entries whose lock file is currently taken are retried
     * later; after MAX_ROUNDS passes over the list the iterator
     * falls back to blocking reads.
     *
     */
    public class ObjectIterator implements Iterator<Object>
    {
        /**
         * After more than MAX_ROUNDS passes that find locked entries, the remaining entries are
         * read with blocking gets.
         */
        private static final int MAX_ROUNDS = 20;

        /**
         * Keys not yet returned. A key whose lock is taken is moved to the end to retry later.
         */
        private LinkedList<String> m_unprocessed;

        private Object m_next = null;

        /**
         * The key that marks the start of a pass. Each time it is requeued counts one round. It is
         * compared by reference, which works because it is the same String instance taken from
         * this list.
         */
        private Object m_head = null;

        private int m_rounds = 0;

        /**
         * Constructs a new ObjectIterator from a
         * Collection of keys which can be used to
         * access the data for this class.
         *
         * @param set A unique list of keys which can be
         * used to access the filebased data.
         */
        public ObjectIterator(Set<String> set) 
        {

            // Create a linked list from the set of keys that we
            // may need to visit
            m_unprocessed = new LinkedList<String>(set);

            // An empty set leaves m_next null, so hasNext is false immediately.
            if (!m_unprocessed.isEmpty()) 
            {
                // Memorize the first entry from the list to
                // detect when we have come "full circle". In the
                // unlikely event that we have locked on almost
                // all of the available entries.
                m_head = m_unprocessed.getFirst();

                // Now get the first available entry and save in
                // our "next" variable (and the one we return on
                // next()). Returning the first entry here also
                // helps us in detecting when the list is
                // exhausted. If we end up with a null it means
                // the resulting list has been exhausted and
                // this is the behavior called for in hasNext()
                m_next = fetchNext();
            }
        }

        /**
         * Returns <tt>true</tt> if this ObjectIterator has more
         * Objects available for this iterator to return.
         * 
         * @return <tt>true</tt> if the iterator has more elements.
         */
        public boolean hasNext() 
        {
            return m_next != null;
        }

        /**
         * Returns a reference to the next Object in the iteration.
         *
         * @return the next element in the iteration.
         *
         * @exception NoSuchElementException ObjectIterator has no more elements.
         */
        public Object next() 
        {
            if (m_next == null) 
            {
                throw new NoSuchElementException();
            }
            // Advance the "next" variable pointing at least one
            // item after that which we're returning to the caller.
            Object next = m_next;
            // Reads one entry ahead so hasNext can answer from m_next alone. This call may block
            // on locks once the round limit is passed.
            m_next = fetchNext();
            return next;
        }

        /**
         * Always throws an UnsupportedOperationException exception. This 
         * iterator currently does NOT support remove.
         *
         * @exception UnsupportedOperationException ObjectIterator does not support remove.
         */
        public void remove() 
        {
            throw new UnsupportedOperationException();
        }

        private Object fetchNext() 
        {
            Object next = nonblockingFetchNext();

            if (next == null && !m_unprocessed.isEmpty()) 
            {
                if (m_rounds > MAX_ROUNDS) 
                {
                    // Ok, we are too busy getting nowhere at the
                    // NON blocking goodness, now lets go to the
                    // blocking gets
                    next = blockingFetchNext();
                }
            }
            return next;
        }

        private Object nonblockingFetchNext() 
        {
            Object next = null;
            while ((next == null) && !m_unprocessed.isEmpty()) 
            {
                // Obtain the first entry required by the iterator
                String key = m_unprocessed.removeFirst();

                try 
                {
                    next = nonblockingGet(key, getFile(key, getFileExtension()));
                } catch (IOException ex) 
                {
                    s_log.log(Level.WARNING,
                            ResourceBundleUtils.getFormattedString("com.selmevio.pluto.util.util",
                                    "SERV_FAILED_TO_RETRIEVE_FILE_2",
                                    new Object[] { key, ex }));
                    // An entry whose read fails is logged and dropped, not retried.
                    if (m_head == key && !m_unprocessed.isEmpty())
                    {
                        m_head = m_unprocessed.getFirst();
                    }
                    continue;
                }

                if (next != null) 
                {
                    if (m_head == key && !m_unprocessed.isEmpty()) 
                    {
                        // The head key has been consumed, so the marker moves to the key now first
                        // in line. Rounds can then still be counted.
                        m_head = m_unprocessed.getFirst();
                    }
                    break;
                } 
                else 
                {
                    m_unprocessed.addLast(key);
                    if (m_head == key) 
                    {
                        // Post-increment: the break first happens when the old count is 21,
                        // leaving m_rounds at 22. From then on, each pass breaks at its first
                        // requeue of the head, and fetchNext falls back to blocking reads.
                        if (m_rounds++ > MAX_ROUNDS)
                        {
                            break;
                        }
                    }
                }
            }
            return next;
        }

        /**
         * Takes the keys in order, waiting up to about 60 s on each lock. Entries that fail, time
         * out or read as null are dropped, and the loop moves to the next key.
         */
        private Object blockingFetchNext() 
        {
            Object next = null;
            while ((next == null) && !m_unprocessed.isEmpty()) 
            {
                // Obtain the first entry required by the iterator
                String key = m_unprocessed.removeFirst();

                try 
                {
                    next = blockingGet(key, getFile(key, getFileExtension()));
                } catch (IOException ex) 
                {
                    s_log.log(Level.WARNING, ResourceBundleUtils.getFormattedString(
                            "com.selmevio.pluto.util.util", "SERV_FAILED_TO_RETRIEVE_FILE_2",
                            new Object[] { key, ex }));
                    continue;
                }
            }
            return next;
        }
    }

}
