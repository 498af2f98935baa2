/*
 * Provides the Danish texts of the syndication error messages as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle resolves it from the _da suffix for a Danish locale and loads its pairs
 * through getContents. getString is then answered from these pairs, and any key not present is
 * looked up in the parent bundle.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Kept public with the default no-argument constructor so that ResourceBundle.getBundle can
 * instantiate it by name. The _da suffix is what selects it for Danish.
 */
public class WCMSyndicationMessages_da extends ListResourceBundle
{
    /**
     * Gives back the static table directly, so each call returns the same array. A null key or
     * value would make ListResourceBundle throw a NullPointerException while it loads the table
     * into its map.
     */
    public Object[][] getContents() 
    {
        return resources;
    }

    /**
     * Each row maps a key to its Danish text, with the same IWKSY code that key has in the Catalan
     * and Czech bundles. The _1 entries hold one MessageFormat argument: for 3, "Der er fundet {0}
     * elementer" reads "Der er fundet 3 elementer". The _0 entries take no argument.
     */
    private static final Object[][] resources =
    {

    { "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", 
      "IWKSY1053E: Der er fundet {0} elementer med ens navne på abonnenten." }, 

    { "SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", 
      "IWKSY1054E: Elementet kan ikke opdateres eller tilføjes, fordi der findes et andet element på abonnenten med samme navn i samme sti." }, 

    { "SERV_SYNDICATION_ERR_MSG_GENERIC_0", 
      "IWKSY1072E: Hovedårsagen til fejlen kan ikke fastlægges. Der er opstået en uventet fejl under opdatering af elementet. Kontakt administratoren." },   

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", 
      "IWKSY1065E: Syndikeringen har ikke adgang til at opdatere elementet" },      

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", 
      "IWKSY1067E: Elementet kan ikke opdateres, fordi der findes en kladde." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", 
      "IWKSY1061E: Elementet kan ikke opdateres, fordi det i øjeblikket er tjekket ud på abonnenten." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", 
      "IWKSY1066E: Elementet kan ikke opdateres eller fjernes, fordi det har underordnede" },  

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", 
      "IWKSY1059E: Elementet kan ikke opdateres. Det ser ud til at være låst på abonnenten." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", 
      "IWKSY1062E: Elementet er opdateret efter syndikeringens opdateringsfase." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", 
      "IWKSY1063E: Det element, der skal opdateres, kan ikke låses op." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", 
      "IWKSY1071E: Elementet kan ikke opdateres, fordi dets bibliotek ikke findes." },

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", 
      "IWKSY1064E: Elementet blev ikke fundet" },

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", 
      "IWKSY1060E: Elementet kan ikke opdateres eller oprettes, fordi et overordnet element ikke findes på abonnenten" }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", 
      "IWKSY1068E: Elementet kan ikke opdateres, fordi det ikke kan hentes fra syndikatoren" }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", 
      "IWKSY1069E: Elementet kan ikke opdateres, fordi abonnenten ikke kan læse det objekt, den har hentet fra syndikatoren" }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", 
      "IWKSY1070E: Elementet kan ikke opdateres, fordi abonnenten ikke kan gemme det hentede element på disken." }, 

    { "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", 
      "IWKSY1073E: Elementet blev ikke fundet på syndikatoren. Det kan skyldes, at det ikke længere findes." },

    { "SERV_SYNDICATION_ERR_MSG_MISS_REF_1", 
      "IWKSY1057E: {0} elementer kan ikke opdateres eller tilføjes, fordi de refererer til elementer, der ikke findes i de biblioteker, der syndikeres i øjeblikket." },

    { "SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", 
      "IWKSY1058E: Elementet {0} kan ikke opdateres eller tilføjes, fordi det refererer til et element, der ikke findes i de biblioteker, der syndikeres i øjeblikket." },  

    { "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", 
      "IWKSY1075E: Ingen abonnent abonnerer på syndikatoren." }, 

    { "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", 
      "IWKSY1074E: Syndikatoren er konfigureret forkert. Du skal vælge mindst ét bibliotek, der skal syndikeres." }, 
      
    };
}
