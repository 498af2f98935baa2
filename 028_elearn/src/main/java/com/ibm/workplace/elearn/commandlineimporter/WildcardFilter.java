/*
 * Filters a directory listing down to the files, not subdirectories, whose names match a wildcard
 * pattern where '*' matches any run of characters and '?' matches exactly one, with letters
 * compared case-insensitively. compare works recursively: each step consumes either one leading
 * character or a leading '*' plus the literal after it, then matches the rest of the pattern
 * against what is left of the name.
 */
package com.ibm.workplace.elearn.commandlineimporter;

import java.io.File;
import java.io.FilenameFilter;
import java.util.StringTokenizer;

public class WildcardFilter implements FilenameFilter {
    private String mPattern;


    public WildcardFilter (String pattern) {
        // Lowercased so that the literal search in compare, which looks inside a lowercased name,
        // can find it.
        mPattern = pattern.toLowerCase();
    }
    
    public boolean compare(String sPattern, String testString)
    {
      try
      {
        boolean bResult = false;
        StringTokenizer tokens;
  
        if (sPattern == null || testString == null)
        {
         return false;
        }
        else if (sPattern.length() == 0 && testString.length() == 0)
        {
         return true;
        }
        else if (sPattern.length() == 1 && sPattern.equals("*"))
        {
         return true;
        }
  
        // An empty string on only one side throws here, and the catch turns that into false; e.g.
        // "ab" against "a" recurses to "b" against "" and fails.
        String sPatternStart = sPattern.substring(0, 1);
        String sTestStringStart = testString.substring(0, 1);
  
        // wild card detected
        if (sPatternStart.equals("*"))
        {
          tokens = new StringTokenizer(sPattern, "*");
          String token = tokens.nextToken();
  
          if (token != null)
          {
            if ((token.indexOf("?")) == -1) // if theres no question marks
            {
                // Each occurrence of the literal is tried in turn. The rest of the pattern is
                // matched against what follows it.
                String lowerTest = testString.toLowerCase();
                int pIndex = lowerTest.indexOf(token);
                while (pIndex != -1 && !bResult)
                {
                    // Skipping token.length() + 1 drops the '*' and the literal. Example: "*.zip"
                    // on "a.zip.zip" fails at index 1, because "" cannot match ".zip", then
                    // succeeds at index 5.
                    bResult = compare(sPattern.substring((token.length() + 1)), testString.substring(pIndex + token.length()));
                    pIndex = lowerTest.indexOf(token, pIndex + 1);
                }
            }
            else
            {
              // count ends up as the position of the first match, or the number of positions tried if none matched
              int count = 0;
              for (int i = 0; i < (testString.length() - token.length() + 1); i++)
              {
                // The token holds no '*', so this matches the window character by character with
                // '?' as any one character; only the first matching window is used.
                if (compare(token, testString.substring(i, i + token.length())))
                {
                  i = testString.length();
                }
                else
                {
                  count++;
                }
              }
              if (count == testString.length() - token.length() + 1)
              {
                bResult = false;
              }
              else
              {
                bResult = compare(sPattern.substring((token.length() + 1)), testString.substring(count + token.length()));
              }
            }
          }
        }
        else if (sPatternStart.equalsIgnoreCase(sTestStringStart)
                      || sPatternStart.equals("?"))
        {
         bResult = compare(sPattern.substring(1), testString.substring(1));
        }
        return bResult;
      }
      catch (StringIndexOutOfBoundsException error )
      {
        return false;
      }
    }
    
    public boolean accept(File dir, String name) {
       File f = new File(dir.getPath() + File.separator + name);
       if (!f.isDirectory())
           return compare(mPattern,name);
       else
           return false;
    }
}
