package com.selmevio.pluto.cmpnt;

import com.selmevio.pluto.ui.TextProviderBean;
import com.selmevio.pluto.ui.TextProviderRegistry;
import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Gathers the locales an item's title and description text can be offered in.
 */
public class ItemLocaleHelper
{
    private static Logger s_log = WCMLogger.getLogger(ItemLocaleHelper.class);

    /**
     * Method which obtains a list of the supported locales from the 
     * supplied TextProviderBean as well as a defaultLocale and the default
     * system locale
     * 
     * @param textProvider The text provider to query for
     * @param defaultLocale The starting or default locale, if null this is
     *   ignored
     * 
     * @return The list of locales with at least the default locale (if
     *   provided) and the system default locale
     */
    public ListModel<Locale> getLocalesForItem(TextProviderBean textProvider, 
        Locale defaultLocale)
    {
        List<Locale> locales = new ArrayList<Locale>();
        
        // determine if the title and description are the same property then we
        // only need to get the locales from one, otherwise, we need to get
        // the locales from both
        String titleName = textProvider.getTitleName();
        String descName = textProvider.getDescName();
        
        // If either name is null, the two are treated as different and each provider is checked
        // separately.
        boolean titleAndDescSame = false;
        if (descName != null && titleName != null && titleName.equals(descName))
            titleAndDescSame = true;


        // A name with no registered provider contributes no locales.
        if (TextProviderRegistry.getInstance().providerExists(titleName))
        {
            ListModel<Locale> lm = TextProviderRegistry.getInstance().
            getTextProvider(titleName).getLocales();
            
            if (lm != null)
            {
                try
                {
                    // If the provider's list cannot be read, the error is logged and that
                    // provider's locales are skipped, but the method carries on.
                    locales.addAll(ListModelHelper.asList(lm));
                }
                catch (ModelException e) 
                {
                    s_log.log(Level.ALL, "", e);
                }
            }
        }
       
        // Skipped when the title and description share one provider, so its locales are not added
        // twice.
        if (!titleAndDescSame 
            && TextProviderRegistry.getInstance().providerExists(descName))
        {
          ListModel<Locale> lm = TextProviderRegistry.getInstance().
            getTextProvider(descName).getLocales();
          if (lm != null)
          {
              try
              {
                  locales.addAll(ListModelHelper.asList(lm));
              }
              catch (ModelException e) 
              {
                  s_log.log(Level.ALL, "", e);
              }
          }
        }
        
        // after that add the default locale, and the system default
        if (defaultLocale != null)
            locales.add(defaultLocale);
        // The system default is always appended last, so the list is never empty. Duplicates are
        // not removed, so a default locale equal to the system default appears twice.
        locales.add(Locale.getDefault());
        
        ListModel<Locale> localeListModel = 
            (ListModel<Locale>)ListModelHelper.from(locales);
        
        return localeListModel;        
    }

}
