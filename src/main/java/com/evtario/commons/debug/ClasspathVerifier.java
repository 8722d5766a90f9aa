/*
 * Finds class and resource names that appear in more than one classpath archive or directory, and
 * prints them as possible conflicts. getClassMap splits a path string and expands each token into
 * archives or directories. Each one goes through getZipClassMap or getDirectoryClassMap, and both
 * add to one shared map through makeClassEntry. Keys are dotted entry names with the extension
 * kept, and values are lists of source paths in scan order. The two print methods build that map
 * from a fixed source and print every key that has more than one source.
 */
package com.evtario.commons.debug;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 *    ClasspathVerifier- Reports class entries found in more than one archive or directory.
 */
public class ClasspathVerifier {


    /**
     * Appends the source to the list already held for name, or starts a new one-element ArrayList;
     * a source scanned twice is added twice, so a list's size counts scans rather than distinct
     * sources.
     */
    private static void makeClassEntry (String pathToZipOrDir,
                                        String name,
                                        Map classnameToSourceMap)
    {
        Collection sources =               null;

        if (classnameToSourceMap.containsKey(name)) {
            sources = (Collection) classnameToSourceMap.get(name);
            sources.add(pathToZipOrDir);
        }
        else {
            sources = new ArrayList();
            sources.add(pathToZipOrDir);
        }
        classnameToSourceMap.put(name, sources);
    }

    /**
     * Stops at the first pattern that matches the whole name, since matches() anchors at both
     * ends; an empty array gives false.
     */
    private static boolean matchesAnyPatterns (String name,
                                               Pattern[] patterns)
    {
        boolean matches = false;
        for (int i=0; !matches && i < patterns.length; i++) {
            if (patterns[i].matcher(name).matches())
                matches = true;
        }
        return matches;
    }
    /**
     * Adds every non-directory entry, keyed by its path with "/" turned into ".", e.g.
     * "com/x/Foo.class" becomes "com.x.Foo.class"; the recorded source is the archive path.
     */
    private static Map getZipClassMap (String pathToZip,
                                       Map classnameToSourceMap,
                                       Pattern[] patterns)  throws Exception
    {
        ZipFile file;
        ZipEntry entry;
        // The ZipFile is opened here and closed once its entries are read.
        file = new ZipFile(pathToZip);
        for (Enumeration e = file.entries(); e.hasMoreElements();) {
            entry = (ZipEntry) e.nextElement();
            if (!entry.isDirectory()) {

                /* Ignore class entries which match any of the patterns; primarily MANIFEST. */
                if (!matchesAnyPatterns(entry.getName(), patterns)) {
                    // Patterns were tested on the raw slash form above; StringTokenizer skips
                    // empty tokens, so a leading or doubled slash adds no empty segment.
                    StringTokenizer st = new StringTokenizer(entry.getName(), "/");
                    boolean first = true;
                    String classname = "";
                    while (st.hasMoreTokens()) {
                        String s = st.nextToken();
                        if (first) {
                            first = false;
                        }
                        else {
                            classname += ".";
                        }
                        classname += s;
                    }

                    makeClassEntry(pathToZip, classname, classnameToSourceMap);
                }
            }
        }
        file.close();

        return classnameToSourceMap;
    }
    /**
     * Walks depth first, adding one package segment per level, and records each file under the
     * single root path rather than the file's own path. Patterns see the dotted name, so
     * "META-INF/MANIFEST.MF" is checked as "META-INF.MANIFEST.MF".
     */
    private static Map getDirectoryClassMap (String root,
                                             File currentdir,
                                             String packagename,
                                             Map classnameToSourceMap,
                                             Pattern[] patterns)  throws Exception
    {
        File[] entries = currentdir.listFiles();
        for (int i = 0; i < entries.length; i++) {
            if (entries[i].isDirectory()) {
                // The map is passed down and handed back, so every level writes into one instance.
                classnameToSourceMap = getDirectoryClassMap(root,
                                                            entries[i],
                                                            packagename.length() > 0 ?
                                                            packagename + "." + entries[i].getName() :
                                                            entries[i].getName(),
                                                            classnameToSourceMap,
                                                            patterns);
            }
            else {
                // At the top level packagename is empty, so the bare name is used: "Foo.class"
                // directly under the root, "x.Foo.class" one directory deeper.
                String classname = packagename.length() > 0 ?
                    packagename + "." + entries[i].getName() :
                    packagename + entries[i].getName();
                
                /* Ignore class entries which match any of the patterns; primarily MANIFEST. */
                if (!matchesAnyPatterns(classname, patterns)) {
                    makeClassEntry(root, classname, classnameToSourceMap);
                }
            }
        }
        return classnameToSourceMap;
    }
    /**
     * Each token of roots that is a directory has its children scanned; a token that is a file,
     * such as a jar on the classpath, is scanned itself, and a missing one adds nothing.
     * Children whose names end in "jar" or "zip" are read as archives; every other child is walked
     * as a directory.
     */
    public static Map getClassMap (String roots,
                                   String pathSeparator,
                                   Pattern[] patterns)  throws Exception
    {
        StringTokenizer st = new StringTokenizer(roots, pathSeparator);
        List roots_ = new ArrayList();
        while (st.hasMoreTokens()) {
            File root = new File(st.nextToken());
            File[] entries = root.isFile() ? new File[] { root } : root.listFiles();
            if (entries == null) continue;
            // listFiles has no fixed order, so the order of sources in each list, and with it the
            // first source used by printPossibleConflicts2, follows whatever the platform returns.
            for (int i = 0; i < entries.length; i++)
                roots_.add(entries[i].getAbsolutePath());
        }
        Map classmap = new HashMap();
        for (Iterator i = roots_.iterator(); i.hasNext();) {
            String r = (String) i.next();
            // The suffix test is case-sensitive and needs no dot, so "Foo.JAR" is walked as a
            // directory.
            if (r.endsWith("jar") || r.endsWith("zip")) {
                classmap = getZipClassMap(r, classmap, patterns);
            }
            else {
                // Each child starts from an empty package, so for a token "classes" holding
                // "com/x/Foo.class" the root is the absolute ".../classes/com" and the key is
                // "x.Foo.class".
                classmap = getDirectoryClassMap(r, new File(r), "", classmap, patterns);
            }
        }
        return classmap;
    }

    /**
     * Takes the same steps as getClassMap, so equal arguments give equal maps.
     */
    public static Map getClassMapFromDirs (String roots,
                                           String pathSeparator,
                                           Pattern[] patterns)  throws Exception
    {
        StringTokenizer st = new StringTokenizer(roots, pathSeparator);
        List roots_ = new ArrayList();
        while (st.hasMoreTokens()) {
            File root = new File(st.nextToken());
            File[] entries = root.isFile() ? new File[] { root } : root.listFiles();
            if (entries == null) continue;
            for (int i = 0; i < entries.length; i++)
                roots_.add(entries[i].getAbsolutePath());
        }
        Map classmap = new HashMap();
        for (Iterator i = roots_.iterator(); i.hasNext();) {
            String r = (String) i.next();
            if (r.endsWith("jar") || r.endsWith("zip")) {
                classmap = getZipClassMap(r, classmap, patterns);
            }
            else {
                classmap = getDirectoryClassMap(r, new File(r), "", classmap, patterns);
            }
        }
        return classmap;
    }
    /**
     * Uses the running JVM's class path and separator, and skips every name starting with META-INF
     * in any letter case.
     */
    public static Map getSystemClassMap () throws Exception {
        return getClassMap(System.getProperty("java.class.path"),
                           System.getProperty("path.separator"),
                           new Pattern[] {Pattern.compile("META-INF.*", Pattern.CASE_INSENSITIVE)});
    }
    /**
     * Scans three fixed library directories with the same META-INF filter; the string joins them
     * with ";" but is split on the platform path separator.
     */
    public static Map getTomcatClassMap () throws Exception {
        return getClassMap("C:\\java\\tomcat\\common\\lib;" +
                           "C:\\java\\tomcat\\shared\\lib;" +
                           "C:\\java\\tomcat\\webapps\\n2bb\\WEB-INF\\lib",
                           System.getProperty("path.separator"),
                           new Pattern[] {Pattern.compile("META-INF.*", Pattern.CASE_INSENSITIVE)});
    }

    /**
     * Prints each name with more than one source as name=[paths]; HashMap iteration leaves the
     * order of lines unspecified.
     */
    public static void printPossibleConflicts (PrintStream out) throws Exception {
        Map classMap = getSystemClassMap();
        for (Iterator i = classMap.keySet().iterator(); i.hasNext();) {
            String key = (String) i.next();
            if (((Collection) classMap.get(key)).size() > 1) {
                out.println(key + "=" + classMap.get(key));
            }
        }
    }

    public static void printPossibleConflicts2 (PrintStream out) throws Exception {
        Map classMap = getTomcatClassMap();
        // Sorting the keys makes the output order stable between runs.
        TreeSet classes = new TreeSet(classMap.keySet());
        TreeSet archivesChecked = new TreeSet();
        for (Iterator i = classes.iterator(); i.hasNext();) {
            String key = (String) i.next();
            if (((Collection) classMap.get(key)).size() > 1) {
                Collection dupSources = (Collection) classMap.get(key);
                String firstArchive = (String) dupSources.iterator().next();
                // A header is printed only the first time an archive is a first source; later
                // names with that first source print under whichever header came last, since names
                // are sorted by class, not by archive.
                if (!archivesChecked.contains(firstArchive)) {
                    out.println("\n<<" + (new File(firstArchive)).getName() + ">>");
                    archivesChecked.add(firstArchive);
                }
                out.println(key);
                out.println("\t\t" + dupSources);
            }
        }
    }

    /**
     * Runs the fixed-directory report and prints the stack trace of any failure.
     */
    public static void main (String[] args) {
        try {
            ClasspathVerifier.printPossibleConflicts2(System.out);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
