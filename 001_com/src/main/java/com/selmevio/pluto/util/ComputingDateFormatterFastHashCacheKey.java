/*
 * Formats one date with a given locale and pattern, and doubles as a cache key whose hash covers
 * all three values. compute() builds an inner key from locale and pattern, gets a SimpleDateFormat
 * for it from a static map shared by every instance, and formats under a lock on that formatter.
 * If formatting throws, that formatter is dropped from the map and a lazily built default
 * formatter formats the date instead. waitForValue() simply runs compute() on the calling thread,
 * and each compute records its elapsed time in m_computationTime.
 */
package com.selmevio.pluto.util;

import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icu.text.DateFormat;
import com.ibm.icu.text.SimpleDateFormat;
import com.ibm.workplace.wcm.cache.ConcurrentComputingLRUHashMap;
import com.ibm.workplace.wcm.concurrent.DoubleCheckedLockingInitialiser;
import com.ibm.workplace.wcm.util.ComputingFastHashCacheKey;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Date;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ComputingDateFormatterFastHashCacheKey extends ComputingFastHashCacheKey<String> {
    private static Logger s_log = WCMLogger.getLogger(ComputingDateFormatterFastHashCacheKey.class);
    private Locale m_locale = null;
    private String m_pattern = null;
    private Date m_date = null;
    /**
     * Stays -1 until a compute has run; both this class and the inner key write it.
     */
    private long m_computationTime = -1;
    public static final String S_SIMPLE_DATE = "s_simpleDateTimeFormatsKey";
    public static final int S_MAX_CACHED_DATE_FORMATTERS = 30;
    /**
     * Shared by all instances, so one formatter per locale and pattern pair is reused across
     * dates; created with capacity S_MAX_CACHED_DATE_FORMATTERS (30).
     */
    private static final ConcurrentComputingLRUHashMap s_cachedDateFormatters = new ConcurrentComputingLRUHashMap(
            S_MAX_CACHED_DATE_FORMATTERS);
    /**
     * Built on first use and used only as the fallback when a cached formatter fails; medium date
     * and long time in the default locale.
     */
    private static final DoubleCheckedLockingInitialiser<SimpleDateFormat> m_defaultDateFormatterInitialiser = new DoubleCheckedLockingInitialiser<SimpleDateFormat>() {
        @Override
        public SimpleDateFormat init() {
            return (SimpleDateFormat)DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
                    DateFormat.LONG);
        }
    };

    public ComputingDateFormatterFastHashCacheKey(Locale locale, String pattern, Date date) {
        super(String.class, new Object[]{
                locale, pattern, date
        });
        m_locale = locale;
        m_pattern = pattern;
        m_date = date;
        // Stores a hash over the same three values handed to the superclass, so keys with equal
        // locale, pattern and date hash alike.
        m_cachedHashCode = generateHashCode(new Object[]{
                locale, pattern, date
        });
    }

    @Override
    public String compute() throws Exception {
        long startTime = System.currentTimeMillis();
        // The inner key leaves the date slot null, so every date with the same locale and pattern
        // maps to one formatter.
        ComputingSimpleDateFormatInstanceCacheKey cacheKey =
                new ComputingSimpleDateFormatInstanceCacheKey(m_locale, m_pattern);
        SimpleDateFormat formatter = (SimpleDateFormat)s_cachedDateFormatters
                .getOrCompute(cacheKey);
        String dateValue = null;
        try {
            // The formatter comes from the shared map and may be in use on other threads, so each
            // format call holds its lock.
            synchronized (formatter) {
                // Format the date with the cached formatter
                dateValue = formatter.format(m_date);
            }
        } catch (IllegalArgumentException e) {
            // Pattern is no good. Fall back to default date representation.
            // Remove the formatter from the cache
            s_cachedDateFormatters.remove(cacheKey);
            if (s_log.isLoggable(Level.FINE)) {
                s_log.log(Level.FINE, ResourceBundleUtils.getFormattedString(
                        "com.selmevio.pluto.cmpnt.cmpnt", "SERV_DATE_INVALID_FORMATTER_3", //$NON-NLS-1$
                        new Object[] {
                                m_pattern, cacheKey, e.getMessage()
                        }));
            }
            // After eviction the next call for this locale and pattern builds a fresh formatter,
            // while this call still returns a value from the default formatter.
            SimpleDateFormat defaultDateFormatter = m_defaultDateFormatterInitialiser.get();
            synchronized (defaultDateFormatter) {
                dateValue = defaultDateFormatter.format(m_date);
            }
        } catch (Exception e) {
            // Any other failure is logged at SEVERE rather than FINE but takes the same evict and
            // fallback path.
            s_log.log(Level.SEVERE, e.getMessage(), e);
            // Remove the formatter from the cache
            s_cachedDateFormatters.remove(cacheKey);
            SimpleDateFormat defaultDateFormatter = m_defaultDateFormatterInitialiser.get();
            synchronized (defaultDateFormatter) {
                dateValue = defaultDateFormatter.format(m_date);
            }
        } finally {
            // Runs on the fallback paths too, so the time always covers the whole computation.
            m_computationTime = System.currentTimeMillis() - startTime;
            if (s_log.isLoggable(Level.FINEST)) {
                StringBuilder builder = new StringBuilder();
                builder.append("Computation time of object: ");
                builder.append(ComputingDateFormatterFastHashCacheKey.class.toString());
                builder.append(" values: ");
                builder.append(this.toString());
                builder.append(" was ");
                builder.append(m_computationTime);
                builder.append(" milliseconds");
                s_log.finest(builder.toString());
            }
        }
        return dateValue;
    }

    @Override
    public String waitForValue() {
        try {
            return compute();
        } catch (Exception e) {
            s_log.log(Level.SEVERE, e.getMessage(), e);
        }
        // Reached only when compute throws; the cause is logged and a RuntimeException without a
        // message is thrown.
        throw new RuntimeException();
    }

    public long getComputeTime() {
        return m_computationTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Locale: ");
        builder.append(m_locale);
        builder.append(" pattern: ");
        builder.append(m_pattern);
        builder.append(" date: ");
        builder.append(m_date);
        return builder.toString();
    }

    /**
     * Non-static inner class: its compute reads the outer m_locale and m_pattern and writes the
     * outer m_computationTime, while its own constructor arguments only set key identity.
     */
    private class ComputingSimpleDateFormatInstanceCacheKey extends
            ComputingFastHashCacheKey<SimpleDateFormat> {
        public ComputingSimpleDateFormatInstanceCacheKey(Locale locale, String pattern) {
            super(SimpleDateFormat.class, new Object[]{
                    locale, pattern, null
            });
        }

        @Override
        public SimpleDateFormat compute() throws Exception {
            long startTime = System.currentTimeMillis();
            // applyPattern below replaces the style's pattern, but the locale still supplies
            // symbols, so a pattern like "dd MMMM yyyy" prints month names in that locale's
            // language.
            SimpleDateFormat dateFormatter = (SimpleDateFormat)DateFormat.getDateTimeInstance(
                    DateFormat.MEDIUM, DateFormat.FULL, m_locale);
            synchronized (dateFormatter) {
                dateFormatter.applyPattern(m_pattern);
                // The new formatter is stored under this key while its lock is held, before it is
                // returned to getOrCompute.
                s_cachedDateFormatters.put(this, dateFormatter);
                m_computationTime = System.currentTimeMillis() - startTime;
            }
            if (s_log.isLoggable(Level.FINEST)) {
                StringBuilder builder = new StringBuilder();
                builder.append("Computation time of SimpleDateFormat with locale: ");
                builder.append(m_locale);
                builder.append(" and pattern: ");
                builder.append(m_pattern);
                builder.append(" was ");
                builder.append(m_computationTime);
                builder.append(" milliseconds");
                s_log.finest(builder.toString());
            }
            return dateFormatter;
        }

        @Override
        public SimpleDateFormat waitForValue() {
            try {
                return compute();
            } catch (Exception e) {
                s_log.log(Level.SEVERE, e.getMessage(), e);
            }
            throw new RuntimeException();
        }
    }
}
