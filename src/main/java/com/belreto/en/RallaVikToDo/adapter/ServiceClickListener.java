/*
 * Opens a vendor web page for the tapped entry of the web-services list. The listener is built
 * with the row's holder and its adapter position. On click it shifts the position to a 1-based
 * case and passes the matching address to the goTo method of the holder's adapter. Only positions
 * 0 to 27 have an address, and any other position falls to the default case and does nothing.
 */
package com.belreto.en.RallaVikToDo.adapter;

import android.view.View;

class ServiceClickListener implements View.OnClickListener {
	/**
	 * Gives access to the adapter through holder.adapter, which performs the navigation.
	 */
	final ServiciosWebHomeAdapter.WebServiceViewHolder holder;
	/**
	 * Captured when the listener is created and not re-read on click, so a row shown at a new
	 * position needs a new listener.
	 */
	final int position;

	ServiceClickListener(ServiciosWebHomeAdapter.WebServiceViewHolder holder, int position) {
		this.holder = holder;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Adding one maps position 0 to case 1, so position 5 selects case 6 and the boletera
		// address.
		switch (position+1) {
			case 1:{
				holder.adapter.goTo("https://www.vendor.example/restaurante") ;
				break;}
			case 2:{
				holder.adapter.goTo("https://www.vendor.example/comida_rapida") ;
				break;}
			case 3:{
				holder.adapter.goTo("https://www.vendor.example/esteticas_spas") ;
				break;}
			case 4:{
				holder.adapter.goTo("https://www.vendor.example/salud") ;
				break;}
			case 5:{
				holder.adapter.goTo("https://www.vendor.example/escolar") ;
				break;}
			case 6:{
				holder.adapter.goTo("https://www.vendor.example/boletera") ;
				break;}
			case 7:{
				holder.adapter.goTo("https://www.vendor.example/gps") ;
				break;}
			case 8:{
				holder.adapter.goTo("https://www.vendor.example/florerias") ;
				break;}
			case 9:{
				holder.adapter.goTo("https://www.vendor.example/multiformas") ;
				break;}
			case 10:{
				holder.adapter.goTo("https://www.vendor.example/colonias") ;
				break;}
			case 11:{
				holder.adapter.goTo("https://www.vendor.example/inmobiliarias") ;
				break;}
			case 12:{
				holder.adapter.goTo("https://www.vendor.example/ecommerce") ;
				break;}
			case 13:{
				holder.adapter.goTo("https://www.vendor.example/fiestas_inf") ;
				break;}
			case 14:{
				holder.adapter.goTo("https://www.vendor.example/salon_eventos") ;
				break;}
			case 15:{
				holder.adapter.goTo("https://www.vendor.example/tintorerias") ;
				break;}
			case 16:{
				holder.adapter.goTo("https://www.vendor.example/sala_juntas") ;
				break;}
			case 17:{
				holder.adapter.goTo("https://www.vendor.example/bigdata") ;
				break;}
			case 18:{
				holder.adapter.goTo("https://www.vendor.example/registro_empresarial") ;
				break;}
			case 19:{
				holder.adapter.goTo("https://www.vendor.example/estacionamientos") ;
				break;}
			case 20:{
				holder.adapter.goTo("https://www.vendor.example/gasolineras") ;
				break;}
			case 21:{
				holder.adapter.goTo("https://www.vendor.example/control_accesos") ;
				break;}
			case 22:{
				holder.adapter.goTo("https://www.vendor.example/valetparking") ;
				break;}
			case 23:{
				holder.adapter.goTo("https://www.vendor.example/retail") ;
				break;}
			case 24:{
				holder.adapter.goTo("https://www.vendor.example/peaje") ;
				break;}
			case 25:{
				holder.adapter.goTo("https://www.vendor.example/chat") ;
				break;}
			case 26:{
				holder.adapter.goTo("https://www.vendor.example/smartpos") ;
				break;}
			case 27:{
				holder.adapter.goTo("https://www.vendor.example/diseno_interiores") ;
				break;}
			case 28:{
				holder.adapter.goTo("https://www.vendor.example/agencias_viaje") ;
				break;}
			default:
				break;
		}
	}
}
