/*
 * Supplies Finnish-locale data as a ListResourceBundle that getBundle selects through the _fi
 * suffix. It holds format patterns for address, name, date and time written as plus-joined tokens,
 * a currency value with its position, a month-year pattern, and two tables of language and country
 * names. ListResourceBundle copies the array from getContents into its own lookup table the first
 * time a key is requested. It then answers getObject and getString from that table.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

/**
 * Utility class used for getting language and country names in specific
 * locales.
 */
public class LocaleElements_fi extends ListResourceBundle
{
    /**
     * Returns the shared static array itself, not a copy, so every call and every instance see the
     * same rows. ListResourceBundle requires each row to be a key followed by its value.
     */
    public Object[][] getContents()
    {
        // Each top-level value uses plus signs to join its tokens; for example, "address" maps to
        // addr1+addr2+pcode+city+country. Here "position" is "rear", while the shown French and
        // Hungarian bundles use "front".
        return mContents;
    }
    
    /**
     * The "languages" and "countries" values are String[][] tables, and each of their rows pairs a
     * code with its Finnish name, for example {"de", "saksa"} and {"DE", "Saksa"}. Because those
     * values are not strings, they must be fetched with getObject and cast, since getString on
     * either key throws ClassCastException. Rows keep the order written here, with the Finnish
     * entries first rather than in alphabetical order. The trailing commas after the last rows add
     * no empty element.
     */
    static final Object[][] mContents = {
            { "address" , "addr1+addr2+pcode+city+country" },
    		{ "name", "first+last" },
    		{ "date", "dd+mm+yy" },
    		{ "time", "hh+mm" },
    		{ "currency" , "€" },
            { "position", "rear" },
    		{ "mmmmmyyyy", "MMMM yyyy" },
            { "languages" , 
            new String[][] { 
            { "fi", "suomi" },
            { "ar", "arabia" },
            { "az", "azerbaizani" },
            { "ba", "baski" },
            { "be", "valkovenäjä" },
            { "bg", "bulgaria" },
            { "bh", "bihari" },
            { "bn", "bengali" },
            { "ca", "katalaani" },
            { "cs", "Tsekki" },
            { "da", "tanska" },
            { "de", "saksa" },
            { "el", "kreikka" },
            { "en", "englanti" },
            { "es", "espanja" },
            { "et", "viro" },
            { "fa", "farsi" },
            { "fr", "ranska" },
            { "hi", "hindi" },
            { "hr", "kroatia" },
            { "hu", "unkari" },
            { "in", "indonesia" },
            { "it", "italia" },
            { "iw", "heprea" },
            { "ja", "japani" },
            { "ka", "georgia" },
            { "kk", "Kazakki" },
            { "km", "khmer" },
            { "kn", "kannada" },
            { "ko", "korea" },
            { "ku", "kurdi" },
            { "la", "latinalainen" },
            { "lt", "liettua" },
            { "lv", "latvia" },
            { "mk", "makedonia" },
            { "mr", "marathi" },
            { "my", "burma" },
            { "nl", "hollanti" },
            { "no", "norja" },
            { "pl", "puola" },
            { "pt", "portugali" },
            { "ro", "romania" },
            { "ru", "venäjä" },
            { "sk", "slovakia" },
            { "sl", "slovenia" },
            { "sq", "albania" },
            { "sr", "serbia" },
            { "sr", "serbia" },
            { "sv", "ruotsi" },
            { "sw", "swahili" },
            { "te", "telugu" },
            { "th", "thai" },
            { "tk", "tagalog" },
            { "tr", "turkki" },
            { "uk", "ukraina" },
            { "ur", "urdu" },
            { "uz", "uzbekki" },
            { "zh", "kiina" }  
            }
            },
            { "countries" , 
            new String[][] { 
          { "FI", "Suomi" },
          { "AE", "Yhdistyneet Arabiemiraatit" },
          { "AL", "Albania" },
          { "AR", "Argentina" },
          { "AT", "Itävalta" },
          { "AU", "Australia" },
          { "BA", "Bosnia" },
          { "BE", "Belgia" },
          { "BG", "Bulgaria" },
          { "BH", "Bahrain" },
          { "BO", "Bolivia" },
          { "BR", "Brasilia" },
          { "BY", "Valko-Venäjä" },
          { "CA", "Kanada" },
          { "CH", "Sveitsi" },
          { "CL", "Chile" },
          { "CN", "Kiina" },
          { "CO", "Kolumbia" },
          { "CR", "Costa Rica" },
          { "CZ", "Tsekin tasavalta" },
          { "DE", "Saksa" },
          { "DK", "Tanska" },
          { "DO", "Dominikaaninen tasavalta" },
          { "DZ", "Algeria" },
          { "EC", "Equador" },
          { "EE", "Viro" },
          { "EG", "Egypti" },
          { "ES", "Espanja" },
          { "FR", "Ranska" },
          { "GB", "Iso-Britannia" },
          { "GR", "Kreikka" },
          { "GT", "Guatemala" },
          { "HN", "Honduras" },
          { "HR", "Kroatia" },
          { "HK", "Hongkong, erit.hall.alue" },
          { "HU", "Unkari" },
          { "ID", "Indonesia" },
          { "IE", "Irlanti" },
          { "IL", "Israel" },
          { "IN", "Intia" },
          { "IS", "Islanti" },
          { "IT", "Italia" },
          { "JO", "Jordania" },
          { "JP", "Japani" },
          { "KR", "Korea" },
          { "KW", "Kuwait" },
          { "LA", "Latinalainen Amerikka" },
          { "LB", "Libanon" },
          { "LI", "Liechtenstein" },
          { "LT", "Liettua" },
          { "LU", "Luxemburg" },
          { "LV", "Latvia" },
          { "MA", "Marokko" },
          { "MO", "Macao, erit.hall.alue" },
          { "MK", "Makedonia (FYR)" },
          { "MX", "Meksiko" },
          { "NI", "Nicaragua" },
          { "NL", "Alankomaat" },
          { "NO", "Norja" },
          { "NZ", "Uusi Seelanti" },
          { "OM", "Oman" },
          { "PA", "Panama" },
          { "PE", "Peru" },
          { "PK", "Pakistan" },
          { "PL", "Puola" },
          { "PT", "Portugali" },
          { "PY", "Paraguay" },
          { "QA", "Qatar" },
          { "RO", "Romania" },
          { "RU", "Venäjä" },
          { "SA", "Saudi-Arabia" },
          { "SE", "Ruotsi" },
          { "SG", "Singapore" },
          { "SI", "Slovenia" },  
          { "SK", "Slovakia" },
          { "SP", "Serbia" },
  		    { "SV", "El Salvador" },
          { "SY", "Syyria" },  
  		    { "TH", "Thaimaa" },
          { "TN", "Tunisia" },
          { "TR", "Turkki" },
          { "TW", "Taiwan" },
          { "UA", "Ukraina" },
  		    { "US", "Yhdysvallat" },
          { "UY", "Uruguay" },
  		    { "VE", "Venezuela" },
  		    { "YE", "Jemen" },
  		    { "ZA", "Etelä-Afrikka" },
            }
            },
            
    };

}
