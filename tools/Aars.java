/*
 * Runs a fixed sequence from main: each AAR is unzipped by unpack and unzip, rewrite edits its
 * resource XML in place, and manifestPackage collects its package before a single aapt run sees
 * every resource folder. The aapt run must come before javac, because javac compiles the Java
 * files aapt writes under generated-sources/r. run ties each tool to the build's outcome, so a
 * tool that exits non-zero stops main with an exception.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (generate-sources), since Maven alone cannot use AARs:
 * empties target/classes, unpacks each AAR listed in target/aars.txt (classes into target/classes,
 * test AARs of target/test-aars.txt into target/test-classes), makes the AAR resources readable by
 * aapt v1, runs aapt over the app's, the stubs' and the AARs' resources, and compiles the R classes.
 *
 * Arguments: project dir, aapt, framework-res.apk.
 */
public class Aars {
    /**
     * Also the fallback of manifestPackage, so an AAR manifest without a package attribute yields
     * this name, which main removes again before aapt runs.
     */
    static final String APP_PACKAGE = "com.audiencemedia.app1011";
    /** Outside packages whose R the app's code names, written by aapt like the AARs' own. */
    static final String[] EXTRA_PACKAGES = {"com.calnovo.sdk", "com.facebook"};

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path testClasses = target.resolve("test-classes");
        Path unpacked = target.resolve("aars");
        Path gen = target.resolve("generated-sources/r");
        // Removing classes, the unpacked AARs and the generated R sources first leaves nothing
        // from an earlier build; test-classes is only created, never emptied.
        delete(classes);
        delete(unpacked);
        delete(gen);
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);
        Files.createDirectories(gen);

        List<Path> resDirs = new ArrayList<>();
        // Keeps insertion order and drops duplicates: the extra packages come first, then each
        // AAR's, and a package named by two AARs is passed once.
        Set<String> packages = new LinkedHashSet<>(List.of(EXTRA_PACKAGES));
        for (String aar : list(target.resolve("aars.txt"))) {
            Path dir = unpack(aar, unpacked, classes);
            Path res = dir.resolve("res");
            Path rTxt = dir.resolve("R.txt");
            if (Files.isDirectory(res)) {
                rewrite(res);
                resDirs.add(res);
            }
            // Only an AAR with a non-empty R.txt contributes a package, so one that declares no
            // resources gets no R class.
            if (Files.exists(rTxt) && Files.size(rTxt) > 0) {
                packages.add(manifestPackage(dir.resolve("AndroidManifest.xml")));
            }
        }
        for (String aar : list(target.resolve("test-aars.txt"))) {
            unpack(aar, unpacked, testClasses);
        }

        List<String> aapt = new ArrayList<>(List.of(args[1], "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args[2], "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
                "-S", base.resolve("src/main/res").toString()));
        if (Files.isDirectory(base.resolve("stubs/res"))) {
            aapt.addAll(List.of("-S", base.resolve("stubs/res").toString()));
        }
        for (Path res : resDirs) {
            aapt.addAll(List.of("-S", res.toString()));
        }
        packages.remove(APP_PACKAGE);
        // Joined with colons, e.g. packages a.b and c.d give "a.b:c.d"; aapt writes an R class for
        // each into gen.
        aapt.addAll(List.of("--extra-packages", String.join(":", packages)));
        run(aapt);

        List<String> javac = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "javac").toString(),
                "-nowarn", "-encoding", "UTF-8", "-d", classes.toString()));
        try (Stream<Path> files = Files.walk(gen)) {
            // Casting the method reference to Iterable lets a plain for loop walk the stream, so
            // the IOException of readString and writeString can propagate, which a lambda could
            // not throw.
            for (Path r : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
                String text = Files.readString(r).replaceAll("(?s)/\\*.*?\\*/", "");
                Files.writeString(r, text);
                javac.add(r.toString());
            }
        }
        run(javac);
    }

    /**
     * A missing or blank list file gives no entries, so its loop in main does nothing; otherwise
     * entries are split on the platform path separator, ':' on Unix.
     */
    static List<String> list(Path file) throws IOException {
        if (!Files.exists(file)) return List.of();
        String text = Files.readString(file).trim();
        return text.isEmpty() ? List.of() : List.of(text.split(java.io.File.pathSeparator));
    }

    /** Unzips the AAR and copies its classes.jar and libs/*.jar contents into classesOut. */
    static Path unpack(String aar, Path unpacked, Path classesOut) throws IOException {
        // The folder is named after the AAR file, e.g. libs/foo-1.2.aar unpacks into aars/foo-1.2.
        Path dir = unpacked.resolve(Path.of(aar).getFileName().toString().replace(".aar", ""));
        unzip(Files.newInputStream(Path.of(aar)), dir);
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        // Jars are unzipped in turn into the same folder, so a class in a later jar replaces one
        // of the same name from an earlier jar.
        for (Path jar : jars) {
            unzip(Files.newInputStream(jar), classesOut);
        }
        return dir;
    }

    static void unzip(InputStream in, Path out) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path p = out.resolve(e.getName()).normalize();
                // Entries whose normalized path lands outside out, such as ../x, are skipped, as
                // is everything under META-INF/.
                if (!p.startsWith(out) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(p);
                } else {
                    Files.createDirectories(p.getParent());
                    Files.copy(zip, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static final Pattern ID_ELEMENT = Pattern.compile("<id name=\"([^\"]+)\"\\s*/>");
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr (?:format=\"[^\"]+\" )?(name=\"android:[^\"]+\")(?: format=\"[^\"]+\")?");
    static final Pattern ID_REF = Pattern.compile("\"@id/([^\"]+)\"");

    /** The rewrites aapt v1 needs in resources written for aapt2. */
    static void rewrite(Path res) throws IOException {
        try (Stream<Path> files = Files.walk(res)) {
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                String text = Files.readString(f, StandardCharsets.UTF_8);
                String out;
                if (f.getParent().getFileName().toString().startsWith("values")) {
                    // In values folders, <id name="x"/> becomes <item type="id" name="x"/>, and a
                    // format attribute before or after an android: attr name is dropped, e.g.
                    // <attr format="string" name="android:text"/> becomes <attr
                    // name="android:text"/>.
                    out = ID_ELEMENT.matcher(text).replaceAll("<item type=\"id\" name=\"$1\"/>");
                    out = ANDROID_ATTR_FORMAT.matcher(out).replaceAll("<attr $1");
                } else {
                    Matcher m = ID_REF.matcher(text);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        String id = m.group(1);
                        // Elsewhere, "@id/x" becomes "@+id/x" only when "@+id/x" appears after it
                        // in the same file and not at or before it, so the first use of a
                        // forward-referenced id declares it; other references stay as written.
                        boolean declaredLater = text.indexOf("\"@+id/" + id + "\"", m.end()) >= 0
                                && text.lastIndexOf("\"@+id/" + id + "\"", m.start()) < 0;
                        m.appendReplacement(sb, Matcher.quoteReplacement(declaredLater ? "\"@+id/" + id + "\"" : m.group()));
                    }
                    m.appendTail(sb);
                    out = sb.toString();
                }
                // A file is written back only when a rewrite changed it.
                if (!out.equals(text)) Files.writeString(f, out, StandardCharsets.UTF_8);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        // The first package attribute in the manifest text wins.
        return m.find() ? m.group(1) : APP_PACKAGE;
    }

    static void run(List<String> command) throws IOException, InterruptedException {
        Process p = new ProcessBuilder(command).inheritIO().start();
        // The message names only the first two command words, e.g. the aapt path and "package".
        if (p.waitFor() != 0) {
            throw new IllegalStateException("failed: " + command.get(0) + " " + command.get(1));
        }
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            // Reverse order puts deeper paths first, so each file is removed before its folder.
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
