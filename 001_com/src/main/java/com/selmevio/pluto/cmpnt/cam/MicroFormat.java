package com.selmevio.pluto.cmpnt.cam;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The component action menu microformat that marks an editable region of a rendered page: the
 * menu to open and the query parameters its actions are given. Anonymous users get no menu.
 */
public final class MicroFormat
{
    /**
     * The kinds of item a menu acts on, sent as the itemType parameter.
     */
    public enum ItemType
    {
        Content,
        SiteArea
    }

    private final ComponentActionMenuType m_menuType;
    private final Map<QueryParamKey, String> m_queryParams;

    private MicroFormat(ComponentActionMenuType p_menuType, Map<QueryParamKey, String> p_queryParams)
    {
        m_menuType = p_menuType;
        m_queryParams = p_queryParams;
    }

    public static Builder builder(ComponentActionMenuType p_menuType)
    {
        return new Builder(p_menuType);
    }

    /**
     * Renders the microformat markup, or an empty string for an anonymous user. A parameter
     * without a value is sent as the text "null".
     */
    public String render(boolean p_anonymous)
    {
        if (p_anonymous)
        {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<span class='").append(m_menuType.getMenuId()).append("' style='display:none'>");
        sb.append("<span class='menuTemplateId'>").append(escape(m_menuType.getMenuTemplateId())).append("</span>");
        for (Map.Entry<QueryParamKey, String> entry : m_queryParams.entrySet())
        {
            String value = entry.getValue();
            if (value == null)
            {
                value = QueryParamKey.NULL_VALUE.toString();
            }
            sb.append("<span class='").append(entry.getKey().toString()).append("'>");
            sb.append(escape(value)).append("</span>");
        }
        sb.append("</span>");
        return sb.toString();
    }

    private static String escape(String p_value)
    {
        StringBuilder sb = new StringBuilder(p_value.length());
        for (int i = 0; i < p_value.length(); i++)
        {
            char c = p_value.charAt(i);
            switch (c)
            {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '\'': sb.append("&#39;"); break;
                case '"': sb.append("&quot;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Collects the query parameters in the order they are added; adding a key again replaces its
     * value.
     */
    public static final class Builder
    {
        private final ComponentActionMenuType m_menuType;
        private final Map<QueryParamKey, String> m_queryParams = new LinkedHashMap<QueryParamKey, String>();

        private Builder(ComponentActionMenuType p_menuType)
        {
            m_menuType = p_menuType;
        }

        public Builder addQueryParam(QueryParamKey p_key, String p_value)
        {
            m_queryParams.put(p_key, p_value);
            return this;
        }

        public MicroFormat build()
        {
            return new MicroFormat(m_menuType, new LinkedHashMap<QueryParamKey, String>(m_queryParams));
        }
    }
}
