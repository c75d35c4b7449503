/*
 * Receives the menu list that MenuLoadThread requests and applies it to that thread's fragment
 * after filterAvailable drops unavailable menus. On an N900 device not in main-menu mode, every
 * menu's items are folded into the first menu, which opens directly in the dish list. Otherwise
 * the list fills the adapter. Errors become a Toast.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.placestpv.ListSaucersWaiter;
import com.belreto.en.RallaVikToDo.placestpv.ListSaucersWaiterLand;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.TypeMenu;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

class MenuLoadCallback implements CloudApi.ResultCallback {
    final MenuLoadThread owner;

    MenuLoadCallback(MenuLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(String error) {
        Toast.makeText(owner.fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object responseObject) {
        MenuFragment fragment = owner.fragment;
        ArrayList<TypeMenu> menuList = (ArrayList<TypeMenu>) responseObject;
        fragment.menuList = fragment.filterAvailable(menuList);
        if (AppUtils.isN900Device()) {
            if (!AppPreferences.isMainMenu()) {
                // With no menus left after filtering, the adapter is still refreshed, and
                // returning here keeps get(0) from running on an empty list.
                if (fragment.menuList.isEmpty()) {
                    fragment.setupAdapter(fragment.menuList);
                    return;
                }
                // Merge every menu's items into the first one
                TypeMenu typeMenu = fragment.menuList.get(0);
                Intent intent;
                int contador = 0;
                // Index 0 is the target of the merge, so contador skips it; with menus of 4 and 2
                // items, the first ends with 6, changed in place inside fragment.menuList.
                for (TypeMenu tipoMenu : fragment.menuList) {
                    if (contador != 0) typeMenu.getMenu().addAll(tipoMenu.getMenu());
                    contador++;
                }
                if (ProfileManager.getInstance().getSession().isLandscape()) intent = new Intent(fragment.getContext(), ListSaucersWaiterLand.class);
                else intent = new Intent(fragment.getContext(), ListSaucersWaiter.class);
                // Only the JSON menu goes into this intent; no parcelable item list is added,
                // unlike the tap path in MenuItemClickListener.
                intent.putExtra("typeMenu", new Gson().toJson(typeMenu));
                intent.putExtra("precio", fragment.total);
                intent.putExtra("productos", fragment.badgeView.getText());
                intent.putExtra("origenCarrito", 0);
                intent.putExtra("type", fragment.type);
                fragment.getContext().startActivity(intent);
            } else {
                fragment.setupAdapter(fragment.menuList);
                // The name dialog opens only when no order activity id is stored and the session
                // asks for guest names.
                if (AppPreferences.getOrderActivityId().isEmpty() && ProfileManager.getInstance().getSession().isAskGuestName())
                    fragment.showPlaceDialog("¿Nombre del comensal o mesa?");
            }
        } else {
            fragment.setupAdapter(fragment.menuList);

        }
    }
}
