// Minimal "jetifier" for old support-library artifacts, run as a Java source file:
//   java -cp asm.jar:asm-commons.jar:asm-tree.jar tools/Jetify.java MAP_JAR jar IN.jar OUT.jar
//   java -cp ...                                   tools/Jetify.java MAP_JAR src SRC_DIR
// MAP_JAR is com.android.tools.build.jetifier:jetifier-core (its default.generated.config holds the
// android.support -> androidx type map). Bytecode is remapped with ASM's ClassRemapper; sources get
// their fully-qualified android.support names replaced.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    /**
     * Filled once by main from the mapping jar before jar or src runs; keys and values are
     * slash-separated internal names, and both modes only read it, so an empty map leaves every
     * name unchanged.
     */
    static final Map<String, String> TYPES = new HashMap<>();

    /**
     * An exact entry wins; otherwise only the part before the first '$' is looked up and the rest
     * is kept, so A$B$C becomes mapped(A) + "$B$C"; unknown names come back as given.
     */
    static String jetType(String internal) {
        String direct = TYPES.get(internal);
        if (direct != null) return direct;
        int dollar = internal.indexOf('$');               // inner classes: ViewPager$OnPageChangeListener
        if (dollar > 0) {
            String outer = TYPES.get(internal.substring(0, dollar));
            if (outer != null) return outer + internal.substring(dollar);
        }
        return internal;
    }

    public static void main(String[] a) throws Exception {
        try (ZipFile z = new ZipFile(a[0])) {
            String cfg = new String(z.getInputStream(z.getEntry("default.generated.config")).readAllBytes(), StandardCharsets.UTF_8);
            // Only quoted "from": "to" pairs from android/support or android/arch to androidx or
            // com/google/android/material are taken from the config text; a later duplicate key
            // overwrites an earlier one.
            Matcher m = Pattern.compile("\"(android/support/[^\"]+|android/arch/[^\"]+)\"\\s*:\\s*\"(androidx/[^\"]+|com/google/android/material/[^\"]+)\"").matcher(cfg);
            while (m.find()) TYPES.put(m.group(1), m.group(2));
        }
        // Any mode other than "jar" runs the source rewrite.
        if (a[1].equals("jar")) jar(a[2], a[3]); else src(Paths.get(a[2]));
    }

    static void jar(String in, String out) throws IOException {
        // ClassRemapper calls map for each type name it meets, so this one lookup covers every
        // reference in a class.
        Remapper r = new Remapper() { @Override public String map(String n) { return jetType(n); } };
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(in));
             ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(out))) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                byte[] b = zin.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader cr = new ClassReader(b);
                    // With flags 0, frames and stack sizes are copied as read rather than
                    // recomputed, which is enough because only names change.
                    ClassWriter cw = new ClassWriter(0);
                    cr.accept(new ClassRemapper(cw, r), 0);
                    b = cw.toByteArray();
                }
                zout.putNextEntry(new ZipEntry(e.getName()));
                zout.write(b);
                zout.closeEntry();
            }
        }
    }

    static void src(Path dir) throws IOException {
        // A match needs a segment starting with an uppercase letter, so plain package names are
        // left alone.
        Pattern p = Pattern.compile("android\\.(support|arch)\\.[A-Za-z0-9_.]*[A-Z][A-Za-z0-9_]*");
        try (var files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files.filter(x -> x.toString().endsWith(".java"))::iterator) {
                // readString decodes UTF-8 and throws on malformed input, which stops the whole
                // walk.
                String s = Files.readString(f);
                Matcher m = p.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) {
                    String name = m.group();             // e.g. android.support.v4.view.ViewPager.OnPageChangeListener
                    String mapped = name;
                    String[] parts = name.split("\\.");
                    // For a.b.C.D the four-part name is tried first, then a/b/C; on a hit ".D" is
                    // appended to the dotted target.
                    for (int i = parts.length; i > 0; i--) {   // longest prefix that is a known type
                        String t = String.join("/", Arrays.copyOfRange(parts, 0, i));
                        if (TYPES.containsKey(t)) {
                            mapped = TYPES.get(t).replace('/', '.') + name.substring(String.join(".", Arrays.copyOfRange(parts, 0, i)).length());
                            break;
                        }
                    }
                    // quoteReplacement stops a '$' or backslash in the name being read as a group
                    // reference.
                    m.appendReplacement(sb, Matcher.quoteReplacement(mapped));
                }
                m.appendTail(sb);
                // Each .java file is written back even when nothing matched.
                Files.writeString(f, sb.toString());
            }
        }
    }
}
