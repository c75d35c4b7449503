/*
 * Runnable that puts a prepared bitmap into ContactoInfo's avatar view. Android views may only be
 * changed on the main thread, so it must be run there.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.graphics.Bitmap;

class AvatarImageUpdater implements Runnable {
    final ContactoInfo contactoInfo;
    final Bitmap bitmap;

    AvatarImageUpdater(ContactoInfo contactoInfo, Bitmap bitmap) {
        this.contactoInfo = contactoInfo;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        contactoInfo.avatar.setImageBitmap(bitmap);
    }
}
