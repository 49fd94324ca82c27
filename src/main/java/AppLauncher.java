import java.io.File;
import java.io.IOException;

/**
 * Hands control back to the suite's loader, EnLoader: starts it as a new Java process with the
 * launch values this program was started with, and ends this program.
 */
public class AppLauncher {
    /**
     * The values go back as the same system properties that NewFrame reads. For example, level 2
     * and user 3 give "-Dlvl=2" and "-Dusr=3". The loader's output goes where this program's goes.
     */
    public static void returnToEnLoaderAndExit(Class<?> app, int level, int case1, int page, int choice,
            int fromwhereLoader, int userId) throws IOException {
        // Uses the java binary of the running JVM and its class path, so the loader starts under
        // the same runtime and finds its classes.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dlvl=" + level, "-Dcase=" + case1, "-Dpage=" + page, "-Dchoice=" + choice,
                "-DfromwhereLoader=" + fromwhereLoader, "-Dusr=" + userId, "EnLoader")
                .inheritIO().start();
        // Ends at once, without waiting for the loader.
        System.exit(0);
    }
}
