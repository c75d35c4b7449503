/*
 * Handles the gas station session result on the payment reader screen. It saves the session and
 * its affiliations on the activity and finds the device whose jid matches the logged-in account.
 * It then picks the first PTP affiliation and requests fiscal data for that place;
 * PrinterSetupCallback completes wallet and printer setup from the response. Errors and a missing
 * PTP affiliation only show toasts.
 */
package com.belreto.en.RallaVikToDo.pagos;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.gasstations.model.Business;
import com.belreto.en.RallaVikToDo.gasstations.model.Device;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;

import java.util.Iterator;

class GasStationsCallback implements CloudApi.GasStationCallback
{
    final PagoReaderActivity activity;

    @Override
    public void onFailed(String error)
    {
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    GasStationsCallback(PagoReaderActivity pagoreaderactivity)
    {
        activity = pagoreaderactivity;
    }

	@Override
	public void onResult(Business session)
	{
		activity.gasStationSession = session;
        activity.placeAffiliations = session.getAffiliationList();
        // If no device jid matches, gasStationInfo keeps whatever value it had before.
        Iterator<Device> itDevices = session.getDevices().iterator();
        while(itDevices.hasNext())
        {
        	Device device = itDevices.next();
        	if(device.getDeviceJid().equals(ProfileManager.getInstance().getUser().getAccount().getJid()))
        	{
        		activity.gasStationInfo = device;
        		break;
        	}
        }
        
        PlaceAffiliation afil = null;
        Iterator<PlaceAffiliation> it = activity.placeAffiliations.iterator();
        do
        {
        	
            if(!it.hasNext())
                break;
            PlaceAffiliation affiliation = (PlaceAffiliation)it.next();
            // The null check skips entries without a type instead of throwing, and the first PTP
            // entry ends the search.
            if(affiliation.getAffiliationType() != null && affiliation.getAffiliationType().equals("PTP"))    
            {
                afil = affiliation;
                break;
            }
        } while(true);
        if(afil != null)
        {
        	// This callback and the chosen affiliation are passed along so the printer setup can
        	// reach the activity and the affiliation data.
        	CloudApi.getInstance().getFiscalData(afil.getPlaceId(), new PrinterSetupCallback(this, afil));
        }
        else
        {
            Toast.makeText(activity, "Sin afiliacion", Toast.LENGTH_SHORT).show();
        }
	}
}
