/*
 * Prepares Android libraries and resources for a plain JVM build and its tests, driven only by
 * key=value options. main parses the arguments into an ordered map, and run then follows a fixed
 * order. It hashes every input into a stamp and returns early when the stamp matches and all
 * outputs exist. Otherwise it wipes the work dir, unpacks the AARs, copies their jar classes into
 * the class dirs and rewrites the unpacked library XML in place. It then calls the external aapt
 * once, generates library R classes from aapt's R.txt and writes the test properties. The stamp
 * file is written last, so a run that fails partway is redone in full next time.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Android build step for a Maven build; a JDK 11+ single-file program, run as
 * {@code java tools/PrepareAndroid.java key=value ...} (see the exec-maven-plugin execution in pom.xml).
 *
 * <ol>
 *   <li>unzips every AAR that maven-dependency-plugin:copy-dependencies copied (main scope and test scope);
 *   <li>extracts each AAR's classes.jar and libs/*.jar into the main (test) classes directory, so that kotlinc,
 *       javac and surefire see them without extra class path entries (kotlinc needs -Xuse-old-class-files-reading
 *       for classes in its own output directory);
 *   <li>rewrites the AARs' resources where they use aapt2-only syntax that aapt (v1) rejects: {@code <id>},
 *       {@code <macro>} and {@code @macro/}, a fraction in {@code <dimen>}, a framework attr redefined or an attr
 *       repeated in a declare-styleable, {@code @id/} before its {@code @+id/}, inline {@code <aapt:attr>};
 *   <li>runs aapt once over app and library res dirs: the app's R.java, R.txt and a binary resources APK;
 *   <li>writes an R.java for every library package whose R.txt is not empty: its own symbols with the app's ids
 *       (libraryR=rtxt, default), or lets aapt copy the app's whole R there (libraryR=extra-packages);
 *   <li>writes com/android/tools/test_config.properties for Robolectric (binary resources mode);
 * </ol>
 * Steps 1-6 are skipped while their inputs (AARs, app res, assets, manifest, link jar, options, this file) are
 * unchanged.
 */
public class PrepareAndroid {
  /**
   * Namespace URI used to find <aapt:attr> elements by namespace, and to leave the aapt xmlns
   * declaration out of the files split off from them.
   */
  static final String AAPT_NS = "http://schemas.android.com/aapt";
  /**
   * Matches an API qualifier only at the end of a res subdirectory name: "values-v31" and
   * "values-night-v31" give 31, while "values-night" does not match.
   */
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)$");

  /**
   * Options in argument order; a repeated key keeps its last value. Its string form is hashed into
   * the stamp, so changing any option forces a full rebuild.
   */
  final Map<String, String> opt;
  final boolean verbose;

  PrepareAndroid(Map<String, String> opt) {
    this.opt = opt;
    // Any value other than "true" (case-insensitive) leaves verbose off; verbose only makes exec
    // echo the aapt command and its output.
    this.verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
  }

  public static void main(String[] args) throws Exception {
    Map<String, String> opt = new LinkedHashMap<>();
    for (String a : args) {
      // Splits at the first '=', so a value may itself contain '='. An argument with no '=' aborts
      // before any work is done.
      int i = a.indexOf('=');
      if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    new PrepareAndroid(opt).run();
  }

  /**
   * An absent or empty value fails the run with the key's name, so path() is never given an empty
   * string.
   */
  String req(String key) {
    String v = opt.get(key);
    if (v == null || v.isEmpty()) throw new IllegalArgumentException("missing option " + key);
    return v;
  }

  /**
   * Resolves against the current working directory and normalizes, so stamp keys and the zip-entry
   * startsWith check compare absolute, normalized paths.
   */
  Path path(String key) {
    return Path.of(req(key)).toAbsolutePath().normalize();
  }

  void log(String s) {
    System.out.println("[android] " + s);
  }

  void run() throws Exception {
    long t0 = System.currentTimeMillis();
    if (opt.containsKey("testTmpDir")) Files.createDirectories(path("testTmpDir")); // java.io.tmpdir of the tests
    Path work = path("workDir"); // e.g. target/android
    Path aarDir = path("aarDir");
    Path testAarDir = opt.containsKey("testAarDir") ? path("testAarDir") : null;
    Path classesDir = path("classesDir");
    Path testClassesDir = path("testClassesDir");
    Path manifest = path("manifest");
    List<Path> appRes = new ArrayList<>();
    // Each comma-separated entry is trimmed and made absolute. Entries that are not directories
    // are skipped without notice, so the list can end up empty and aapt then sees only library
    // resources.
    for (String r : req("resDirs").split(",")) {
      Path p = Path.of(r.trim()).toAbsolutePath().normalize();
      if (Files.isDirectory(p)) appRes.add(p);
    }
    Path androidJar = path("androidJar");
    Path genDir = path("genDir");
    Path testConfigDir = path("testConfigDir");
    String aapt = opt.getOrDefault("aapt", "aapt");
    // The default 0 turns off both the dropping of -vNN dirs and the android:lStar removal in
    // sanitize. For example, 28 drops values-v29 and higher but keeps values-v28.
    int stripAbove = Integer.parseInt(opt.getOrDefault("stripResourcesAboveApi", "0"));

    // Inputs that decide whether anything must be redone.
    List<Path> stampRoots = new ArrayList<>(appRes);
    // The AAR dirs are hashed file by file, so adding, removing or updating a dependency changes
    // the stamp.
    stampRoots.add(aarDir);
    if (testAarDir != null) stampRoots.add(testAarDir);
    if (opt.containsKey("assetsDir")) stampRoots.add(path("assetsDir"));
    String stamp = stamp(stampRoots, manifest, androidJar);
    Path stampFile = work.resolve("inputs.sha256");
    Path apk = work.resolve("resources.ap_");
    Path testConfig = testConfigDir.resolve("com/android/tools/test_config.properties");
    // A matching stamp is not enough: every output, including the marker file in each class dir,
    // must still exist. Wiping any single output dir therefore forces a rebuild even when the
    // inputs are unchanged.
    if (Files.exists(stampFile) && Files.readString(stampFile).equals(stamp) && Files.exists(apk)
        && Files.exists(testConfig) && Files.isDirectory(genDir)
        && Files.exists(classesDir.resolve(".aar-classes-extracted"))
        && Files.exists(testClassesDir.resolve(".aar-classes-extracted"))) {
      log("up to date");
      return;
    }
    // The work dir is rebuilt from scratch, so AARs unpacked for dependencies that are gone do not
    // linger. sanitize edits only these unpacked copies, never the .aar files.
    deleteTree(work);
    Files.createDirectories(work);

    // 1. unpack AARs
    List<Path> libs = unpackAll(aarDir, work.resolve("aars"));
    // Test AARs are unpacked only for their classes; their res dirs are never passed to aapt.
    List<Path> testLibs = testAarDir == null ? List.of() : unpackAll(testAarDir, work.resolve("test-aars"));

    // 2. classes
    int n = extractClasses(libs, classesDir);
    int nt = extractClasses(testLibs, testClassesDir);
    // The markers are written only after both extractions succeed; they are what the up-to-date
    // check looks for.
    Files.writeString(classesDir.resolve(".aar-classes-extracted"), "");
    Files.writeString(testClassesDir.resolve(".aar-classes-extracted"), "");
    log("extracted " + n + " class files from " + libs.size() + " AARs into " + classesDir
        + (testLibs.isEmpty() ? "" : ", " + nt + " from " + testLibs.size() + " test AARs into " + testClassesDir));

    // 3. make library resources digestible by aapt v1
    List<Path> libRes = new ArrayList<>();
    // Only main-scope libraries contribute res dirs, and only those holding at least one regular
    // file at any depth.
    for (Path lib : libs) {
      Path res = lib.resolve("res");
      if (Files.isDirectory(res) && hasFiles(res)) libRes.add(res);
    }
    // Must run before aapt, because it rewrites these res dirs in place and can delete -vNN
    // subdirectories.
    sanitize(libRes, stripAbove);

    // 4. aapt: R.java for the app package + the resources APK; then the libraries' R classes
    String appPackage = manifestPackage(manifest);
    // "rtxt" (default): each library's R class holds the symbols its AAR's R.txt lists, with the app's ids
    // (as the Android Gradle plugin does); "extra-packages": aapt --extra-packages writes a full copy of the
    // app's R into every library package (simple, but every copy holds every resource).
    String libraryR = opt.getOrDefault("libraryR", "rtxt");
    // Maps each library package to its R.txt. putIfAbsent keeps the AAR that comes first in sorted
    // file order when two declare the same package. Libraries with the app's package, or with no
    // package attribute, get no R class of their own.
    Map<String, Path> libraryPackages = new LinkedHashMap<>();
    for (Path lib : libs) {
      Path rtxt = lib.resolve("R.txt");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
        String p = manifestPackage(lib.resolve("AndroidManifest.xml"));
        if (p != null && !p.equals(appPackage)) libraryPackages.putIfAbsent(p, rtxt);
      }
    }
    // Wiped so R.java files for packages that are no longer present do not survive into the
    // compile.
    deleteTree(genDir);
    Files.createDirectories(genDir);
    // -m makes aapt create package directories under -J. --output-text-symbols writes work/R.txt,
    // which the rtxt mode reads back after the link.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
        "--no-version-vectors", "-M", manifest.toString(), "-I", androidJar.toString(),
        "-J", genDir.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
    // The first -S wins: app resources, then libraries.
    for (Path r : appRes) { cmd.add("-S"); cmd.add(r.toString()); }
    // Library dirs follow all app dirs, so a resource the app defines takes precedence over a
    // library's.
    for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
    List<String> extra = new ArrayList<>();
    if (opt.containsKey("extraPackages")) extra.addAll(List.of(req("extraPackages").split(",")));
    // The extraPackages option and the extra-packages mode feed one colon-separated
    // --extra-packages list, so both can be in effect together.
    if (libraryR.equals("extra-packages")) extra.addAll(libraryPackages.keySet());
    if (!extra.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", extra));
    }
    // Unlike the stamp, which includes assetsDir whenever the option is set, aapt gets -A only if
    // the directory exists.
    if (opt.containsKey("assetsDir") && Files.isDirectory(path("assetsDir"))) {
      cmd.add("-A"); cmd.add(path("assetsDir").toString());
    }
    // Records the exact command, one argument per line, next to aapt.log, where exec sends aapt's
    // combined stdout and stderr.
    Files.writeString(work.resolve("aapt-command.txt"), String.join("\n", cmd) + "\n");
    exec(cmd, work.resolve("aapt.log"));
    if (libraryR.equals("rtxt")) {
      // The app's linked symbols are keyed "type name". Each library symbol found there is emitted
      // with the app's value; a symbol not found is counted and left out.
      Map<String, String[]> symbols = readSymbols(work.resolve("R.txt"));
      int missing = 0;
      for (Map.Entry<String, Path> e : libraryPackages.entrySet()) {
        missing += writeLibraryR(e.getKey(), e.getValue(), symbols, genDir);
      }
      // Missing symbols are only logged; those fields are simply absent from the library's R
      // class.
      if (missing > 0) log(missing + " library R.txt symbols are not in the linked resources (left out)");
    }
    log("aapt linked " + appRes.size() + " app and " + libRes.size() + " library res dirs; R for "
        + appPackage + " and (" + libraryR + ") " + libraryPackages.size() + " library packages in " + genDir);

    // 5. Robolectric test config
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", manifest.toString());
    p.setProperty("android_resource_apk", apk.toString());
    p.setProperty("android_custom_package", appPackage);
    Files.createDirectories(testConfig.getParent());
    try (OutputStream os = Files.newOutputStream(testConfig)) {
      p.store(os, "written by tools/PrepareAndroid.java");
    }
    // Written last, so only a fully successful run is treated as up to date on the next build.
    Files.writeString(stampFile, stamp);
    log("done in " + (System.currentTimeMillis() - t0) + " ms");
  }

  // ---------------------------------------------------------------- unpacking

  List<Path> unpackAll(Path aarDir, Path into) throws IOException {
    // A missing directory yields an empty list, so an aarDir that was never created simply
    // contributes no libraries.
    List<Path> out = new ArrayList<>();
    if (!Files.isDirectory(aarDir)) return out;
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) {
      // Sorted file order fixes which AAR wins later: both when jar entries overwrite each other
      // and when two AARs claim the same package.
      aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().toList();
    }
    for (Path aar : aars) {
      String name = aar.getFileName().toString();
      // Drops the ".aar" suffix, so "core-1.9.0.aar" unpacks into into/core-1.9.0. The null
      // service set means later entries overwrite earlier ones.
      Path dir = into.resolve(name.substring(0, name.length() - 4));
      unzip(aar, dir, null);
      out.add(dir);
    }
    return out;
  }

  /** Unzips; META-INF/services files are appended to, not overwritten. Returns the number of .class files. */
  int unzip(Path zip, Path dir, Set<String> seenServices) throws IOException {
    int classes = 0;
    try (InputStream fin = Files.newInputStream(zip)) {
      classes = unzip(fin, dir, seenServices);
    }
    return classes;
  }

  /**
   * The ZipInputStream is never closed here; the caller's try-with-resources closes the underlying
   * stream.
   */
  int unzip(InputStream in, Path dir, Set<String> seenServices) throws IOException {
    int classes = 0;
    ZipInputStream zin = new ZipInputStream(in);
    ZipEntry e;
    while ((e = zin.getNextEntry()) != null) {
      if (e.isDirectory()) continue;
      String name = e.getName();
      Path target = dir.resolve(name).normalize();
      // Entries whose normalized target leaves dir, such as "../x", abort the whole run with an
      // IOException. This relies on dir already being normalized.
      if (!target.startsWith(dir)) throw new IOException("bad zip entry " + name);
      Files.createDirectories(target.getParent());
      // The first jar carrying a given services file replaces any copy left in the class dir by an
      // earlier run. Later jars append their lines to it, while every other duplicate file is
      // overwritten by the later jar.
      if (seenServices != null && name.startsWith("META-INF/services/") && !seenServices.add(name)) {
        Files.write(target, zin.readAllBytes(), StandardOpenOption.APPEND); // merge service registrations
      } else {
        Files.copy(zin, target, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
      }
      // Counts class entries as written, so a class present in two jars is counted twice.
      if (name.endsWith(".class")) classes++;
    }
    return classes;
  }

  int extractClasses(List<Path> libs, Path classesDir) throws IOException {
    Files.createDirectories(classesDir);
    // One services set per target dir, shared across all libraries, so registrations from every
    // jar extracted there are concatenated into one file.
    Set<String> services = new java.util.HashSet<>();
    int n = 0;
    for (Path lib : libs) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(lib.resolve("classes.jar"))) jars.add(lib.resolve("classes.jar"));
      Path libsDir = lib.resolve("libs");
      if (Files.isDirectory(libsDir)) {
        try (Stream<Path> s = Files.list(libsDir)) {
          s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) n += unzip(jar, classesDir, services);
    }
    return n;
  }

  // ---------------------------------------------------------------- resources

  void sanitize(List<Path> resDirs, int stripAbove) throws Exception {
    // Namespace awareness is needed for getElementsByTagNameNS and lookupNamespaceURI in
    // inlineAaptAttrs.
    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
    dbf.setNamespaceAware(true);
    DocumentBuilder db = dbf.newDocumentBuilder();
    // Filled by pass 1 and read by pass 2, so all values files of all libraries are scanned before
    // any @macro/ is inlined. A macro defined in one library can therefore be used by another.
    Map<String, String> macros = new HashMap<>();
    List<Path> xmlFiles = new ArrayList<>();
    int stripped = 0;

    for (Path res : resDirs) {
      List<Path> typeDirs;
      try (Stream<Path> s = Files.list(res)) {
        typeDirs = s.filter(Files::isDirectory).sorted().toList();
      }
      for (Path typeDir : typeDirs) {
        Matcher m = VERSION_QUALIFIER.matcher(typeDir.getFileName().toString());
        // With stripAbove 30, "values-v31" is deleted while "values-v30" and unqualified dirs are
        // kept.
        if (stripAbove > 0 && m.find() && Integer.parseInt(m.group(1)) > stripAbove) {
          deleteTree(typeDir); // aapt v1 links against an older framework here: drop newer-only configs
          stripped++;
          continue;
        }
        try (Stream<Path> s = Files.list(typeDir)) {
          s.filter(f -> f.toString().endsWith(".xml")).sorted().forEach(xmlFiles::add);
        }
      }
    }
    if (stripped > 0) log("dropped " + stripped + " resource dirs qualified above API " + stripAbove);

    // Pass 1: values files: <id>, <macro>, duplicate styleable attrs.
    int fixedValues = 0;
    for (Path f : xmlFiles) {
      // Only dirs whose name starts with "values" (values-night, values-v21 and so on) get the
      // element rewrites.
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      String text = Files.readString(f);
      // A cheap text check that skips parsing files which contain none of the constructs rewritten
      // below. The lStar test only matters in stripped mode.
      if (!text.contains("<id") && !text.contains("<macro") && !text.contains("declare-styleable")
          && !text.contains("%</dimen>")
          && !(stripAbove > 0 && text.contains("android:lStar"))) continue;
      Document doc = db.parse(f.toFile());
      boolean changed = false;
      Element root = doc.getDocumentElement();
      // children() returns a snapshot, so replacing or removing root's children during the loop
      // does not disturb it.
      for (Element el : children(root)) {
        switch (el.getTagName()) {
          case "id" -> { // aapt2 shorthand for <item type="id" name="..."/>
            Element item = doc.createElement("item");
            item.setAttribute("type", "id");
            item.setAttribute("name", el.getAttribute("name"));
            root.replaceChild(item, el);
            changed = true;
          }
          case "dimen" -> { // aapt2 accepts a fraction (30%) in <dimen>; aapt v1 only as a typed <item>
            String v = el.getTextContent().trim();
            // For example, <dimen name="w">30%</dimen> becomes <item type="dimen"
            // format="fraction" name="w">30%</item>; a value ending in %p is handled the same way.
            if (v.endsWith("%") || v.endsWith("%p")) {
              Element item = doc.createElement("item");
              item.setAttribute("type", "dimen");
              item.setAttribute("format", "fraction");
              item.setAttribute("name", el.getAttribute("name"));
              item.setTextContent(v);
              root.replaceChild(item, el);
              changed = true;
            }
          }
          case "macro" -> {
            // The value is stored trimmed. A later macro with the same name, from any file,
            // replaces the earlier one.
            macros.put(el.getAttribute("name"), el.getTextContent().trim());
            root.removeChild(el);
            changed = true;
          }
          case "declare-styleable" -> {
            Set<String> seen = new java.util.HashSet<>();
            for (Element attr : children(el)) {
              String name = attr.getAttribute("name");
              // The first attr with a given name is kept and later repeats are removed.
              boolean drop = !seen.add(name);
              // Only for the stripped (older framework) mode: attrs the framework does not know.
              if (stripAbove > 0 && name.equals("android:lStar")) drop = true;
              if (drop) {
                el.removeChild(attr);
                changed = true;
              } else if (name.startsWith("android:") && attr.hasAttribute("format")) {
                attr.removeAttribute("format"); // a framework attr can only be referenced, not redefined
                changed = true;
              }
            }
          }
          default -> { }
        }
      }
      // Only changed files are reserialized, since write() rewrites the whole document.
      if (changed) {
        write(doc, f);
        fixedValues++;
      }
    }

    // Pass 2: all files: inline @macro/ references, extract <aapt:attr>.
    int macroFiles = 0, inlineFiles = 0, idFiles = 0;
    Pattern macroRef = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path f : xmlFiles) {
      String text = Files.readString(f);
      if (text.contains("@macro/")) {
        // Up to ten rounds, so a macro whose value names another macro resolves too; a cycle or a
        // longer chain leaves @macro/ text behind. An unknown name aborts the run.
        // quoteReplacement keeps $ and \ in the value literal.
        for (int round = 0; round < 10 && text.contains("@macro/"); round++) {
          Matcher m = macroRef.matcher(text);
          StringBuilder sb = new StringBuilder();
          while (m.find()) {
            String v = macros.get(m.group(1));
            if (v == null) throw new IllegalStateException("unknown macro " + m.group() + " in " + f);
            m.appendReplacement(sb, Matcher.quoteReplacement(escapeXmlAttr(v)));
          }
          m.appendTail(sb);
          text = sb.toString();
        }
        Files.writeString(f, text);
        macroFiles++;
      }
      // aapt2 resolves @id/x before a later @+id/x in the same file; aapt v1 does not: create on first use.
      if (!f.getParent().getFileName().toString().startsWith("values") && text.contains("\"@id/")) {
        text = text.replace("\"@id/", "\"@+id/");
        Files.writeString(f, text);
        idFiles++;
      }
      // inlineAaptAttrs parses the file again from disk, so the macro and id rewrites written just
      // above are already in it.
      if (text.contains(AAPT_NS) && text.contains("aapt:attr")) {
        inlineAaptAttrs(db, f);
        inlineFiles++;
      }
    }
    log("resources: fixed " + fixedValues + " values files, inlined " + macros.size() + " macros in "
        + macroFiles + " files, extracted <aapt:attr> from " + inlineFiles + " files, @id->@+id in " + idFiles
        + " files");
  }

  /** Moves each <aapt:attr name="X"><child/></aapt:attr> into its own file and sets X="@type/file__N". */
  void inlineAaptAttrs(DocumentBuilder db, Path f) throws Exception {
    Document doc = db.parse(f.toFile());
    Element root = doc.getDocumentElement();
    // The resource type is the dir name up to its first '-', so "drawable-v24" gives drawable. For
    // ic_x.xml, the new files are ic_x__0.xml, ic_x__1.xml and so on in the same dir.
    String type = f.getParent().getFileName().toString().split("-")[0];
    String base = f.getFileName().toString().replaceFirst("\\.xml$", "");
    NodeList list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
    List<Element> attrs = new ArrayList<>();
    // The NodeList from getElementsByTagNameNS is live, so it is copied first to keep it from
    // shifting as elements are removed.
    for (int i = 0; i < list.getLength(); i++) attrs.add((Element) list.item(i));
    int index = 0;
    for (Element aattr : attrs) {
      Element parent = (Element) aattr.getParentNode();
      // Only the first element child is extracted; an <aapt:attr> with no element child makes
      // get(0) throw.
      Element child = children(aattr).get(0);
      String newName = base + "__" + index++;
      Document nd = db.newDocument();
      Element copy = (Element) nd.importNode(child, true);
      nd.appendChild(copy);
      // carry the namespace declarations of the original root
      NamedNodeMap ra = root.getAttributes();
      for (int i = 0; i < ra.getLength(); i++) {
        Attr a = (Attr) ra.item(i);
        // The root's xmlns declarations, except aapt's, are copied onto the new root so prefixes
        // such as android: still resolve in the split-off file.
        if ("http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI()) && !AAPT_NS.equals(a.getValue())) {
          copy.setAttributeNS(a.getNamespaceURI(), a.getName(), a.getValue());
        }
      }
      write(nd, f.resolveSibling(newName + ".xml"));
      String qname = aattr.getAttribute("name");
      // "android:fillColor" is set in the namespace the root binds to android; an unprefixed name
      // is set with no namespace.
      String prefix = qname.contains(":") ? qname.substring(0, qname.indexOf(':')) : null;
      String ns = prefix == null ? null : root.lookupNamespaceURI(prefix);
      parent.setAttributeNS(ns, qname, "@" + type + "/" + newName);
      parent.removeChild(aattr);
    }
    // drop the now unused xmlns:aapt declaration
    root.removeAttributeNS("http://www.w3.org/2000/xmlns/", "aapt");
    write(doc, f);
  }

  /**
   * Escapes &, < and ", which is enough for text placed inside double-quoted attributes or element
   * content.
   */
  static String escapeXmlAttr(String s) {
    return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }

  /**
   * A snapshot of the direct element children, skipping text and comment nodes, so callers may
   * remove or replace nodes while looping.
   */
  static List<Element> children(Element e) {
    List<Element> out = new ArrayList<>();
    for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (c instanceof Element el) out.add(el);
    }
    return out;
  }

  static void write(Document doc, Path f) throws Exception {
    // A default transformer with no indentation; the target file is overwritten in place.
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    try (OutputStream os = Files.newOutputStream(f)) {
      t.transform(new DOMSource(doc), new StreamResult(os));
    }
  }

  static String manifestPackage(Path manifest) throws IOException {
    // A regex rather than an XML parse: it finds the first double-quoted package attribute inside
    // the opening <manifest tag, across line breaks. It returns null when there is none.
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL)
        .matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  // ---------------------------------------------------------------- R classes of libraries

  /** R.txt lines: "int type name 0x7f..." or "int[] styleable name { 0x..., ... }"; key "type name". */
  static Map<String, String[]> readSymbols(Path rtxt) throws IOException {
    Map<String, String[]> out = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      // The split limit of 4 keeps a whole styleable array such as "{ 0x1, 0x2 }" in the last
      // field. For example, "int id title 0x7f0a0001" gives key "id title". Shorter lines are
      // skipped, and a repeated key replaces the earlier entry.
      String[] f = line.trim().split(" ", 4);
      if (f.length < 4) continue;
      out.put(f[1] + " " + f[2], new String[] {f[0], f[1], f[2], f[3]});
    }
    return out;
  }

  /** Writes pkg/R.java with the symbols of the library's R.txt and the values the app's link gave them. */
  static int writeLibraryR(String pkg, Path libRtxt, Map<String, String[]> app, Path genDir) throws IOException {
    // The TreeMap emits the nested classes in alphabetical type order; within a type, the
    // library's R.txt order is kept. Each field takes its Java type and value from the app's
    // entry, not the library's.
    Map<String, List<String[]>> byType = new TreeMap<>();
    int missing = 0;
    for (String[] sym : readSymbols(libRtxt).values()) {
      String[] linked = app.get(sym[1] + " " + sym[2]);
      if (linked == null) { missing++; continue; }
      byType.computeIfAbsent(sym[1], k -> new ArrayList<>()).add(linked);
    }
    StringBuilder sb = new StringBuilder();
    sb.append("/* Generated by tools/PrepareAndroid.java from the AAR's R.txt and the app's linked ids. */\n");
    sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, List<String[]>> t : byType.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ")
          .append(t.getKey()).append("() {}\n");
      for (String[] s : t.getValue()) {
        sb.append("    public static final ").append(s[0]).append(' ').append(s[2]).append(" = ").append(s[3])
            .append(";\n");
      }
      sb.append("  }\n");
    }
    sb.append("}\n");
    Path out = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, sb);
    return missing;
  }

  // ---------------------------------------------------------------- utilities

  void exec(List<String> cmd, Path logFile) throws Exception {
    if (verbose) log(String.join(" ", cmd));
    // Output goes to a file rather than a pipe, so aapt never blocks on an unread buffer. The log
    // is read only after the process exits.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(logFile.toFile()).start();
    int rc = p.waitFor();
    String out = Files.readString(logFile);
    if (rc != 0) {
      System.err.println(out);
      throw new IllegalStateException(cmd.get(0) + " failed with exit code " + rc + " (see " + logFile + ")");
    }
    if (verbose && !out.isBlank()) System.out.println(out);
  }

  static boolean hasFiles(Path dir) throws IOException {
    // True if any regular file exists at any depth; empty subdirectories do not count.
    try (Stream<Path> s = Files.walk(dir)) {
      return s.anyMatch(Files::isRegularFile);
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse order puts children before their parents, so each directory is already empty when
      // it is deleted. A missing path is a no-op.
      for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
    }
  }

  String stamp(List<Path> roots, Path manifest, Path androidJar) throws Exception {
    MessageDigest md = MessageDigest.getInstance("SHA-256");
    // Keyed by absolute path in a TreeMap, so the hash does not depend on walk order. Each file
    // contributes its size and modification time, and its content is never read.
    TreeMap<String, String> entries = new TreeMap<>();
    for (Path r : roots) {
      if (!Files.exists(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path f : s.filter(Files::isRegularFile).toList()) {
          entries.put(f.toString(), Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis());
        }
      }
    }
    List<Path> files = new ArrayList<>(List.of(manifest, androidJar));
    if (opt.containsKey("self")) files.add(path("self")); // this program's source
    for (Path f : files) {
      if (Files.isRegularFile(f)) entries.put(f.toString(), Files.size(f) + ":" + Files.getLastModifiedTime(f).toMillis());
    }
    // The options map in argument order, so the same options given in a different order produce a
    // different stamp.
    entries.put("options", opt.toString());
    for (Map.Entry<String, String> e : entries.entrySet()) {
      md.update((e.getKey() + "=" + e.getValue() + "\n").getBytes(StandardCharsets.UTF_8));
    }
    return HexFormat.of().formatHex(md.digest());
  }
}
