/*
 * Drives an expandable list in which each group is one waiter report detail and its children are
 * that detail's payments. Group and child counts are read straight from listDetail. Each create
 * method returns the concrete holder type that the matching bind method later casts to.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ChildRowHolder
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ComplementGroupRowHolder
import com.belreto.en.RallaVikToDo.gasstations.adapter.util.ExpandableAdapter
import com.belreto.en.RallaVikToDo.waiter.model.ReportWaiter
import com.belreto.qbitsapp.todo.cams.R

import java.util.ArrayList

class WaiterOperationExpandble (internal var mContext: Context, internal var listDetail: ArrayList<ReportWaiter.ReportWaiterDetail>) : ExpandableAdapter<ComplementGroupRowHolder, ChildRowHolder>() {
    override fun getChildCount(groupIndex: Int): Int {
        val reportWaiterDetail = listDetail[groupIndex]
        return reportWaiterDetail.reportWaiterPayments.size
    }

    override fun getGroupCount(): Int {
        return listDetail.size
    }

    override fun onBindChildViewHolder(holder: ChildRowHolder?, groupIndex: Int, childIndex: Int) {
        // The cast cannot fail for holders made by onCreateChildViewHolder, which always returns
        // ChildWaiter.
        val childItem = listDetail[groupIndex].reportWaiterPayments[childIndex]
        (holder as ChildWaiter).onBind(childItem)
    }

    override fun onBindGroupViewHolder(holder: ComplementGroupRowHolder?, groupIndex: Int) {

        val reportWalletCardDetail = listDetail[groupIndex]
        val group = holder as HeaderWaitertTicket
        group.onBind(reportWalletCardDetail)
        // A new listener is built on every bind. This keeps the button tied to the group index
        // being shown now, even when the header view is recycled for another group.
        val toggleListener = ExpandToggleListener(this, groupIndex)
        group.btcollapse!!.setOnClickListener(toggleListener)
    }

    override fun onCreateChildViewHolder(group: ViewGroup?, position: Int): ChildRowHolder {
        // group!! throws if no parent is passed.
        return ChildWaiter(LayoutInflater.from(group!!.context).inflate(R.layout.item_child_waiter, group, false))
    }

    override fun onCreateGroupViewHolder(group: ViewGroup?, position: Int): ComplementGroupRowHolder {
        return HeaderWaitertTicket(LayoutInflater.from(group!!.context).inflate(R.layout.item_header_waiter, group, false))
    }

}
