/*
 * Gates the document list behind a PIN typed on an on-screen keypad. onCreate loads the Android
 * keystore. It then hands off to LockActivity when a lock key (pattern) exists, or forces PIN or
 * pattern setup when neither is stored; the keypad is wired in every case. onClick appends digits,
 * trims one digit on delete, and on OK compares the input with the decrypted stored PIN.
 */
package com.belreto.en.RallaVikToDo.documents

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.belreto.en.RallaVikToDo.application.AppPreferences
import com.belreto.en.RallaVikToDo.documents.pindocuments.LockActivity
import com.belreto.qbitsapp.todo.cams.R
import java.security.KeyStore

class PinActivity : AppCompatActivity(), View.OnClickListener {

  var ir: Intent? = null
  /**
   * Stays null if loading in onCreate throws, and is passed as it stands to
   * KeyStoreHelper.decryptRsa.
   */
  var keyStore: KeyStore? = null
  var userinput: EditText? = null
  /**
   * Only indices 0 to 11 are filled; index 0 holds button1 and index 9 holds button0.
   */
  var btn = arrayOfNulls<Button>(14)

  /**
   * Preferences file name; when its LOCK_KEY entry is present, onCreate redirects to LockActivity.
   */
  var LOCK = "lock"
  var LOCK_KEY = "lock_key"

  val buttonClick = AlphaAnimation(1f, 0.8f)

  fun addtoarray(numbers: String) {
    userinput!!.append(numbers)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    finish()
  }

  override fun onClick(view: View?) {
    if (view == null) return
    view.animation = buttonClick
    when (view.id) {
      R.id.button_ok -> run {
        // The typed text must equal exactly what decryptRsa returns for the "documents" alias and
        // the stored PIN string.
        val encrypted = KeyStoreHelper.decryptRsa(keyStore, "documents", AppPreferences.getPinDocuments())


        if (userinput!!.text.toString() == encrypted) {
          val i1 = Intent(this, ListDocumentsActivity::class.java)
          i1.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
          startActivity(i1)
        }else{
          // A mismatch only shows a toast; the typed digits stay in the field.
          Toast.makeText(this,resources.getString(R.string.password_error), Toast.LENGTH_SHORT).show()
        }
      }
      R.id.button0 -> addtoarray("0")
      R.id.button1 -> addtoarray("1")
      R.id.button2 -> addtoarray("2")
      R.id.button3 -> addtoarray("3")
      R.id.button4 -> addtoarray("4")
      R.id.button5 -> addtoarray("5")
      R.id.button6 -> addtoarray("6")
      R.id.button7 -> addtoarray("7")
      R.id.button8 -> addtoarray("8")
      R.id.button9 -> addtoarray("9")
      R.id.button_delet -> {
        // removes the last typed digit
        val length = userinput!!.length().toInt()
        if (length > 0) {
          // For "1234", get_last is "4" and removing that suffix leaves "123"; since get_last is
          // always the final character, exactly one character is dropped.
          val get_last = userinput!!.text.toString().substring(length - 1, length)
          val value_gotnew = userinput!!.text.toString().removeSuffix(get_last)
          userinput!!.setText(value_gotnew)
          // Puts the cursor back at the end after setText replaces the content, so later digits
          // append after the rest.
          userinput!!.setSelection(userinput!!.text.length)
        }
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.keyboard_grid)

    try {
      // Exceptions are ignored, so keyStore may end up null or unloaded.
      keyStore = KeyStore.getInstance("AndroidKeyStore")
      keyStore!!.load(null)
    } catch (e: Exception) {
    }

    // statusBarColor needs API 21. The net effect is a layout drawn behind a transparent status
    // bar.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      val w = window
      w.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
      window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
      // finally change the color
      with(window) {
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        statusBarColor = ContextCompat.getColor(this@PinActivity, R.color.zxing_transparent)
      }
    }

    //Comprueba si existe el pin, si no lo setea
    val pin = AppPreferences.getPinDocuments()
    val key = getSharedPreferences(LOCK, Context.MODE_PRIVATE).getString(LOCK_KEY, null)

    // A saved pattern opens the vault on its own (LockActivity), with or without a PIN. With
    // neither, the dialog cannot be dismissed, and either choice finishes this screen.
    if (key != null) {
      startActivity(Intent(this, LockActivity::class.java))
      finish()
    } else if (pin.isNullOrEmpty()) {
      val alertDialog = AlertDialog.Builder(this)
      alertDialog.setTitle(resources.getString(R.string.atention))
      alertDialog.setMessage(resources.getString(R.string.pinopatron))
      alertDialog.setPositiveButton("PIN") { dialog, which ->
        startActivity(Intent(this, com.belreto.en.RallaVikToDo.documents.pindocuments.LockedCompatActivity::class.java))
        finish()
      }

      alertDialog.setNegativeButton("PATRON") { dialog, which ->
        startActivity(Intent(this, com.belreto.en.RallaVikToDo.documents.pindocuments.MainActivity::class.java))
        finish()
      }

      alertDialog.setCancelable(false)
      alertDialog.show()
    }


    // finish() does not end onCreate, so the keypad is still bound after a redirect above.
    userinput = findViewById<View>(R.id.numberpadtext) as EditText
    btn[0] = findViewById<View>(R.id.button1) as Button
    btn[1] = findViewById<View>(R.id.button2) as Button
    btn[2] = findViewById<View>(R.id.button3) as Button
    btn[3] = findViewById<View>(R.id.button4) as Button
    btn[4] = findViewById<View>(R.id.button5) as Button
    btn[5] = findViewById<View>(R.id.button6) as Button
    btn[6] = findViewById<View>(R.id.button7) as Button
    btn[7] = findViewById<View>(R.id.button8) as Button
    btn[8] = findViewById<View>(R.id.button9) as Button
    btn[9] = findViewById<View>(R.id.button0) as Button
    btn[10] = findViewById<View>(R.id.button_ok) as Button
    btn[11] = findViewById<View>(R.id.button_delet) as Button
    // Must stop at 11, because slots 12 and 13 stay null and the !! would throw on them.
    for (i in 0..11) {
      btn[i]!!.setOnClickListener(this)
    }

  }


  override fun onCreateOptionsMenu(menu: Menu): Boolean {

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {

    // Handle item selection
    when (item.itemId) {
      // The up arrow acts as the back key, and the superclass result is still returned.
      android.R.id.home -> onBackPressed()

      else -> {
      }
    }
    return super.onOptionsItemSelected(item)
  }

}
