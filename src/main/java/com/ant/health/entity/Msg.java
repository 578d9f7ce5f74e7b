/*
 * A conversation summary that can be passed between screens as a Parcelable. It holds the peer
 * (user_id, dpim_user_id, user_remark), the unread count, and the last message's content and time.
 * Every field has a getter and a setter. writeToParcel and the protected Parcel constructor move
 * the seven fields in one shared order, and CREATOR is what Android's unparcelling calls to
 * rebuild a Msg.
 */
package com.ant.health.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chat conversation as the message list shows it: the peer, the unread count and the last message.
 */
public class Msg implements Parcelable {

    private String conversation_id;
    private String user_id;
    private String dpim_user_id;
    private String user_remark;
    /**
     * This is a plain int, so it is 0 until set and never null.
     */
    private int count;
    private String content;
    private String time;

    public Msg() {
    }

    public String getConversation_id() {
        return conversation_id;
    }

    public void setConversation_id(String conversation_id) {
        this.conversation_id = conversation_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDpim_user_id() {
        return dpim_user_id;
    }

    public void setDpim_user_id(String dpim_user_id) {
        this.dpim_user_id = dpim_user_id;
    }

    public String getUser_remark() {
        return user_remark;
    }

    public void setUser_remark(String user_remark) {
        this.user_remark = user_remark;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the values back in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.conversation_id);
        dest.writeString(this.user_id);
        dest.writeString(this.dpim_user_id);
        dest.writeString(this.user_remark);
        // The count is the only field that is not a string. It is written with writeInt and read
        // back with readInt at the same position.
        dest.writeInt(this.count);
        dest.writeString(this.content);
        dest.writeString(this.time);
    }

    /**
     * Each read must sit at the same position as its write. Swapping two string reads would not
     * fail, but would silently put, for example, content into time.
     */
    protected Msg(Parcel in) {
        this.conversation_id = in.readString();
        this.user_id = in.readString();
        this.dpim_user_id = in.readString();
        this.user_remark = in.readString();
        this.count = in.readInt();
        this.content = in.readString();
        this.time = in.readString();
    }

    /**
     * Android unparcelling finds this static CREATOR. newArray lets arrays of Msg be rebuilt as
     * well.
     */
    public static final Creator<Msg> CREATOR = new Creator<Msg>() {
        @Override
        public Msg createFromParcel(Parcel source) {
            return new Msg(source);
        }

        @Override
        public Msg[] newArray(int size) {
            return new Msg[size];
        }
    };
}
