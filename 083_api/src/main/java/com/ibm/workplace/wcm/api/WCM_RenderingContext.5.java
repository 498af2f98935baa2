package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.control.HierarchicalTemplatedControllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.ibm.workplace.wcm.api.exceptions.DocumentCreationException;
import java.io.Serializable;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.JoinPoint;

/**
 * Rendering state for one render: the item path, an optional presentation template override, the
 * URL prefix, the request parameter map and the document library. Path and prefix are filled
 * lazily on first read and then kept in their fields.
 */
class WCM_RenderingContext implements RenderingContext, Serializable, WCM_WorkspaceRetriever
{

    private static final Logger s_log;

    /**
     * Null until getPath() builds it from the render context or a library-qualified path is
     * stored; after that it is reused rather than rebuilt.
     */
    private String m_path = null;

    private String m_presTemplateName = null;

    private WCM_Workspace m_workspace = null;

    private Map<String, Object> m_requestParameters = null;

    /**
     * Null until setPrefix or getPrefix runs; both turn null into "", so once either has run the
     * field is never null.
     */
    private String m_prefix = null;

    private DocumentLibrary m_library = null;

    // The *_aroundBody methods hold the woven method bodies; every access is
    // wrapped in the workspace aspect's cflow counter.

    static final String getPath_aroundBody22(WCM_RenderingContext context, boolean includeLib, JoinPoint point)
    {
        // Without includeLib the result comes from getLibraryRelativePath and m_path is not
        // touched. With it, the cached path gets the library name in front unless it already
        // starts with it.
        String currentPath;
        if (!includeLib) {
            // The decrement sits in finally so the counter stays balanced even when the wrapped
            // call throws; a missed decrement would leave the aspect seeing a flow that has
            // already ended.
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                return context.getLibraryRelativePath();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            currentPath = context.m_path;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // Fills the cache through getPath() when nothing has been built yet, so the library check
        // below works on a computed path.
        if (currentPath == null)
        {
            String newPath;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                newPath = context.getPath();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                context.m_path = newPath;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        // Only with a library set is the path qualified. With no library the cached path is
        // returned unchanged.
        if (includeLib)
        {
            DocumentLibrary library;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                library = context.m_library;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            if (library != null)
            {
                DocumentLibrary lib;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    lib = context.m_library;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                String libName;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    libName = lib.getName();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                String firstPath;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    firstPath = context.m_path;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                // Paths may be stored with or without a leading slash; the library name is
                // compared from just after it.
                char firstChar;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    firstChar = firstPath.charAt(0);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                int start;
                start = (firstChar == '/') ? 1 : 0;
                String path;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    path = context.m_path;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                int offset;
                offset = start;
                int libLength;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    libLength = libName.length();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                boolean matches;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    // Case-insensitive prefix test. If the path already starts with the library
                    // name, nothing is added, so repeated calls do not stack the name.
                    matches = path.regionMatches(true, offset, libName, 0, libLength);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                if (!matches)
                {
                    int length;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        length = libName.length();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    int path1;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        path1 = context.m_path.length();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    StringBuilder tmpBuf = null;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        // Sized for the library name, the path and at most two added slashes.
                        tmpBuf = new StringBuilder(length + path1 + 2);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    StringBuilder slashed;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        slashed = tmpBuf.append('/');
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        slashed.append(libName);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }

                    // With no leading slash on the path, a separator is needed between the library
                    // name and the path. For example, with library "Lib", "Site/Item" becomes
                    // "/Lib/Site/Item", and "/Site/Item" becomes "/Lib" + "/Site/Item".
                    if (start == 0) {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                        try {
                            tmpBuf.append('/');
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }
                    }

                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        tmpBuf.append(context.m_path);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    String joined;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        joined = tmpBuf.toString();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        // Overwrites the cache, so later reads of m_path return the
                        // library-qualified form.
                        context.m_path = joined;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                }
            }
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return context.m_path;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Builds "/area1/.../areaN/item" from the render context's site path and rendered item name,
     * then caches it in m_path. With no render context, m_path stays as it was and may be returned
     * as null.
     */
    static final String getPath_aroundBody24(WCM_RenderingContext context, JoinPoint point)
    {
        String path;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            path = context.m_path;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        if (path == null)
        {
            RenderContext renderContext;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                renderContext = context.getRenderContext();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            RenderContext rc = renderContext;
            if (rc != null)
            {
                HierarchicalTemplatedControllable[] sitePath;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    sitePath = rc.getSitePath();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                HierarchicalTemplatedControllable areas[] = sitePath;

                // Reserves 21 characters per segment, counting its slash, for each area plus the
                // item. For example, two areas give 2 * 21 + 21 = 63.
                int initialBufSize = areas.length * 21 + 21;

                StringBuilder builder;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    builder = new StringBuilder(initialBufSize);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                StringBuilder pathBuffer = builder;

                int i = 0;
                // Each area adds "/" + its name, so the areas appear in site path order.
                for (i=0;i<areas.length;i++)
                {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        pathBuffer.append('/');
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    String areaName;
                    HierarchicalTemplatedControllable area;
                    area = areas[i];
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        areaName = area.getName();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        pathBuffer.append(areaName);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                }

                // The slash before the item name is always written. With an empty site path the
                // result is "/" + item name.
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    pathBuffer.append('/');
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                TemplatedControllable renderedItem;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    renderedItem = rc.getRenderedItem();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                String itemName;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    itemName = renderedItem.getName();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    pathBuffer.append(itemName);
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                String fullPath;
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    fullPath = pathBuffer.toString();
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                try {
                    context.m_path = fullPath;
                } finally {
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                }
            }
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return context.m_path;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * True only when a template name is set and is not the empty string. Null and "" both mean no
     * override.
     */
    static final boolean isPresentationOverride_aroundBody26(WCM_RenderingContext context, JoinPoint point)
    {
        String templateName;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            templateName = context.m_presTemplateName;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        if (templateName != null)
        {
            String currentName;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                currentName = context.m_presTemplateName;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            boolean isEmpty;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                isEmpty = currentName.equals("");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            if (!isEmpty)
            {
                return true;
            } else
            {
                return false;
            }
        } else
        {
            return false;
        }
    }

    /**
     * Returns the raw field, which may be null or "" even when isPresentationOverride is false.
     */
    static final String getPresTemplateOverride_aroundBody28(WCM_RenderingContext context, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return context.m_presTemplateName;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Stores the prefix and keeps the "WCMUrlPrefix" request parameter in step with it. An empty
     * or null prefix removes the parameter, and any other value replaces it.
     */
    static final void setPrefix_aroundBody30(WCM_RenderingContext context, String prefix, JoinPoint point)
    {
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            context.m_prefix = prefix;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        String storedPrefix;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            storedPrefix = context.m_prefix;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        // Null is stored as "", so the empty check below and later getPrefix calls never see null.
        if (storedPrefix == null)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                context.m_prefix = "";
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        String currentPrefix;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            currentPrefix = context.m_prefix;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        boolean isEmpty;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            isEmpty = currentPrefix.equals("");
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        if (isEmpty)
        {
            Map params;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                params = context.m_requestParameters;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                params.remove("WCMUrlPrefix");
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        } else
        {
            Map params;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                params = context.m_requestParameters;
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                // Uses the argument itself, which equals the stored prefix whenever this branch is
                // taken.
                params.put("WCMUrlPrefix", prefix);
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
    }

    /**
     * Never returns null. A prefix that was never set reads as "" and is stored that way.
     */
    static final String getPrefix_aroundBody32(WCM_RenderingContext context, JoinPoint point)
    {
        String prefix;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            prefix = context.m_prefix;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        if (prefix == null)
        {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                context.m_prefix = "";
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
        }
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            return context.m_prefix;
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
    }

    /**
     * Wraps the render context's rendered item as a TemplatedDocument. Returns null when there is
     * no render context, no rendered item, or the wrapper cannot be created.
     */
    static final TemplatedDocument getRenderedItem_aroundBody34(WCM_RenderingContext context, JoinPoint point)
    {
        TemplatedDocument renderedDoc = null;

        RenderContext renderContext;
        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
        try {
            renderContext = context.getRenderContext();
        } finally {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
        }
        RenderContext rc = renderContext;
        if (rc != null)
        {
            TemplatedControllable renderedItem;
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try {
                renderedItem = rc.getRenderedItem();
            } finally {
                WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
            if (renderedItem != null)
                try
                {
                    WCM_Workspace workspace;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        workspace = context.m_workspace;
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    TemplatedControllable item;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        item = rc.getRenderedItem();
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    Item wrapper;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        wrapper = workspace.createControllableWrapper(item, false);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    renderedDoc = (TemplatedDocument)wrapper;
                    // Hierarchical wrappers get WCM_Hierarchical.LAZY_LOAD_PARENTID as their
                    // parent id instead of a parent looked up here.
                    if (renderedDoc instanceof WCM_Hierarchical)
                    {
                        WCM_Hierarchical h = (WCM_Hierarchical)renderedDoc;
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                        try {
                            h.setParentId(WCM_Hierarchical.LAZY_LOAD_PARENTID);
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }
                    }
                }
                catch (DocumentCreationException e)
                {
                    // A DocumentCreationException only goes to the log, at WARNING, and the method
                    // returns null. Callers must handle null rather than expect an exception.
                    boolean loggable;
                    WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                    try {
                        loggable = s_log.isLoggable(Level.WARNING);
                    } finally {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                    }
                    if (loggable)
                    {
                        WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
                        try {
                            s_log.log(Level.WARNING, e.getMessage(), e);
                        } finally {
                            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
                        }
                    }
                }
        }
        return renderedDoc;
    }
}
