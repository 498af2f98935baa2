/*
 * Exposes a link component, reached through the controllable held by the inherited wrapper,
 * through a document-id and string based API. Every public method fetches the LinkCmpnt again
 * through getLinkCmpnt and then reads or writes one of its properties. The reference setters pick
 * a link reference class for the target and store a numeric link type alongside it. Other methods
 * convert values: identity references into document ids through WCM_Utils, HTML bodies through
 * SXMLCodec, and the target string "none" to and from an empty string. The only state is the
 * wrapped component and a static logger.
 */
package com.ibm.workplace.wcm.api;

import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.FileResourceCmpnt;
import com.selmevio.pluto.cmpnt.ImageResourceCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.codec.SXMLCodec;
import com.selmevio.pluto.cmpnt.codec.SXMLException;
import com.selmevio.pluto.cmpnt.link.ContentLinkReference;
import com.selmevio.pluto.cmpnt.link.ControllableLinkReference;
import com.selmevio.pluto.cmpnt.link.ExternalURLLinkReference;
import com.selmevio.pluto.cmpnt.link.LinkCmpntLinkReference;
import com.selmevio.pluto.cmpnt.link.LinkReference;
import com.selmevio.pluto.cmpnt.link.PDMElementLinkReference;
import com.selmevio.pluto.cmpnt.link.ResourceLinkReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.resource.ResourceRetrievalException;
import com.selmevio.pluto.site.SiteArea;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.data.content.ContentInformation;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.StringReader;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Adds no fields of its own, so every value read or written lives on the link component owned by
 * the inherited controllable wrapper.
 */
class WCM_LinkComponentDelegate extends WCM_ComponentDelegate {

    /**
     * Used only in the two catch paths, at FINER for document manager failures and at WARNING for
     * body serialization failures.
     */
    private static Logger s_log = WCMLogger.getLogger(WCM_LinkComponentDelegate.class);

    //---------------------------------------------------------------
    // Helper methods
    //---------------------------------------------------------------
    private LinkCmpnt getLinkCmpnt() {
        // The cast assumes the wrapped controllable is a LinkCmpnt; any other type throws
        // ClassCastException. Nothing is cached, so each call reflects the wrapper's current
        // controllable.
        WCM_ControllableWrapper wcmWrapper = getControllableWrapper();
        Controllable control = wcmWrapper.getControllable();
        return (LinkCmpnt) control;
    }

    /**
     * Replaces any existing reference of any kind with a URL reference and switches the link type
     * to 1, so a later getDocumentReference returns null for this link.
     */
    public void setExternalReference(String url)
    {
        ExternalURLLinkReference ref;
        ref = new ExternalURLLinkReference(url);
        this.getLinkCmpnt().setLinkReference(  ref);
        this.getLinkCmpnt().setLinkType(1);
        // Note: No validation...this can be an invalid URL
    }

    /**
     * The id must be a WCM_DocumentId, since the cast throws ClassCastException for other
     * DocumentId implementations. A null identity reference is rejected with
     * IllegalArgumentException.
     */
    public void setDocumentReference(DocumentId id) throws IllegalArgumentException
    {
        WCM_DocumentId wcmId = (WCM_DocumentId)id;
        IdentityReference IDR = wcmId.getIdentityReference();
        if (IDR != null)
        {
            Class classType = IDR.getTypeClass();

            // isAssignableFrom is true when the id's type is one of these classes or a supertype
            // of one. A type that matches no branch leaves the reference and link type unchanged
            // and throws nothing.
            if ((classType.isAssignableFrom(Content.class)) ||
                (classType.isAssignableFrom(SiteArea.class)) ||
                (classType.isAssignableFrom(ContentLink.class)))
            {
                ContentLinkReference ref = new ContentLinkReference(IDR);
                this.getLinkCmpnt().setLinkReference(  ref);
                this.getLinkCmpnt().setLinkType(0);
            }
            else if (classType.isAssignableFrom(FileResourceCmpnt.class))
            {
                // File resources share the resource reference class and link type 0 with image
                // resources and with content items.
                ResourceLinkReference ref = new ResourceLinkReference(IDR);
                this.getLinkCmpnt().setLinkReference(  ref);
                this.getLinkCmpnt().setLinkType(0);
            }
            else if (classType.isAssignableFrom(ImageResourceCmpnt.class))
            {
                ResourceLinkReference ref = new ResourceLinkReference(IDR);
                this.getLinkCmpnt().setLinkReference(  ref);
                this.getLinkCmpnt().setLinkType(0);
            }
            else if (classType.isAssignableFrom(LinkCmpnt.class))
            {
                // A reference to another link component is the only document case that sets link
                // type 2.
                LinkCmpntLinkReference ref = new LinkCmpntLinkReference(IDR);
                this.getLinkCmpnt().setLinkReference(  ref);
                this.getLinkCmpnt().setLinkType(2);
            }
        }
        else
        {
            String message = ResourceBundleUtils.getString( "com.selmevio.pluto.cmpnt.cmpnt","LINK_CMPNT_INVALID_REFERENCE_DOCUMENT");
            throw new IllegalArgumentException( message);
        }
    }

    public void setDocumentManagerReference(String library, String documentPath) throws IllegalArgumentException
    {
        // Create a new PDMElementLinkReference
        PDMElementLinkReference pdmElementLinkReference = new PDMElementLinkReference();

        // Create the content information for the reference, in the form a document manager
        // component stores: library "MyLib" and path "a/doc.pdf" name /contentRoot/MyLib/a/doc.pdf.
        ContentInformation contentInfo = new ContentInformation();
        String libraryPath = library.startsWith("/") ? library : "/" + library;
        if (!libraryPath.startsWith("/contentRoot"))
            libraryPath = "/contentRoot" + libraryPath;
        // With no slash in the path, lastSlash is -1, so the folder becomes "" and then "/". For
        // example, library "MyLib" and path "doc.pdf" give the full name
        // /contentRoot/MyLib/doc.pdf. A library given as "/contentRoot/MyLib" is kept as it is.
        int lastSlash = documentPath.lastIndexOf('/');
        String folder = documentPath.substring(0, lastSlash + 1);
        if (!folder.startsWith("/"))
            folder = "/" + folder;
        contentInfo.setPath(libraryPath, folder, libraryPath + folder + documentPath.substring(lastSlash + 1));

        // Set the PDM ContentInformation for this reference
        try{
            // The reference gets a fresh ContentInformation for the library and path. A retrieval
            // failure is logged only at FINER and is reported with the same message used for an
            // invalid document.
            pdmElementLinkReference.setContentInfo(contentInfo);
        }
        catch(ResourceRetrievalException ex){
            if (s_log.isLoggable(Level.FINER))
                s_log.log(Level.FINER, "ResourceRetrievalException whilst setting PDMElementLinkReference", ex);
            String message = ResourceBundleUtils.getString( "com.selmevio.pluto.cmpnt.cmpnt","LINK_CMPNT_INVALID_REFERENCE_DOCUMENT");
            throw new IllegalArgumentException( message);
        }

        // The reference and link type 3 are set only after setContentInfo succeeds, so a retrieval
        // failure leaves the component's previous reference in place.
        this.getLinkCmpnt().setLinkReference(  pdmElementLinkReference);
        this.getLinkCmpnt().setLinkType(3);
    }

    /**
     * Only controllable-style references with an identity reference produce an id. URL and other
     * reference kinds, or a missing identity, give null. The workspace is passed on to WCM_Utils
     * to build the id.
     */
    public DocumentId getDocumentReference(WCM_Workspace workspace)
    {
        DocumentId docId = null;
        LinkCmpnt linkCmpnt = this.getLinkCmpnt();
        LinkReference ref = linkCmpnt.getLinkReference();
        if (ref instanceof ControllableLinkReference)
        {
            ControllableLinkReference contRef = (ControllableLinkReference)ref;
            if ( contRef.getLinkReferenceIDR() != null )
            {
                WCM_Utils wcm_Utils = APIManager.getWCM_Utils();
                docId = wcm_Utils.createObjectIdFromIdentityReference(contRef.getLinkReferenceIDR(), workspace);
            }
        }
        return docId;
    }

    /**
     * Parse errors are wrapped in OperationFailedException. A parse that yields null or a
     * component other than an ArrayCmpnt leaves the existing body untouched without any error.
     */
    public void setHTMLBody(String HTMLBody) throws OperationFailedException
    {
        try
        {
            StringReader reader = new StringReader(HTMLBody);
            Cmpnt c = SXMLCodec.toCmpnt(reader);
            if ((c != null) && (c instanceof ArrayCmpnt))
            {
                this.getLinkCmpnt().setBody(  (ArrayCmpnt)c);
            }
        }
        catch (SXMLException e)
        {
            throw new OperationFailedException(e.getMessage(), e);
        }
    }

    /**
     * The body comes from this delegate's component, but the controllable passed to the serializer
     * comes from the p_wrapper argument.
     */
    public String getHTMLBody(WCM_ControllableWrapper p_wrapper)
    {
        // Starts as an empty string and stays empty both when there is no body and when conversion
        // fails; a failure is only logged at WARNING.
        String html="";
        try
        {
            Controllable c = p_wrapper.getControllable();
            if ( this.getLinkCmpnt().getBody() != null )
            {
                html = SXMLCodec.toSXMLString( this.getLinkCmpnt().getBody(), c );
            }
        }
        catch (SXMLException e)
        {
            if (s_log.isLoggable(Level.WARNING))
                s_log.log(Level.WARNING, ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api","SXML_EXCEPTION_CONVERSION"),e);
        }
        return html;
    }

    public void setUseDefaultLinkText(boolean isDefault)
    {
        this.getLinkCmpnt().setUseDefaultLinkText(isDefault);
    }

    public boolean isUseDefaultLinkText()
    {
        return this.getLinkCmpnt().isUseDefaultLinkText();
    }

    public void setUseDefaultDescription(boolean isDefault)
    {
        this.getLinkCmpnt().setUseDefaultLinkDesc(isDefault);
    }

    public boolean isUseDefaultDescription()
    {
        return this.getLinkCmpnt().isUseDefaultLinkDesc();
    }

    public void setAdditionalAttribute(String attribute)
    {
        this.getLinkCmpnt().setAdditionalAttribute(attribute);
    }

    public String getAdditionalAttribute()
    {
        return this.getLinkCmpnt().getAdditionalAttribute();
    }

    public void setLinkDescription(String description)
    {
        this.getLinkCmpnt().setLinkDescription(description);
    }

    public String getLinkDescription()
    {
        return this.getLinkCmpnt().getLinkDescription();
    }

    /**
     * Text type 0 marks plain text, while setLinkTextImage sets type 1, so whichever of the two is
     * called last decides the text form.
     */
    public void setLinkText(String linkText)
    {
        this.getLinkCmpnt().setLinkText(linkText);
        this.getLinkCmpnt().setLinkTextType(0);
    }

    public String getLinkText()
    {
        return this.getLinkCmpnt().getLinkText();
    }

    public int getLinkTextType()
    {
        return this.getLinkCmpnt().getLinkTextType();
    }

    public int getLinkType()
    {
        return this.getLinkCmpnt().getLinkType();
    }

    public String getURL()
    {
        return this.getLinkCmpnt().getURL();
    }

    /**
     * "none" is stored as an empty string, and getLinkTargetString maps it back. Passing ""
     * directly also reads back as "none". A null target throws NullPointerException at equals.
     */
    public void setLinkTargetString(String target)
    {
        if (target.equals("none"))
        {
            this.getLinkCmpnt().setLinkTargetString("");
        }
        else
        {
            this.getLinkCmpnt().setLinkTargetString(target);
        }
    }

    public String getLinkTargetString()
    {
        String target = this.getLinkCmpnt().getLinkTargetString();
        if (target.equals(""))
        {
            target = "none";
        }
        return target;
    }

    public void setLinkTargetName(String targetName)
    {
        this.getLinkCmpnt().setLinkTargetName(targetName);
    }

    public String getLinkTargetName()
    {
        return this.getLinkCmpnt().getLinkTargetName();
    }

    /**
     * Maps the flag to delete option 1 when clearing is allowed and 0 when it is not. The option
     * is not read back here; isClearable asks the component itself.
     */
    public void setAllowClear(boolean isAllow)
    {
        if (isAllow)
        {
            this.getLinkCmpnt().setDeleteOption(1);
        }
        else
        {
            this.getLinkCmpnt().setDeleteOption(0);
        }
    }

    /**
     * The image id is cast to WCM_DocumentId like in setDocumentReference, but its identity
     * reference is stored without any null or type check.
     */
    public void setLinkTextImage(DocumentId id)
    {
        WCM_DocumentId wcmId = (WCM_DocumentId)id;
        IdentityReference IDR = wcmId.getIdentityReference();
        this.getLinkCmpnt().setlinkTextImageIDR(IDR);
        this.getLinkCmpnt().setLinkTextType(1);
    }

    /**
     * Returns null when no image identity is stored; otherwise the id is built in the given
     * workspace.
     */
    public DocumentId getLinkTextImage(WCM_Workspace workspace)
    {
        IdentityReference IDR = this.getLinkCmpnt().getlinkTextImageIDR();
        DocumentId id = null;
        if (IDR != null)
        {
            WCM_Utils wcm_Utils = APIManager.getWCM_Utils();
            id = wcm_Utils.createObjectIdFromIdentityReference(IDR, workspace);
        }
        return id;
    }

    /**
     * Returns an empty string rather than null when no reference of any kind is set.
     */
    public String getReferenceDisplayName()
    {
        String displayName = "";
        LinkReference linkReference = getLinkCmpnt().getLinkReference();
        if ( linkReference != null)
        {
            displayName = this.getLinkCmpnt().getLinkReference().getDisplayName();
        }
        return displayName;
    }

    public boolean isClearable()
    {
        return this.getLinkCmpnt().isClearable();
    }

    public boolean isReplaceable()
    {
        return this.getLinkCmpnt().isReplaceable();
    }

    /**
     * Passed to the component exactly as given; no encoding or validation happens here.
     */
    public void setQueryString(String queryString)
    {
        this.getLinkCmpnt().setQueryString(queryString);
    }

    public String getQueryString()
    {
        return this.getLinkCmpnt().getQueryString();
    }
}
