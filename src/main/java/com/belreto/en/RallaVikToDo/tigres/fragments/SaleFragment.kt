/*
 * Inflates the sale screen and wires its three rows and question image to listeners. The rows open
 * ActionSalePurchaseActivity with action codes 1, 2 and 3, and the image opens an info dialog. The
 * fragment keeps no fields; each listener reads its context only when tapped.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.belreto.qbitsapp.todo.cams.R

class SaleFragment : Fragment()
{
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.sale_fragment,container, false)

        val linearSaleParty = view.findViewById<LinearLayout>(R.id.layout_saleparty)
        linearSaleParty.setOnClickListener(ActionOneClickListener(this))

        val linearMySales = view.findViewById<LinearLayout>(R.id.layout_mysales)
        linearMySales.setOnClickListener(ActionTwoClickListener(this))

        val linearBankAccount = view.findViewById<LinearLayout>(R.id.layout_account_banck)
        linearBankAccount.setOnClickListener(ActionThreeClickListener(this))

        val imgQuestion = view.findViewById<ImageView>(R.id.img_pregunta)
        imgQuestion.setOnClickListener(InfoClickListener(this))

        return view
    }

    /**
     * Only calls the superclass, because there are no view references stored here to clear.
     */
    override fun onDestroyView()
    {
        super.onDestroyView()
    }
}
