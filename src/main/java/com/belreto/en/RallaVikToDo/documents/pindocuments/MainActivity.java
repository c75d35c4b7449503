package com.belreto.en.RallaVikToDo.documents.pindocuments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import common.internal.logging.Logger2;
import com.belreto.en.RallaVikToDo.documents.ListDocumentsActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

/**
 * Sets the documents unlock pattern, chosen with "PATRON" in PinActivity's PIN-or-pattern dialog.
 * The pattern is drawn twice; when both drawings match it is saved as a string in the "lock"
 * preferences under "lock_key" (the entry LockActivity and PinActivity read) and the document
 * list opens. When a pattern is already saved this screen hands off to LockActivity instead.
 */
public class MainActivity extends Activity implements LockPatternView.LockPatternListener {
    private String prefsKeyName = "lock_key";
    private String prefsName = "lock";
    private LockPatternView patternView;
    /** The first drawing; null until the user has drawn once. */
    private List<LockPatternView.PatternCell> firstPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSharedPreferences(this.prefsName, MODE_PRIVATE).getString(this.prefsKeyName, null) != null) {
            startActivity(new Intent(this, LockActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_lock);
        this.patternView = (LockPatternView) findViewById(R.id.lock_pattern);
        this.patternView.setOnPatternListener(this);
    }

    @Override
    public void onPatternStart() {
        Logger2.log("onPatternStart");
    }

    @Override
    public void onPatternCleared() {
        Logger2.log("onPatternCleared");
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.PatternCell> pattern) {
        Logger2.log("onPatternCellAdded");
    }

    @Override
    public void onPatternDetected(List<LockPatternView.PatternCell> pattern) {
        Logger2.log("onPatternDetected");
        if (this.firstPattern == null) {
            this.firstPattern = pattern;
            return;
        }
        // A second drawing that differs starts the choice over.
        if (!pattern.equals(this.firstPattern)) {
            this.firstPattern = null;
            this.patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
            Toast.makeText(this, R.string.lockpattern_error, Toast.LENGTH_LONG).show();
            return;
        }
        getSharedPreferences(this.prefsName, MODE_PRIVATE).edit()
                .putString(this.prefsKeyName, LockPatternView.patternToString(pattern)).apply();
        startActivity(new Intent(this, ListDocumentsActivity.class));
        finish();
    }
}
