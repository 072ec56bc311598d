/*
 * Mutable record of one folder: its name and path, a video count and byte total that only grow
 * through incrementCount and addSize, and a checked flag. Equality compares names alone, so
 * entries with the same name but different paths are equal.
 */
package unnamed;

public class FolderInfo {

	private String name = null, path;
	private long count = 0, size = 0;
	private boolean checked = false;
	
	public FolderInfo() {
		
	}

	@Override
	public boolean equals(Object o) {
		if (o == null)
			return false;
		else if ( !FolderInfo.class.isAssignableFrom(o.getClass()) )
			return false;
		
		final FolderInfo other = (FolderInfo) o;
		boolean result = false;
		// A null name equals only another null name; path, count, size and checked take no part in
		// the comparison.
		if (this.name != null)
			result = this.name.equals(other.name);
		else
			result = other.name == null;
		
		return result;
		
	}
	
	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public long getSize() {
		return size;
	}

	public long getCount() {
		return count;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void addSize(long size) {
		this.size += size;
	}

	public void incrementCount() {
		this.count += 1;
	}
}
