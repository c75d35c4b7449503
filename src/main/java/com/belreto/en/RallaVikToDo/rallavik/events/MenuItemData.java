/*
 * Bundles a menu, an index, a title, an amount, a flag and three Options lists. The constructor
 * sets every field, and each getter returns its field unchanged, with no validation or copying.
 */
package com.belreto.en.RallaVikToDo.rallavik.events;

import com.belreto.en.RallaVikToDo.rallavik.model.ItemMenu;
import com.belreto.en.RallaVikToDo.rallavik.model.Options;

import java.util.List;

public class MenuItemData {
    /**
     * Arguments are stored as given, so a null menu or list is kept and the lists stay shared with
     * the caller.
     */
    public MenuItemData(double amount, boolean flag, ItemMenu menu, int index, String title, List<Options> items, List<Options> extras, List<Options> options){
        this.amount = amount;
        this.flag = flag;
        this.menu = menu;
        this.index = index;
        this.title = title;
        this.items = items;
        this.extras = extras;
        this.options = options;
    }

    //Getters
    public int getIndex(){
        return index;
    }

    public String getTitle(){
        return title;
    }

    public ItemMenu getMenu() {
        return menu;
    }

    public List<Options> getItems(){
        return items;
    }

    public List<Options> getExtras(){
        return extras;
    }

    public List<Options> getOptions(){
        return options;
    }

    public double getAmount(){
        return amount;
    }

    public boolean isFlag(){
        return flag;
    }

    /**
     * These fields are package-private, so classes in this package can still reassign them after
     * construction.
     */
    ItemMenu menu;
    int index;
    String title;

    List<Options> items;
    List<Options> extras;
    List<Options> options;

    double amount;
    boolean flag;
}
