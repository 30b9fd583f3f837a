/*
 * Holds one address record as eleven String values, which the constructor fills in one step and
 * paired getters and setters then read or replace. No method checks, trims or parses a value, so
 * empty strings, nulls and malformed numbers are stored and returned unchanged. The fields have
 * package access, so classes in the same package can also read and write them directly without
 * going through the setters.
 */
package com.ixvonor.spreeconnectproviders.model;

public class AddressPojo {

    /**
     * Every field is a String, including the pincode and contact number, so a caller that needs a
     * number or a flag from one of them must parse the text itself.
     */
    String address_contact_name,address_line_1,address_line_2,address_state_name,
    address_city_name,address_pincode,address_contact_number,address_pri_sec,
    address_home_office,address_current_location,address_id;

    /**
     * This is the only constructor, so every instance is built with all eleven values. Each
     * parameter is a String, so passing two in the wrong order still compiles: swapping
     * address_line_1 and address_line_2 simply stores each in the other's field.
     */
    public AddressPojo(String address_contact_name, String address_line_1, String address_line_2,
                       String address_state_name, String address_city_name, String address_pincode, String address_contact_number, String address_pri_sec, String address_home_office, String address_current_location, String address_id) {
        // Each argument is stored by reference under the field of the same name, with no null
        // check.
        this.address_contact_name = address_contact_name;
        this.address_line_1 = address_line_1;
        this.address_line_2 = address_line_2;
        this.address_state_name = address_state_name;
        this.address_city_name = address_city_name;
        this.address_pincode = address_pincode;
        this.address_contact_number = address_contact_number;
        this.address_pri_sec = address_pri_sec;
        this.address_home_office = address_home_office;
        this.address_current_location = address_current_location;
        this.address_id = address_id;
    }

    public String getAddress_contact_name() {
        return address_contact_name;
    }

    /**
     * Setters overwrite the field in place, so the change is visible to every holder of the same
     * object reference.
     */
    public void setAddress_contact_name(String address_contact_name) {
        this.address_contact_name = address_contact_name;
    }

    public String getAddress_line_1() {
        return address_line_1;
    }

    public void setAddress_line_1(String address_line_1) {
        this.address_line_1 = address_line_1;
    }

    public String getAddress_line_2() {
        return address_line_2;
    }

    public void setAddress_line_2(String address_line_2) {
        this.address_line_2 = address_line_2;
    }

    public String getAddress_state_name() {
        return address_state_name;
    }

    public void setAddress_state_name(String address_state_name) {
        this.address_state_name = address_state_name;
    }

    public String getAddress_city_name() {
        return address_city_name;
    }

    public void setAddress_city_name(String address_city_name) {
        this.address_city_name = address_city_name;
    }

    public String getAddress_pincode() {
        return address_pincode;
    }

    public void setAddress_pincode(String address_pincode) {
        this.address_pincode = address_pincode;
    }

    public String getAddress_contact_number() {
        return address_contact_number;
    }

    public void setAddress_contact_number(String address_contact_number) {
        this.address_contact_number = address_contact_number;
    }

    public String getAddress_pri_sec() {
        return address_pri_sec;
    }

    public void setAddress_pri_sec(String address_pri_sec) {
        this.address_pri_sec = address_pri_sec;
    }

    public String getAddress_home_office() {
        return address_home_office;
    }

    public void setAddress_home_office(String address_home_office) {
        this.address_home_office = address_home_office;
    }

    public String getAddress_current_location() {
        return address_current_location;
    }

    public void setAddress_current_location(String address_current_location) {
        this.address_current_location = address_current_location;
    }

    /**
     * The identifier is held as text like the other fields. The class does not override equals or
     * hashCode, so two objects with the same address_id are still distinct in collections.
     */
    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }
}
