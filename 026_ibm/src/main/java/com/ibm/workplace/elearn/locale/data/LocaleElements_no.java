/*
 * Supplies Norwegian locale data through ListResourceBundle, which reads the key/value rows from
 * getContents and answers lookups by key. Besides plain string layouts for address, name, date and
 * time, and the currency and its position, it carries a month-year pattern and two tables,
 * "languages" and "countries", whose values are String[][] arrays of code/name pairs. Callers
 * fetch those tables with getObject and cast them, since getString would throw on a non-String
 * value.
 */
package com.ibm.workplace.elearn.locale.data;

import java.util.ListResourceBundle;

/**
 * ResourceBundle lookup finds this class by its name suffix, as the Norwegian-language bundle with
 * no country part.
 */
public class LocaleElements_no extends ListResourceBundle {
	/**
	 * ResourceBundle.getBundle needs a public no-argument constructor to create the bundle by
	 * reflection.
	 */
	public LocaleElements_no() {
		super();
	}

    /**
     * Returns the static table itself; ListResourceBundle reads it when it first builds its lookup
     * map, and each row must be a two-element array with a String key.
     */
    public Object[][] getContents() {
        return mContents;
    }

    /**
     * Top-level keys are unique, as the bundle map needs. In each nested table a row is {code,
     * localized name}; the countries table puts NO first, ahead of the alphabetical rest, so a
     * caller walking it in order meets Norway first.
     */
    static final Object[][] mContents = {
		{ "address", "addr1+addr2+pcode+city+country" },
		{ "name", "first+last" },
		{ "date", "dd+mm+yy" },
		{ "time", "hh+mm" },
		{ "currency", "kr" },
		{ "position", "front" },
          {"mmmmmyyyy", "MMMM yyyy"}, {"languages", new String[][]{
{"ar", "Arabisk"}, {"az", "Aserbajdsjansk"}, {"ba", "Baskisk"}, {"be", "Hviterussisk"}, {"bg", "Bulgarsk"}, {"bh", "Bihari"}, {"bn", "Bengali"}, {"ca", "Katalansk"}, {"cs", "Tsjekkisk"}, {"da", "Dansk"}, {"de", "Tysk"}, {"el", "Gresk"}, {"en", "Engelsk"}, {"es", "Spansk"}, {"et", "Estisk"}, {"fa", "Farsi"}, 
	{"fi", "Finsk"}, {"fr", "Fransk"}, {"gu", "Gujerati"}, {"hi", "Hindi"}, {"hr", "Serbokroatisk"}, {"hu", "Ungarsk"}, {"in", "Indonesisk"}, {"it", "Italiensk"}, {"iw", "Hebraisk"}, {"ja", "Japansk"}, {"ka", "Georgisk"},
	{"kk", "Kasakhisk"}, {"km", "Khmer"}, {"kn", "Kanaresisk"}, {"ko", "Koreansk"}, {"ku", "Kurdisk"}, 
	{"lt", "Litauisk"}, {"lv", "Latvisk"}, {"mk", "Makedonsk"}, {"mr", "Marathi"}, {"my", "Burmesisk"}, 
	{"nl", "Nederlandsk"}, {"no", "Norsk"}, {"pl", "Polsk"}, {"pt", "Portugisisk"}, {"ro", "Rumensk"}, {"ru", "Russisk"},
	{"sk", "Slovakisk"}, {"sl", "Slovensk"}, {"sq", "Albansk"}, {"sr", "Serbokroatisk"}, {"sr", "Serbokroatisk"}, {"sv", "Svensk"},
	{"sw", "Swahili"}, {"te", "Telugu"}, {"th", "Thai"}, {"tk", "Tagalog"}, {"tr", "Tyrkisk"}, 
	{"uk", "Ukrainsk"}, {"ur", "Urdu"}, {"uz", "Usbek"}, {"zh", "Kinesisk"}}},
    { "countries", new String[][] {
         {"NO", "Norge"},
		{ "AA", "Arabisk" },
		{ "AE", "De forente arabiske emiratene" },
		{ "AL", "Albania" },
		{ "AR", "Argentina" },
		{ "AS", "Asia" },
		{ "AT", "\u00d8sterrike" },
		{ "AU", "Australia" },
		{ "BA", "Bosnia" },
		{ "BE", "Belgia" },
		{ "BG", "Bulgaria" },
		{ "BH", "Bahrain" },
		{ "BO", "Bolivia" },
		{ "BR", "Brasil" },
		{ "BY", "Hviterussland" },
		{ "CA", "Canada" },
		{ "CH", "Sveits" },
		{ "CL", "Chile" },
		{ "CN", "Folkerepublikken Kina" },
		{ "CO", "Colombia" },
		{ "CR", "Costa Rica" },
		{ "CZ", "Tsjekkia" },
		{ "DE", "Tyskland" },
		{ "DK", "Danmark" },
		{ "DO", "Den dominikanske republikk" },
		{ "DZ", "Algerie" },
		{ "EC", "Ecuador" },
		{ "EE", "Estland" },
		{ "EG", "Egypt" },
		{ "ES", "Spania" },
		{ "FI", "Finland" },
		{ "FR", "Frankrike" },
		{ "GB", "Storbritannia" },
		{ "GR", "Hellas" },
		{ "GT", "Guatemala" },
		{ "HN", "Honduras" },
		{ "HR", "Kroatia" },
		{ "HU", "Ungarn" },
		{ "HK", "Hong Kong S.A.R." },
		{ "ID", "Indonesia" },
		{ "IE", "Irland" },
		{ "IL", "Israel" },
		{ "IN", "India" },
		{ "IS", "Island" },
		{ "IT", "Italia" },
		{ "JO", "Jordan" },
		{ "JP", "Japan" },
		{ "KR", "Korea" },
		{ "KW", "Kuwait" },
		{ "LA", "Latin-Amerika" },
		{ "LB", "Libanon" },
		{ "LI", "Liechtenstein" },
		{ "LT", "Litauen" },
		{ "LU", "Luxemburg" },
		{ "LV", "Latvia" },
		{ "MA", "Marokko" },
		{ "MK", "Makedonia (FYROM)" },
		{ "MO", "Macau S.A.R." },
		{ "MX", "Mexico" },
		{ "NI", "Nicaragua" },
		{ "NL", "Nederland" },
		{ "NZ", "New Zealand" },
		{ "OM", "Oman" },
		{ "PA", "Panama" },
		{ "PE", "Peru" },
		{ "PK", "Pakistan" },
		{ "PL", "Polen" },
		{ "PT", "Portugal" },
		{ "PY", "Paraguay" },
		{ "QA", "Qatar" },
		{ "RO", "Romania" },
		{ "RU", "Russland" },
		{ "SA", "Saudi-Arabia" },
		{ "SE", "Sverige" },
		{ "SG", "Singapore" },
		{ "SI", "Slovenia" },
		{ "SK", "Slovakia" },
		{ "SP", "Serbia" },
		{ "SV", "El Salvador" },
		{ "SY", "Syria" },
		{ "TH", "Thailand" },
		{ "TN", "Tunisia" },
		{ "TR", "Tyrkia" },
		{ "TW", "Taiwan" },
		{ "UA", "Ukraina" },
		{ "US", "USA" },
		{ "UY", "Uruguay" },
		{ "VE", "Venezuela" },
		{ "YE", "Jemen" },
		{ "ZA", "S\u00f8r-Afrika" } } }
};



}
