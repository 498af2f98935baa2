/*
 * Holds the ko-locale texts for the syndication error keys in a java.util.ListResourceBundle
 * table. ResourceBundle.getBundle selects this class by its _ko suffix and calls getContents on
 * the first key lookup to load the rows. It then answers getString and getObject from them, and a
 * key missing here is looked up in the parent bundle, if one exists. Every value starts with a
 * message id such as IWKSY1053E, the same id the sibling locale bundles give that key, so only the
 * text after the colon differs between languages.
 */
package com.ibm.workplace.wcm.resources;

/**
 * Declares no constructor, so the implicit public no-argument one is what ResourceBundle.getBundle
 * uses when it creates the class by name. The class must stay public and keep an accessible
 * no-argument constructor for that reflective creation to work.
 */
public class WCMSyndicationMessages_ko extends java.util.ListResourceBundle
{
    /**
     * ListResourceBundle calls this when it first needs a key and reads each row as a String key
     * followed by its value. Rows must therefore have exactly two elements, with neither the key
     * nor the value null, because the loader rejects nulls with a NullPointerException. The keys
     * are what callers pass to getString; for example,
     * getString("SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0") returns the text that begins with
     * IWKSY1075E.
     */
    public Object[][] getContents()
    {
        // Returns the same static table on every call, so nothing is allocated per call and all
        // instances of this class load identical rows.
        return resources;
    }

    /**
     * Rows are sorted by key and use the same 21 keys, each with the same message id, as the other
     * locale tables shown. A key added here but not to the parent bundle would resolve only for
     * this locale. The key suffix _1 marks the three texts that hold one {0} slot for
     * java.text.MessageFormat: formatting the SERV_SYNDICATION_ERR_MSG_DUP_NAME_1 value with the
     * argument 4 puts 4 where {0} stands. Texts with the suffix _0 contain no slot. The
     * backslash-u escapes are turned into characters by the compiler, so the stored text does not
     * depend on the encoding of the source file.
     */
    private static final Object[][] resources = {
    {
        "SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", "IWKSY1053E: \uad6c\ub3c5\uc790\uc5d0\uc11c \uc911\ubcf5 \uc774\ub984\uc774 \uc788\ub294 {0} \ud56d\ubaa9\uc744 \ucc3e\uc558\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", "IWKSY1054E: \uad6c\ub3c5\uc790\uc5d0\uc11c \ub3d9\uc77c\ud55c \uacbd\ub85c\uc5d0 \uc774\ub984\uc774 \uac19\uc740 \ud56d\ubaa9\uc744 \ubc1c\uacac\ud588\uc73c\ubbc0\ub85c \ud56d\ubaa9\uc744 \uc5c5\ub370\uc774\ud2b8 \ub610\ub294 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_GENERIC_0", "IWKSY1072E: \uc774 \uc7a5\uc560\uc758 \ub8e8\ud2b8 \uc6d0\uc778\uc744 \ud310\ubcc4\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \uc774 \ud56d\ubaa9\uc744 \uc5c5\ub370\uc774\ud2b8\ud558\ub294 \uc911\uc5d0 \uc608\uc0c1\uce58 \ubabb\ud55c \uc624\ub958\uac00 \ubc1c\uc0dd\ud588\uc2b5\ub2c8\ub2e4. \uad00\ub9ac\uc790\uc5d0\uac8c \ubb38\uc758\ud558\uc2ed\uc2dc\uc624."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", "IWKSY1065E: \uc2e0\ub514\ucf00\uc774\uc158\uc5d0 \ud56d\ubaa9\uc744 \uc5c5\ub370\uc774\ud2b8\ud560 \uc561\uc138\uc2a4 \uad8c\ud55c\uc774 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", "IWKSY1067E: \ucd08\uc548\uc774 \uc788\uc73c\ubbc0\ub85c \ud56d\ubaa9\uc744 \uc5c5\ub370\uc774\ud2b8\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", "IWKSY1061E: \ud56d\ubaa9\uc774 \ud604\uc7ac \uad6c\ub3c5\uc790\uc5d0\uc11c \uccb4\ud06c\uc544\uc6c3\ub418\uc5b4 \uc788\uc73c\ubbc0\ub85c \uc5c5\ub370\uc774\ud2b8\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", "IWKSY1066E: \ud558\uc704\uac00 \uc788\uc73c\ubbc0\ub85c \ud56d\ubaa9\uc744 \uc5c5\ub370\uc774\ud2b8 \ub610\ub294 \uc81c\uac70\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", "IWKSY1059E: \uad6c\ub3c5\uc790\uc5d0\uc11c \ud56d\ubaa9\uc744 \uc7a0\uadfc \uac83\uc73c\ub85c \ud45c\uc2dc\ud558\ubbc0\ub85c \uc5c5\ub370\uc774\ud2b8\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", "IWKSY1062E: \uc2e0\ub514\ucf00\uc774\uc158 \uc5c5\ub370\uc774\ud2b8 \ub2e8\uacc4 \uc911\uc5d0 \ud56d\ubaa9\uc774 \uc218\uc815\ub418\uc5c8\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", "IWKSY1063E: \uc5c5\ub370\uc774\ud2b8\ud560 \ud56d\ubaa9\uc744 \uc7a0\uae08 \ud574\uc81c\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", "IWKSY1071E: \ub77c\uc774\ube0c\ub7ec\ub9ac\uac00 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc73c\ubbc0\ub85c \ud56d\ubaa9\uc744 \uc5c5\ub370\uc774\ud2b8\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", "IWKSY1064E: \ud56d\ubaa9\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", "IWKSY1060E: \uad6c\ub3c5\uc790\uc5d0 \uc0c1\uc704 \ud56d\ubaa9\uc774 \uc5c6\uc5b4\uc11c \ud56d\ubaa9\uc774 \uc5c5\ub370\uc774\ud2b8\ub418\uc9c0 \uc54a\uc558\uac70\ub098 \uc791\uc131\ub418\uc9c0 \uc54a\uc558\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", "IWKSY1068E: \uc2e0\ub514\ucf00\uc774\ud130\uc5d0\uc11c \ud56d\ubaa9\uc744 \uac80\uc0c9\ud560 \uc218 \uc5c6\uc73c\ubbc0\ub85c \uc5c5\ub370\uc774\ud2b8\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", "IWKSY1069E: \uad6c\ub3c5\uc790\uac00 \uc2e0\ub514\ucf00\uc774\ud130\uc5d0\uc11c \uac80\uc0c9\ub41c \uc624\ube0c\uc81d\ud2b8\ub97c \uc77d\uc744 \uc218 \uc5c6\uc73c\ubbc0\ub85c \ud56d\ubaa9\uc744 \uc5c5\ub370\uc774\ud2b8\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", "IWKSY1070E: \uad6c\ub3c5\uc790\uac00 \uac80\uc0c9\ub41c \ud56d\ubaa9\uc744 \ub514\uc2a4\ud06c\uc5d0 \uc800\uc7a5\ud560 \uc218 \uc5c6\uc73c\ubbc0\ub85c \ud56d\ubaa9\uc744 \uc5c5\ub370\uc774\ud2b8\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", "IWKSY1073E: \uc2e0\ub514\ucf00\uc774\ud130\uc5d0\uc11c \ud56d\ubaa9\uc744 \ucc3e\uc744 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4. \ub354 \uc774\uc0c1 \uc874\uc7ac\ud558\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_MISS_REF_1", "IWKSY1057E: \ud604\uc7ac \uc2e0\ub514\ucf00\uc774\uc158\ub41c \ub77c\uc774\ube0c\ub7ec\ub9ac\uc5d0 \uc5c6\ub294 \ud56d\ubaa9\uc744 \ucc38\uc870\ud558\ubbc0\ub85c {0} \ud56d\ubaa9\uc744 \uc5c5\ub370\uc774\ud2b8\ud558\uac70\ub098 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", "IWKSY1058E: \ud604\uc7ac \uc2e0\ub514\ucf00\uc774\uc158\ub41c \ub77c\uc774\ube0c\ub7ec\ub9ac\uc5d0 \uc5c6\ub294 \ud56d\ubaa9\uc744 \ucc38\uc870\ud558\ubbc0\ub85c {0} \ud56d\ubaa9\uc744 \uc5c5\ub370\uc774\ud2b8 \ub610\ub294 \ucd94\uac00\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", "IWKSY1075E: \uc774 \uc2e0\ub514\ucf00\uc774\ud130\uc5d0 \ub4f1\ub85d \uc911\uc778 \uad6c\ub3c5\uc790\uac00 \uc5c6\uc2b5\ub2c8\ub2e4."
    }, {
        "SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", "IWKSY1074E: \uc2e0\ub514\ucf00\uc774\ud130\uac00 \uc798\ubabb \uad6c\uc131\ub418\uc5c8\uc2b5\ub2c8\ub2e4. \uc2e0\ub514\ucf00\uc774\ud2b8\ud560 \ub77c\uc774\ube0c\ub7ec\ub9ac\ub97c \ud558\ub098 \uc774\uc0c1 \uc120\ud0dd\ud574\uc57c \ud569\ub2c8\ub2e4."
    }
    };

}
