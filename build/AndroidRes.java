import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource step for a plain-Maven build (run by exec-maven-plugin in generate-sources as
 * "java build/AndroidRes.java ${project.basedir}"; JDK 11+ source-file mode, no compile step).
 *
 * In:  target/aars/main/*.aar, target/aars/test/*.aar (maven-dependency-plugin copy-dependencies),
 *      src/main/AndroidManifest.xml, src/main/res, src/main/assets (optional).
 * Out: target/classes, target/test-classes  <- classes.jar + libs/*.jar of each AAR, unzipped
 *      target/generated-sources/r           <- R.java of the app package and of every library package
 *      target/android/resources.ap_         <- resource table + binary manifest (Robolectric binary mode)
 *      target/android/R.txt                 <- all symbols with their final ids
 *      target/test-classes/com/android/tools/test_config.properties <- where Robolectric finds the above
 *
 * Library resources are copied to target/aar-res with the rewrites that Debian's aapt (Android 10)
 * needs for AARs built by recent aapt2; see fixValuesXml / fixOtherXml.
 *
 * Env: AAPT (default aapt), ANDROID_FRAMEWORK_RES (default Debian's framework-res.apk),
 *      MAX_RES_API (default 29: qualifier folders -vNN with NN above it are skipped),
 *      NO_R_FOR (library packages whose R class the app source hand-writes; no R generated for them),
 *      R_MODE=extra-packages (aapt --extra-packages: every library R holds all symbols)
 *      or r-txt (default: each library R holds only the symbols in its own R.txt, ids from the app table).
 */
public class AndroidRes {
    static Path base, target;
    static final List<String> MISSING = new ArrayList<>();
    static final List<Path> EXTRACTED = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        long t0 = System.currentTimeMillis();
        base = Paths.get(args.length > 0 ? args[0] : ".").toAbsolutePath().normalize();
        target = base.resolve("target");
        String tool = env("AAPT_TOOL", "aapt2");            // aapt2 (default) or aapt
        boolean v1 = tool.equals("aapt");
        String aapt = env("AAPT", v1 ? "aapt" : "/usr/lib/android-sdk/build-tools/debian/aapt2");
        String framework = env("ANDROID_FRAMEWORK_RES", "/usr/share/android-framework-res/framework-res.apk");
        int maxApi = Integer.parseInt(env("MAX_RES_API", "29"));
        Set<String> noR = new HashSet<>(Arrays.asList(env("NO_R_FOR", "").split("[,:\\s]+")));
        noR.remove("");
        String rMode = env("R_MODE", "r-txt");
        if (!Files.isRegularFile(Paths.get(framework)))
            fail(framework + " missing: apt-get install aapt android-framework-res");

        Path unpacked = target.resolve("aar-unpacked"), resOut = target.resolve("aar-res");
        Path gen = target.resolve("generated-sources/r"), out = target.resolve("android");
        // files unzipped into target/classes by the previous run: remove them (a library version may have changed)
        Path extractedList = target.resolve("aar-extracted-files.txt");
        if (Files.isRegularFile(extractedList))
            for (String f : Files.readAllLines(extractedList)) Files.deleteIfExists(Paths.get(f));
        for (Path p : List.of(unpacked, resOut, gen, out)) { deleteTree(p); Files.createDirectories(p); }

        // 1) unpack every AAR; its classes.jar (+ libs/*.jar) go into target/classes or target/test-classes
        List<Path> mainLibs = new ArrayList<>();
        for (String scope : List.of("main", "test")) {
            Path dest = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            Files.createDirectories(dest);
            for (Path aar : list(target.resolve("aars/" + scope), ".aar")) {
                Path d = unpacked.resolve(scope).resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
                unzip(aar, d);
                List<Path> jars = new ArrayList<>();
                if (Files.isRegularFile(d.resolve("classes.jar"))) jars.add(d.resolve("classes.jar"));
                jars.addAll(list(d.resolve("libs"), ".jar"));
                for (Path j : jars) for (Path f : unzip(j, dest)) { EXTRACTED.add(f); if (f.toString().endsWith(".class")) jetify(f); }
                if (scope.equals("main")) mainLibs.add(d);
            }
        }
        Files.write(extractedList, EXTRACTED.stream().map(Path::toString).collect(Collectors.toList()));

        // 2) macros (aapt2 <macro>, unknown to Android 10's aapt): collect from every library
        Map<String, String> macros = new HashMap<>();
        Pattern macroP = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Path lib : mainLibs)
            for (Path f : walk(lib.resolve("res")))
                if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                    Matcher m = macroP.matcher(read(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }

        // 3) copy library res with rewrites; collect library packages that need an R class
        List<String> resArgs = new ArrayList<>(List.of("-S", base.resolve("src/main/res").toString()));
        Map<String, Path> libPackages = new TreeMap<>();   // package -> library R.txt
        Pattern vq = Pattern.compile(".*-v(\\d+)$");
        int skippedDirs = 0;
        for (Path lib : mainLibs) {
            String name = lib.getFileName().toString();
            Path res = lib.resolve("res");
            if (Files.isDirectory(res) && !list(res, "").isEmpty()) {
                Path to = resOut.resolve(name);
                for (Path q : list(res, "")) {
                    String qn = q.getFileName().toString();
                    Matcher m = vq.matcher(qn);
                    if (m.matches() && Integer.parseInt(m.group(1)) > maxApi) { skippedDirs++; continue; }
                    for (Path f : walk(q)) {
                        Path o = to.resolve(res.relativize(f).toString());
                        Files.createDirectories(o.getParent());
                        if (f.toString().endsWith(".xml")) {
                            String s = expandMacros(read(f), macros);
                            if (qn.startsWith("values")) s = fixValuesXml(s, v1);
                            else if (v1) s = fixOtherXml(s);
                            Files.writeString(o, s, StandardCharsets.UTF_8);
                        } else Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
                resArgs.add("-S"); resArgs.add(to.toString());
            }
            Path rtxt = lib.resolve("R.txt");
            String pkg = manifestPackage(lib.resolve("AndroidManifest.xml"));
            if (pkg != null && Files.isRegularFile(rtxt) && Files.size(rtxt) > 0 && !noR.contains(pkg))
                libPackages.put(pkg, rtxt);
        }

        // 3b) hand-written R classes (NO_R_FOR) carry fixed ids: pin exactly those ids (aapt2 --stable-ids).
        //     Old aapt can't: it insists attr is type 0x01 ("First type is not attr!").
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        String appPkg = manifestPackage(manifest);
        Path stableIds = v1 ? null : pinHandWrittenIds(noR, resArgs, appPkg, out.resolve("stable-ids.txt"));

        // 4) aapt: resource table + R.java
        Path assets = base.resolve("src/main/assets");
        Path apk = out.resolve("resources.ap_");
        List<String> cmd;
        if (v1) {
            cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                    "--no-version-vectors", "-M", manifest.toString(), "-I", framework));
            cmd.addAll(resArgs);                                   // -S app first: first match wins
            if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
            cmd.addAll(List.of("-J", gen.toString(), "--output-text-symbols", out.toString(), "-F", apk.toString()));
        } else {
            // aapt2: compile each res folder to a .zip of flat files, then link them as overlays;
            // later -R overrides earlier, so libraries first and the app last.
            List<String> overlays = new ArrayList<>();
            for (int i = resArgs.size() - 1; i >= 1; i -= 2) {
                Path dir = Paths.get(resArgs.get(i));
                if (!Files.isDirectory(dir)) continue;
                Path z = out.resolve("flat").resolve(i + "-" + dir.getFileName() + ".zip");
                Files.createDirectories(z.getParent());
                run(List.of(aapt, "compile", "--dir", dir.toString(), "-o", z.toString()), out);
                overlays.add(0, z.toString());
            }
            // resArgs holds app first; reverse so the app comes last
            Collections.reverse(overlays);
            cmd = new ArrayList<>(List.of(aapt, "link", "--auto-add-overlay", "--no-version-vectors",
                    "-I", framework, "--manifest", manifest.toString(), "-o", apk.toString(),
                    "--java", gen.toString(), "--output-text-symbols", out.resolve("R.txt").toString()));
            for (String z : overlays) { cmd.add("-R"); cmd.add(z); }
            if (stableIds != null) { cmd.add("--stable-ids"); cmd.add(stableIds.toString()); }
            if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        }
        if (rMode.equals("extra-packages") && !libPackages.isEmpty()) {
            cmd.add("--extra-packages"); cmd.add(String.join(":", libPackages.keySet()));
        }
        run(cmd, out);

        // 5) library R classes from their own R.txt with the app's final ids (what AGP does)
        int missing = 0;
        if (!rMode.equals("extra-packages")) {
            Map<String, String> appSyms = readSymbols(out.resolve("R.txt"));
            for (Map.Entry<String, Path> e : libPackages.entrySet())
                if (!e.getKey().equals(appPkg)) missing += writeLibraryR(e.getKey(), e.getValue(), appSyms, gen);
            Files.write(out.resolve("missing-library-symbols.txt"), MISSING);
        }

        // 6) Robolectric's pointer file (binary resources mode)
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_resource_apk=" + out.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + appPkg + "\n");
        System.out.printf("AndroidRes[" + tool + "]: %d AARs, %d library R packages (%s), %d res folders skipped (> v%d), "
                + "%d macros, %d library symbols missing (id 0, see target/android/missing-library-symbols.txt), %d ms%n", mainLibs.size(), libPackages.size(), rMode,
                skippedDirs, maxApi, macros.size(), missing, System.currentTimeMillis() - t0);
    }

    // ---- rewrites for Android 10's aapt -------------------------------------------------------------
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR_WITH_FORMAT =
            Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>");
    static final Pattern FRACTION_DIMEN =
            Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable\\b.*?</declare-styleable>", Pattern.DOTALL);
    static final Pattern ATTR_NAME = Pattern.compile("<attr\\b[^>]*\\bname=\"([^\"]+)\"[^>]*/>");
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>", Pattern.DOTALL);

    static String fixValuesXml(String s, boolean v1) {
        s = MACRO_DEF.matcher(s).replaceAll("");                                   // <macro>s are inlined (newer than Android 10)
        // android:lStar (API 31) is not in API-29 framework-res. A local attr named android_lStar keeps
        // the generated field name (ColorStateListItem_android_lStar) that androidx.core's code reads.
        s = s.replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        if (!v1) return s;
        // the rest only for the old aapt (v1):
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");        // <id name=..> tag
        s = ANDROID_ATTR_WITH_FORMAT.matcher(s).replaceAll("<attr name=\"$1\"/>"); // re-declared android: attr
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>"); // 30% dimen
        Matcher m = STYLEABLE.matcher(s);                                           // duplicate attrs in a styleable
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR_NAME.matcher(m.group());
            StringBuilder inner = new StringBuilder();
            while (a.find()) a.appendReplacement(inner, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(inner);
            m.appendReplacement(sb, Matcher.quoteReplacement(inner.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    static String fixOtherXml(String s) {
        return s.replace("\"@id/", "\"@+id/");   // forward references to ids declared later in the file
    }

    static String expandMacros(String s, Map<String, String> macros) {
        if (!s.contains("@macro/")) return s;
        Pattern p = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (int i = 0; i < 5 && s.contains("@macro/"); i++)
            s = p.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
        return s;
    }

    static Path pinHandWrittenIds(Set<String> pkgs, List<String> resArgs, String appPkg, Path file) throws IOException {
        // style names may contain dots (Base.CardView -> field Base_CardView): map fields back to names
        Map<String, String> styleNames = new HashMap<>();
        Pattern styleP = Pattern.compile("<style\\s+name=\"([^\"]+)\"");
        for (int i = 1; i < resArgs.size(); i += 2)
            for (Path f : walk(Paths.get(resArgs.get(i))))
                if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) {
                    Matcher m = styleP.matcher(read(f));
                    while (m.find()) styleNames.put(m.group(1).replace('.', '_'), m.group(1));
                }
        StringBuilder sb = new StringBuilder();
        Pattern cls = Pattern.compile("static final class (\\w+)\\s*\\{(.*?)\\}", Pattern.DOTALL);
        Pattern fld = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
        Set<String> seen = new HashSet<>();
        for (String pkg : pkgs) {
            Path r = base.resolve("src/main/java").resolve(pkg.replace('.', '/')).resolve("R.java");
            if (!Files.isRegularFile(r)) continue;
            Matcher c = cls.matcher(read(r));
            while (c.find()) {
                String type = c.group(1);
                if (type.equals("styleable")) continue;
                Matcher f = fld.matcher(c.group(2));
                while (f.find()) {
                    long id = Long.decode(f.group(2));
                    String name = type.equals("style") ? styleNames.getOrDefault(f.group(1), f.group(1)) : f.group(1);
                    if (seen.add(type + "/" + name))
                        sb.append(String.format("%s:%s/%s = 0x%08x%n", appPkg, type, name, id));
                }
            }
        }
        if (sb.length() == 0) return null;
        Files.writeString(file, sb.toString());
        return file;
    }

    // ---- R.txt handling --------------------------------------------------------------------------------
    /** "int attr foo 0x7f010000" / "int[] styleable Foo { 0x.., 0x.. }" -> key "type name" -> full line. */
    // Old support-library names (com.sothree.slidinguppanel 3.4.0 still uses them) -> their androidx twins.
    static final String[][] JETIFY = {
        {"android/support/v4/view/", "androidx/core/view/"}, {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/annotation/", "androidx/annotation/"}};

    /** Rewrites a class file's constant-pool strings from support-library names to androidx (entries are
     *  referred to by index, so a string may change its length). */
    static void jetify(Path cls) throws IOException {
        byte[] b = Files.readAllBytes(cls);
        if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return;
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        o.write(b, 0, 10);
        int n = ((b[8] & 0xff) << 8) | (b[9] & 0xff), i = 10;
        for (int k = 1; k < n; k++) {
            int tag = b[i] & 0xff, size;
            if (tag == 1) {
                int len = ((b[i + 1] & 0xff) << 8) | (b[i + 2] & 0xff);
                String str = new String(b, i + 3, len, StandardCharsets.ISO_8859_1);
                for (String[] r : JETIFY) str = str.replace(r[0], r[1]);
                byte[] nb = str.getBytes(StandardCharsets.ISO_8859_1);
                o.write(1); o.write(nb.length >> 8); o.write(nb.length & 0xff); o.write(nb, 0, nb.length);
                i += 3 + len;
                continue;
            }
            switch (tag) {
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: size = 5; break;
                case 5: case 6: size = 9; k++; break;
                case 15: size = 4; break;
                default: size = 3;   // 7, 8, 16, 19, 20
            }
            o.write(b, i, size);
            i += size;
        }
        o.write(b, i, b.length - i);
        Files.write(cls, o.toByteArray());
    }

    static Map<String, String> readSymbols(Path rtxt) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String l : Files.readAllLines(rtxt)) {
            String[] p = l.split(" ", 4);
            if (p.length >= 3) m.put(p[1] + " " + p[2], l);
        }
        return m;
    }

    static int writeLibraryR(String pkg, Path libRtxt, Map<String, String> app, Path gen) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        int missing = 0;
        for (String l : Files.readAllLines(libRtxt)) {
            String[] p = l.split(" ", 4);
            if (p.length < 3) continue;
            String line = app.get(p[1] + " " + p[2]);
            if (line == null) {
                // symbol only in a -v30+ folder we skipped, or in an older version of a dependency:
                // keep the field (so library code links) with id 0 (a lookup fails only if really used)
                missing++;
                MISSING.add(pkg + " " + p[1] + " " + p[2]);
                line = p[0].equals("int[]") ? "int[] " + p[1] + " " + p[2] + " { }" : "int " + p[1] + " " + p[2] + " 0";
            }
            String[] q = line.split(" ", 4);
            String field = q[0].equals("int[]")
                    ? "public static final int[] " + q[2] + " = " + q[3] + ";"
                    : "public static final int " + q[2] + " = " + q[3] + ";";
            byType.computeIfAbsent(q[1], k -> new ArrayList<>()).add(field);
        }
        StringBuilder sb = new StringBuilder("/* Generated by build/AndroidRes.java from the library's R.txt. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            sb.append("  public static final class ").append(e.getKey()).append(" {\n");
            for (String f : e.getValue()) sb.append("    ").append(f).append('\n');
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.toString());
        return missing;
    }

    // ---- small helpers ---------------------------------------------------------------------------------
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.isRegularFile(manifest)) return null;
        Matcher m = Pattern.compile("<manifest\\b[^>]*?\\bpackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(read(manifest));
        return m.find() ? m.group(1) : null;
    }

    static List<Path> unzip(Path zip, Path dest) throws IOException {
        List<Path> files = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class") || n.startsWith("META-INF/versions/")) continue;
                Path o = dest.resolve(n).normalize();
                if (!o.startsWith(dest)) continue;
                if (e.isDirectory()) { Files.createDirectories(o); continue; }
                Files.createDirectories(o.getParent());
                Files.copy(in, o, StandardCopyOption.REPLACE_EXISTING);
                files.add(o);
            }
        }
        return files;
    }

    static List<Path> list(Path dir, String suffix) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.getFileName().toString().endsWith(suffix)).sorted().collect(Collectors.toList());
        }
    }

    static List<Path> walk(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }

    static void run(List<String> cmd, Path logDir) throws IOException, InterruptedException {
        Files.writeString(logDir.resolve("last-command.txt"), String.join(" ", cmd) + "\n");
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        if (pr.waitFor() != 0) fail("failed: " + String.join(" ", cmd));
    }

    static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }
    static String env(String k, String d) { String v = System.getenv(k); return v == null || v.isEmpty() ? d : v; }
    static void fail(String msg) { System.err.println("AndroidRes: " + msg); System.exit(1); }
}
