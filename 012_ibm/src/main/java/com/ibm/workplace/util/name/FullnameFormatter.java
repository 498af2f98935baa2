/*
 * Builds directory search strings from a ParsedName by filling a fullname format template with
 * given-name and surname values. The constructor finds the two placeholders, whose text comes from
 * GlobalResources properties, in the format. If either placeholder is missing, or the format is
 * "Undefined", only the golden-rule search is produced: the original string plus a wildcard. Each
 * template search goes through determineFullName, optional uppercasing, and the collapsing of
 * repeated wildcards. The exact-search flag, set after construction, stops wildcards being
 * appended in every later call. generateFullNameSearchString dispatches on the parsed type and
 * then puts the golden rule first through applyGoldenRule.
 */
package com.ibm.workplace.util.name;

import com.ibm.workplace.util.exception.InvalidOperationException;
import com.ibm.workplace.util.exception.ServiceException;
import com.ibm.workplace.util.global.GlobalResources;

/**
 * Contains methods for parsing a search string and formulating a
 * search list based on the names and configuration data passed in.
 */
public class FullnameFormatter {

	private char _wildcard;
	private String _fullnameFormat;
	private boolean _convertToUppercase;
	/**
	 * When true, no wildcard is appended to partial names or to the golden-rule string; it changes
	 * only through setExactSearch.
	 */
	private boolean _isExactSearch = false;
	private boolean _fullnameFormatIsUndefined = false;

	private static String GN_STRING = GlobalResources.getProperty("nagano.dir.givenname");
	private static String SN_STRING = GlobalResources.getProperty("nagano.dir.surname");

	/**
	 * Fullname format value that marks the format as undefined.
	 */
	public static final String UNDEFINED_CN_FORMAT = "Undefined";

	/**
	 * Placeholder offsets are found in the uppercased copy of the format but used as replace
	 * positions in the original format; they stay -1 when the format is literally undefined.
	 */
	private int _gnOffset = -1;
	private int _snOffset = -1;

	private static final String[] EMPTY_RESULTS = new String[] {};

	/**
	 * Instantiates a new <code>FullnameFormatter</code> object.
	 * @param wildcard the wildcard character.
	 * @param fullnameFormat the <code>String</code> representing surname
	 * and given name placement in the fullname.
	 */
	public FullnameFormatter(char wildcard, String fullnameFormat,
		boolean convertToUppercase)
		throws ServiceException {
		_wildcard = wildcard;
		_fullnameFormat = fullnameFormat;
		_convertToUppercase = convertToUppercase;

		// The comparison ignores case, so "undefined" or "UNDEFINED" also disables template
		// searches.
		_fullnameFormatIsUndefined = _fullnameFormat.equalsIgnoreCase (UNDEFINED_CN_FORMAT);

		if (!_fullnameFormatIsUndefined) {
			// we will do case insensitive matches so we need to 
			// uppercase the string to compare to our uppercase formats
			String fullNameFormatUpper = fullnameFormat.toUpperCase();

			/*
			 * Note: The indexOf() functions will return -1 if the substring is
			 * not found.
			 */
			_gnOffset = fullNameFormatUpper.indexOf (GN_STRING.toUpperCase());
			_snOffset = fullNameFormatUpper.indexOf (SN_STRING.toUpperCase());

			// A missing placeholder marks the format undefined, so determineFullName is never
			// reached with a -1 offset.
			if ((_gnOffset == -1) || (_snOffset == -1)) {
				_fullnameFormatIsUndefined = true;
			}
		}
	}

	/**
	 * Parses a search string and formulates search list based on the
	 * names in this list.
	 * @param name the search string.
	 */
	public String[] generateFullNameSearchString(ParsedName name)
			throws ServiceException {

		// Stays empty when the format is undefined or the type is EMPTY, which has no case;
		// applyGoldenRule then returns just the golden-rule string.
		String[] results = EMPTY_RESULTS;

		if (! _fullnameFormatIsUndefined) {
		    switch (name.getType()) {
			case ParsedName.EXACT_SURNAME:
				results = new String[] {determineExactSurnameSearchString(name.getSurname())};
				break;
			case ParsedName.PARTIAL_GIVENNAME:
				results = new String[] {determinePartialGivenNameSearchString(name.getPartialGivenName())};
				break;
			case ParsedName.EXACT_SURNAME_PARTIAL_GIVENNAME:
				results = new String[]
				{determineExactSurnamePartialGivenNameSearchString(
					name.getSurname(), name.getPartialGivenName())};
				break;
			case ParsedName.PARTIAL_TOKEN:
				results = determinePartialTokenSearchString(name.getPartialToken());
				break;
			// Both types are handled the same way, by trying the two tokens in both name slots.
			case ParsedName.FULL_TOKEN_AND_PARTIAL_TOKEN:
			case ParsedName.TWO_TOKENS:
				results = determineFullTokenPartialTokenSearchString(
					    name.getFullToken(), name.getPartialToken());
			    break;
			}
		}
		
		results = applyGoldenRule (results, name);
		
		return results;
	}

	/**
	 * Unlike generateFullNameSearchString, this overload appends the golden rule without dropping
	 * entries that it covers.
	 */
	public String[] determineExactSurnameSearchString(ParsedName parse)
			throws ServiceException {
		if (_fullnameFormatIsUndefined) {
			return new String[] {getGoldenRuleSearchString(parse)};
		}
		return new String[] {
			determineExactSurnameSearchString(parse.getSurname()),
			getGoldenRuleSearchString(parse)
		};
	}

	private String determineExactSurnameSearchString(String surname)
			throws ServiceException {
		// A wildcard in the given-name slot matches any given name; with format "SN, GN", wildcard
		// '*' and surname "Smith", the result is "Smith, *".
		return determineFullNameSearchString(_wildcard + "", surname);
	}

	public String[] determineExactSurnamePartialGivenNameSearchString(
		ParsedName parse)
		throws ServiceException
	{
		if (_fullnameFormatIsUndefined) {
			return new String[] {getGoldenRuleSearchString(parse)};
		}
		return new String[] {
			determineExactSurnamePartialGivenNameSearchString(
					parse.getSurname(), parse.getPartialGivenName()),
			getGoldenRuleSearchString(parse)};
	}

	private String determineExactSurnamePartialGivenNameSearchString(
			String surname, String partialGivenName) throws ServiceException {
		if (_isExactSearch) {
			return determineFullNameSearchString(partialGivenName, surname);
		}
		// With format "SN, GN", surname "Smith" and partial "Jo", the result is "Smith, Jo*".
		return determineFullNameSearchString(partialGivenName + _wildcard,
				surname);
	}
	
	public String[] determinePartialGivenNameSearchString(ParsedName parse)
			throws ServiceException {
		if (_fullnameFormatIsUndefined) {
			return new String[] {getGoldenRuleSearchString(parse)};
		}
		return new String[] {
			determinePartialGivenNameSearchString(parse.getPartialGivenName()),
			getGoldenRuleSearchString(parse)};
	}

	private String determinePartialGivenNameSearchString(String partialGivenName)
			throws ServiceException {
		if (_isExactSearch) {
			return determineFullNameSearchString(partialGivenName, _wildcard
					+ "");
		} else {
			return determineFullNameSearchString(partialGivenName + _wildcard,
					_wildcard + "");
		}
	}
	
	public String[] determinePartialTokenSearchString(ParsedName parse)
		throws ServiceException {
		String[] searches; 
		if (_fullnameFormatIsUndefined) {
			searches = new String[] {getGoldenRuleSearchString(parse)};
		} else {
			searches = determinePartialTokenSearchString(parse.getPartialToken());
			// The two orderings from the private overload come first and the golden rule is added
			// as a third entry.
			searches = new String[] {searches[0], searches[1], getGoldenRuleSearchString(parse)};
		}
		return searches;
	}

	private String[] determinePartialTokenSearchString(String partialToken)
		throws ServiceException {
		
		String partialTokenString = partialToken + _wildcard;
		if (_isExactSearch) {
			partialTokenString = partialToken;
		}
		
		// A lone token could be either name, so it is tried in each slot; with format "GN SN" and
		// token "Jo", this gives "Jo* *" and "* Jo*".
		return new String[] {
			determineFullNameSearchString(partialTokenString, _wildcard + ""),
			determineFullNameSearchString(_wildcard + "", partialTokenString) };
	}

	public String[] determineFullTokenPartialTokenSearchString(ParsedName parse)
		throws ServiceException 
	{
		String[] searches;
		if (_fullnameFormatIsUndefined) {
			searches = new String[] {getGoldenRuleSearchString(parse)};
		} else {
			searches = determineFullTokenPartialTokenSearchString(parse.getFullToken(),
				parse.getPartialToken());
			searches = new String[] {searches[0], searches[1], getGoldenRuleSearchString(parse)};
		}
		return searches;
	}

	private String[] determineFullTokenPartialTokenSearchString(
			String fullToken, String partialToken) throws ServiceException {

		String partialTokenMatcher = partialToken + _wildcard;

		if (_isExactSearch) {
			partialTokenMatcher = partialToken;
		}

		// The first entry treats the partial token as the given name and the full token as the
		// surname; the second entry reverses them.
		return new String[] {
			determineFullNameSearchString(partialTokenMatcher, fullToken),
			determineFullNameSearchString(fullToken, partialTokenMatcher) };
	}

	public String determineFullName(String gn, String sn)
			throws ServiceException {
		if (_fullnameFormatIsUndefined) {
			throw new InvalidOperationException();
		}
		// Each placeholder is replaced with its property's original length, starting from the
		// offsets found in the constructor.
		StringBuffer result = new StringBuffer(_fullnameFormat);

		// The later placeholder is replaced first so that a value of a different length cannot
		// shift the earlier offset. For example, with the given-name placeholder at 0 and the
		// surname placeholder at 10, writing a long given name first would move the surname
		// placeholder away from 10.
		if (_snOffset > _gnOffset) {
			result.replace(_snOffset, _snOffset + SN_STRING.length(), sn);
			result.replace(_gnOffset, _gnOffset + GN_STRING.length(), gn);
		} else {
			result.replace(_gnOffset, _gnOffset + GN_STRING.length(), gn);
			result.replace(_snOffset, _snOffset + SN_STRING.length(), sn);
		}

		return result.toString();
	}

	public String determineFullNameSearchString(String gn, String sn)
			throws ServiceException {

		String fullname = determineFullName(gn, sn);
		if (_convertToUppercase) {
			fullname = fullname.toUpperCase();
		}
		StringBuffer retString = new StringBuffer();

		//collapse any run of consecutive wildcards into a single wildcard
		char lastChar = ' ';
		for (int i = 0; i < fullname.length(); i++) {
			char c = fullname.charAt(i);
			// A user value that already ends in the wildcard, such as "Jo*", becomes "Jo**" after
			// the appended wildcard; this loop reduces it to "Jo*".
			boolean dupWildcard = lastChar == _wildcard && c == _wildcard;
			if (!dupWildcard) {
				retString.append(c);
				lastChar = c;
			}
		}
		return retString.toString();
	}

	/**
	 * The golden rule always comes first, and every value that begins with it as a literal prefix,
	 * wildcards included, is left out as already covered.
	 */
	private String[] applyGoldenRule(String[] searchValues, ParsedName parse) {
		String[] searches = new String[searchValues.length + 1];
		int searchCount = 0;
		String goldenRule = getGoldenRuleSearchString(parse);
		
		searches[searchCount++] = goldenRule;
		for (int i = 0; i < searchValues.length; i++) {
			if (!searchValues[i].startsWith(goldenRule)) {
				searches[searchCount++] = searchValues[i];
			}
		}
		// This count means exactly one value was left out, so the result fits the input array,
		// which is overwritten in place and returned. An empty input gives a count of 1 and
		// returns the one-element array.
		if (searchCount == searchValues.length) {
			for (int i = 0; i < searchValues.length; i++) {
				searchValues[i] = searches[i];
			}
			return searchValues;
		}
		return searches;
	}
	
	private String getGoldenRuleSearchString(ParsedName parse) {
		// For the original "Smith, Jo" and wildcard '*', the result is "Smith, Jo*", or "SMITH,
		// JO*" when uppercasing; repeated wildcards are not collapsed here.
		String result = parse.getOriginalString() + _wildcard;
		if (_isExactSearch) {
			result = parse.getOriginalString();
		}
		if (_convertToUppercase) {
			result = result.toUpperCase();
		}
		return result;
	}
	
	/**
	 * This is true only when the format begins with the given-name placeholder; an offset of -1
	 * gives false.
	 */
	public boolean startsWithGivenName() {
		return _gnOffset == 0;
	}

	public boolean startsWithSurname() {
		return _snOffset == 0;
	}

	public boolean isExactSearch() {
		return _isExactSearch;
	}

	public void setExactSearch(boolean exactSearch) {
		_isExactSearch = exactSearch;
	}

	public boolean isFullnameFormatIsUndefined() {
		return _fullnameFormatIsUndefined;
	}
	
	public boolean fullnameFormatContainsComma()
	{
		// The check reads the raw format string, whether or not the format is defined.
		return _fullnameFormat.indexOf(',') != -1;
	}

}
