/*
 * Reports the write-card dialog's outcome. Invalid input shows an error on the shared
 * ReaderActivity instance; a valid block number and value go unchanged to the activity's
 * writeBlock.
 */
package com.belreto.en.RallaVikToDo.wallet;

class WriteCardListenerAdapter
    implements UiHelper.WriteCardListener
{

    @Override
    public void onInvalidInput()
    {
        
        UiHelper.showMessage(ReaderActivity.instance, "Error...", "Verifique los valores de entrada (bloque,valor).");
        
    }

    @Override
    public void onWriteRequested(int sector, String value)
    {
        
        owner.activity.writeBlock(sector, value);
        
    }

    final WriteCardClickListener owner;



    WriteCardListenerAdapter(WriteCardClickListener writecardclicklistener)
    {
        
        owner = writecardclicklistener;
        
    }
}
