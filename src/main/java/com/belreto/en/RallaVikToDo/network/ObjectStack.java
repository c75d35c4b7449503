/*
 * Last-in, first-out stack kept as a singly linked list; push and pop both work at head, and size
 * counts the nodes.
 */
package com.belreto.en.RallaVikToDo.network;

public class ObjectStack {

    Node head = null;
    int size = 0;

     class Node {
        Object value;
        Node next;

        public Node(Object value) {
            this.value = value;
            this.next = null;
        }
    }

    public void push(Object object) {
        Node node = new Node(object);
        if ( this.head == null ) {
            this.head = node;
        }
        else {
            node.next = this.head;
            this.head  = node;
        }
        ++this.size;
    }

    /**
     * Returns null when the stack is empty, which cannot be told apart from a pushed null; after
     * pushing A then B, pops give B, then A, then null.
     */
    public Object pop() {
        if ( this.head == null ) {
            return null;
        }
        else {
            Object object = this.head.value;
            this.head = this.head.next;
            --this.size;
            return object;
        }
    }

}
