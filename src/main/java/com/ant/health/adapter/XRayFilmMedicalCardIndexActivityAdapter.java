package com.ant.health.adapter;

/**
 * Medical cards to choose from for cloud film, in the same rows as the bound cards.
 */
public class XRayFilmMedicalCardIndexActivityAdapter extends MedicalCardIndexActivityAdapter {
}
