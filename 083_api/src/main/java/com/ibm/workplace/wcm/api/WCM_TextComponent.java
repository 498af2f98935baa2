/*
 * Exposes a text component's string by casting its source component to TextCmpnt and passing get
 * and set straight through to it.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.TextCmpnt;

class WCM_TextComponent extends WCM_AContentComponent implements TextComponent {

    @Override
    public WCM_DocumentType getDocumentType() {
        return WCM_DocumentType.WCM_TextComponent;
    }

    private TextCmpnt getTextCmpnt() {
        return (TextCmpnt) getSourceComponent();
    }

    public String getText() {
        return getTextCmpnt().getText();
    }

    public void setText(String text) {
        getTextCmpnt().setText(text);
    }
}
