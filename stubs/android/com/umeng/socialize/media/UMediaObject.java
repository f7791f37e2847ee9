/*
 * Stand-in for the UMeng social SDK's shared content (com.umeng.socialize.media.UMediaObject):
 * a web page with its title, picture and description. Only the members the app calls.
 */
package com.umeng.socialize.media;

public class UMediaObject {
    private final String url;
    private String title;
    private String thumb;
    private String description;

    public UMediaObject(String url) {
        this.url = url;
    }

    public String toUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getThumb() {
        return thumb;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
