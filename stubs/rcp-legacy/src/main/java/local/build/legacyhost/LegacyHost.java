/*
 * Stand-in for the host program of the 3.x rich-client platform, for its 2.x-style plug-ins (a
 * plugin.xml whose plug-in class takes an IPluginDescriptor): the legacy host. It starts the
 * Eclipse 3.3 platform as served (Equinox, the runtime with its compatibility layer, SWT for GTK,
 * JFace, the workbench), installs the plug-ins given to it, whose plugin.xml the framework converts
 * and whose plug-in class the compatibility layer constructs with its descriptor when they start,
 * and calls a plug-in's static method with a shell on the platform's display. The workbench
 * window is not opened.
 */
package local.build.legacyhost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * <pre>
 * java -cp stubs/rcp-legacy/target/classes:$(cat stubs/rcp-legacy/target/classpath.txt) \
 *     local.build.legacyhost.LegacyHost &lt;plug-in&gt;[,&lt;plug-in&gt;...] &lt;class&gt;.&lt;method&gt; [argument...]
 * </pre>
 * A plug-in is a folder or jar with a plugin.xml or an OSGi manifest, or <code>name=path</code>
 * for a plain folder or jar that is wrapped as plug-in <code>name</code>. The method, of a class
 * of the first plug-in, takes a shell and the arguments as strings.
 */
public class LegacyHost
{
    /** the resource with the class path of the platform's bundles, written by the build */
    private static final String PLATFORM_CLASSPATH = "/platform.classpath"; //$NON-NLS-1$

    /** the platform's ICU jar, which is no bundle: it is wrapped under the name the bundles import */
    private static final String ICU_JAR = "icu4j-"; //$NON-NLS-1$

    private static final String SHELL = "org.eclipse.swt.widgets.Shell"; //$NON-NLS-1$

    public static void main(String[] args) throws Exception
    {
        if (args.length < 2)
        {
            System.err.println("usage: LegacyHost <plug-in>[,<plug-in>...] <class>.<method> [argument...]"); //$NON-NLS-1$
            System.exit(2);
        }
        String[] arguments = new String[args.length - 2];
        System.arraycopy(args, 2, arguments, 0, arguments.length);
        try
        {
            Bundle[] plugins = start(args[0].split(",")); //$NON-NLS-1$
            call(plugins[0], args[1], arguments);
            Object display = plugins[0].loadClass("org.eclipse.swt.widgets.Display").getMethod("getCurrent").invoke(null); //$NON-NLS-1$ //$NON-NLS-2$
            display.getClass().getMethod("dispose").invoke(display); //$NON-NLS-1$
        }
        finally
        {
            EclipseStarter.shutdown();
        }
    }

    /**
     * Starts the platform, makes the calling thread the display's (as the workbench does before
     * any plug-in starts), and starts the plug-ins, in the order given.
     * 
     * @return the plug-ins' bundles
     */
    public static Bundle[] start(String[] plugins) throws Exception
    {
        File area = File.createTempFile("legacy-host", ""); //$NON-NLS-1$ //$NON-NLS-2$
        area.delete();
        area.mkdirs();

        StringBuffer osgiBundles = new StringBuffer();
        String[] platform = readPlatformClassPath();
        for (int i = 0; i < platform.length; i++)
        {
            File jar = new File(platform[i]);
            String name = bundleName(jar);
            if (jar.getName().startsWith(ICU_JAR))
            {
                osgiBundles.append(reference(wrap(area, "com.ibm.icu", jar))).append(','); //$NON-NLS-1$
            }
            else if (!"org.eclipse.osgi".equals(name)) //$NON-NLS-1$
            {
                osgiBundles.append(reference(jar));
                // the runtime starts as the platform's launcher starts it
                if ("org.eclipse.equinox.common".equals(name)) //$NON-NLS-1$
                {
                    osgiBundles.append("@2:start"); //$NON-NLS-1$
                }
                else if ("org.eclipse.core.runtime".equals(name)) //$NON-NLS-1$
                {
                    osgiBundles.append("@start"); //$NON-NLS-1$
                }
                osgiBundles.append(',');
            }
        }
        Map properties = new HashMap();
        properties.put("osgi.bundles", osgiBundles.toString()); //$NON-NLS-1$
        properties.put("osgi.bundles.defaultStartLevel", "4"); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.configuration.area", new File(area, "configuration").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.instance.area", new File(area, "workspace").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.install.area", area.toURI().toString()); //$NON-NLS-1$
        properties.put("osgi.clean", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("eclipse.consoleLog", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        // the 2007 framework reads neither "gtk" nor the running Java from this system: it is told
        // both, the newest Java it knows standing for the running one
        properties.put("osgi.ws", "gtk"); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.java.profile", "JavaSE-1.6.profile"); //$NON-NLS-1$ //$NON-NLS-2$
        EclipseStarter.setInitialProperties(properties);
        BundleContext context = EclipseStarter.startup(new String[0], null);

        Bundle[] installed = context.getBundles();
        for (int i = 0; i < installed.length; i++)
        {
            if ("org.eclipse.swt".equals(installed[i].getSymbolicName())) //$NON-NLS-1$
            {
                installed[i].loadClass("org.eclipse.swt.widgets.Display").getMethod("getDefault").invoke(null); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        Bundle[] started = new Bundle[plugins.length];
        for (int i = 0; i < plugins.length; i++)
        {
            int eq = plugins[i].indexOf('=');
            File file = new File(plugins[i].substring(eq + 1)).getCanonicalFile();
            if (!file.exists())
            {
                throw new IOException("No plug-in at " + file); //$NON-NLS-1$
            }
            started[i] = context.installBundle(reference(eq > 0 ? wrap(area, plugins[i].substring(0, eq), file) : file));
        }
        for (int i = 0; i < started.length; i++)
        {
            started[i].start();
        }
        return started;
    }

    /**
     * Calls the public static method ("class.method") of a class of the plug-in with a new shell
     * of the display and the arguments, on the calling thread, and returns what it returns.
     */
    public static Object call(Bundle plugin, String classAndMethod, String[] arguments) throws Exception
    {
        int dot = classAndMethod.lastIndexOf('.');
        Class shell = plugin.loadClass(SHELL);
        Method[] methods = plugin.loadClass(classAndMethod.substring(0, Math.max(dot, 0))).getMethods();
        for (int i = 0; i < methods.length; i++)
        {
            Class[] types = methods[i].getParameterTypes();
            boolean fits = methods[i].getName().equals(classAndMethod.substring(dot + 1))
                    && types.length == arguments.length + 1 && types[0] == shell;
            for (int k = 1; fits && k < types.length; k++)
            {
                fits = types[k] == String.class;
            }
            if (fits)
            {
                Object[] values = new Object[types.length];
                values[0] = shell.getConstructor().newInstance();
                System.arraycopy(arguments, 0, values, 1, arguments.length);
                return methods[i].invoke(null, values);
            }
        }
        throw new NoSuchMethodException(classAndMethod + " with a shell and " + arguments.length + " strings"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private static String[] readPlatformClassPath() throws IOException
    {
        InputStream in = LegacyHost.class.getResourceAsStream(PLATFORM_CLASSPATH);
        if (in == null)
        {
            throw new IOException("No " + PLATFORM_CLASSPATH + ": build stubs/rcp-legacy first"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try
        {
            return new String(in.readAllBytes(), "UTF-8").trim().split(File.pathSeparator); //$NON-NLS-1$
        }
        finally
        {
            in.close();
        }
    }

    private static String reference(File file)
    {
        return "reference:" + file.getAbsoluteFile().toURI(); //$NON-NLS-1$
    }

    /**
     * The symbolic name of the bundle in the jar, or null when it is no bundle.
     */
    private static String bundleName(File file) throws IOException
    {
        JarFile jar = new JarFile(file);
        try
        {
            Manifest manifest = jar.getManifest();
            String name = manifest == null ? null : manifest.getMainAttributes().getValue("Bundle-SymbolicName"); //$NON-NLS-1$
            return name == null ? null : name.split(";")[0].trim(); //$NON-NLS-1$
        }
        finally
        {
            jar.close();
        }
    }

    /**
     * A bundle of the given name whose class path is the plain jar or folder, exporting all its
     * packages.
     */
    private static File wrap(File area, String name, File file) throws IOException
    {
        Set packages = new TreeSet();
        if (file.isDirectory())
        {
            addPackages(file, "", packages); //$NON-NLS-1$
        }
        else
        {
            JarFile jar = new JarFile(file);
            try
            {
                for (Enumeration entries = jar.entries(); entries.hasMoreElements();)
                {
                    String entry = ((JarEntry) entries.nextElement()).getName();
                    int slash = entry.lastIndexOf('/');
                    if (slash > 0 && !entry.endsWith("/") && !entry.startsWith("META-INF")) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        packages.add(entry.substring(0, slash).replace('/', '.'));
                    }
                }
            }
            finally
            {
                jar.close();
            }
        }
        StringBuffer exports = new StringBuffer();
        for (Iterator it = packages.iterator(); it.hasNext();)
        {
            exports.append(exports.length() > 0 ? "," : "").append(it.next()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
        main.putValue("Bundle-ManifestVersion", "2"); //$NON-NLS-1$ //$NON-NLS-2$
        main.putValue("Bundle-SymbolicName", name); //$NON-NLS-1$
        main.putValue("Bundle-Version", "1.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
        main.putValue("Bundle-ClassPath", "external:" + file.getPath()); //$NON-NLS-1$ //$NON-NLS-2$
        main.putValue("Export-Package", exports.toString()); //$NON-NLS-1$
        main.putValue("DynamicImport-Package", "*"); //$NON-NLS-1$ //$NON-NLS-2$
        File dir = new File(area, "bundles/" + name); //$NON-NLS-1$
        new File(dir, "META-INF").mkdirs(); //$NON-NLS-1$
        OutputStream out = new FileOutputStream(new File(dir, "META-INF/MANIFEST.MF")); //$NON-NLS-1$
        try
        {
            manifest.write(out);
        }
        finally
        {
            out.close();
        }
        return dir;
    }

    private static void addPackages(File dir, String pkg, Set packages)
    {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
        {
            if (files[i].isDirectory())
            {
                if (!files[i].getName().equals("META-INF")) //$NON-NLS-1$
                {
                    addPackages(files[i], pkg.length() == 0 ? files[i].getName() : pkg + '.' + files[i].getName(), packages);
                }
            }
            else if (pkg.length() > 0)
            {
                packages.add(pkg);
            }
        }
    }
}
