/*
 * Collects message lines per recipient and later sends one mail per recipient with all of its
 * lines. addLine splits an address string into parsed addresses and inserts the line into each
 * one's list in sorted order, dropping equal lines unless the line allows duplicates. sendMessages
 * builds a Sender per address, takes the subject from the EmailHelper and writes each line
 * formatted for that address.
 */
package com.ibm.workplace.util.email;

import com.ibm.workplace.util.exception.ParserException;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

public class EmailAccumulator
{
    private Hashtable _messages = new Hashtable();
    
    public EmailAccumulator()
    {
    }
    
    public void addLine(String address, MessageLine line)
        throws ParserException
    {
        InternetAddress[] addrs;
        try
        {
            addrs = InternetAddress.parse(address);
        }
        catch (AddressException e)
        {
            // Address parse errors are rethrown as ParserException, keeping the reference text and
            // position.
            throw new ParserException(e.getMessage(), e.getRef(), e.getPos());
        }
        for (int i=0; i<addrs.length; i++)
        {
            Vector lines = (Vector)_messages.get(addrs[i]);
            if (lines == null)
            {
                lines = new Vector();
                _messages.put(addrs[i], lines);
            }
            
            // keep the lines sorted; equal lines are only added again when duplicates are allowed
            int pos = Collections.binarySearch(lines, line);
            if ((pos >= 0) && line.allowDuplicates())
            {
                lines.add(pos, line);
            }
            else if (pos < 0)
            {
                // A negative search result encodes the insertion point; e.g. -3 becomes index 2.
                pos = -(pos + 1);
                lines.add(pos, line);
            }
        }
    }
    
    public void sendMessages(String sessionJndiName, EmailHelper helper)
    {
        for (Enumeration keys = _messages.keys(); keys.hasMoreElements(); )
        {
            InternetAddress key = (InternetAddress)keys.nextElement();
            String addr = key.getAddress();
            Vector vlines = (Vector)_messages.get(key);
            
            // A new Sender is built per recipient, so each mail has exactly one To address and its
            // own body.
            Sender sender = new Sender(sessionJndiName);
            sender.addRecipient(key);
            
            sender.setSubject(helper.getSubject(addr, vlines));
            
            for (Enumeration elines = vlines.elements(); elines.hasMoreElements(); )
            {
                MessageLine line = (MessageLine)elines.nextElement();
                sender.addTextln(line.getLine(addr));
            }
            
            sender.send();
        }
    }
}
