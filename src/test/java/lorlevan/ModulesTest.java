/*
 * Runs the module-level stubs through Run.out and compares what they print with exact strings.
 * Each case uses either the shared example file or a small XML document that Run.file writes to a
 * temporary file.
 */
package lorlevan;

import static lorlevan.Run.EXAMPLE;
import static lorlevan.Run.file;
import static lorlevan.Run.out;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ModulesTest {
    @Test
    public void modulesPrintsEachModuleAndItsRequirements() {
        assertEquals("app: lib util\nlib: util\nutil:\n", out(lorlevan.xml.modules::main, EXAMPLE));
    }

    @Test
    public void bitvectorPrintsTheBitsInBinary() {
        // Bits 0, 2 and 5 are set and printed highest first: positions 5 to 0 read 1,0,0,1,0,1.
        assertEquals("100101\n", out(lorlevan.bitvector::main, "0", "2", "5"));
        assertEquals("0\n", out(lorlevan.bitvector::main));
    }

    @Test
    public void dataPutsEachModuleAfterAllItRequiresThroughOthers() throws Exception {
        String levels = file("<modules><module name=\"a\" requires=\"b x\"/><module name=\"b\" requires=\"y\"/>"
                + "<module name=\"x\" requires=\"y\"/><module name=\"y\" requires=\"z\"/><module name=\"z\"/></modules>");
        // z must come first because y requires it; b and x both need y; a needs both, so it comes
        // last.
        assertEquals("z y b x a\n", out(lorlevan.data::main, levels));
    }

    @Test
    public void moduleValidationPassesTheExample() {
        assertEquals(EXAMPLE + ": ok\n", out(lorlevan.xml.module_validation::main, EXAMPLE));
    }

    @Test
    public void moduleValidationNamesUnknownRequirementsAndCycles() throws Exception {
        String bad = file("<modules><module name=\"a\" requires=\"b\"/><module name=\"b\" requires=\"a\"/>"
                + "<module name=\"c\" requires=\"c nope\"/><module name=\"d\"/></modules>");
        // The unknown requirement is reported before the cycles. c counts as a cycle because it
        // requires itself. d has no requirements and gets no message.
        assertEquals("c requires unknown module nope\na is in a requirement cycle\n"
                + "b is in a requirement cycle\nc is in a requirement cycle\n",
                out(lorlevan.xml.module_validation::main, bad));
    }
}
