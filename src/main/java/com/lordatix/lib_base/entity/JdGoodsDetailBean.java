package com.lordatix.lib_base.entity;

import java.util.List;

/**
 * JD goods detail as Gson reads it from the API (only the price and coupon blocks).
 */
public class JdGoodsDetailBean {

    public static class GoodsDetailBean {
        private PriceInfoBean priceInfo;
        private CouponInfoBean couponInfo;

        public PriceInfoBean getPriceInfo() {
            return priceInfo;
        }

        public CouponInfoBean getCouponInfo() {
            return couponInfo;
        }

        public static class PriceInfoBean {
            private double price;
            private double lowestPrice;
            private double lowestCouponPrice;

            public double getPrice() {
                return price;
            }

            public double getLowestPrice() {
                return lowestPrice;
            }

            public double getLowestCouponPrice() {
                return lowestCouponPrice;
            }
        }

        public static class CouponInfoBean {
            private List<CouponListBean> couponList;

            public List<CouponListBean> getCouponList() {
                return couponList;
            }

            public static class CouponListBean {
                /** The price a purchase must reach for the coupon to apply. */
                private double quota;
                /** The amount taken off. */
                private double discount;

                public double getQuota() {
                    return quota;
                }

                public double getDiscount() {
                    return discount;
                }
            }
        }
    }
}
