package com.ibm.workplace.util;

/**
 * Helper used to check the ability to use a string as a name.
 */
public class NameChecker
{
   public static boolean isValidName(String name)
     {
       // General names reject / \ < > and leading or trailing whitespace.
       return isValidNameInt(name, INVALID_SPECIAL_CHARS,true);
     }

   public static final String INVALID_SPECIAL_CHARS = "/\\<>";
   
   public static final String INVALID_DOMINO_SPECIAL_CHARS = "\\|";

   /**
    * The limit applies to StringHelper.getEncodedLength(name), not to name.length().
    */
   public static final int MAX_NAME_LENGTH = 100;

   public static boolean isValidDominoName(String name)
     {
       // Domino names reject \ and | but allow leading and trailing whitespace.
       return isValidNameInt(name, INVALID_DOMINO_SPECIAL_CHARS,false);
     }

   private static boolean isValidNameInt(String name, String invalidSpecialCharacters, boolean trim)
     {
       // null and empty names are invalid.
       if (name != null && name.length() != 0)
         {
           // Leading and trailing whitespace is only rejected when trim is set.
           // Check length.
          if (StringHelper.getEncodedLength(name) <= MAX_NAME_LENGTH)
            {
              // Check beginning of name for whitespace.
              if (!trim || !Character.isWhitespace(name.charAt(0)))
                {
                 
                  // Check end of name for whitespace.
                  if (!trim || !Character.isWhitespace(name.charAt(name.length() - 1)))
                    {
                      // Check for control characters.
                      char[] nameChars = name.toCharArray();
                      for (int i = 0; i < nameChars.length; i++)
                        {
                          char ch = nameChars[i];
                          // ISO control characters, such as tab and newline, are rejected by both
                          // variants.
                          if (Character.isISOControl(ch)
                              || invalidSpecialCharacters.indexOf(ch) >= 0)
                            {
                              return false;
                            }
                        }

                      return true;
                                            // Name is OK.
                    }
                }
            }
        }

      return false;
                            // Name is not OK.
    }
}
