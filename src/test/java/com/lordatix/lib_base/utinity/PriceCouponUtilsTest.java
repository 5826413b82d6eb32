/*
 * Checks PriceCouponUtils on beans built from short JSON. It covers the best coupon discount of a
 * search item and a price that falls back from lowest coupon price to lowest price to list price.
 * It also covers the best coupon of a goods detail and the four results of a range check. read
 * wraps a fragment in braces so that Gson can fill any bean class, and discount and price pass the
 * result to the helper.
 */
package com.lordatix.lib_base.utinity;

import com.google.gson.Gson;
import com.lordatix.lib_base.entity.JdGoodsDetailBean.GoodsDetailBean;
import com.lordatix.lib_base.entity.SearchResultJdDataListItem;

import org.junit.Test;

import static com.lordatix.lib_base.utinity.PriceCouponUtils.*;
import static org.junit.Assert.*;

public class PriceCouponUtilsTest {
    /**
     * The three coupons in order are 10 off from 50, 20 off from 100 and 10 off from 60. The
     * lowestPrice in each case decides which quotas are met.
     */
    private static final String COUPONS = "couponInfo:{couponList:[{quota:50,discount:10},{quota:100,discount:20},{quota:60,discount:10}]}";

    private static <T> T read(Class<T> type, String json) {
        return new Gson().fromJson("{" + json + "}", type);
    }

    private static double discount(String json) {
        return getBestCouponDiscount(read(SearchResultJdDataListItem.class, json));
    }

    private static double price(String json) {
        return getEffectivePrice(read(SearchResultJdDataListItem.class, json));
    }

    // A later coupon replaces the pick only where the price meets its quota and it takes more off.
    @Test
    public void bestDiscountFollowsQuota() {
        // At 60, the first and third quotas are met but the 20-off one is not, so the result is
        // 10. At 100, all three are met and 20 is the most off.
        assertEquals(10, discount("priceInfo:{lowestPrice:60}," + COUPONS), 0);
        assertEquals(20, discount("priceInfo:{lowestPrice:100}," + COUPONS), 0);
        // a coupon whose quota isn't met is never picked, even first
        assertEquals(10, discount("priceInfo:{lowestPrice:60},couponInfo:{couponList:[{quota:100,discount:20},{quota:50,discount:10}]}"), 0);
        assertEquals(0, discount("priceInfo:{lowestPrice:60},couponInfo:{couponList:[{quota:100,discount:20}]}"), 0);
        // Without priceInfo the price reads as 0, below every quota.
        assertEquals(0, discount(COUPONS), 0);
        assertEquals(0, discount("priceInfo:{lowestPrice:60}"), 0);
        assertEquals(0, discount("priceInfo:{lowestPrice:60},couponInfo:{couponList:[]}"), 0);
    }

    @Test
    public void effectivePriceFallsBack() {
        assertEquals(50, price("priceInfo:{price:80,lowestPrice:60,lowestCouponPrice:50}"), 0);
        assertEquals(60, price("priceInfo:{price:80,lowestPrice:60}"), 0);
        assertEquals(80, price("priceInfo:{price:80}"), 0);
        assertEquals(0, price(""), 0);
    }

    @Test
    public void bestCouponOfDetail() {
        // The detail variant returns the coupon itself; at 100 it is the quota-100 one.
        assertEquals(100, getBestCoupon(read(GoodsDetailBean.class, "priceInfo:{lowestPrice:100}," + COUPONS)).getQuota(), 0);
        assertNull(getBestCoupon(read(GoodsDetailBean.class, COUPONS)));
        // At 40 no quota is met, so the result is null rather than an empty coupon.
        assertNull(getBestCoupon(read(GoodsDetailBean.class, "priceInfo:{lowestPrice:40}," + COUPONS)));
    }

    @Test
    public void rangeBoundsAreExclusive() {
        assertEquals(RANGE_INSIDE, resolveStatusInRange(1, 150, 100, 200));
        // A value equal to either bound, 100 or 200, gives RANGE_BELOW. Only 250, past the top,
        // gives RANGE_ABOVE, and a first argument of 2 gives RANGE_INVALID.
        assertEquals(RANGE_BELOW, resolveStatusInRange(1, 100, 100, 200));
        assertEquals(RANGE_BELOW, resolveStatusInRange(1, 200, 100, 200));
        assertEquals(RANGE_ABOVE, resolveStatusInRange(1, 250, 100, 200));
        assertEquals(RANGE_INVALID, resolveStatusInRange(2, 150, 100, 200));
    }
}
