/*
 * Shows a list of AcademyContact records in a RecyclerView, where each row's phone and email work
 * as contact shortcuts and a Filter narrows the rows by academy name. The adapter holds the full
 * list and a filtered list. getItemCount and onBindViewHolder read only the filtered list, which
 * the Filter replaces in publishResults before redrawing everything. Binding fills the row's text
 * views and attaches click handlers. Tapping the phone or email splits the shown text into
 * entries. Several entries open a picker dialog backed by CallAdapter or EmailAdapter, while a
 * single entry is dialed or sent to a mail chooser.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.tigres.model.AcademyContact
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import app.ui.ids.ViewIds

import java.util.Locale

class AcademiaAdapterCustom(private val academiaList:ArrayList<AcademyContact>, val context: Context): RecyclerView.Adapter<AcademiaAdapterCustom.AcademiaViewHolder>(), Filterable {

    /**
     * Starts as the same list object as academiaList, so before any filtering the adapter shows
     * every contact. An empty constraint later points it back at that same object.
     */
    private var academiaFilterList:ArrayList<AcademyContact> = academiaList

    inner class AcademiaViewHolder(view: View):RecyclerView.ViewHolder(view) {
        /**
         * This id comes from a different R class than the other row views.
         */
        val title:TextView? = view.findViewById(com.belreto.bsdn900wallet.R.id.title)
        val coordinator:TextView? = view.findViewById(R.id.cordinador)
        val description:TextView? = view.findViewById(R.id.desc)
        val telefono:TextView? = view.findViewById(R.id.telefono)
        val email:TextView? = view.findViewById(R.id.email)

        init {
            view.setOnClickListener(NoOpClickListener.INSTANCE)
        }

    }

    override fun getItemCount(): Int {
        return academiaFilterList.size
    }

    override fun getFilter(): Filter {

        return object : Filter() {

            /**
             * Matching is a case-insensitive substring test on the academia field, using the
             * default locale on both sides. For example, the constraint "nor" keeps a contact
             * whose academia is "Club Norte".
             */
            override fun performFiltering(constraint: CharSequence): Filter.FilterResults {

                val filteredList: ArrayList<AcademyContact> = if (constraint.isEmpty()) {
                    academiaList
                } else {
                    val resultList = ArrayList<AcademyContact>()
                    for (row in academiaList) {
                        if (row.academia.lowercase(Locale.getDefault()).contains(constraint.toString().lowercase(Locale.getDefault()))) {
                            resultList.add(row)
                        }
                    }
                    resultList
                }

                // Handed to publishResults, which sets the shown list on the main thread.
                val filterResults = Filter.FilterResults()
                filterResults.values = filteredList

                return filterResults
            }

            override fun publishResults(constraint: CharSequence, filterResults: Filter.FilterResults) {
                // The cast relies on performFiltering always storing an ArrayList in values.
                // notifyDataSetChanged redraws every row, because the old and new lists are not
                // compared.
                academiaFilterList = filterResults.values as ArrayList<AcademyContact>
                notifyDataSetChanged()
            }
        }

    }

    @SuppressLint("MissingPermission")
    override fun onBindViewHolder(holder: AcademiaViewHolder, position: Int) {

        val code = academiaFilterList[position]
        // The holder fields are nullable because findViewById returns null when the layout lacks
        // an id. The !! here throws for a missing view, and after the check the later uses of
        // description, telefono and email need no !!.
        holder.title!!.text = code.academia
        holder.coordinator!!.text = code.coordinator
        holder.description!!.text = code.address

        holder.description.setOnClickListener(MapLocationClickListener(this, code))

        // The click handler below reads this displayed text rather than code.phone. As a result,
        // the stripped value goes through stripSeparators a second time before splitting.
        holder.telefono!!.text = AppUtils2.stripSeparators(code.phone)

        holder.telefono.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {

                try {
                    val text = holder.telefono.text
                    // An empty phone field makes the tap do nothing.
                    if(text.isEmpty()){

                    }else{
                       var arr = AppUtils2.stripSeparators(holder.telefono.text.toString())

                        val phones = AppUtils2.splitBySpace("$arr")

                        // Several numbers: let the user pick one from a dialog
                        if(phones.size>1){
                            val view = LayoutInflater.from(context).inflate(R.layout.layout_call,null)
                            val builder = AlertDialog.Builder(context)
                                .setView(view)
                                .setTitle("TELEFONOS")

                            // A missing list view throws here, before the dialog is shown. The
                            // catch below prints it, and the tap has no visible effect.
                            val phoneList = view.findViewById<RecyclerView>(ViewIds.list) ?: throw NullPointerException()
                            phoneList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                            phoneList.setHasFixedSize(true)
                            phoneList.adapter = CallAdapter(phones, context, 1)
                            // show() returns the dialog instance, so the cancel button can only be
                            // wired after this call.
                            val alertDialog = builder.show()
                            view.findViewById<Button>(ViewIds.dialogCancelBtn).setOnClickListener(DismissDialogClickListener(alertDialog))
                        }else{
                            // If the split produced no entries, phones[0] throws, and the catch
                            // prints the error instead of placing a call.
                            AppUtils2.callPhone(context, phones[0])
                        }



                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        })



        holder.email!!.text = code.email

        holder.email.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {

                val text = holder.email.text
                // The empty check sits outside the try, so an empty email field returns without
                // touching AppUtils2.
                if(text.isEmpty()){
                    return
                }

                try {
                    val email = AppUtils2.stripSeparators(holder.email.text.toString())
                    val emails = AppUtils2.splitBySpace(email)

                    // Several addresses: let the user pick one from a dialog
                    if(emails.size>1){
                        val view = LayoutInflater.from(context).inflate(R.layout.layout_call,null)
                        val builder = AlertDialog.Builder(context)
                            .setView(view)
                            .setTitle("EMAILS")

                        val phoneList = view.findViewById<RecyclerView>(ViewIds.list) ?: throw NullPointerException()
                        phoneList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                        phoneList.setHasFixedSize(true)
                        phoneList.adapter = EmailAdapter(emails, context, 2)
                        val alertDialog = builder.show()
                        view.findViewById<Button>(ViewIds.dialogCancelBtn).setOnClickListener(DismissDialogSecondaryClickListener(alertDialog))

                    }else{

                        // Only a single address is validated here. The dialog path passes every
                        // split entry to EmailAdapter unchecked.
                        if(AppUtils2.isValidEmail(emails[0])){
                            val intent = Intent(Intent.ACTION_SENDTO)
                            // ACTION_SENDTO with a mailto URI limits the chooser to apps that
                            // handle email addresses.
                            intent.data = Uri.parse("mailto:${emails[0]}")
                            context.startActivity(Intent.createChooser(intent, "Enviar email"))
                        }else{
                            Toast.makeText(context, "Email no valido.", Toast.LENGTH_SHORT).show()
                        }

                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }
        })

    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AcademiaViewHolder {

        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so its layout params apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_academia_adapter,parent,false)
        return AcademiaViewHolder(view)

    }
}
