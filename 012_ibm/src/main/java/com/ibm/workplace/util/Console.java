package com.ibm.workplace.util;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class provides a complete AWT Frame which will display the contents
 * of a redirected system.out and system.err.  It also accepts commands
 * typed into the text area, which allows a human to monitor the system by
 * typing commands.
 *
 *
 */
public class Console extends Frame implements WindowListener, KeyListener
{
    /**
     * Pipes that carry the redirected System.out and System.err to the reader threads.
     */
    PipedInputStream _piOut;
    PipedInputStream _piErr;
    PipedOutputStream _poOut;
    PipedOutputStream _poErr;
    TextArea _textArea = new TextArea();
    Listener _listener;
    StringBuffer _currentCmd;
    

    /**
     * This is the constructor for the component.  It sets up the output
     * area which also serves for command entry.  It can optionally copy
     * system.out and system.err to an output file.
     *
     * @param title The title of the window.
     * @param logFile File to attach output to.  Set to null if no output is needed.
     *
     */
    public Console(String title, String logFile) throws IOException
    {
        _textArea.setEditable(true);
        _textArea.setRows(20);
        _textArea.setColumns(50);
        ScrollPane sp = new ScrollPane();
        sp.add(_textArea);
        add(sp, BorderLayout.CENTER);

        pack();
        setSize(800, 600);
        this.setTitle(title);
        // The window is shown before the streams are redirected.
        setVisible(true);
        this.addWindowListener(this);
        _textArea.addKeyListener(this);


        PrintWriter log = null;

        // The log file is overwritten, and one writer is shared by both reader threads.
        if (logFile != null)
        {
            FileOutputStream fos;
            fos = new FileOutputStream(logFile);
            log = new PrintWriter(fos);
        }


        _currentCmd = new StringBuffer();

        _piOut = new PipedInputStream();
        _poOut = new PipedOutputStream(_piOut);            
        // Autoflush makes each println reach the pipe at once. From here on, the whole JVM's
        // standard output goes to this window.
        System.setOut(new PrintStream(_poOut, true));    

        _piErr = new PipedInputStream();
        _poErr = new PipedOutputStream(_piErr);
        System.setErr(new PrintStream(_poErr, true));

        // One thread per stream; each stops only when its pipe reports end of stream.
        new ReaderThread(_piOut, log).start();
        new ReaderThread(_piErr, log).start();

    }
    
    

    /**
     * This inner thread reads output from the PipedInputStream
     * and updates the TextArea accordingly.
     * 
     * This will catch the data from system.out or system.err
     *
     */
    class ReaderThread extends Thread
    {
        InputStream _pi;
        PrintWriter _log;

        ReaderThread(InputStream pi, PrintWriter log)
        {
            _pi = pi;
            _log = log;
        }

        public void run()
        {
            byte[] buf = new byte[1024];

            while(true)
            {
                int len = 0;

                try
                {
                    // Blocks until output arrives. An IOException is treated as temporary: the
                    // thread waits 100 ms and reads again instead of exiting.
                    len = _pi.read(buf);                    
                    if (len == -1)
                    {
                        return;            
                    }

                }
                catch (IOException e)
                {
                    try
                    {
                        Thread.sleep(100);
                    }
                    catch(Exception e2)
                    {
                       //ignore
                    }
                    continue;
                }

                synchronized(Console.this)
                {                    
                    String newtext = new String(buf, 0, len);

                    String s = _textArea.getText();
                    s = s + newtext;
                    
                    _textArea.setText(s);
                    if (_log != null)
                    {
                        // flush to disk now
                        _log.print(newtext);               
                        _log.flush();
                    }
                    
                    _textArea.setCaretPosition(s.length());                                    
                    
                    // See if we need to trim off excess text from
                    // the beginning of the buffer. We just trim the
                    // beginning so the disk backup file gets the whole
                    // story.


                    int idealSize = 32000;

                    int maxExcess = 500;                   
                    
                    // Text is cut back only once it exceeds 32000 characters by at least 500. At
                    // 32600 characters, for example, the excess is 600 and the first 600 are
                    // removed, leaving 32000. The log file still receives everything.
                    int excess = _textArea.getText().length() - idealSize;

                    if (excess >= maxExcess)
                    {        
                        // there is too much stuff, cut off the beginning                
                        
                        _textArea.replaceRange("", 0, excess);
                        s = _textArea.getText();                        
                        _textArea.setCaretPosition(s.length());
                    }

                }
            }
        }
    }


    /**
     * This captures a set of events.
     * @param listener The listener to notify when a command is entered or the window is closing.
     */
    public void setConsoleListener(Listener listener)
    {
        _listener = listener;
    }


    /**
     * Used to start the application.
     */
    public static void main(String[] args)
    {
        TestConsole test = new TestConsole();

        try
        {
            test.run();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }

        
        for (int x = 0; x < 1000; x++)
        {
            System.out.println("This is a test of the emergency broadcast system.");
        }
        
    }


    public void windowActivated(WindowEvent event)
    {}


    public void windowClosed(WindowEvent event)
    {}


    /**
     * This method is called when the window is closing.
     */
    public void windowClosing(WindowEvent event)
    {
        if (_listener != null)
        {
            _listener.windowClose();
        }        
    }


    public void windowDeactivated(WindowEvent event)
    {}


    public void windowDeiconified(WindowEvent event)
    {}


    public void windowIconified(WindowEvent event)
    {}


    public void windowOpened(WindowEvent event)
    {}
    
    /**
     * The command is built from keystrokes in _currentCmd, not read from the text area, so caret
     * moves and mouse edits are not reflected in it.
     */
    public void keyPressed(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.VK_ENTER)
        {
            String s = _currentCmd.toString();
            _currentCmd.setLength(0);
            // Runs the listener on its own thread so a slow command does not hold up the AWT event
            // thread.
            Invoker invoker = new Invoker(_listener, s);
            invoker.start();
        }
        else if (event.getKeyCode() == KeyEvent.VK_BACK_SPACE)
        {
            int len = _currentCmd.length();
            if (len > 0)
            {
                _currentCmd.setLength(len-1);    
            }
        }        
    }
    
    /**
     * This event is ignored.
     * 
     * @param event the key that was released
     */
    public void keyReleased(KeyEvent event)
    {
        
    }
    
    public void keyTyped(KeyEvent event)
    {
        char c = event.getKeyChar();
        // Enter and backspace arrive as control characters; they are handled in keyPressed and
        // must not be appended here.
        if (Character.isISOControl(c))
        {
            return;            
        }
        
        _currentCmd.append(c);        
    }
    
    /**
     * Returns the offset of the first character of each non-empty line; blank lines are skipped.
     * For "ab\n\ncd" the result is [0, 4]. Offsets are byte positions and match String indices
     * only when every character encodes to one byte.
     */
    private ArrayList getLines(String text)
    {
        ArrayList list = new ArrayList();
        int x = 0;
        byte[] bytes = text.getBytes();
        int len = bytes.length;
        boolean wrap = true;
        
        for (x = 0; x < len; x++)
        {           
            if (bytes[x] == '\n')
            {
                wrap = true;
            }
            else if (wrap)
            {
                list.add(new Integer(x));
                wrap = false;
            }
        }
        
        return list;        
    }
    
    private int[] convertInts(ArrayList list)
    {
        int[] ia = new int[list.size()];
        Iterator itr = list.iterator();
        int x = 0;
        
        while (itr.hasNext())
        {
            Integer bi = (Integer) itr.next();
            int i = bi.intValue();
            ia[x] = i;
            x++;
        }
        
        return ia;        
    }
    
    private String getLine(int line)
    {
        String s = _textArea.getText();
        ArrayList list = getLines(s);
        int[] lines = convertInts(list);
        
        // The last line runs to the end of the text.
        if (line >= lines.length-1)
        {
            return s.substring(lines[line]).trim();            
        }
        
        return s.substring(lines[line], lines[line+1]).trim();        
    }

    /**
     * This returns the line of text being edited.
     * 
     * @return The text for the current command
     */
    private String getCurrentLine()
    {
        String s = _textArea.getText();
        ArrayList list = getLines(s);
        int[] lines = convertInts(list);
        
        int pos = _textArea.getCaretPosition();
        int x;
        
        for (x = 0; x < lines.length; x++)
        {
            if (lines[x] > pos)
            {
                break;                
            }            
        }
                
        // Steps back to the last line that starts at or before the caret.
        x--;
        if (x >= lines.length-1)
        {
            return s.substring(lines[x]).trim();            
        }
        
        return s.substring(lines[x], lines[x+1]).trim();
    }
    
    
    /**
     * Waits 200 ms, then passes the command to the listener. Any Throwable is printed to the
     * redirected error stream, so it appears in the console.
     */
    static class Invoker extends Thread
    {
        Listener _listener;
        String _command;
        
        Invoker(Listener listener, String command)
        {
            _listener = listener;
            _command = command;
        }
        
        public void run()
        {
        	try
        	{
		        Thread.sleep(200);
		
		        if (_listener != null)
		        {
		            _listener.invoke(_command);
		        }
        	}
        	catch (Throwable t)
        	{
        		t.printStackTrace();
        	}
        }
    }
    
    /**
     * Receives entered commands and the window-closing event.
     */
    public interface Listener
    {
        public void invoke(String command);
        public void windowClose();        
    }

}
