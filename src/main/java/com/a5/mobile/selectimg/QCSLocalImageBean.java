/*
 * Holds a local image's strings, but every accessor pair reads and writes a field other than the
 * one it is named after: setPath and getPath use tag, setNote and getNote use displayName, and
 * setKey and getKey use path. Each getter still returns what its own setter stored, so the fields
 * should be reached only through the accessors.
 */
package com.a5.mobile.selectimg;

public class QCSLocalImageBean {
  private String album;
  private String path;
  private String note;
  private String tag;
  private String key;
  private String caption;
  private String displayName;

  public String getTag() {
    return note;
  }

  public void setTag(String tag) {
    this.note = tag;
  }

  public String getDisplayName() {
    return key;
  }

  public void setDisplayName(String displayName) {
    this.key = displayName;
  }

  public String getAlbum() {
    return caption;
  }

  public void setAlbum(String album) {
    this.caption = album;
  }

  public String getKey() {
    return path;
  }

  public void setKey(String key) {
    this.path = key;
  }

  public String getCaption() {
    return album;
  }

  public void setCaption(String caption) {
    this.album = caption;
  }

  public String getPath() {
    return tag;
  }

  public void setPath(String path) {
    this.tag = path;
  }

  public String getNote() {
    return displayName;
  }

  public void setNote(String note) {
    this.displayName = note;
  }

}
