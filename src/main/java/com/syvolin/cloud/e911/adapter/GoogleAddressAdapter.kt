package com.syvolin.cloud.e911.adapter

import com.syvolin.base.adapter.BaseRecyclerAdapter
import com.syvolin.cloud.R
import com.syvolin.cloud.databinding.ClItemGoogleAddressBinding

/**
 * Places as the place search answers them (search suggestions or nearby places), one address line a
 * row; [text] gives a place's line.
 */
class GoogleAddressAdapter<T>(private val text: (T) -> String?) : BaseRecyclerAdapter(R.layout.n3) {

    private var data: List<T> = emptyList()

    fun setData(list: List<T>) {
        data = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewData(holder: AntsViewHolder, position: Int) {
        ClItemGoogleAddressBinding.bind(holder.itemView).tvAddress.text = text(data[position])
    }
}
