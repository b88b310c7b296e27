package in.syrino.android_cleaner.core.model;

import java.io.File;

/** The Class FileEntry. */
public final class FileEntry {

	/**
	 * Creates a file entry at level 1 and index 0.
	 * 
	 * @param file
	 *            the file
	 * @param size
	 *            the size
	 * @param locked
	 *            whether the file is locked
	 * @return the file entry object
	 */
	public static FileEntry create(final File file, final long size,
			final boolean locked) {
		// Builds a top-level entry with depth 1 and index 0.
		FileEntry object;
		final int DEPTH = 1;
		final int INDEX = 0;

		object = new FileEntry(file, size, DEPTH, INDEX, locked);

		return (object);
	}

	/** The file. */
	public final File file;

	/** The size. */
	public final long size;

	/** The level. */
	public final int level;

	/** The index. */
	public final int index;

	/** Whether the file is locked against cleaning. */
	public boolean locked;

	/** The directory. */
	public final boolean directory;

	/**
	 * Instantiates a new file entry.
	 * 
	 * @param file
	 *            the file
	 * @param size
	 *            the size
	 * @param level
	 *            the level
	 * @param index
	 *            the index
	 * @param locked
	 *            whether the file is locked
	 */
	public FileEntry(final File file, final long size, final int level,
			final int index, final boolean locked) {
		super();
		this.file = file;
		this.size = size;
		this.level = level;
		this.index = index;
		this.locked = locked;
		// Directory state is read from disk once, here, and is not refreshed later.
		this.directory = file.isDirectory();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public final boolean equals(final Object obj) {
		boolean equals;

		if (obj instanceof FileEntry) {
			// Equality rests on the file alone, so entries for one path are equal even if their
			// size, level, index or selection differ.
			equals = this.file.equals(((FileEntry) obj).file);
		} else {
			equals = false;
		}
		return (equals);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public final int hashCode() {
		final int MAGIC_NUMBER = 0x25;
		// The hash uses only the file, as equals does, so equal entries always share a hash.
		return (this.file.hashCode() ^ MAGIC_NUMBER);
	}
}
