package com.ibm.workplace.util.portal.taglib;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

/**
 * This class implements the EscapeTag. It is used to escape
 * characters in the body of the tag for processing with Javascript. It also is used
 * to escape HTML content to make the HTML stream safe.
 *
 * Example:
 *
 * <pre>
 * &lt;lwp:escape type="html|javascript|javascript_text" quoted="single|double"&gt;
 *    ...
 * &lt;lwp:escape&gt;
 * </pre>
 */
public class LwpEscapeTag extends LwpTag
{
    private static final String _htmlString = "html";
    private static final String _javascriptString = "javascript";
    private static final String _javascriptTextString = "javascript_text";
    private static final String _quotedSingle = "single";
    private static final String _quotedDouble = "double";

    private boolean _Html = false;
    private boolean _JS = false;
    private boolean _JSText = false;
    private int _Quote = LwpEscapeTag.DOUBLE_QUOTED;

    private static final char _slash = '\\';
/**
 * Returns indication to get the tag body content.
 *
 * @return <code>BodyTag.EVAL_BODY_BUFFERED</code>
 *         The tag body is buffered.
 */
   public int doStartTagImpl() throws LwpTagException
   {
     // Buffering captures the body in a BodyContent, so doEndTagImpl can escape it as a whole
     // before writing it out.
     return BodyTag.EVAL_BODY_BUFFERED;
   }

/**
 * Writes the escaped body content to the enclosing writer and clears the body.
 *
 * @return <code>Tag.SKIP_BODY</code>
 */
   public int doEndTagImpl() throws LwpTagException
   {
     // The html type is checked first, then javascript, then javascript_text. If no type was set,
     // nothing is written and the body is dropped by clearBody.
     BodyContent bodyContent = getBodyContent();
     if (bodyContent != null) {
       try {
         JspWriter writer = bodyContent.getEnclosingWriter();
         if (_Html) {
           writeHtmlEscapedStream(bodyContent.getString(),writer);
         }
         else if (_JS)
         {
           writeJsEscapedStream(bodyContent.getString(),writer,_Quote);
         }
         else if (_JSText)
         {
           writeJsTextEscapedStream(bodyContent.getString(),writer,_Quote);
         }
       } catch (Exception e) {
           throw new LwpTagException(e);
       } finally {
          // Clearing in finally keeps the raw body out of the page even when escaping throws.
          bodyContent.clearBody();
       }
     }

     return Tag.SKIP_BODY;
  }

    /**
     * These are the characters that, after a backslash, already form a JavaScript escape;
     * writeJsEscapedStream copies such pairs unchanged.
     */
    private final static char[] _quotedChars = { 'n', 'b', 't', 'r', 'f', '\'', '"', '\\' };
    private final static char _singleQuote = '\'';
    private final static char _doubleQuote = '"';
    private final static char openHtmlTag = '<';
    private final static char closeHtmlTag = '>';
    private final static char ampersand = '&';
    private final static String escapedSingleQuote = "\\\'";
    private final static String escapedDoubleQuote = "\\\"";
    private final static String HtmlSingleQuoteEntity = "&apos;";
    private final static String HtmlDoubleQuoteEntity = "&quot;";
    private final static String HtmlOpenHtmlEntity = "&lt;";
    private final static String HtmlCloseHtmlEntity = "&gt;";
    private final static String HtmlAmpersandEntity = "&amp;";

    private static final int DOUBLE_QUOTED = 2;
    private static final int SINGLE_QUOTED = 1;

    /**
     * Example with double quoting: a"b\c becomes a\"b\\c. Only the selected quote is escaped; the
     * other quote and line breaks pass through.
     */
    private void writeJsTextEscapedStream( String input, Writer output, int quoted)
        throws IOException
    {
      // every backslash is doubled, the selected quote character is escaped
     for (int i = 0; i < input.length(); i++)
      {
       	char curChar = input.charAt(i);
        boolean writeChar = true;
        if (curChar == _slash)
        {
           output.write(_slash);
           writeChar = true;
        }
        else if ( quoted == SINGLE_QUOTED )
        {
           if (curChar == _singleQuote)
           {
             output.write(escapedSingleQuote);
             writeChar = false;
           }
        }
        else if ( quoted == DOUBLE_QUOTED )
        {
           if (curChar == _doubleQuote)
           {
             output.write(escapedDoubleQuote);
             writeChar = false;
           }
        }
        if (writeChar)
        {
          output.write(curChar);
        }
      }
    }

    /**
     * Unlike the text variant, a backslash followed by one of the _quotedChars is treated as an
     * existing escape. The pair is copied as is and both characters are consumed, so \n or \" in
     * the body is not escaped again. With single quoting, it's becomes it\'s.
     */
    private void writeJsEscapedStream( String input, Writer output, int quoted)
        throws IOException
    {
     for (int i = 0; i < input.length(); i++)
      {
       	char curChar = input.charAt(i);
        boolean writeChar = true;
        if (curChar == _slash)
        {
          if (i == (input.length()-1))
          {
            // A backslash at the end of the String is doubled
            output.write(_slash);
            writeChar = true;
          }
          else
          {
            char nextChar = input.charAt(i+1);
            for (int j = 0; j < _quotedChars.length ; j++)
            {
               if (nextChar == _quotedChars[j])
               {
                 output.write(_slash);
                 output.write(nextChar);
                 writeChar = false;
                 i++;
               }
            }
            if (writeChar)
            {
              // A backslash that does not start a known escape is doubled
              output.write(_slash);
            }
          }
        }
        else if ( quoted == SINGLE_QUOTED )
        {
           if (curChar == _singleQuote)
           {
             output.write(escapedSingleQuote);
             writeChar = false;
           }
        }
        else if ( quoted == DOUBLE_QUOTED )
        {
           if (curChar == _doubleQuote)
           {
             output.write(escapedDoubleQuote);
             writeChar = false;
           }
        }
        if (writeChar)
        {
          output.write(curChar);
        }
      }
    }

    /**
     * Replaces the five HTML-special characters with entities in one pass, so the ampersands in
     * the written entities are never escaped again. The quote setting has no effect here. Example:
     * <a title='x'> becomes &lt;a title=&apos;x&apos;&gt;.
     */
    private void writeHtmlEscapedStream( String input, Writer output )
        throws IOException
    {
     for (int i = 0; i < input.length(); i++)
     {
       	char curChar = input.charAt(i);
        boolean writeChar = true;
        switch(curChar)
        {
            case _singleQuote:
               writeChar = false;
               output.write(HtmlSingleQuoteEntity);
               break;
            case _doubleQuote:
               writeChar = false;
               output.write(HtmlDoubleQuoteEntity);
               break;
           case openHtmlTag:
               writeChar = false;
               output.write(HtmlOpenHtmlEntity);
               break;
           case closeHtmlTag:
               writeChar = false;
               output.write(HtmlCloseHtmlEntity);
               break;
           case ampersand:
               writeChar = false;
               output.write(HtmlAmpersandEntity);
               break;
        }
        if ( writeChar )
        {
          output.write(curChar);
        }
      }
    }

/**
 * Returns a collection of debug information associated with this tag.
 *
 * @return String
 */
   public String getDebugInfo()
   {
     StringBuffer debugInfo = new StringBuffer();
     debugInfo.append("Context Tag: _Html=" + _Html + ", _JS=" +  _JS + ", _Quote=" + _Quote + "\n");
     return debugInfo.toString();
   }

/**
 * Set the type of escape processing to be done.  The current options are
 * "html", "javascript" or "javascript_text".
 *
 * @param type String - html | javascript | javascript_text
 */
   public void setType( String type ) {
     // Matching ignores case; each call clears the previous type, so an unknown value leaves no
     // type set, and a null value throws.
     _Html = false;
     _JS = false;
     _JSText = false;
     if (type.compareToIgnoreCase(_htmlString) == 0)
     {
       _Html = true;
     }
     else if (type.compareToIgnoreCase(_javascriptString) == 0)
     {
       _JS = true;
     }
     else if (type.compareToIgnoreCase(_javascriptTextString) == 0)
     {
       _JSText = true;
     }
   }
/**
 * Set the quoting to be used for the escaping.  This currently only handles
 * single and double quotes.  The default is double.
 *
 * @param quote String - single | double
 */
   public void setQuoted( String quote ) {
     // Matching ignores case. An unknown value keeps the current setting, which is double quotes
     // when this setter is never called.
     if (quote.compareToIgnoreCase(_quotedSingle) == 0)
     {
       _Quote = SINGLE_QUOTED;
     }
     else if (quote.compareToIgnoreCase(_quotedDouble) == 0)
     {
       _Quote = DOUBLE_QUOTED;
     }
   }

}
