// Stand-in for the host (the game's resource manager): files under a folder of the class path, from directories and jars.
package standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Stream;

public final class Resources {
    private Resources() {}

    /** Every file under the class path folder, by its path relative to that folder. */
    public static Map<String, Path> list(String folder) {
        Map<String, Path> files = new TreeMap<>();
        try {
            Enumeration<URL> roots = Resources.class.getClassLoader().getResources(folder);
            while (roots.hasMoreElements()) {
                Path root = path(roots.nextElement().toURI());
                try (Stream<Path> walk = Files.walk(root)) {
                    walk.filter(Files::isRegularFile).forEach(f -> files.put(root.relativize(f).toString().replace('\\', '/'), f));
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return files;
    }

    /** The namespaces (first folders) under a class path folder such as "assets" or "data". */
    public static Iterable<String> namespaces(String folder) {
        TreeSet<String> names = new TreeSet<>();
        list(folder).keySet().forEach(p -> names.add(p.substring(0, Math.max(0, p.indexOf('/')))));
        names.remove("");
        return names;
    }

    static Path path(URI uri) throws IOException {
        if (!"jar".equals(uri.getScheme())) return Path.of(uri);
        FileSystem fs;
        try {
            fs = FileSystems.getFileSystem(uri);
        } catch (java.nio.file.FileSystemNotFoundException e) {
            fs = FileSystems.newFileSystem(uri, Collections.emptyMap());
        }
        return fs.provider().getPath(uri);
    }

    public static String read(Path file) {
        try {
            return Files.readString(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
