/*
 * Handles the answer to a confirmation dialog: a positive answer walks the click listener's parent
 * chain to the activity and starts adding a photo.
 */
package com.belreto.en.RallaVikToDo.pagos;

import com.belreto.en.RallaVikToDo.utils.ConfirmDialog;

class AddPhotoDialogListener implements ConfirmDialog.ResultListener
{
    final AddPhotoClickListener owner;

    @Override
    public void resultDialog(boolean flag, String s)
    {
        if(flag)
            owner.parent.holder.parent.activity.addPhoto();
    }

    AddPhotoDialogListener(AddPhotoClickListener listener)
    {
        owner = listener;
    }
}
