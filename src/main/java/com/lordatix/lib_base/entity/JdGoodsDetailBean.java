package com.lordatix.lib_base.entity;

/**
 * JD goods detail as Gson reads it from the API (only the price and coupon blocks).
 */
public class JdGoodsDetailBean {

    /** The detail's goods: the same price and coupon blocks as a search result item. */
    public static class GoodsDetailBean extends SearchResultJdDataListItem {
    }
}
