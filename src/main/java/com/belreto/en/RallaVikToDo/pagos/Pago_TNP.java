/*
 * Lets the user register a payment card. save validates the form, sends a contract built from it
 * through CloudApi and shows a progress dialog. When request 1001 comes back with RESULT_OK, a
 * token is fetched through CardTokenCallback, and sendCard builds a card creation request from the
 * same fields plus a token. Results arrive as EventBus events on the main thread: PaymentRef means
 * success, while CardCreateFailedEvent and TextHolder carry messages to show. progressDialog is shared
 * state: save and onActivityResult show it, and every result handler dismisses it.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.documents.events.DocumentIndex;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.events.PaymentBox;
import com.belreto.en.RallaVikToDo.pagos.events.PaymentRef;
import com.belreto.en.RallaVikToDo.pagos.events.TextHolder;
import com.belreto.en.RallaVikToDo.pagos.model.CardDetails;
import com.belreto.en.RallaVikToDo.pagos.model.CreateCard;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.events.CardCreateFailedEvent;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Pago_TNP extends AppCompatActivity {


    /**
     * Card number field. Its getTextWithoutSeparator and isValid drive the first two checks in
     * save.
     */
    private EditCredit cardField;
    /**
     * Its text is copied into CreateCard.setNumber by sendCard, and save applies no check to it.
     */
    private EditText numberField;
    private EditText aliasField;
    private EditText expiryMonthField;
    private EditText expiryYearField;
    private EditText cvvField;
    private EditText holderNameField;
    private EditText pinField;
    private ImageView phoneImage;
    private ImageView cardImage;

    private TextView titleText;

    /**
     * Stays null until save or onActivityResult shows it. The event handlers call dismiss on it,
     * so they assume one of those two ran first.
     */
    ProgressDialog progressDialog = null;

    /**
     * The checks run in a fixed order and stop at the first failure with a toast, so each tap
     * reports only one problem. Nothing is sent unless every check passes.
     */
    private void save()
    {

        //validar Tarjeta
        CardType cardType = CardType.detect( cardField.getTextWithoutSeparator());
        // A number whose type can't be detected from its bare digits is rejected before the fuller
        // isValid check runs.
        if(cardType.equals(CardType.UNKNOWN))
        {
            Toast.makeText(Pago_TNP.this, "Tarjeta invalida", Toast.LENGTH_SHORT).show();
            return;
        }

        if(!cardField.isValid())
        {
            Toast.makeText(Pago_TNP.this, "Tarjeta invalida", Toast.LENGTH_SHORT).show();
            return;
        }

        if(expiryMonthField.getText().toString().isEmpty())
        {
            Toast.makeText(Pago_TNP.this, "Introduzca el mes", Toast.LENGTH_SHORT).show();
            return;
        } else {

            // The month must parse to 1..12. A value outside that range is cleared and the field
            // takes focus so the user can retype it.
            if ((Integer.parseInt(expiryMonthField.getText().toString()) > 12 ) || (Integer.parseInt(expiryMonthField.getText().toString()) < 1 ) ) {

                Toast.makeText(Pago_TNP.this, getResources().getString(R.string.mesinvalido),Toast.LENGTH_SHORT).show();
                expiryMonthField.requestFocus();
                expiryMonthField.setText("");
                return;
            }
        }

        if(expiryYearField.getText().toString().isEmpty())
        {
            Toast.makeText(Pago_TNP.this, "Introduzca un año", Toast.LENGTH_SHORT).show();
            return;
        }else
        {
            // The year is a two-digit value, so anything above 99 is cleared and the field is
            // refocused.
            if ((Integer.parseInt(expiryYearField.getText().toString()) > 99 ) || (Integer.parseInt(expiryYearField.getText().toString()) < 1 ) ) {

                Toast.makeText(Pago_TNP.this, getResources().getString(R.string.yearinvalido), Toast.LENGTH_SHORT).show();
                expiryYearField.requestFocus();
                expiryYearField.setText("");
                return;
            }
        }

        if(cvvField.getText().toString().isEmpty())
        {
            Toast.makeText(Pago_TNP.this, "Introduzca su cvv", Toast.LENGTH_SHORT).show();
            return;
        }

        // These length checks come after the range checks. A month of 5 passes 1..12 but is
        // rejected here, so the user must type 05. The year needs at least two characters and the
        // CVV at least three.
        if(expiryMonthField.getText().toString().length() <= 1 ){
            Toast.makeText(Pago_TNP.this, "Mes erroneo", Toast.LENGTH_SHORT).show();
            return;
        }

        if(expiryYearField.getText().toString().length() <= 1 ){
            Toast.makeText(Pago_TNP.this, "Año erroneo", Toast.LENGTH_SHORT).show();
            return;
        }
        if(cvvField.getText().toString().length() <= 2 ){
            Toast.makeText(Pago_TNP.this, "CVV erroneo", Toast.LENGTH_SHORT).show();
            return;
        }

        if(holderNameField.getText().toString().isEmpty())
        {
            Toast.makeText(Pago_TNP.this, "Introduzca un nombre", Toast.LENGTH_SHORT).show();
            return;
        }
        if(aliasField.getText().toString().isEmpty())
        {
            Toast.makeText(Pago_TNP.this, "Introduzca un alias", Toast.LENGTH_SHORT).show();
            return;
        }


        // Only a minimum of four characters is enforced, so a longer PIN passes.
        if( pinField.getText().length() < 4)
        {
            Toast.makeText(Pago_TNP.this, "EL PIN consta de 4 números", Toast.LENGTH_SHORT).show();
            return;
        }



        // The contract uses the card number as typed, separators included, while sendCard sends it
        // without separators.
        CardDetails cardDetails = new CardDetails();
        cardDetails.setAcceptanceNumber("1234");
        cardDetails.setCustomerName(ProfileManager.getInstance().getUserName());
        cardDetails.setCardNumber(cardField.getText().toString());
        cardDetails.setBankName("tu banco");
        cardDetails.setCardCustomerName(holderNameField.getText().toString());

        // A non-cancelable spinner that stays up until one of the event handlers dismisses it.
        progressDialog = ProgressDialog.show(this, "", "Espere...", true, false);

        // The outcome goes to CardContractCallback, which is given this activity.
        CloudApi.getInstance().sendContract("https://api.example/",true,cardDetails, "templates/rallavik-app/contract-qbitspay-rallavik-app.html",new CardContractCallback(this));
    }


    /**
     * Success path: the saved card is announced, the payment is reposted as PaymentBox for other
     * subscribers, and the screen closes through onBackPressed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCreateCard(PaymentRef item){

        progressDialog.dismiss();

        Toast.makeText(Pago_TNP.this, R.string.save_tarjeta, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new PaymentBox(item.payment));

        onBackPressed();

    }

    /**
     * Shows the name carried by the event and leaves the screen open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCreateCard(CardCreateFailedEvent item){

        progressDialog.dismiss();

        Toast.makeText(Pago_TNP.this, item.name, Toast.LENGTH_SHORT).show();


    }
    /**
     * Error path: an empty message is replaced by a generic notice, so the user always sees a
     * toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventCreateCard(TextHolder item){

        progressDialog.dismiss();

        if(!item.text.isEmpty()) {
            Toast.makeText(Pago_TNP.this, item.text, Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(Pago_TNP.this, "Se detectó un problema", Toast.LENGTH_SHORT).show();
        }
    }


    // Builds the card from the form fields and sends it with the given token
    public void sendCard(String token){

        // Separators are stripped and the result is trimmed, so only the bare number is sent.
        String num = cardField.getTextWithoutSeparator();


        CreateCard card = new com.belreto.en.RallaVikToDo.pagos.model.CreateCard();
        card.setAlias(aliasField.getText().toString());
        card.setCustomerName(holderNameField.getText().toString());
        card.setCardNumber(num.trim());
        // The expiry is year followed by month. For example, year 27 and month 05 give 2705. save
        // requires at least two characters for each part.
        card.setExpirationDate(expiryYearField.getText().toString()+ expiryMonthField.getText().toString());
        card.setCvv(cvvField.getText().toString());
        card.setJidUuid(ProfileManager.getInstance().getUser().getAccount().getId());

        card.setPin(pinField.getText().toString());


        card.setNumber(numberField.getText().toString());

        CloudApi.getInstance().createCard(card, token,0);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeImage(DocumentIndex item){

        // The event value is used as a drawable resource id for the background of the card
        // picture.
        cardImage.setBackground(getResources().getDrawable(item.getValue()));
    }

    @Override
    protected void onActivityResult( final int requestCode, final int resultCode, final Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );

        // Only request 1001 with RESULT_OK starts the token fetch. Any other result is ignored,
        // and no dialog is shown.
        if(requestCode == 1001){

            if ( resultCode == RESULT_OK )
            {

                progressDialog = ProgressDialog.show(this, "", "Espere...", true, false);

                CloudApi.getInstance().getToken(new CardTokenCallback(this));

            }

        }

    }


    /**
     * Reads the whole stream as UTF-8 in chunks of 4096 characters until read returns -1. A
     * zero-length read appends nothing but keeps the loop going. The stream is left open, and
     * closing it is up to the caller.
     */
    public String readStream(InputStream is) throws IOException {
        final char[] buffer = new char[4096];
        StringBuilder out = new StringBuilder();
        InputStreamReader in = new InputStreamReader(is, "UTF8");
        int read;
        do {
            read = in.read(buffer, 0, buffer.length);
            if (read>0) {
                out.append(buffer, 0, read);
            }
        } while (read>=0);
        return out.toString();
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The form fields are bound below, so save, sendCard and the handlers depend on onCreate
        // having run.
        setContentView(R.layout.activity_pago__tnp);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) findViewById(R.id.bartitle);

        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        titleText.setText("Tarjetas");

        LinearLayout fondo =(LinearLayout) findViewById(R.id.fondo);
        // Applies the theme background to the toolbar and layout with mode 2. The helper object is
        // not kept.
        ThemeBackgroundHelper tb = new ThemeBackgroundHelper(toolbar,fondo,2);

        AppUtils2.runStartupChecks(this);


        //region obtener EDITTEXT
        cardField = findViewById(R.id.inputTarjeta);
        expiryMonthField = findViewById(R.id.label_expired_date);
        cvvField = findViewById(R.id.inputCVV);
        holderNameField = findViewById(R.id.label_card_holder);
        expiryYearField = findViewById(R.id.label_expired_year);
        aliasField = findViewById(R.id.label_card_alias);
        pinField = findViewById(R.id.inputPin);
        numberField = findViewById(R.id.number);


        phoneImage = findViewById(R.id.phone);
        cardImage = findViewById(R.id.card);



        //endregion

        CamsLayoutHelper cams = new CamsLayoutHelper();
        cams.onAttachContext(this);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // aceptar runs the save checks. home asks for confirmation first, and
        // PagoTnpDialogListener handles the answer.
        switch (id){
            case R.id.aceptar:
                save();
                break;
            case android.R.id.home:
                AppUtils2.showConfirmDialog(this, getResources().getString(R.string.exitsalir),new PagoTnpDialogListener(this),true);
                break;
        }

        // Returns the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // The guard prevents EventBus from rejecting a second registration of this subscriber when
        // onStart runs again after onStop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering only here means events keep arriving while the activity is stopped.
        EventBus.getDefault().unregister(this);
    }

}
