package com.ibm.workplace.elearn.util;

/**
 * Text output of the command-line tools: messages go to standard output, errors to standard
 * error.
 */
public class Console
{
    private Console()
    {
    }

    /** Writes the text without ending the line. */
    public static void display(String text)
    {
        System.out.print(text);
        System.out.flush();
    }

    /** Writes the text and ends the line. */
    public static void displayLine(String text)
    {
        System.out.println(text);
    }

    /** Writes the text to standard error and ends the line. */
    public static void displayErrorLine(String text)
    {
        System.err.println(text);
    }
}
