/*
 * Shows a payment screen for one activity, with a spinner of saved cards read from the local
 * database. The spinner listener records the chosen card's name and id in package fields, which
 * RecurrentPayClickListener reads when the accept button is pressed to build and send the payment.
 * If no cards are stored, a confirm dialog is shown instead of filling the spinner.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.pagos.model.PaymentRequest;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecurrentPayActivity extends AppCompatActivity {

	/**
	 * Keeps the selection in the outer fields and makes the selected text black.
	 */
	public class CardSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onNothingSelected(final AdapterView<?> parentView) {
		}

		@Override
		public void onItemSelected(final AdapterView<?> parentView, final View view, final int pos, final long selectedId) {
			((TextView) parentView.getChildAt(0)).setTextColor(Color.BLACK);
			selectedCardName = parentView.getItemAtPosition(pos).toString();
			// The position indexes cardList directly because the spinner names were built from
			// cardList in the same order.
			selectedCardId = cardList.get(pos).getGroupName();
		}

		public CardSelectedListener() {
			super();
		}

	}

	/**
	 * Loaded by activityId in onCreate. Its title is shown at the top of the screen.
	 */
	Activity activity = null;

	String activityId = null;

	private List<BovedaCard> cardList = null;

	private Spinner cardSpinner = null;

	private TextView titleText = null;

	/**
	 * Taken from the group name of the chosen card and passed as the card id in the payment
	 * request.
	 */
	String selectedCardId = null;

	String selectedCardName = null;

	String schoolEnrollmentId = null;

	/**
	 * Set by RecurrentPayClickListener on each click, so it holds the last request that was sent.
	 */
	PaymentRequest payment = null;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_recurrent_pay);
		AppUtils2.runStartupChecks(this);
		final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		AppUtils2.configureActionBar(getSupportActionBar());

		AppUtils2.runStartupChecks(this);

		final LinearLayout fondo = (LinearLayout) findViewById(R.id.fondo);
		new ThemeBackgroundHelper(toolbar, fondo, 1);


		titleText = (TextView) findViewById(R.id.bartitle);
		titleText.setText(getString(R.string.pagos));


		final TextView activityTitleView = (TextView) findViewById(R.id.title_atividad);

		// Both extras are required: getExtras and the lookup by id are used without checks.
		activityId = getIntent().getExtras().getString("Activity_ID");
		schoolEnrollmentId = getIntent().getExtras().getString("SchoolEnrollmentID");
		cardSpinner = (Spinner) findViewById(R.id.spinner_tarjeta);
		cardSpinner.setOnItemSelectedListener(new CardSelectedListener());
		cardList = DatabaseHelper.getBovedaCardTable().getAll();
		final List<String> cardNames = new ArrayList<String>();
		Iterator<BovedaCard> iterator = cardList.iterator();
		while (iterator.hasNext()) {


			final BovedaCard item = iterator.next();
			cardNames.add(item.getDescription());
		}


		// With an empty list the spinner gets no adapter, so the selection fields stay null, and
		// CreditCardDialogListener handles the dialog's answer.
		if (cardNames.size() > 0) {

			final ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.spinner_item, cardNames);
			dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
			cardSpinner.setAdapter(dataAdapter);

		} else {
			AppUtils2.showConfirmDialog(this, getResources().getString(R.string.nocards), new CreditCardDialogListener(this), true);

		}

		activity = DatabaseHelper.getActivityTable().get(activityId);

		// Assumes the activity table has a row for activityId.
		activityTitleView.setText(activity.getTitle());
		final Button button = (Button) findViewById(R.id.btaceptar);
		button.setOnClickListener(new RecurrentPayClickListener(this));
	}

}
