/*
 * Read-only doctor profile of six string fields with getters only; none is checked or converted.
 */
package com.ant.health.entity;

/**
 * Doctor of the cloud film service.
 */
public class UserOfXRayFilm {

    private String id;
    private String name;
    private String title;
    /**
     * Stored as text, not as a count of years.
     */
    private String experience;
    private String good_at;
    private String honor;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getExperience() {
        return experience;
    }

    public String getGood_at() {
        return good_at;
    }

    public String getHonor() {
        return honor;
    }
}
