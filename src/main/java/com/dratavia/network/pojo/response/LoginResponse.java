/*
 * Holds the login reply as a nested Data object with an access token, a regless_password, a host,
 * a user id and profile strings. Data exposes getters only, so its values come from
 * deserialization.
 */
package com.dratavia.network.pojo.response;

public class LoginResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private String access_token;
        private String regless_password;
        private String host;
        private String user_id;
        private String gender;
        private String age;
        private String region;
        private String photo;

        /**
         * The getter names differ from the fields: getId returns user_id, and getRl_password
         * returns regless_password.
         */
        public String getId() {
            return user_id;
        }

        public String getAccess_token() {
            return access_token;
        }

        public String getHost() {
            return host;
        }

        public String getRl_password() {
            return regless_password;
        }

        public String getAge() {
            return age;
        }

        public String getGender() {
            return gender;
        }

        public String getPhoto() {
            return photo;
        }

        public String getRegion() {
            return region;
        }
    }
}
