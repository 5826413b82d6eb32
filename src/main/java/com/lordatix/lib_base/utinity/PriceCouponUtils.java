/*
 * Price helpers for goods items from two bean types. They pick the largest coupon discount that
 * the lowest price qualifies for, choose which price to show, and place a price against a lower
 * and an upper bound. The two coupon pickers read the same fields in the same order. They differ
 * only in returning the discount amount or the coupon bean itself. The range helpers return the
 * RANGE_ constants declared at the top.
 */
package com.lordatix.lib_base.utinity;

import com.lordatix.lib_base.entity.JdGoodsDetailBean;
import com.lordatix.lib_base.entity.SearchResultJdDataListItem;

public class PriceCouponUtils {


    // 价格区间状态
    public static final int RANGE_BELOW = 0;     // 低于
    public static final int RANGE_INSIDE = 1;    // 区间内
    public static final int RANGE_ABOVE = 2;     // 高于
    /**
     * Returned only by resolveStatusInRange, when status is not 1.
     */
    public static final int RANGE_INVALID = -1;  // 无效（状态不为1）






    /**
     * 获取最优优惠券折扣（满足满减条件）
     *
     * @param item 商品数据
     * @return 最优折扣（如满50减10返回10），无优惠券返回0
     */
    public static double getBestCouponDiscount(SearchResultJdDataListItem item) {
        // A missing price block counts as price 0, and a price of 0 ends the search with no
        // discount.
        double lowestPrice = item.getPriceInfo() != null ? item.getPriceInfo().getLowestPrice() : 0;
        if (lowestPrice == 0) {
            return 0;
        }

        if (item.getCouponInfo() == null
                || item.getCouponInfo().getCouponList() == null
                || item.getCouponInfo().getCouponList().isEmpty()) {
            return 0;

        }

        // Only coupons whose quota the price meets count. The first of them is the starting pick;
        // a later one replaces it only if its discount is strictly larger, so ties keep the
        // earlier one. Example: price 60 with (quota 50, off 10) and (quota 100, off 20) gives 10.
        SearchResultJdDataListItem.CouponInfoBean.CouponListBean bestCoupon = null;
        for (SearchResultJdDataListItem.CouponInfoBean.CouponListBean coupon : item.getCouponInfo().getCouponList()) {
            if (lowestPrice >= coupon.getQuota() && (bestCoupon == null || coupon.getDiscount() > bestCoupon.getDiscount())) {
                bestCoupon = coupon;
            }
        }

        return bestCoupon != null ? bestCoupon.getDiscount() : 0;
    }

    /**
     * 获取实际有效价格（优先使用券后价）
     *
     * @param item 商品数据
     * @return 最终有效价格（优先券后最低价，其次最低价，再次原价）
     */
    public static double getEffectivePrice(SearchResultJdDataListItem item) {
        // The first positive value wins: a coupon price of 0 and a lowest price of 89 give 89. If
        // both are 0 or less, the plain price is returned whatever its value. A missing price
        // block gives 0.
        return item.getPriceInfo() != null ?
                (item.getPriceInfo().getLowestCouponPrice() > 0 ? item.getPriceInfo().getLowestCouponPrice() :
                        (item.getPriceInfo().getLowestPrice() > 0 ? item.getPriceInfo().getLowestPrice() :
                                item.getPriceInfo().getPrice())) : 0;
    }


    /**
     * 获取最优优惠券详情（满足满减条件）
     *
     * @param goodsDetail 商品详情数据
     * @return 最优优惠券对象，无优惠券返回null
     */
    public static JdGoodsDetailBean.GoodsDetailBean.CouponInfoBean.CouponListBean getBestCoupon(
            JdGoodsDetailBean.GoodsDetailBean goodsDetail) {
        // Same checks and selection as getBestCouponDiscount, but null takes the place of 0 when
        // no coupon qualifies.
        double lowestPrice = goodsDetail.getPriceInfo() != null ?
                goodsDetail.getPriceInfo().getLowestPrice() : 0;
        if (lowestPrice == 0) return null;

        if (goodsDetail.getCouponInfo() == null
                || goodsDetail.getCouponInfo().getCouponList() == null
                || goodsDetail.getCouponInfo().getCouponList().isEmpty()) {
            return null;
        }

        JdGoodsDetailBean.GoodsDetailBean.CouponInfoBean.CouponListBean bestCoupon = null;
        for (JdGoodsDetailBean.GoodsDetailBean.CouponInfoBean.CouponListBean coupon :
                goodsDetail.getCouponInfo().getCouponList()) {
            if (lowestPrice >= coupon.getQuota() && (bestCoupon == null || coupon.getDiscount() > bestCoupon.getDiscount())) {
                bestCoupon = coupon;
            }
        }
        return bestCoupon;
    }



    /**
     * The bounds are exclusive, and a price equal to either bound is reported as RANGE_BELOW. With
     * lower 100 and upper 200, 150 is inside, 100 and 200 are below, and 201 is above. Any status
     * other than 1 gives RANGE_INVALID before the price is looked at.
     */
    public static int resolveStatusInRange(int status, long actualPrice, long lower, long upper) {
        if (status == 1) {
            if (actualPrice > lower && actualPrice < upper) {
                return RANGE_INSIDE;
            } else if (actualPrice < lower) {
                return RANGE_BELOW;
            } else if (actualPrice > upper) {
                return RANGE_ABOVE;
            }
            // 恰好等于边界值
            return RANGE_BELOW;
        }
        return RANGE_INVALID;
    }

    /**
     * Same classification as resolveStatusInRange without the status check, so it never returns
     * RANGE_INVALID.
     */
    public static int classifyInRange(long actualPrice, long lower, long upper) {
        if (actualPrice > lower && actualPrice < upper) {
            return RANGE_INSIDE;
        } else if (actualPrice < lower) {
            return RANGE_BELOW;
        } else if (actualPrice > upper) {
            return RANGE_ABOVE;
        }
        return RANGE_BELOW;
    }

}
