/*
 * Shows places as rows with logo, name, address, distance, cost and, on ordering screens,
 * delivery-option icons. Taps on a row go to PlaceClickListener and taps on its heart go to
 * FavoriteClickListener. Two lists are kept: filteredData is the full base list and categoriesList
 * is what is shown. They start as the same object, and the text filter always searches
 * filteredData and puts its matches into categoriesList. The screen type passed in decides which
 * widgets are shown and how row taps are routed.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import static android.Manifest.permission.CALL_PHONE;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.PaymentTypeIconMapper;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.StringHolder;
import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;
import com.belreto.en.RallaVikToDo.rallavik.model.DeliveryInfo;
import com.belreto.en.RallaVikToDo.rallavik.model.DeliveryWrapper;
import com.belreto.qbitsapp.todo.cams.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder> implements Filterable {
  /**
   * mContext and type have package access and are read directly by the listener classes in this
   * package.
   */
  Context mContext;
  private List<PlacesApiResponse> categoriesList;
  /**
   * Base list the filter searches; the constructor sets it to the same object as categoriesList.
   */
  private List<PlacesApiResponse> filteredData = null;
  private PlaceFilter mFilter = new PlaceFilter();
  String type;
  /**
   * Replaces each accented vowel, Ñ and Ü with the plain letter at the same index in the second
   * table, keeping case, so "Ñandú" gives "Nandu". Other characters pass through unchanged, and a
   * null argument throws on toCharArray.
   */
  public static String removeAcentos(String str) {
    String resp = "";
    String out = "";
    String c = "ÁáÉéÍíÓóÚúÑñÜü";

    char[] newChar = str.toCharArray();
    char ch;
    int ix;

    for (int i = 0; i < newChar.length; i++) {
      ch = (char) newChar[i];
      ix = c.indexOf(ch);
      resp = ch + "";
      if (ix > -1) {
        resp = "AaEeIiOoUuNnUu".charAt(ix) + "";
      }
      out += resp + "";
    }
    return new String(out);
  }
  private class PlaceFilter extends Filter {
    @Override protected FilterResults performFiltering(CharSequence constraint) {
      // The query is lowercased and stripped of spaces and accents, so "Café Luna" becomes
      // "cafeluna". Filter runs this method on a worker thread.
      String filterString = removeAcentos(constraint.toString().toLowerCase().replace(" ", ""));
      FilterResults results = new FilterResults();
      // Reads the base list, not the one currently shown, so each new query searches every place
      // rather than the previous results.
      final List<PlacesApiResponse> list = filteredData;

      int count = list.size();
      final ArrayList<PlacesApiResponse> nlist = new ArrayList(count);

      String filterableString;
      if (filterString != null && filterString.length() > 0) {
        for (int i = 0; i < count; i++) {
          // Names get the same treatment, with spaces and accents removed and then lowercasing, so
          // "CAFÉ LUNA" becomes "cafeluna" and matches any query that is a substring of it, such
          // as "fel".
          filterableString = list.get(i).getPlaceDisplayName().replace(" ", "");
          filterableString = removeAcentos(filterableString);
          if (filterableString.toLowerCase().contains(filterString)) {
            nlist.add(list.get(i));
          }
        }
        results.values = nlist;
        results.count = nlist.size();
      } else {
        // An empty query restores the whole base list.
        results.values = filteredData;
        results.count = filteredData.size();
      }
      return results;
    }

    @Override protected void publishResults(CharSequence constraint, FilterResults results) {
      // Runs on the UI thread. The shown list becomes the result list, and an empty result shows a
      // centered search-failed toast before the refresh.
      categoriesList = (ArrayList<PlacesApiResponse>) results.values;
      if (categoriesList.size() == 0) {
        Toast toast = Toast.makeText(mContext, mContext.getResources().getString(R.string.searchFailed), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
      }
      notifyDataSetChanged();
    }
  }

  public PlacesAdapter(Context context, List<PlacesApiResponse> categoriesList, String type) {
    mContext = context;
    this.categoriesList = categoriesList;
    this.filteredData = categoriesList;
    this.type = type;
  }

  private void setScaleAnimation(View view) {
    ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    anim.setDuration(1000);
    view.startAnimation(anim);
  }

  public List<PlacesApiResponse> getCategoriesList() {
    return categoriesList;
  }

  @Override public Filter getFilter() {
    // A new PlaceFilter is created on every call and replaces the stored one.
    mFilter = new PlaceFilter();
    return mFilter;
  }

  @Override public int getItemCount() {
    return this.categoriesList.size();
  }

  /**
   * Without the CALL_PHONE grant it opens this app's system settings page instead of calling, so
   * the user can enable the permission there; it does not request the permission at runtime.
   */
  public void marcar(PlacesApiResponse response) {
    if (ContextCompat.checkSelfPermission(mContext, CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
      Intent intent = new Intent();
      intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
      Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
      intent.setData(uri);
      mContext.startActivity(intent);
    } else {

      String telefono = response.getPhone().toString();
      // Parentheses and all whitespace are removed, so "(55) 1234 5678" becomes "5512345678".
      telefono = telefono.replaceAll("[()]","");
      telefono = telefono.replaceAll("\\s+", "");
      telefono = telefono.trim();
      System.out.println("telefono "+telefono);
      // ACTION_CALL dials at once, with no confirmation screen, which is why the permission check
      // above comes first.
      Intent dialIntent = new Intent(Intent.ACTION_CALL);
      dialIntent.setData(Uri.parse("tel:" + telefono));
      mContext.startActivity(dialIntent);
    }
  }



  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
  }

  /**
   * Points the shown list at the base list and replaces that list's contents, so later filtering
   * searches the new data; the caller's list object itself is not kept.
   */
  public void refreshRoster(List<PlacesApiResponse> categoriesList) {
    this.categoriesList = filteredData;
    this.categoriesList.clear();
    this.categoriesList.addAll(categoriesList);
    notifyDataSetChanged();
  }

  /**
   * Only starts a SaveFavoriteThread with the new state and id; the caller does not wait for it to
   * finish.
   */
  public void saveFavaritos(boolean isFavorite, String placeId) {
    new SaveFavoriteThread(this, isFavorite, placeId).start();
  }

  /**
   * Same steps as refreshRoster: the given places end up as both the base list and the shown list.
   */
  public void setFilter(List<PlacesApiResponse> categoriesList) {
    this.categoriesList = filteredData;
    this.categoriesList.clear();
    this.categoriesList.addAll(categoriesList);
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(PlaceViewHolder holder, int position) {
    // All binding sits inside one try, so an exception such as a null field on the place stops
    // binding that row partway and is only logged.
    try {
      final PlacesApiResponse response = categoriesList.get(position);
      Glide.with(mContext)
          .load(response.getLogo())
          .apply(new RequestOptions().placeholder(R.drawable.seccion_default)
              .error(R.drawable.icos_phpicture)
              .centerCrop()
              .dontAnimate()
              .dontTransform())
          .into(holder.thumbnail);
      holder.title.setText(response.getPlaceDisplayName());
      // A distance of zero is treated as unknown and hides both distance labels. Any other value
      // is divided by 1000 and shown in km, so 2500 gives " 2.5 km".
      if (response.getDistance() != 0) {
        float number = response.getDistance();
        float distance = number / 1000;
        holder.distance.setText(" " + String.valueOf(distance) + " km");
        holder.distanceAux.setText(" " + String.valueOf(distance) + " km");
      } else {
        holder.distance.setVisibility(View.INVISIBLE);
        holder.distanceAux.setVisibility(View.INVISIBLE);
      }

      // A cost code from "1" to "5" becomes that many dollar signs; any other code leaves the
      // label text unchanged.
      if (response.getCostIcon().equals("1")) {
        holder.costAux.setText("$");
      } else if (response.getCostIcon().equals("2")) {
        holder.costAux.setText("$$");
      } else if (response.getCostIcon().equals("3")) {
        holder.costAux.setText("$$$");
      } else if (response.getCostIcon().equals("4")) {
        holder.costAux.setText("$$$$");
      } else if (response.getCostIcon().equals("5")) {
        holder.costAux.setText("$$$$$");
      }

      if (type.equals("ORDN") || type.equals("FLWR")) {
        // Each delivery option is matched by its exact description text to one of four icons,
        // looked up from PaymentTypeIconMapper with codes "1" to "4". Unmatched descriptions show
        // nothing, and these icons are only ever made visible here.
        for (DeliveryWrapper deliveryWrapper : response.getDeliveries()) {
          DeliveryInfo deliveryExtra = deliveryWrapper.getDelivery();
          if (deliveryExtra.getDescription()
              .equals("Consumo dentro del establecimiento")) {
            holder.dineIn.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("1"));
            holder.dineIn.setVisibility(View.VISIBLE);
          } else if (deliveryExtra.getDescription()
              .equals("Recoger pedido")) {
            holder.pickup.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("2"));
            holder.pickup.setVisibility(View.VISIBLE);
          } else if (deliveryExtra.getDescription()
              .equals("Autoservicio")) {
            holder.selfService.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("3"));
            holder.selfService.setVisibility(View.VISIBLE);
          } else if (deliveryExtra.getDescription()
              .equals("Servicio a domicilio")) {
            holder.delivery.setImageResource(PaymentTypeIconMapper.getPaymentIconResource("4"));
            holder.delivery.setVisibility(View.VISIBLE);
          }
        }
      }

      holder.description.setText(response.getAddress() + "");
      holder.description.setOnClickListener(new PlaceClickListener(this, response));
      // The ranking labels are hidden, and zone, views and reservations get fixed placeholder
      // text.
      holder.first.setVisibility(View.INVISIBLE);
      holder.second.setVisibility(View.INVISIBLE);
      holder.third.setVisibility(View.INVISIBLE);
      holder.zone.setText(" " + "Zona");
      holder.views.setText(" " + "0" + " " + "Vistas");
      holder.reservations.setText(" " + "Reservar");

      // Ordering and flower screens hide the reservation-style widgets and show the compact
      // distance and cost labels instead.
      if (type.equals("ORDN") || type.equals("FLWR")) {
        holder.zone.setVisibility(View.GONE);
        holder.views.setVisibility(View.GONE);
        holder.reservations.setVisibility(View.GONE);
        holder.distance.setVisibility(View.GONE);
        holder.first.setVisibility(View.GONE);
        holder.second.setVisibility(View.GONE);
        holder.third.setVisibility(View.GONE);
        holder.distanceAux.setVisibility(View.VISIBLE);
        holder.costAux.setVisibility(View.VISIBLE);
      }

      // On every bind the local restaurants table decides the favorite flag, overriding whatever
      // the server response held.
      StringHolder hotel = DatabaseHelper.getRestaurantesTable().get(response.getPlaceId());
      if (hotel != null) {
        response.setFavorito(true);
      } else {
        response.setFavorito(false);
      }

      if (response.isFavorito()) {
        holder.favoriteIcon.setImageResource(R.drawable.heart);
      } else {
        holder.favoriteIcon.setImageResource(R.drawable.heart_outline);
      }

      // Reservation and entry screens never show the compact distance label.
      if (type.equals("RSVP") || type.equals("ENTR")) holder.distanceAux.setVisibility(View.GONE);

      holder.favoriteIcon.setOnClickListener(new FavoriteClickListener(this, response, holder));
      // Both the address and the whole row route to a new PlaceClickListener for this place.
      holder.root.setOnClickListener(new PlaceClickListener(this, response));
      holder.itemView.setTag(response);
      // Every bind replays a one-second grow-in from zero to full size, centered on the row.
      setScaleAnimation(holder.itemView);
    } catch (Exception ie) {
      ie.printStackTrace();
    }
  }

  @Override public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_pagos, parent, false);
    return new PlaceViewHolder(view);
  }

  /**
   * Returning the position makes each row its own view type, so a holder is reused only for the
   * same position.
   */
  @Override public int getItemViewType(int position) {
    return position;
  }

  /**
   * Caches the row's views once, at creation; root is the whole item view and is the one that
   * receives row taps.
   */
  public class PlaceViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView zone;
    public TextView views;
    public TextView reservations;
    public TextView distanceAux;
    public TextView costAux;
    public TextView description;
    public ImageView thumbnail;
    public ImageView favoriteIcon;

    public TextView first;
    public TextView second;
    public TextView third;
    public TextView distance;
    public ImageView dineIn;
    public ImageView pickup;
    public ImageView selfService;
    public ImageView delivery;

    public View root;

    public PlaceViewHolder(View view) {
      super(view);
      title = (TextView) view.findViewById(com.belreto.bsdn900wallet.R.id.title);
      thumbnail = (ImageView) view.findViewById(R.id.thumbnailheader);
      description = (TextView) view.findViewById(R.id.description);
      first = (TextView) view.findViewById(R.id.primero);
      second = (TextView) view.findViewById(R.id.segundo);
      third = (TextView) view.findViewById(R.id.tercero);
      distance = (TextView) view.findViewById(R.id.distancia);
      zone = (TextView) view.findViewById(R.id.zona);
      views = (TextView) view.findViewById(R.id.vistas);
      reservations = (TextView) view.findViewById(R.id.reservas);
      distanceAux = (TextView) view.findViewById(R.id.distancia_aux);
      favoriteIcon = (ImageView) view.findViewById(R.id.imgfavoritos);
      costAux = (TextView) view.findViewById(R.id.cost_aux);
      dineIn = (ImageView) view.findViewById(R.id.c_establecimiento);
      pickup = (ImageView) view.findViewById(R.id.r_pedido);
      selfService = (ImageView) view.findViewById(R.id.autoservicio);
      delivery = (ImageView) view.findViewById(R.id.s_domicilio);

      root = view;
    }
  }
}
