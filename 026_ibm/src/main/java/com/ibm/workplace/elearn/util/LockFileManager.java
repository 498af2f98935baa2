package com.ibm.workplace.elearn.util;

import com.ibm.websphere.asynchbeans.Work;
import com.ibm.workplace.elearn.settings.WorkManagerService;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * This class provides a method to implement a lock file for resource synchronization across multiple processes. This lockFile is not a lock that is locked on the OS.
 * In order to write to the lock file a background thread is created to write to the lock file until the class method releaseLock() is called.
 *  When stopping, releaseLock should be called so that the lock file is released and subsequently deleted.
 */
public class LockFileManager
{
  /** Write to file this often. */
  private static final int LOCK_WRITE_INTERVAL = 500;
  /**
   * the Logger Manager
   */
  private static LogMgr _logger = UtilLogMgr.get();

  /** Thread to write to lock file periodically indefinitely. */
  private LockFileWriter _lockFileWriter = null;
  /** Lock file being written to. */
  private final File _lockFile;
  /** Whether to write to the lock file. */
  private boolean _writeToLockFile;
  /** Create manager for file lockFile.*/
  public LockFileManager(File lockFile)
  {
    _lockFile = lockFile;
  }

  /**
   * Attempt to acquire the lock file. Checks whether and attempts to delete lock file if it is inactive. Then writes to lock file to avoid locking. If an IOException is
   * retrieved the method will return false.
   *
   * @return true if lock file acquired by this process.
   **/
  public synchronized boolean acquireLock()
  {
    if (_logger.isTraceDebugEnabled())
    {
      _logger.traceDebug("LockFileManager", "acquireLock", _logger.getString(
          "DebugMessageid8", new Object[]
          { _lockFile.getAbsolutePath() }));
    }
    try
    {
      // A stale file left by a process that has ended is detected below and removed. A file that
      // is still being written is not.
      if (_lockFile.exists())
      {
        if (_logger.isTraceDebugEnabled())
        {
          _logger.traceDebug("LockFileManager", "acquireLock", _logger.getString("DebugMessageid9"));
        }

        // Another process is running or this process is already running.
        // Test to see if process is running via reader/updater relationship.
        if (lockFileIsActive())
        {
          // Someone is still writing to the file, so the lock stays with them.
          return false;
        }
        if (_logger.isTraceDebugEnabled())
        {
          _logger.traceDebug("LockFileManager", "acquireLock", _logger.getString("DebugMessageid10"));
        }

        // Lock file is inactive. Try to delete it to cleanup.
        if (!_lockFile.delete())
        {
          if (_logger.isTraceDebugEnabled())
          {
            _logger.warn("warn_lock_file_not_deleted", "Configure");
          }
          // If the stale file cannot be deleted, the lock is not taken.
          return false;
        }
      }

      // No other process currently running. Create and attempt lock file.
      final boolean lockAttained = _lockFile.createNewFile();
      // createNewFile is atomic, so if another process recreated the file after the delete above,
      // this returns false and the lock is not taken.
      if (!lockAttained)
      {
        if (_logger.isTraceDebugEnabled())
        {
          _logger.traceDebug("LockFileManager", "acquireLock", _logger.getString("DebugMessageid11"));
        }
      }
      else
      {
        // We got the lock file. Open the stream the writer will keep writing to.
        final FileOutputStream fos = new FileOutputStream(_lockFile);

        // Set up a worker thread to write to the lock file periodically.
        _lockFileWriter = new LockFileWriter();
        // The stream opened above truncates the file to zero. The writer then grows it by one byte
        // per interval so readers can see activity.
        _lockFileWriter.setName("LockFileWriter");
        _lockFileWriter.setFileOutputStream(fos);
        // Set before the work starts, so the writer loop does not exit at once.
        _writeToLockFile = true;
        // Start writer.
        WorkManagerService.getInstance().startAsynchWork(_lockFileWriter);
      }

      // Returns as soon as the writer is scheduled; the first write may come later.
      return lockAttained;
    }
    catch (final IOException ioe)
    {
      if (_logger.isTraceDebugEnabled())
      {
        _logger.warn("warn_could_not_obtain_lock_file", "Configure", new Object[]
        { ioe.getMessage() }, ioe);
      }
      return false;
    }
  }

  /**
   * Returns true if the lock file is active using the reader writer relationship of file access to determine activity.
   */
  private boolean lockFileIsActive()
  {
    // The reader runs on the calling thread, so acquireLock blocks for about a second whenever a
    // lock file already exists.
    LockFileReader lockFileReader = new LockFileReader();
    lockFileReader.setName("LockFileReader");
    lockFileReader.updateLockFile();
    return lockFileReader.lockIsActive;
  }

  /**
   * Stops the LockFileWriter from writing to the lock file.
   */
  public synchronized void releaseLock()
  {
    if (_logger.isTraceDebugEnabled())
    {
      _logger.traceDebug("LockFileManager", "releaseLock", _logger.getString("DebugMessageid11",
          new Object[]
          { _lockFile.getAbsolutePath() }));
    }
    // This only stops the writer, which closes its stream within one interval. The file stays on
    // disk until a later acquireLock finds it stale after its one-second check and deletes it.
    _writeToLockFile = false;
  }

  /**
   * Will determine if the lock file is active based on the reader writer relationship of the lock file. If the available length of the file
   * does not change while waiting, the lock is considered inactive.
   */
  public class LockFileReader
  {
    /**
     * Starts as active, so a failure to open or read the file counts as a held lock and
     * acquireLock returns false.
     */
    boolean lockIsActive = true;
    private String mName = "";

    public void updateLockFile()
    {
      if (_logger.isTraceEntryExitEnabled())
      {
        _logger.traceEntry(mName, "run");
      }

      FileInputStream readerFis = null;
      try
      {
        // Nothing is read from the stream, so available() reflects the file's length at each
        // check. The 1000 ms wait covers two 500 ms writer intervals, so a live writer grows the
        // file at least once.
        readerFis = new FileInputStream(_lockFile);

        // get the length of the input stream
        final int lastAvailableLength = readerFis.available();

        // sleep for longer than the update interval.
        Thread.sleep(1000);

        // if the last available length has changed the lock file must be actively updated.
        if (lastAvailableLength == readerFis.available())
        {
          if (_logger.isTraceDebugEnabled())
          {
            _logger.traceDebug("LockFileReader", "run", _logger.getString("DebugMessageid5"));
          }
          lockIsActive = false;
        }
        else
        {
          if (_logger.isTraceDebugEnabled())
          {
            _logger.traceDebug("LockFileReader", "run", _logger.getString("DebugMessageid6"));
          }
        }
      }
      catch (Exception e)
      {
        if (_logger.isTraceDebugEnabled())
        {
          _logger.warn("warn_problem_reading_lock_file", "Configure", new Object[]{_lockFile.getAbsolutePath()}, e);
        }
      }
      finally
      {
        try{
          if (readerFis != null)
          {
            readerFis.close();
          }
        }catch(IOException ex){}
      }
      
      if (_logger.isTraceEntryExitEnabled())
      {
        _logger.traceExit(mName, "run");
      }
    }
    public void setName(String name)
    {
      mName = name;
    }
    public String getName()
    {
      return mName;
    }
  }

  /**
   * Will write to the lock file for the life of the product.
   */
  class LockFileWriter implements Work
  {
    FileOutputStream fos = null;
    private String mName = "";

    public void run()
    {
      if (_logger.isTraceEntryExitEnabled())
      {
        _logger.traceEntry(mName, "run");
      }
      try
      {
        // acquireLock always supplies the stream. A stream is opened here only if the writer
        // starts without one, and opening it truncates the file.
        if (null == fos)
        {
          fos = new FileOutputStream(_lockFile);
        }
        // Write to the lock file until the lock is released.
        while (_writeToLockFile)
        {
          // At one byte every 500 ms, the file grows by about 7,200 bytes an hour while the lock
          // is held.
          fos.write(1);
          fos.flush();
          // An interrupt during the sleep lands in the catch below and ends the writing. Other
          // processes then treat the lock as stale.
          Thread.sleep(LOCK_WRITE_INTERVAL);
        }

        if (_logger.isTraceDebugEnabled())
        {
          _logger.traceDebug("LockFileWriter", "run", _logger.getString("DebugMessageid7"));
        }
      }
      catch (Exception e)
      {
        if (_logger.isTraceDebugEnabled())
        {
          _logger.warn("warn_problem_writing_lock_file", "Configure", new Object[]{_lockFile.getAbsolutePath()}, e);
        }
      }
      finally
      {
        try
        {
          if (null != fos)
          {
            fos.close();
          }
        }
        catch (IOException ioe)
        {
          // nothing to be done here.
        }
      }
      if (_logger.isTraceEntryExitEnabled())
      {
        _logger.traceExit(mName, "run");
      }
    }

    void setFileOutputStream(FileOutputStream fOUtputStream)
    {
      fos = fOUtputStream;
    }

    /**
     * Called by the work manager to stop the work; it has the same effect as releaseLock.
     */
    public void release()
    {
      _writeToLockFile = false;
      if (_logger.isTraceEntryExitEnabled())
      {
        _logger.traceExit(mName, "release");
      }
    }
    public void setName(String name)
    {
      mName = name;
    }
    public String getName()
    {
      return mName;
    }
  }
}
