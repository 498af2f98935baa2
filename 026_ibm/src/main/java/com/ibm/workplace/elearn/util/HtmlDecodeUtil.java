/*
 * Decodes HTML character references in a string into the characters they stand for. A single
 * shared instance, created on the first getInstance call, builds a case-sensitive table from
 * entity names to characters once. decodeHtml reads that table and the numeric-reference checks
 * while scanning its input. Text that does not form a known reference is copied through unchanged.
 */
package com.ibm.workplace.elearn.util;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTML Decoding Utility Class
 *
 */

public class HtmlDecodeUtil 
{
   private static final char AMP       = '&';

   private static final char SEMICOLON = ';';
   private static final String SEPARATOR = "#";

   private static final String IS_DECIMAL_REGEX = "[0-9]+";
   /**
    * Hex references need a lowercase x and lowercase digits a-f. "&#x4a;" decodes, while "&#X4A;"
    * matches neither pattern and is left as text.
    */
   private static final String IS_HEX_REGEX = "x(?-i:[\\da-f]+)"; 
   /**
    * Maps an entity name, without the '&' and ';', to its Character (for example "lt" to '<'). It
    * is filled only by the constructor and only read afterwards, so lookups are case-sensitive:
    * "&AMP;" is not found.
    */
   private final Map HTML_TO_UNICODE_MAP = new HashMap();

   /**
    * The holder class is initialized on the first getInstance call, so the table is built once,
    * when first needed.
    */
   private static class SingletonHolder {
      private static final HtmlDecodeUtil INSTANCE = new HtmlDecodeUtil();
   }
   
   public static HtmlDecodeUtil getInstance() {
      return SingletonHolder.INSTANCE;
   }
   /**
    * private constructor: initialize all the mapping tables
    *
    */

   private HtmlDecodeUtil()
   {
      Map currentHashSet;
      // whitespace-separated pairs of entity name and hexadecimal code point
      String[] entities = "nbsp    00A0   iexcl   00A1   cent    00A2   pound   00A3   curren  00A4   yen     00A5 brvbar  00A6   sect    00A7   uml     00A8   copy    00A9   ordf    00AA   laquo   00AB not     00AC   shy     00AD   reg     00AE   macr    00AF   deg     00B0   plusmn  00B1 sup2    00B2   sup3    00B3   acute   00B4   micro   00B5   para    00B6   middot  00B7 cedil   00B8   sup1    00B9   ordm    00BA   raquo   00BB   frac14  00BC   frac12  00BD frac34  00BE   iquest  00BF   Agrave  00C0   Aacute  00C1   Acirc   00C2   Atilde  00C3 Auml    00C4   Aring   00C5   AElig   00C6   Ccedil  00C7   Egrave  00C8   Eacute  00C9 Ecirc   00CA   Euml    00CB   Igrave  00CC   Iacute  00CD   Icirc   00CE   Iuml    00CF ETH     00D0   Ntilde  00D1   Ograve  00D2   Oacute  00D3   Ocirc   00D4   Otilde  00D5 Ouml    00D6   times   00D7   Oslash  00D8   Ugrave  00D9   Uacute  00DA   Ucirc   00DB Uuml    00DC   Yacute  00DD   THORN   00DE   szlig   00DF   agrave  00E0   aacute  00E1 acirc   00E2   atilde  00E3   auml    00E4   aring   00E5   aelig   00E6   ccedil  00E7 egrave  00E8   eacute  00E9   ecirc   00EA   euml    00EB   igrave  00EC   iacute  00ED icirc   00EE   iuml    00EF   eth     00F0   ntilde  00F1   ograve  00F2   oacute  00F3 ocirc   00F4   otilde  00F5   ouml    00F6   divide  00F7   oslash  00F8   ugrave  00F9 uacute  00FA   ucirc   00FB   uuml    00FC   yacute  00FD   thorn   00FE   yuml    00FF fnof      0192   Alpha     0391   Beta      0392   Gamma     0393   Delta     0394   Epsilon   0395 Zeta      0396   Eta       0397   Theta     0398   Iota      0399   Kappa     039A   Lambda    039B Mu        039C   Nu        039D   Xi        039E   Omicron   039F   Pi        03A0   Rho       03A1 Sigma     03A3   Tau       03A4   Upsilon   03A5   Phi       03A6   Chi       03A7   Psi       03A8 Omega     03A9   alpha     03B1   beta      03B2   gamma     03B3   delta     03B4   epsilon   03B5 zeta      03B6   eta       03B7   theta     03B8   iota      03B9   kappa     03BA   lambda    03BB mu        03BC   nu        03BD   xi        03BE   omicron   03BF   pi        03C0   rho       03C1 sigmaf    03C2   sigma     03C3   tau       03C4   upsilon   03C5   phi       03C6   chi       03C7 psi       03C8   omega     03C9   thetasym  03D1   upsih     03D2   piv       03D6   bull      2022 hellip    2026   prime     2032   Prime     2033   oline     203E   frasl     2044   weierp    2118 image     2111   real      211C   trade     2122   alefsym   2135   larr      2190   uarr      2191 rarr      2192   darr      2193   harr      2194   crarr     21B5   lArr      21D0   uArr      21D1 rArr      21D2   dArr      21D3   hArr      21D4   forall    2200   part      2202   exist     2203 empty     2205   nabla     2207   isin      2208   notin     2209   ni        220B   prod      220F sum       2211   minus     2212   lowast    2217   radic     221A   prop      221D   infin     221E ang       2220   and       2227   or        2228   cap       2229   cup       222A   int       222B there4    2234   sim       223C   cong      2245   asymp     2248   ne        2260   equiv     2261 le        2264   ge        2265   sub       2282   sup       2283   nsub      2284   sube      2286 supe      2287   oplus     2295   otimes    2297   perp      22A5   sdot      22C5   lceil     2308 rceil     2309   lfloor    230A   rfloor    230B   lang      2329   rang      232A   loz       25CA spades    2660   clubs     2663   hearts    2665   diams     2666 quot       0022   amp        0026   lt         003C   gt         003E   OElig     0152   oelig     0153 Scaron    0160   Yuml      0178   circ      02C6   tilde     02DC   ensp     2002   emsp     2003 thinsp   2009   zwnj     200C   zwj      200D   lrm      200E   rlm      200F   ndash    2013 mdash    2014   lsquo    2018   rsquo    2019   sbquo    201A   ldquo    201C   rdquo    201D bdquo    201E   dagger   2020   Dagger   2021   permil   2030   lsaquo   2039   rsaquo   203A euro     20AC"
            .split("[\\s]++");
   // Tokens alternate as name and hex code, so the count must be even; an unpaired last name would
   // make entities[i+1] throw ArrayIndexOutOfBoundsException.
   for (int i = 0; i < entities.length; i += 2)
   {
   char unicode = (char)Integer.parseInt(entities[i+1], 16);
   HTML_TO_UNICODE_MAP.put(entities[i], new Character(unicode));
   }
   
   currentHashSet = null;
   }
  

   /**
    * Parses and translates an HTML-encoded string into a Unicode-standard
    * string.
    *
    * @return  String with Unicode encoding
    */

   public String decodeHtml(String html)
   {
       // A null argument throws NullPointerException here; an empty string returns "".
       int length = html.length();
       StringBuffer sb = new StringBuffer();
      
       for (int i = 0; i < length; i++)
       {
           char c = html.charAt(i);
           if (c == AMP)
           {
               // This finds the first ';' at or after the '&', however far away. In "a & b; c" the
               // candidate is " b", which matches nothing, so the '&' is kept as text.
               int semicolon = html.indexOf(SEMICOLON, i);
               if (semicolon >= 0)
               {
                   // For example "&lt;" gives "lt" and "&#65;" gives "#65".
                   String entity = html.substring(i + 1, semicolon);
                 
                   Character literal =
                       (Character)HTML_TO_UNICODE_MAP.get(entity);
                   if (literal != null)
                   {
                       c = literal.charValue();
                       // Moving i to the ';' lets the loop increment resume just past the whole
                       // reference.
                       i = semicolon;
                   }
                   else if(isNumericalEntity(entity))
                   {
                       // Drops the leading '#'. For "&#;" this leaves an empty string, which
                       // neither pattern matches, since both need at least one digit.
                       String unicode = entity.substring(1);
                       int radix = 10;

                       // Decimal is tried first, so "&#65;" yields 'A'. "&#x41;" fails the decimal
                       // pattern, matches the hex one and also yields 'A'.
                       if(isDecimalNumberEntity(unicode))
                       {
                           radix = 10;
                       }
                       else if(isHexNumberEntity(unicode))
                       {
                           unicode = unicode.substring(1);
                           radix = 16;
                       }
                       else
                       {
                           // Appends the '&' unchanged and resumes at the next character, so the
                           // rest of a malformed reference such as "&#12a;" is copied as plain
                           // text. Falling through without continue would reach the parse and
                           // throw NumberFormatException.
                           sb.append(c);
				          continue;
                       }

                       // The cast keeps only the low 16 bits, so "&#65601;" (65536 + 65) yields
                       // 'A'. Too many digits for an int throws NumberFormatException out of
                       // decodeHtml.
                       c = (char)Integer.parseInt(unicode, radix);
                       // Same skip as for named entities. Leading zeros are accepted, so "&#0065;"
                       // also yields 'A'.
                       i = semicolon;
                   }
               }
           }
           // c is either the original character or the decoded one. Each reference therefore adds
           // exactly one char to the output.
           sb.append(c);
       }
       return sb.toString();
   }

   private boolean isNumericalEntity(String entity)
   {
       // Any entity text starting with '#' counts as numeric here; the digit patterns decide
       // whether it is decoded.
       return entity.startsWith(SEPARATOR);
   }

   private boolean isDecimalNumberEntity(String unicode)
   {
       return executeRegex(unicode, IS_DECIMAL_REGEX);
   }

   private boolean isHexNumberEntity(String unicode)
   {
       return executeRegex(unicode, IS_HEX_REGEX);
   }

   /**
    * matches() tests the whole string, not a prefix, so "12a" fails the decimal pattern. The
    * pattern is compiled again on every call.
    */
   private boolean executeRegex(String value, String regex)
   {
       final Pattern pattern = Pattern.compile(regex);
       Matcher matcher = pattern.matcher(value);
       return matcher.matches();
   }

}
