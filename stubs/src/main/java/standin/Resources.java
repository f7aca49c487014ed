// Stand-in for the host (the game's resource manager): files under a folder of the class path, from directories and jars.
package standin;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public final class Resources {
    private Resources() {}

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
