/*
 * Reacts to a tap on a menu entry: an entry with categories replaces the fragment's list with
 * them, and an entry with items opens a dish list for them. An entry with neither shows "Sin
 * informacion".
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.placestpv.ListSaucersWaiter;
import com.belreto.en.RallaVikToDo.placestpv.ListSaucersWaiterLand;
import com.belreto.en.RallaVikToDo.placestpv.adapters.actions.ItemClickListener;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.ListaPlatilloActivity;
import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu;
import com.google.gson.Gson;

import java.util.ArrayList;

class MenuItemClickListener implements ItemClickListener{
    final MenuFragment fragment;

    MenuItemClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(Object view, boolean existe, int menuType) {
        TypeMenu typeMenu = (TypeMenu) view;
        if (typeMenu.getMenuCategories()!=null) {
            // loaded marks that a submenu is shown, so the next MenuToggleClickListener click
            // restores the top-level menuList instead of posting MenuBackEvent.
            fragment.loaded = true;
            fragment.setupAdapter(typeMenu.getMenuCategories());
        } else if (typeMenu.getMenu().size()>0) {
            Intent intent;
            // The landscape session flag picks the landscape list. The menu is passed both as JSON
            // and as the parcelable item list, together with the fragment's total, badge text and
            // type.
            if (ProfileManager.getInstance().getSession().isLandscape()) intent = new Intent(fragment.getContext(), ListSaucersWaiterLand.class);
            else intent = new Intent(fragment.getContext(), ListSaucersWaiter.class);
            intent.putExtra("typeMenu", new Gson().toJson(typeMenu));
            intent.putExtra("precio", fragment.total);
            intent.putExtra("productos", fragment.badgeView.getText());
            intent.putParcelableArrayListExtra("itemMenu", (ArrayList) typeMenu.getMenu());
            intent.putExtra("origenCarrito", 0);
            intent.putExtra("type", fragment.type);
            // A flower shop's dishes open in the list that asks for the card and the delivery place.
            if ("FLWR".equals(fragment.type)) intent.setClass(fragment.getContext(), ListaPlatilloActivity.class).putExtra("typeMenu", typeMenu);
            fragment.getActivity().startActivity(intent);
        }else {
            Toast.makeText(fragment.getContext(), "Sin informacion", Toast.LENGTH_SHORT).show();
        }
    }
}
