/*
 * Validates mail settings from the attributes of a settings element, keeps them in a static map
 * shared by all instances, and reconfigures the JavaMail engine when something changed. configure
 * does the work: it checks each attribute, writes it to mSettings when it differs from the saved
 * value, and counts each write. Errors build up in a table keyed by the VALIDATION_ names. init
 * turns any error into a SettingsException, while update returns the table to the caller.
 */
package com.ibm.workplace.elearn.settings;

import com.ibm.workplace.elearn.email.EmailConstants;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.email.javamailengine.JavaMailEngine;
import com.ibm.workplace.elearn.util.ValidationUtil;
import com.ibm.workplace.util.logging.LogMgr;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

import org.jdom.Element;

/**
 * Implementation of EmailEngine settings.
 * 
 */
public class EmailSettings implements SettingsComponent, EmailConstants {
    /**
     * Passed to the engine setup; the constructor sets it to Locale.US.
     */
    private Locale mLocale = null;

    private static HashMap mSettings = new HashMap(10);

    private static LogMgr _logger = SettingsLogMgr.get();

    private static final String VALIDATION_NOTUI = "This is not a UI error";

    public static final String VALIDATION_RETRY = "emailRetryCount";

    public static final String VALIDATION_SECONDSERVER = "emailSecondaryServer";

    public static final String VALIDATION_SERVER = "emailServer";

    public static final String VALIDATION_THREADS = "emailThreadCount";

    public static final String VALIDATION_TIMEOUT = "emailTimeout";

    public Hashtable configure(Element config) {
        Hashtable errorMsg = null;
        String msgID = null;
        String key1, value1, key2, value2, key3, value3, key4, value4;
        // Number of keys written to mSettings in this call; the engine is set up only when it is
        // nonzero.
        int count = 0;

        key1 = "email_server";
        value1 = config.getAttributeValue(key1);
        String savedValue1 = (String) mSettings.get(key1);
        if (value1 == null || value1.length() < 1) {
            errorMsg = ValidationUtil.updateValidation(errorMsg,
                    VALIDATION_SERVER, "LS-EMA0037");
        } else {
            // Since && binds tighter than ||, this reads as: no saved value, or a saved value that
            // differs ignoring case. A missing or empty server is reported and not stored.
            if (savedValue1 == null || (savedValue1 != null)
                    && !savedValue1.equalsIgnoreCase(value1)) {
                mSettings.put(key1, value1);
                count++;
            }
        }

        key2 = "email_secondary_server";
        value2 = config.getAttributeValue(key2);
        String savedValue2 = (String) mSettings.get(key2);
        // Only null is rejected here, so an empty secondary server is accepted and stored.
        if (value2 == null) {
            errorMsg = ValidationUtil.updateValidation(errorMsg,
                    VALIDATION_SECONDSERVER, "LS-EMA0038");
        } else {
            if (savedValue2 == null || (savedValue2 != null)
                    && !savedValue2.equalsIgnoreCase(value2)) {
                mSettings.put(key2, value2);
                count++;
            }
        }
        key3 = "email_mailerthread_count";
        value3 = config.getAttributeValue(key3);
        String savedValue3 = (String) mSettings.get(key3);
        if (value3 == null || value3.length() < 1) {
            errorMsg = ValidationUtil.updateValidation(errorMsg,
                    VALIDATION_THREADS, "LS-EMA0039");
        }

        // Parsing runs even when the presence check above has already failed, so updateValidation
        // is called again for the same field. For example, "abc" throws NumberFormatException, and
        // the general handler reports it under emailThreadCount.
        try {
            int threadcount = Integer.parseInt(value3);
            if (threadcount < 1)
                errorMsg = ValidationUtil.updateValidation(errorMsg,
                        VALIDATION_THREADS, "LS-EMA0039");
        } catch (Exception e) {
            errorMsg = ValidationUtil.updateValidation(errorMsg,
                    VALIDATION_THREADS, "LS-EMA0039");
        }

        // Unlike the servers, the thread, retry and timeout values are stored whether or not they
        // passed validation; for example "0" fails the check yet still replaces a saved "4".
        if (savedValue3 == null || (savedValue3 != null)
                && !savedValue3.equalsIgnoreCase(value3)) {
            mSettings.put(key3, value3);
            count++;
        }

        key4 = "email_retry_count";
        value4 = config.getAttributeValue(key4);
        String savedValue4 = (String) mSettings.get(key4);
        if (value4 == null || value4.length() < 1) {
            errorMsg = ValidationUtil.updateValidation(errorMsg,
                    VALIDATION_RETRY, "LS-EMA0040");
        }

        try {
            int retrycount = Integer.parseInt(value4);
            if (retrycount < 1)
                errorMsg = ValidationUtil.updateValidation(errorMsg,
                        VALIDATION_RETRY, "LS-EMA0040");
        } catch (Exception e) {
            errorMsg = ValidationUtil.updateValidation(errorMsg,
                    VALIDATION_RETRY, "LS-EMA0040");
        }

        if (savedValue4 == null || (savedValue4 != null)
                && !savedValue4.equalsIgnoreCase(value4)) {
            mSettings.put(key4, value4);
            count++;
        }

        String key5 = "email_timeout_secs";
        String value5 = config.getAttributeValue(key5);
        String savedValue5 = (String) mSettings.get(key5);
        if (value5 == null || value5.length() < 1) {
            errorMsg = ValidationUtil.updateValidation(errorMsg,
                    VALIDATION_TIMEOUT, "LS-EMA0041");
        }

        try {
            int timeout = Integer.parseInt(value5);
            if (timeout < 1)
                errorMsg = ValidationUtil.updateValidation(errorMsg,
                        VALIDATION_TIMEOUT, "LS-EMA0041");
        } catch (Exception e) {
            errorMsg = ValidationUtil.updateValidation(errorMsg,
                    VALIDATION_TIMEOUT, "LS-EMA0041");
        }

        if (savedValue5 == null || (savedValue5 != null)
                && !savedValue5.equalsIgnoreCase(value5)) {
            mSettings.put(key5, value5);
            count++;
        }

        String key6 = "email_enable";
        String value6 = config.getAttributeValue(key6);
        String savedValue6 = (String) mSettings.get(key6);
        // An absent or empty flag stores "yes" and increments count on every call, even when "yes"
        // is already saved. Omitting it therefore makes each error-free call reach the engine
        // setup.
        if (value6 == null || value6.length() < 1) {
            mSettings.put(key6, "yes");
            count++;
        } else if (savedValue6 == null
                || ((savedValue6 != null) && !savedValue6
                        .equalsIgnoreCase(value6))) {
            mSettings.put(key6, value6);
            count++;
        }

        // retrieve and validate the email_scheduleUponFailure
        String key7 = "email_scheduleUponFailure";
        String value7 = config.getAttributeValue(key7);
        String savedValue7 = (String) mSettings.get(key7);
        // default value: no
        if (value7 == null || value7.length() < 1) {
            mSettings.put(key7, "no");
            count++;
        } else if (savedValue7 == null
                || ((savedValue7 != null) && !savedValue7
                        .equalsIgnoreCase(value7))) {
            mSettings.put(key7, value7);
            count++;
        }

        // retrieve and validate the email_enable_basic_ical
        String key8 = "email_enable_basic_ical";
        String value8 = config.getAttributeValue(key8);
        String savedValue8 = (String) mSettings.get(key8);
        // default value: yes
        if (value8 == null || value8.length() < 1) {
            mSettings.put(key8, "yes");
            count++;
        } else if (savedValue8 == null
                || ((savedValue8 != null) && !savedValue8
                        .equalsIgnoreCase(value8))) {
            mSettings.put(key8, value8);
            count++;
        }

        // retrieve and validate the email_enable_advanced_ical
        String key9 = "email_enable_advanced_ical";
        String value9 = config.getAttributeValue(key9);
        String savedValue9 = (String) mSettings.get(key9);
        // default value: yes
        if (value9 == null || value9.length() < 1) {
            mSettings.put(key9, "yes");
            count++;
        } else if (savedValue9 == null
                || ((savedValue9 != null) && !savedValue9
                        .equalsIgnoreCase(value9))) {
            mSettings.put(key9, value9);
            count++;
        }

        try {
            // The engine is reconfigured only when at least one key was written and no validation
            // error was recorded. On the first call mSettings is empty, so every key that gets
            // written is counted.
            if (count != 0 && errorMsg == null) {
                // Set before the call, so a failing setup is reported under this message id with
                // VALIDATION_NOTUI as the key.
                msgID = "LS-EMA0043";
                JavaMailEngine.setup(mSettings, mLocale);
            }
        } catch (EmailEngineException ee) {
            errorMsg = ValidationUtil.updateValidation(errorMsg,
                    VALIDATION_NOTUI, msgID);
        }
        return errorMsg;
    }

    @SuppressWarnings("nls")
    public void init(Element config) throws SettingsException {
        Hashtable errorMsg = configure(config);
        // Any entry, whether from validation or from a failed engine setup, stops initialisation,
        // but the values already put into the static map stay there.
        if (errorMsg != null) { // validation failed
            throw new SettingsException(_logger
                    .getString("err_email_engine_configure"));
        }
    }

    @SuppressWarnings("nls")
    public Hashtable update(Element config) throws SettingsException {
        // Returns the table configure built, which is null when no error was recorded.
        Hashtable result = configure(config);
        return result;
    }

    public EmailSettings() {
        mLocale = Locale.US;
    }

}
