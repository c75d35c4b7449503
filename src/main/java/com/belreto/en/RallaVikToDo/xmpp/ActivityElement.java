/*
 * A Smack extension element that carries one activity id as the text of an activity element in its
 * own namespace; the id is set after construction and read back with getActivityId.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import org.jivesoftware.smack.packet.ExtensionElement;

public class ActivityElement implements ExtensionElement {
    public static String ELEMENT_NAME = "activity";
    public static String NAMESPACE = "urn:xmpp:bsd-todo-activity";
    private String activityId = null;

    public void setActivityId(String text) {
        this.activityId = text;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String getNamespace() {
        return NAMESPACE;
    }

    @Override
    public CharSequence toXML(String enclosingNamespace) {
        // NAMESPACE is a mutable static, so if it has been set to null the element is written with
        // no xmlns attribute.
        if (NAMESPACE == null) {
            return String.format("<%s>%s</%s>", ELEMENT_NAME, this.activityId, ELEMENT_NAME);
        }
        return String.format("<%s xmlns=\"%s\">%s</%s>", ELEMENT_NAME, NAMESPACE, this.activityId, ELEMENT_NAME);
    }

    public String getActivityId() {
        return this.activityId;
    }
}
