import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;

/**
 * Starts the program in a child JVM, as the loader does, with the loader stand-in from stubs/ on
 * its class path, and reads what the stand-in prints when the program hands control back.
 */
class AppLauncherTest {
    @Test
    void launchWithAnotherLoaderCodeHandsTheValuesBackToTheLoaderAndEnds() throws Exception {
        // Compiles the stub into target/stubs so the child finds a class named EnLoader; 0 means
        // the compiler reported no errors.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", "target/stubs", "stubs/EnLoader.java"));
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // target/classes must already hold the compiled program.
        Process program = new ProcessBuilder(java, "-cp", "target/classes" + File.pathSeparator + "target/stubs",
                "-Dlvl=2", "-Dcase=1", "-Dpage=5", "-Dchoice=6", "-DfromwhereLoader=0", "-Dusr=3", "Mtesting11")
                .redirectErrorStream(true).start();
        // Reads all output before waiting, so a full pipe cannot block the child.
        String output = new String(program.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(program.waitFor(60, TimeUnit.SECONDS));
        // The hand-back ends the program through System.exit(0).
        assertEquals(0, program.exitValue());
        assertTrue(output.contains("EnLoader lvl=2 case=1 page=5 choice=6 fromwhereLoader=0 usr=3\n"), output);
    }
}
