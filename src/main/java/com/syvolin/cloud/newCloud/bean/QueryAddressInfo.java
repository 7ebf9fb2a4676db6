package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Address suggestions for typed text, as the place search answers (not in the server envelope).
 */
@Keep
public class QueryAddressInfo {

    public String status;
    public List<Prediction> predictions;

    @Keep
    public static class Prediction {
        public String place_id;
        public String description;
    }
}
