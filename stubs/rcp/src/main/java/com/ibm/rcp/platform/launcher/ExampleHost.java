/*
 * Stand-in for the launcher of the desktop mail client (the rich-client platform's host program):
 * the example host. It starts an OSGi framework (Equinox) with the workbench's bundles, the
 * stand-ins and the plug-ins given to it, and runs the workbench application of the stand-in
 * platform bundle (com.ibm.rcp.platform.workbench). What the stand-in native client and directory
 * answer comes from the settings file, handed on as framework properties.
 */
package com.ibm.rcp.platform.launcher;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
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
 * java -cp stubs/rcp/target/classes:$(cat stubs/rcp/target/classes/platform.classpath) \
 *     com.ibm.rcp.platform.launcher.ExampleHost stubs/rcp/example/host.properties [bundle...]
 * </pre>
 * The settings file names the plug-ins (<code>bundles</code>, paths relative to the file: a jar or
 * a folder with an OSGi manifest, or <code>name=path</code> for a plain jar or folder that is
 * wrapped as bundle <code>name</code>; those that end with <code>@start</code> are started before
 * the main window opens, the others when their code is first used) and the native client's
 * bundles (<code>client</code>, started once the window is open). Bundles given after the
 * settings file are started with the plug-ins. Every setting is also a framework property.
 */
public class ExampleHost
{
    /** the stand-in platform bundle, which holds the workbench application */
    public static final String PLATFORM_BUNDLE = "com.ibm.rcp.platform"; //$NON-NLS-1$

    public static final String APPLICATION = PLATFORM_BUNDLE + ".workbench"; //$NON-NLS-1$

    /** the framework property with the plug-ins to start once the workbench runs */
    public static final String PLUGINS_PROPERTY = "com.ibm.rcp.platform.plugins"; //$NON-NLS-1$

    /** the framework property with the native client's bundles, started once the window is open */
    public static final String CLIENT_PROPERTY = "com.ibm.rcp.platform.client"; //$NON-NLS-1$

    /** the resource with the class path of the workbench's bundles, written by the build */
    private static final String PLATFORM_CLASSPATH = "/platform.classpath"; //$NON-NLS-1$

    /**
     * The platform's bundles that the stand-in platform bundle holds: each is started as a bundle
     * of its own name that hands on the stand-in's packages.
     */
    private static final String[] STOOD_IN = {
        "com.ibm.rcp.accounts", "com.ibm.rcp.bizcard", "com.ibm.rcp.g11n", "com.ibm.rcp.jface", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        "com.ibm.rcp.locationmanager", "com.ibm.rcp.managedsettings", "com.ibm.rcp.realtime.livenames", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "com.ibm.rcp.search.ui", "com.ibm.rcp.security.auth", "com.ibm.rcp.swt.swidgets", "com.ibm.rcp.ui", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
        "com.ibm.collaboration.realtime", "com.ibm.notes.images", "com.ibm.notes.java.api", "com.ibm.notes.java.ui", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    };

    /**
     * Jars of the class path that bundles require by a bundle name, plain or with imports that
     * nothing here exports: the name, its version, and the starts of the jars' file names.
     */
    private static final String[][] WRAPPED = {
        { "org.apache.commons.jxpath", "1.3.0", "commons-jxpath-" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        { "org.apache.batik.css", "1.17.0", "batik-", "xml-apis-ext-", "xmlgraphics-commons-" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        { "org.apache.commons.httpclient", "3.1.0", "commons-httpclient-", "commons-logging-", "commons-codec-" }, //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
    };

    public static void main(String[] args) throws Exception
    {
        if (args.length < 1)
        {
            System.err.println("usage: ExampleHost <settings file> [bundle...]"); //$NON-NLS-1$
            System.exit(2);
        }
        File settings = new File(args[0]);
        StringBuffer bundles = new StringBuffer(load(settings).getProperty("bundles", "")); //$NON-NLS-1$ //$NON-NLS-2$
        for (int i = 1; i < args.length; i++)
        {
            bundles.append(' ').append(new File(args[i]).getAbsolutePath()).append("@start"); //$NON-NLS-1$
        }
        start(settings, bundles.toString());
        try
        {
            EclipseStarter.run(null);
        }
        finally
        {
            EclipseStarter.shutdown();
        }
    }

    /**
     * Starts the host with the plug-ins given (in the form of the setting "bundles"), runs the
     * workbench on a thread of its own and waits until the native client has attached.
     */
    public static BundleContext open(File settingsFile, String bundles) throws Exception
    {
        BundleContext context = start(settingsFile, bundles);
        new Thread("workbench") { //$NON-NLS-1$
            public void run()
            {
                try
                {
                    EclipseStarter.run(null);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }.start();
        // the native client has attached once its bundles are active
        String[] client = context.getProperty(CLIENT_PROPERTY).split(","); //$NON-NLS-1$
        for (int i = 0; i < client.length; i++)
        {
            Bundle bundle = null;
            for (long waited = 0; bundle == null || bundle.getState() != Bundle.ACTIVE; waited += 200)
            {
                if (waited > 120000)
                {
                    throw new IllegalStateException("The native client did not attach"); //$NON-NLS-1$
                }
                Thread.sleep(200);
                Bundle[] installed = context.getBundles();
                for (int j = 0; j < installed.length; j++)
                {
                    if (installed[j].getSymbolicName().equals(client[i]))
                    {
                        bundle = installed[j];
                    }
                }
            }
        }
        return context;
    }

    private static Properties load(File settingsFile) throws IOException
    {
        Properties settings = new Properties();
        InputStream in = new FileInputStream(settingsFile);
        try
        {
            settings.load(in);
        }
        finally
        {
            in.close();
        }
        return settings;
    }

    /**
     * Starts the framework with the workbench's bundles, the stand-ins and the plug-ins; the
     * application is not run yet (EclipseStarter.run runs it on the calling thread).
     * 
     * @param bundles the plug-ins, in the form of the setting "bundles", which they replace
     */
    public static BundleContext start(File settingsFile, String bundles) throws Exception
    {
        Properties settings = load(settingsFile);
        File base = settingsFile.getAbsoluteFile().getParentFile();
        File area = File.createTempFile("example-host", ""); //$NON-NLS-1$ //$NON-NLS-2$
        area.delete();
        area.mkdirs();

        StringBuffer osgiBundles = new StringBuffer();
        String[] platform = readPlatformClassPath();
        for (int i = 0; i < platform.length; i++)
        {
            File jar = new File(platform[i]);
            String name = bundleName(jar);
            if (name == null || name.equals("org.eclipse.osgi") || wrapped(jar) != null) //$NON-NLS-1$
            {
                continue;
            }
            osgiBundles.append(reference(jar));
            // the runtime, its declarative services and events start as the launcher starts them
            if (name.equals("org.eclipse.equinox.common") || name.equals("org.apache.felix.scr") //$NON-NLS-1$ //$NON-NLS-2$
                    || name.equals("org.eclipse.equinox.event")) //$NON-NLS-1$
            {
                osgiBundles.append("@2:start"); //$NON-NLS-1$
            }
            else if (name.equals("org.eclipse.core.runtime")) //$NON-NLS-1$
            {
                osgiBundles.append("@start"); //$NON-NLS-1$
            }
            osgiBundles.append(',');
        }
        for (int i = 0; i < WRAPPED.length; i++)
        {
            List jars = new ArrayList();
            for (int j = 0; j < platform.length; j++)
            {
                if (wrapped(new File(platform[j])) == WRAPPED[i])
                {
                    jars.add(new File(platform[j]));
                }
            }
            osgiBundles.append(reference(wrap(area, WRAPPED[i][0], WRAPPED[i][1], jars))).append(',');
        }
        for (int i = 0; i < STOOD_IN.length; i++)
        {
            osgiBundles.append(reference(standIn(area, STOOD_IN[i]))).append(',');
        }

        // the plug-ins, then the native client: installed now, started once the workbench runs
        String toStart = install(area, base, bundles, false, osgiBundles);
        String client = install(area, base, settings.getProperty("client", ""), true, osgiBundles); //$NON-NLS-1$ //$NON-NLS-2$

        Map properties = new HashMap();
        for (Enumeration names = settings.propertyNames(); names.hasMoreElements();)
        {
            String key = (String) names.nextElement();
            String value = settings.getProperty(key);
            // a setting that names a file of the example is given as its full path
            if (key.endsWith(".file")) //$NON-NLS-1$
            {
                value = base.toPath().resolve(value).toString();
            }
            properties.put(key, value);
        }
        properties.put(PLUGINS_PROPERTY, toStart);
        properties.put(CLIENT_PROPERTY, client);
        properties.put("osgi.bundles", osgiBundles.toString()); //$NON-NLS-1$
        properties.put("osgi.bundles.defaultStartLevel", "4"); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.configuration.area", new File(area, "configuration").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.instance.area", new File(area, "workspace").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.install.area", area.toURI().toString()); //$NON-NLS-1$
        properties.put("osgi.clean", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("eclipse.application", APPLICATION); //$NON-NLS-1$
        properties.put("eclipse.consoleLog", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        // the plug-ins add contributions to the registry at run time, with no token
        properties.put("eclipse.registry.nulltoken", "true"); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("osgi.noShutdown", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        properties.put("eclipse.ignoreApp", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        EclipseStarter.setInitialProperties(properties);
        return EclipseStarter.startup(new String[0], null);
    }

    /**
     * Adds the bundles a setting names (relative to the settings' folder) to those the framework
     * installs: "name=path" names a plain jar or folder, which is wrapped as bundle "name". The
     * stand-in platform bundle starts with the framework; the names of the others that end with
     * "@start" (or all, with startAll) are returned, to be started by the workbench.
     */
    private static String install(File area, File base, String setting, boolean startAll, StringBuffer osgiBundles)
            throws IOException
    {
        StringBuffer toStart = new StringBuffer();
        String[] named = setting.trim().split("\\s+"); //$NON-NLS-1$
        for (int i = 0; i < named.length; i++)
        {
            boolean start = startAll || named[i].endsWith("@start"); //$NON-NLS-1$
            String path = named[i].endsWith("@start") ? named[i].substring(0, named[i].length() - 6) : named[i]; //$NON-NLS-1$
            int eq = path.indexOf('=');
            File file;
            if (eq > 0)
            {
                List plain = new ArrayList();
                plain.add(base.toPath().resolve(path.substring(eq + 1)).toFile());
                file = wrap(area, path.substring(0, eq), "1.0.0", plain); //$NON-NLS-1$
            }
            else if (path.length() > 0)
            {
                file = base.toPath().resolve(path).toFile().getCanonicalFile();
            }
            else
            {
                continue;
            }
            if (!file.exists())
            {
                throw new IOException("No bundle at " + file); //$NON-NLS-1$
            }
            String name = bundleName(file);
            osgiBundles.append(reference(file));
            if (name.equals(PLATFORM_BUNDLE))
            {
                osgiBundles.append("@start"); //$NON-NLS-1$
            }
            else if (start)
            {
                toStart.append(name).append(',');
            }
            osgiBundles.append(',');
        }
        return toStart.toString();
    }

    private static String[] readPlatformClassPath() throws IOException
    {
        InputStream in = ExampleHost.class.getResourceAsStream(PLATFORM_CLASSPATH);
        if (in == null)
        {
            throw new IOException("No " + PLATFORM_CLASSPATH + ": build stubs/rcp first"); //$NON-NLS-1$ //$NON-NLS-2$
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

    /**
     * The entry of WRAPPED that takes the jar, or null.
     */
    private static String[] wrapped(File jar)
    {
        for (int i = 0; i < WRAPPED.length; i++)
        {
            for (int k = 2; k < WRAPPED[i].length; k++)
            {
                if (jar.getName().startsWith(WRAPPED[i][k]))
                {
                    return WRAPPED[i];
                }
            }
        }
        return null;
    }

    private static String reference(File file)
    {
        return "reference:" + file.getAbsoluteFile().toURI(); //$NON-NLS-1$
    }

    /**
     * The symbolic name of the bundle in the jar or folder, or null when it is no bundle.
     */
    private static String bundleName(File file) throws IOException
    {
        Manifest manifest = null;
        if (file.isDirectory())
        {
            File mf = new File(file, "META-INF/MANIFEST.MF"); //$NON-NLS-1$
            if (mf.exists())
            {
                InputStream in = new FileInputStream(mf);
                try
                {
                    manifest = new Manifest(in);
                }
                finally
                {
                    in.close();
                }
            }
        }
        else
        {
            JarFile jar = new JarFile(file);
            try
            {
                manifest = jar.getManifest();
            }
            finally
            {
                jar.close();
            }
        }
        String name = manifest == null ? null : manifest.getMainAttributes().getValue("Bundle-SymbolicName"); //$NON-NLS-1$
        return name == null ? null : name.split(";")[0].trim(); //$NON-NLS-1$
    }

    /**
     * A bundle of the platform's name that hands on all that the stand-in platform bundle exports.
     */
    private static File standIn(File area, String name) throws IOException
    {
        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
        main.putValue("Bundle-ManifestVersion", "2"); //$NON-NLS-1$ //$NON-NLS-2$
        main.putValue("Bundle-SymbolicName", name); //$NON-NLS-1$
        main.putValue("Bundle-Version", "1.0.0"); //$NON-NLS-1$ //$NON-NLS-2$
        main.putValue("Require-Bundle", PLATFORM_BUNDLE + ";visibility:=reexport"); //$NON-NLS-1$ //$NON-NLS-2$
        return writeBundle(area, name, manifest);
    }

    /**
     * A bundle of the given name whose class path is the plain jars or folders, exporting all
     * their packages.
     */
    private static File wrap(File area, String name, String version, List files) throws IOException
    {
        Set packages = new TreeSet();
        StringBuffer classPath = new StringBuffer();
        for (Iterator it = files.iterator(); it.hasNext();)
        {
            File file = ((File) it.next()).getCanonicalFile();
            if (classPath.length() > 0)
            {
                classPath.append(',');
            }
            classPath.append("external:").append(file.getPath()); //$NON-NLS-1$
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
        }
        StringBuffer exports = new StringBuffer();
        for (Iterator it = packages.iterator(); it.hasNext();)
        {
            exports.append(exports.length() > 0 ? "," : "").append(it.next()).append(";version=").append(version); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        }
        Manifest manifest = new Manifest();
        Attributes main = manifest.getMainAttributes();
        main.put(Attributes.Name.MANIFEST_VERSION, "1.0"); //$NON-NLS-1$
        main.putValue("Bundle-ManifestVersion", "2"); //$NON-NLS-1$ //$NON-NLS-2$
        main.putValue("Bundle-SymbolicName", name); //$NON-NLS-1$
        main.putValue("Bundle-Version", version); //$NON-NLS-1$
        main.putValue("Bundle-ClassPath", classPath.toString()); //$NON-NLS-1$
        main.putValue("Export-Package", exports.toString()); //$NON-NLS-1$
        main.putValue("DynamicImport-Package", "*"); //$NON-NLS-1$ //$NON-NLS-2$
        return writeBundle(area, name, manifest);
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

    private static File writeBundle(File area, String name, Manifest manifest) throws IOException
    {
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
}
