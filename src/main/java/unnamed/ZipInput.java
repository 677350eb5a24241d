package unnamed;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * Reads a zip archive entry by entry; java.util.zip does the inflating. Between entries it reads
 * as a stream of the current entry's bytes.
 */
public final class ZipInput extends FilterInputStream {
	public ZipInput(InputStream in) {
		super(new ZipInputStream(in));
	}

	/** The next entry, or null after the last. */
	public ZipEntry nextEntry() throws IOException {
		java.util.zip.ZipEntry entry = ((ZipInputStream) in).getNextEntry();
		return (entry == null) ? null : new ZipEntry(entry);
	}

	/** Fills data with the current entry's next bytes; an EOFException when the entry ends first. */
	public int read(byte[] data) throws IOException {
		new DataInputStream(in).readFully(data);
		return data.length;
	}
}
