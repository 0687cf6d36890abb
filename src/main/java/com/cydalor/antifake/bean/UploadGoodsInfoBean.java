/*
 * Goods record that LitePal can store, since it extends DataSupport, and that can travel between
 * Android components as a Parcelable. Its eleven fields are plain values exposed through getters
 * and setters. writeToParcel and the Parcel constructor copy all eleven in one shared order, and
 * CREATOR turns a parcel back into an instance.
 */
package com.cydalor.antifake.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.DataSupport;

public class UploadGoodsInfoBean extends DataSupport implements Parcelable {

    /**
     * Written to and read from the parcel like the other fields, so the value survives a round
     * trip.
     */
    private long id;
    private String bar_code;
    private String spec;

    private int class_id;
    //零售价
    private double price;
    //进货价
    private double j_price;
    private String goodsname;
    // 最小码
    private String min_bar_code;
    // 最小码数
    private int min_munber;
    // 商品图片
    private String goods_img;

    // 1  上传过的图片,为0则为没上传的
    private int sj_ed = 1;

    /**
     * Leaves every field at its default: sj_ed starts at 1, other numbers at 0 and strings at
     * null.
     */
    public UploadGoodsInfoBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getClass_id() {
        return class_id;
    }

    public void setClass_id(int class_id) {
        this.class_id = class_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getJ_price() {
        return j_price;
    }

    public void setJ_price(double j_price) {
        this.j_price = j_price;
    }

    public String getGoodsname() {
        return goodsname;
    }

    public void setGoodsname(String goodsname) {
        this.goodsname = goodsname;
    }

    public String getMin_bar_code() {
        return min_bar_code;
    }

    public void setMin_bar_code(String min_bar_code) {
        this.min_bar_code = min_bar_code;
    }

    public int getMin_munber() {
        return min_munber;
    }

    public void setMin_munber(int min_munber) {
        this.min_munber = min_munber;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public int getSj_ed() {
        return sj_ed;
    }

    public void setSj_ed(int sj_ed) {
        this.sj_ed = sj_ed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, bar_code, spec, class_id, price, j_price, goodsname, min_bar_code,
        // min_munber, goods_img, sj_ed. A parcel stores no field names, so the constructor below
        // must read the same types in the same order; a field added here must go in at the same
        // position there.
        dest.writeLong(this.id);
        dest.writeString(this.bar_code);
        dest.writeString(this.spec);
        dest.writeInt(this.class_id);
        dest.writeDouble(this.price);
        dest.writeDouble(this.j_price);
        dest.writeString(this.goodsname);
        dest.writeString(this.min_bar_code);
        dest.writeInt(this.min_munber);
        dest.writeString(this.goods_img);
        dest.writeInt(this.sj_ed);
    }

    /**
     * Each read mirrors one write: readLong for id, two readString calls, readInt for class_id,
     * and so on down to sj_ed. If one read were skipped, every later value would be read from the
     * wrong position. A parceled instance takes the written sj_ed instead of the default 1.
     */
    protected UploadGoodsInfoBean(Parcel in) {
        this.id = in.readLong();
        this.bar_code = in.readString();
        this.spec = in.readString();
        this.class_id = in.readInt();
        this.price = in.readDouble();
        this.j_price = in.readDouble();
        this.goodsname = in.readString();
        this.min_bar_code = in.readString();
        this.min_munber = in.readInt();
        this.goods_img = in.readString();
        this.sj_ed = in.readInt();
    }

    /**
     * Android uses this to rebuild instances; newArray only allocates an array of the given size,
     * with every slot null.
     */
    public static final Parcelable.Creator<UploadGoodsInfoBean> CREATOR = new Parcelable.Creator<UploadGoodsInfoBean>() {
        @Override
        public UploadGoodsInfoBean createFromParcel(Parcel source) {
            return new UploadGoodsInfoBean(source);
        }

        @Override
        public UploadGoodsInfoBean[] newArray(int size) {
            return new UploadGoodsInfoBean[size];
        }
    };
}
