package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HTMLNoParse extends HTMLElement{

    private static Logger s_log = WCMLogger.getLogger(HTMLNoParse.class, "com.obvelix.connect.connector.connector");
    
    public HTMLNoParse() {
        m_endTag = true;
    }
    
    /**
     * Elements whose content is not parsed, such as SCRIPT. The raw text
     * up to the element's end tag is added as text and the end tag is skipped.
     */
    @Override
    public int parse(String html, int pos)
    {
        int currentpos = pos;
        // Built in upper case, but findMyEndTag compares case-insensitively, so "</script>" also
        // matches.
        String endTagName = "</"+m_identifier.toUpperCase()+">";
        String myText = findMyEndTag(html, pos, endTagName);
        // Skips the raw text and the end tag. For example, text "abc" before "</SCRIPT>" advances
        // the position by 3 + 9 = 12.
        currentpos = Math.min(currentpos + myText.length() + endTagName.length(), html.length());
        this.addText(myText);
        setStoppedParse(true);
        return currentpos;
    }
    
    /**
     * Scans from pos for the first "</" that matches endTagName ignoring case. Returns the text
     * between pos and that tag.
     */
    protected String findMyEndTag(String html, int pos, String endTagName) {
        char htmlChars[] = html.toCharArray();
        int chaLen = htmlChars.length;
        boolean foundEnd = false;
        int currentpos = pos;
        while (!foundEnd && currentpos < chaLen)
        {
            // The length check keeps the read of the following character inside the array.
            if (htmlChars[currentpos] == '<' && currentpos+1 < chaLen)
            {
                if (htmlChars[currentpos+1] == '/')
                {
                    // Near the end of the input fewer characters remain than the tag length, so
                    // substring throws. That is ignored and the scan goes on.
                    try{
                        String sub = html.substring(currentpos, currentpos + endTagName.length());
                        if(sub.equalsIgnoreCase(endTagName)) {
                            foundEnd = true;
                        }
                    }catch(IndexOutOfBoundsException e){}
                }
            }
            // This also runs after a match, which is why the position is stepped back afterwards.
            currentpos++;
        }
       
        // Step back to the start of the end tag so it is not part of the text
        if (foundEnd)
            currentpos = currentpos - 1;
        String returnText = "";
        if (currentpos > -1) {
            returnText = html.substring(pos, currentpos);
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "HTMLNoParse: found end tag, returning text:"+returnText );
        }
        else {
            if(s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "HTMLNoParse: cannot find end tag!");   
        }
        return returnText;
    }
}
