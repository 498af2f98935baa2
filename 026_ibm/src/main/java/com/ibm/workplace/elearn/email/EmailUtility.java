package com.ibm.workplace.elearn.email;

import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.elearn.email.template.TemplateFormatter;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.StringUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Class which provides utility services for the E-Mail engine. These include
 * iCal services and methods to fill out iCal templates with the form data for
 * the invitation and reminder e-mails.
 */
public class EmailUtility implements EmailConstants {

    private static LogMgr _logger = EmailLogMgr.get();

    private static final String CALENDAR_START = "start";

    private static final String CALENDAR_END = "end";

    private static final String CALENDAR_FREQUENCY = "frequency";

    private static final String CALENDAR_RECURRENCE = "recurrence";

    private static final String CALENDAR_TIMESTAMP = "timestamp";

    private static final String CALENDAR_SUMMARY = "summary";

    private static final String CALENDAR_DESCRIPTION = "description";

    private static final String CALENDAR_SEQUENCE = "sequence_number";

    private static final String CALENDAR_RECURRENCE_ID = "recurrence_id";

    private static final String CALENDAR_EVENTID = "event_id";

    private static final String CALENDAR_LOCATION = "location";

    private static final String CALENDAR_ORGANIZERNAME = "organizer_name";

    private static final String CALENDAR_ORGANIZEREMAILADDR = "organizer_email_address";

    private static final String CALENDAR_LOTUSTYPE = "lotus_type";

    private static final String LOTUSTYPE_CREATE = "lotustype_create";

    private static final String LOTUSTYPE_CANCEL = "lotustype_cancel";

    private static final String LOTUSTYPE_UPDATE = "lotustype_update";

    private static final String CALENDAR_ATTENDEENAME = "attendee_name";

    private static final String CALENDAR_ATTENDEEEMAILADDR = "attendee_email_address";

    private static final String CALENDAR_ATTENDEELIST = "attendee_list";

    private static final String CALENDAR_ATTENDEELISTENTRYTEMPLATE = "AttendeeListEntryTemplate";

    private static final String CALENDAR_TEMPLATE = "CalendarTemplate";

    private static final String CALENDAR_RECURRENCE_TEMPLATE = "CalendarRecurrenceTemplate";

    private static final String CALENDAR_TEMPLATE_CANCEL = "CalendarTemplateCancel";

    private static final String CALENDAR_RECURRENCE_TEMPLATE_CANCEL = "CalendarRecurrenceTemplateCancel";

    private static final String CALENDAR_TEMPLATE_UPDATE = "CalendarTemplateUpdate";

    private static final String CALENDAR_RECURRENCE_TEMPLATE_UPDATE = "CalendarRecurrenceTemplateUpdate";

    public static final int CREATE = 1;

    public static final int UPDATE = 2;

    public static final int CANCEL = 3;

    /**
     * Constructs an iCal object for a calendar event by filling the iCal
     * template from the calendaring resources with the supplied event data.
     *
     * @param szDescription
     *            The top level description entered in the body of the e-mail
     * @param oOrganizer
     *            The user who is the organizer of the event
     * @param oRecipient
     *            The primary recipient of the calendar event
     * @param oStartTime
     *            The date and time at which the event on the calendar is to
     *            occur.
     * @param oEndTime
     *            The date and time at which the event on the calendar ceases.
     * @param szFrequency
     *            The recurrence frequency, used when iRecurrence is positive.
     * @param iRecurrence
     *            An integer value specifying the number of times for which the
     *            event will be repeated.
     * @param szLocation
     *            A string specifying the physical location at which the course
     *            will be conducted.
     * @param szSummary
     *            A string containing a summary of the event or course.
     * @param szEventId
     *            Used to uniquely identify the event being posted.
     * @param szSequenceNumber
     *            Defines the sequence id for the event/offering
     * @param iMessageType
     *            Defines the type of email being sent using iCal
     * @param oRecurrenceId
     *            Used in the case of cancel and update calendar Email
     * @return iCal format of the event.
     * @throws EmailEngineException
     *             Will be thrown if any of the parameters are bad.
     */
    public static String getICalObject( String szDescription, User oOrganizer,
            User oRecipient, Date oStartTime, Date oEndTime, String szFrequency,
            int iRecurrence, String szLocation, String szSummary,
            String szEventId, String szSequenceNumber, int iMessageType,
            Date oRecurrenceId ) throws EmailEngineException {

        // Holds the attendee entry template until the event template is chosen, so the error log
        // names whichever template was in use when the failure happened.
        String szCalTemplate = null;

        // These user checks run before any resource lookup, so each missing organizer or recipient
        // field gets its own message instead of the generic formatting error.
        if ( null == oOrganizer ) {
            throw new EmailEngineException(
                    "Missing User associated with a calendar event - organizer" );
        }

        if ( null == oRecipient ) {
            throw new EmailEngineException(
                    "Missing User associated with a calendar event - recipient" );
        }

        if ( null == oOrganizer.getName()) {
            throw new EmailEngineException(
                    "Missing name for User associated with a calendar event - organizer" );
        }

        if ( null == oRecipient.getName()) {
            throw new EmailEngineException(
                    "Missing name for User associated with a calendar event - recipient" );
        }

        if ( null == oOrganizer.getEmailAddress() ) {
            throw new EmailEngineException(
                    "Missing e-mail address for User associated with a calendar event - organizer" );
        }

        if ( null == oRecipient.getEmailAddress() ) {
            throw new EmailEngineException(
                    "Missing e-mail address for User associated with a calendar event - recipient" );
        }

        try {
            // Locale.US is fixed, so the iCal templates do not vary with server or recipient
            // locale.
            ResourceBundle breCalendaringResources = ResourceBundle.getBundle(
                    "com.ibm.workplace.elearn.email.EmailCalendaringResources",
                    Locale.US );

            szCalTemplate = breCalendaringResources
                    .getString( CALENDAR_ATTENDEELISTENTRYTEMPLATE );

            String szLotusCreate = breCalendaringResources
                    .getString( LOTUSTYPE_CREATE );
            String szLotusUpdate = breCalendaringResources
                    .getString( LOTUSTYPE_UPDATE );
            String szLotusCancel = breCalendaringResources
                    .getString( LOTUSTYPE_CANCEL );

            Hashtable calAttendeeArgs = new Hashtable();
            calAttendeeArgs.put( CALENDAR_ATTENDEENAME, oRecipient.getName() );
            calAttendeeArgs.put( CALENDAR_ATTENDEEEMAILADDR, oRecipient
                    .getEmailAddress() );
            // The attendee entry is formatted first and inserted whole as the attendee list, so
            // only the recipient appears as attendee.
            String szAttendeeList = StringUtil.formatString(
                    szCalTemplate, calAttendeeArgs );

            // Hashtable rejects null values, so every value put below must be non-null. A null
            // sequence number, event id or location, or a null frequency when iRecurrence is
            // positive, ends in the catch block as EmailEngineException. prepareICalString turns
            // an empty summary or description into null, so both must be non-empty too.
            Hashtable calArgs = new Hashtable();
            calArgs.put( CALENDAR_ATTENDEELIST, szAttendeeList );

            // All times, including the timestamp and recurrence id, are written in GMT with a
            // literal trailing Z, the UTC form iCal expects. The Z is correct only because this
            // formatter's zone is GMT.
            TimeZone oTimeZone = TimeZone.getTimeZone( "GMT" );
            SimpleDateFormat oSDF = new SimpleDateFormat( "yyyyMMdd'T'HHmmss'Z'" );
            oSDF.setTimeZone( oTimeZone );

            String szStart = oSDF.format( oStartTime );
            String szEnd = oSDF.format( oEndTime );

            // The current instant. The zone given here does not change it; the formatter above
            // fixes the output zone.
            Calendar oTimestampCal = Calendar.getInstance( oTimeZone );
            Date oTimestamp = oTimestampCal.getTime();
            calArgs.put( CALENDAR_TIMESTAMP, oSDF.format( oTimestamp ) );
            calArgs.put( CALENDAR_START, szStart );
            calArgs.put( CALENDAR_END, szEnd );

            // Frequency and count go in for any positive count, but the recurrence templates are
            // chosen only from 2 upward. A count of 1 therefore uses a single-event template that
            // still receives these keys.
            if ( iRecurrence > 0 ) {
                calArgs.put( CALENDAR_FREQUENCY, szFrequency );
                calArgs.put( CALENDAR_RECURRENCE, Integer.toString( iRecurrence ) );
            }

            calArgs.put( CALENDAR_SUMMARY, prepareICalString( szSummary ) );
            calArgs.put( CALENDAR_DESCRIPTION, prepareICalString( szDescription ) );
            calArgs.put( CALENDAR_SEQUENCE, szSequenceNumber );
            calArgs.put( CALENDAR_EVENTID, szEventId );

            calArgs.put( CALENDAR_LOCATION, szLocation );
            calArgs.put( CALENDAR_ORGANIZERNAME, oOrganizer.getName() );
            calArgs.put( CALENDAR_ORGANIZEREMAILADDR,
                    oOrganizer.getEmailAddress() );

            // Any iMessageType other than CREATE, CANCEL or UPDATE sets no type value and leaves
            // szCalTemplate as the attendee entry template, which is then what gets formatted.
            if ( iMessageType == CREATE ) {
                calArgs.put( CALENDAR_LOTUSTYPE, szLotusCreate );
                if ( iRecurrence < 2 ) {
                    szCalTemplate = breCalendaringResources
                            .getString( CALENDAR_TEMPLATE );
                } else {
                    szCalTemplate = breCalendaringResources
                            .getString( CALENDAR_RECURRENCE_TEMPLATE );
                }
            } else if ( iMessageType == CANCEL ) {
                calArgs.put( CALENDAR_LOTUSTYPE, szLotusCancel );
                if ( iRecurrence < 2 ) {
                    szCalTemplate = breCalendaringResources
                            .getString( CALENDAR_TEMPLATE_CANCEL );
                } else {
                    szCalTemplate = breCalendaringResources
                            .getString( CALENDAR_RECURRENCE_TEMPLATE_CANCEL );
                }

                // The recurrence id is optional; when it is null the key is left out of the
                // arguments. The same applies for UPDATE.
                if ( null != oRecurrenceId ) {
                    calArgs.put( CALENDAR_RECURRENCE_ID, oSDF.format( oRecurrenceId ) );
                }
            } else if ( iMessageType == UPDATE ) {
                calArgs.put( CALENDAR_LOTUSTYPE, szLotusUpdate );
                if ( iRecurrence < 2 ) {
                    szCalTemplate = breCalendaringResources
                            .getString( CALENDAR_TEMPLATE_UPDATE );
                } else {
                    szCalTemplate = breCalendaringResources
                            .getString( CALENDAR_RECURRENCE_TEMPLATE_UPDATE );
                }

                if ( null != oRecurrenceId ) {
                    calArgs.put( CALENDAR_RECURRENCE_ID, oSDF.format( oRecurrenceId ) );
                }
            }

            if ( _logger.isTraceDebugEnabled() ) {
                _logger.debug( "info_using_cal_template", new Object[] {
                    szCalTemplate } );
            }

            return StringUtil.formatString( szCalTemplate, calArgs );

        } catch ( Exception oException ) {
            // Any failure in the try block, including a missing resource key, is logged and
            // rethrown as one EmailEngineException carrying only the message key; the original
            // exception is not attached.
            _logger.error( "err_frmt_cal_template", "Configure",
                    new Object[] {
                      szCalTemplate } );
            throw new EmailEngineException( "LS-EMA1062" );
        }
    }

    /**
     * Constructs an iCal object for a calendar event, using the plain text
     * body of the given template, filled with the given arguments, as the
     * event description.
     *
     * @param szTemplateName
     *            Name of the raw template
     * @param oTemplateArguments
     *            Arguments to fill in the raw template
     * @param oOrganizer
     *            The user who is the organizer of the event
     * @param oRecipient
     *            The primary recipient of the calendar event
     * @param oStartTime
     *            The date and time at which the event on the calendar is to
     *            occur.
     * @param oEndTime
     *            The date and time at which the event on the calendar ceases.
     * @param szFrequency
     *            The recurrence frequency, used when iRecurrence is positive.
     * @param iRecurrence
     *            An integer value specifying the number of times for which the
     *            event will be repeated.
     * @param szLocation
     *            A string specifying the physical location at which the course
     *            will be conducted.
     * @param szSummary
     *            A string containing a summary of the event or course.
     * @param szEventId
     *            Used to uniquely identify the event being posted.
     * @param szSequenceNumber
     *            Defines the sequence id for the event/offering
     * @param iMessageType
     *            Defines the type of email being sent using iCal
     * @param oRecurrenceId
     *            Used in the case of cancel and update calendar Email
     * @return iCal format of the event.
     * @throws EmailEngineException
     *             Will be thrown if any of the parameters are bad.
     */
    public static String getICalObject( String szTemplateName,
            Hashtable oTemplateArguments, User oOrganizer,
            User oRecipient, Date oStartTime, Date oEndTime, String szFrequency,
            int iRecurrence, String szLocation, String szSummary,
            String szEventId, String szSequenceNumber, int iMessageType,
            Date oRecurrenceId ) throws EmailEngineException {

        // This template is rendered before the other overload checks organizer and recipient, so a
        // null recipient reaches the template formatter first.
        String szDescription = TemplateFormatter.getMessageBody(
                szTemplateName, oTemplateArguments, "text/plain", oRecipient,
                true );

        return getICalObject( szDescription, oOrganizer, oRecipient, oStartTime,
                oEndTime, szFrequency, iRecurrence, szLocation, szSummary,
                szEventId, szSequenceNumber, iMessageType, oRecurrenceId );
    }

    /**
     * Counted characters per output line before trimTemplate breaks ahead of a substitution.
     */
    private static int MAX_LINE_LEN = 70;

    /**
     * This utility method cuts a calendaring mail template down to the part
     * between the first '{' and the last '}', indents new lines, replaces tabs
     * with spaces and breaks lines before substitutions that would make them
     * too long.
     *
     * @param szSourceTemplate
     *            Source template to be trimmed
     * @returns String trimmed string
     */
    public static String trimTemplate( String szSourceTemplate ) {
        // Null or empty input returns null, not an empty string.
        if ( szSourceTemplate == null || szSourceTemplate.length() == 0 ) {
            return null;
        }

        int iStartIndex = szSourceTemplate.indexOf( "{" );

        // Without any '{' the template comes back unchanged, with no tab or newline conversion.
        if ( -1 == iStartIndex ) // no template substitutions
            return szSourceTemplate;

        // Text before the first '{' and after the last '}' is dropped. For example, "X{a}Y{b}Z" is
        // cut to "{a}Y{b}".
        String tmpSource = szSourceTemplate.substring( iStartIndex,
                szSourceTemplate.length() );
        int iEndIndex = tmpSource.lastIndexOf( "}" );

        // A '{' with no later '}' gives null rather than the input.
        if ( -1 == iEndIndex ) return null;

        iEndIndex += 1;
        String trimS = tmpSource.substring( 0, iEndIndex );

        char currentC;
        // Sized at twice the input and grows if the inserted spaces need more.
        StringBuffer sOut = new StringBuffer( 2 * trimS.length() );

        int i = 0, currentLine = 0;
        int iLength = trimS.length();
        while ( i < iLength ) {
            currentC = trimS.charAt( i++ );
            if ( currentC == '{' ) {
                // trimS always ends with '}', so a closing brace is always found here and
                // tmpLength is never negative. tmpLength is the name length without braces: at
                // currentLine 62 a 10-character name gives 72 > 70, so a newline and a space go in
                // before the '{'.
                int iTempIndex = trimS.indexOf( "}", i );
                int tmpLength = iTempIndex - i;
                if ( ( currentLine + tmpLength ) > MAX_LINE_LEN ) {
                    sOut.append( '\n' );
                    sOut.append( ' ' );
                    currentLine = 0;
                }
                sOut.append( currentC );
                currentLine++;
            } else if ( currentC == '\n' ) {
                sOut.append( '\n' );
                sOut.append( ' ' );
                sOut.append( ' ' );
                currentLine = 0;
            } else if ( currentC == '\t' ) {
                sOut.append( ' ' );
                sOut.append( ' ' );
                currentLine += 1;
            } else {
                sOut.append( currentC );
                currentLine++;
            }
        }

        return sOut.toString();
    }

    /**
     * This utility method prepares a string value by inserting a line break
     * followed by two spaces whenever a new line is found in the passed string
     * and by replacing each tab with two spaces
     *
     * @param szSourceTemplate
     *            Source template to be trimmed
     * @returns String trimmed string
     */
    public static String prepareICalString( String szSourceTemplate ) {
        // Null or empty input returns null, which a Hashtable caller cannot store.
        if ( szSourceTemplate == null || szSourceTemplate.length() == 0 ) {
            return null;
        }
        StringBuffer oSB = new StringBuffer( 2 * szSourceTemplate.length() );
        int currentLine = 0;
        int i = 0, iLength = szSourceTemplate.length();
        while ( i < iLength ) {
            char currentC = szSourceTemplate.charAt( i++ );
            if ( currentC == '\n' ) {
                // In iCal a line that starts with whitespace continues the previous one, so
                // multi-line text stays inside a single property value.
                oSB.append( '\n' );
                oSB.append( ' ' );
                oSB.append( ' ' );
                currentLine = 0;
            } else if ( currentC == '\t' ) {
                oSB.append( ' ' );
                oSB.append( ' ' );
                currentLine += 1;
            } else {
                oSB.append( currentC );
                currentLine++;
            }
        }
        return oSB.toString();
    }
}
