package com.yixia.ytb.recmodule.discover.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row holder with the binding of its view, made once from the view.
 */
open class BindingViewHolder<B>(itemView: View, bind: (View) -> B) : RecyclerView.ViewHolder(itemView) {
    val binding: B = bind(itemView)
}
