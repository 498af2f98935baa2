package com.ibm.workplace.elearn.action.catalog;

import com.ibm.icu.util.Calendar;
import com.ibm.workplace.elearn.collaborationspaces.data.LocalizedTemplateProperties;
import com.ibm.workplace.elearn.collaborationspaces.data.TemplateProperties;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.CollaborationSpaceServiceException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.ServiceNotAvailableException;
import com.ibm.workplace.elearn.collaborationspaces.exceptions.TemplateRetrievalException;
import com.ibm.workplace.elearn.locale.CalendarStore;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CatalogEntryHelper;
import com.ibm.workplace.elearn.model.Keyword;
import com.ibm.workplace.elearn.model.MasterHelper;
import com.ibm.workplace.elearn.model.Requirement;
import com.ibm.workplace.elearn.settings.CollaborationSpaceSettings;
import com.ibm.workplace.elearn.view.JspUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Utilities for catalog forms.
 */
public class CatalogUtil {

    private static Logger LOGGER = Logger.getLogger(CatalogUtil.class.getName());

    /**
     * This method takes each Keyword in a List and outputs the String value with 
     * a delimiter and a space between each one.  (e.g., "keyword, keyword, keyword").
     */
    public static String delimitKeywords(List keywords, char delimiter) {

        // The capacity is only a sizing hint of ten characters per keyword; the buffer grows past
        // it when needed.
        final StringBuffer buffer = new StringBuffer(keywords.size() * 10);

        // Every element must be a Keyword or the cast fails. The delimiter and space go only
        // between entries, so ["java", "sql"] with ',' gives "java, sql", and an empty list gives
        // "".
        for (Iterator iter = keywords.iterator(); iter.hasNext();) {
            Keyword keyword = (Keyword) iter.next();
            buffer.append(keyword.getKeyword());

            if (iter.hasNext() == true) {
                buffer.append(delimiter);
                buffer.append(' ');
            }
        }

        return buffer.toString();
    }

    /**
     * This method is similar to delimitKeywords but for use with List
     * of String values; no space is added after the delimiter and the
     * result is trimmed.
     */
    public static String delimitList(List stringList, char delimiter) {

        final StringBuffer buffer = new StringBuffer(stringList.size() * 10);

        // Every element must be a String. No separator follows the last entry, so ["a", "b"] with
        // ';' gives "a;b".
        for (Iterator iter = stringList.iterator(); iter.hasNext();) {
            String str = (String) iter.next();
            buffer.append(str);

            if (iter.hasNext() == true) {
                buffer.append(delimiter);
            }
        }

        // Trimming affects only the ends of the whole result. [" a", "b "] becomes "a;b", while
        // ["a ", " b"] stays "a ; b".
        return buffer.toString().trim();
    }

    /**
     * Determine the delivery medium for a MasterHelper
     * 
     * @param mh the master helper you wish to determine the delivery type of
     * @return deliveryMedium - 0 = none; 1 = content; 2 = offline; 3 = blended.
     */
    public static int determineDeliveryMedium(MasterHelper mh) {
        // The branches below cover every combination of the flags, so this initial value is always
        // replaced.
        int deliveryMedium = 0;

        // need booleans for scorm and offline
        boolean hasScorm = false;
        boolean hasOffline = false;
        boolean hasContent = mh.getHasContent();

        // Only requirement types 1 and 2 are counted and other types change nothing. Once a flag
        // is set it stays true.
        Iterator reqsIter = mh.getRequirements().iterator();
        while (reqsIter.hasNext()) {
            Requirement req = (Requirement) reqsIter.next();
            // if we've already found a scorm (type=1) than stop looking for a scorm
            if (!hasScorm && 1 == req.getRequirementType()) {
                hasScorm = true;
            }
            // if we've already found an offline (type=2) than stop looking for an offline
            if (!hasOffline && 2 == req.getRequirementType()) {
                hasOffline = true;
            }
        }

        // Content with a type-1 requirement gives 3 and content without one gives 1. No content
        // with a type-2 requirement gives 3, and no content without one gives 2. The type-1 flag
        // matters only with content and the type-2 flag only without it.
        if (hasContent && hasScorm) {
            // delivery medium is blended
            deliveryMedium = 3;
        } else if (hasContent && (!hasScorm)) {
            // delivery medium is content
            deliveryMedium = 1;
        } else if ((!hasContent) && hasOffline) {
            // delivery medium is blended
            deliveryMedium = 3;
        } else if ((!hasContent) && (!hasOffline)) {
            // delivery medium is offline
            deliveryMedium = 2;
        }

        return deliveryMedium;
    }

    /**
     * Determine if a MasterHelper should be schedulable.
     * 
     * @param mh the catalog entry that you wish to determine the schedulable status for
     * @return booleanSchedulable - true or false (default is false)
     */
    public static boolean determineIsSchedulable(MasterHelper mh) {
        // The result is false only for an entry that has content and an empty requirement list.
        boolean booleanSchedulable = false;

        if (false == mh.getHasContent()) {
            // anything without content is schedulable
            booleanSchedulable = true;
        } else if (mh.getRequirements().size() > 0) {
            // content items with requirements are schedulable
            booleanSchedulable = true;
        }

        return booleanSchedulable;
    }

    /**
     * Get a list of available status options, both for display and value, for the given
     * offering type and delivery type.
     * 
     * @param offeringType the offering type
     * @param deliveryType the delivery type 
     * @param request Servlet request
     * @return a List of two lists; first entry is the text displayed to the user,
     *         second entry is the integer stored in the database when the option is
     *         selected and saved.
     */
    public static final List[] determineStatusOptions(final int offeringType, final int deliveryType, 
                                                      final HttpServletRequest request) {
        // Index i of the display list pairs with index i of the value list, so both must be filled
        // in the same order. The labels available, draft and inactive map to 2, 1 and 3, the codes
        // getStatusAsString turns back into those labels, and cancelled maps to 6.
        final ArrayList disOpts = new ArrayList(5);
        final ArrayList valOpts = new ArrayList(5);
        final ArrayList[] opts = {disOpts, valOpts};
        
        // An offering type not listed here returns two empty lists.
        switch (offeringType) {
        case 0:
        case 1:
        case 3:
            disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.available"));
            disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.draft"));
            disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.inactive"));

            valOpts.add(new Integer(2));
            valOpts.add(new Integer(1));
            valOpts.add(new Integer(3));
            break;
        case 2:
            // A delivery type other than 0 to 4 leaves both lists empty. Only delivery type 2 adds
            // the cancelled option.
            switch (deliveryType) {
            case 0:
            case 1:
            case 3:
            case 4:
                disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.available"));
                disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.draft"));
                disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.inactive"));

                valOpts.add(new Integer(2));
                valOpts.add(new Integer(1));
                valOpts.add(new Integer(3));
                break;
            case 2:
                disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.available"));
                disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.draft"));
                disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.inactive"));
                disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.cancelled"));

                valOpts.add(new Integer(2));
                valOpts.add(new Integer(1));
                valOpts.add(new Integer(3));
                valOpts.add(new Integer(6));
                break;
            }
            break;
        case 4:
        case 6:
            disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.available"));
            disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.cancelled"));

            valOpts.add(new Integer(2));
            valOpts.add(new Integer(6));
            break;
        }

        return opts;
    }
    
    /**
     * Get the list of available collaboration space templates.
     * 
     * @param serviceName Name of the integration service that will return the templates.
     * @param templateType the type of template to be returned.
     * @param locale User's locale.
     * @return Collection of LocalizedTemplateProperties objects, empty on error.
     */
    public static Collection getTemplates(String serviceName, String templateType, Locale locale) {
        Collection properties = new ArrayList();
        
        // A null or empty service name returns an empty list without looking up any integration
        // service.
        if (serviceName == null || serviceName.equals("") == true) {
            return properties;
        }
        
        // properties is reassigned only after narrowLocale finishes, so a caught failure returns
        // the empty list and never a partial result.
        try {
            properties = 
                narrowLocale(CollaborationSpaceSettings.getIntegrationService(serviceName)
                        .getTemplates(templateType), locale);
        } catch (TemplateRetrievalException cssEx) {
            if (LOGGER.isLoggable(Level.SEVERE) == true) {
                LOGGER.log(Level.SEVERE, cssEx.getMessage(), cssEx);
            }
        } catch (ServiceNotAvailableException cssEx2) {
            // An unavailable service is logged at WARNING and the other caught failures at SEVERE.
            // In each caught case the caller gets the empty list instead of an exception.
            if (LOGGER.isLoggable(Level.WARNING) == true) {
                LOGGER.log(Level.WARNING, cssEx2.getMessage(), cssEx2);
            }
        } catch (CollaborationSpaceServiceException genError) {
            if (LOGGER.isLoggable(Level.SEVERE) == true) {
                LOGGER.log(Level.SEVERE, genError.getMessage(), genError);
            }
        }
        
        return properties;
    }

    /**
     * Wrap each template in localized template properties for the given locale.
     * 
     * @param allTemplates All templates supplied by the integration service.
     * @param locale User's locale.
     * @return list of localized template properties, never null.
     */
    private static Collection narrowLocale(Collection allTemplates, 
                                           Locale locale) {
        // This creates one LocalizedTemplateProperties per template, in the service's iteration
        // order. Every element must be a TemplateProperties.
        Collection narrowed = new ArrayList(allTemplates.size());
        Iterator iter = allTemplates.iterator();
        
        while (iter.hasNext() == true) {
            TemplateProperties template = (TemplateProperties) iter.next();
            narrowed.add(new LocalizedTemplateProperties(template, locale));
        }
        
        return narrowed;
    }
    
    /**
     * Get a list of available discussion view types, both for display and value, for the given
     * offering type and delivery type.
     * 
     * @param offeringType the offering type
     * @param deliveryType the delivery type
     * @param feature Info about the master item that determines what options are available.
     * @param request Servlet request
     * @return a List of two lists; first entry is the text displayed to the user,
     *         second entry is the integer stored in the database when the option is
     *         selected and saved.
     */
    public static final List[] determineDiscussionViewOptions(final int offeringType, 
                                                              final int deliveryType, 
                                                              final CatalogEntryHelper feature,
                                                              final HttpServletRequest request) {
        final ArrayList disOpts = new ArrayList(3);
        final ArrayList valOpts = new ArrayList(3);
        final ArrayList[] opts = {disOpts, valOpts};
        
        disOpts.add(JspUtil.getLocalizedString(request, "catalog.createEntry.details.discussionTypeTeamSpace"));
        disOpts.add(JspUtil.getLocalizedString(request, "catalog.createEntry.details.discussionTypeDomino"));
        disOpts.add(JspUtil.getLocalizedString(request, "catalog.createEntry.details.discussionTypeNone"));
        
        // The value 92 is added only when the master does not require a discussion.
        valOpts.add(new Integer(90));
        valOpts.add(new Integer(91));
        if (false == feature.getMasterRequiresDiscussion()) {
            valOpts.add(new Integer(92));
        }
        
        return opts;
    }

    /**
     * Get the validity format options (days or date), both for display and value.
     * 
     * @param request Servlet request
     * @return a List of two lists; first entry is the display text, second entry the values.
     */
    public static final List[] determineValidityOptions(final HttpServletRequest request) {
        
        final ArrayList disOpts = new ArrayList(2);
        final ArrayList valOpts = new ArrayList(2);
        final ArrayList[] opts = {disOpts, valOpts};

        disOpts.add(JspUtil.getLocalizedString(request, "catalog.attrib.bookingRequirement.days"));
        disOpts.add(JspUtil.getLocalizedString(request, "studentHome.atAGlance.date"));
        
        // 0 pairs with the days label and 1 with the date label.
        valOpts.add(new Integer(0));
        valOpts.add(new Integer(1));
        
        return opts;
    }
    
    /**
     * Returns null for a null timestamp. Otherwise it returns {day, month, year} as unpadded
     * decimal strings read from the universal calendar.
     */
    public static String[] getDateArray(Timestamp date) {

        String[] dateArray = null;

        if (null != date) {
            dateArray = new String[3];
            java.util.Date jdate = new java.util.Date(date.getTime());
            Calendar cal = CalendarStore.getUniversalCalendar();
            cal.setTime(jdate);
            dateArray[0] = Integer.toString(cal.get(Calendar.DAY_OF_MONTH));
            // Calendar.MONTH counts from 0, so March (2) is stored as "3".
            dateArray[1] = Integer.toString(cal.get(Calendar.MONTH) + 1);
            dateArray[2] = Integer.toString(cal.get(Calendar.YEAR));
        }
        return dateArray;
    }

    /**
     *   Get the human readable description for the given deployment status code  
     */
    public static final String getDeploymentStatusAsString(final HttpServletRequest request,
                                                           final int status) {
        // Status 0 reuses the offering "inactive" label. Any code other than 0 to 3 returns null.
        switch (status) {
            case 0:
                return JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.inactive");
            case 1:
                return JspUtil.getLocalizedString(request, "catalog.attrib.offering.deployStatus.deploying");
            case 2:
                return JspUtil.getLocalizedString(request, "catalog.attrib.offering.deployStatus.complete");
            case 3:
                return JspUtil.getLocalizedString(request, "catalog.attrib.offering.deployStatus.failed");
        }
        return null;
    }

    /**
     * Get the human readable description for the given status code.
     */
    public static final String getStatusAsString(final HttpServletRequest request,
                              			                 final int status) {
        // Codes 1, 2, 3 and 6 match the values determineStatusOptions stores. Code 7 reuses the
        // deployment "complete" label, and codes outside 1 to 7 return null.
        switch (status) {
            case 1:
                return JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.draft");
            case 2:
                return JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.available");
            case 3:
                return JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.inactive");
            case 4:
                return JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.inProgress");
            case 5:
                return JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.incomplete");
            case 6:
                return JspUtil.getLocalizedString(request, "catalog.attrib.offering.status.cancelled");
            case 7:
                return JspUtil.getLocalizedString(request, "catalog.attrib.offering.deployStatus.complete");
        }
        return null;
    }

	/**
	 * @param entries a list of strings to localize
	 * @param includeBlank does this list need a blank spot at the beginning
	 * @return the values of the entries in the supplied list
	 */
	public static List localizeOptionValues(final List entries,
									                        final I18nFacade facade,
									                        final Locale locale,
									                        final boolean includeBlank) {
		// A null entries list returns null, not an empty list.
		List localizedVals = null;

		if (entries != null) {
			// The extra slot leaves room for the optional blank entry.
			localizedVals = new ArrayList(entries.size() + 1);
			
			// The blank goes first, so every localized entry moves up one index.
			if (includeBlank == true) {
				localizedVals.add("");
			}
	 
			for (Iterator iter = entries.iterator(); iter.hasNext(); /*none*/) {
				final String value = (String) iter.next();
				// Each entry is used as a resource key and must be a String.
				localizedVals.add(facade.getString(locale, value));
			}
		} // if entries not null
		
		return localizedVals;
	}

	/**
	 * @param entries a list of strings to localize
	 * @param includeNone does this list need a 'none' option at the beginning
	 * @return the names of the entries in the supplied list
	 */
	public static List localizeOptionNames(final List entries,
									                       final I18nFacade facade,
									                       final Locale locale,
									                       final boolean includeNone) {
		List localizedVals = null;

		if (entries != null) {
			// The extra slot leaves room for the optional "select.none" entry.
			localizedVals = new ArrayList(entries.size() + 1);
			
			if (includeNone == true) {
			    // The localized none option goes first, so every localized entry moves up one
			    // index.
			    localizedVals.add(facade.getString(locale, "select.none"));
			}
	 
			for (Iterator iter = entries.iterator(); iter.hasNext(); /*none*/) {
				final String value = (String) iter.next();
				localizedVals.add(facade.getString(locale, value));
			}
		} // if entries not null
		
		return localizedVals;
	}

	/**
	 * Break lists that are delimited, such as keywords.
	 * 
	 * @param delimitedStr the delimited string
	 * @param separator the delimiter character
	 * @return a list of the non-empty trimmed entries in the original string
	 */
	public static List unDelimit(final String delimitedStr, final char separator) {
		// delimitedStr must not be null. An empty string returns an empty list.
		final ArrayList split = new ArrayList(15);
		final int strLen = delimitedStr.length();

		int prevIdx = 0;
		int nextIdx = 0;
		// The indexOf assignment runs on every pass, even when it returns -1. The second test then
		// keeps the loop going for the text after the last separator. For example, "a, ,b,," with
		// ',' yields ["a", "b"] because blank and empty segments are dropped.
		while (((nextIdx = delimitedStr.indexOf(separator, prevIdx)) > -1)
			    || (prevIdx < strLen)) {
			// With no further separator, the final segment runs to the end of the string.
			if (nextIdx == -1) nextIdx = strLen;
			
			final String entry = delimitedStr.substring(prevIdx, nextIdx).trim();
			if (entry.equals("") == false) {
				split.add(entry);
			}
			// After the last segment prevIdx is at least strLen and indexOf finds nothing, which
			// ends the loop.
			prevIdx = nextIdx + 1;
		} // while
		
		// Releases the unused part of the initial 15 slots.
		split.trimToSize();
		
		return split;
	}
}
