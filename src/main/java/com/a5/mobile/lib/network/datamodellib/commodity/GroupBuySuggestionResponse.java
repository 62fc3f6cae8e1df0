package com.a5.mobile.lib.network.datamodellib.commodity;

import java.io.Serializable;

/**
 * The articles about a group-buy item (/ask/article/list); its callers read no field of it.
 */
public class GroupBuySuggestionResponse implements Serializable {
}
