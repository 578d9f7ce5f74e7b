package com.ant.health.adapter;

/**
 * Followed users, in the same rows as the followed doctors.
 */
public class FollowIndexActivityAdapter extends FollowDoctorActivityAdapter {
}
