package lorlevan;

import clojure.lang.RT;
import clojure.lang.Var;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.function.Consumer;

/** Runs a stub's main as a user does and returns what it printed. */
public final class Run {
    public static final String EXAMPLE = "examples/modules.xml";

    private Run() {}

    public static String out(Consumer<String[]> main, String... args) {
        StringWriter out = new StringWriter();
        // Binding Clojure's out on this thread sends everything main prints into the writer.
        Var.pushThreadBindings(RT.map(RT.OUT, out));
        try {
            main.accept(args);
        } finally {
            // Popping in finally keeps a throwing main from leaving later tests bound to this
            // writer.
            Var.popThreadBindings();
        }
        return out.toString();
    }

    /** A modules file in a new temporary folder, both deleted when the JVM exits. */
    public static String file(String xml) throws IOException {
        File dir = Files.createTempDirectory("lorlevan").toFile();
        // Files marked for deletion on exit go in reverse order, so the folder is marked first to
        // be deleted after its file.
        dir.deleteOnExit();
        File f = new File(dir, "modules.xml");
        f.deleteOnExit();
        Files.writeString(f.toPath(), xml);
        return f.getPath();
    }
}
