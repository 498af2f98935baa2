/*
 * Supplies the Portuguese text for the syndication error messages as a ListResourceBundle that
 * maps message keys to localized strings. For a Portuguese locale, getBundle selects this class by
 * its _pt suffix and serves lookups from the table that getContents returns. A Brazilian
 * Portuguese lookup places this bundle as the parent of the _pt_BR class. Each value keeps the
 * locale-independent message identifier in front of the translated sentence.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Because of the standard candidate order pt_BR, then pt, then the base name, any key missing from
 * the Brazilian class is answered from this table, so edits here can also reach pt_BR users.
 */
public class WCMSyndicationMessages_pt extends ListResourceBundle {

    /**
     * ListResourceBundle reads this table once, on the first lookup, and builds a map from it, so
     * the row order does not matter.
     */
    public Object[][] getContents() {
        // The static array itself is returned, so every call yields the same table.
        return resources;
    }
    
    
    /**
     * Each row is a {key, text} pair. {0} uses java.text.MessageFormat placeholder syntax; if a
     * text is formatted that way, a single quote in it would need doubling. The Portuguese wording
     * puts the placeholder mid-sentence, so DUP_NAME_1 with 3 reads "Foram encontrados 3 itens com
     * nomes duplicados no subscritor.", which is why the value is passed as an argument rather
     * than appended.
     */
    private static final Object[][] resources = {
 {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",	"IWKSY1053E: Foram encontrados {0} itens com nomes duplicados no subscritor."},
 {"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",	"IWKSY1054E: N\u00e3o foi poss\u00edvel actualizar ou adicionar o item, uma vez que outro item diferente foi encontrado no subscritor com o mesmo nome, no mesmo caminho"},
 {"SERV_SYNDICATION_ERR_MSG_GENERIC_0",	"IWKSY1072E: N\u00e3o foi poss\u00edvel determinar a causa raiz desta falha. Ocorreu um erro inesperado ao actualizar este item. Contacte o administrador"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", "IWKSY1065E: O agenciamento n\u00e3o teve acesso para actualizar o item"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: N\u00e3o fio poss\u00edvel actualizar o item, uma vez que existe um rascunho."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: N\u00e3o foi poss\u00edvel actualizar o item, uma vez que se encontra actualmente com sa\u00edda dada no subscritor."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", "IWKSY1066E: N\u00e3o foi poss\u00edvel actualizar ou remover o item, uma vez que cont\u00e9m descendentes"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: N\u00e3o foi poss\u00edvel actualizar o item, uma vez que aparentemente foi bloqueado no subscritor"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",	"IWKSY1062E: O item foi modificado durante a fase de actualiza\u00e7\u00e3o do agenciamento."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: N\u00e3o foi poss\u00edvel desbloquear o item para actualiza\u00e7\u00e3o."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: N\u00e3o foi poss\u00edvel actualizar o item, uma vez que a respectiva biblioteca n\u00e3o existe."},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: N\u00e3o foi poss\u00edvel localizar o item"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",	"IWKSY1060E: Falha ao actualizar ou criar o item, uma vez que n\u00e3o existe um item ascendente no subscritor"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", "IWKSY1068E: N\u00e3o foi poss\u00edvel actualizar o item, uma vez que n\u00e3o foi poss\u00edvel obter o mesmo a partir do agenciador"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", "IWKSY1069E: N\u00e3o foi poss\u00edvel actualizar o item, uma vez que n\u00e3o foi poss\u00edvel ao subscritor ler o objecto que obteve a partir do agenciador"},
 {"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", "IWKSY1070E: N\u00e3o foi poss\u00edvel actualizar o item, uma vez que n\u00e3o foi poss\u00edvel ao subscritor guardar o item obtido no disco."},
 {"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",	"IWKSY1073E: N\u00e3o foi poss\u00edvel localizar o item no agenciador. Este poder\u00e1 j\u00e1 n\u00e3o existir."},
 {"SERV_SYNDICATION_ERR_MSG_MISS_REF_1",	"IWKSY1057E: N\u00e3o foi poss\u00edvel actualizar ou adicionar {0} itens, uma vez que referenciam itens que n\u00e3o existem nas bibliotecas actualmente agenciadas."},
 {"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", "IWKSY1058E: N\u00e3o foi poss\u00edvel actualizar ou adicionar o item {0}, uma vez que referencia um item que n\u00e3o existe nas bibliotecas actualmente agenciadas."},
 {"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: N\u00e3o existe qualquer subscritor a subscrever este agenciador."},
 {"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",	"IWKSY1074E: O agenciador n\u00e3o est\u00e1 correctamente configurado. Tem de seleccionar, pelo menos, uma biblioteca a agenciar."}
    };
    
}
