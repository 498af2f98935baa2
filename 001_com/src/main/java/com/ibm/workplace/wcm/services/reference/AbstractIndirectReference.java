/*
 * Works out, once per reference, how to reach a component embedded in a controllable item, then
 * fetches that component when asked. The constructor extends the reference lineage to its top and
 * joins each node's classification, from the top down to node 0, with '|'. It looks that string up
 * in the static s_cmpntTypes table, and the resulting component type fixes an address type, plus a
 * component name, a zero-based index and, for component designs, a layout name and microtemplate
 * index. getCmpnt later casts the caller's parent to the type that address expects and walks down
 * to the component using those stored values, passing layout-based addresses to
 * getCmpntDesignLinkCmpnt. A second static table maps the same layout names to resource keys for
 * dialog labels.
 */
package com.ibm.workplace.wcm.services.reference;

import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.CmpntReference;
import com.selmevio.pluto.cmpnt.ContentSpotCmpnt;
import com.selmevio.pluto.cmpnt.HTMLCmpnt;
import com.selmevio.pluto.cmpnt.IndexCmpnt;
import com.selmevio.pluto.cmpnt.InlineEditCmpnt;
import com.selmevio.pluto.cmpnt.LinkCmpnt;
import com.selmevio.pluto.cmpnt.ListDesign;
import com.selmevio.pluto.cmpnt.MenuCmpnt;
import com.selmevio.pluto.cmpnt.NavigatorCmpnt;
import com.selmevio.pluto.cmpnt.PagingCmpnt;
import com.selmevio.pluto.cmpnt.SearchCmpnt;
import com.selmevio.pluto.cmpnt.TaxonomyCmpnt;
import com.selmevio.pluto.cmpnt.UsernameCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.presentation.ContentTemplate;
import com.selmevio.pluto.presentation.SiteAreaTemplate;
import com.selmevio.pluto.presentation.Style;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.site.SiteArea;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.transformers.summary.ObjectSummary;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.access.AccessDeniedException;

/**
 * Abstract superclass for all kinds of component references with one exception, namely, the
 * reference from content to link components.
 */
public abstract class AbstractIndirectReference extends AbstractControllableReference
{
    /**
     * Used only to report, at SEVERE level, a classification key that has no entry in
     * s_cmpntTypes; routine tracing goes through the lineage instead.
     */
    private static Logger s_log = WCMLogger.getLogger(ReferentialIntegrityServiceImpl.class, "com.ibm.workplace.wcm.services.reference.reference");

    /*
     * Component types
     */
    protected final static int TYPE_LIBRARY_CMPNT               = 0;
    /**
     * The three LIBRARY types resolve from the referenced component itself: the plain one is the
     * parent as it stands, while the rich text and HTML ones are an element of the parent read as
     * an ArrayCmpnt.
     */
    protected final static int TYPE_LIBRARY_RICH_TEXT_CMPNT     = 1;
    protected final static int TYPE_LIBRARY_HTML_CMPNT          = 2;
    /**
     * CURRENT types resolve against a Content parent by a component name taken from the lineage;
     * the rich text and HTML variants add an index into that named component.
     */
    protected final static int TYPE_CURRENT_CMPNT               = 3;
    protected final static int TYPE_CURRENT_RICH_TEXT_CMPNT     = 4;
    protected final static int TYPE_CURRENT_HTML_CMPNT          = 5;
    /**
     * TOP and PARENT types both resolve against a SiteArea parent by component name, and getCmpnt
     * runs the same lookup for both; only the recorded type and address constants differ.
     */
    protected final static int TYPE_TOP_CMPNT                   = 6;
    protected final static int TYPE_TOP_RICH_TEXT_CMPNT         = 7;
    protected final static int TYPE_TOP_HTML_CMPNT              = 8;
    protected final static int TYPE_PARENT_CMPNT                = 9;
    protected final static int TYPE_PARENT_RICH_TEXT_CMPNT      = 10;
    protected final static int TYPE_PARENT_HTML_CMPNT           = 11;
    /**
     * Content template and site area template types read the named component from the template's
     * prototype, which getCmpnt casts to Content; TYPE_SITE_AREA_TEMPLATE_CMPNT is numbered last
     * but shares the template-direct address.
     */
    protected final static int TYPE_CONTENT_TEMPLATE_CMPNT      = 12;
    protected final static int TYPE_TEMPLATE_RICH_TEXT_CMPNT    = 13;
    protected final static int TYPE_TEMPLATE_HTML_CMPNT         = 14;
    /**
     * Style types index straight into a style's design array, and TYPE_LIBRARY_CMPNT_DESIGN covers
     * every layout slot of a component, needing a layout name as well as an index.
     */
    protected final static int TYPE_STYLE_RICH_TEXT_CMPNT       = 15;
    protected final static int TYPE_LIBRARY_CMPNT_DESIGN        = 16;
    protected final static int TYPE_STYLE_LINK_CMPNT            = 17;
    protected final static int TYPE_SITE_AREA_TEMPLATE_CMPNT    = 18;

    /*
     * Address types
     */
    protected final static int ADDRESS_DIRECT                   = 0;
    /**
     * Address types pick the branch in getCmpnt. A DIRECT address stops at the whole or a named
     * component, while an INDEX address goes one level further into an ArrayCmpnt at m_index. They
     * are compared only in switches, and the initial -1 of m_addressType matches none of them.
     */
    protected final static int ADDRESS_INDEX                    = 1;
    protected final static int ADDRESS_CURRENT_DIRECT           = 2;
    protected final static int ADDRESS_CURRENT_INDEX            = 3;
    protected final static int ADDRESS_TOP_DIRECT               = 4;
    protected final static int ADDRESS_TOP_INDEX                = 5;
    protected final static int ADDRESS_PARENT_DIRECT            = 6;
    protected final static int ADDRESS_PARENT_INDEX             = 7;
    protected final static int ADDRESS_TEMPLATE_DIRECT          = 8;
    protected final static int ADDRESS_TEMPLATE_INDEX           = 9;
    protected final static int ADDRESS_STYLE_INDEX              = 10;
    /**
     * The only address that also reads m_designName and m_microTemplateIndex, through
     * getCmpntDesignLinkCmpnt.
     */
    protected final static int ADDRESS_CMPNT_DESIGN             = 11;

    /*
     * A property that allows us to control serialization.
     */
    private static final long serialVersionUID = 1L;

    /* **********************************************************************
     * Keys for rich text components in s_cmpntTypes
     * **********************************************************************/
    private static final String KEY_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());

    /**
     * Two-node key with a Style on top and an ArrayCmpnt as node 0, for a reference held directly
     * in a style design; it maps to TYPE_STYLE_RICH_TEXT_CMPNT.
     */
    private static final String KEY_STYLE_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Style.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());

    /* **********************************************************************
     * Keys for all supported types of link components with valid references
     * **********************************************************************/
    private static final String KEY_LINK_CMPNT_LIBRARY_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Every key lists classifications in the constructor's order, top node first and node 0 last.
     * This one therefore describes a LinkCmpnt at node 0 inside an ArrayCmpnt whose own parent is
     * also classified as ArrayCmpnt; the index comes from node 0's name.
     */
    private static final String KEY_LINK_CMPNT_LIBRARY_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Same shape with HTMLCmpnt at the top two levels; it also maps to an INDEX address, so
     * getCmpnt casts the HTML parent to ArrayCmpnt.
     */
    private static final String KEY_LINK_CMPNT_LIBRARY_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" + 
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Two nodes, a Content on top and the LinkCmpnt as node 0; the component name looked up in the
     * content is node 0's title.
     */
    private static final String KEY_LINK_CMPNT_CURRENT_LINK_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Three nodes, Content, ArrayCmpnt and LinkCmpnt; setcmpntType takes both the name and the
     * index for this type from node 0.
     */
    private static final String KEY_LINK_CMPNT_CURRENT_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * HTML counterpart of the current rich text key, handled by the same CURRENT_INDEX branch.
     */
    private static final String KEY_LINK_CMPNT_CURRENT_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" + 
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Built from the same two classes in the same order as KEY_LINK_CMPNT_PARENT_LINK_CMPNT, so
     * both puts in the static block use one map key and the later PARENT value is what a lookup
     * returns.
     */
    private static final String KEY_LINK_CMPNT_TOP_LINK_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Same string as KEY_LINK_CMPNT_PARENT_RICH_TEXT_CMPNT, so the map keeps the PARENT type for
     * it, the one put later.
     */
    private static final String KEY_LINK_CMPNT_TOP_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Same string as KEY_LINK_CMPNT_PARENT_HTML_CMPNT; the later PARENT put decides the stored
     * type.
     */
    private static final String KEY_LINK_CMPNT_TOP_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" + 
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Two nodes, SiteArea over LinkCmpnt; getCmpnt resolves it against a SiteArea parent by node
     * 0's title.
     */
    private static final String KEY_LINK_CMPNT_PARENT_LINK_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * SiteArea, ArrayCmpnt, LinkCmpnt: the name is node 1's title, the array inside the site area,
     * and the index comes from node 0's name.
     */
    private static final String KEY_LINK_CMPNT_PARENT_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * HTML counterpart; an HTMLCmpnt in a site area is still read as an ArrayCmpnt by getCmpnt.
     */
    private static final String KEY_LINK_CMPNT_PARENT_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" + 
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Three nodes, ContentTemplate above Content above the LinkCmpnt, for a link in a template's
     * prototype content; the name is node 0's title.
     */
    private static final String KEY_LINK_CMPNT_CONTENT_TEMPLATE_LINK_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Four nodes, ending ArrayCmpnt then LinkCmpnt; maps to TYPE_TEMPLATE_RICH_TEXT_CMPNT, whose
     * name comes from node 1, the array.
     */
    private static final String KEY_LINK_CMPNT_CONTENT_TEMPLATE_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * HTML counterpart, mapped to TYPE_TEMPLATE_HTML_CMPNT and handled by the same TEMPLATE_INDEX
     * branch.
     */
    private static final String KEY_LINK_CMPNT_CONTENT_TEMPLATE_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * SiteAreaTemplate over SiteArea over LinkCmpnt; the template-direct address treats it exactly
     * as the content template case.
     */
    private static final String KEY_LINK_CMPNT_SITE_AREA_TEMPLATE_LINK_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteAreaTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Shares TYPE_TEMPLATE_RICH_TEXT_CMPNT with the content template key, so both kinds of
     * template resolve through one branch.
     */
    private static final String KEY_LINK_CMPNT_SITE_AREA_TEMPLATE_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteAreaTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Maps to TYPE_TEMPLATE_HTML_CMPNT like its content template counterpart.
     */
    private static final String KEY_LINK_CMPNT_SITE_AREA_TEMPLATE_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteAreaTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * Style, Content, ArrayCmpnt, LinkCmpnt; although four nodes deep, the style address uses only
     * node 0's index into the style design.
     */
    private static final String KEY_LINK_CMPNT_STYLE_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Style.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /**
     * The design keys are public, unlike the other keys. Each repeats one component classification
     * and ends with ArrayCmpnt, the layout node holding the reference, and all eight map to
     * TYPE_LIBRARY_CMPNT_DESIGN.
     */
    public final static String KEY_MENU_CMPNT_LIBRARY_CMPNT_DESIGN =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(MenuCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(MenuCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());
       
    /**
     * Navigator design references go through the same instanceof checks in getCmpntDesignLinkCmpnt
     * as every design key; a parent matching none of the checked classes yields null.
     */
    public final static String KEY_NAVIGATOR_CMPNT_LIBRARY_CMPNT_DESIGN =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(NavigatorCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(NavigatorCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());
       
    public final static String KEY_SEARCH_CMPNT_LIBRARY_CMPNT_DESIGN =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SearchCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SearchCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());
       
    /**
     * Paging layouts are the first, previous, next and last enabled and disabled arrays plus the
     * continuation array.
     */
    public final static String KEY_PAGING_CMPNT_LIBRARY_CMPNT_DESIGN =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(PagingCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(PagingCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());
       
    public final static String KEY_CONTENT_SPOT_CMPNT_LIBRARY_CMPNT_DESIGN =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentSpotCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentSpotCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());
       
    /**
     * Inline edit layouts include header, footer and separator, read straight from the component,
     * plus the new, delete, edit, read, approve and reject layouts.
     */
    public final static String KEY_INLINE_EDIT_CMPNT_LIBRARY_CMPNT_DESIGN =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(InlineEditCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(InlineEditCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());
       
    /**
     * Username designs hold a user and an anonymous microtemplate, each cast to ArrayCmpnt.
     */
    public final static String KEY_USERNAME_CMPNT_LIBRARY_CMPNT_DESIGN =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(UsernameCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(UsernameCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());
       
    /**
     * Taxonomy designs hold header, footer, selected and unselected templates.
     */
    public final static String KEY_TAXONOMY_CMPNT_LIBRARY_CMPNT_DESIGN =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(TaxonomyCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(TaxonomyCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());
       
    /* **********************************************************************
     * Keys for base reference types with valid references
     * **********************************************************************/
    private static final String KEY_BASE_REFERENCE_LIBRARY_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * CmpntReference keys mirror the LinkCmpnt keys with CmpntReference at node 0; the variants
     * ending in 2 or 3 leave that node out, so they match a lineage whose node 0 is the array
     * itself.
     */
    private static final String KEY_BASE_REFERENCE_LIBRARY_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Builds the same string as KEY_RICH_TEXT_CMPNT, so its later put replaces that entry and
     * ArrayCmpnt over ArrayCmpnt maps to TYPE_LIBRARY_RICH_TEXT_CMPNT.
     */
    private static final String KEY_BASE_REFERENCE_LIBRARY_RICH_TEXT_CMPNT2 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());

    /**
     * HTML library key with a CmpntReference at node 0, addressed by index.
     */
    private static final String KEY_BASE_REFERENCE_LIBRARY_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" + 
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Two-node HTML library key; the index is read from the HTML node's own name.
     */
    private static final String KEY_BASE_REFERENCE_LIBRARY_HTML_CMPNT2 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName());

    /**
     * Content over CmpntReference, a direct lookup by node 0's title in the content.
     */
    private static final String KEY_BASE_REFERENCE_CURRENT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Content, ArrayCmpnt, CmpntReference, addressed by name and index, both taken from node 0.
     */
    private static final String KEY_BASE_REFERENCE_CURRENT_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Content over ArrayCmpnt without a reference node; both the name and the index come from the
     * array node.
     */
    private static final String KEY_BASE_REFERENCE_CURRENT_RICH_TEXT_CMPNT2 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());

    /**
     * Built from the same classes as KEY_BASE_REFERENCE_PARENT_RICH_TEXT_CMPNT1, so the map keeps
     * the PARENT value put later: TYPE_PARENT_CMPNT, a direct SiteArea lookup by node 0's title.
     */
    private static final String KEY_BASE_REFERENCE_TOP_RICH_TEXT_CMPNT1 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());

    /**
     * Maps to TYPE_PARENT_CMPNT, a direct address, although node 0 is an ArrayCmpnt.
     */
    private static final String KEY_BASE_REFERENCE_PARENT_RICH_TEXT_CMPNT1 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());

    /**
     * Content, HTMLCmpnt, CmpntReference, resolved through CURRENT_INDEX.
     */
    private static final String KEY_BASE_REFERENCE_CURRENT_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" + 
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Content over HTMLCmpnt; the same CURRENT_INDEX branch applies with no reference node.
     */
    private static final String KEY_BASE_REFERENCE_CURRENT_HTML_CMPNT2 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName());

    /**
     * Same string as KEY_BASE_REFERENCE_PARENT_HTML_CMPNT1, so only one entry exists and the
     * PARENT value put later is kept.
     */
    private static final String KEY_BASE_REFERENCE_TOP_HTML_CMPNT1 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName());

    /**
     * Also maps to a direct type, so getCmpnt returns the named HTML component itself rather than
     * an element of it.
     */
    private static final String KEY_BASE_REFERENCE_PARENT_HTML_CMPNT1 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName());

    /**
     * Same string as KEY_BASE_REFERENCE_PARENT_CMPNT; the later PARENT put decides the stored
     * type.
     */
    private static final String KEY_BASE_REFERENCE_TOP_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Same string as KEY_BASE_REFERENCE_PARENT_RICH_TEXT_CMPNT, so one map entry serves both
     * names.
     */
    private static final String KEY_BASE_REFERENCE_TOP_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Same string as KEY_BASE_REFERENCE_PARENT_HTML_CMPNT, sharing its entry.
     */
    private static final String KEY_BASE_REFERENCE_TOP_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" + 
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * SiteArea over CmpntReference, a direct lookup by node 0's title.
     */
    private static final String KEY_BASE_REFERENCE_PARENT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * SiteArea, ArrayCmpnt, CmpntReference; the name is node 1's title and the index comes from
     * node 0.
     */
    private static final String KEY_BASE_REFERENCE_PARENT_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * HTML counterpart, using the same PARENT_INDEX address.
     */
    private static final String KEY_BASE_REFERENCE_PARENT_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" + 
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * ContentTemplate, Content, CmpntReference, resolved in the template prototype by node 0's
     * title.
     */
    private static final String KEY_BASE_REFERENCE_CONTENT_TEMPLATE_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Four-node rich text key; node 1 is the ArrayCmpnt whose title names the component in the
     * prototype.
     */
    private static final String KEY_BASE_REFERENCE_CONTENT_TEMPLATE_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Without the reference node, node 1 is the Content node, so its title becomes the component
     * name.
     */
    private static final String KEY_BASE_REFERENCE_CONTENT_TEMPLATE_RICH_TEXT_CMPNT2 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());

    /**
     * With only two nodes, node 1 is the ContentTemplate itself, so setcmpntType takes the
     * component name from that node's title.
     */
    private static final String KEY_BASE_REFERENCE_CONTENT_TEMPLATE_RICH_TEXT_CMPNT3 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());

    /**
     * Four-node HTML key under a content template, using the TEMPLATE_INDEX address.
     */
    private static final String KEY_BASE_REFERENCE_CONTENT_TEMPLATE_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Three-node HTML key under a content template, with node 1 being the Content node.
     */
    private static final String KEY_BASE_REFERENCE_COTENT_TEMPLATE_HTML_CMPNT2 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ContentTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Content.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName());

    /**
     * Site area template counterpart of the content template reference key.
     */
    private static final String KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteAreaTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Four-node rich text key under a site area template.
     */
    private static final String KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteAreaTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Three nodes; node 1 is the SiteArea whose title is used as the component name.
     */
    private static final String KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_RICH_TEXT_CMPNT2 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteAreaTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());

    /**
     * Two nodes; node 1 is the SiteAreaTemplate itself.
     */
    private static final String KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_RICH_TEXT_CMPNT3 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteAreaTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName());

    /**
     * Four-node HTML key under a site area template.
     */
    private static final String KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_HTML_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteAreaTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Three-node HTML key under a site area template.
     */
    private static final String KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_HTML_CMPNT2 =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteAreaTemplate.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(SiteArea.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(HTMLCmpnt.class.getName());

    /**
     * Style, ArrayCmpnt, CmpntReference; indexed into the style design.
     */
    private static final String KEY_BASE_REFERENCE_STYLE_RICH_TEXT_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Style.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(CmpntReference.class.getName());

    /**
     * Style over ArrayCmpnt over LinkCmpnt, the only key mapped to TYPE_STYLE_LINK_CMPNT, which
     * setcmpntType addresses exactly like style rich text.
     */
    private static final String KEY_BASE_REFERENCE_STYLE_LINK_CMPNT =
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(Style.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(ArrayCmpnt.class.getName()) + "|" +
       DataLayerManager.getTransformerUtils().getClassificationForWCMClass(LinkCmpnt.class.getName());

    /* **********************************************************************
     * A regular expression string for the square brackets to be excluded for use in the String.split() operation.
     * **********************************************************************/
    private static final String INDEX_BRACKETS = "[\\]\\[]";

    /* **********************************************************************
     * A map whose keys are concatenated component classifications in order to
     * simulate the use of enumerations for distinguishing component types
     * **********************************************************************/
    private static HashMap s_cmpntTypes = new HashMap();

    /* **********************************************************************
     * A map whose keys are layout property names and whose values are
     * resource keys for the layout descriptions shown in various dialogs.
     * **********************************************************************/
    private static HashMap s_layoutNameKeyMap = new HashMap();

    /**
     * Set from s_cmpntTypes by setcmpntType; it stays -1 if the lineage's key is not in the table.
     */
    protected int m_linkCmpntType = -1;
    /**
     * Chosen by setcmpntType from m_linkCmpntType and read only by getCmpnt's switch.
     */
    protected int m_addressType = -1;
    /**
     * Title of node 0 or node 1 of the lineage, used as a lookup name inside a Content, SiteArea
     * or template prototype; null for library, style and design types.
     */
    protected String m_cmpntName;
    /**
     * Zero-based element position inside an ArrayCmpnt, taken from the bracket suffix of node 0's
     * name; -1 for types that need no index.
     */
    protected int m_index = -1;
    /**
     * Layout property name, node 0's name without its bracket suffix; getCmpntDesignLinkCmpnt
     * matches it against fixed names.
     */
    private String m_designName;
    /**
     * Zero-based list formatter position used for index components; -1 except for design
     * references.
     */
    private int m_microTemplateIndex = -1;


    /* **********************************************************************
     * Initialization of s_cmpntTypes by associating classification keys with
     * component types
     * **********************************************************************/
    static
    {
       // Static initializers run in textual order, so every KEY_ field above is already computed
       // here. This key builds the same string as KEY_BASE_REFERENCE_LIBRARY_RICH_TEXT_CMPNT2,
       // whose put further down replaces this value with TYPE_LIBRARY_RICH_TEXT_CMPNT.
       s_cmpntTypes.put(KEY_RICH_TEXT_CMPNT, new Integer(TYPE_CURRENT_HTML_CMPNT));
       s_cmpntTypes.put(KEY_STYLE_RICH_TEXT_CMPNT, new Integer(TYPE_STYLE_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_LIBRARY_CMPNT, new Integer(TYPE_LIBRARY_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_LIBRARY_RICH_TEXT_CMPNT, new Integer(TYPE_LIBRARY_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_LIBRARY_HTML_CMPNT, new Integer(TYPE_LIBRARY_HTML_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_CURRENT_LINK_CMPNT, new Integer(TYPE_CURRENT_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_CURRENT_RICH_TEXT_CMPNT, new Integer(TYPE_CURRENT_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_CURRENT_HTML_CMPNT, new Integer(TYPE_CURRENT_HTML_CMPNT));
       // The three TOP link keys build the same strings as the PARENT link keys put just after, so
       // these values are replaced and the lookups return the PARENT types.
       s_cmpntTypes.put(KEY_LINK_CMPNT_TOP_LINK_CMPNT, new Integer(TYPE_TOP_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_TOP_RICH_TEXT_CMPNT, new Integer(TYPE_TOP_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_TOP_HTML_CMPNT, new Integer(TYPE_TOP_HTML_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_PARENT_LINK_CMPNT, new Integer(TYPE_PARENT_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_PARENT_RICH_TEXT_CMPNT, new Integer(TYPE_PARENT_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_PARENT_HTML_CMPNT, new Integer(TYPE_PARENT_HTML_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_CONTENT_TEMPLATE_LINK_CMPNT, new Integer(TYPE_CONTENT_TEMPLATE_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_CONTENT_TEMPLATE_RICH_TEXT_CMPNT, new Integer(TYPE_TEMPLATE_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_CONTENT_TEMPLATE_HTML_CMPNT, new Integer(TYPE_TEMPLATE_HTML_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_SITE_AREA_TEMPLATE_LINK_CMPNT, new Integer(TYPE_SITE_AREA_TEMPLATE_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_SITE_AREA_TEMPLATE_RICH_TEXT_CMPNT, new Integer(TYPE_TEMPLATE_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_SITE_AREA_TEMPLATE_HTML_CMPNT, new Integer(TYPE_TEMPLATE_HTML_CMPNT));
       s_cmpntTypes.put(KEY_LINK_CMPNT_STYLE_RICH_TEXT_CMPNT, new Integer(TYPE_STYLE_RICH_TEXT_CMPNT));
       // All eight design keys collapse to one type; the component class is told apart later by
       // instanceof checks in getCmpntDesignLinkCmpnt.
       s_cmpntTypes.put(KEY_MENU_CMPNT_LIBRARY_CMPNT_DESIGN, new Integer(TYPE_LIBRARY_CMPNT_DESIGN));
       s_cmpntTypes.put(KEY_NAVIGATOR_CMPNT_LIBRARY_CMPNT_DESIGN, new Integer(TYPE_LIBRARY_CMPNT_DESIGN));
       s_cmpntTypes.put(KEY_SEARCH_CMPNT_LIBRARY_CMPNT_DESIGN, new Integer(TYPE_LIBRARY_CMPNT_DESIGN));
       s_cmpntTypes.put(KEY_PAGING_CMPNT_LIBRARY_CMPNT_DESIGN, new Integer(TYPE_LIBRARY_CMPNT_DESIGN));
       s_cmpntTypes.put(KEY_CONTENT_SPOT_CMPNT_LIBRARY_CMPNT_DESIGN, new Integer(TYPE_LIBRARY_CMPNT_DESIGN));
       s_cmpntTypes.put(KEY_INLINE_EDIT_CMPNT_LIBRARY_CMPNT_DESIGN, new Integer(TYPE_LIBRARY_CMPNT_DESIGN));
       s_cmpntTypes.put(KEY_USERNAME_CMPNT_LIBRARY_CMPNT_DESIGN, new Integer(TYPE_LIBRARY_CMPNT_DESIGN));
       s_cmpntTypes.put(KEY_TAXONOMY_CMPNT_LIBRARY_CMPNT_DESIGN, new Integer(TYPE_LIBRARY_CMPNT_DESIGN));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_LIBRARY_CMPNT, new Integer(TYPE_LIBRARY_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_LIBRARY_RICH_TEXT_CMPNT, new Integer(TYPE_LIBRARY_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_LIBRARY_RICH_TEXT_CMPNT2, new Integer(TYPE_LIBRARY_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_LIBRARY_HTML_CMPNT, new Integer(TYPE_LIBRARY_HTML_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_LIBRARY_HTML_CMPNT2, new Integer(TYPE_LIBRARY_HTML_CMPNT));
       // Both HTML1 keys are one string, so this TOP_CMPNT value is replaced by the PARENT_CMPNT
       // put next.
       s_cmpntTypes.put(KEY_BASE_REFERENCE_TOP_HTML_CMPNT1, new Integer(TYPE_TOP_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_PARENT_HTML_CMPNT1, new Integer(TYPE_PARENT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_CURRENT_CMPNT, new Integer(TYPE_CURRENT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_CURRENT_RICH_TEXT_CMPNT, new Integer(TYPE_CURRENT_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_CURRENT_RICH_TEXT_CMPNT2, new Integer(TYPE_CURRENT_RICH_TEXT_CMPNT));
       // The rich text key pair shares one string in the same way, leaving TYPE_PARENT_CMPNT in
       // the map.
       s_cmpntTypes.put(KEY_BASE_REFERENCE_TOP_RICH_TEXT_CMPNT1, new Integer(TYPE_TOP_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_PARENT_RICH_TEXT_CMPNT1, new Integer(TYPE_PARENT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_CURRENT_HTML_CMPNT, new Integer(TYPE_CURRENT_HTML_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_CURRENT_HTML_CMPNT2, new Integer(TYPE_CURRENT_HTML_CMPNT));
       // Each TOP base-reference key here shares its string with a PARENT key put further down,
       // which replaces the value.
       s_cmpntTypes.put(KEY_BASE_REFERENCE_TOP_CMPNT, new Integer(TYPE_TOP_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_TOP_RICH_TEXT_CMPNT, new Integer(TYPE_TOP_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_TOP_HTML_CMPNT, new Integer(TYPE_TOP_HTML_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_PARENT_CMPNT, new Integer(TYPE_PARENT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_PARENT_RICH_TEXT_CMPNT, new Integer(TYPE_PARENT_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_PARENT_HTML_CMPNT, new Integer(TYPE_PARENT_HTML_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_CONTENT_TEMPLATE_CMPNT, new Integer(TYPE_CONTENT_TEMPLATE_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_CONTENT_TEMPLATE_RICH_TEXT_CMPNT, new Integer(TYPE_TEMPLATE_RICH_TEXT_CMPNT));
       // Three rich text shapes under a content template, with and without the Content and
       // reference nodes, all lead to one type.
       s_cmpntTypes.put(KEY_BASE_REFERENCE_CONTENT_TEMPLATE_RICH_TEXT_CMPNT2, new Integer(TYPE_TEMPLATE_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_CONTENT_TEMPLATE_RICH_TEXT_CMPNT3, new Integer(TYPE_TEMPLATE_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_CONTENT_TEMPLATE_HTML_CMPNT, new Integer(TYPE_TEMPLATE_HTML_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_COTENT_TEMPLATE_HTML_CMPNT2, new Integer(TYPE_TEMPLATE_HTML_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_CMPNT, new Integer(TYPE_SITE_AREA_TEMPLATE_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_RICH_TEXT_CMPNT, new Integer(TYPE_TEMPLATE_RICH_TEXT_CMPNT));
       // The site area template shapes share the content template index types, so getCmpnt cannot
       // tell the two template kinds apart.
       s_cmpntTypes.put(KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_RICH_TEXT_CMPNT2, new Integer(TYPE_TEMPLATE_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_RICH_TEXT_CMPNT3, new Integer(TYPE_TEMPLATE_RICH_TEXT_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_HTML_CMPNT, new Integer(TYPE_TEMPLATE_HTML_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_SITE_AREA_TEMPLATE_HTML_CMPNT2, new Integer(TYPE_TEMPLATE_HTML_CMPNT));
       s_cmpntTypes.put(KEY_BASE_REFERENCE_STYLE_RICH_TEXT_CMPNT, new Integer(TYPE_STYLE_RICH_TEXT_CMPNT));
       // The only entry for TYPE_STYLE_LINK_CMPNT.
       s_cmpntTypes.put(KEY_BASE_REFERENCE_STYLE_LINK_CMPNT, new Integer(TYPE_STYLE_LINK_CMPNT));
    }


    /* **********************************************************************
     * Initialization of s_layoutNameKeyMap by associating layout property names
     * with respective descriptions to be shown in the Properties dialogs of
     * WCM components
     * **********************************************************************/
    static
    {
       // Keys are exactly the layout names that getCmpntDesignLinkCmpnt compares design names
       // against; values are resource keys for label text.
       s_layoutNameKeyMap.put("ibmcontentwcm:headerLayout", "LABEL_HEADER");
       s_layoutNameKeyMap.put("ibmcontentwcm:footerLayout", "LABEL_FOOTER");
       s_layoutNameKeyMap.put("ibmcontentwcm:separatorLayout", "LABEL_SEPARATOR");
       s_layoutNameKeyMap.put("ibmcontentwcm:resultsLayout", "LABEL_TEMPLATES");
       s_layoutNameKeyMap.put("ibmcontentwcm:noResultsLayout", "LABEL_NORESULTS");
       // Second put for ibmcontentwcm:resultsLayout replaces LABEL_TEMPLATES, so getLayoutNameKey
       // returns LABEL_RESULTS for that name.
       s_layoutNameKeyMap.put("ibmcontentwcm:resultsLayout", "LABEL_RESULTS");

       // Inline edit layout names.
       s_layoutNameKeyMap.put("ibmcontentwcm:newLayout", "LABEL_NEWLAYOUT");
       s_layoutNameKeyMap.put("ibmcontentwcm:deleteLayout", "LABEL_DELETELAYOUT");
       s_layoutNameKeyMap.put("ibmcontentwcm:editLayout", "LABEL_EDITLAYOUT");
       s_layoutNameKeyMap.put("ibmcontentwcm:readLayout", "LABEL_READLAYOUT");
       s_layoutNameKeyMap.put("ibmcontentwcm:approveLayout", "LABEL_APPROVELAYOUT");
       s_layoutNameKeyMap.put("ibmcontentwcm:rejectLayout", "LABEL_REJECTLAYOUT");

       // Paging layout names.
       s_layoutNameKeyMap.put("ibmcontentwcm:firstEnabledLayout", "LABEL_FIRSTENABLED");
       s_layoutNameKeyMap.put("ibmcontentwcm:firstDisabledLayout", "LABEL_FIRSTDISABLED");
       s_layoutNameKeyMap.put("ibmcontentwcm:previousEnabledLayout", "LABEL_PREVIOUSENABLED");
       s_layoutNameKeyMap.put("ibmcontentwcm:previousDisabledLayout", "LABEL_PREVIOUSDISABLED");
       s_layoutNameKeyMap.put("ibmcontentwcm:nextEnabledLayout", "LABEL_NEXTENABLED");
       s_layoutNameKeyMap.put("ibmcontentwcm:nextDisabledLayout", "LABEL_NEXTDISABLED");
       s_layoutNameKeyMap.put("ibmcontentwcm:lastEnabledLayout", "LABEL_LASTENABLED");
       s_layoutNameKeyMap.put("ibmcontentwcm:lastDisabledLayout", "LABEL_LASTDISABLED");
       s_layoutNameKeyMap.put("ibmcontentwcm:continuationLayout", "LABEL_CONTINUATION");

       // Username microtemplate names.
       s_layoutNameKeyMap.put("ibmcontentwcm:userLayout", "LABEL_USERMICROTEMPLATE");
       s_layoutNameKeyMap.put("ibmcontentwcm:anonymousLayout", "LABEL_ANONYMOUSMICROTEMPLATE");

       // Taxonomy design names, which lack the Layout suffix used by the other groups.
       s_layoutNameKeyMap.put("ibmcontentwcm:headerCmpnt", "LABEL_HEADERCMPNT");
       s_layoutNameKeyMap.put("ibmcontentwcm:footerCmpnt", "LABEL_FOOTERCMPNT");
       s_layoutNameKeyMap.put("ibmcontentwcm:selectedTemplate", "LABEL_SELECTEDTEMPLATE");
       s_layoutNameKeyMap.put("ibmcontentwcm:unselectedTemplate", "LABEL_UNSELECTEDTEMPLATE");
    }


    /* **********************************************************************
     * Package-private constructor.
     * @param lineage
     * @throws AccessDeniedException 
     * @throws ItemNotFoundException 
     * **********************************************************************/
    AbstractIndirectReference(ReferenceLineage lineage) throws ItemNotFoundException, AccessDeniedException, RepositoryException
    {
       // The superclass receives the lineage before it is extended to the top.
       super(lineage);

       // Must run before the loop below, which reads lineage.size() and treats the highest index
       // as the top, so the key covers the whole path.
       lineage.extendPathToTop();

       // Only a non-null summary is passed on, so a missing one leaves the referer summary as the
       // superclass left it.
       ObjectSummary summary = lineage.getRefererSummary();
       if (summary != null)
       {
          setRefererSummary(summary);
       }

       // Concatenate the classifications from the top of the lineage down to node 0
       StringBuilder sb = new StringBuilder();
       // Example: with node 0 a LinkCmpnt, node 1 an ArrayCmpnt and node 2 a Content, the loop
       // yields the Content, ArrayCmpnt and LinkCmpnt classifications joined by '|', the shape of
       // KEY_LINK_CMPNT_CURRENT_RICH_TEXT_CMPNT.
       for (int nodeIndex = lineage.size() - 1; nodeIndex >= 0; nodeIndex--)
       {
          // Any RepositoryException raised while reading a node's classification propagates out of
          // the constructor.
          sb.append(lineage.getNode(nodeIndex).getProperty("ibmcontentwcm:classification").getString());
          // No separator follows node 0, so a key never ends with '|'; an empty lineage gives an
          // empty key.
          if (nodeIndex > 0)
          {
             sb.append("|");
          }
       }

       // Type resolution runs last, once the key holds every node.
       setcmpntType(lineage, sb.toString());
    } // End of constructor


    /* **********************************************************************
     * Sets the index value by extracting it from the name of a node in
     * the lineage.
     * @param lineage
     * @param nodeIndex
     * **********************************************************************/
    private void setIndex(ReferenceLineage lineage, int nodeIndex)
    {
       // INDEX_BRACKETS splits on either square bracket, and String.split drops trailing empty
       // strings, so a name like "cmp[3]" gives two parts and m_index becomes 2, converting the
       // one-based suffix to zero-based.
       String[] split = lineage.getNode(nodeIndex).getName().split(INDEX_BRACKETS);
       // Any other part count, such as a plain name without brackets, gives 0; a suffix of "[0]"
       // gives -1, and a non-numeric suffix makes parseInt throw NumberFormatException.
       if (split.length == 2)
       {
          m_index = Integer.parseInt(split[1]) - 1;
       }
       else // Must be zero
       {
          m_index = 0;
       }
    } // End of method setIndex


    /* **********************************************************************
     * Sets the design name and index value by extracting them from the name of
     * a node in the lineage.  The design name is the node name minus
     * the index string.  The index string has a form like [1], [2], etc., and
     * is to be stripped off. 
     * @param lineage
     * @param nodeIndex
     * **********************************************************************/
    private void setDesignName(ReferenceLineage lineage, int nodeIndex)
    {
       // Same split as setIndex: "ibmcontentwcm:footerLayout[2]" gives a microtemplate index of 1
       // and a design name of "ibmcontentwcm:footerLayout".
       String[] split = lineage.getNode(nodeIndex).getName().split(INDEX_BRACKETS);
       if (split.length == 2)
       {
          m_microTemplateIndex = Integer.parseInt(split[1]) - 1;
       }
       else // Must be zero
       {
          m_microTemplateIndex = 0;
       }
       // The design name is the text before the first bracket, or the whole name when there is
       // none.
       m_designName = split[0];

    } // End of method setDesignName


    /* **********************************************************************
     * Sets instance variables m_linkCmpntType and m_addressType for keying
     * to the proper address type to be used in method getCmpnt().
     * @param lineage
     * @param cmpntKey
     * **********************************************************************/
    private void setcmpntType(ReferenceLineage lineage, String cmpntKey)
    {
       // Get the component type from the static map
       Integer linkCmpntType = (Integer)s_cmpntTypes.get(cmpntKey);
       
       // Traced before the null check, so an unknown key is also traced, with a null type.
       lineage.logAndPrint("             cmpntType=" + linkCmpntType + ", key=" + cmpntKey);

       // An unknown key leaves every addressing field at its initial value, -1 or null; getCmpnt
       // then matches no address type and returns null.
       if (linkCmpntType != null)
       {
          m_linkCmpntType = linkCmpntType.intValue();

          // Initialize the address type and the instance data associated with that type
          switch(m_linkCmpntType)
          {
          // Stores neither a name nor an index, because getCmpnt returns the parent itself.
          case TYPE_LIBRARY_CMPNT:
             m_addressType = ADDRESS_DIRECT;
             break;

          // The index names the element of the library array that holds the reference.
          case TYPE_LIBRARY_RICH_TEXT_CMPNT:
          case TYPE_LIBRARY_HTML_CMPNT:
             m_addressType = ADDRESS_INDEX;
             setIndex(lineage, 0);
             break;

          // getCmpnt looks up the referencing component in the Content parent by node 0's title.
          case TYPE_CURRENT_CMPNT:
             m_addressType = ADDRESS_CURRENT_DIRECT;
             m_cmpntName = lineage.getNodeTitle(0);
             break;

          // Unlike the TOP, PARENT and template index cases below, which take the name from node
          // 1, this case takes both the name and the index from node 0.
          case TYPE_CURRENT_RICH_TEXT_CMPNT:
          case TYPE_CURRENT_HTML_CMPNT:
             m_addressType = ADDRESS_CURRENT_INDEX;
             m_cmpntName = lineage.getNodeTitle(0);
             setIndex(lineage, 0);
             break;

          // Same name source as the current-direct case, but the lookup runs on a SiteArea.
          case TYPE_TOP_CMPNT:
             m_addressType = ADDRESS_TOP_DIRECT;
             m_cmpntName = lineage.getNodeTitle(0);
             break;

          // The name is node 1, the container component, and the index comes from node 0, the
          // element inside it.
          case TYPE_TOP_RICH_TEXT_CMPNT:
          case TYPE_TOP_HTML_CMPNT:
             m_addressType = ADDRESS_TOP_INDEX;
             m_cmpntName = lineage.getNodeTitle(1);
             setIndex(lineage, 0);
             break;

          case TYPE_PARENT_CMPNT:
             m_addressType = ADDRESS_PARENT_DIRECT;
             m_cmpntName = lineage.getNodeTitle(0);
             break;

          case TYPE_PARENT_RICH_TEXT_CMPNT:
          case TYPE_PARENT_HTML_CMPNT:
             m_addressType = ADDRESS_PARENT_INDEX;
             m_cmpntName = lineage.getNodeTitle(1);
             setIndex(lineage, 0);
             break;

          // Both template kinds share one address; getCmpnt reads the name from the prototype of
          // whichever template it is given.
          case TYPE_CONTENT_TEMPLATE_CMPNT:
          case TYPE_SITE_AREA_TEMPLATE_CMPNT:
             m_addressType = ADDRESS_TEMPLATE_DIRECT;
             m_cmpntName = lineage.getNodeTitle(0);
             break;

          case TYPE_TEMPLATE_RICH_TEXT_CMPNT:
          case TYPE_TEMPLATE_HTML_CMPNT:
             m_addressType = ADDRESS_TEMPLATE_INDEX;
             m_cmpntName = lineage.getNodeTitle(1);
             setIndex(lineage, 0);
             break;

          // No name is needed, because the index addresses the style's design array directly.
          case TYPE_STYLE_RICH_TEXT_CMPNT:
          case TYPE_STYLE_LINK_CMPNT:
             m_addressType = ADDRESS_STYLE_INDEX;
             setIndex(lineage, 0);
             break;
             
          // setDesignName and setIndex both parse node 0's name, so m_index ends equal to
          // m_microTemplateIndex for design references.
          case TYPE_LIBRARY_CMPNT_DESIGN:
             m_addressType = ADDRESS_CMPNT_DESIGN;
             setDesignName(lineage, 0);
             setIndex(lineage, 0);
             break;

          } // End of switch-case

          // Traced after the switch, so it shows the final addressing values, including defaults
          // left unset for this type.
          lineage.logAndPrint("             cmpntType=" + m_linkCmpntType + ", addressType=" + m_addressType + ", cmpntName=" + m_cmpntName + ", index=" +  m_index + ", designName=" + m_designName + ", uTmpltIndex=" + m_microTemplateIndex);

       } // End of if (linkCmpntType != null)

       else
       {
          // Construction still completes; the object simply resolves nothing later.
          s_log.log(Level.SEVERE, "Unknown component type for key " + cmpntKey);
       }

    } // End of method setcmpntType


    /* **********************************************************************
    * Gets the embedded component of a given controllable.  Assumes the
     * addressing parameters have been set up by the constructor.
     * @param parent
     * @return Cmpnt
     * **********************************************************************/
    public Cmpnt getCmpnt(Controllable parent)
    {
       // Stays null unless a case below matches, which is what happens when m_addressType is still
       // -1.
       Cmpnt result = null;
       ArrayCmpnt cmpntArray = null;

       switch (m_addressType)
       {
       // Each case casts parent to the type its address expects, so passing a different kind of
       // controllable ends in ClassCastException.
       case ADDRESS_DIRECT:
          result = (Cmpnt)parent;
          break;

       // m_index is zero-based; what happens past the array's end depends on ArrayCmpnt.get.
       case ADDRESS_INDEX:
          cmpntArray = (ArrayCmpnt)parent;
          result = cmpntArray.get(m_index);
          break;

       // Direct lookup by the component name recorded from the lineage.
       case ADDRESS_CURRENT_DIRECT:
          Content currentContent = (Content)parent;
          result = currentContent.getCmpnt(m_cmpntName);
          break;

       // Two steps: the named component in the content is read as an ArrayCmpnt, then element
       // m_index is taken; if the lookup returns null, the get call throws NullPointerException.
       case ADDRESS_CURRENT_INDEX:
          currentContent = (Content)parent;
          cmpntArray = (ArrayCmpnt)currentContent.getCmpnt(m_cmpntName);
          result = cmpntArray.get(m_index);
          break;

       // TOP and PARENT direct addresses run the same lookup on a SiteArea; which site area gets
       // passed is decided by the caller.
       case ADDRESS_TOP_DIRECT:
          SiteArea siteArea = (SiteArea)parent;
          result = siteArea.getCmpnt(m_cmpntName);
          break;

       // Named array inside the site area, then the element at m_index.
       case ADDRESS_TOP_INDEX:
          siteArea = (SiteArea)parent;
          cmpntArray = (ArrayCmpnt)siteArea.getCmpnt(m_cmpntName);
          result = cmpntArray.get(m_index);
          break;

       case ADDRESS_PARENT_DIRECT:
          siteArea = (SiteArea)parent;
          result = siteArea.getCmpnt(m_cmpntName);
          break;

       case ADDRESS_PARENT_INDEX:
          siteArea = (SiteArea)parent;
          cmpntArray = (ArrayCmpnt)siteArea.getCmpnt(m_cmpntName);
          result = cmpntArray.get(m_index);
          break;

       // Template references resolve against the template's prototype, cast to Content, rather
       // than the template object itself.
       case ADDRESS_TEMPLATE_DIRECT:
          Template template = (Template)parent;
          Content prototype = (Content)template.getPrototype();
          result = prototype.getCmpnt(m_cmpntName);
          break;

       // Same prototype lookup, then an index into the named array.
       case ADDRESS_TEMPLATE_INDEX:
          template = (Template)parent;
          prototype = (Content)template.getPrototype();
          cmpntArray = (ArrayCmpnt)prototype.getCmpnt(m_cmpntName);
          result = cmpntArray.get(m_index);
          break;

       // The style's design array is used directly, with no name lookup.
       case ADDRESS_STYLE_INDEX:
          Style style = (Style)parent;
          cmpntArray = style.getDesign();
          result = cmpntArray.get(m_index);
          break;

       // parent is cast to Cmpnt before the design lookup, which checks its concrete class.
       case ADDRESS_CMPNT_DESIGN:
          result = getCmpntDesignLinkCmpnt((Cmpnt)parent);
          break;

       } // End of switch-case

       return result;
    } // End of method getCmpnt

    /* **********************************************************************
    * Gets the embedded component within a microtemplate of the given component.
    * Assumes the addressing parameters have been set up by the constructor.
    * @param parent
    * @return Cmpnt
    * **********************************************************************/
    Cmpnt getCmpntDesignLinkCmpnt(Cmpnt parent)
    {
       Cmpnt result = null;
       ArrayCmpnt cmpntArray = null;
       // Only references of TYPE_LIBRARY_CMPNT_DESIGN have a design name; on any other reference
       // it is null and the equals calls below throw NullPointerException.
       String designName = getDesignName();
       // Computed up front for IndexCmpnt parents, where the microtemplate index picks one list
       // formatter from the embedded formatter; the header, footer, separator and results branches
       // read from it, and other parents get null.
       ListDesign listDesign = (parent instanceof IndexCmpnt) ? ((IndexCmpnt)parent).getEmbeddedFormatter().getListFormatters().get(getMicroTemplateIndex()) : null;

       // Each branch pairs one layout name with the component classes that have that layout; a
       // name on a parent of another class leaves cmpntArray null, so the method returns null.
       if (designName.equals("ibmcontentwcm:headerLayout"))
       {
          if (parent instanceof IndexCmpnt)
          {
             cmpntArray = (ArrayCmpnt)listDesign.getHeader();
          }
          else if (parent instanceof InlineEditCmpnt)
          {
             // Inline edit components hold their header, footer and separator directly, with no
             // list formatter or microtemplate index.
             cmpntArray = ((InlineEditCmpnt)parent).getHeader();
          }
       }

       else if (designName.equals("ibmcontentwcm:footerLayout"))
       {
          if (parent instanceof IndexCmpnt)
          {
             cmpntArray = (ArrayCmpnt)listDesign.getFooter();
          }
          else if (parent instanceof InlineEditCmpnt)
          {
             cmpntArray = ((InlineEditCmpnt)parent).getFooter();
          }
       }

       else if (designName.equals("ibmcontentwcm:separatorLayout"))
       {
          if (parent instanceof IndexCmpnt)
          {
             cmpntArray = (ArrayCmpnt)listDesign.getSeparator();
          }
          else if (parent instanceof InlineEditCmpnt)
          {
             cmpntArray = ((InlineEditCmpnt)parent).getSeparator();
          }
       }

       else if (designName.equals("ibmcontentwcm:resultsLayout"))
       {
          // Only index components have a results layout.
          if (parent instanceof IndexCmpnt)
          {
             cmpntArray = (ArrayCmpnt)listDesign.getResultDesign();
          }
       }

       else if (designName.equals("ibmcontentwcm:noResultsLayout"))
       {
          // The no-results design belongs to the embedded formatter, not to a list formatter, so
          // the microtemplate index plays no part here.
          if (parent instanceof IndexCmpnt)
          {
             cmpntArray = (ArrayCmpnt)((IndexCmpnt)parent).getEmbeddedFormatter().getNoResultsDesign();
          }
       }

       else if (designName.equals("ibmcontentwcm:newLayout"))
       {
          // The new, delete, edit, read, approve and reject layouts exist only on inline edit
          // components.
          if (parent instanceof InlineEditCmpnt)
          {
             cmpntArray = ((InlineEditCmpnt)parent).getNewLayout();
          }
       }

       else if (designName.equals("ibmcontentwcm:deleteLayout"))
       {
          if (parent instanceof InlineEditCmpnt)
          {
             cmpntArray = ((InlineEditCmpnt)parent).getDeleteLayout();
          }
       }

       else if (designName.equals("ibmcontentwcm:editLayout"))
       {
          if (parent instanceof InlineEditCmpnt)
          {
             cmpntArray = ((InlineEditCmpnt)parent).getEditLayout();
          }
       }

       else if (designName.equals("ibmcontentwcm:readLayout"))
       {
          if (parent instanceof InlineEditCmpnt)
          {
             cmpntArray = ((InlineEditCmpnt)parent).getReadLayout();
          }
       }

       else if (designName.equals("ibmcontentwcm:approveLayout"))
       {
          if (parent instanceof InlineEditCmpnt)
          {
             cmpntArray = ((InlineEditCmpnt)parent).getApproveLayout();
          }
       }

       else if (designName.equals("ibmcontentwcm:rejectLayout"))
       {
          if (parent instanceof InlineEditCmpnt)
          {
             cmpntArray = ((InlineEditCmpnt)parent).getRejectLayout();
          }
       }

       else if (designName.equals("ibmcontentwcm:firstEnabledLayout"))
       {
          // Paging layouts are read directly from the paging component.
          if (parent instanceof PagingCmpnt)
          {
             cmpntArray = ((PagingCmpnt)parent).getFirstEnabled();
          }
       }

       else if (designName.equals("ibmcontentwcm:firstDisabledLayout"))
       {
          if (parent instanceof PagingCmpnt)
          {
             cmpntArray = ((PagingCmpnt)parent).getFirstDisabled();
          }
       }

       else if (designName.equals("ibmcontentwcm:lastDisabledLayout"))
       {
          // Because every name is compared separately, the order of these branches does not change
          // the result.
          if (parent instanceof PagingCmpnt)
          {
             cmpntArray = ((PagingCmpnt)parent).getLastDisabled();
          }
       }

       else if (designName.equals("ibmcontentwcm:lastEnabledLayout"))
       {
          if (parent instanceof PagingCmpnt)
          {
             cmpntArray = ((PagingCmpnt)parent).getLastEnabled();
          }
       }

       else if (designName.equals("ibmcontentwcm:nextEnabledLayout"))
       {
          if (parent instanceof PagingCmpnt)
          {
             cmpntArray = ((PagingCmpnt)parent).getNextEnabled();
          }
       }

       else if (designName.equals("ibmcontentwcm:nextDisabledLayout"))
       {
          if (parent instanceof PagingCmpnt)
          {
             cmpntArray = ((PagingCmpnt)parent).getNextDisabled();
          }
       }

       else if (designName.equals("ibmcontentwcm:previousDisabledLayout"))
       {
          if (parent instanceof PagingCmpnt)
          {
             cmpntArray = ((PagingCmpnt)parent).getPreviousDisabled();
          }
       }

       else if (designName.equals("ibmcontentwcm:previousEnabledLayout"))
       {
          if (parent instanceof PagingCmpnt)
          {
             cmpntArray = ((PagingCmpnt)parent).getPreviousEnabled();
          }
       }

       else if (designName.equals("ibmcontentwcm:continuationLayout"))
       {
          if (parent instanceof PagingCmpnt)
          {
             cmpntArray = ((PagingCmpnt)parent).getContinuation();
          }
       }

       else if (designName.equals("ibmcontentwcm:userLayout"))
       {
          if (parent instanceof UsernameCmpnt)
          {
             // Username microtemplates are cast to ArrayCmpnt before indexing.
             cmpntArray = (ArrayCmpnt)((UsernameCmpnt)parent).getUserMicroTemplate();
          }
       }

       else if (designName.equals("ibmcontentwcm:anonymousLayout"))
       {
          if (parent instanceof UsernameCmpnt)
          {
             cmpntArray = (ArrayCmpnt)((UsernameCmpnt)parent).getAnonymousMicroTemplate();
          }
       }

       else if (designName.equals("ibmcontentwcm:headerCmpnt"))
       {
          // The taxonomy design names are matched with the same "ibmcontentwcm:" prefix that the
          // other branches compare against.
          if (parent instanceof TaxonomyCmpnt)
          {
             // Taxonomy header, footer and template designs are each cast to ArrayCmpnt.
             cmpntArray = (ArrayCmpnt)((TaxonomyCmpnt)parent).getHeader();
          }
       }

       else if (designName.equals("ibmcontentwcm:footerCmpnt"))
       {
          if (parent instanceof TaxonomyCmpnt)
          {
             cmpntArray = (ArrayCmpnt)((TaxonomyCmpnt)parent).getFooter();
          }
       }

       else if (designName.equals("ibmcontentwcm:selectedTemplate"))
       {
          if (parent instanceof TaxonomyCmpnt)
          {
             cmpntArray = (ArrayCmpnt)((TaxonomyCmpnt)parent).getSelectedTemplate();
          }
       }

       else if (designName.equals("ibmcontentwcm:unselectedTemplate"))
       {
          if (parent instanceof TaxonomyCmpnt)
          {
             cmpntArray = (ArrayCmpnt)((TaxonomyCmpnt)parent).getUnselectedTemplate();
          }
       }

       // Final step shared by every branch: m_index, equal to the microtemplate index here, picks
       // the element inside the chosen layout array.
       if (cmpntArray != null)
       {
          result = cmpntArray.get(m_index);
       }
       return result;
    } // End of method getCmpntDesignLinkCmpnt


    /**
     * @return Returns the component type.
     */
    public int getCmpntType()
    {
       // -1 when the lineage key was not found in s_cmpntTypes, otherwise one of the TYPE_
       // constants.
       return m_linkCmpntType;
    } // End of method getCmpntType


    /**
     * @return Returns the addressType.
     */
    public int getAddressType()
    {
       // -1 when the component type is unknown.
       return m_addressType;
    } // End of method getAddressType


    /**
     * Gets the cmpntName.
     * @return Returns the cmpntName.
     */
    public String getCmpntName()
    {
       // Null for library, style and design types and for unknown keys.
       return m_cmpntName;
    } // End of method getCmpntName


    /**
     * Gets the index.
     * @return  Returns the index.
     */
    public int getIndex()
    {
       // -1 for types that never call setIndex: the library, current, top, parent and template
       // direct types, and unknown keys.
       return m_index;
    } // End of method getIndex


    /**
     * Gets the microtemplate index.
     * @return  Returns the index.
     */
    private int getMicroTemplateIndex()
    {
       // Read only by getCmpntDesignLinkCmpnt to select a list formatter.
       return m_microTemplateIndex;
    } // End of method getMicroTemplateIndex


    /**
     * Gets the design name.
     * @return  Returns the design name.
     */
    public String getDesignName()
    {
       // Non-null only for design references.
       return m_designName;
    } // End of method getDesignName

    
    /* **********************************************************************
     * Get the resource key of the description to be displayed for a layout
     * property of a WCM component.
     * @param propName
     * @return String
     * **********************************************************************/
    public static String getLayoutNameKey(String propName)
    {
       // Any name not among the layout names, including null, gives LABEL_UNRECOGNIZED instead of
       // null.
       String propKey = (String)s_layoutNameKeyMap.get(propName);
       if (propKey == null)
       {
          propKey = "LABEL_UNRECOGNIZED";
       }
       return propKey;
    } // End of method getLayoutNameKey

} // End of class AbstractIndirectReference
