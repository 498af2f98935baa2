/*
 * Supplies the Catalan texts of the syndication error messages as a java.util.ListResourceBundle.
 * ResourceBundle.getBundle picks this class by the _ca suffix of its name when the requested
 * locale is Catalan. It then calls getContents once to read the key/text pairs and answers
 * getString lookups from them. A key not listed here is looked up in the parent bundle instead.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Must stay public with an implicit no-argument constructor, because ResourceBundle.getBundle
 * creates the bundle by reflection from its class name. Renaming the class or dropping its _ca
 * suffix would stop it from being found for Catalan.
 */
public class WCMSyndicationMessages_ca extends ListResourceBundle
{
    /**
     * Hands back the shared static table itself, not a copy, so every call returns the same array.
     * A null key or value in it makes ListResourceBundle fail with a NullPointerException when it
     * builds its lookup map.
     */
    public Object[][] getContents() 
    {
        return resources;
    }

    /**
     * Each row pairs a message key with its Catalan text, and each key keeps the same IWKSY code
     * as in the Czech and Danish bundles. Texts for _1 keys take one {0} argument in MessageFormat
     * syntax, so their apostrophes are doubled: 'S''han trobat {0}' prints one apostrophe, while a
     * single one would open quoted text and leave {0} unreplaced.
     */
    private static final Object[][] resources =
    {

    { "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", 
      "IWKSY1053E: S''han trobat {0} ítems amb noms duplicats al subscriptor." }, 

    { "SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", 
      "IWKSY1054E: No s'ha pogut actualitzar o afegir l'ítem perquè s'ha trobat un altre ítem diferent al subscriptor amb el mateix nom al mateix camí d'accés." }, 

    { "SERV_SYNDICATION_ERR_MSG_GENERIC_0", 
      "IWKSY1072E: No s'ha pogut determinar la causa arrel d'aquest error. S'ha produït un error inesperat en actualitzar aquest ítem. Poseu-vos en contacte amb l'administrador." },   

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", 
      "IWKSY1065E: La sindicació no ha tingut accés per actualitzar l'ítem" },      

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", 
      "IWKSY1067E: No s'ha pogut actualitzar l'ítem perquè hi ha un esborrany." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", 
      "IWKSY1061E: L'ítem no es pot actualitzar perquè actualment s'ha extret del subscriptor." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", 
      "IWKSY1066E: No s'ha pogut actualitzar o eliminar l'ítem perquè conté un fill" },  

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", 
      "IWKSY1059E: L'ítem no es pot actualitzar perquè sembla que s'ha bloquejat al subscriptor." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", 
      "IWKSY1062E: L'ítem s'ha modificat durant la fase de l'actualització de sindicació." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", 
      "IWKSY1063E: No s'ha pogut desbloquejar l'ítem per actualitzar-lo." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", 
      "IWKSY1071E: L'ítem no es pot actualitzar perquè la biblioteca no existeix." },

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", 
      "IWKSY1064E: No s'ha pogut trobar l'ítem" },

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", 
      "IWKSY1060E: No s'ha pogut crear o afegir l'ítem perquè no existeix un ítem pare al subscriptor." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", 
      "IWKSY1068E: L'ítem no es pot actualitzar perquè no es pot recuperar del sindicador" }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", 
      "IWKSY1069E: L'ítem no s'ha pogut actualitzar perquè el subscriptor no ha pogut llegir l'objecte recuperat del sindicador." }, 

    { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", 
      "IWKSY1070E: L'ítem no s'ha pogut actualitzar perquè el subscriptor no ha pogut desar l'ítem recuperat al disc." }, 

    { "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", 
      "IWKSY1073E: No s'ha pogut trobar l'ítem al sindicador. És possible que ja no existeixi." },

    { "SERV_SYNDICATION_ERR_MSG_MISS_REF_1", 
      "IWKSY1057E: No s''han pogut actualitzar o afegir els ítems {0} perquè fan referència ítems que no existeixen a les biblioteques sindicades actualment." },

    { "SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", 
      "IWKSY1058E: No s''ha pogut actualitzar o afegir l''ítem {0} perquè fa referència a un ítem que no existeix a la biblioteca sindicada actualment." },  

    { "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", 
      "IWKSY1075E: No hi ha cap subscriptor que s'estigui subscrivint a aquest sindicador." }, 

    { "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", 
      "IWKSY1074E: El sindicador no està configurat correctament. Com a mínim heu de seleccionar una biblioteca per sindicar." }, 
      
    };
}
