/*
 * Exercises the whole program. core::main checks a modules file, prints the load order and saves
 * the modules into a database file. db::main lists what that file holds. Each test points at
 * lorlevan.edn in a fresh TemporaryFolder, so the database starts absent and no run sees an
 * earlier one.
 */
package lorlevan;

import static lorlevan.Run.EXAMPLE;
import static lorlevan.Run.file;
import static lorlevan.Run.out;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProgramTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a path only and creates no file, which is what the missing-file and nothing-saved
     * tests rely on.
     */
    String db() {
        return new File(folder.getRoot(), "lorlevan.edn").getPath();
    }

    @Test
    public void savesTheCheckedModulesAndDbListsThem() {
        assertEquals("load order: util lib app\nsaved 3 modules to " + db() + "\n",
                out(lorlevan.core::main, EXAMPLE, db()));
        assertEquals("app: lib util\nlib: util\nutil:\n", out(lorlevan.db::main, db()));
    }

    @Test
    public void mergesASecondFileIntoTheDatabase() throws Exception {
        out(lorlevan.core::main, EXAMPLE, db());
        // The second run reports saving just its one module. The listing below still shows all
        // four, sorted by name.
        assertEquals("load order: base\nsaved 1 modules to " + db() + "\n",
                out(lorlevan.core::main, file("<modules><module name=\"base\"/></modules>"), db()));
        assertEquals("app: lib util\nbase:\nlib: util\nutil:\n", out(lorlevan.db::main, db()));
    }

    @Test
    public void printsTheMessagesOfBothValidationsAndSavesNothing() throws Exception {
        String bad = file("<modules><module/><module name=\"a\" requires=\"nope\"><node name=\"x\"/><node name=\"x\"/>"
                + "</module><module name=\"b\" requires=\"b\"/></modules>");
        // The path-prefixed tree messages come before the module messages, and every problem is
        // printed rather than only the first.
        assertEquals("modules: module has no name\nmodules/a: duplicate name x\n"
                + "a requires unknown module nope\nb is in a requirement cycle\n",
                out(lorlevan.core::main, bad, db()));
        // When validation fails, the database file must not be created at all.
        assertFalse(new File(db()).exists());
    }

    @Test
    public void dbOnAMissingFileHasNoModules() {
        assertEquals(db() + ": no modules\n", out(lorlevan.db::main, db()));
    }

    @Test
    public void withoutAFilePrintsTheUsage() {
        assertEquals("usage: lorlevan FILE [DB]\n", out(lorlevan.core::main));
    }
}
