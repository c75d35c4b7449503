/*
 * Receives the store-key dialog's parsed input. Invalid input shows an error message. A key of
 * exactly six characters is passed, with its number, to the activity's storeKey; a key like "ABC"
 * gets a length message instead.
 */
package com.belreto.en.RallaVikToDo.wallet;

class StoreKeyListenerAdapter
    implements UiHelper.KeyEntryListener
{

    @Override
    public void onInvalidInput()
    {
        
        UiHelper.showMessage(ReaderActivity.instance, "Error...", "Verificque los valores de entrada (bloque,llave).");
        
    }

    @Override
    public void onKeyEntered(int sector, String key)
    {
        
        // Only the key length is checked here; the number goes through as parsed.
        if(key.length() == 6)
            owner.activity.storeKey(sector, key);
        else
            UiHelper.showMessage(ReaderActivity.instance, "Mensaje...", "La llave debe tener una logitud de 6 caracteres.");
        
    }

    final StoreKeyClickListener owner;



    StoreKeyListenerAdapter(StoreKeyClickListener storekeyclicklistener)
    {
        
        owner = storekeyclicklistener;
        
    }
}
