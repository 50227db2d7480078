/*
 * Turns the AAR dependencies into class files, resource copies, an R source tree and a Robolectric
 * resource package for a Maven build. main does this in a fixed order. First it compares the two
 * AAR lists with a stamp file; only when they differ does it delete the files recorded last time
 * and unpack the class jars again, remapping old support names through JETIFIER when OLD_SUPPORT
 * matches the AAR path. Then, on every run, it rebuilds the resource and asset copies, collects
 * manifest packages and calls aapt. Last, it writes the properties file that points at aapt's
 * output.
 */
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step (run by exec-maven-plugin before compiling): Maven puts no AAR on a class path and
 * has no aapt, so this puts the AAR dependencies to work.
 * - The classes of the app's AARs go into target/classes, those of test-only AARs into
 *   target/test-classes; in the AARs built on the old support library, android.support
 *   references are rewritten to androidx on the way.
 * - Debian's aapt makes R for the app, the framework and every AAR package, and the resource
 *   package that Robolectric loads (named in com/android/tools/test_config.properties).
 * Arguments: project folder, app AAR paths, all AAR paths (path-separator lists).
 */
public class AarPrep {

    /**
     * Whole-class renames, checked before PREFIX so these classes reach their own androidx
     * packages. For example, android/support/v4/app/Fragment becomes
     * androidx/fragment/app/Fragment, where the v4/app prefix rule alone would give
     * androidx/core/app/Fragment.
     */
    static final String[][] EXACT = {
            {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
            {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
            {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
            {"android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/FileProvider", "androidx/core/content/FileProvider"},
    };
    /**
     * Package-level renames for names that no EXACT entry matched; the first matching prefix wins,
     * and no prefix here is a prefix of another.
     */
    static final String[][] PREFIX = {
            {"android/support/annotation/", "androidx/annotation/"},
            {"android/support/v4/view/", "androidx/core/view/"},
            {"android/support/v4/widget/", "androidx/core/widget/"},
            {"android/support/v4/content/", "androidx/core/content/"},
            {"android/support/v4/app/", "androidx/core/app/"},
            {"android/support/v7/widget/", "androidx/appcompat/widget/"},
            {"android/support/v7/app/", "androidx/appcompat/app/"},
    };

    /** The AARs compiled against the old support library: SmartRefreshLayout and AndPermission. */
    static final Pattern OLD_SUPPORT = Pattern.compile("/(io/github/scwang90|com/yanzhenjie)/");

    /**
     * ClassRemapper asks this for every internal class name it finds in a class file. Names
     * outside android/support/, and support names matched by neither table, come back unchanged.
     */
    static final Remapper JETIFIER = new Remapper() {
        @Override
        public String map(String name) {
            if (!name.startsWith("android/support/")) {
                return name;
            }
            for (String[] e : EXACT) {
                // Matches the class itself or one of its nested classes:
                // android/support/v7/widget/RecyclerView$Adapter keeps its $Adapter suffix and
                // becomes androidx/recyclerview/widget/RecyclerView$Adapter. The "$" test keeps a
                // longer name such as RecyclerViewAccessibilityDelegate out of the RecyclerView
                // entry, so it falls through to PREFIX.
                if (name.equals(e[0]) || name.startsWith(e[0] + "$")) {
                    return e[1] + name.substring(e[0].length());
                }
            }
            for (String[] p : PREFIX) {
                // Example: android/support/v4/widget/NestedScrollView becomes
                // androidx/core/widget/NestedScrollView.
                if (name.startsWith(p[0])) {
                    return p[1] + name.substring(p[0].length());
                }
            }
            return name;
        }
    };

    public static void main(String[] args) throws Exception {
        // All outputs go under the target folder of this project folder.
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        List<String> mainAars = split(args[1]);
        List<String> testAars = new ArrayList<>(split(args[2]));
        // Dropping every app AAR from the all-AAR list leaves only the test-only ones, so no AAR
        // is unpacked into both classes and test-classes.
        testAars.removeAll(mainAars);

        Path aarDir = target.resolve("aar");
        Files.createDirectories(aarDir);
        // The key holds both lists in order, split by a "--" line, so adding, removing or
        // reordering an AAR in either list changes it and forces a fresh unpack.
        String key = String.join("\n", mainAars) + "\n--\n" + String.join("\n", testAars);
        Path stamp = aarDir.resolve("stamp.txt");
        // A matching stamp skips unpacking entirely. The stamp is written only after every AAR has
        // been unpacked, so an earlier failure leaves a stamp that does not match the key.
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(key)) {
            Path list = aarDir.resolve("unpacked.txt");
            if (Files.exists(list)) {
                // Removes the class files written by the last unpack, so classes of AARs taken off
                // the lists do not stay in the output folders; the emptied folders remain.
                for (String f : Files.readAllLines(list)) {
                    Files.deleteIfExists(Path.of(f));
                }
            }
            List<String> unpacked = new ArrayList<>();
            for (String aar : mainAars) {
                unpackClasses(aar, target.resolve("classes"), unpacked);
            }
            for (String aar : testAars) {
                unpackClasses(aar, target.resolve("test-classes"), unpacked);
            }
            // One written path per line, read back by the cleanup above the next time the key
            // changes.
            Files.write(list, unpacked);
            Files.writeString(stamp, key);
        }

        // Resources: a fixed copy of each AAR's res for aapt 10, and their assets in one folder.
        Path resRoot = aarDir.resolve("res");
        Path assets = aarDir.resolve("assets");
        // Unlike the classes, resource and asset copies are rebuilt from nothing on every run, so
        // files removed from an AAR never reach aapt.
        deleteTree(resRoot);
        deleteTree(assets);
        Files.createDirectories(assets);
        // Insertion-ordered set of the packages aapt also writes R classes for. The framework
        // package comes first, and a package named by several AARs is kept once.
        Set<String> packages = new LinkedHashSet<>();
        packages.add("com.example.skn.framework");
        List<String> resDirs = new ArrayList<>();
        // Numbers the per-AAR folders res/0, res/1 and so on in mainAars order. The counter
        // advances for every AAR, even one without resources, so each number matches a list
        // position. Test-only AARs contribute no resources.
        int i = 0;
        for (String aar : mainAars) {
            Path res = resRoot.resolve(String.valueOf(i++));
            try (ZipFile zip = new ZipFile(aar)) {
                boolean hasRes = false;
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) {
                        continue;
                    }
                    if (name.equals("AndroidManifest.xml")) {
                        // Takes the first package="..." attribute in the manifest text; a manifest
                        // without one adds nothing.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip, e));
                        if (m.find()) {
                            packages.add(m.group(1));
                        }
                    } else if (name.startsWith("res/") && !name.split("/")[1].contains("-watch")) {
                        // substring(4) strips "res/", so res/layout/a.xml lands at
                        // res/<i>/layout/a.xml.
                        Path out = res.resolve(name.substring(4));
                        Files.createDirectories(out.getParent());
                        // Only values XML goes through fixValues; every other resource file is
                        // copied byte for byte.
                        if (name.startsWith("res/values") && name.endsWith(".xml")) {
                            Files.writeString(out, fixValues(read(zip, e)));
                        } else {
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, out);
                            }
                        }
                        hasRes = true;
                    } else if (name.startsWith("assets/")) {
                        // substring(7) strips "assets/"; every AAR writes into this one shared
                        // folder.
                        Path out = assets.resolve(name.substring(7));
                        Files.createDirectories(out.getParent());
                        // Files.copy gets no replace option here, so an asset path shipped by two
                        // AARs stops the run with FileAlreadyExistsException.
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out);
                        }
                    }
                }
                // The res/<i> folder exists only if a resource was written into it, so only AARs
                // that contributed files become -S arguments.
                if (hasRes) {
                    resDirs.add(res.toString());
                }
            }
        }
        // The app's own package stays out of --extra-packages even if an AAR manifest named it; it
        // is the android_custom_package written below.
        packages.remove("com.tellefen.speedrupee");

        Path rDir = target.resolve("generated-sources/r");
        // Cleared each run, so R sources of packages no longer collected do not survive.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path apk = target.resolve("android/resources.ap_");
        Files.createDirectories(apk.getParent());
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // -m writes R.java into package folders under -J. The project's own res is the first -S
        // folder, and aapt gives the leftmost folder precedence. --auto-add-overlay lets the later
        // AAR folders add resources that earlier folders lack.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        // -I links against the installed framework resources. --extra-packages takes a
        // colon-separated list, and aapt writes one R class, with the same ids, per listed
        // package.
        cmd.addAll(Arrays.asList("-A", assets.toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk",
                "--min-sdk-version", "21", "--target-sdk-version", "29",
                "-J", rDir.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to the build console; a non-zero exit aborts this step
        // with an exception.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        // Written into target/classes so the file is on the class path under com/android/tools.
        // The paths it records are absolute only when args[0] is absolute.
        Path config = target.resolve("classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + apk + "\n"
                + "android_merged_manifest=" + manifest + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_custom_package=com.tellefen.speedrupee\n");
    }

    /**
     * Splits on the platform path separator, trims each entry and drops blank ones, so an empty
     * argument or a trailing separator adds no entries.
     */
    static List<String> split(String paths) {
        List<String> out = new ArrayList<>();
        for (String s : paths.split(File.pathSeparator)) {
            if (!s.isBlank()) {
                out.add(s.trim());
            }
        }
        return out;
    }

    /** Unpacks classes.jar and libs/*.jar of one AAR into dir, recording each file written. */
    static void unpackClasses(String aar, Path dir, List<String> unpacked) throws IOException {
        // Separators are turned into "/" first, so OLD_SUPPORT also matches Windows paths; the
        // pattern can match anywhere in the path.
        boolean jetify = OLD_SUPPORT.matcher(aar.replace(File.separatorChar, '/')).find();
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                String name = e.getName();
                // Only classes.jar and jars under libs/ are unpacked; the AAR's resources and
                // manifest are left to main.
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(e))) {
                        ZipEntry c;
                        while ((c = jar.getNextEntry()) != null) {
                            // META-INF entries are skipped, so manifests and signatures of
                            // different jars never land in, or overwrite each other in, the class
                            // folder.
                            if (c.isDirectory() || c.getName().startsWith("META-INF/")) {
                                continue;
                            }
                            // On a ZipInputStream, readAllBytes reads only the current entry.
                            byte[] bytes = jar.readAllBytes();
                            if (jetify && c.getName().endsWith(".class")) {
                                bytes = jetify(bytes);
                            }
                            // Files.write replaces existing files, so when two jars hold the same
                            // path, the one unpacked later wins.
                            Path out = dir.resolve(c.getName());
                            Files.createDirectories(out.getParent());
                            Files.write(out, bytes);
                            // A path written twice is recorded twice; the cleanup's deleteIfExists
                            // tolerates the repeat.
                            unpacked.add(out.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * A Latin-1 decode maps each byte to one char, so the substring test finds android/support/ in
     * the constant pool without parsing; classes without it are returned untouched. ClassWriter(0)
     * computes no frames or max values, which is enough because renaming classes changes neither
     * code size nor stack use.
     */
    static byte[] jetify(byte[] bytes) {
        if (!new String(bytes, StandardCharsets.ISO_8859_1).contains("android/support/")) {
            return bytes;
        }
        ClassReader reader = new ClassReader(bytes);
        ClassWriter writer = new ClassWriter(0);
        reader.accept(new ClassRemapper(writer, JETIFIER), 0);
        return writer.toByteArray();
    }

    /** What aapt 10 can't read as published: bare id items, and formats on android: attrs. */
    static String fixValues(String xml) {
        // Example: <id name="foo" /> becomes <item type="id" name="foo"/>; an id with a body or
        // other attributes is left alone.
        xml = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        // Drops a format written before an android: name: <attr format="integer"
        // name="android:max"/> becomes <attr name="android:max"/>.
        xml = xml.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
        // Same for a format written after the name: <attr name="android:text" format="string"/>
        // becomes <attr name="android:text"/>. Attributes outside the android: namespace keep
        // their format.
        return xml.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
    }

    /**
     * Reads a whole entry as UTF-8 text; used for manifests and values XML.
     */
    static String read(ZipFile zip, ZipEntry e) throws IOException {
        try (InputStream in = zip.getInputStream(e)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) {
            return;
        }
        try (Stream<Path> walk = Files.walk(dir)) {
            // Reverse path order puts each file before the folder that holds it, so every folder
            // is already empty when it is deleted.
            for (Path p : walk.sorted(Comparator.reverseOrder()).toList()) {
                Files.delete(p);
            }
        }
    }
}
