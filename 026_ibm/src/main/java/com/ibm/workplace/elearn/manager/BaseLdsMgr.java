package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.elearn.service.Initializable;

/**
 * This class is used as a base LDS class.
 */
public class BaseLdsMgr extends BaseMgr implements Initializable {

    protected static LdsConst mC = null;

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.elearn.service.Initializable#init()
     */
    public void init() throws Exception {
        super.init();

        // mC is static, so only the first init() call sets it and later calls keep that instance.
        if (mC == null) {
            mC = LdsConst.getInstance();
        }
    }

}
