/*
 * Fills the descriptor from a jar by scanning its zip entries for the manifest, matched without
 * regard to case, and parsing that entry's bytes; if no entry matches, no attributes are set.
 */
package unnamed;

import com.nokia.mid.impl.jms.file.FileInputStream;

import java.io.IOException;

/**
 * A MIDlet suite's jar: the attributes of its META-INF/MANIFEST.MF.
 */
public final class JarSuite extends JadFile {
	public JarSuite(String path) throws IOException {
		ZipInput zip = new ZipInput(new FileInputStream(path));
		try {
			for (ZipEntry entry; (entry = zip.nextEntry()) != null;) {
				if (entry.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) {
					parse(zip);
					break;
				}
			}
		} finally {
			zip.close();
		}
	}
}
