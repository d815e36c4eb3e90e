package com.dratavia.network.pojo.response;

/**
 * Maps a user result with a numeric id, a first name and an avatar that holds a url.
 */
public class MyUserInfoResponse {

    public User result;

    public class User {
        public int id;
        public Avatar avatar;
        public String first_name;
    }

    public class Avatar {
        public String url;
    }
}
