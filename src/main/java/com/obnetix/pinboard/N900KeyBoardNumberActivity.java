/*
 * Drives an on-device PIN entry screen. On the keyboard view's first draw, it has the PIN module
 * shuffle the digit layout from the view's key coordinates, copies the returned digits onto the
 * view, then starts plain PIN input. pinInputListener keeps the digit count in inputLen and posts
 * it to mHandler to redraw the masks. On cancel, success or error the activity finishes and posts
 * PIN_CANCELED or PIN_FINISH to XHPin's handler, setting an activity result only on success.
 */
package com.obnetix.pinboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.TextView;

import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.pin.K21Pininput;
import com.newland.mtype.module.common.pin.K21PininutEvent;
import com.newland.mtype.module.common.pin.KeyboardRandom;
import com.newland.mtype.module.common.pin.PinConfirmType;
import com.newland.mtype.module.common.pin.PinInputEvent;
import com.newland.mtype.module.common.pin.WorkingKey;
import com.newland.mtype.util.ISOUtils;
import com.belreto.bsdn900wallet.activity.N900PinKeyBoard;
import com.obnetix.dupk.XHPin;
import com.obnetix.utils.Consts;
import com.obnetix.utils.ResourceUtil;

import java.util.concurrent.TimeUnit;

public class N900KeyBoardNumberActivity extends Activity {
	private static final String TAG = "KeyBoardNumber";
	private K21Pininput pinInput;
	private N900PinKeyBoard pkb;
	private TextView txtPassword;
	/**
	 * Raised on each ENTER step and lowered on BACKSPACE, but never below 0. It is never reset, so
	 * it holds for one input session per activity.
	 */
	private int inputLen = 0;
	private StringBuffer buffer;
	/**
	 * Bound to the looper of the thread that constructs the activity. The text is rebuilt whole
	 * each time: a count of 3 gives three " * " marks, and 0 gives empty text.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 2:
				// show one mask per entered digit
				int inputNum = (Integer) msg.obj;
				buffer = new StringBuffer();
				for (int i = 0; i < inputNum; i++) {
					buffer.append(" * ");
				}
				txtPassword.setText(buffer.toString());
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(ResourceUtil.getLayoutId(this, "input_pin_fragment"));
		pinInput = XHPin.getK21Pininput();
		init();
	}
	

	private void init() {
		txtPassword = (TextView) findViewById(ResourceUtil.getId(this, "txt_password"));
		pkb = (N900PinKeyBoard) findViewById(ResourceUtil.getId(this, "n900pinkeyboard"));
		String accNo = getIntent().getStringExtra("accNo");
		pkb.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			private boolean first;

			public boolean onPreDraw() {
				// start pin input once the keyboard has been laid out
				if (!this.first) {
					this.first = true;
					getRandomKeyBoardNumber();
					// getPinLengthRange(0, 6) yields {0, 0, 0, 0, 4, 5, 6}.
					pinInput.startStandardPlainPinInput("请输入6位密码",
										new WorkingKey(1), 12,
										getPinLengthRange(0, 6), new byte[] {70, 70, 70, 70, 70, 70, 70, 70, 70, 70}, 
										PinConfirmType.ENABLE_ENTER_COMMANG, 60L,
										TimeUnit.SECONDS,
										null,
										null,
										pinInputListener);
				}
				// Returns true on every pass, so drawing is never held back; the listener stays
				// registered, and the flag alone keeps input from starting twice.
				return this.first;
			}

		});
	}

	private void getRandomKeyBoardNumber() {
		try {
			byte[] showpanNumber = this.pkb.getCoordinate();
			Log.i(TAG, "初始坐标:" + ISOUtils.hexString(showpanNumber));

			byte[] fnKeyBuffer_ = null;
			// When the view returns no key sequence, KeyboardRandom is built from the coordinates
			// alone.
			byte[] result = this.pkb.getPinKeySeq(0);
			if (result != null) {
				fnKeyBuffer_ = result;
			}

			KeyboardRandom kbrand = null;
			if (fnKeyBuffer_ != null) {
				kbrand = new KeyboardRandom(showpanNumber, fnKeyBuffer_);
			} else {
				kbrand = new KeyboardRandom(showpanNumber);
			}

			// The returned layout is read up to index 12, so a shorter array throws; the catch
			// below logs it, and the view's digits are left unchanged.
			byte[] panNumber = this.pinInput.loadRandomKeyboard(kbrand);
			int[] number = new int[10];
			// digit keys in the returned layout; the other positions are function keys
			byte[] numArray = { panNumber[0], panNumber[1],
					panNumber[2], panNumber[4], panNumber[5], panNumber[6],
					panNumber[8], panNumber[9], panNumber[10],
					panNumber[12] };
			for (int i = 0; i < numArray.length; i++) {
				// Subtracts 48 from each byte; for example, a byte of 55 becomes 7.
				number[i] = (numArray[i] - 48);
				Log.i(TAG, "随机数字："+number[i]);
			}

			this.pkb.setRandomNumber(number);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private DeviceEventListener<K21PininutEvent> pinInputListener = new DeviceEventListener<K21PininutEvent>() {

		public Handler getUIHandler() {
			return null;
		}

		public void onEvent(K21PininutEvent e, Handler handler) {
			if (e.isProcessing()) {
				Log.i(TAG, "is Processing");
				PinInputEvent.NotifyStep step = e.getNotifyStep();
				if (step == PinInputEvent.NotifyStep.ENTER) {
					inputLen += 1;
					Log.i(TAG, "按了密码键:" + inputLen);
				} else if (step == PinInputEvent.NotifyStep.BACKSPACE) {
					inputLen = inputLen > 0 ? inputLen - 1 : 0;
					Log.i(TAG, "按了退格键:" + inputLen);
				}
				// Sent for every processing step, including steps that are neither ENTER nor
				// BACKSPACE, which resend the unchanged count.
				Message msg = mHandler.obtainMessage(2);
				msg.obj = inputLen;
				msg.sendToTarget();
			} else if (e.isUserCanceled()) {
				Log.i(TAG, "Is UserCanceled");
				// Sets no activity result, and the PIN_CANCELED message carries a null object.
				finish();
				Message msg = new Message();
				msg.what = Consts.PIN_CANCELED;
				msg.obj = null;
				XHPin.getPinEventHandler().sendMessage(msg);
				
			} else if (e.isSuccess()) {
				Log.i(TAG, "Is Success");
				if (0 == e.getInputLen()) {
					Log.i(TAG, "输入为空");
					Intent intent = new Intent();
					intent.putExtra("pin", new byte[0]);
					setResult(RESULT_OK, intent);
					finish();
					
					Message msg = new Message();
					msg.what = Consts.PIN_FINISH;
					msg.obj = new byte[0];
					XHPin.getPinEventHandler().sendMessage(msg);
				} else {
					byte[] encryPin = e.getEncrypPin();
					Log.i(TAG, "输入成功：" + e.getInputLen());

					// Drops the first byte's two hex characters and every uppercase F, so the hex
					// text 06123456FF gives 123456; the bytes of that text are what get sent.
					String tmpPin = ISOUtils.hexString(encryPin)
							.substring(2).replace("F", "").trim();
					Intent intent = new Intent();
					intent.putExtra("pin", tmpPin.getBytes());
					setResult(RESULT_OK, intent);
					finish();
					
					Message msg = new Message();
					msg.what = Consts.PIN_FINISH;
					msg.obj = tmpPin.getBytes();
					XHPin.getPinEventHandler().sendMessage(msg);
				}
			} else {
				// Posts PIN_FINISH with a null object, unlike the empty array sent for an empty
				// PIN, so handlers tell the two apart by obj.
				Log.i(TAG, "密码输入异常", e.getException());
				finish();
				
				Message msg = new Message();
				msg.what = Consts.PIN_FINISH;
				msg.obj = null;
				XHPin.getPinEventHandler().sendMessage(msg);
			}

		}

	};
	
	/**
	 * Copies pinLen[min..max] into a new array of max - min + 1 bytes; min below 0 or max above 12
	 * makes arraycopy throw.
	 */
	private byte[] getPinLengthRange(int min, int max) {
		byte[] pinLen = { 0, 0, 0, 0, 4, 5, 6, 7, 8, 9, 10, 11, 12 };
		byte[] pl = new byte[max - min + 1];
		System.arraycopy(pinLen, min, pl, 0, pl.length);
		return pl;
	}

}
