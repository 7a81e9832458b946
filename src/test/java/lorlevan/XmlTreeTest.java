/*
 * Covers the XML-tree stubs: parsing into element maps, printing an indented outline and checking
 * node names. Output captured by Run.out is compared exactly, except the parsed map, which is only
 * checked by its prefix and one substring.
 */
package lorlevan;

import static lorlevan.Run.EXAMPLE;
import static lorlevan.Run.file;
import static lorlevan.Run.out;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class XmlTreeTest {
    @Test
    public void utilPrintsTheParsedElementMap() {
        String printed = out(lorlevan.xml.util::main, EXAMPLE);
        // Passing the printed text as the message shows the whole output when the check fails.
        assertTrue(printed, printed.startsWith("{:tag :modules,"));
        assertTrue(printed, printed.contains("{:tag :node, :attrs {:name \"helpers\"}, :content nil}"));
    }

    @Test
    public void treePrintsTheOutline() {
        // Each nesting level adds two spaces of indent. The root prints its tag, and the other
        // elements print their name attribute.
        assertEquals("modules\n  app\n    main\n      args\n  lib\n    helpers\n  util\n",
                out(lorlevan.xml.tree::main, EXAMPLE));
    }

    @Test
    public void treeValidationPassesTheExample() {
        assertEquals(EXAMPLE + ": ok\n", out(lorlevan.xml.tree_validation::main, EXAMPLE));
    }

    @Test
    public void treeValidationNamesMissingEmptyAndDuplicateNamesWithTheirPath() throws Exception {
        String bad = file("<modules><module name=\"a\"><node/><node name=\"\"/>"
                + "<node name=\"x\"/><node name=\"x\"><node/></node></module></modules>");
        // An empty name is reported like a missing one. Only the second x counts as a duplicate.
        // Its unnamed child is reported under modules/a/x.
        assertEquals("modules/a: node has no name\nmodules/a: node has no name\n"
                + "modules/a: duplicate name x\nmodules/a/x: node has no name\n",
                out(lorlevan.xml.tree_validation::main, bad));
    }
}
