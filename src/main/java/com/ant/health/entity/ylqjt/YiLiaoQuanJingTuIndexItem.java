/*
 * One entry of an index list: a list-adapter view type, two int values for text and drawable, and
 * optional card info and inpatient summary. Entries are made by chaining calls on newBuilder() and
 * ending with build(), which copies the builder's values through the private constructor; the
 * public setters can still change an entry afterward.
 */
package com.ant.health.entity.ylqjt;

import com.ant.health.constant.EnumRecycleViewAdapterType;
import com.ant.health.entity.CardInfo;

public class YiLiaoQuanJingTuIndexItem
{
    /**
     * Any field left unset keeps its Java default, so text and drawable become 0 and type,
     * cardInfo and inpatientSummary become null.
     */
    public static final class Builder
    {
        private EnumRecycleViewAdapterType type;
        private int text;
        private int drawable;
        private CardInfo cardInfo;
        private InpatientSummary inpatientSummary;

        public Builder type(EnumRecycleViewAdapterType val)
        {
            type = val;
            return this;
        }

        public Builder text(int val)
        {
            text = val;
            return this;
        }

        public Builder drawable(int val)
        {
            drawable = val;
            return this;
        }

        public Builder cardInfo(CardInfo val)
        {
            cardInfo = val;
            return this;
        }

        public Builder inpatientSummary(InpatientSummary val)
        {
            inpatientSummary = val;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values, so changing the builder
         * later does not alter items already built, though the referenced objects are shared.
         */
        public YiLiaoQuanJingTuIndexItem build()
        {
            return new YiLiaoQuanJingTuIndexItem(this);
        }
    }

    /**
     * Entry point for chaining, e.g. newBuilder().type(t).text(x).build().
     */
    public static Builder newBuilder()
    {
        return new Builder();
    }

    public EnumRecycleViewAdapterType getType()
    {
        return type;
    }

    public void setType(EnumRecycleViewAdapterType type)
    {
        this.type = type;
    }

    public int getText()
    {
        return text;
    }

    public void setText(int text)
    {
        this.text = text;
    }

    public int getDrawable()
    {
        return drawable;
    }

    public void setDrawable(int drawable)
    {
        this.drawable = drawable;
    }

    public CardInfo getCardInfo()
    {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo)
    {
        this.cardInfo = cardInfo;
    }

    public InpatientSummary getInpatientSummary()
    {
        return inpatientSummary;
    }

    public void setInpatientSummary(InpatientSummary inpatientSummary)
    {
        this.inpatientSummary = inpatientSummary;
    }

    private EnumRecycleViewAdapterType type;
    private int text;
    private int drawable;
    private CardInfo cardInfo;
    private InpatientSummary inpatientSummary;

    /**
     * Private, so the builder is the only way to create an item; it copies all five fields.
     */
    private YiLiaoQuanJingTuIndexItem(Builder builder)
    {
        type = builder.type;
        text = builder.text;
        drawable = builder.drawable;
        cardInfo = builder.cardInfo;
        inpatientSummary = builder.inpatientSummary;
    }
}
