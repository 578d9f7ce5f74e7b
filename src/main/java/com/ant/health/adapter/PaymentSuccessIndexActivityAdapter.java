package com.ant.health.adapter;

/**
 * Charge items of the paid bill, in the same rows as the order detail.
 */
public class PaymentSuccessIndexActivityAdapter extends OrderDetailActivityAdapter {
}
