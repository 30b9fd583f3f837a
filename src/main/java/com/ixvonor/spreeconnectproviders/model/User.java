/*
 * Holds one provider's profile, with every member a String that has a public getter and setter of
 * the same name. Nothing here checks or defaults a value, so any getter returns null when its key
 * was absent from the JSON. RegisterActivity passes the user from a successful register answer to
 * M.setUserInfo. Setters let a screen change single fields before the object is stored or sent
 * again.
 */
package com.ixvonor.spreeconnectproviders.model;

/**
 * A provider's profile as the server sends it (JSON keys are the field names) and as M stores it.
 */
public class User {
    /**
     * The field names are the JSON keys, so renaming any of them, even to camelCase, silently
     * leaves that value null while the accessors still compile.
     */
    private String id, first_name, last_name, email, phone_no, phone_no_show,
            email_show, photo, id_proof, id_proof_verify_status, city, state, country,
            address, service_id, skills, experience, search_keywords, rate,
            working_hours, charges_details, latitude, longitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone_no() {
        return phone_no;
    }

    public void setPhone_no(String phone_no) {
        this.phone_no = phone_no;
    }

    /**
     * Like email_show below, this is kept as text rather than a boolean, so callers compare it as
     * a string.
     */
    public String getPhone_no_show() {
        return phone_no_show;
    }

    public void setPhone_no_show(String phone_no_show) {
        this.phone_no_show = phone_no_show;
    }

    public String getEmail_show() {
        return email_show;
    }

    public void setEmail_show(String email_show) {
        this.email_show = email_show;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getId_proof() {
        return id_proof;
    }

    public void setId_proof(String id_proof) {
        this.id_proof = id_proof;
    }

    /**
     * The verification state is text, so it has to be compared with equals rather than ==.
     */
    public String getId_proof_verify_status() {
        return id_proof_verify_status;
    }

    public void setId_proof_verify_status(String id_proof_verify_status) {
        this.id_proof_verify_status = id_proof_verify_status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }

    public String getSkills() {
        return skills;
    }

    public void setSkills(String skills) {
        this.skills = skills;
    }

    public String getExperience() {
        return experience;
    }

    public void setExperience(String experience) {
        this.experience = experience;
    }

    public String getSearch_keywords() {
        return search_keywords;
    }

    public void setSearch_keywords(String search_keywords) {
        this.search_keywords = search_keywords;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getWorking_hours() {
        return working_hours;
    }

    public void setWorking_hours(String working_hours) {
        this.working_hours = working_hours;
    }

    public String getCharges_details() {
        return charges_details;
    }

    public void setCharges_details(String charges_details) {
        this.charges_details = charges_details;
    }

    /**
     * Latitude and longitude are separate strings; a caller needing numbers must parse them and
     * handle null or malformed text.
     */
    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
