/*
 * Keeps the details of a payment as 20 string fields and lets them be passed between Android
 * components through a Parcel. Most values appear twice, once under an underscore name and once
 * under a camel-case name (bill_code and billCode, for example). These are fully separate fields:
 * a setter on one never touches the other. Whichever form a producer filled is the one a consumer
 * must read. Serialisation writes and reads all 20 strings in one fixed interleaved order through
 * writeToParcel and the protected Parcel constructor.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PayInfo implements Parcelable{
    /**
     * Amounts such as the yuan and point values are held as text exactly as given. No parsing,
     * rounding or summing happens in this class, so conversion to numbers and handling of null or
     * malformed text fall to the caller.
     */
    private String status_code;
    private String bill_code;
    /**
     * The camel-case twin of bill_code. order_bill_code just below is a third, separate value with
     * no camel-case twin, as are status_code, pay_in_point and pay_in_point_yuan.
     */
    private String billCode;
    private String order_bill_code;
    private String total_cost_yuan;
    private String totalCostYuan;
    private String pay_in_point;
    private String pay_in_point_yuan;
    private String pay_in_cash;
    private String payInCash;
    private String pay_in_cash_yuan;
    private String payInCashYuan;
    private String pay_in_online_payment;
    private String payInOnlinePayment;
    private String pay_in_online_payment_yuan;
    private String payInOnlinePaymentYuan;
    private String pay_info;
    private String payInfo;
    private String bill_type;
    private String billType;

    /**
     * Starts with every field null; the setters fill it.
     */
    public PayInfo(){

    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getBill_code() {
        return bill_code;
    }

    public void setBill_code(String bill_code) {
        this.bill_code = bill_code;
    }

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getOrder_bill_code() {
        return order_bill_code;
    }

    public void setOrder_bill_code(String order_bill_code) {
        this.order_bill_code = order_bill_code;
    }

    public String getTotal_cost_yuan() {
        return total_cost_yuan;
    }

    public void setTotal_cost_yuan(String total_cost_yuan) {
        this.total_cost_yuan = total_cost_yuan;
    }

    public String getTotalCostYuan() {
        return totalCostYuan;
    }

    public void setTotalCostYuan(String totalCostYuan) {
        this.totalCostYuan = totalCostYuan;
    }

    public String getPay_in_point() {
        return pay_in_point;
    }

    public void setPay_in_point(String pay_in_point) {
        this.pay_in_point = pay_in_point;
    }

    public String getPay_in_point_yuan() {
        return pay_in_point_yuan;
    }

    public void setPay_in_point_yuan(String pay_in_point_yuan) {
        this.pay_in_point_yuan = pay_in_point_yuan;
    }

    public String getPay_in_cash() {
        return pay_in_cash;
    }

    public void setPay_in_cash(String pay_in_cash) {
        this.pay_in_cash = pay_in_cash;
    }

    public String getPayInCash() {
        return payInCash;
    }

    public void setPayInCash(String payInCash) {
        this.payInCash = payInCash;
    }

    public String getPay_in_cash_yuan() {
        return pay_in_cash_yuan;
    }

    public void setPay_in_cash_yuan(String pay_in_cash_yuan) {
        this.pay_in_cash_yuan = pay_in_cash_yuan;
    }

    public String getPayInCashYuan() {
        return payInCashYuan;
    }

    public void setPayInCashYuan(String payInCashYuan) {
        this.payInCashYuan = payInCashYuan;
    }

    public String getPay_in_online_payment() {
        return pay_in_online_payment;
    }

    public void setPay_in_online_payment(String pay_in_online_payment) {
        this.pay_in_online_payment = pay_in_online_payment;
    }

    public String getPayInOnlinePayment() {
        return payInOnlinePayment;
    }

    public void setPayInOnlinePayment(String payInOnlinePayment) {
        this.payInOnlinePayment = payInOnlinePayment;
    }

    public String getPay_in_online_payment_yuan() {
        return pay_in_online_payment_yuan;
    }

    public void setPay_in_online_payment_yuan(String pay_in_online_payment_yuan) {
        this.pay_in_online_payment_yuan = pay_in_online_payment_yuan;
    }

    public String getPayInOnlinePaymentYuan() {
        return payInOnlinePaymentYuan;
    }

    public void setPayInOnlinePaymentYuan(String payInOnlinePaymentYuan) {
        this.payInOnlinePaymentYuan = payInOnlinePaymentYuan;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    public String getBill_type() {
        return bill_type;
    }

    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    /**
     * The framework locates this factory by the exact name CREATOR when a PayInfo is read back
     * from a Parcel or an Intent extra.
     */
    public static final Creator<PayInfo> CREATOR = new Creator<PayInfo>() {
        @Override
        public PayInfo createFromParcel(Parcel source) {
            return new PayInfo(source);
        }

        @Override
        public PayInfo[] newArray(int size) {
            // The array holds only nulls until the framework stores unparcelled instances in it.
            return new PayInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, hence zero.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each underscore field is written directly before its camel-case twin where one exists,
        // so the layout alternates between the two forms. Any new field must be added at the same
        // position in the constructor below.
        dest.writeString(this.status_code);
        dest.writeString(this.bill_code);
        dest.writeString(this.billCode);
        dest.writeString(this.order_bill_code);
        dest.writeString(this.total_cost_yuan);
        dest.writeString(this.totalCostYuan);
        dest.writeString(this.pay_in_point);
        dest.writeString(this.pay_in_point_yuan);
        dest.writeString(this.pay_in_cash);
        dest.writeString(this.payInCash);
        dest.writeString(this.pay_in_cash_yuan);
        dest.writeString(this.payInCashYuan);
        dest.writeString(this.pay_in_online_payment);
        dest.writeString(this.payInOnlinePayment);
        dest.writeString(this.pay_in_online_payment_yuan);
        dest.writeString(this.payInOnlinePaymentYuan);
        dest.writeString(this.pay_info);
        dest.writeString(this.payInfo);
        dest.writeString(this.bill_type);
        dest.writeString(this.billType);
    }

    /**
     * Mirrors writeToParcel one read per write, 20 in total. The first read fills status_code and
     * the last fills billType. A mismatch in count or order would put, for example, a payInCash
     * value into pay_in_cash_yuan and displace everything after it.
     */
    protected PayInfo(Parcel in) {
        this.status_code = in.readString();
        this.bill_code = in.readString();
        this.billCode = in.readString();
        this.order_bill_code = in.readString();
        this.total_cost_yuan = in.readString();
        this.totalCostYuan = in.readString();
        this.pay_in_point = in.readString();
        this.pay_in_point_yuan = in.readString();
        this.pay_in_cash = in.readString();
        this.payInCash = in.readString();
        this.pay_in_cash_yuan = in.readString();
        this.payInCashYuan = in.readString();
        this.pay_in_online_payment = in.readString();
        this.payInOnlinePayment = in.readString();
        this.pay_in_online_payment_yuan = in.readString();
        this.payInOnlinePaymentYuan = in.readString();
        this.pay_info = in.readString();
        this.payInfo = in.readString();
        this.bill_type = in.readString();
        // Because billType is the last value read, a missing write at the end would surface here
        // first, as a read past the written data.
        this.billType = in.readString();
    }
}
