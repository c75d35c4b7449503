/*
 * Binds GroupSummary rows to list items, each with a text, an icon looked up from the summary's
 * label, and a count badge. Taps are reported to the StringClickCallback with the summary's title.
 * updateAll swaps in a new list and redraws every row.
 */
package com.belreto.en.RallaVikToDo.school.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.application.ToDoCategoryIconMapper
import com.belreto.en.RallaVikToDo.school.listeners.StringClickCallback
import com.belreto.en.RallaVikToDo.school.listeners.StringClickListener
import com.belreto.en.RallaVikToDo.school.model.GroupSummary
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R

/**
 * Renders one row per attachment type with its name, icon and a file
 * count badge.
 */
class AdapterAttachmentsSchool(
    private var attachmentTypeList: List<GroupSummary>,
    private val mContext: Context,
    private val callback: StringClickCallback
) : RecyclerView.Adapter<AdapterAttachmentsSchool.AttachmentViewHolder>() {

    /**
     * Shared by all view holders and overwritten on every bind. It only carries the icon from
     * getDrawable to setCompoundDrawables.
     */
    private var drawable: Drawable? = null

    /**
     * Replaces the list reference rather than copying it, then redraws all rows because no finer
     * change is tracked.
     */
    fun updateAll(attachmentTypeListUpdate: List<GroupSummary>) {
        this.attachmentTypeList = attachmentTypeListUpdate
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = attachmentTypeList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.adapter_adjuntos, parent, false)
        return AttachmentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        holder.bind(attachmentTypeList[position])
    }

    inner class AttachmentViewHolder(private val that: View) : RecyclerView.ViewHolder(that) {

        private val mTitle: TextView =
            that.findViewById(com.belreto.bsdn900wallet.R.id.title)
        private val mItemCount: TextView =
            that.findViewById(R.id.count)

        fun bind(attachmentType: GroupSummary) {
            mTitle.text = attachmentType.code
            drawable = mContext.resources
                .getDrawable(ToDoCategoryIconMapper.getIconResource(attachmentType.label))
            // setCompoundDrawables draws nothing for a drawable without bounds, so a 24dp square
            // is set before the drawable is attached.
            drawable!!.setBounds(0, 0,
                AppUtils.dpToPx(24f), AppUtils.dpToPx(24f))

            mTitle.setCompoundDrawables(drawable, null, null, null)
            mTitle.compoundDrawablePadding = AppUtils.dpToPx(16f)

            val count = attachmentType.count
            // Text and background are both set in each branch because holders are recycled. A zero
            // count clears the badge instead of showing 0.
            if (count != 0) {
                mItemCount.text = attachmentType.count.toString()
                mItemCount.setBackgroundResource(R.drawable.circle_green)
            } else {
                mItemCount.text = ""
                mItemCount.setBackgroundResource(R.color.zxing_transparent)
            }

            // The listener is replaced on each bind so that a recycled row reports its current
            // summary's title.
            that.setOnClickListener(
                StringClickListener(callback, attachmentType.title))
        }
    }
}
