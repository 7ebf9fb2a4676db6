package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * One place's address split into typed components, as the place search answers (not in the server
 * envelope).
 */
@Keep
public class AddressDetail {

    public String status;
    public Result result;

    @Keep
    public static class Result {
        public String formatted_address;
        public List<Component> address_components;
    }

    @Keep
    public static class Component {
        public String long_name;
        public String short_name;
        public List<String> types;
    }
}
