package com.yixia.ytb.recmodule.discover.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.c_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.c0;
import kotlin.jvm.internal.Intrinsics;

import video.yixia.tv.lab.system.DensityUtil;

/**
 * 持有数据列表的适配器基类
 *
 */
@c0(bv = {1, 0, 3}, d1 = {"\0R\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\b\u0011\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\n\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\f\n\u0002\u0010!\n\u0002\b\u0006\b&\u0018\0*\u0004\b\0\u0010\u0001*\b\b\u0001\u0010\u0003*\u00020\u00022\b\u0012\u0004\u0012\u00028\u00010\u0004B\u000f\u0012\u0006\u00108\u001a\u000203\u00a2\u0006\u0004\bD\u0010EJ\u0017\u0010\u0007\u001a\u00020\u00062\b\u0010\u0005\u001a\u0004\u0018\u00018\0\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001f\u0010\u000b\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\t2\b\u0010\u0005\u001a\u0004\u0018\u00018\0\u00a2\u0006\u0004\b\u000b\u0010\fJ\u001d\u0010\u000f\u001a\u00020\u00062\u000e\u0010\u000e\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\r\u00a2\u0006\u0004\b\u000f\u0010\u0010J%\u0010\u0011\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\t2\u000e\u0010\u000e\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\r\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u001d\u0010\u0013\u001a\u00020\u00062\u000e\u0010\u000e\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\r\u00a2\u0006\u0004\b\u0013\u0010\u0010J\u001d\u0010\u0014\u001a\u00020\u00062\u000e\u0010\u000e\u001a\n\u0012\u0004\u0012\u00028\0\u0018\u00010\r\u00a2\u0006\u0004\b\u0014\u0010\u0010J\u0017\u0010\u0015\u001a\u00020\u00062\b\u0010\u0005\u001a\u0004\u0018\u00018\0\u00a2\u0006\u0004\b\u0015\u0010\bJ\u0015\u0010\u0016\u001a\u00020\u00062\u0006\u0010\n\u001a\u00020\t\u00a2\u0006\u0004\b\u0016\u0010\u0017J\r\u0010\u0018\u001a\u00020\u0006\u00a2\u0006\u0004\b\u0018\u0010\u0019J\u0013\u0010\u001a\u001a\b\u0012\u0004\u0012\u00028\u00000\r\u00a2\u0006\u0004\b\u001a\u0010\u001bJ\u0019\u0010\u001d\u001a\u0004\u0018\u00018\u00002\u0006\u0010\u001c\u001a\u00020\tH\u0016\u00a2\u0006\u0004\b\u001d\u0010\u001eJ\r\u0010 \u001a\u00020\u001f\u00a2\u0006\u0004\b \u0010!J\u000f\u0010\"\u001a\u00020\tH\u0016\u00a2\u0006\u0004\b\"\u0010#J\u001f\u0010'\u001a\u00028\u00012\u0006\u0010%\u001a\u00020$2\u0006\u0010&\u001a\u00020\tH\u0016\u00a2\u0006\u0004\b'\u0010(J\u001f\u0010*\u001a\u00020\u00062\u0006\u0010)\u001a\u00028\u00012\u0006\u0010\u001c\u001a\u00020\tH\u0016\u00a2\u0006\u0004\b*\u0010+J'\u0010-\u001a\u00020\u00062\u0006\u0010,\u001a\u00028\u00012\u0006\u0010\u001c\u001a\u00020\t2\u0006\u0010&\u001a\u00020\tH\u0016\u00a2\u0006\u0004\b-\u0010.J'\u00101\u001a\u00028\u00012\u0006\u00100\u001a\u00020/2\u0006\u0010%\u001a\u00020$2\u0006\u0010&\u001a\u00020\tH&\u00a2\u0006\u0004\b1\u00102R\u0019\u00108\u001a\u0002038\u0006@\u0006\u00a2\u0006\f\n\u0004\b4\u00105\u001a\u0004\b6\u00107R\u001e\u00100\u001a\n 9*\u0004\u0018\u00010/0/8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b:\u0010;R\u001c\u0010?\u001a\u00020\t8\u0004@\u0004X\u0084\u0004\u00a2\u0006\f\n\u0004\b<\u0010=\u001a\u0004\b>\u0010#R\u001c\u0010C\u001a\b\u0012\u0004\u0012\u00028\u00000@8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\bA\u0010B\u00a8\u0006F"}, d2 = {"Lcom/yixia/ytb/recmodule/discover/adapter/BaseRecyclerLayoutAdapter;", "Model", "Landroidx/recyclerview/widget/RecyclerView$d0;", "VH", "Lcom/alibaba/android/vlayout/c$a;", "item", "Lkotlin/a2;", "o0", "(Ljava/lang/Object;)V", "", "location", "m0", "(ILjava/lang/Object;)V", "", "items", "p0", "(Ljava/util/List;)V", "n0", "(ILjava/util/List;)V", "A0", "B0", "z0", "y0", "(I)V", "q0", "()V", "r0", "()Ljava/util/List;", "position", "t0", "(I)Ljava/lang/Object;", "", "v0", "()Z", "H", "()I", "Landroid/view/ViewGroup;", "parent", "viewType", "a0", "(Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$d0;", "holder", "Y", "(Landroidx/recyclerview/widget/RecyclerView$d0;I)V", "viewHolder", "w0", "(Landroidx/recyclerview/widget/RecyclerView$d0;II)V", "Landroid/view/LayoutInflater;", "mInflater", "x0", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;I)Landroidx/recyclerview/widget/RecyclerView$d0;", "Landroid/content/Context;", "C", "Landroid/content/Context;", "u0", "()Landroid/content/Context;", "mContext", "kotlin.jvm.PlatformType", "A", "Landroid/view/LayoutInflater;", "B", "I", "s0", "dpValue", "", "z", "Ljava/util/List;", "mDataList", "<init>", "(Landroid/content/Context;)V", "recModule_release"}, k = 1, mv = {1, 1, 15})
public abstract class BaseRecyclerLayoutAdapter<Model, VH extends RecyclerView.d0> extends c_2.a<VH> {
    @m.b.a.d_2
    private final Context context;
    private List<Model> dataList;
    private LayoutInflater inflater;
    private final int dpValue;

    public BaseRecyclerLayoutAdapter(@m.b.a.d_2 Context mContext) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        this.context = mContext;
        this.dataList = new ArrayList();
        this.inflater = LayoutInflater.from(mContext);
        this.dpValue = DensityUtil.dpToPx(mContext, 1);
    }

    public final void removeItem(@m.b.a.e_2 Model model) {
        if (model != null) {
            this.dataList.remove(model);
        }
    }

    protected final int getDpValue() {
        return this.dpValue;
    }

    @m.b.a.e_2
    public Model getItem(int i2) {
        if (i2 < 0 || i2 >= this.dataList.size()) {
            return null;
        }
        return this.dataList.get(i2);
    }

    @m.b.a.d_2
    public final Context getContext() {
        return this.context;
    }

    public final boolean isDataEmpty() {
        return this.dataList.isEmpty();
    }

    public final void removeItemAt(int i2) {
        if (i2 >= 0 && i2 < this.dataList.size()) {
            this.dataList.remove(i2);
        }
    }

    @Override
    public int H() {
        return this.dataList.size();
    }

    public final void resetItems(@m.b.a.e_2 List<? extends Model> list) {
        if (list != null) {
            this.dataList.clear();
            this.dataList.addAll(list);
        }
    }

    public final void setItems(@m.b.a.e_2 List<? extends Model> list) {
        this.dataList.clear();
        if (list != null) {
            this.dataList.addAll(list);
        }
    }

    @Override
    public void Y(@m.b.a.d_2 VH holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        onBindItemViewHolder(holder, position, J(position));
    }

    @Override
    @m.b.a.d_2
    public VH a0(@m.b.a.d_2 ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater mInflater = this.inflater;
        Intrinsics.checkNotNullExpressionValue(mInflater, "mInflater");
        return onCreateItemViewHolder(mInflater, parent, viewType);
    }

    public void onBindItemViewHolder(@m.b.a.d_2 VH viewHolder, int position, int viewType) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }

    @m.b.a.d_2
    public abstract VH onCreateItemViewHolder(@m.b.a.d_2 LayoutInflater layoutInflater, @m.b.a.d_2 ViewGroup viewGroup, int viewType);

    @m.b.a.d_2
    public final List<Model> getItems() {
        return this.dataList;
    }

    public final void insertItem ( int location, @m.b.a.e_2 Model item) {
        if (item != null) {
            this.dataList.add(location, item);
        }
    }

    public final void insertItems ( int location, @m.b.a.e_2 List<? extends Model> items) {
        if (items != null) {
            this.dataList.addAll(location, items);
        }
    }

    public final void appendItem ( @m.b.a.e_2 Model item) {
        if (item != null) {
            this.dataList.add(item);
        }
    }

    public final void appendItems ( @m.b.a.e_2 List<? extends Model> items) {
        if (items != null) {
            this.dataList.addAll(items);
        }
    }

    public final void clearItems () {
        this.dataList.clear();
    }
}
