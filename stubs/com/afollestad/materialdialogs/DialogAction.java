// Stand-in for material-dialogs 0.9 (com.afollestad.materialdialogs.DialogAction; the AAR needs the old
// support library): which button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
