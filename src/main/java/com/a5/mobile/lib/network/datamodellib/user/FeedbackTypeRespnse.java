package com.a5.mobile.lib.network.datamodellib.user;

import com.lorrevo.network.annotations.UnProguard;

import java.io.Serializable;
import java.util.List;

/**
 * The feedback types that the feedback screen offers.
 */
@UnProguard
public class FeedbackTypeRespnse implements Serializable {

    private List<String> types;

    public List<String> getTypes() {
        return types;
    }
}
