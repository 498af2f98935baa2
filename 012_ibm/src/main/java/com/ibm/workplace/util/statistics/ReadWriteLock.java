package com.ibm.workplace.util.statistics;

/**
 * A lock that many readers may hold at once, or one writer alone. A waiting
 * writer keeps new readers out, so readers can't starve it. releaseLock
 * releases whichever lock the calling thread took.
 */
public class ReadWriteLock
{
  private int _readers = 0;
  private int _waitingWriters = 0;
  private Thread _writer = null;

  public synchronized void getReadLock()
  {
    while (_writer != null || _waitingWriters > 0)
    {
      waitForRelease();
    }
    _readers++;
  }

  public synchronized void getWriteLock()
  {
    _waitingWriters++;
    try
    {
      while (_writer != null || _readers > 0)
      {
        waitForRelease();
      }
    }
    finally
    {
      _waitingWriters--;
    }
    _writer = Thread.currentThread();
  }

  public synchronized void releaseLock()
  {
    if (_writer == Thread.currentThread())
    {
      _writer = null;
    }
    else if (_readers > 0)
    {
      _readers--;
    }
    notifyAll();
  }

  private void waitForRelease()
  {
    try
    {
      wait();
    }
    catch (InterruptedException e)
    {
      Thread.currentThread().interrupt();
    }
  }
}
