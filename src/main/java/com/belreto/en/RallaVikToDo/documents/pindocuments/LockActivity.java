/*
 * Guards the documents list behind a saved unlock pattern. On start it reads the pattern string
 * from the private "lock" preferences and parses it into cells. Each completed pattern is compared
 * with those cells: a match opens ListDocumentsActivity, and a mismatch shows the wrong-pattern
 * display and an error toast.
 */
package com.belreto.en.RallaVikToDo.documents.pindocuments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.documents.ListDocumentsActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

public class LockActivity extends Activity implements LockPatternView.LockPatternListener {
    private List<LockPatternView.PatternCell> patternCells;
    private LockPatternView patternView;
    private String prefsKeyName = "lock_key";
    private String prefsName = "lock";

    @Override
    public void onPatternCleared() {
        Logger2.log("onPatternCleared");
    }

    @Override
    public void onPatternStart() {
        Logger2.log("onPatternStart");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a saved key there is nothing to compare against, so the activity finishes before
        // setting its layout or listener.
        String saveKey = getSharedPreferences(this.prefsName, MODE_PRIVATE).getString(this.prefsKeyName, null);
        if (saveKey == null) {
            finish();
            return;
        }
        this.patternCells = LockPatternView.stringToPattern(saveKey);
        setContentView(R.layout.activity_lock);
        this.patternView = (LockPatternView) findViewById(R.id.lock_pattern);
        this.patternView.setOnPatternListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through onBackPressed and is reported as handled; other keys get default
        // handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
        Logger2.log("onPatternDetected");
        // List equality compares cells in order, so the same cells drawn in another order don't
        // match.
        if (pattern.equals(this.patternCells)) {
            startActivity(new Intent(this, ListDocumentsActivity.class));
            // Finishing takes the lock screen off the back stack, so Back from the list doesn't
            // return here.
            finish();
            return;
        }
        this.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        Toast.makeText(this, R.string.lockpattern_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
        Logger2.log("onPatternCellAdded");
    }
}
