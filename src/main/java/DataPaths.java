import java.io.File;

/**
 * Where the program's data files live: under the working folder, the same base from which
 * NewFrame loads its pictures.
 */
public class DataPaths {
    /**
     * Returns the file for a path relative to the working folder, for example
     * "Files/MData11/history3.txt", and creates its missing parent folders so that the file itself
     * can be created.
     */
    public static File getDataFile(String relativePath) {
        File dataFile = new File(System.getProperty("user.dir"), relativePath);
        // Never null here, as the file always lies under user.dir; mkdirs also returns false when
        // the folders exist.
        dataFile.getParentFile().mkdirs();
        return dataFile;
    }
}
