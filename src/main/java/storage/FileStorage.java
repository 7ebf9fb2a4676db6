package storage;

import java.io.File;

/**
 * The app's own storage: files under one root folder, in sub-folders that are made on demand.
 * The app's start registers it (ServiceLocator); cached cloud thumbnails live here.
 */
public class FileStorage {

    private final File root;

    public FileStorage(File root) {
        this.root = root;
    }

    /** The path of {@code name} in the folder {@code dir} under the root, the folder made if missing. */
    public String resolvePath(String dir, String name) {
        File folder = new File(root, dir);
        if (!folder.isDirectory()) {
            folder.mkdirs();
        }
        return new File(folder, name).getPath();
    }
}
