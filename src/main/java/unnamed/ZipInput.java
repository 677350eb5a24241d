package unnamed;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.ZipInputStream;

/**
 * Reads a zip archive entry by entry; java.util.zip does the inflating. Between entries it reads
 * as a stream of the current entry's bytes.
 */
public final class ZipInput extends FilterInputStream {
	/** Throws unless the stream starts as an archive does: with an entry, or the end of an empty one. */
	public ZipInput(InputStream in) throws IOException {
		super(new ZipInputStream(checkStart(new PushbackInputStream(in, 4))));
	}

	private static InputStream checkStart(PushbackInputStream in) throws IOException {
		byte[] start = new byte[4];
		new DataInputStream(in).readFully(start);
		in.unread(start);
		if (start[0] != 'P' || start[1] != 'K' || !((start[2] == 3 && start[3] == 4) || (start[2] == 5 && start[3] == 6))) {
			throw new IOException("not a zip archive");
		}
		return in;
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
