package com.belreto.en.RallaVikToDo.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.belreto.en.RallaVikToDo.events.UrlEvent;

import org.greenrobot.eventbus.EventBus;

class TodoCommandWatcher implements TextWatcher {
    final TasksFragment tasksFragment;

    TodoCommandWatcher(TasksFragment tasksFragment) {
        this.tasksFragment = tasksFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String trim = editable.toString().trim();
        // The field is emptied on every change, whatever the input turns out to be.
        editable.clear();
        if (!trim.isEmpty()) {
            // Expected input: "todo:<code>|<value>"; only code 121 is handled
            if (trim.contains("todo:")) {
                // Splitting on ':' keeps only the text after the first colon, so a value with more
                // colons is cut short.
                String[] split;
                int code;
                try {
                    split = trim.split("\\:")[1].split("\\|");
                    code = Integer.parseInt(split[0]);
                } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                    return;
                }
                // Only code 121 with its value is acted on; other codes are dropped silently.
                if (code == 121 && split.length > 1) {
                    trim = split[1];
                } else {
                    return;
                }
            } else {
                this.tasksFragment.barcodeInput.setText("");
                return;
            }
        } else {
            return;
        }
        this.tasksFragment.barcodeInput.setText("");
        EventBus.getDefault().post(new UrlEvent(trim));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
