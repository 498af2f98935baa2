package com.ibm.workplace.elearn.email.template;

import com.ibm.icu.util.TimeZone;
import com.ibm.workplace.elearn.email.EmailConstants;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.EmailUtility;
import com.ibm.workplace.elearn.email.TemplatedMessage;
import com.ibm.workplace.elearn.email.engine.EmailEngineConstants;
import com.ibm.workplace.elearn.locale.I18nFacade;
import com.ibm.workplace.elearn.model.CustomizationSetBean;
import com.ibm.workplace.elearn.module.CustomizationSetModule;
import com.ibm.workplace.elearn.service.ServiceLocator;
import com.ibm.workplace.elearn.user.User;
import com.ibm.workplace.elearn.util.Cache;
import com.ibm.workplace.elearn.util.LocaleUtil;
import com.ibm.workplace.elearn.util.StringUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Builds localized email bodies from template files and template resource bundles. Extracted
 * bodies are cached for the life of the class.
 */
public class TemplateFormatter implements EmailConstants, EmailEngineConstants, TemplateConstants
{

    public TemplateFormatter()
    {
    }

    /**
     * Each Email message provides some unique content. This method builds the message
     * content based on the content in the generic html template and the parameters
     * passed via arguments
     * 
     * @param String
     *            template name
     * @param Hashtable
     *            of arguments changed for template
     * @param String
     *            mime type
     * @throws EmailEngineException
     *             when the message body cannot be built.
     */
    public static String getMessageBody(String templateName,Hashtable templateArguments,String mimeType, User user, boolean trim) throws EmailEngineException
    {
        String message = null;
        String messageTemplate = null;
        try
        {
            // Any other or missing mime type is treated as text/plain, so retrieveTemplate only
            // ever sees these two values.
            if ( mimeType == null || !(mimeType.equalsIgnoreCase("text/plain") || mimeType.equalsIgnoreCase("text/html")))
            {
                // default text/plain
                mimeType = "text/plain";
            }
            mimeType = mimeType.toLowerCase(Locale.ENGLISH);
            
            Locale userLocale = LocaleUtil.createLocale(user.getLocalePreference());
            if(userLocale == null)
            {
                userLocale = LocaleUtil.getDefaultLocale();
                // The fallback warning is logged only when trace debug is enabled.
                if (_logger.isTraceDebugEnabled())
                    _logger.warn("warn_no_prefered_usr_locale","Configure",new Object[] { user.getCommonName(), userLocale.toString() });
            }
            // no time zone preference leaves the time zone unset
            String sTimeZone = null;
            TimeZone tz = null;
            sTimeZone = user.getTimezonePreference();
            if (sTimeZone != null)
            {
                tz = TimeZone.getTimeZone(sTimeZone);
            }
            
            Locale userLang = LocaleUtil.createLocale(user.getLanguagePreference());
            if(userLang == null)
            {
                userLang = LocaleUtil.getDefaultLanguage();
                if (_logger.isTraceDebugEnabled())
                    _logger.warn("warn_no_prefered_usr_lang","Configure",new Object[] { user.getCommonName(), userLang.toString()});
            }
            
            // A null customization set means only the default template and bundle locations are
            // searched.
            CustomizationSetBean customizationSet = ((CustomizationSetModule)ServiceLocator.getService("com.ibm.workplace.elearn.module.CustomizationSetModule")).findMatchingSetForUser(user);

            messageTemplate = getTemplate(templateName,customizationSet,mimeType,userLang);
            if (trim)
            {
                // Trimming happens before substitution, so it acts on the raw template only.
                messageTemplate = EmailUtility.trimTemplate(messageTemplate);
            }

            I18nFacade i18n = new I18nFacade(userLang);
            // This is the caller's own table, not a copy, so each TemplateArgument in it is
            // replaced by its formatted String. Hashtable cannot hold null, so argVal is never
            // null here.
            Hashtable displayArguments = templateArguments;
            Enumeration keys = templateArguments.keys();
            while(keys.hasMoreElements())
            {
                Object key = keys.nextElement();
                Object argVal = templateArguments.get(key);
                if(argVal instanceof TemplateArgument)
                {
                    // The original argument and the String it produced are remembered by key in a
                    // static table shared by every call. That lets a later call on the same table
                    // re-format from the original value.
                    // A freshly seen argument is formatted with the language locale (userLang).
                    String formatted = formatTemplateArg((TemplateArgument)argVal, i18n, userLang, tz);
                    specialArgs.put(key, new Object[] { argVal, formatted });
                    displayArguments.put(key, formatted);
                }
                else if (argVal instanceof String)
                {
                    // A String that is the very value recorded for its key is re-formatted from the
                    // recorded argument, this time with userLocale. Other Strings are left as they are.
                    Object[] special = (Object[])specialArgs.get(key);
                    if(special != null && special[1] == argVal)
                    {
                        TemplateArgument specialArg = (TemplateArgument)special[0];
                        String formatted = formatTemplateArg(specialArg, i18n, userLocale, tz);
                        specialArgs.put(key, new Object[] { specialArg, formatted });
                        displayArguments.put(key, formatted);
                    }
                }
                else
                {
                    displayArguments.put(key, argVal.toString());
                }
            }
            
            // Check for additional resources and build list of output parameters from
            // LocaleTemplate bundle
            addLocaleArguments(displayArguments, customizationSet, templateName,userLang);

            message = StringUtil.formatString(messageTemplate,displayArguments);

            // The second pass also replaces placeholders that arrived inside substituted values,
            // such as bundle strings that themselves contain placeholders.
            message = StringUtil.formatString(message,displayArguments);

            // Placeholders with no matching argument are removed rather than left in the sent
            // message.
            message = StringUtil.removeUnsubstitutedParameters(message);

            message = StringUtil.removeExcessBlankLines(message);
            
            // Dumping is a debug aid. Any failure here, including a missing "dump_template" key,
            // is only traced so it never stops the message from being built.
            try
            {
                ResourceBundle localeRes = ResourceBundle.getBundle("com.ibm.workplace.elearn.email.EmailEngineResources", userLang);
                String dumpTemplate = localeRes.getString("dump_template");
                if (dumpTemplate.equalsIgnoreCase("yes"))
                {
                    // HTML output goes to a file and plain text only to the trace log.
                    if (mimeType.equals("text/html"))
                        writeTemplateToFile(message, templateName, userLang.getLanguage());
                    else
                    {
                        Object args[] = { "test.textTemplateContent " + message };
                        if (_logger.isTraceDebugEnabled())
                            _logger.traceDebug("TemplateFormatter", "getMessageBody", _logger.getString("debuggen", args));
                    }
                }
            }
            catch (Exception e)
            {
                if (_logger.isTraceDebugEnabled()){
                    _logger.traceDebug("TemplateFormatter", "getMessageBody", e.toString());
                }
            }

        }
        catch (Exception ex)
        {
            // Every failure, including a missing template or bundle, reaches the caller as an
            // EmailEngineException.
            _logger.error("err_excep_get_mesg_body", "Other", new Object[] { ex.toString() });
            throw new EmailEngineException(ex);
        }

        return message;
    }

    /**
     * Each Email message provides some unique content. This method builds the message
     * content based on the content in the generic html template and the parameters
     * passed via arguments
     * 
     * @param TemplatedMessage
     *            template parameters
     * @param String
     *            mime type
     * @throws EmailEngineException
     *             when the message body cannot be built.
     */
    public static String getMessageBody(TemplatedMessage tmplMessage,String mimeType, User user) throws EmailEngineException
    {
        String templateName = tmplMessage.getTemplateName();
        Hashtable templateArguments = tmplMessage.getTemplateArguments();
        return getMessageBody(templateName,templateArguments,mimeType, user, false);
    }

    /**
     * Retrieve the text or html template appropriate for the customization set and mime type.
     * 
     * @param sTemplate
     *            The template name, such as "testTemplate_pf", for which the text or html template is being requested.
     * @param customizationSet
     *            A bean representing the customization set with which the template should be associated.
     * @param sMimeType
     *            Either "text/plain" or "text/html" indicating the type of text needed.
     * @return A string of the appropriate template.
     * @exception com.ibm.workplace.elearn.email.EmailEngineException
     *                An exception is thrown if a problem is encountered retrieving the text of the template.
     */
    private static String getTemplate(String sTemplate, CustomizationSetBean customizationSet, String sMimeType, Locale userLang) throws EmailEngineException
    {
        
        String templateName = getLocaleTemplateName(sTemplate,userLang);
        String template = null;
        StringBuffer templatePath = null;
        
        // Always try customer provided resources first.
        // Use LMM resources if available.
        String resourcePath = null;
        
        // The LMM directory is tried first. Without customized templates, or with an empty
        // directory name, the default "/resources/templates/" is used.
        if (customizationSet != null && customizationSet.getUseTemplates())
            resourcePath = customizationSet.getLmmResourceDir();
        if (resourcePath != null && resourcePath.length() > 0)
        {
            templatePath = new StringBuffer(96);
            // The leading "/" makes getResourceAsStream resolve the path from the classpath root
            // rather than from this class's package.
            templatePath.append("/");
            templatePath.append(TEMPLATE_DIR_PREPEND);
            templatePath.append("/");
            templatePath.append(resourcePath);
            templatePath.append("/");
            templatePath.append(TEMPLATE_DIR_APPEND);
            templatePath.append("/");
            if (_logger.isTraceDebugEnabled()){
                _logger.debug("info_use_cust_res_dir", new Object[] { templatePath.toString() });
            }
        }
        else
        {
            templatePath = new StringBuffer(64);
            templatePath.append("/");
            templatePath.append(DEFAULT_TEMPLATE_DIRECTORY);
            templatePath.append("/");
        }
        
        try
        {
            // try to retrieve the template from the
            // LMM or default resources directory
            template = retrieveTemplate(templateName, sTemplate, templatePath.toString(), sMimeType);
            
            // if template not found then try to fetch
            // from the data services resource directory
            if (template == null && customizationSet != null && customizationSet.getUseTemplates())
            {
                resourcePath = customizationSet.getDsResourceDir();
                if (resourcePath != null && resourcePath.length() > 0)
                {
                    templatePath = new StringBuffer(96);
                    templatePath.append("/");
                    templatePath.append(TEMPLATE_DIR_PREPEND);
                    templatePath.append("/");
                    templatePath.append(resourcePath);
                    templatePath.append("/");
                    templatePath.append(TEMPLATE_DIR_APPEND);
                    templatePath.append("/");
                    if (_logger.isTraceDebugEnabled())
                        _logger.debug("info_use_cust_res_dir", new Object[] { templatePath.toString() });
                    
                    template = retrieveTemplate(templateName, sTemplate, templatePath.toString(), sMimeType);
                }
            }
        }
        catch (IOException e)
        {
            _logger.error("err_unable_to_locate_temp_file","Dependency.NOT MET",new Object[] { sTemplate });
            throw new EmailEngineException("Unable to locate " + sTemplate + " template.");
        }

        if (template == null)
        {
            _logger.error("err_unable_to_locate_temp_file","Dependency.NOT MET",new Object[] { sTemplate });
            throw new EmailEngineException("Unable to locate " + sTemplate + " template.");
        }
        return template;
    }

    /**
     * The locale-specific file, as in "x_en_US.txt", is tried first, then the plain one, as in
     * "x.txt". It returns the body for sMimeType, or null when neither file exists.
     */
    private static String retrieveTemplate(String sLocaleTemplate, String sTemplate, String templatePath, String sMimeType) throws EmailEngineException, IOException
    {
        String template = null;
        boolean notFound = true;
        StringBuffer localeTempPath = new StringBuffer(128);
        localeTempPath.append(templatePath);
        localeTempPath.append(sLocaleTemplate);
        localeTempPath.append(".txt");
        String tempPathStr = localeTempPath.toString();
        
        // retrieve the template from the template cache
        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_get_template_from_cache", new Object[] { tempPathStr+sMimeType });
        // Cache keys are the file path followed by the mime type, as in
        // "/resources/templates/x_en.txttext/html".
        template = (String) _templateCache.getObject(tempPathStr+sMimeType);
        
        // if template not in cache, get it from the template file
        if (template == null)
        {
            if (_logger.isTraceDebugEnabled())
                _logger.debug("info_not_cache_file_find", new Object[] {sLocaleTemplate, sMimeType });
                
            template =readTemplateFile(tempPathStr);
            if (template == null)
            {
                StringBuffer templPath = new StringBuffer(128);
                templPath.append(templatePath);
                templPath.append(sTemplate);
                templPath.append(".txt");
                tempPathStr = templPath.toString();
                if (_logger.isTraceDebugEnabled())
                    _logger.debug("info_get_template_from_cache", new Object[] { tempPathStr+sMimeType });
                template = (String) _templateCache.getObject(tempPathStr+sMimeType);
                if (template == null)
                {
                    if (_logger.isTraceDebugEnabled())
                        _logger.debug("info_not_cache_file_find", new Object[] {sLocaleTemplate, sMimeType });
                    template =readTemplateFile(tempPathStr);
                    if (template != null)
                        notFound = false;

                }
            }
            else
                notFound = false;
        }

        // notFound also stays true on a cache hit, so a cached body, which is already extracted,
        // is returned unchanged.
        if (notFound)
            return template;

        else
        {
            // A body runs from just after its start marker to its end marker. The end marker is
            // expected to follow the start marker.
            int textMsgStart = template.indexOf(TTEMPLATE_START);
            if (textMsgStart >= 0)
                textMsgStart += TTEMPLATE_START_LENGTH;
            int htmlMsgStart = template.indexOf(HTEMPLATE_START);
            if (htmlMsgStart >= 0)
                htmlMsgStart += HTEMPLATE_START_LENGTH;

            String textMsgBody = null;
            String htmlMsgBody = null;
            if (textMsgStart >= 0)
            {
                textMsgBody = template.substring(textMsgStart, template.indexOf(TTEMPLATE_END));
                // Both bodies are cached whichever one was asked for, so a later request for the
                // other mime type does not read the file again.
                _templateCache.add((tempPathStr + "text/plain"), textMsgBody);
            }
            
            if (htmlMsgStart >= 0)
            {
                htmlMsgBody = template.substring(htmlMsgStart, template.indexOf(HTEMPLATE_END));
                 _templateCache.add((tempPathStr + "text/html"), htmlMsgBody);
            }

            // A file containing only one version yields an exception when the other version is
            // requested.
            if (sMimeType.equals("text/plain"))
            {
                template = textMsgBody;
             
                if (template == null){

                    _logger.error("err_txt_vers_does_not_exist","Dependency.NOT MET",new Object[] { sTemplate });

                    throw new EmailEngineException(sTemplate + " - text version doesn't exist, check the template file.");
                }
            }
            else if (sMimeType.equals("text/html"))

            {
                template = htmlMsgBody;
             
                if (template == null)
                {
                    _logger.error("err_html_vers_does_not_exist","Dependency.NOT MET",new Object[] { sTemplate });
                    throw new EmailEngineException(sTemplate + " - html version doesn't exist, check the template file.");
                }
            }
        }
        return template;
    }

    /**
     * The locale goes before the last dot, or at the end if there is none. For example, "x" with
     * en_US gives "x_en_US", and "x.txt" gives "x_en_US.txt". A locale whose toString() is empty
     * adds nothing.
     */
    private static String getLocaleTemplateName(String tempalteName, Locale locale)
    {
        StringBuffer localeTemplate = new StringBuffer(tempalteName);
        int insertPoint = tempalteName.lastIndexOf('.');
        if (insertPoint < 0)
            insertPoint = tempalteName.length();
        if (locale != null)
            {
                String sL = locale.toString();

                if (sL != null && sL.length() > 0)
                {
                    // The post-increment makes the locale land after the separator.
                    localeTemplate.insert(insertPoint++,TEMPLATE_ITEM_SEPARATOR);
                    localeTemplate.insert(insertPoint , sL);
                }
            }
        return localeTemplate.toString();
    }

    /**
     * Reads the template from the given resource and returns it as a string.
     * 
     * @param sTemplateFile
     *            The name of the template file to read.
     * @return A string of the template, or null if the resource is not found.
     * @exception java.io.IOException
     *                An exception is thrown if any error is encountered reading the template file.
     */
    private static String readTemplateFile(String sTemplateFile) throws IOException
    {
        StringBuffer strBuff = null;
        String readInLine = null;
        String template = null;
        InputStream iStream = null;
        BufferedReader bReader = null;

        if (_logger.isTraceDebugEnabled())
            _logger.debug("info_get_temp_file", new Object[] { sTemplateFile });

        // A null stream means the resource is missing. This is reported by returning null, not by
        // throwing.
        iStream = TemplateFormatter.class.getResourceAsStream(sTemplateFile);

        if (iStream != null)
        {
            try
            {
                strBuff = new StringBuffer();
                // The file is decoded with the platform default charset.
                bReader = new BufferedReader(new InputStreamReader(iStream));
                try
                {
                    while ((readInLine = bReader.readLine()) != null)
                    {
                        // Comments maybe included in the template.
                        // Ignore them
                        if (readInLine.indexOf("//") >= 0)
                            readInLine = readInLine.substring(0, readInLine.indexOf("//"));
                        strBuff.append(readInLine);
                        // Line endings are normalized to "\n", and the last line also gets one.
                        strBuff.append("\n");
                    }
                }
                finally
                {
                    bReader.close();
                }
                template = strBuff.toString();
            }
            finally
            {
                iStream.close();
            }
        }
        else if (_logger.isTraceDebugEnabled())
            _logger.warn("warn_find_temp_file", "Dependency.NOT MET", new Object[] { sTemplateFile });
        return template;
    }

    
    /**
     * This is the formatting implementation that is used for formatting template 
     * arguments. NOTE: This assumes that java.util.Date objects are being used 
     * for the date and time types and Double objects for the number types.
     * @param argValue a TemplateArgument object containing the value and type of the argument
     * @param fmt an I18nFacade initialized with the user's language
     * @param userLocale the Locale used for formatting
     * @return the properly localized String value
     */
    private static String formatTemplateArg(TemplateArgument argValue, I18nFacade fmt, Locale userLocale, TimeZone tz)
    {
        int type = argValue.getType();
        try
        {
            switch(type)
            {
                case STRING_TYPE:
                    // A non-String value fails this cast and takes the toString() fallback.
                    return (String)argValue.getValue();
                case DATE_TYPE:
                    Date d = (Date)argValue.getValue();
                    return fmt.formatDate(userLocale,tz,d,java.text.DateFormat.MEDIUM);
                case TIME_TYPE:
                    Date t = (Date)argValue.getValue();
                    StringBuffer formattedTime = new StringBuffer();
                    formattedTime.append(fmt.formatTime(userLocale,tz,t,java.text.DateFormat.SHORT));
                    if(tz!=null)
                    {
                        formattedTime.append(" ");
                        // The zone name reflects whether this instant is in daylight time, so
                        // summer and winter dates show different abbreviations.
                        String tzDisplay = tz.getDisplayName(tz.inDaylightTime(t), TimeZone.SHORT, userLocale);
                        formattedTime.append(tzDisplay);
                    }
                    return formattedTime.toString();
                case DATE_TIME_TYPE:
                    Date dt = (Date)argValue.getValue();
                    StringBuffer formattedDateTime = new StringBuffer();
                    formattedDateTime.append(fmt.formatDateTime(userLocale,tz,dt,java.text.DateFormat.MEDIUM,java.text.DateFormat.SHORT));
                    
                    if(tz!=null)
                    {
                        formattedDateTime.append(" ");
                        String tzDisplay = tz.getDisplayName(tz.inDaylightTime(dt), TimeZone.SHORT, userLocale);
                        formattedDateTime.append(tzDisplay);
                    }
                    
                    return formattedDateTime.toString();
                case NUMBER_TYPE:
                    double dNum = ((Double)argValue.getValue()).doubleValue();
                    return fmt.formatNumber(dNum);
                case PERCENT_TYPE:
                    double dPer = ((Double)argValue.getValue()).doubleValue();
                    return fmt.formatPercent(dPer);
                case CURRENCY_TYPE:
                    double dCurr = ((Double)argValue.getValue()).doubleValue();
                    return fmt.formatCurrency(dCurr);
                default:
                    if (_logger.isTraceDebugEnabled())
                    {
                        _logger.warn("warn_unsupported_frmt_type","Configure",new Object[] { String.valueOf(type),argValue.getValue().toString() });
                    }
                    return argValue.getValue().toString();
            }
        }
        catch(Exception e)
        {
            _logger.error("err_excep_while_frmt_type_temp_arg",
                    "Configure",new Object[] {e.toString(), String.valueOf(type),argValue.toString()},e);
        }

        return argValue.getValue().toString();
    }

    /*
     * Adds the template-specific and shared entries of the templates resource
     * bundle to the argument table.
     */
    private static void addLocaleArguments(Hashtable argHt,
                                                                                                                       CustomizationSetBean customizationSet, String templateName, Locale locale)
    {
        Enumeration enumer = null;
        String strKey = null;
        String strVal = null;

        if (locale == null)
            locale = LocaleUtil.getDefaultLanguage();

        StringBuffer bunName = new StringBuffer();
        String localeRes = null;
        if ( customizationSet != null && customizationSet.getUseTemplates())
        {
            localeRes = customizationSet.getLmmResourceDir();
        }
        
        // The bundle name is "resources.<dir>.templates.templates" for an LMM directory, or
        // "resources.templates.templates" otherwise.
        if ( localeRes != null && localeRes.length()  > 0 )
        {
            bunName.append(PROPERTIES_DIR_PREPEND);
            bunName.append('.');
            bunName.append(localeRes);
            bunName.append('.');
            bunName.append(PROPERTIES_DIR_APPEND);
            bunName.append('.');
            bunName.append(TEMPLATE_FILE_NAME);
        }
        else
        {
            bunName.append(DEFAULT_TEMPLATE_PROPERTIES_DIR);
            bunName.append('.');
            bunName.append(TEMPLATE_FILE_NAME);
        }

        ResourceBundle localeTemplate = null;
        try
        {
            // A missing bundle is tolerated here so the data services location can be tried next.
            localeTemplate = ResourceBundle.getBundle(bunName.toString(),locale);
        }
        catch (MissingResourceException mre)
        {
            // Exception ignored.  No external locale template bundle, in this case
            // do nothing
        }

        // If there is no resource bundle found, try to load and see
        // if there are any resources in the data service
        if ( localeTemplate == null && customizationSet != null && customizationSet.getUseTemplates()){
            bunName = new StringBuffer();
            localeRes = customizationSet.getDsResourceDir();
            if (localeRes != null){
                bunName.append(PROPERTIES_DIR_PREPEND);
                bunName.append('.');
                bunName.append(localeRes);
                bunName.append('.');
                bunName.append(PROPERTIES_DIR_APPEND);
                bunName.append('.');
                bunName.append(TEMPLATE_FILE_NAME);
                // A MissingResourceException here is not caught and propagates to getMessageBody.
                localeTemplate = ResourceBundle.getBundle(bunName.toString(), locale);
            }
        }


        if ( _logger.isTraceDebugEnabled() )
        {
            _logger.debug("info_template_props_file_path", new Object[]{bunName.toString()});
        }

        // if localeTemplate is null, programming error
        String matchKey = templateName + TEMPLATE_ITEM_SEPARATOR;

        // getKeys() also returns entries inherited from parent-locale bundles.
        enumer = localeTemplate.getKeys();
        while (enumer.hasMoreElements())
        {
            strKey = (String) enumer.nextElement();
            strVal = localeTemplate.getString(strKey);
            // Check for the item starting with the template key, then the common shared key
            if (strKey.startsWith(matchKey))
            {
                argHt.put(strKey.substring(matchKey.length()), strVal);
            }
            else if (strKey.startsWith(SHARED_QUALIFIER))
            {
                argHt.put(strKey.substring(SHARED_QUALIFIER.length()), strVal);
            }
        }


    }

    /**
     * The file name is appended directly to the configured directory, as in "<dir>xOuten.html", so
     * the directory value must end with a path separator.
     */
    private static void writeTemplateToFile(String content, String templateName, String language)
    {
        FileOutputStream fos = null;
        String dC = null;
        try
        {
            // The dump directory comes from the JVM default locale, not the user's. Any failure is
            // logged and swallowed.
            ResourceBundle localeRes = ResourceBundle.getBundle("com.ibm.workplace.elearn.email.EmailEngineResources", Locale.getDefault());

            dC = localeRes.getString("template_dump_directory");

            StringBuffer sbTmpFile = new StringBuffer();

            sbTmpFile.append(dC);
            sbTmpFile.append(templateName);
            sbTmpFile.append("Out");
            sbTmpFile.append(language);
            sbTmpFile.append(".html");
            fos = new FileOutputStream(sbTmpFile.toString());
            try
            {
                // The dump is always written as UTF-8, regardless of the template's language.
                PrintWriter pw = new PrintWriter(new OutputStreamWriter(fos, "UTF-8"));
                try
                {
                    pw.write(content);
                }
                finally
                {
                    pw.close();
                }
            }
            finally
            {
                fos.close();
            }
        }
        catch (Exception e)
        {
            _logger.error( "err_temp_dump_dir_missing","Dependency.NOT MET", new Object[] { dC },e);
        }
    }

    private static LogMgr _logger = TemplateLogMgr.get();

    /**
     * The cache holds extracted message bodies, never whole template files.
     */
    private static Cache _templateCache = new Cache();

    /**
     * This evaluates to "resources/templates", the default path with dots turned into path
     * separators.
     */
    private static final String DEFAULT_TEMPLATE_DIRECTORY = DEFAULT_TEMPLATE_DIR.replace('.', '/');

    private static final String TEMPLATE_DIRECTORY_PREPEND = TEMPLATE_DIR_PREPEND.replace('.', '/');

    /**
     * This is the key prefix "shared_" for bundle entries available to every template.
     */
    private static final String SHARED_QUALIFIER = "shared" + TEMPLATE_ITEM_SEPARATOR;

    private static Hashtable specialArgs = new Hashtable();
}
