/*
 * Order-creation reply on BaseHttpBean with two shapes: a bare orderId at the top, or an OrderBean
 * in order. Which one is filled depends on the call, so a reader checks the field for its own call
 * and finds the other null.
 */
package com.pritelix.mevideos.app.module.course.bean;

import com.pritelix.mevideos.app.module.Video.binder.BaseHttpBean;

import java.io.Serializable;

/**
 * Reply of an order creation. The partner orders (10091014/10091015) return only orderId; the
 * course order returns the order in order, whose money 0 means nothing is left to pay.
 */
public class OrderResul extends BaseHttpBean {

    private String orderId;
    /**
     * Null on the replies that send only orderId.
     */
    private OrderBean order;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * A created order and the amount to pay.
     */
    public static class OrderBean implements Serializable {

        private String orderId;
        /**
         * A double, so a check for 0 matches only an exact 0 from the reply.
         */
        private double money;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }
    }
}
