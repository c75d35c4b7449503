/*
 * Documents unlock pattern settings, opened from the settings screen with the extra "from" set to
 * "clean". With no saved pattern it opens the pattern setup (pindocuments.MainActivity). With one,
 * the user must draw the saved pattern first; a match removes it from the "lock" preferences
 * ("lock_key"), and unless "from" is "clean" the setup opens to choose a new one.
 */
package com.belreto.en.RallaVikToDo.documents

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.belreto.en.RallaVikToDo.documents.pindocuments.LockPatternView
import com.belreto.en.RallaVikToDo.documents.pindocuments.MainActivity
import com.belreto.qbitsapp.todo.cams.R

class DocumentsPatron : AppCompatActivity(), LockPatternView.LockPatternListener {

    var LOCK = "lock"
    var LOCK_KEY = "lock_key"
    private var patternView: LockPatternView? = null
    private var savedPattern: List<LockPatternView.PatternCell>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val key = getSharedPreferences(LOCK, Context.MODE_PRIVATE).getString(LOCK_KEY, null)
        if (key == null) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }
        savedPattern = LockPatternView.stringToPattern(key)
        setContentView(R.layout.activity_lock)
        patternView = findViewById(R.id.lock_pattern)
        patternView!!.setOnPatternListener(this)
    }

    override fun onPatternStart() {}

    override fun onPatternCleared() {}

    override fun onPatternCellAdded(pattern: List<LockPatternView.PatternCell>) {}

    override fun onPatternDetected(pattern: List<LockPatternView.PatternCell>) {
        if (pattern != savedPattern) {
            patternView!!.setDisplayMode(LockPatternView.DisplayMode.Wrong)
            Toast.makeText(this, R.string.lockpattern_error, Toast.LENGTH_LONG).show()
            return
        }
        getSharedPreferences(LOCK, Context.MODE_PRIVATE).edit().remove(LOCK_KEY).apply()
        if (intent.getStringExtra("from") != "clean") {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }
}
