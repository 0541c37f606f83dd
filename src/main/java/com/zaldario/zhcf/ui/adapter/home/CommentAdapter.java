/*
 * Base quick-adapter that splits item binding into two abstract steps, both given the holder's
 * layout position; implementing LoadMoreModule gives subclasses the library's load-more support.
 */
package com.zaldario.zhcf.ui.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 描述 列表设置适配器
 */

public abstract class CommentAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {

    public CommentAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Views are filled before listeners are attached, so setEvent can rely on the item's data
        // already being shown.
        setViewData(helper, item, helper.getLayoutPosition());
        setEvent(helper, item, helper.getLayoutPosition());
    }

    public abstract void setViewData(BaseViewHolder helper, T item, int pos);

    public abstract void setEvent(BaseViewHolder helper, T item, int pos);

}
