/*
 * Turns raw search text into keywords that use the SQL wildcard '%'. filterUserInput and
 * filterUserInputList run the same escape-aware scan, which maps '*' to '%' and lets a backslash
 * keep a literal '*'. filterKeywordInput splits text into word segments with a locale's
 * BreakIterator and glues '*' onto neighbouring words. It then runs
 * filterKeywordsForQuotesAndSpaces before filterKeywordsForOperators, because the first pass drops
 * the single-space tokens that would otherwise sit between a word and '+'.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.elearn.util.LocaleUtil;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;

public class SearchUtil {

    
    /**
     * Filters the wildcard characters '*' and '%' from the user input.
     *
     * For example:
     * <pre>
     * "abc*" is changed to "abc%"
     * "ab\*c" is changed to "ab*c"
     * "ab\\c" is changed to "ab\c"
     * </pre>
     */
    public static String filterUserInput(String string) {

        // return null if string is null
        if (null == string) {
            // Null passes through as null, unlike filterKeywordInput, which returns an empty list.
            return null;
        }

        // trim string
        string = string.trim();
        
        StringBuffer sb = new StringBuffer(string.length());
        
        // Two-state scanner. A lone backslash is never copied; it only marks the next character,
        // so a trailing lone backslash is dropped ("a*b\" gives "a%b").
        final int regular = 0;
        final int escaped = 1;
        int state = regular;
        
        for (int i = 0, n = string.length(); i < n; i ++) {
            char c = string.charAt(i);
            switch (c) {
                case '\\':
                    switch (state) {
                        case regular:
                            state = escaped;
                            break;
                        case escaped:
                            sb.append('\\');
                            state = regular;
                            break;
                    }
                    break;
                case '*':
                    switch (state) {
                        case regular: // change the '*' to SQL wildcard '%'
                            sb.append('%');
                            break;
                        case escaped:
                            sb.append('*');
                            state = regular;
                            break;
                    }
                    break;
                // '%' comes out as '%' in both states, so a backslash cannot protect it: "a\%" and
                // "a%" both give "a%".
                case '%':
                    switch (state) {
                        case regular:
                            sb.append('%');
                            break;
                        case escaped:
                            sb.append('%');
                            state = regular;
                            break;
                    }
                    break;
                default:
                    switch (state) {
                        case regular:
                            sb.append(c);
                            break;
                        case escaped:
                            sb.append(c);
                            state = regular;
                            break;
                    }
                    break;
            }
        }

        return sb.toString();
    }
    
    /**
     * Filters the wildcard characters '*' and '%' from the user input.
     *
     * Similar to the filterUserInput except it operates on a List of Strings
     * that represents the search keywords.
     *
     * It does a <code>String.trim</code> on each keyword and then does the filtering. 
     * 
     * @param keywords list of keywords
     * @return The filtered list.
     */
    public static List filterUserInputList ( List keywords ) {

        // return null if string is null
        if (null == keywords) {
            return null;
        }
        
        String string;
        
        // Rewrites the caller's list in place with set and returns that same list. Every element
        // must be a String or the cast throws ClassCastException.
        for( int z=0; z < keywords.size(); z++ ) {
        	string = (String)keywords.get(z);
        	
        	string = string.trim();
        	// Entries that are empty after trimming are skipped without being written back, so a
        	// whitespace-only entry such as "  " stays in the list untrimmed.
        	if( string.equals("") || string == null ) {
        		continue;
        	}
        	
        	// Same state machine as filterUserInput; a change to one scanner has to be copied to
        	// the other for the two methods to agree.
        	StringBuffer sb = new StringBuffer(string.length());
            
            final int regular = 0;
            final int escaped = 1;
            int state = regular;
            
            int length = string.length();
            for ( int i = 0 ; i<length  ; i++ ) {
                char c = string.charAt(i);
                switch (c) {
                    case '\\':
                        switch (state) {
                            case regular:
                                state = escaped;
                                break;
                            case escaped:
                                sb.append('\\');
                                state = regular;
                                break;
                        }
                        break;
                    case '*':
                        switch (state) {
                            case regular: // change the '*' to SQL wildcard '%'
                                sb.append('%');
                                break;
                            case escaped:
                                sb.append('*');
                                state = regular;
                                break;
                        }
                        break;
                    case '%':
                        switch (state) {
                            case regular:
                                sb.append('%');
                                break;
                            case escaped:
                                sb.append('%');
                                state = regular;
                                break;
                        }
                        break;
                    default:
                        switch (state) {
                            case regular:
                                sb.append(c);
                                break;
                            case escaped:
                                sb.append(c);
                                state = regular;
                                break;
                        }
                        break;
                }
            }
    
            keywords.set(z, sb.toString());
        }
        return keywords;
    }
    
    /**
     * Splits the user input into keywords, joining quoted text into a single keyword
     * and grouping keywords joined by '+' into lists.
     *
     * @param keyword The keyword(s) to be filtered.
     * @param locale The locale of the keyword(s).
     * @return List.
     */
    public static List filterKeywordInput( String keyword, String locale ) {
        
        if (null == keyword) {
            return new ArrayList();
        }
        List wordlist = new ArrayList(15);
        BreakIterator bi = BreakIterator.getWordInstance( LocaleUtil.createLocale(locale) );
        bi.setText (keyword);
        // counter always equals wordlist.size(): every add raises it, and each glue step removes
        // one entry and re-adds one at the same index.
        int counter = 0;
        int start = 0;
        int end = bi.next();
        boolean star_previous = false;
        
        while (end != BreakIterator.DONE) {
            String word = keyword.substring(start,end);
            // A '*' token is appended to the preceding entry and sets star_previous, while a
            // leading '*' becomes its own entry. If the iterator yields "ab", "*", "c" for "ab*c",
            // the list ends with the single entry "ab*c".
            if( "*".equals(word) ) {
                star_previous = true;
                if( counter > 0 ) {
	                String temp_String = (String)(wordlist.remove(counter-1));
	                wordlist.add(counter-1, new StringBuffer().append(temp_String).append("*").toString());
                } else {
                	wordlist.add(word);
                	counter++;
                }
            } else if( (star_previous)&&(!" ".equals(word)) ) {
            	//append it to the last element
            	String previous_String = (String)(wordlist.remove(counter-1));
                wordlist.add(counter-1, new StringBuffer().append(previous_String).append(word).toString());
                star_previous = false;
            } else {
            	wordlist.add(word);
            	counter++;
            }
            
            start = end;
            end = bi.next();
        }

        //Now filter for quotes and "word1 + word2"
        return filterKeywordsForOperators(filterKeywordsForQuotesAndSpaces(wordlist));
    }

    /**
     * Outside quotes, tokens are copied except single spaces. A '"' token opens a phrase and the
     * next one closes it, emitting everything between, spaces included, as one keyword: '"', "a",
     * " ", "b", '"', " ", "c" give ["a b", "c"]. An empty pair emits "", and text after an
     * unclosed quote is lost because the buffer is only flushed on a closing quote.
     */
    private static List filterKeywordsForQuotesAndSpaces( List wordlist ) {
        
        int length = wordlist.size();
        StringBuffer quotedBuffer = new StringBuffer(30);
        List filtered_wordlist = new ArrayList(length);
        String word;
        boolean in_quote = false;
        
        for( int z=0; z< length; z++ ) {
            word = (String) wordlist.get(z);
            
            if( "\"".equals(word) && (!in_quote) ) {
                in_quote = true;
            } else if( "\"".equals(word) && (in_quote) ) {
                filtered_wordlist.add(quotedBuffer.toString());
                in_quote = false;
                quotedBuffer = new StringBuffer(30);
            } else if( in_quote ) {
                quotedBuffer.append(word);
            } else if(!" ".equals(word)) {
                // Quote not found...so check to make sure the keyword isn't
                // just a space.  If yes, skip it.
                filtered_wordlist.add(word);
            }
        }
        
        return filtered_wordlist;
    }
    
    /**
     * Replaces each run word '+' word ['+' word ...] with one ArrayList of its words, so the
     * result mixes String and ArrayList elements. For example ["a","+","b","+","c","d"] gives
     * [["a","b","c"],"d"]: at the first '+', "a" is popped from the output, "b" is taken, the next
     * '+' is skipped, "c" is taken, and "d" ends the run.
     */
    private static List filterKeywordsForOperators( List wordlist ) {
        
        int length = wordlist.size();
        String word;
        ArrayList plus_List = null;
        ArrayList filtered_wordlist = new ArrayList(length);
        
        for( int z=0; z< length; z++ ) {
            word = (String) wordlist.get(z);
            
            // A '+' at index 0 has no left operand and is kept as a plain word. A trailing '+'
            // yields a one-element list holding only its left word.
            if( word.equals("+") && z > 0 ) {
                // Start a list and start the && OPERATOR grouping...
                filtered_wordlist.remove(filtered_wordlist.size() - 1 );
                plus_List = new ArrayList(5);
                plus_List.add(wordlist.get(z-1));
                
                // The inner loop advances z itself. It stops at the first operand not followed by
                // '+' or at the end of the list, and the outer z++ then steps past that operand.
                for( ; z+1<length; ) {
                    z+=1;
                    plus_List.add((String) wordlist.get(z));
                    if( (z+1<length) && (((String)wordlist.get(z+1)).equals("+")) )
                        z+=1;
                    else
                        break;
                }
                
                filtered_wordlist.add(plus_List);
            } else {
                filtered_wordlist.add(word);
            }
        }
        
        return filtered_wordlist;
    }
    
}
