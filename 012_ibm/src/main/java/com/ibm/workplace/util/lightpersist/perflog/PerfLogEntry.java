package com.ibm.workplace.util.lightpersist.perflog;

import com.ibm.workplace.util.lightpersist.PersistLogger;
import com.ibm.workplace.util.uuid.ObjectID;
import com.ibm.workplace.util.uuid.ObjectIDException;
import com.ibm.workplace.util.uuid.ObjectIDHelperFactory;
import com.ibm.workplace.util.uuid.ResourceType;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Serves as Value Object for the Persistence Layer Performance Log Schemas
 *
 */
public class PerfLogEntry
{

    /**
     * Shared by every entry in this JVM. It is created once in the static block below and is null
     * if creation failed.
     */
    private static       ObjectID _runId         = null;
    private              long _startTime         =    0;
    private              long _endTime           =    0;
    private              boolean _didExec        = false;
    private              boolean _isBatch        = false;
    /**
     * Defaults to true, so an entry whose statement type is never set is counted as an update.
     */
    private              boolean _isUpdate       = true;
    private              boolean _isSuccess      = true;
    private              int _rows               =    0; // -1 => unknown
    private              long _execTime          =    0; // -1 => time could not be calculated
    private              String _threadName      = null;
    private              String _stmtKey         = null;
    private              String _err             = null;
    private              String _stmt            = null;
    private              String _package         = null;

    /**
     * Used as the statement key when the statement is null or no MD5 digest can be made. Being one
     * character, it never equals a 32-character hex key.
     */
    private static final String           _defaultHash        = "X";
    private static final String           _algorithm          = "MD5";
    private static final char[]           _hex                = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};

    /**
     * If the object ID helper fails, the run id stays null rather than stopping the class from
     * loading.
     */
    static
    {
        try
        {
            _runId = ObjectIDHelperFactory.getObjectIDHelper().createObjectID(ResourceType.UNSPECIFIED);
        }
        catch(ObjectIDException oide)
        {
            _runId = null;
        }
    }

    /**
     * Getter for the objectid of the run identifier
     *
     * @return the run identifier for this JVM
     */
    public ObjectID getRunId()
    {
        return _runId;
    }

    /**
     * Getter to return the string representation of the run id
     *
     * @return string representation of the run identifier
     */
    public String getRunIdString()
    {
        return _runId.toString();
    }

    /**
     * Getter to the name of the package/component used
     *
     * @return name of the package where SQL was executed; null if not supplied
     */
    public String getPackage()
    {
        return _package;
    }

    /**
     * Getter for the start time of the entry
     *
     * @return the start time (value of finish - 0l time epoch time)
     */
    public long getStartTime()
    {
        return _startTime;
    }

    /**
     * Getter for the end time of the entry
     *
     * @return the end time (value of finish - 0l time epoch time)
     */
    public long getEndTime()
    {
        return _endTime;
    }

    /**
     * Getter to indicate if the SQL statememt is known to be executed or not
     * this could indicate both a passing or failing attempt at executing the SQL stmt
     *
     * @return true if it is known that something was executed; false otherwise
     */
    public boolean getDidExec()
    {
        return _didExec;
    }

    /**
     * Getter to indicate that the statement executed was actually a group of statements through batching
     *
     * @return true if batching was used on this sql statement
     */
    public boolean getIsBatch()
    {
        return _isBatch;
    }

    /**
     * Getter to indicate that the statement is NOT a SELECT statement
     * this value is defaulted to 'true' so even if the statement to be timed is never set
     * the default assumption is that it does an update
     *
     * @return true if the statement is NOT a select statement and therefore an update
     */
    public boolean getIsUpdate()
    {
        return _isUpdate;
    }

    /**
     * Getter to indicate that success was returned for the execution
     *
     * @return true if the execution returned success -or- if success was not known; false otherwise
     */
    public boolean getIsSuccess()
    {
        return _isSuccess;
    }

    /**
     * Getter to indicate the number of rows impacted by the execution
     *
     * @return the number of rows that executing this sql stmt affected or -1 if unknown
     */
    public int getRows()
    {
        return _rows;
    }

    /**
     * Getter to indicate the total execution time of the sql statement
     *
     * @return the execution time of this sql statement (in milliseconds) -1 if not known
     */
    public long getExecTime()
    {
        return _execTime;
    }

    /**
     * Getter to return the name of the thread used to execute the sql statement
     *
     * @return the name of the thread used to execute the sql statement
     */
    public String getThreadName()
    {
        return _threadName;
    }

    /**
     * Getter to the MD5 hash value for the sql statement
     *
     * @return the MD5 has value for the sql statement
     */
    public String getStmtKey()
    {
        return _stmtKey;
    }

    /**
     * Getter to return the sql statement
     *
     * @return the sql statement associated to this log entry
     */
    public String getStmt()
    {
        return _stmt;
    }

    /**
     * Getter to return the err message
     *
     * @return the err message if one exists otherwise null
     */
    public String getErr()
    {
        return _err;
    }


    /**
     * Setter for the name of the performance. Caller is responsible to set the
     * name of the calling package or components.
     *
     * @param packageName name to be associated to the perf listing
     */
    public void setPackage(String packageName)
    {
        _package = packageName;
    }

    /**
     * Setter for the start time of the entry
     *
     * @param millis the value of when the start time of the entry was
     */
    public void setStartTime(long millis)
    {
        _startTime = millis;
    }

    /**
     * Setter for the current start time of the entry
     * ie. the call to this method will auto set the start time of the entry
     */
    public void setStartTimeCurrent()
    {
        _startTime = System.currentTimeMillis();
    }

    /**
     * Setter for the end time of the entry
     * also sets the total exec time that could be parsed from the start/end time long values
     *
     * @param millis the value of when the end time of the entry was
     */
    public void setEndTime(long millis)
    {
        _endTime = millis;
        // Exec time is recomputed on every end-time set, so the start time must already be set.
        // Otherwise exec time becomes -1.
        calcExecTime();
    }

    /**
     * Setter for the current end time of the entry
     * ie. the call to this method will auto set the end time of the entry
     */
    public void setEndTimeCurrent()
    {
        // Uses wall-clock time, so a clock change between start and end can put the end before the
        // start. calcExecTime then gives -1.
        _endTime = System.currentTimeMillis();
        calcExecTime();
    }

    /**
     * Setter to indicate if the SQL statememt is known to be executed or not
     * this could indicate both a passing or failing attempt at executing the SQL stmt
     *
     * @param didExec true if it is known that something was executed; false otherwise
     */
    public void setDidExec(boolean didExec)
    {
        _didExec = didExec;
    }

    /**
     * Setter to indicate that the statement executed was actually a group of statements through batching
     *
     * @param isBatch true if batching was used on this sql statement
     */
    public void setIsBatch(boolean isBatch)
    {
        _isBatch = isBatch;
    }

    /**
     * Setter to indicate that the statement is NOT a SELECT statement
     * this value is defaulted to 'true' so even if the method is never set
     * the default assumption is that it does an update
     *
     * @param isUpdate true if the statement is NOT a select statement and therefore an update
     */
    public void setIsUpdate(boolean isUpdate)
    {
        _isUpdate = isUpdate;
    }

    /**
     * Setter to indicate that success was returned for the execution
     *
     * @param isSuccess true if the execution returned success; false otherwise
     */
    public void setIsSuccess(boolean isSuccess)
    {
        _isSuccess = isSuccess;
    }

    /**
     * Setter to indicate the number of rows impacted by the execution
     *
     * @param rows the number of rows that executing this sql stmt affected or -1 if unknown
     */
    public void setRows(int rows)
    {
        _rows = rows;
    }

    /**
     * Setter to indicate the thread name used in the current thread execution
     * sets value to selected thread execution
     */
    public void setThreadNameCurrent()
    {
        _threadName = Thread.currentThread().getName();
    }

    /**
     * Setter to return the name of the thread used to execute the sql statement
     *
     * @param threadName the name of the thread used to execute the sql statement
     */
    public void setThreadName(String threadName)
    {
        _threadName = threadName;
    }

    /**
     * Setter to indicate the MD5 hash value for the sql statement
     * this can only be set once the sql statement has been set as well
     *
     * @param stmt the sql statement
     */
    public void setStmt(String stmt)
    {
        _stmt = stmt;
        // The key is derived here, so the statement and its key always change together.
        _stmtKey = getHash(stmt);
    }

    /**
     * Setter to return the err message
     *
     * @param err the message if one exists
     */
    public void setErr(String err)
    {
        _err = err;
    }

    /**
     * Sets the total exec time (from the start time to the end time)
     */
    private void calcExecTime()
    {
        // A zero or negative time, or an end before the start, gives -1. Since both times default
        // to 0, an unset time also gives -1. Example: start 1000, end 1250 gives 250; start 1250,
        // end 1000 gives -1.
        if ((_endTime  > 0) && // valid end
            (_startTime > 0) && // valid start
            (_startTime <= _endTime) // start occurs before end
           )
        {
            _execTime = _endTime - _startTime;
        }
        else
        {
            _execTime = -1;
        }
    }

    /**
     * creates a has string from the supplied string
     *
     * @param   str string to MD5 hash
     *
     * @return  the hash for the passed string or _default hash value if not able to generate digested
     */
    private String getHash(String str)
    {
        if (str == null)
            return _defaultHash;

        // Uses the platform default charset, so the same statement can hash differently on JVMs
        // with different default encodings.
        byte[]      buff        = str.getBytes();
        byte[]      digested    = null;
        String      hashStr     = null;

        try
        {
            MessageDigest  md5Helper = MessageDigest.getInstance(_algorithm);
            digested = md5Helper.digest(buff);
            hashStr = encode(digested);
            // encode returns null for anything other than a 16-byte digest; the default key is
            // used then.
            if (hashStr == null)
            {
                hashStr = _defaultHash;
            }
        }
        catch(NoSuchAlgorithmException nsae)
        {
            // A missing MD5 provider is only traced, not thrown, so setting a statement never
            // fails for that reason.
            hashStr = _defaultHash;
            PersistLogger.get().traceDebug(PerfLogResources.getString("warn.hash.algorithm", nsae.getMessage()));
        }

        return hashStr;
    }

    /**
     * create a hex string from a digested binary MD5 has
     *
     * @param   bin binary value previously MD5 has
     *
     * @return hex rep of str param
     */
    private static String encode(byte[] bin)
    {
        if (bin == null)
            return null;

        // MD5 always yields 16 bytes, so any other length is refused rather than partly encoded.
        if (bin.length != 16)
            return null;

        // 16 bytes at two hex digits each give a fixed 32-character key, matching MAXKEY in
        // PerfLogPersist.
        char[]  buffer = new char[32];

        for (int i=0; i<16; i++)
        {
            // Each byte becomes two lowercase hex characters, high nibble first. Masking before
            // the shift keeps negative bytes from sign-extending. Example: byte 0x3C gives '3'
            // then 'c'.
            int    low  = (bin[i] & 0x0f);
            int    high = ((bin[i] & 0xf0) >> 4);
            buffer[i*2]     = _hex[high];
            buffer[i*2 + 1] = _hex[low];
        }

        return new String(buffer);
    }
}
