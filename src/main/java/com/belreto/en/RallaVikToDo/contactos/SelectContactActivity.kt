/*
 * Lets the user pick one contact from the local contacts table and return it to the calling
 * activity. onCreate copies every stored contact into a SelectableContact list and hands that list to
 * AdapterContactoSelect, which tracks the chosen row. Tapping the accept menu item reads the
 * adapter's current contact and returns it as name, nameLastName and jid extras with RESULT_OK,
 * then finishes.
 */
package com.belreto.en.RallaVikToDo.contactos

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.belreto.en.RallaVikToDo.contactos.adapters.AdapterContactoSelect
import com.belreto.en.RallaVikToDo.contactos.model.SelectableContact
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.ContactsTable
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs
import com.belreto.qbitsapp.todo.cams.R

class SelectContactActivity : AppCompatActivity() {
    var listContactos = ArrayList<SelectableContact>()
    var adapter: AdapterContactoSelect? = null
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_contact)
        val tvTittle = findViewById<TextView>(R.id.bartitle)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        ChoiceDialogs.configureActionBar(supportActionBar)
        tvTittle.text = resources.getString(R.string.contacts)
        val fondo = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(toolbar, fondo, 1)
        ChoiceDialogs.runStartupChecks(this)
        val ds: ContactsTable = DatabaseHelper.getContactsTable()
        // The table's records are read as an ArrayList of ContactEntry. Each record is copied in table
        // order into a SelectableContact that keeps only first name, last name, jid and photo.
        val contactos = ds.all as ArrayList<ContactEntry>
        for (i in contactos.indices) {
            val c = SelectableContact(contactos[i].firstName, contactos[i].lastName, contactos[i].jid, contactos[i].photo)
            listContactos.add(c)
        }
        val rclist = findViewById<RecyclerView>(R.id.recyclerSelector)
        rclist.layoutManager = LinearLayoutManager(this)
        rclist.addItemDecoration(ListDividerDecoration(this))
        // The adapter keeps this same listContactos, so the selection index it stores refers to
        // positions in this list.
        adapter = AdapterContactoSelect(this@SelectContactActivity, listContactos)
        rclist.adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.meeting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow does not leave directly. It asks for confirmation through a dialog
            // whose listener receives this activity.
            android.R.id.home -> ChoiceDialogs.showConfirmDialog(this, resources.getString(R.string.exitsalir), SelectContactDialogListener(this), true)
            R.id.aceptar -> run {
                // The size check comes first because adapter.list indexes listContactos. When
                // there is at least one contact, it returns the last selected row, or row 0 if
                // none was selected, because positionAux starts at 0.
                if (listContactos.size > 0) {
                    val data = Intent()
                    data.putExtra("name", adapter!!.list.name)
                    data.putExtra("nameLastName", adapter!!.list.lastName)
                    data.putExtra("jid", adapter!!.list.jid)
                    setResult(RESULT_OK, data)
                    finish()
                } else {
                    Toast.makeText(this, "No cuenta con contctos", Toast.LENGTH_SHORT).show()
                }
            }
        }
        // The superclass result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item)
    }
}
