/*
 * Holds a set of family fields: an agent's name, gender code, identity number with its _hide
 * counterpart, telephone, residency, health state with a remark, address and sign time. Unlike the
 * other classes here it implements no interface, so it has no parcel layout, and each field can be
 * reached only through its getter and setter. All ten fields are strings that start as null.
 */
package com.ant.health.entity;

public class HomeContract {

    private String family_agent_name;

    /**
     * Kept as a code string, and no mapping to a label happens in this class.
     */
    private String family_agent_gender_code;

    private String family_agent_id_card_number;

    private String family_agent_id_card_number_hide;

    private String family_telephone;

    /**
     * is_resident is a string, not a boolean, so any yes or no meaning lies in its text.
     */
    private String is_resident;

    private String health_state;

    private String family_address;

    private String sign_time;

    public String getHealth_state_remark() {
        return health_state_remark;
    }

    public void setHealth_state_remark(String health_state_remark) {
        this.health_state_remark = health_state_remark;
    }

    /**
     * Declared after its accessors, which Java allows, since a field can be used anywhere in the
     * class body regardless of where it is declared.
     */
    private String health_state_remark;

    public String getFamily_agent_id_card_number_hide() {
        return family_agent_id_card_number_hide;
    }

    public void setFamily_agent_id_card_number_hide(String family_agent_id_card_number_hide) {
        this.family_agent_id_card_number_hide = family_agent_id_card_number_hide;
    }

    public String getSign_time() {
        return sign_time;
    }



    public void setSign_time(String sign_time) {
        this.sign_time = sign_time;
    }

    public String getFamily_agent_name() {
        return family_agent_name;
    }

    public void setFamily_agent_name(String family_agent_name) {
        this.family_agent_name = family_agent_name;
    }

    public String getFamily_agent_gender_code() {
        return family_agent_gender_code;
    }

    public void setFamily_agent_gender_code(String family_agent_gender_code) {
        this.family_agent_gender_code = family_agent_gender_code;
    }

    public String getFamily_agent_id_card_number() {
        return family_agent_id_card_number;
    }

    public void setFamily_agent_id_card_number(String family_agent_id_card_number) {
        this.family_agent_id_card_number = family_agent_id_card_number;
    }

    public String getFamily_telephone() {
        return family_telephone;
    }

    public void setFamily_telephone(String family_telephone) {
        this.family_telephone = family_telephone;
    }

    public String getIs_resident() {
        return is_resident;
    }

    public void setIs_resident(String is_resident) {
        this.is_resident = is_resident;
    }

    public String getHealth_state() {
        return health_state;
    }

    public void setHealth_state(String health_state) {
        this.health_state = health_state;
    }

    public String getFamily_address() {
        return family_address;
    }

    public void setFamily_address(String family_address) {
        this.family_address = family_address;
    }
}
