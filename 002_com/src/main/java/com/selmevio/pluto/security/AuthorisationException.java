package com.selmevio.pluto.security;

import com.selmevio.identity.Identity;
import com.selmevio.pluto.PlutoException;
import com.selmevio.util.ResourceBundleUtils;

/**
 * Thrown when you are not authorised to do something in
 * a certain context. The context, target and detail are held
 * for reference and used to build the message.
 */
public class AuthorisationException extends PlutoException {

    private AccessCtx m_context;
    private String m_target;
    private String m_detail;

    /**
     * Caches only the full message; it stays null until the first long form is built.
     */
    private String m_message = null;
    private boolean m_useShortMessage = false;

    /**
     * A null target gives a null target ID, which selects the message without a target.
     */
    public AuthorisationException(AccessCtx context, Identity target, String detail) {
        this(context,target==null?(String) null:target.getID(),detail);
    }

    public AuthorisationException(AccessCtx context, String targetID, String detail) {
        m_context = context;
        m_target = targetID;
        m_detail = detail;
    }

    public AuthorisationException(AccessCtx context, Identity target) {
        this(context, target, null);
    }

    public AuthorisationException(AccessCtx context, String detail) {
        // The cast picks the String overload; a bare null would be ambiguous with the Identity
        // constructor.
        this(context, (String) null, detail);
    }

    public AccessCtx getContext() {
        return m_context;
    }

    public String getTarget() {
        return m_target;
    }

    public String getDetail() {
        return m_detail;
    }


    /**
     * Decides which form the no-argument getMessage returns.
     */
    public void useShortMessage(boolean useShort){
        m_useShortMessage = useShort;
    }

    public String getMessage() {
        return getMessage(m_useShortMessage);
    }

    public String getMessage(boolean shortMessage) {
        String msg = m_message;

        // The short form is never cached, so it is rebuilt on every request.
        if (shortMessage || m_message == null) {

            //construct here
            if (m_target == null) {
                //handle case of no target
                String ctxDescription = m_context == null ? "" : m_context.toString(shortMessage);
                if (m_detail == null) {

                    msg = ResourceBundleUtils.getFormattedString(SecurityBundleKeyConstants.BUNDLE_NAME,
                    SecurityBundleKeyConstants.SERV_SECURITY_UNAUTHORISED_ACCESS_1,
                        new Object[]{ctxDescription});

                } else {
                    //detail without a target
                    msg = ResourceBundleUtils.getFormattedString(SecurityBundleKeyConstants.BUNDLE_NAME,
                    SecurityBundleKeyConstants.SERV_SECURITY_UNAUTHORISED_ACCESS_1,
                        new Object[]{ctxDescription}) + " " + m_detail;
                }
            } else {
                //we now construct a message in the case where there is a target
                String ctxDescription = m_context == null ? "" : m_context.toString(m_target, shortMessage);
                if (m_detail == null) {
                    msg = ResourceBundleUtils.getFormattedString(SecurityBundleKeyConstants.BUNDLE_NAME,
                        SecurityBundleKeyConstants.SERV_SECURITY_UNAUTHORISED_TARGET_ACCESS_2,
                        new Object[]{m_target, ctxDescription});
                } else {
                    //and also detail
                    msg = ResourceBundleUtils.getFormattedString(SecurityBundleKeyConstants.BUNDLE_NAME,
                        SecurityBundleKeyConstants.SERV_SECURITY_UNAUTHORISED_TARGET_ACCESS_3,
                        new Object[]{m_target, ctxDescription, m_detail});
                }
            }
            //only cache when you are not using the short version
            if (!shortMessage) {
                m_message = msg;
            }
        }
        return msg;
    }

}
