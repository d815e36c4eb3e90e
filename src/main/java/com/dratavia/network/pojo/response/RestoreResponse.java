/*
 * Holds the restore reply: a Data object with an access token and user id, and a list of errors.
 * Each error has a code, a title and a meta whose need_host string is read through getNeed_host.
 * Both parts are set only by deserialization, so either can be null when the body omits it.
 */
package com.dratavia.network.pojo.response;

import java.util.ArrayList;

public class RestoreResponse {
    private Data data;
    private ArrayList<HostError> errors;

    public Data getData() {
        return data;
    }

    public ArrayList<HostError> getErrors() {
        return errors;
    }

    public class HostError {
        private String title;
        private String code;
        private HostMeta meta;

        public String getCode() {
            return code;
        }
        public String getTitle() {
            return title;
        }
        public HostMeta getMeta() {
            return meta;
        }
    }
    public class HostMeta {
        private String need_host;
        public String getNeed_host() {
            return need_host;
        }
    }
    public class Data {
        private String access_token;
        private String user_id;

        public String getUser_id() {
            return user_id;
        }
        public String getAccess_token() {
            return access_token;
        }
    }
}
