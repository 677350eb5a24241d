package unnamed;

import com.nokia.mid.impl.jms.file.FileInputStream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * A MIDlet suite's descriptor: "Name: value" lines, a line that starts with a space going on
 * with the value before it.
 */
public class JadFile {
	private Hashtable attributes = new Hashtable();

	public JadFile(String path) throws IOException {
		InputStream in = new FileInputStream(path);
		try {
			parse(in);
		} finally {
			in.close();
		}
	}

	JadFile() {}

	final void parse(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String name = null;
		for (String line; (line = reader.readLine()) != null;) {
			int colon = line.indexOf(':');
			if (line.startsWith(" ") && (name != null)) {
				attributes.put(name, attributes.get(name) + line.substring(1));
			} else if (colon > 0) {
				name = line.substring(0, colon).trim();
				attributes.put(name, line.substring(colon + 1).trim());
			}
		}
	}

	public final String getAttribute(String name) { return (String) attributes.get(name); }

	/** The class named in MIDlet-1, its third comma-separated field. */
	public final String getMainClass() {
		String midlet = getAttribute("MIDlet-1");
		return midlet.substring(midlet.lastIndexOf(',') + 1).trim();
	}
}
