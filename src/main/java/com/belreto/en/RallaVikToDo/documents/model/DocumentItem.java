/*
 * Pairs a display name with an integer type, both set by the constructor and exposed through
 * getters with no setters.
 */
package com.belreto.en.RallaVikToDo.documents.model;

public class DocumentItem {
    String name = "";
    int type = 0;

    public DocumentItem(String name,int type){
        this.name=name;
        this.type = type;

    }

    public String getName(){
        return this.name;
    }
    public int getType(){
        return this.type;
    }
}
