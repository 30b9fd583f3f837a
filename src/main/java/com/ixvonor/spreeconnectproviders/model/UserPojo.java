package com.ixvonor.spreeconnectproviders.model;

/**
 * The answer to register, check_phone, get_user_details and edit_profile: a success flag, the user
 * when there is one, and the server's message otherwise.
 */
public class UserPojo {
    private int success;
    private User user;
    private String message;

    public int getSuccess() {
        return success;
    }

    public User getUser() {
        return user;
    }

    public String getMessage() {
        return message;
    }
}
