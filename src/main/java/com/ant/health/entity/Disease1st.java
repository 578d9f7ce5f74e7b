package com.ant.health.entity;

import java.util.ArrayList;

/**
 * Body part with its symptoms. select is the row's selection flag, kept only on the client.
 */
public class Disease1st {

    private String bodyPart;
    private ArrayList<String> symptom;
    private boolean select;

    public String getBodyPart() {
        return bodyPart;
    }

    public ArrayList<String> getSymptom() {
        return symptom;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
