package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the library's resource loader: finds a resource by name on the class path,
 * then under each search path given, as a class path prefix, a URL or a folder.
 */
public class ResourceLoader {
	private static final List<String> searchPaths = new ArrayList<String>();

	public static synchronized void addSearchPath(String path) {
		if (path != null && !searchPaths.contains(path)) searchPaths.add(path);
	}

	/** Returns the URL of the named resource, or null where none is found. */
	public static synchronized URL getResource(String name) {
		URL url = find(name);
		for (int i = 0; url == null && i < searchPaths.size(); i++) {
			String path = searchPaths.get(i);
			url = find(path.endsWith("/") ? path + name : path + "/" + name);
		}
		return url;
	}

	private static URL find(String name) {
		URL url = ResourceLoader.class.getClassLoader().getResource(name.startsWith("/") ? name.substring(1) : name);
		if (url != null) return url;
		try {
			if (name.contains(":/") && !new File(name).isAbsolute()) {
				url = new URL(name);
				url.openStream().close();
				return url;
			}
			File file = new File(name);
			return file.isFile() ? file.toURI().toURL() : null;
		} catch (Exception exc) {
			return null;
		}
	}
}
