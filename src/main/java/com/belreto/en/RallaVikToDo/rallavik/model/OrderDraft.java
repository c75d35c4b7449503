/*
 * Holds the in-progress state of one order on the client: the chosen menu item and option lists,
 * cart lines, customer and delivery details, a photo file, status flags and a running total. It
 * has no JSON annotations and no logic beyond getters and setters, so other code builds it up step
 * by step and reads it back. Both constructors set the same defaults; only the first records a
 * parent draft.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OrderDraft {

/**
 * Set only by the one-argument constructor and null otherwise; no getter exposes it.
 */
OrderDraft parent;

List<Options> selectedItems;
String shippingMethod;
File photoFile;
ItemMenu menuItem;
String code;
String phone;
String address;
List<OrderLineItem> cartLines;
String customerName;
boolean sent;
boolean paid;
boolean cancelled;
boolean flagged;
double total;
DeliveryData callback;
/**
 * Defaults to 0; only setCount changes it.
 */
int count;
String comment;

/**
 * Created with the object, unlike selectedItems, which each constructor allocates; cartLines stays
 * null until setCartLines is called.
 */
List<Options> pendingItems = new ArrayList<>();
List<Options> extraItems = new ArrayList<>();

public OrderDraft(OrderDraft parent) {
	selectedItems = new ArrayList<>();
	photoFile = null;
	sent = false;
	paid = false;
	cancelled = false;
	flagged  = false;
	total = 0;
	callback = null;
	this.parent = parent;
}

/**
 * Same defaults as the other constructor but leaves parent null; either way selectedItems starts
 * as a fresh empty list.
 */
public OrderDraft() {
	selectedItems = new ArrayList<>();
	photoFile = null;
	sent = false;
	paid = false;
	cancelled = false;
	flagged  = false;
	total = 0;
	callback = null;
}

public int getCount() {
	return count;
}

public void setSelectedItems(List<Options> selectedItems) {
	this.selectedItems = selectedItems;
}

public void setCode(String code) {
	this.code = code;
}

/**
 * Returns the live list, so changes made by the caller alter this draft directly.
 */
public List<Options> getSelectedItems() {
	return selectedItems;
}


public String getAddress() {
	return address;
}

public File getPhotoFile(){ return photoFile; }

public String getShippingMethod() {
	return shippingMethod;
}

public List<Options> getPendingItems() {
	return pendingItems;
}

public ItemMenu getMenuItem(){
	return menuItem;
}

/**
 * Returns the value stored by setCode.
 */
public String getCode2() {
	return code;
}

public String getPhone() {
	return phone;
}

public List<OrderLineItem> getCartLines() {
	return cartLines;
}

public double getTotal() {
	return total;
}

public String getCustomerName() {
	return customerName;
}

public String getComment(){
	return comment;
}

public boolean getPaid(){
	return paid;
}

public boolean getCancelled(){
	return cancelled;
}

public boolean getSent() {
	return sent;
}

public void setCount(int count) {
	this.count = count;
}

public List<Options> getExtraItems() {
	return extraItems;
}

public void setPendingItems(List<Options> pendingItems) {
	this.pendingItems = pendingItems;
}

public void setCartLines(List<OrderLineItem> cartLines) {
	this.cartLines = cartLines;
}

public void setCustomerName(String customerName) {
	this.customerName = customerName;
}

public void setComment(String comment) {
	this.comment = comment;
}

public void setMenuItem(ItemMenu menuItem){
	this.menuItem = menuItem;
}

public void setCancelled(boolean cancelled){
	this. cancelled = cancelled;
}

public void setPhone(String phone){
	this.phone = phone;
}

public void setExtraItems(List<Options> extraItems) {
	this.extraItems = extraItems;
}

public void setShippingMethod(String shippingMethod) {
	this.shippingMethod = shippingMethod;
}

public void setSent(boolean sent) {
	this.sent = sent;
}

public void setFlagged(boolean flagged) {
	this.flagged = flagged;
}

public void setPhotoFile(File photoFile) {
	this.photoFile = photoFile;
}

public DeliveryData getCallback() {
	return callback;
}

public void setCallback(DeliveryData callback) {
	this.callback = callback;
}

public void setPaid(boolean paid){
	this.paid = paid;
}

public void setTotal(double total) {
	this.total = total;
}

public void setAddress(String address) {
	this.address = address;
}

}
