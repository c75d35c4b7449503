/*
 * Handles the menu list that CloudApi returns for MenuFragment, and filterAvailable first drops
 * unavailable menus. On an N900 device outside main-menu mode, all menus are merged into one that
 * opens straight in the dish list. In every other case the list fills the fragment's adapter. A
 * failure only shows the error text in a Toast.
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

class MenuFetchCallback implements CloudApi.ResultCallback {
    final MenuFragment fragment;

    MenuFetchCallback(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String error) {
        Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object responseObject) {
        ArrayList<TypeMenu> menuList = (ArrayList<TypeMenu>) responseObject;
        fragment.menuList = fragment.filterAvailable(menuList);
        if (AppUtils.isN900Device()) {
            if (!AppPreferences.isMainMenu()) {
                // An empty list is still handed to the adapter, and the early return keeps get(0)
                // below from running with no menus.
                if (fragment.menuList.isEmpty()) {
                    fragment.setupAdapter(fragment.menuList);
                    return;
                }
                // Merge every menu's items into the first one
                TypeMenu typeMenu = fragment.menuList.get(0);
                Intent intent;
                int contador = 0;
                // contador skips index 0 so the first menu is not added to itself; menus of 2, 3
                // and 1 items leave the first with 6. That list is changed in place, so
                // fragment.menuList holds the merged items as well.
                for (TypeMenu tipoMenu : fragment.menuList) {
                    if (contador != 0) typeMenu.getMenu().addAll(tipoMenu.getMenu());
                    contador++;
                }
                if (ProfileManager.getInstance().getSession().isLandscape()) intent = new Intent(fragment.getContext(), ListSaucersWaiterLand.class);
                else intent = new Intent(fragment.getContext(), ListSaucersWaiter.class);
                intent.putExtra("typeMenu", new Gson().toJson(typeMenu));
                intent.putExtra("precio", fragment.total);
                intent.putExtra("productos", fragment.badgeView.getText());
                intent.putExtra("origenCarrito", 0);
                intent.putExtra("type", fragment.type);
                fragment.getContext().startActivity(intent);
            } else {
                fragment.setupAdapter(fragment.menuList);
                // The guest or table name is asked for only when no order activity id is stored
                // and the session is set to ask for guest names.
                if (AppPreferences.getOrderActivityId().isEmpty() && ProfileManager.getInstance().getSession().isAskGuestName())
                    fragment.showPlaceDialog("¿Nombre del comensal o mesa?");
            }
        } else {
            fragment.setupAdapter(fragment.menuList);

        }
    }
}
