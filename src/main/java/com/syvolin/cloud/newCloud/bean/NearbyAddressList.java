package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Places near a location, as the place search answers (not in the server envelope).
 */
@Keep
public class NearbyAddressList {

    public String status;
    public List<Place> results;

    @Keep
    public static class Place {
        public String place_id;
        public String name;
        public String vicinity;
    }
}
