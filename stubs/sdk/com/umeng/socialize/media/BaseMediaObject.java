// Stand-in for the Umeng share SDK's BaseMediaObject: what a share carries.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    public String mText;
    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
