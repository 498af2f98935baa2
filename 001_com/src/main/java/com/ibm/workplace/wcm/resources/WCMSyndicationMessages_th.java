/*
 * Supplies the Thai text for syndication error messages through the standard Java resource-bundle
 * lookup. Each entry pairs a lookup key with a message that begins with its IWKSY error code. Keys
 * ending in _1 have messages with one {0} placeholder for a count, which a caller fills in with
 * MessageFormat or a similar formatter. Keys ending in _0 take no argument.
 */
package com.ibm.workplace.wcm.resources;

import java.util.ListResourceBundle;

/**
 * The _th suffix makes ResourceBundle.getBundle choose this class for Thai locales under the base
 * name WCMSyndicationMessages. Keys missing here fall back to the parent bundles in the locale
 * chain. The class must stay public and keep its implicit no-argument constructor, because
 * getBundle creates it by reflection.
 */
public class WCMSyndicationMessages_th extends ListResourceBundle {
    /*
     * (non-Javadoc)
     * 
     * @see java.util.ListResourceBundle#getContents()
     */
    public Object[][] getContents() {
        // ListResourceBundle calls this the first time a key is looked up and copies the pairs
        // into its own lookup map. The static array itself is returned rather than a copy, so
        // every instance shares it. Each row must be a two-element {key, value} pair with a String
        // key, or the bundle cannot load its contents.
        return resources;
    }

    /**
     * Resources
     */
    private static final Object[][] resources = {
            	
    		{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_1", 
				"IWKSY1053E: พบ {0} ไอเท็มที่มีชื่อซ้ำกันบนผู้สมัครสมาชิก"
    		},
     
			{"SERV_SYNDICATION_ERR_MSG_DUP_NAME_INDEPTH_0", 
				"IWKSY1054E: ไม่สามารถอัพเดตหรือเพิ่มไอเท็ม เนื่องจากพบอีกไอเท็มหนึ่งบนผู้สมัครสมาชิกที่มีชื่อเดียวกันอยู่ในพาธเดียวกัน"
			},    
			
			{"SERV_SYNDICATION_ERR_MSG_GENERIC_0", 
				"IWKSY1072E: ไม่สามารถกำหนดสาเหตุหลักของความล้มเหลวนี้ มีข้อผิดพลาดที่ไม่คาดคิดเกิดขึ้นในขณะอัพเดตไอเท็มนี้ โปรดติดต่อผู้ดูแลระบบของคุณ"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_AUTHORISATION_0", 
			"IWKSY1065E: Syndication ไม่มีสิทธิในการอัพเดตไอเท็ม"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_DRAFT_EXISTS_0", 
			"IWKSY1067E: ไม่สามารถอัพเดตไอเท็ม เนื่องจากมีแบบร่างอยู่"
            },
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_CHECKED_OUT_0", 
			"IWKSY1061E: ไม่สามารถอัพเดตไอเท็ม เนื่องจากไอเท็มนั้นถูกเช็กเอาต์บนผู้สมัครสมาชิกในปัจจุบัน"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_HAS_CHILDREN_0", 
			"IWKSY1066E: ไม่สามารถอัพเดตหรือลบไอเท็ม เนื่องจากไอเท็มมีชายด์"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_LOCKED_0", 
			"IWKSY1059E: ไม่สามารถอัพเดตไอเท็ม เนื่องจากไอเท็มนั้นถูกล็อกไว้บนผู้สมัครสมาชิก"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_MODIFIED_0", 
			"IWKSY1062E: ไอเท็มมีการแก้ไขในระหว่างระยะอัพเดตของ syndication"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_ITEM_UNLOCK_FAILED_0", 
			"IWKSY1063E: ไม่สามารถปลดล็อกไอเท็มเพื่ออัพเดต"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_LIBRARY_NULL_0", 
			"IWKSY1071E: ไม่สามารถอัพเดตไอเท็ม เนื่องจากไลบรารีของไอเท็มนั้นไม่มีอยู่"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_NOT_FOUND_0", 
			"IWKSY1064E: ไม่พบไอเท็ม"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_PARENT_NOT_FOUND_0", 
			"IWKSY1060E: ไอเท็มล้มเหลวในการอัพเดตหรือสร้าง เนื่องจากไอเท็มพาเรนต์ไม่มีอยู่บนผู้สมัครสมาชิก"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_SYNDICATOR_0", 
			"IWKSY1068E: ไม่สามารถอัพเดตไอเท็ม เนื่องจากไม่สามารถดึงข้อมูลไอเท็มนั้นจาก syndicator"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_RETREIVE_ITEM_FROM_TEMP_LOCATION_0", 
			"IWKSY1069E: ไม่สามารถอัพเดตไอเท็ม เนื่องจากผู้สมัครสมาชิกไม่สามารถอ่านอ็อบเจ็กต์ที่ดึงข้อมูลมาจาก syndicator"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ICE_CODE_ACTION_FAIL_TO_STORE_ITEM_0", 
			"IWKSY1070E: ไม่สามารถอัพเดตไอเท็ม เนื่องจากผู้สมัครสมาชิกไม่สามารถบันทึกไอเท็มที่ดึงข้อมูลลงในดิสก์"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_ITEM_DOESNT_EXIST_ON_SUBSCRIBER_0", 
			"IWKSY1073E: ไม่พบไอเท็มบน syndicator ไอเท็มอาจไม่มีอยู่อีกต่อไป"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_MISS_REF_1", 
			"IWKSY1057E: ไม่สามารถอัพเดตหรือเพิ่มไอเท็ม {0} รายการ เนื่องจากไอเท็มนั้นอ้างอิงไอเท็มที่ไม่มีอยู่ในไลบรารี syndicate ปัจจุบัน"
			},
			
			{"SERV_SYNDICATION_ERR_MSG_MISS_REF_INDEPTH_1", 
			"IWKSY1058E: {0} ไอเท็มไม่สามารถอัพเดตหรือเพิ่มได้ เนื่องจากไอเท็มนั้นกำลังอ้างอิงไอเท็มที่ไม่มีอยู่ในไลบรารีซึ่ง syndicate ในปัจจุบัน"
			},
			
			{"SERV_SYNDICATION_NO_SUBSCRIBER_ERR_0", 
			"IWKSY1075E: ไม่มีผู้สมัครสมาชิกที่กำลังสมัครสมาชิกใน syndicator นี้"
			},
			
			{"SERV_SYNDICATION_SUBSCRIPTION_NO_LIBRARY_ERR_0", 
			"IWKSY1074E: ตั้งค่าคอนฟิก syndicator ไม่ถูกต้อง คุณต้องเลือกอย่างน้อยหนึ่งไลบรารีเพื่อ syndicate"
			},
    };
}
