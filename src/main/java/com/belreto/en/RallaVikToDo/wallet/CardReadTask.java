/*
 * Walks a contactless card one sector at a time: it authenticates each sector with a fixed
 * six-byte key and the card serial, reads the sector's four blocks and sends a text report to the
 * activity. Before each sector it asks the activity to detect the card, and after each sector it
 * powers the module off, so every pass starts from a fresh detection. The activity's hasError,
 * cardSerial, keyA and cardModule fields carry the state between those calls.
 */
package com.belreto.en.RallaVikToDo.wallet;

import com.newland.mtype.util.ISOUtils;

import common.internal.logging.Logger2;

class CardReadTask
    implements Runnable
{

    public void run()
    {		
        byte key[];
		byte keyA[];
		// k is the first block of sector j. k runs 0, 4, …, 60, so j runs 0 to 15; for k = 8 the
		// sector is 2 and blocks 8 to 11 are read.
		for(int j = 0, k = 0; k < 63; k += 4, j++)
        {
		
            activity.detectCard();
		
            // When detection has set hasError, the sector is skipped, but the module is still
            // powered off below.
            if(!activity.hasError)
            {
				
                try
                {
				
                    key = activity.cardSerial;
		
                    keyA = ISOUtils.hex2byte("FFFFFFFFFFFF");
		
					// Authentication only runs when the key parses to 6 bytes and the serial has 4
					// bytes; otherwise the reads go ahead without it.
					if(keyA.length == 6 && key.length == 4)
                        activity.cardModule.authenticateByExtendKey(activity.keyA, key, k, keyA);
							
                    String result = "";
		
                    for(int i = k; i < k + 4; i++)
                    {
		
                        String record;
                        
                        // A failure on one block is recorded as "ERROR" in the report, and the
                        // other blocks of the sector are still read.
                        try
                        {
                            // The block bytes become a hex string and are then decoded back to
                            // characters, so the report shows the block as text.
                            record = HexCodec.getInstance().hexToString(ISOUtils.hexString(activity.cardModule.readDataBlock(i)));
                        }
                        catch(Exception exception)
                        {
                            
                            record = "ERROR";
                        }
		
                        result = (new StringBuilder()).append(result).append("Sector ").append(j).append(" || Block ").append(i).append(" => ").append(record).append("\n").toString();
                        Logger2.debug((new StringBuilder()).append("READ BLOCK ").append(i).append(": ").append(record).toString());
                    }
		
                    activity.showMessage(result);
                }
		
		
                catch(Exception exception1)
                {		
                    // An exception outside the per-block reads, such as one from authentication,
                    // reports the sector as failed in place of its block listing.
                    activity.showMessage((new StringBuilder()).append("Sector ").append(j).append(" || Authentication Failed\n").toString());
		
                    exception1.fillInStackTrace();
		
                    Logger2.debug((new StringBuilder()).append("Error: ").append(exception1.getMessage()).toString());
                }
            }
		
            // Runs for every sector, whether or not it was read.
            activity.powerOffModule();
        }
		
        
    }

    final ReaderActivity activity;



    CardReadTask(ReaderActivity readeractivity)
    {
		
        activity = readeractivity;
		
       
    }
}
