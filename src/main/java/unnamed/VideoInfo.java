/*
 * Serializable bean for one video: display strings (name, title, date added, resolution, MIME
 * type, duration, size text), a numeric size and last-modified time, and a selected flag. Every
 * field is set through a plain setter with no checks, and unset fields stay null, zero or false.
 * Being Serializable lets a whole list be passed in a Bundle, as VideoListFragment does.
 */
package unnamed;

import java.io.Serializable;

public class VideoInfo implements Serializable{

	/**
	 * Date added and duration are kept as text, and sizeText is stored apart from size, so the two
	 * agree only if callers set both.
	 */
	private String path, name, dateAdded, title, resolution, mime, duration, sizeText;
	private long size,lastModified;
	/**
	 * equals is not overridden, so lists compare and remove VideoInfo objects by identity.
	 */
	private boolean selected = false;



	public VideoInfo() {
		
	}

	public String getPath() {
		return path;
	}

	public String getDateAdded() {
		return dateAdded;
	}

	public String getDuration() {
		return duration;
	}

	public String getMime() {
		return mime;
	}

	public String getName() {
		return name;
	}

	public String getResolution() {
		return resolution;
	}

	public long getSize() {
		return size;
	}

	public String getSizeText() {
		return sizeText;
	}

	public String getTitle() {
		return title;
	}


	
	public long getLastModified() {
		return lastModified;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setDateAdded(String dateAdded) {
		this.dateAdded = dateAdded;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setMime(String mime) {
		this.mime = mime;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSize(long size) {
		this.size = size;
	}
	
	public void setSizeText(String sizeText) {
		this.sizeText = sizeText;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}


}
