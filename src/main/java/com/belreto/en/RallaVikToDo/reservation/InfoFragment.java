/*
 * Builds the read-only information screen for one place. onCreateView inflates the layout and
 * binds each view, loads a static map from the activity intent's "coordenadas" extra, and fills
 * the text views from the place parcelable passed in the "place" argument. The card list and the
 * open-days list are each joined into a comma-separated string, with a fallback of "Sin
 * información" when empty. The whole setup sits in one try block, so a failure at any step stops
 * filling the later views, yet the inflated view is still returned.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belreto.en.RallaVikToDo.application.DayNameResources;
import com.belreto.en.RallaVikToDo.rallavik.model.CardInfo;
import com.belreto.en.RallaVikToDo.rallavik.model.DayStatus;
import com.belreto.en.RallaVikToDo.rallavik.model.place;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

public class InfoFragment extends Fragment {

    //TextViews
    private TextView titleText;
    private TextView addressText;
    private TextView phoneText;
    private TextView dressCodeText;
    private TextView parkingText;
    private TextView hoursText;
    private TextView priceText;
    private TextView barText;
    private TextView placeCardText;

    private RelativeLayout menuLayout;
    private LinearLayout phoneLayout;
    //Imageviews
    private ImageView mapImage;
    private ImageView locationIcon;
    private ImageView hoursIcon;
    private ImageView priceIcon;
    private ImageView casualIcon;
    private ImageView parkingIcon;
    private ImageView cardIcon;
    private ImageView favoriteIcon;
    private ImageView barIcon;
    private ImageView reserveIcon;

    /**
     * Kept as a field so the view inflated inside the try block can still be returned after a
     * caught exception. If inflation itself throws, the method returns null.
     */
    private View rootView;
    private String defaultText = "";



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        place currentPlace;
        String horariosConcatenados = "";

        try {
            rootView = inflater.inflate(R.layout.info_fragment, container, false);
            menuLayout = rootView.findViewById(R.id.menu_opciones);
            phoneLayout = rootView.findViewById(R.id.telefono);
            phoneText = rootView.findViewById(R.id.telefonoinfo);
            // The title id comes from a different package's R class than every other view id here.
            titleText = rootView.findViewById(com.belreto.bsdn900wallet.R.id.title);
            addressText = rootView.findViewById(R.id.adress);

            barText = rootView.findViewById(R.id.bartextview);
            dressCodeText = rootView.findViewById(R.id.vestimenta);
            priceText = rootView.findViewById(R.id.costo);

            parkingText = rootView.findViewById(R.id.estacionamiento);
            hoursText = rootView.findViewById(R.id.txt_horarios);
            placeCardText = rootView.findViewById(R.id.txt_placecard);
            locationIcon = rootView.findViewById(R.id.ubicacion);
            hoursIcon = rootView.findViewById(R.id.horarios);
            priceIcon = rootView.findViewById(R.id.precio);
            casualIcon = rootView.findViewById(R.id.casual);
            parkingIcon = rootView.findViewById(R.id.parking);
            cardIcon = rootView.findViewById(R.id.card);
            barIcon = rootView.findViewById(R.id.bar);
            mapImage = rootView.findViewById(R.id.static_map);
            favoriteIcon = rootView.findViewById(R.id.favorito);
            // The favorite icon and the reserve icon each get a listener that holds this fragment.
            favoriteIcon.setOnClickListener(new InfoFragmentToastClickListener(this));
            reserveIcon = rootView.findViewById(R.id.reservar);
            reserveIcon.setOnClickListener(new ReserveIconClickListener(this));


            // This requires the host activity's intent to carry extras; if getExtras returns null,
            // the call throws and the catch below skips everything that follows.
            String coordenadas = getActivity().getIntent().getExtras().getString("coordenadas");
            UtilActivity.INSTANCE.getMap(coordenadas,mapImage);

            // With no arguments currentPlace is null. The first call on it then throws, and the
            // catch leaves the title and all the later views unfilled.
            Bundle bundle = getArguments();
            if (bundle != null) {
                currentPlace = bundle.getParcelable("place");
            } else {
                currentPlace = null;
            }

            titleText.setText(currentPlace.getDisplayName());
            barText.setText(currentPlace.getBusinessLine());
            dressCodeText.setText(currentPlace.getDressCode());
            priceText.setText("Por persona " + currentPlace.getCost());
            parkingText.setText(currentPlace.getParking().getDescription());
            String phone = currentPlace.getPhone().toString();
            // Removes every parenthesis, then trims the ends. For example "(55) 1234 " becomes "55
            // 1234"; spaces in the middle are kept.
            phone = phone.replaceAll("[()]", "");
            phone = phone.trim();

            addressText.setText(currentPlace.getAddress());
            phoneText.setText(phone);

            String placeCards="";

            // Only active cards contribute. Each name is followed by a comma, so cards named A and
            // B build "A,B,".
            for (CardInfo cardInfo : currentPlace.getPlaceCard())
            {
                if(cardInfo.getActive())
                {
                    placeCards = placeCards + cardInfo.getCardType().getName() + ",";
                }
            }

            if(!placeCards.isEmpty()) {
                // Drops the last comma added by the loop, turning "A,B," into "A,B". The isEmpty
                // check keeps substring from running on an empty string.
                String tempingString = placeCards.substring(0, placeCards.length() - 1);
                placeCardText.setText(tempingString);
            } else {
                placeCardText.setText("Sin información");
            }


            // For each open day, looks up a string resource through DayNameResources and appends
            // its text and a comma. The trailing comma is trimmed the same way as for the card
            // list.
            for ( DayStatus dias : currentPlace.getDay())
            {
                if( dias.getOpen() == true){
                    horariosConcatenados = horariosConcatenados + getString(DayNameResources.getDayNameResource(dias.getDay())) + ",";
                }

            }

            if(!horariosConcatenados.isEmpty()) {
                String tempingString = horariosConcatenados.substring(0, horariosConcatenados.length() - 1);
                hoursText.setText(tempingString);
            } else {
                hoursText.setText("Sin información");
            }

            // Set last, so it is attached only if every earlier step succeeded.
            phoneLayout.setOnClickListener(new InfoFragmentNoOpClickListener(this));

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return rootView;
        
    }
}
