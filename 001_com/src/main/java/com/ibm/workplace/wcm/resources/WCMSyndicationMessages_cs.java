/*
 * Holds the Czech texts of the syndication error messages as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle chooses it through the _cs suffix when the locale asks for Czech. It
 * reads the pairs from getContents and resolves getString calls against them. Keys missing here
 * fall through to the parent bundle.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Loaded reflectively by class name, so the class needs to remain public with a no-argument
 * constructor. The _cs suffix is what ties it to the Czech locale.
 */
public class WCMSyndicationMessages_cs extends ListResourceBundle
{
    /**
     * Returns the one static array on every call rather than a fresh copy. ListResourceBundle
     * turns it into its lookup map and rejects a null key or value with a NullPointerException.
     */
    public Object[][] getContents() 
    {
        return resources;
    }

    /**
     * Rows are key/text pairs whose keys and IWKSY codes line up with the Catalan and Danish
     * bundles. In _1 texts, {0} is filled by MessageFormat: for an argument of 4, "Bylo nalezeno
     * {0} položek" becomes "Bylo nalezeno 4 položek". No text here contains an apostrophe, so none
     * needs doubling.
     */
    private static final Object[][] resources =
    {

    { "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", 
      "IWKSY1053E: Bylo nalezeno {0} položek s duplicitními názvy na odběrateli." }, 

    { "SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", 
      "IWKSY1054E: Položky nelze aktualizovat nebo přidávat, protože na odběrateli byla nalezena jiná položka se stejným názvem a cestou" }, 

    { "SERV_SYNDICATION_ERR_MSG_GENERIC_0", 
      "IWKSY1072E: Nelze určit podstatu příčiny tohoto selhání. Při aktualizaci této položky došlo k neočekávané chybě. Obraťte se na administrátora -" },   

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", 
      "IWKSY1065E: Syndikace nemá přístup k aktualizaci této položky" },      

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", 
      "IWKSY1067E: Nelze aktualizovat položku, protože existuje koncept." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", 
      "IWKSY1061E: Položku nelze aktualizovat, protože je aktuálně zapůjčena na odběrateli." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", 
      "IWKSY1066E: Nelze aktualizovat nebo odebrat položku, protože má podřízené prvky" },  

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", 
      "IWKSY1059E: Položku nelze aktualizovat, protože se zdá být uzamčená na odběrateli" }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", 
      "IWKSY1062E: Položka byla změněna během fáze aktualizace syndikace." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", 
      "IWKSY1063E: Nelze odemknout položku k aktualizaci." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", 
      "IWKSY1071E: Položku nelze aktualizovat, protože její knihovna neexistuje." },

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", 
      "IWKSY1064E: Položku nelze nalézt" },

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", 
      "IWKSY1060E: Nezdařila se aktualizace nebo vytvoření položky, protože nadřízená položka na odběrateli neexistuje" }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", 
      "IWKSY1068E: Položku nelze aktualizovat, protože ji nelze načíst ze syndikátoru" }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", 
      "IWKSY1069E: Položku nelze aktualizovat, protože odběratel nemůže přečíst objekt získaný ze syndikátoru" }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", 
      "IWKSY1070E: Položku nelze aktualizovat, protože odběratel nemůže uložit načtenou položku na disk." }, 

    { "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", 
      "IWKSY1073E: Položku nelze na syndikátoru nalézt. Ta již nemusí existovat." },

    { "SERV_SYNDICATION_ERR_MSG_MISS_REF_1", 
      "IWKSY1057E: {0} položek nelze aktualizovat nebo přidat, protože se odkazují na položky, které neexistují v aktuálně syndikovaných knihovnách." },

    { "SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", 
      "IWKSY1058E: Položku {0} nelze aktualizovat nebo přidat, protože odkazuje na položku, která v aktuálně syndikovaných knihovnách neexistuje." },  

    { "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", 
      "IWKSY1075E: K odběru na tomto syndikátoru se nepřihlásil žádný odběratel." }, 

    { "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", 
      "IWKSY1074E: Syndikátor je chybně nakonfigurován. Musíte vybrat alespoň jednu knihovnu k syndikaci." }, 
      
    };
}
