/*
 * Reads command lines from a console window and dispatches them to handler methods. The
 * constructor opens the console and registers this object as its listener, so typed lines reach
 * invoke. invoke strips prompt characters and splits off a command word, then either exits on QUIT
 * or passes the rest as a single String argument to the superclass's invokeCommand. The onSend,
 * onDumpq, onScrubq and onHelp handlers only print to standard output.
 */
package com.ibm.workplace.util;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

class TestConsole extends DynamicCommandHandler implements Console.Listener
{
    private Console _console;
    private ConfigSource _config;

    public static final String HELP_SEND      = "Send a simple message.";
    public static final String HELP_DUMPQ     = "Dump the contents of the message queue.";
    public static final String HELP_SCRUBQ    = "Delete all the contents of the message queue.";
    public static final String HELP_HELP      = "Print the help information.";

    /**
     * Constructor.
     */
    TestConsole() {
        // The handler parameter types are a single String; String's Class is loaded once through
        // loadClass and cached in the static stringClass.
        super ( new Class[] { stringClass == null ? ( stringClass = loadClass ("java.lang.String" ) ) : stringClass } );

        try {
            _console = new Console("Standalone Test Console", null);
            // If the Console cannot be opened, the IOException is reported and _console stays
            // null, so no listener is registered.
            _console.setConsoleListener(this);
            System.out.println("The test console is initializing - please wait");
        }
        catch(IOException e) {
            System.err.println("Could not open Java console");
        }
    }


    private void console() throws Exception {
        println("Test Console.\nType QUIT to close console window");
    }


    /**
     * Handles commands typed in the console.
     *
     * @param command   The command to execute.
     */
    public void invoke(String command) {
        String params = null;
        command = command.trim();

        // Leading '>' prompt characters are removed one at a time; a lone '>' becomes empty, and
        // the line is then ignored.
        while(command.startsWith(">")) {
            if (command.length() > 1) {
                command = command.substring(1);
            } else {
                command = "";
            }
        }

        command = command.trim();
        if (command.length() > 0) {
            int index = command.indexOf(' ');

            // Only the first space separates command from params, e.g. '>> send a b' gives command
            // 'send' and params 'a b'; with no space, params stays null.
            if (index > -1) {
                params = command.substring(index).trim();
                command = command.substring(0, index);
            }

            try {
                // QUIT is matched case-insensitively before dispatch, so it needs no handler
                // method.
                if (command.trim().equalsIgnoreCase("QUIT")) {
                    windowClose();
                }

                else if(!invokeCommand(command, new Object[] { params })) {
                    println("Invalid command:["+command+"].  Type help for a list of commands");
                }
            }
            catch(Throwable t) {
                t.printStackTrace();
            }
        }
    }


    public void windowClose() {
        System.exit(1);
    }


    /**
     * Handles the "send" command.
     */
    public void onSend(String params) { println("Sending...");
    }

    /**
     * Handles the "dumpq" command.
     */
    public void onDumpq(String params) { println("DumpQ:"); }


    /**
     * Handles the "scrubq" command.
     */
    public void onScrubq(String params) { println("ScrubQ:"); }


    /**
     * Handles the "help" command.
     */
    public void onHelp(String params) {
        List list = listCommands();
        Iterator i = list.iterator();

        println("Commands are:");
        // QUIT is printed by hand because invoke intercepts it before any handler lookup.
        println("Quit - Quit the Nagano MTA");

        while(i.hasNext()) {
            String name= (String)i.next();
            print(name);
            String help = getHelpString(name);

            if(help != null) {
                println(" - "+help);
            }
            else {
                println("");
            }
        }
    }


    public void run() throws Exception {
        console();
    }


    // --- Helper Methods ---
    static void printErr(String s) {
        System.err.println(s);
        System.err.flush();
    }


    static void println(String s) {
        System.out.println(s);
        System.out.flush();
    }


    static void print(String s) {
        System.out.print(s);
        System.out.flush();
    }


    static Class loadClass(String s) {
        try {
            return Class.forName( s );
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    } // loadClass()


    // --- Variable Declarations ---
    static Class stringClass;
}
