package com.selmevio.pluto.cmpnt.codec;

import com.selmevio.util.CaseInsensitiveKey;
import com.selmevio.util.HTMLCodec;
import com.ibm.workplace.wcm.services.config.WCMConfig;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

/**
 * Converts a tree of Fragments to their SXML string representation.
 */
public class SXMLPrinter
{
    private static final String PRINT_SQUARE_BRACKET_TAGS_PARAM = "wcm.print.square.bracket.tags";
    /**
     * Read once when the class loads, defaulting to true. The field is public and non-final, so
     * code can still change it at runtime, and later prints follow the new value.
     */
    public static boolean PRINT_SQUARE_BRACKET_TAGS = WCMConfig.getBoolean(
            PRINT_SQUARE_BRACKET_TAGS_PARAM, true);

    private SXMLPrinter()
    {
        // prevent instantiation
    }

    /**
     * Prints the supplied Fragments to the given writer.
     * 
     * @param w writer to be used for generating the string representation
     *            of the fragments
     * @param fragments fragments to be printed
     * @throws NullPointerException if w or fragments is null
     * @throws IOException if any error occurs while writing
     */
    public static void print(Writer w, Fragment[] fragments)
            throws NullPointerException, IOException
    {
        print(w, fragments, false);
    }

    /**
     * Prints the supplied Fragments to the given writer.
     * 
     * @param forWCMUIWriter true if the fragments are being printed for the
     *            internal use of WCM UI. In most cases this will be false
     * @param w writer to be used for generating the string representation
     *            of the fragments
     * @param fragments fragments to be printed
     * @throws NullPointerException if w or fragments is null
     * @throws IOException if any error occurs while writing
     */
    public static void print(Writer w, Fragment[] fragments,
            boolean forWCMUIWriter) throws NullPointerException, IOException
    {
        // A null array throws NullPointerException here. An empty array writes nothing.
        for (int i = 0; i < fragments.length; i++)
        {
            Fragment f = fragments[i];

            // A null element fails both instanceof checks and ends in the IllegalArgumentException
            // below, not a NullPointerException.
            if (f instanceof TextFragment)
            {
                String text = ((TextFragment) f).getText();
                if (text != null)
                {
                    w.write(text);
                }
            }
            else if (f instanceof CmpntFragment)
            {
                print(w, ((CmpntFragment) f), forWCMUIWriter);
            }
            else
            {
                throw new IllegalArgumentException();
            }
        }
    }

    /**
     * Prints the supplied Fragment to the given writer.
     * 
     * @param w writer to be used for generating the string representation
     *            of the Fragment
     * @param fragment Fragment to be printed
     * @throws NullPointerException if w or fragment is null
     * @throws IOException if any error occurs while writing
     */
    public static void print(Writer w, CmpntFragment fragment)
            throws NullPointerException, IOException
    {
        print(w, fragment, false);
    }
    
    /**
     * Prints the supplied Fragment to the given writer.
     * 
     * @param forWCMUIWriter true if the fragment is being printed for the
     *            internal use of WCM UI. In most cases this will be false
     * @param w writer to be used for generating the string representation
     *            of the Fragment
     * @param fragment Fragment to be printed
     * @throws NullPointerException if w or fragment is null
     * @throws IOException if any error occurs while writing
     */
    public static void print(Writer w, CmpntFragment fragment,
            boolean forWCMUIWriter) throws NullPointerException, IOException
    {
        // Writer.write(int) emits these as single characters.
        int startSymbol = '<';
        int endSymbol = '>';
        String quickNameValue = null;

        boolean bSquareBracketTags = false;
        // support for square bracket tags for non HTML fragments
        if (PRINT_SQUARE_BRACKET_TAGS && !fragment.isHTMLTag())
        {
            bSquareBracketTags = true;
            startSymbol = '[';
            endSymbol = ']';
        }

        w.write(startSymbol);
        w.write(fragment.getTag());

        if (fragment.isQuickNameTag()
                && fragment.containsAttribute("name"))
        {
            // write the name as quick name unless it contains spaces
            quickNameValue = fragment
                    .getAttribute("name");
            // A name "nav" gives "[Tag:nav" and is left out of the attribute list. A name "main
            // nav" stays an ordinary name attribute.
            if (!quickNameValue.contains(" "))
            {
                // no space in name
                w.write(":");
                w.write(fragment.getAttribute("name"));
                // Removed so that printAttributes does not write the name a second time. The
                // fragment is altered while printing and restored just below.
                fragment.removeAttribute("name");
            }
            else
            {
                quickNameValue = null;
            }
        }
        printAttributes(w, fragment, forWCMUIWriter);
        if (quickNameValue != null)
        {
            // put the name attr back
            fragment.putAttribute("name", quickNameValue);
        }

        Fragment[] bodyFragments = fragment.getBodyFragments();
        // With a body, the closing tag repeats the quick name, e.g. [Tag:nav]...[/Tag:nav].
        // Without a body the tag closes itself: <Tag a="1"/> or [Tag a="1"].
        if ((bodyFragments != null) && (bodyFragments.length > 0))
        {
            w.write(endSymbol);
            print(w, bodyFragments, forWCMUIWriter);
            w.write(startSymbol);
            w.write('/');
            w.write(fragment.getTag());
            if (quickNameValue != null)
            {
                w.write(":");
                w.write(quickNameValue);
            }
            w.write(endSymbol);
        }
        else
        {
            // A square-bracket tag without a body has no closing slash, so [Tag] and <Tag/> are
            // both complete.
            if (!bSquareBracketTags)
            {
                w.write('/');
            }
            w.write(endSymbol);
        }
    }

    /**
     * Used by attributeString, so that output never gets the WCM UI ampersand escaping.
     */
    private static void printAttributes(Writer w, CmpntFragment fragment)
            throws NullPointerException, IOException
    {
        printAttributes(w, fragment, false);
    }
    
    private static void printAttributes(Writer w, CmpntFragment fragment,
            boolean forWCMUIWriter) throws NullPointerException, IOException
    {
        /*
         * Base attributes are encoded, unencoded attributes are not.
         */
        printAttributes(w, fragment, fragment.baseAttributeIterator(), true,
                false);
        // The order is fixed: encoded base attributes, then unencoded ones, then the additional
        // attribute text. Only the unencoded set receives the WCM UI ampersand escaping.
        printAttributes(w, fragment, fragment.unencodedAttributeIterator(),
                false, forWCMUIWriter);
        if (fragment.hasAdditionalAttribute())
        {
            w.write(' ');
            // Written verbatim, with no quoting or encoding added.
            w.write(fragment.getAdditionalAttribute());
        }
    }

    /**
     * @param forWCMUIWriter true if the fragments are being printed for the
     *            internal use of WCM UI. In most cases this will be false
     */
    private static void printAttributes(Writer w, CmpntFragment fragment,
            Iterator<CaseInsensitiveKey> names, boolean shouldEncode,
            boolean forWCMUIWriter) throws NullPointerException, IOException
    {
        while (names.hasNext())
        {
            String attributeName = names.next().getKey();
            Collection<String> attributeValues = fragment
                    .getAttributes(attributeName);

            Iterator<String> values = attributeValues.iterator();
            // A name with several values is written once per value, e.g. a="1" a="2".
            while (values.hasNext())
            {
                String value = values.next();
                printAttributePair(w, attributeName, value, shouldEncode,
                        forWCMUIWriter);
            }
        }
    }

    private static void printAttributePair(Writer w, String name,
            String value, boolean encode) throws NullPointerException,
            IOException
    {
        printAttributePair(w, name, value, encode, false);
    }
    
    private static void printAttributePair(Writer w, String name,
            String value, boolean encode, boolean forWCMUIWriter)
            throws NullPointerException, IOException
    {
        // Each pair starts with a space, so a non-empty attribute string begins with one. A null
        // value prints as name="".
        w.write(' ');
        w.write(name);
        w.write('=');
        w.write('"');
        if (value != null)
        {
            String result = value;
            if (encode)
            {
                result = HTMLCodec.encode(value);
                // keep single quotes unencoded
                result = result.replaceAll("&#39;", "'");
            }
            // ampersands are encoded for WCM UI output
            if (forWCMUIWriter)
            {
                // Runs after any encoding. On the unencoded set, a&b becomes a&amp;b.
                result = result.replaceAll("&", "&amp;");
            }
            w.write(result);
        }
        w.write('"');
    }

    public static String attributeString(CmpntFragment fragment)
    {
        StringWriter sw = new StringWriter(1024);
        try
        {
            printAttributes(sw, fragment);
        }
        catch (IOException e)
        {
            //never happens as it is backed by StringWriter!!
        }
        // Empty when the fragment has no attributes, otherwise e.g. ` name="x"`.
        return sw.toString();
    }
}
