/*
 * Plain holder for one setting made of a key, label, text and value; all four fields are public,
 * and key and value have setters but no getters.
 */
package com.belreto.en.RallaVikToDo.xmpp;

public class ConnectionSettings {
    public String key;
    public String label;
    public String text;
    public String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    public void setValue(String aValue) {
        this.value = aValue;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String aText) {
        this.text = aText;
    }
}
