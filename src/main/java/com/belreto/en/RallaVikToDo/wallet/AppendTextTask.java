/*
 * Appends the stored text to the activity's readText view each time run is called. Packing the
 * append into a Runnable lets a caller hand it to whatever runs it later.
 */
package com.belreto.en.RallaVikToDo.wallet;

class AppendTextTask
    implements Runnable
{

    public void run()
    {
        
        activity.readText.append(text);
        
    }

    final ReaderActivity activity;
    final String text;



    AppendTextTask(ReaderActivity readeractivity, String s)
    {
        
        activity = readeractivity;
        text = s;
        
    }
}
