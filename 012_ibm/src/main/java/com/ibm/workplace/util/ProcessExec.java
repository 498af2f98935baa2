package com.ibm.workplace.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.io.Writer;
import java.util.StringTokenizer;
import java.util.Vector;

/** ProcessExec Provides the capability to execute a program with a
 * given command line and capture its output and error streams in writers.
 */
public class ProcessExec
{
    /**
     * run() returns this when the process has not finished within the execution timeout or could
     * not be started.
     */
    public final static int PROCESS_TIMEOUT = -1;
    private final static int DEFAULT_EXEC_TIMEOUT = 60000; // milliseconds.
    private final static int DEFAULT_OUTPUT_TIMEOUT = 2000; // milliseconds
    /**
     * Replaces spaces inside quotes during tokenizing, so a command string must not contain this
     * character.
     */
    private final static char CMD_TOKEN_DELIM = 9830; // diamond character

    private String[] _cmdArray;
    private String[] _envArray;
    private File _workingDir;
    private int _execTimeoutInMillis;
    private int _outputTimeoutInMillis;
    private Writer _outWriter;
    private Writer _errWriter;
    private InputStream _inputStream;
    private boolean _useCommandShell;

    /** Constructor creates a new ProcessExec object. ProcessExec clients
     * may call any of the set...()  methods to supply input, output redirection,
     * and timeout values.
     */
    public ProcessExec(String command)
    {
      // Splits the string on whitespace, keeping double-quoted text as one argument.
      String args[] = tokenizeCommandToArgs(command, CMD_TOKEN_DELIM);
      init(args,null,null);
    }


    /** Constructor creates a new ProcessExec object. ProcessExec clients
     * may call any of the set...()  methods to supply input, output redirection,
     * and timeout values. The caller supplies the command to be executed and its
     * arguments.
     * @param cmdArray the command to be executed and its arguments
     */
    public ProcessExec(String[] cmdArray)
    {
        init(cmdArray,null,null);
    }

    /** Constructor creates a new ProcessExec object. ProcessExec clients
     * may call any of the set...()  methods to supply input, output redirection,
     * and timeout values. The caller supplies the command to be executed and its
     * arguments.
     * @param cmdArray the command to be executed and its arguments.
     * @param envp array of environment variables variables for the sub-process.
     */
    public ProcessExec(String[] cmdArray, String[] envp)
    {
        init(cmdArray,envp,null);
    }

    /** Constructor creates a new ProcessExec object. ProcessExec clients
     * may call any of the set...()  methods to supply input, output redirection,
     * and timeout values. The caller supplies the command to be executed and its
     * arguments.
     * @param cmdArray the command to be executed and its arguments.
     * @param envp array of environment variables variables for the sub-process.
     * @param dir name of the directory in which the subprocess is
     * to execute.
     */
    public ProcessExec(String[] cmdArray, String[] envp, String dir)
    {
        init(cmdArray,envp,dir);
    }


    /** Performs the common initialization.
     * @param cmdArray array of cmdarguments to be exec ed!
     * @param envp array of environment variables variables for the sub-process.
     * @param dir name of the directory in which the subprocess is
     * to execute. Pass a null to indicate that the sub-process is to
     * execute in the same directory as the parent.
     */

    protected void init(String[] cmdArray, String[] envp, String dir)
    {
        _cmdArray = getPlatformCommandArgs(cmdArray);
        _envArray = envp;
        _workingDir = (dir != null ? new File(dir) : null);
        _execTimeoutInMillis = DEFAULT_EXEC_TIMEOUT;
        _outputTimeoutInMillis = DEFAULT_OUTPUT_TIMEOUT;
        _outWriter = null;
        _errWriter = null;
        _inputStream = null;
        _useCommandShell = true; // default is to use command shell.
    }


    /**
     * workingDir specifies the directory to use as the working directory
     * for the sub-process.
     */
    public void setWorkingDir(String dir)
    {
        _workingDir = (dir != null ? new File(dir) : null);
    }


    /**
     * Special execution timeout that applys to the total execution
     * lifetime of the subprocess.
     */
    public void setExecutionTimeout(int execTimeoutInMillis)
    {
        // Thread.join rules apply: 0 waits without limit, and a negative value makes run() fail
        // and return PROCESS_TIMEOUT.
        _execTimeoutInMillis = execTimeoutInMillis;
    }

    /**
     * How long to wait for each output stream to be fully copied
     * once the subprocess has finished.
     */
    public void setOutputTimeout(int outputTimeoutInMillis)
    {
        _outputTimeoutInMillis = outputTimeoutInMillis;
    }

    /**
     * If set, all output from the subprocess is captured in
     * this Writer. If not set, then run( ) will construct
     * a StringWriter() for that purpose.
     */
    public void setOutputWriter(Writer writer)
    {
        _outWriter = writer;
    }

    /**
     * If set, all error output from the subprocess is captured
     * in this writer. If not set, then run() will construct
     * a StringWriter() for that purpose.
     * @param writer
     */
    public void setErrorWriter(Writer writer)
    {
        _errWriter = writer;
    }

    /**
     * Input for the subprocess is taken from this inputStream
     */
    public void setInputStream(InputStream inputStream)
    {
        _inputStream = inputStream;
    }

    /** Set to true by default. If false, this will prevent the use
     * of the command.com or cmd.exe pre-command program on windows.
     * @param useCommandShell
     */
    public void setUseCommandShell(boolean useCommandShell)
    {
        // Read only by getPlatformCommandArgs() during init(); changing it later does not rebuild
        // the command array.
        _useCommandShell = useCommandShell;
    }

    public String toString()
      {
        String str = "Command: ";
        if (_cmdArray != null) {
            for (int i = 0; i < _cmdArray.length; i++) {
                // Every argument is followed by a space, so the string ends in a space.
                str += _cmdArray[i] + " ";
            }
        } else {
            str += "null";
        }

        return str;
      }

    /**
     * Launches the sub-process and waits for it to complete.
     */
    public int run()
    {
        // Default writers are kept in the fields, so a second run() appends to the first run's
        // output.
        if (_outWriter == null)
            _outWriter = new StringWriter(1024);
        if (_errWriter == null)
            _errWriter = new StringWriter(1024);

        try
        {
            // Spawn a thread to perform the process execution. This
            // allows the caller to specify an execution timeout.
            ExecutorThread pr = new ExecutorThread();
            // On timeout, run() destroys the process (not the processes it started), and the
            // thread ends with it.
            pr.start();

            try
            {
                // Wait for the execution thread to complete or for
                // the execution timeout to expire.
                pr.join(this._execTimeoutInMillis);
                int exitStatus = pr.getExitStatus();
                if (pr.isAlive() && pr._process != null)
                    pr._process.destroy();
                // Still PROCESS_TIMEOUT if the thread has not finished or exec threw.
                return exitStatus;
            }
            catch (InterruptedException ie)
            { ie.printStackTrace(); }
        }
        catch (Throwable t)
        { t.printStackTrace(); }

        // PROCESS_TIMEOUT also when waiting is interrupted or any other failure occurs here.
        return PROCESS_TIMEOUT;
    }


    /**
     * copy the arguments, prepending a command shell on windows as required
     */
    private String[] getPlatformCommandArgs(String[] args)
    {
        // os.name is lower-cased so the comparisons below ignore case.
        String os = System.getProperty("os.name").toLowerCase();
        if (!_useCommandShell)
            return args;
        else if (os.indexOf("windows") < 0)
            return args;

        // Windows: add args
        String newArgs[] = new String[2 + args.length];
        // command.com is used for any Windows name not in the list below; only exact matches such
        // as "windows xp" get cmd.exe.
        newArgs[0] = "command.com";
        newArgs[1] = "/C";

        String ntVariants[] = new String[]
        {
            "windows nt", "windows 2000", "windows xp"
        };

        for (int i = 0; i < ntVariants.length; i++)
        {
            if (os.equals(ntVariants[i]))
            {
                newArgs[0] = "cmd.exe";
                break;
            }
        }

        // Result: shell, "/C", then the original arguments.
        for (int i = 0; i < args.length; i++)
            newArgs[2 + i] = args[i];

        return newArgs;
    }


    /** Helper method attempts to tokenize an command string and separate it into its
     * command and parameter tokens. Text between double quotes is kept as a single
     * token and the double quotes themselves are dropped; the spaces inside are
     * temporarily replaced with the delimiter character.
     */
    public static String[] tokenizeCommandToArgs(String cmd, char delim)
    {
        // null gives a one-element array holding null, not an empty array.
        if (cmd == null)
            return new String[1];
        // The delimiter becomes a space when tokens are restored, so it cannot appear in the
        // input.
        if(cmd.indexOf(delim) >= 0 )
            {
            throw new IllegalArgumentException("String parameter cannot already contain delimiter character: " + delim  );
        }
        // temporarily replace any spaces within quotes with the delimiter
        char chars[] = cmd.toCharArray();
        boolean inquote = false;
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < chars.length; i++)
        {
            // Quotes toggle quoting and are dropped; there is no escape. copy "a b" c gives [copy,
            // a b, c]. An unclosed quote keeps the rest as one argument.
            if (chars[i] == '\"') //selectively skip the double quote character
                inquote = !inquote;
            else if (inquote && chars[i] == ' ')
                buffer.append(delim);
            else
                buffer.append(chars[i]);
        }

        cmd = buffer.toString();

        // The default delimiters split on space, tab, newline, carriage return and form feed; only
        // spaces inside quotes are protected.
        StringTokenizer tokenizer = new StringTokenizer( cmd );
            Vector vect = new Vector();
        while (tokenizer.hasMoreTokens())
            vect.addElement(tokenizer.nextElement());

        String[] cmdarray = new String[vect.size()];
        for (int i = 0; i < cmdarray.length; i++)
            cmdarray[i] = (String) vect.elementAt(i);

        // restore the spaces that were inside quotes
        for(int i=0; i<cmdarray.length; i++ ) cmdarray[i] = cmdarray[i].replace(delim,' ');

        return cmdarray;
    }


    /**
     * This thread executes a Process. Once a Process is started, a pair
     * of RedirectorThread instances are executed to collect the process'
     * standard output and error streams.
     */
    class ExecutorThread extends Thread
    {
        private int _exitStatus;
        private volatile Process _process;

        public ExecutorThread()
        {
            // Stays PROCESS_TIMEOUT if exec throws, since the catch below leaves it unchanged.
            _exitStatus = PROCESS_TIMEOUT;
            // anything less than 0 indicates some kind of error. The
            // PROCESS_TIMEOUT error code is chosen simply for convenience.
        }

        public void run()
        {
            try
            {
                Runtime rt = Runtime.getRuntime();
                Process proc = null;

                // Start the process running.
                if (_workingDir == null)
                    proc = rt.exec(_cmdArray, _envArray);
                else
                    proc = rt.exec(_cmdArray, _envArray, _workingDir);
                _process = proc;

                // One reader thread for each of the standard output and
                // error streams.
                RedirectorThread stdOut = new RedirectorThread(proc.getInputStream(), _outWriter);
                // The readers start before stdin is written, so a process that writes a lot while
                // reading does not block on a full pipe.
                RedirectorThread errOut = new RedirectorThread(proc.getErrorStream(), _errWriter);
                // Start the redirectors.
                stdOut.start();
                errOut.start();

                // Handle the standard input stream for the Process.
                try
                {
                    OutputStream outputStream = proc.getOutputStream();
                    if (outputStream != null)
                    {
                        // Copied one byte at a time, unbuffered, until the input stream ends.
                        if (_inputStream != null)
                        {
                            int read;
                            while ((read = _inputStream.read()) != -1)
                            {
                                outputStream.write(read);
                            } // end while ((read = _inputStream.read()) != -1)
                        } // end if (_inputStream != null)
                        // Closed even with no input, so the process sees end of input.
                        outputStream.close();
                    } // end if (outputStream != null)
                }
                catch (IOException ioe)
                {
                    // Errors while feeding the process input are ignored.
                }
                // Wait for the Process execution to complete.
                this._exitStatus = proc.waitFor();
                // Wait for the stream redirectors to terminate.
                stdOut.join(_outputTimeoutInMillis);
                // Each redirector gets its own wait, so the two joins can take up to twice the
                // output timeout, 4000 ms by default.
                errOut.join(_outputTimeoutInMillis);
            } // end try
            catch (Throwable t)
            { t.printStackTrace(); }
        } // end run()

        public int getExitStatus()
        { return this._exitStatus; }

    } // end class ExecutorThread


    /**
     * Inner class performs the task of reading one of the output streams of
     * the Process and copying it to a suitable character output stream.
     */
    class RedirectorThread extends Thread
    {
        private InputStream _is; // the inputstream that it reads from a process, can be stdout, stderr, whatever...
        private Writer _writer; // the writer to put the data out to.

        public RedirectorThread(InputStream is, Writer writer)
        {
            _is = is;
            _writer = writer;
        }

        public void run()
        {
            try
            {
                // Decodes with the platform default charset.
                InputStreamReader isr = new InputStreamReader(_is);
                BufferedReader br = new BufferedReader(isr);

                String line = null;
                // Lines are rewritten with '\n' whatever terminator the process used, and a final
                // line gets '\n' even without one.
                while ((line = br.readLine()) != null)
                    _writer.write(line + '\n');
                br.close();
            } // end try
            catch (IOException ioe)
            { ioe.printStackTrace(); }
        } // end run()

    } // end class RedirectorThread


} // end class ProcessExec
