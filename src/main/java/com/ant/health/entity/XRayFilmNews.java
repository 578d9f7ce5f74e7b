/*
 * Mirrors a nested JSON news item for Gson: a single recursive class stands in for the outer item
 * and for each nested object, such as title, guid and _links. String fields like rendered and href
 * are filled at whichever level the JSON holds them, so a title is read as
 * getTitle().getRendered(). It is plain Java with no Parcelable support.
 */
package com.ant.health.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class XRayFilmNews {

    private XRayFilmNews title;

    /**
     * The JSON key contains a colon, which a Java field name cannot, so the annotation maps that
     * key onto this list field.
     */
    @SerializedName("wp:featuredmedia")
    private ArrayList<XRayFilmNews> wp_featuredmedia;

    private XRayFilmNews guid;

    private XRayFilmNews _links;
    /**
     * Filled only on the nested object whose JSON contains this key; on the others it stays null.
     */
    private String rendered;
    private String link;
    private String post_view_count;

    private String href;

    /**
     * No JSON key of this name is mapped here by annotation, so it takes a value only if the JSON
     * has this exact key or setImageURI is called.
     */
    private String imageURI;

    public String getRendered() {
        return rendered;
    }

    public void setRendered(String rendered) {
        this.rendered = rendered;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPost_view_count() {
        return post_view_count;
    }

    public void setPost_view_count(String post_view_count) {
        this.post_view_count = post_view_count;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getImageURI() {
        return imageURI;
    }

    public void setImageURI(String imageURI) {
        this.imageURI = imageURI;
    }

    public XRayFilmNews getTitle() {
        return title;
    }

    public void setTitle(XRayFilmNews title) {
        this.title = title;
    }

    public XRayFilmNews get_links() {
        return _links;
    }

    public void set_links(XRayFilmNews _links) {
        this._links = _links;
    }

    public XRayFilmNews getGuid() {
        return guid;
    }

    public void setGuid(XRayFilmNews guid) {
        this.guid = guid;
    }

    public ArrayList<XRayFilmNews> getWp_featuredmedia() {
        return wp_featuredmedia;
    }

    public void setWp_featuredmedia(ArrayList<XRayFilmNews> wp_featuredmedia) {
        this.wp_featuredmedia = wp_featuredmedia;
    }
}
