/*
 * Supplies the Russian texts for syndication error and configuration messages, looked up by string
 * key through the standard ResourceBundle mechanism. ResourceBundle.getBundle selects this class
 * for Russian locales by its _ru suffix and calls getContents to build its key-to-text lookup. A
 * key missing here is then searched in the parent bundle, if one is set. The bundle returns the
 * stored strings as they are, so any placeholder inside a text must be filled in by the caller
 * after lookup.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * Russian resource bundle for WCMSyndicationMessages.java.
 */

public class WCMSyndicationMessages_ru extends ListResourceBundle {
    /**
 * Get the contents of this bundle
 */

    @Override
    public Object[][] getContents()
    {
        // Returns the same static array on every call rather than a new one, so all instances
        // share one table. ListResourceBundle reads it once to fill its lookup map on the first
        // key lookup.
        return resources;
    }

    /**
     * Each row is a pair of a String key and its String text, and every key must be unique within
     * the table. The numeric suffix on each key matches the number of placeholders in its text:
     * keys ending in _1 carry a single {0}, and keys ending in _0 carry none. For example,
     * SERV_SYNDICATION_ERR_MSG_DUP_NAME_1 expects one argument, the count of duplicate items. Each
     * text starts with its message identifier, so a caller prints it as part of the message.
     */
    private static final Object[][]
        resources = {
        /* Syndication service */
        { "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1",
            "IWKSY1053E: На подписчике обнаружены {0} элементов с дублирующими именами."
        },
        { "SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0",
            "IWKSY1054E: Не удалось обновить или добавить элемент, поскольку на подписчике найден другой элемент с таким же именем и путем"
        },
        { "SERV_SYNDICATION_ERR_MSG_GENERIC_0",
            "IWKSY1072E: Не удалось определить основную причину этой ошибки. При обновлении этого элемента возникла непредвиденная ошибка. Обратитесь к администратору"
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0",
            "IWKSY1065E: Поставка не была доступна для обновления элемента"
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0",
            "IWKSY1067E: Не удалось обновить элемент поскольку существует черновик."
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0",
            "IWKSY1061E: Не удалось обновить элемент, поскольку в настоящий момент он изъят на подписчике."
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0",
            "IWKSY1066E: Не удалось обновить или удалить элемент, поскольку он имеет дочерний элемент"
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0",
            "IWKSY1059E: Не удалось обновить элемент, поскольку, по-видимому, он заблокирован на подписчике"
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0",
            "IWKSY1062E: Во время этапа обновления поставки элемент был изменен."
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0",
            "IWKSY1063E: Не удалось разблокировать элемент для обновления."
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0",
            "IWKSY1071E: Элемент не может быть обновлен, поскольку его библиотека не существует."
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0",
            "IWKSY1064E: Элемент  не найден"
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0",
            "IWKSY1060E: Элемент не удалось обновить или создать, поскольку родительский элемент на подписчике не существует"
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0",
            "IWKSY1068E: Элемент не может быть обновлен, поскольку не удалось получить его с поставщика"
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0",
            "IWKSY1069E: Элемент не может быть обновлен, поскольку подписчику не удалось считать объект, изъятый с поставщика"
        },
        { "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0",
            "IWKSY1070E: Элемент не может быть обновлен, поскольку подписчику не удалось сохранить извлеченный элемент на диске."
        },
        { "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0",
            "IWKSY1073E: Элемент на поставщике не найден. Он может больше не существовать."
        },
        { "SERV_SYNDICATION_ERR_MSG_MISS_REF_1",
            "IWKSY1057E: Не удалось обновить или добавить {0} элементов, поскольку они являются ссылочными элементами, которые не существуют в поставленных в данный момент библиотеках."
        },
        { "SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1",
            "IWKSY1058E: Не удалось обновить или добавить элемент {0}, поскольку он ссылается на элемент, которые не существует в поставленных в данный момент библиотеках."
        },
        { "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0",
            "IWKSY1075E: На поставщике нет ни одной подписки."
        },
        { "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0",
            "IWKSY1074E: Поставщик настроен неправильно. Необходимо выбрать хотя бы одну библиотеку для поставки."
        }
    };
};
