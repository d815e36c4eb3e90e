/*
 * Maps the rotation reply: an error string, a ret code, a meta group, and a list of units, each
 * with provider, prediction strings and attributes naming block, type and native template.
 */
package com.dratavia.network.pojo.response;

import java.util.List;

public class AdmediatorRotationResponse {
    public String error;
    public int ret;

    public List<Unit> data;
    public Meta meta;

    public class Meta {
        public String group;
    }


    public class Unit {
        public int id;
        public String predicted_revenue;
        public String predicted_precision;
        public String provider_id;
        public String provider_title;
        public UnitAttributes attributes;
    }

    public class UnitAttributes {
        public String block_id;
        public String type;
        public String native_template_id;
    }
}
