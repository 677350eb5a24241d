package unnamed;

/**
 * An entry of an archive that ZipInput reads: getName, isDirectory and getSize.
 */
public final class ZipEntry extends java.util.zip.ZipEntry {
	ZipEntry(java.util.zip.ZipEntry entry) {
		super(entry);
	}
}
