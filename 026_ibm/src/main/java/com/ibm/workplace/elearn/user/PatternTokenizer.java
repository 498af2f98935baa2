package com.ibm.workplace.elearn.user;

import java.util.ArrayList;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Alternative to StringTokenizer that tokenizes wildcard search strings.
 * Each wildcard yields an empty token that separates the surrounding text.
 * Escaped characters are kept literally.
 */
public class PatternTokenizer
{
    private static final String WILD = "*";
    private static final String ESCAPE = "\\";
    private static final String ESC_CHRS = WILD + ESCAPE;
    private ArrayList ptokens;
    private int idx;

    /**
     * Constructor
     * 
     * @param pattern
     *            A search string pattern.
     */
    public PatternTokenizer(String pattern)
    {
        // While tokenFound is true, the next literal text starts a new token. While it is false,
        // literal text is appended to the last token.
        boolean tokenFound = true;
        boolean escape = false;

        // Delimiters are returned as tokens, so each "*" and "\" arrives on its own and other text
        // arrives as runs. For example, "ab*c\*d" yields "ab", "", "c*d", and "*ab" yields "",
        // "ab". An empty pattern yields no tokens. A trailing lone "\" sets escape and is then
        // dropped.
        StringTokenizer stk = new StringTokenizer(pattern, ESC_CHRS, true);
        ptokens = new ArrayList();

        // fill tokens vector
        while (stk.hasMoreTokens())
        {
            String nested = stk.nextToken();
            if (tokenFound)
            {
                if (!escape)
                {
                    if (nested.equals(ESCAPE))
                    {
                        escape = true;
                    }
                    else if (nested.equals(WILD))
                    {
                        // store an empty elem to prevent concatenation with
                        // subsequent tokens
                        ptokens.add("");
                    }
                    else
                    {
                        ptokens.add(nested);
                        tokenFound = false;
                    }
                }
                else
                {
                    // A token that starts after an escape begins with the escaped text, so "\*x"
                    // yields the single token "*x".
                    ptokens.add(nested);
                    tokenFound = false;
                    escape = false;
                }
            }
            else
            {
                if (!escape)
                {
                    if (nested.equals(ESCAPE))
                    {
                        escape = true;
                    }
                    else if (nested.equals(WILD))
                    {
                        // store an empty elem to prevent concatenation with
                        // subsequent tokens
                        ptokens.add("");
                        tokenFound = true;
                    }
                    else
                    {
                        // append nested token to most-recently-added token
                        appendToLastElement(nested);
                    }
                }
                else
                {
                    // escaped chr is kept as literal
                    appendToLastElement(nested);
                    escape = false;
                }
            }
        }

        idx = 0;
    }

    /**
     * The list must not be empty. This holds because tokenFound only becomes false right after a
     * token is added.
     */
    private void appendToLastElement(String sb)
    {
        int lastidx = ptokens.size() - 1;
        String oldSb = (String) ptokens.get(lastidx);

        StringBuffer newSb = new StringBuffer();
        newSb.append(oldSb).append(sb);
        ptokens.set(lastidx, newSb.toString());
    }

    /**
     * Tests if there are more tokens in this pattern space. Cf.
     * java.util.StringTokenizer#hasMoreTokens().
     * 
     * @return <code>true</code> if more tokens are available from this
     *         tokenizer; <code>false</code> otherwise.
     */
    public boolean hasMoreTokens()
    {
        if (idx < ptokens.size())
        {
            return true;
        }
        return false;
    }

    /**
     * Calculates the number of times that this tokenizer's nextToken method can
     * be called before it generates an exception.
     * 
     * @return The number of tokens remaining.
     */
    public int countTokens()
    {
        return ptokens.size() - idx;
    }

    /**
     * Returns the next token from this tokenizer.
     * 
     * @return The next token from this tokenizer.
     * 
     * @throws NoSuchElementException
     *             If there are no more tokens in this tokenizer's string.
     */
    public String nextToken() throws NoSuchElementException
    {
        if (!hasMoreTokens())
        {
            throw new NoSuchElementException();
        }
        // Each call consumes one token, so countTokens drops by one.
        return (String) ptokens.get(idx++);
    }

}
