// Remap-and-verify step of the build (process-classes; GUIDE.md §4.3), run as a single-file
// source on ASM: java -cp <asm jars> build/Remap.java MAP CLASSES AARS CLASSPATH_FILE
//
// 1. Tells the project's own classes in CLASSES from those that prepare.py unpacked from the
//    AARs: a class is the AARs' when an AAR holds an entry of that name with the same bytes.
// 2. Rewrites the project's classes by MAP (stubs/obf.map): stand-in class names to the real
//    ones, stand-in members to real members, getters, setters, static factories and shims, and
//    renames overrides of renamed interface methods; drops @kotlin.Metadata that names a
//    stand-in and recomputes frames.
// 3. Deletes the stand-in classes.
// 4. Checks every project class: each type, field and method it names resolves in the real
//    classes (android-all, the unpacked AARs, the jars of the class path, the JDK) with the
//    static-ness and interface flag it is used with, ASM's verifier passes, and each rewritten
//    concrete class implements the abstract methods of its real supertypes. Any error fails.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.tree.*;
import org.objectweb.asm.tree.analysis.*;

/**
 * All state lives in static fields shared by the phases of main. readMap fills classMap, rules and
 * implRules, and main fills project. real() fills realCache as lookups happen, and every phase
 * appends to errors, which fail() reports. Because real() consults project before any library, a
 * rewritten class must replace its project entry before verify runs.
 */
public class Remap {
    /**
     * A member named by a map line: owner internal name, member name and descriptor. A descriptor
     * starting with "(" is a method; anything else is a field type.
     */
    record Ref(String owner, String name, String desc) {
        boolean isField() { return !desc.startsWith("("); }
        /**
         * Rebuilds the map spelling, with a colon only for fields. For example, ("a/B","f","I")
         * gives "a/B.f:I", while ("a/B","m","()V") gives "a/B.m()V".
         */
        String key() { return owner + "." + name + (isField() ? ":" : "") + desc; }
        static Ref parse(String s) {
            // The descriptor starts at whichever of "(" or ":" comes first. For "a/B.get(I)V", p=7
            // and c=-1, so end=7. For "a/B.f:I", p=-1 and c=5, so end=5.
            int p = s.indexOf('('), c = s.indexOf(':');
            int end = p >= 0 && (c < 0 || p < c) ? p : c;
            // readMap catches this, as it catches any RuntimeException, and records the line as
            // unreadable.
            if (end < 0) throw new IllegalArgumentException("member without descriptor: " + s);
            // Only dots before the descriptor are searched, so the owner is everything up to the
            // last dot before end. If no dot is found, substring(0,-1) throws and readMap catches
            // that too.
            int dot = s.lastIndexOf('.', end);
            // The ':' is dropped from a field descriptor, but '(' is kept because it belongs to a
            // method descriptor. For "a/B.f:I" this gives owner "a/B", name "f" and desc "I".
            return new Ref(s.substring(0, dot), s.substring(dot + 1, end), s.substring(end + (s.charAt(end) == ':' ? 1 : 0)));
        }
    }
    /**
     * kind is the first word of the map line. to is null for impl rules, and newName is null for
     * every other kind. line is the 1-based line in the map, used only in messages.
     */
    record Rule(String kind, Ref from, Ref to, String newName, int line) {}

    /**
     * Maps each mapped class name to its real name, in file order. toReal below is built from this
     * map when the class initialises.
     */
    static final Map<String, String> classMap = new LinkedHashMap<>();
    /**
     * Keyed by Ref.key() of the source member. A second rule for the same key is reported as an
     * error, and the later rule stays in the map.
     */
    static final Map<String, Rule> rules = new HashMap<>();
    /**
     * Keyed like rules but without ':', since impl lines name methods only. A later line with the
     * same key replaces the earlier one without an error.
     */
    static final Map<String, Rule> implRules = new HashMap<>();
    /**
     * Errors are collected rather than thrown, so one run reports every problem before fail()
     * exits.
     */
    static final List<String> errors = new ArrayList<>();
    /**
     * Names of the classes that were rewritten. A rewritten class keeps its name, because
     * isStandIn rejected it, so main can look these names up in project again for
     * checkImplemented.
     */
    static final List<String> rewritten = new ArrayList<>();
    /**
     * A TreeMap, so classes are rewritten and verified in name order. It holds the mapped classes
     * until main deletes them.
     */
    static final Map<String, ClassNode> project = new TreeMap<>();
    /**
     * Caches library lookups, including misses stored as null.
     */
    static final Map<String, ClassNode> realCache = new HashMap<>();
    static final List<ZipFile> jars = new ArrayList<>();
    static Path classesDir;

    /**
     * Each phase depends on the one before. The map check needs the stub declarations in project.
     * Rewriting needs a clean map. Deletion comes after rewriting, because rewriting reads the
     * mapped classes' supertypes through project. Checks come last, so they see only rewritten
     * code.
     */
    public static void main(String[] args) throws Exception {
        classesDir = Paths.get(args[1]);
        readMap(Paths.get(args[0]));
        Map<String, Long> aar = aarClasses(Paths.get(args[2]));
        // The class-path file holds one line joined by the path separator. Only entries that end
        // in .jar and exist are opened; directories and missing files are skipped.
        for (String e : Files.readString(Paths.get(args[3])).trim().split(File.pathSeparator))
            if (e.endsWith(".jar") && Files.exists(Paths.get(e))) jars.add(new ZipFile(e));
        List<Path> files;
        // toList materialises the paths before try-with-resources closes the walk stream.
        try (var s = Files.walk(classesDir)) { files = s.filter(p -> p.toString().endsWith(".class")).toList(); }
        for (Path f : files) {
            // For example, CLASSES/app/x/Y.class becomes "app/x/Y": the path is relativised,
            // separators become '/', and the next line drops the six characters of ".class".
            String name = classesDir.relativize(f).toString().replace(File.separatorChar, '/');
            name = name.substring(0, name.length() - 6);
            if (name.startsWith("META-INF/")) continue;
            byte[] b = Files.readAllBytes(f);
            Long crc = aar.get(name);
            // A class is left out of project only when an AAR holds the same name with the same
            // CRC32. Such a class is then neither rewritten, verified nor counted. The same name
            // with different bytes counts as the project's own class.
            if (crc != null && crc == crc(b)) continue;
            ClassNode n = new ClassNode();
            // Flags 0 keep method code, which rewriting and verification need.
            new ClassReader(b).accept(n, 0);
            project.put(name, n);
        }
        checkMap();
        // Map errors stop the run before any class file is written.
        if (!errors.isEmpty()) fail();
        int changed = 0;
        // The loop runs over a copy because project.put replaces entries while it runs.
        for (ClassNode n : new ArrayList<>(project.values())) {
            // Mapped classes are not rewritten, since they are deleted next.
            if (isStandIn(n.name)) continue;
            // Only classes that name a mapped class, or inherit from one, are rewritten and
            // written back; all others keep their bytes on disk.
            if (namesStandIn(n)) {
                rewritten.add(n.name);
                ClassNode out = rewrite(n);
                project.put(out.name, out);
                write(out);
                changed++;
            }
        }
        // The loop uses a copy of the keys because entries are removed. Nested classes go too,
        // since isStandIn judges "p/A$1" by "p/A".
        for (String s : new ArrayList<>(project.keySet()))
            if (isStandIn(s)) {
                project.remove(s);
                Files.deleteIfExists(classesDir.resolve(s + ".class"));
            }
        int checked = 0;
        for (ClassNode n : project.values()) { verify(n); checked++; }
        // Only rewritten classes get the abstract-method check; every remaining project class is
        // verified.
        for (String name : rewritten) checkImplemented(project.get(name));
        if (!errors.isEmpty()) fail();
        // The removed count is the number of class lines in the map, so deleted nested classes are
        // not counted.
        System.out.println("remap: " + changed + " classes rewritten, " + checked + " project classes verified, "
                + classMap.size() + " stand-ins removed");
    }

    static void fail() {
        // Sorting and distinct collapse errors repeated across many instructions, and at most 400
        // are printed. The total on the next line still counts duplicates.
        errors.stream().sorted().distinct().limit(400).forEach(e -> System.err.println("remap: " + e));
        System.err.println("remap: " + errors.size() + " error(s)");
        // The nonzero exit status fails the build step.
        System.exit(1);
    }

    // ---- mapping file ----
    static void readMap(Path p) throws IOException {
        // Every line is counted, including blanks and comments, so messages carry the map file's
        // own line numbers.
        int no = 0;
        for (String raw : Files.readAllLines(p)) {
            no++;
            String l = raw.strip();
            if (l.isEmpty() || l.startsWith("#")) continue;
            // Words are split on whitespace. Words past the ones a kind reads are ignored. Too few
            // words throw ArrayIndexOutOfBounds, which the catch below records.
            String[] w = l.split("\\s+");
            try {
                switch (w[0]) {
                    case "class" -> classMap.put(w[1], w[2]);
                    // An impl line names a method and the new name that its implementations take.
                    case "impl" -> {
                        Ref from = Ref.parse(w[1]);
                        implRules.put(from.key(), new Rule(w[0], from, null, w[2], no));
                    }
                    case "method", "shim", "field", "getter", "setter", "factory" -> {
                        Ref from = Ref.parse(w[1]);
                        Rule r = new Rule(w[0], from, Ref.parse(w[2]), null, no);
                        // put returns the rule it replaced, which signals a duplicate key.
                        if (rules.put(from.key(), r) != null) errors.add("obf.map:" + no + ": " + from.key() + " mapped twice");
                    }
                    default -> errors.add("obf.map:" + no + ": unknown kind " + w[0]);
                }
            } catch (RuntimeException e) {
                errors.add("obf.map:" + no + ": cannot read: " + l);
            }
        }
    }

    /**
     * Nested classes count as mapped through their outer name: "p/A$B$1" is mapped when "p/A" is a
     * classMap key. Only the first '$' is used.
     */
    static boolean isStandIn(String name) {
        int d = name.indexOf('$');
        return classMap.containsKey(d < 0 ? name : name.substring(0, d));
    }

    /** Each mapped stand-in and member is declared in stubs/; each target is real. */
    static void checkMap() {
        for (var e : classMap.entrySet()) {
            // A mapped class must be among the project classes, that is, compiled into CLASSES and
            // not matched to an AAR class.
            if (!project.containsKey(e.getKey())) errors.add("obf.map: stand-in " + e.getKey() + " is not declared in stubs/");
            // real() returns null for any classMap key, so mapping a class onto another mapped
            // class fails here too.
            if (real(e.getValue()) == null) errors.add("obf.map: " + e.getKey() + " -> " + e.getValue() + ": no such class");
        }
        for (Rule r : rules.values()) {
            ClassNode n = project.get(r.from.owner);
            // The source member must be declared in its owner itself, with the exact name and
            // descriptor; an inherited member does not count.
            if (n == null || !declares(n, r.from)) errors.add("obf.map:" + r.line + ": " + r.from.key() + " is not declared in stubs/");
            boolean field = r.kind.equals("field");
            // A field rule must target a field, and every other kind must target a method. The
            // target may be inherited, since resolve walks supertypes.
            if (field != r.to.isField() || resolve(r.to.owner, r.to.name, r.to.desc, field) == null)
                errors.add("obf.map:" + r.line + ": target " + r.to.key() + " does not exist");
        }
        for (Rule r : implRules.values()) {
            ClassNode n = project.get(r.from.owner);
            // Only the source of an impl rule is checked here; its new name is not looked up.
            if (n == null || !declares(n, r.from)) errors.add("obf.map:" + r.line + ": " + r.from.key() + " is not declared in stubs/");
        }
    }

    static boolean declares(ClassNode n, Ref r) {
        // Matching is exact on name and descriptor within the class's own member lists.
        if (r.isField()) return n.fields.stream().anyMatch(f -> f.name.equals(r.name) && f.desc.equals(r.desc));
        return n.methods.stream().anyMatch(m -> m.name.equals(r.name) && m.desc.equals(r.desc));
    }

    // ---- telling project classes from the AARs' ----
    static Map<String, Long> aarClasses(Path dir) throws IOException {
        Map<String, Long> out = new HashMap<>();
        if (!Files.isDirectory(dir)) return out;
        try (var s = Files.list(dir)) {
            // Files.list is not recursive, so only AARs directly in the directory are read.
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).toList())
                try (ZipFile z = new ZipFile(aar.toFile())) {
                    for (ZipEntry e : Collections.list(z.entries())) {
                        String n = e.getName();
                        if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
                        // Nested jars are read as streams, without extracting them. If two AARs
                        // hold the same class name, the later entry read replaces the earlier.
                        try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                            for (ZipEntry c; (c = in.getNextEntry()) != null; )
                                if (c.getName().endsWith(".class"))
                                    out.put(c.getName().substring(0, c.getName().length() - 6), crc(in.readAllBytes()));
                        }
                    }
                }
        }
        return out;
    }

    /**
     * The CRC32 of the whole class file, as a long in the range 0 to 2^32-1.
     */
    static long crc(byte[] b) { CRC32 c = new CRC32(); c.update(b); return c.getValue(); }

    // ---- the real world: project classes (after rewriting) and the real libraries ----
    static ClassNode real(String name) {
        if (isStandIn(name)) return null;
        ClassNode p = project.get(name);
        if (p != null) return p;
        // containsKey rather than get, so a cached miss is not searched for again.
        if (realCache.containsKey(name)) return realCache.get(name);
        ClassNode n = null;
        try {
            byte[] b = null;
            Path f = classesDir.resolve(name + ".class");
            if (Files.exists(f)) b = Files.readAllBytes(f);
            for (int i = 0; b == null && i < jars.size(); i++) {
                ZipEntry e = jars.get(i).getEntry(name + ".class");
                if (e != null) try (InputStream in = jars.get(i).getInputStream(e)) { b = in.readAllBytes(); }
            }
            // Only JDK package prefixes are asked of the system class loader, so other classes on
            // this tool's own class path, such as ASM, are not taken as real.
            if (b == null && (name.startsWith("java/") || name.startsWith("javax/") || name.startsWith("jdk/") || name.startsWith("sun/") || name.startsWith("com/sun/net/httpserver/")))
                try (InputStream in = ClassLoader.getSystemResourceAsStream(name + ".class")) { if (in != null) b = in.readAllBytes(); }
            if (b != null) { n = new ClassNode(); new ClassReader(b).accept(n, ClassReader.SKIP_CODE); }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        realCache.put(name, n);
        return n;
    }

    /**
     * Unlike the remapper in rewrite, this maps only exact keys, so a nested name such as "p/A$B"
     * is left as it is.
     */
    static final Remapper toReal = new SimpleRemapper(classMap);

    /** A descriptor as it reads once the stand-in names are mapped (project classes may not be rewritten yet). */
    static String real(ClassNode owner, String desc) {
        // Library descriptors are already real; only project classes may still spell mapped names.
        // For example, with p/A mapped to q/B, a project desc (Lp/A;)V reads as (Lq/B;)V.
        if (!project.containsKey(owner.name)) return desc;
        return desc.startsWith("(") ? toReal.mapMethodDesc(desc) : toReal.mapDesc(desc);
    }

    static boolean isInterface(ClassNode n) { return (n.access & Opcodes.ACC_INTERFACE) != 0; }

    /** Resolves a method or field the way the JVM does: the class, its superclasses, then its interfaces. */
    static Object[] resolve(String owner, String name, String desc, boolean field) {
        Deque<String> todo = new ArrayDeque<>();
        Set<String> seen = new HashSet<>();
        // First the superclass chain is walked. Any class missing from it makes the whole lookup
        // fail, and each class's interfaces are queued for the second phase.
        for (String c = owner; c != null; ) {
            ClassNode n = real(c);
            if (n == null) return null;
            if (field) {
                // Declared descriptors are mapped, so a project member not yet rewritten still
                // matches the real descriptor being asked for.
                for (FieldNode f : n.fields) if (f.name.equals(name) && real(n, f.desc).equals(desc)) return new Object[]{n, f.access};
            } else {
                for (MethodNode m : n.methods) if (m.name.equals(name) && real(n, m.desc).equals(desc)) return new Object[]{n, m.access};
            }
            todo.addAll(n.interfaces);
            c = n.superName;
        }
        // Breadth-first through the superinterfaces; seen stops diamonds from being walked twice,
        // and a missing interface is skipped rather than failing the lookup.
        while (!todo.isEmpty()) {
            String c = todo.poll();
            if (!seen.add(c)) continue;
            ClassNode n = real(c);
            if (n == null) continue;
            if (field) {
                for (FieldNode f : n.fields) if (f.name.equals(name) && f.desc.equals(desc)) return new Object[]{n, f.access};
            } else {
                // Private interface methods are skipped, since they are not inherited.
                for (MethodNode m : n.methods) if (m.name.equals(name) && m.desc.equals(desc) && (m.access & Opcodes.ACC_PRIVATE) == 0) return new Object[]{n, m.access};
            }
            todo.addAll(n.interfaces);
        }
        return null;
    }

    // ---- rewriting ----
    static boolean namesStandIn(ClassNode n) {
        // The probe remapper returns each name unchanged and only records whether any name passing
        // through it is mapped; the ClassNode it fills is discarded.
        boolean[] hit = {false};
        Remapper probe = new Remapper() {
            @Override public String map(String internalName) {
                if (isStandIn(internalName)) hit[0] = true;
                return internalName;
            }
        };
        n.accept(new ClassRemapper(new ClassNode(), probe));
        // Also true when any supertype, walked through project classes, is mapped. For example, C
        // extends project class D, and D extends a mapped class.
        return hit[0] || superTypes(n.name).stream().anyMatch(Remap::isStandIn);
    }

    /** Supertypes in the world before rewriting (project classes and stand-ins). */
    static Set<String> superTypes(String name) {
        Set<String> out = new LinkedHashSet<>();
        Deque<String> todo = new ArrayDeque<>(List.of(name));
        while (!todo.isEmpty()) {
            ClassNode n = project.get(todo.poll());
            if (n == null) continue;
            if (n.superName != null && out.add(n.superName)) todo.add(n.superName);
            for (String i : n.interfaces) if (out.add(i)) todo.add(i);
        }
        return out;
    }

    static Rule findRule(String owner, String name, String desc, boolean field) {
        String tail = "." + name + (field ? ":" : "") + desc;
        Rule r = rules.get(owner + tail);
        if (r != null) return r;
        for (String s : superTypes(owner)) if ((r = rules.get(s + tail)) != null) return r;
        return null;
    }

    static String implName(String owner, String name, String desc) {
        String tail = "." + name + desc;
        if (implRules.containsKey(owner + tail)) return implRules.get(owner + tail).newName;
        for (String s : superTypes(owner)) if (implRules.containsKey(s + tail)) return implRules.get(s + tail).newName;
        return null;
    }

    /**
     * Renaming and code rewriting run before the class names are remapped, because rules and
     * superTypes are keyed by the unmapped names. The call-opcode pass runs after remapping,
     * because it needs the real owners.
     */
    static ClassNode rewrite(ClassNode n) {
        String where = n.name;
        if (n.visibleAnnotations != null)
            n.visibleAnnotations.removeIf(a -> a.desc.equals("Lkotlin/Metadata;") && metadataNamesStandIn(a));
        for (MethodNode m : n.methods) {
            String renamed = implName(n.name, m.name, m.desc);
            // Only instance methods take the impl name. The location string built next uses the
            // new name.
            if (renamed != null && (m.access & Opcodes.ACC_STATIC) == 0) m.name = renamed;
            rewriteCode(n, m, where + "." + m.name);
        }
        ClassNode out = new ClassNode();
        n.accept(new ClassRemapper(out, new SimpleRemapper(classMap) {
            // Keeps the suffix of nested names: with p/A mapped to q/B, "p/A$Inner" becomes
            // "q/B$Inner". Other names go to the exact lookup. d > 0 ignores a leading '$'.
            @Override public String map(String key) {
                int d = key.indexOf('$');
                if (d > 0 && classMap.containsKey(key.substring(0, d))) return classMap.get(key.substring(0, d)) + key.substring(d);
                return super.map(key);
            }
        }));
        // After remapping, the owner of a virtual or interface call may be a real class of the
        // other kind, so the opcode and itf flag follow the real owner. Static and special calls,
        // and owners real() cannot find, are left for verify to judge.
        for (MethodNode m : out.methods)
            for (AbstractInsnNode i : m.instructions)
                if (i instanceof MethodInsnNode mi && mi.getOpcode() != Opcodes.INVOKESTATIC && mi.getOpcode() != Opcodes.INVOKESPECIAL) {
                    ClassNode o = real(mi.owner);
                    if (o != null) {
                        mi.itf = isInterface(o);
                        mi.setOpcode(mi.itf ? Opcodes.INVOKEINTERFACE : Opcodes.INVOKEVIRTUAL);
                    }
                }
        return out;
    }

    static boolean metadataNamesStandIn(AnnotationNode a) {
        if (a.values == null) return false;
        // Annotation values alternate name and value, so odd indexes hold values. Only array
        // values are searched. Each string is cut at characters that cannot occur in an internal
        // name, and only tokens containing '/' are tested.
        for (int i = 0; i < a.values.size(); i += 2)
            if (a.values.get(i + 1) instanceof List<?> l)
                for (Object s : l)
                    if (s instanceof String str)
                        for (String t : str.split("[^A-Za-z0-9_/$]+"))
                            if (t.contains("/") && isStandIn(t)) return true;
        return false;
    }

    /**
     * Makes one pass, editing in place. When an instruction is replaced, i becomes the
     * replacement, so the walk continues after it.
     */
    static void rewriteCode(ClassNode cls, MethodNode m, String where) {
        InsnList code = m.instructions;
        Deque<TypeInsnNode> news = new ArrayDeque<>();
        for (AbstractInsnNode i = code.getFirst(); i != null; i = i.getNext()) {
            if (i instanceof TypeInsnNode t && t.getOpcode() == Opcodes.NEW) {
                // A stack of NEW instructions pairs each constructor call with the nearest
                // unmatched NEW of the same type.
                news.push(t);
            } else if (i instanceof MethodInsnNode mi) {
                TypeInsnNode made = null;
                // For NEW A, DUP, NEW B, DUP, B.<init>, A.<init>, the first call pops B and the
                // second pops A. A super() call in a constructor finds no matching NEW, so made
                // stays null.
                if (mi.name.equals("<init>") && !news.isEmpty() && news.peek().desc.equals(mi.owner)) made = news.pop();
                Rule r = findRule(mi.owner, mi.name, mi.desc, false);
                if (r != null) {
                    if (r.kind.equals("factory")) {
                        // A factory returns the object itself, so the NEW and the DUP right after
                        // it must go. Otherwise the error is recorded; continue still advances i
                        // through the loop update.
                        if (made == null || !(made.getNext() instanceof InsnNode dup) || dup.getOpcode() != Opcodes.DUP) {
                            errors.add(where + ": cannot find the new/dup of " + r.from.key());
                            continue;
                        }
                        code.remove(dup);
                        code.remove(made);
                    } else if (!r.kind.equals("method") && !r.kind.equals("shim")) {
                        errors.add("obf.map:" + r.line + ": " + r.kind + " rule used by a call in " + where);
                        continue;
                    }
                    i = call(code, mi, r, false, where);
                } else {
                    // Calls without a rule whose owner is an unmapped project class follow the
                    // impl renames made above. Calls on library owners keep their names.
                    String renamed = project.containsKey(mi.owner) && !isStandIn(mi.owner) ? implName(mi.owner, mi.name, mi.desc) : null;
                    if (renamed != null) mi.name = renamed;
                }
            } else if (i instanceof FieldInsnNode fi) {
                Rule r = findRule(fi.owner, fi.name, fi.desc, true);
                if (r == null) continue;
                boolean get = fi.getOpcode() == Opcodes.GETFIELD || fi.getOpcode() == Opcodes.GETSTATIC;
                switch (r.kind) {
                    // A field rule only retargets the access; the opcode stays, and checkField
                    // later checks that its static-ness fits.
                    case "field" -> { fi.owner = r.to.owner; fi.name = r.to.name; fi.desc = r.to.desc; }
                    case "getter" -> {
                        if (!get) errors.add("obf.map:" + r.line + ": getter rule for a field write in " + where);
                        else i = call(code, fi, r, fi.getOpcode() == Opcodes.GETSTATIC, where);
                    }
                    case "setter" -> {
                        if (get) errors.add("obf.map:" + r.line + ": setter rule for a field read in " + where);
                        else i = call(code, fi, r, false, where);
                    }
                    default -> errors.add("obf.map:" + r.line + ": " + r.kind + " rule used by a field access in " + where);
                }
            } else if (i instanceof InvokeDynamicInsnNode indy && indy.bsmArgs.length > 0 && indy.bsmArgs[0] instanceof Type sam
                    && indy.bsm.getOwner().equals("java/lang/invoke/LambdaMetafactory")) {
                String itf = Type.getReturnType(indy.desc).getInternalName();
                Rule r = implRules.get(itf + "." + indy.name + sam.getDescriptor());
                if (r != null) indy.name = r.newName;
            }
        }
    }

    /** Replaces a member access by a call of the rule's target; a static read of an instance getter first loads its object. */
    static AbstractInsnNode call(InsnList code, AbstractInsnNode at, Rule r, boolean needsInstance, String where) {
        Object[] res = resolve(r.to.owner, r.to.name, r.to.desc, false);
        // A missing target leaves the instruction unchanged; returning it lets the walk continue
        // after it.
        if (res == null) {
            errors.add("obf.map:" + r.line + ": " + r.to.key() + " does not exist (used in " + where + ")");
            return at;
        }
        // The interface flag comes from the named owner, even when resolve found the method in one
        // of its supertypes.
        ClassNode owner = real(r.to.owner);
        boolean isStatic = ((int) res[1] & Opcodes.ACC_STATIC) != 0;
        boolean itf = isInterface(owner);
        // INVOKESPECIAL is kept for a rule matching a special call, such as a super call, but
        // never for a factory, whose source was a constructor call.
        int op = isStatic ? Opcodes.INVOKESTATIC
                : at.getOpcode() == Opcodes.INVOKESPECIAL && !r.kind.equals("factory") ? Opcodes.INVOKESPECIAL
                : itf ? Opcodes.INVOKEINTERFACE : Opcodes.INVOKEVIRTUAL;
        if (needsInstance && !isStatic) {
            String o = r.to.owner;
            // Ten is the length of "$Companion", so "p/X$Companion" gives "p/X", whose static
            // Companion field holds the receiver. Any other owner is read from its own static
            // INSTANCE field.
            if (o.endsWith("$Companion")) {
                String outer = o.substring(0, o.length() - 10);
                code.insertBefore(at, new FieldInsnNode(Opcodes.GETSTATIC, outer, "Companion", "L" + o + ";"));
            } else {
                code.insertBefore(at, new FieldInsnNode(Opcodes.GETSTATIC, o, "INSTANCE", "L" + o + ";"));
            }
        }
        MethodInsnNode call = new MethodInsnNode(op, r.to.owner, r.to.name, r.to.desc, itf);
        // set swaps the node in place. The caller continues from the returned call.
        code.set(at, call);
        return call;
    }

    static void write(ClassNode n) throws IOException {
        // COMPUTE_FRAMES is needed because the edits change stack contents. ASM's default
        // common-superclass lookup uses a class loader, so the lookup is answered from the real
        // classes instead.
        ClassWriter w = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
            @Override protected String getCommonSuperClass(String a, String b) { return commonSuper(a, b); }
        };
        n.accept(w);
        Files.write(classesDir.resolve(n.name + ".class"), w.toByteArray());
    }

    /**
     * For example, p/Dog and p/Cat, both extending p/Animal: neither is assignable to the other,
     * so the walk up Dog's superclasses stops at Animal. An interface or an unknown class gives
     * Object.
     */
    static String commonSuper(String a, String b) {
        if (assignable(a, b)) return a;
        if (assignable(b, a)) return b;
        ClassNode na = real(a), nb = real(b);
        if (na == null || nb == null || isInterface(na) || isInterface(nb)) return "java/lang/Object";
        // The climb stops when a superclass cannot be found.
        for (String c = na.superName; c != null; c = real(c) == null ? null : real(c).superName)
            if (assignable(c, b)) return c;
        return "java/lang/Object";
    }

    /** Whether a value of class `from` can be used where `to` is expected. */
    static boolean assignable(String to, String from) {
        if (to.equals(from) || to.equals("java/lang/Object")) return true;
        Deque<String> todo = new ArrayDeque<>(List.of(from));
        Set<String> seen = new HashSet<>();
        while (!todo.isEmpty()) {
            String c = todo.poll();
            if (!seen.add(c)) continue;
            if (c.equals(to)) return true;
            ClassNode n = real(c);
            if (n == null) continue;
            if (n.superName != null) todo.add(n.superName);
            todo.addAll(n.interfaces);
        }
        return false;
    }

    // ---- verifying ----
    static void verify(ClassNode n) {
        String w = n.name;
        ClassNode full = n;
        // needClass's Boolean asks for a class, an interface, or, when null, either.
        if (n.superName != null) needClass(n.superName, w, false);
        for (String i : n.interfaces) needClass(i, w, true);
        for (FieldNode f : n.fields) needType(Type.getType(f.desc), w + "." + f.name);
        for (MethodNode m : n.methods) {
            String wm = w + "." + m.name + m.desc;
            needType(Type.getReturnType(m.desc), wm);
            for (Type t : Type.getArgumentTypes(m.desc)) needType(t, wm);
            // A null catch type marks a handler that catches everything.
            for (TryCatchBlockNode t : m.tryCatchBlocks) if (t.type != null) needClass(t.type, wm, null);
            for (AbstractInsnNode i : m.instructions) checkInsn(i, wm);
            // Abstract and native methods have no instructions and are not analysed.
            if (m.instructions.size() > 0) {
                try {
                    // The analyser stops at the first bad instruction, so a method adds at most
                    // one verifier error.
                    new Analyzer<>(new Verifier(n)).analyze(n.name, m);
                } catch (AnalyzerException e) {
                    errors.add(wm + ": verifier: " + e.getMessage());
                }
            }
        }
    }

    /** A rewritten concrete class implements every abstract method of its real supertypes (an override left under an obfuscated name would not). */
    static void checkImplemented(ClassNode n) {
        // Abstract classes and interfaces are exempt, and null covers a name no longer in project.
        if (n == null || (n.access & (Opcodes.ACC_ABSTRACT | Opcodes.ACC_INTERFACE)) != 0) return;
        Set<String> concrete = new HashSet<>();
        List<ClassNode> supers = new ArrayList<>();
        Deque<String> todo = new ArrayDeque<>(List.of(n.name));
        Set<String> seen = new HashSet<>();
        // Walks all real supertypes. Every non-abstract, non-static method anywhere in them counts
        // as an implementation, including interface default methods.
        while (!todo.isEmpty()) {
            ClassNode c = real(todo.poll());
            if (c == null || !seen.add(c.name)) continue;
            supers.add(c);
            for (MethodNode m : c.methods)
                if ((m.access & (Opcodes.ACC_ABSTRACT | Opcodes.ACC_STATIC)) == 0) concrete.add(m.name + m.desc);
            if (c.superName != null) todo.add(c.superName);
            todo.addAll(c.interfaces);
        }
        // Each abstract method of any supertype needs a concrete method with the same name and
        // descriptor. An interface method renamed by an impl rule therefore needs an
        // implementation under the new name.
        for (ClassNode c : supers)
            for (MethodNode m : c.methods)
                if ((m.access & Opcodes.ACC_ABSTRACT) != 0 && !concrete.contains(m.name + m.desc))
                    errors.add(n.name + ": does not implement " + c.name + "." + m.name + m.desc);
    }

    static void checkInsn(AbstractInsnNode i, String w) {
        if (i instanceof TypeInsnNode t) needType(Type.getObjectType(t.desc), w);
        else if (i instanceof MultiANewArrayInsnNode t) needType(Type.getType(t.desc), w);
        else if (i instanceof LdcInsnNode l && l.cst instanceof Type t) needType(t, w);
        else if (i instanceof FieldInsnNode f) {
            // Static-ness is taken from the opcode and compared with the resolved field.
            boolean isStatic = f.getOpcode() == Opcodes.GETSTATIC || f.getOpcode() == Opcodes.PUTSTATIC;
            checkField(f.owner, f.name, f.desc, isStatic, w);
        } else if (i instanceof MethodInsnNode m) {
            checkMethod(m.getOpcode(), m.owner, m.name, m.desc, m.itf, w);
        } else if (i instanceof InvokeDynamicInsnNode d) {
            checkHandle(d.bsm, w);
            // Handles are checked as member references and other types as classes. Method types
            // are skipped here.
            for (Object a : d.bsmArgs) {
                if (a instanceof Handle h) checkHandle(h, w);
                else if (a instanceof Type t && t.getSort() != Type.METHOD) needType(t, w);
            }
            // Covers the captured argument types and the produced interface type of the call site.
            for (Type t : Type.getArgumentTypes(d.desc)) needType(t, w);
            needType(Type.getReturnType(d.desc), w);
        }
    }

    static void checkHandle(Handle h, String w) {
        // Each handle kind is checked like its matching instruction. The default case covers
        // H_INVOKESPECIAL and H_NEWINVOKESPECIAL, both checked as INVOKESPECIAL with the handle's
        // own interface flag.
        switch (h.getTag()) {
            case Opcodes.H_GETFIELD, Opcodes.H_PUTFIELD -> checkField(h.getOwner(), h.getName(), h.getDesc(), false, w);
            case Opcodes.H_GETSTATIC, Opcodes.H_PUTSTATIC -> checkField(h.getOwner(), h.getName(), h.getDesc(), true, w);
            case Opcodes.H_INVOKESTATIC -> checkMethod(Opcodes.INVOKESTATIC, h.getOwner(), h.getName(), h.getDesc(), h.isInterface(), w);
            case Opcodes.H_INVOKEINTERFACE -> checkMethod(Opcodes.INVOKEINTERFACE, h.getOwner(), h.getName(), h.getDesc(), true, w);
            case Opcodes.H_INVOKEVIRTUAL -> checkMethod(Opcodes.INVOKEVIRTUAL, h.getOwner(), h.getName(), h.getDesc(), false, w);
            default -> checkMethod(Opcodes.INVOKESPECIAL, h.getOwner(), h.getName(), h.getDesc(), h.isInterface(), w);
        }
    }

    static void needType(Type t, String w) {
        // An array is reduced to its element type; primitive and void types need no check.
        if (t.getSort() == Type.ARRAY) t = t.getElementType();
        if (t.getSort() == Type.OBJECT) needClass(t.getInternalName(), w, null);
    }

    static ClassNode needClass(String name, String w, Boolean itf) {
        // An array name such as "[Lp/A;" has its element checked, and Object's node stands for it.
        if (name.startsWith("[")) { needType(Type.getType(name), w); return real("java/lang/Object"); }
        ClassNode n = real(name);
        // A name isStandIn accepts, such as a nested class of a mapped class, gets its own
        // message, since real() never finds it.
        if (n == null) errors.add(w + ": class " + name + (isStandIn(name) ? " is a stand-in with no mapping" : " does not exist"));
        else if (itf != null && isInterface(n) != itf) errors.add(w + ": " + name + (itf ? " is not an interface" : " is an interface"));
        return n;
    }

    static void checkField(String owner, String name, String desc, boolean isStatic, String w) {
        // A missing owner has already been reported by needClass, so the check stops.
        if (needClass(owner, w, null) == null) return;
        needType(Type.getType(desc), w);
        Object[] r = resolve(owner, name, desc, true);
        if (r == null) errors.add(w + ": field " + owner + "." + name + ":" + desc + " does not exist");
        else if ((((int) r[1] & Opcodes.ACC_STATIC) != 0) != isStatic)
            errors.add(w + ": field " + owner + "." + name + " is used as " + (isStatic ? "static" : "instance") + " but is not");
    }

    static void checkMethod(int op, String owner, String name, String desc, boolean itf, String w) {
        for (Type t : Type.getArgumentTypes(desc)) needType(t, w);
        needType(Type.getReturnType(desc), w);
        // Calls on array owners, such as clone on "[I", have only their types checked.
        if (owner.startsWith("[")) return;
        ClassNode o = needClass(owner, w, null);
        if (o == null) return;
        // Invokes on MethodHandle and VarHandle carry call-site descriptors that no method
        // declares, so they are not resolved.
        if ((owner.equals("java/lang/invoke/MethodHandle") || owner.equals("java/lang/invoke/VarHandle")) && op == Opcodes.INVOKEVIRTUAL) return;
        if (op == Opcodes.INVOKEINTERFACE && !isInterface(o)) errors.add(w + ": invokeinterface on class " + owner);
        if (op == Opcodes.INVOKEVIRTUAL && isInterface(o)) errors.add(w + ": invokevirtual on interface " + owner);
        // Static and special calls must carry the interface flag that matches the owner's kind.
        if ((op == Opcodes.INVOKESTATIC || op == Opcodes.INVOKESPECIAL) && itf != isInterface(o))
            errors.add(w + ": interface flag of " + owner + "." + name + " is wrong");
        Object[] r = resolve(owner, name, desc, false);
        // An interface owner also resolves Object's methods, such as toString()Ljava/lang/String;.
        if (r == null && isInterface(o)) r = resolve("java/lang/Object", name, desc, false);
        if (r == null) { errors.add(w + ": method " + owner + "." + name + desc + " does not exist"); return; }
        boolean isStatic = ((int) r[1] & Opcodes.ACC_STATIC) != 0;
        // The resolved method must be static exactly when the opcode is INVOKESTATIC.
        if (isStatic != (op == Opcodes.INVOKESTATIC))
            errors.add(w + ": method " + owner + "." + name + desc + " is " + (isStatic ? "static" : "not static") + " but used otherwise");
    }

    /** ASM's SimpleVerifier, answering class questions from the real classes instead of a class loader. */
    static final class Verifier extends SimpleVerifier {
        Verifier(ClassNode n) {
            // The class under analysis is described from its own node, so the verifier need not
            // look it up.
            super(Opcodes.ASM9, Type.getObjectType(n.name), n.superName == null ? null : Type.getObjectType(n.superName),
                    n.interfaces.stream().map(Type::getObjectType).toList(), Remap.isInterface(n));
        }
        @Override protected boolean isInterface(Type t) {
            // Non-object types and unknown classes count as classes.
            ClassNode n = t.getSort() == Type.OBJECT ? real(t.getInternalName()) : null;
            return n != null && Remap.isInterface(n);
        }
        @Override protected Type getSuperClass(Type t) {
            // Every array's superclass is Object; an unknown class gives null.
            if (t.getSort() == Type.ARRAY) return Type.getObjectType("java/lang/Object");
            ClassNode n = real(t.getInternalName());
            return n == null || n.superName == null ? null : Type.getObjectType(n.superName);
        }
        @Override protected boolean isAssignableFrom(Type to, Type from) {
            if (to.equals(from)) return true;
            if (to.getSort() == Type.OBJECT && from.getSort() == Type.ARRAY)
                return List.of("java/lang/Object", "java/lang/Cloneable", "java/io/Serializable").contains(to.getInternalName());
            if (to.getSort() == Type.ARRAY && from.getSort() == Type.ARRAY) {
                Type a = Type.getType(to.getDescriptor().substring(1)), b = Type.getType(from.getDescriptor().substring(1));
                if (a.getSort() < Type.ARRAY || b.getSort() < Type.ARRAY) return a.equals(b);
                return isAssignableFrom(a, b);
            }
            if (to.getSort() != Type.OBJECT || from.getSort() != Type.OBJECT) return false;
            return assignable(to.getInternalName(), from.getInternalName());
        }
        @Override protected boolean isSubTypeOf(BasicValue value, BasicValue expected) {
            Type e = expected.getType(), t = value.getType();
            if ((e.getSort() == Type.OBJECT || e.getSort() == Type.ARRAY) && t != null
                    && (t.getSort() == Type.OBJECT || t.getSort() == Type.ARRAY)) {
                // "null" is the internal name of the verifier's type for the null constant, and it
                // fits any reference.
                if (t.getInternalName().equals("null")) return true;
                if (isAssignableFrom(e, t)) return true;
                // Any reference is accepted where an interface type is expected.
                return e.getSort() == Type.OBJECT && isInterface(e);
            }
            return super.isSubTypeOf(value, expected);
        }
        @Override protected Class<?> getClass(Type t) {
            // Any path that would need a loaded class throws instead.
            throw new IllegalStateException("no class loading in the remap check: " + t);
        }
    }
}
